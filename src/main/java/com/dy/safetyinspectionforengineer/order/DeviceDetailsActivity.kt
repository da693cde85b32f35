/*
 * Shows one plan equipment item passed in the launching intent, lets the user rename it in a
 * popup, then either starts an inspection record or submits the new name, depending on which
 * screen launched it. onCreate runs initView and then initData. initView reads the serialized item
 * and extras into fields, binds the labels and wires the click handlers. initData fetches the
 * latest inspection record, and setTextViewData formats its state. Both submit requests need the
 * popup to have set isUpdata and deviceName first. start and updateName show a progress indicator
 * and cancel it in each observer callback.
 */
package com.dy.safetyinspectionforengineer.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.net.GetRequestBody
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.GetEquipmentHistoryLastBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import com.dy.safetyinspectionforengineer.order.beans.StartPlanEquipmentRecordBeans
import com.dy.safetyinspectionforengineer.order.modevice.MoDeviceFormActivity

import org.json.JSONObject

class DeviceDetailsActivity : BaseActivity() {

    /**
     * Comes from the "data" extra. If it is null, finish() is requested but initView keeps
     * running, so the string templates below store the text "null" in every id field.
     */
    private var itemBeans : GetPlanEquipmentListBeans.ResponseDTO? = null
    // 是否修改名称
    var isUpdata = false
    // 设备id
    var equipmentId : String = ""
    // 计划id
    var planRecordId : String = ""
    // 巡检状态
    var inspectState = ""
    // 计划设备记录ID
    var pEquipmentRecordId  = ""
    // 设备名称
    private var deviceName = ""

    /**
     * Not used on this screen. It is forwarded to the form screen after a successful start, and a
     * missing extra becomes the text "null" through the template.
     */
    var mechanicName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_device_details)
        setStatusBarBackground(this, R.color.lp_main_color)
        initView()
        initData()
    }

    private fun initView() {
        itemBeans = intent.getSerializableExtra("data") as GetPlanEquipmentListBeans.ResponseDTO?
        if (itemBeans == null){
            finish()
        }
        mechanicName = "${intent.getStringExtra("mechanicName")}"
        // Decides the button label and which request the button sends. Any other value, including
        // a missing extra ("null"), selects the rename path.
        val from = "${intent.getStringExtra("from")}"

        // 计划id
        planRecordId = "${itemBeans?.planRecordId}"
        // 设备id
        equipmentId = "${itemBeans?.equipmentId}"
        // 巡检状态
        inspectState = "${itemBeans?.inspectState}"

        pEquipmentRecordId = "${itemBeans?.pEquipmentRecordId}"

        // Starts as the item's name and is what both requests send. The popup overwrites it with
        // the typed name.
        deviceName = "${itemBeans?.equipmentName}"
        findViewById<TextView>(R.id.device_name).text = "${itemBeans?.equipmentName}"
        findViewById<TextView>(R.id.device_address).text = "${itemBeans?.equipmentPosition}"
        findViewById<TextView>(R.id.device_state).text = "${itemBeans?.inspectState}"

        if (from == "InspectionDetailsActivity"){
            findViewById<Button>(R.id.device_start_btn).text = "开始巡检"
        }else{
            findViewById<Button>(R.id.device_start_btn).text = "确认修改"
        }

        //返回
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            finish()
        }

        //修改设备名称
        findViewById<Button>(R.id.updata_btn).setOnClickListener {
            findViewById<RelativeLayout>(R.id.updataNameLayout).visibility = View.VISIBLE
        }

        //关闭修改设备名称弹框
        findViewById<View>(R.id.close_layout).setOnClickListener {
            findViewById<RelativeLayout>(R.id.updataNameLayout).visibility = View.GONE
        }

        //内容区域点击
        findViewById<RelativeLayout>(R.id.white_layout).setOnClickListener {

        }

        //弹窗修改设备名称
        findViewById<Button>(R.id.popupdatabtn).setOnClickListener {

            // The text is not trimmed, so only a fully empty field is rejected here.
            val name = findViewById<EditText>(R.id.shebei_edit).text.toString()
            if (name == ""){
                showToast("请输入设备名称")
                return@setOnClickListener
            }

            // The label and deviceName change only locally; nothing is sent until the start button
            // is pressed.
            isUpdata = true
            findViewById<TextView>(R.id.device_name).text = name
            deviceName = name
            findViewById<RelativeLayout>(R.id.updataNameLayout).visibility = View.GONE
        }

        // From InspectionDetailsActivity with a renamed device this calls start. From any other
        // source it calls updateName. Without a rename, both paths only show a dialog whose
        // buttons do nothing.
        findViewById<Button>(R.id.device_start_btn).setOnClickListener {
            if (from == "InspectionDetailsActivity"){
                if (isUpdata) {
                    start()
                }else{
                    showDialog("尚未更改设备名称",null,"取消",{ },"确认",{})
                }
            } else {
                if (isUpdata) {
                    updateName()
                }else{
                    showDialog("尚未更改设备名称",null,"取消",{ },"确认",{})
                }
            }

        }

        //查看历史
        findViewById<RelativeLayout>(R.id.history_layout).setOnClickListener {
            val intent = Intent(this, DeviceHistoryActivity::class.java)
            intent.putExtra("equipmentId",equipmentId)
            startActivity(intent)
        }

    }

    // 开始巡检
    fun start(){
        showProgress()
        // The body carries PlanRecordId, EquipmentId and StartPlanUser (the stored "userid"), plus
        // a nested Equipment object holding the current deviceName.
        val params = JSONObject()
        params.put("PlanRecordId",planRecordId)
        params.put("EquipmentId",equipmentId)
        params.put("StartPlanUser",getStringMMKV("userid"))
        val equipment = JSONObject()
        equipment.put("EquipmentName","${deviceName}")
        params.put("Equipment",equipment)
        TecentNetworkApi.getService(HttpInterface::class.java)
            .startPlanEquipmentRecord(GetRequestBody.getBody(params.toString()))?.compose(TecentNetworkApi.getInstance().applySchedulers(object :
                BaseObserver<StartPlanEquipmentRecordBeans>(){
                override fun onSuccess(beans: StartPlanEquipmentRecordBeans) {
                    cancelProgress()
                    // Only status 200 moves on. Any other status shows the server message and
                    // keeps this screen open, so the user can try again.
                    if (beans.status == 200){
                        // Items of type "末端设备" open MoDeviceFormActivity with OperationType "0",
                        // and all other types open DeviceFormActivity. Both receive the same
                        // serialized item and mechanicName.
                        if ("${itemBeans?.equipmentTypeName}" == "末端设备") {
                            val intent = Intent(this@DeviceDetailsActivity, MoDeviceFormActivity::class.java)
                            intent.putExtra("OperationType", "0")
                            val bundle = Bundle()
                            bundle.putSerializable("data", itemBeans)
                            intent.putExtras(bundle)
                            intent.putExtra("mechanicName","${mechanicName}")
                            startActivity(intent)
                        }else{
                            val intent = Intent(this@DeviceDetailsActivity, DeviceFormActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("data", itemBeans)
                            intent.putExtras(bundle)
                            intent.putExtra("mechanicName","${mechanicName}")
                            startActivity(intent)
                        }
                        // Finishing after the launch removes this screen from the back stack, so
                        // back from the form does not return here.
                        finish()
                    }else{
                        showToast(beans.msg)
                    }
                }

                // On a transport failure the screen stays open, with the rename still pending.
                override fun onFailure(e: Throwable) {
                    cancelProgress()
                    showToast("提交失败")
                    e.printStackTrace()

                }

            }))

    }

    // 修改设备名称
    fun updateName(){
        showProgress()
        val params = JSONObject()
        // Id is the equipment id from the item, and CustomerId is the stored "userid".
        params.put("Id",equipmentId)
        params.put("EquipmentName","${deviceName}")
        params.put("CustomerId",getStringMMKV("userid"))

        TecentNetworkApi.getService(HttpInterface::class.java)
            .updateEquipmentName(GetRequestBody.getBody(params.toString()))?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<NullBeans>() {

                override fun onSuccess(beans: NullBeans) {
                    cancelProgress()
                    // On success the screen closes. Any other status leaves it open with no
                    // message shown.
                    if (beans.status == 200){
                        finish()
                    }

                }

                // A failure is only logged, and the user gets no feedback.
                override fun onFailure(e: Throwable) {
                    cancelProgress()
                    e.printStackTrace()

                }
            }))

    }

    // 查看设备最近一次巡检记录
    private fun initData() {
        // Depends on equipmentId, which initView sets, so onCreate must call initView before this.
        TecentNetworkApi.getService(HttpInterface::class.java)
            .getEquipmentHistoryLast(equipmentId)?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<GetEquipmentHistoryLastBeans>() {

                override fun onSuccess(beans: GetEquipmentHistoryLastBeans) {
                    // With no record, the three history labels keep whatever text the layout gives
                    // them.
                    if (beans.response != null) {
                        findViewById<TextView>(R.id.lishi_xunjinayuan).text =
                            "巡检员:${beans.response?.planUserName} ${beans.response?.planUserTel}"
                        findViewById<TextView>(R.id.lishi_time).text = "巡检时间:${beans.response?.planEndTime}"
                        findViewById<TextView>(R.id.lishi_state).text =
                            "巡检状态:${setTextViewData("${beans.response?.inspectState}","${beans.response?.equipmentState}")}"
                    }

                }

                override fun onFailure(e: Throwable) {
                    e.printStackTrace()

                }
            }))

    }

    /**
     * Builds the display text from both states. Example: ("巡检完成", "异常已修复") gives "巡检完成(已修复)",
     * while ("维修完成", "正常") falls to else and returns "维修完成".
     */
    fun setTextViewData(inspectState:String,equipmentState:String):String{
        var rText = inspectState
        // The empty branches for 待巡检, 巡检中, 待支付 and 待维修, and any unlisted state, return
        // inspectState unchanged.
        if (inspectState == "待巡检"){
        }else if (inspectState == "巡检中"){
        }else if (inspectState == "巡检完成") {
            rText = when(equipmentState){
                "正常" -> "巡检完成(正常)"
                "异常已修复" -> "巡检完成(已修复)"
                "异常待修复" -> "巡检完成(待修复)"
                "异常不修复" -> "巡检完成(不修复)"
                "异常稍后修复"-> "巡检完成(稍后修复)"
                else -> {inspectState}
            }
        }else if (inspectState == "待支付"){
        }else if (inspectState == "待维修"){
        }else if (inspectState == "维修完成"){
            // Only two equipment states add a suffix after 维修完成; every other equipment state keeps
            // the plain state.
            rText = when(equipmentState){
                "异常已修复" -> "维修完成(已修复)"
                "异常不修复" -> "维修完成(不修复)"
                else -> {inspectState}
            }
        }
        return rText
    }


}
