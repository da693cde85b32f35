/*
 * Shows the equipment results of one inspection plan record passed in under the "data" extra, and
 * reloads that plan's equipment list from the server each time the screen resumes. initView reads
 * the record's id and state, sets up the four lists and hides every result section. initDeviceList
 * then fetches the equipment, and initAllListData passes it to quFenList, which sorts each device
 * into three groups by inspection and equipment state, shows only the groups that have devices,
 * and totals repair prices for the third group. Each group is drawn by its own adapter. listall
 * and setTextViewData build a single combined list whose rows show a colored status badge and open
 * a follow-up screen chosen by the device's state. planRecordId is the state shared between setup
 * and every reload.
 */
package com.dy.safetyinspectionforengineer.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.GetCustomerHistoryBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans
import com.dy.safetyinspectionforengineer.order.modevice.MoDeviceFormActivity

import www.linwg.org.lib.LCardView

class InspectionHistoryDetailsActivity : BaseActivity() {
    /**
     * Id of the plan record taken from the launching intent. Every equipment-list request sends
     * it, so initView must set it before initDeviceList first runs.
     */
    private var planRecordId = ""
    /**
     * State text of the plan record. It is shown as-is in the inspection_state label.
     */
    private var planState = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspection_history_details)
        setStatusBarBackground(this, R.color.lp_main_color)

        initView()

    }

    /**
     * Reloads the equipment list each time the screen returns to the front, so results changed in
     * the screens opened from the rows appear on return.
     */
    override fun onResume() {
        super.onResume()
        initDeviceList()
    }

    private fun initView() {
        // The record arrives as a Serializable extra under "data". The nullable cast means a
        // missing extra gives null here instead of throwing.
        val dtoData =
            intent.getSerializableExtra("data") as GetCustomerHistoryBeans.ResponseDTO?
        if (dtoData == null) {
            finish()
        }
        // When the record is null, calling toString() on the null result gives the text "null"
        // rather than failing.
        planRecordId = dtoData?.id.toString()
        planState = dtoData?.state.toString()

        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            //返回键
            finish()
        }

        // Each of the four lists gets its own vertical LinearLayoutManager, because a RecyclerView
        // without a layout manager lays out no rows.
        findViewById<RecyclerView>(R.id.inspection_xiang_recycler).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_state_ok).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_state_no).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_state_wai).layoutManager =
            LinearLayoutManager(this)
        // The lists are made non-focusable so they do not take focus from the rest of the layout.
        findViewById<RecyclerView>(R.id.inspection_xiang_recycler).isFocusable = false
        findViewById<RecyclerView>(R.id.recycler_state_ok).isFocusable = false
        findViewById<RecyclerView>(R.id.recycler_state_no).isFocusable = false
        findViewById<RecyclerView>(R.id.recycler_state_wai).isFocusable = false
        findViewById<TextView>(R.id.company_name).text = dtoData?.planName.toString()
        findViewById<TextView>(R.id.inspection_state).text = planState

        // All result sections start hidden. quFenList shows only the ones that receive devices
        // once the data has arrived.
        hideView()

        findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.lp_main_color))

        initDeviceList()

    }

    /**
     * Shows the progress indicator before the request, and both callbacks dismiss it. A failure
     * only prints the stack trace, so any lists already shown stay as they were.
     */
    fun initDeviceList() {
        showProgress()
        val cardListObservable = TecentNetworkApi.getService(HttpInterface::class.java)
            .getPlanEquipmentInfoList(planRecordId)
        // The safe call skips the whole request when the service returns no observable. Results
        // arrive in onSuccess or onFailure of the BaseObserver.
        cardListObservable?.compose(
            TecentNetworkApi.getInstance().applySchedulers(object :
                BaseObserver<GetPlanEquipmentListBeans>() {
                override fun onSuccess(beans: GetPlanEquipmentListBeans) {
                    cancelProgress()
                    initAllListData(beans)
                }

                override fun onFailure(e: Throwable) {
                    cancelProgress()
                    e.printStackTrace()
                }
            })
        )
    }

    /**
     * A non-empty response is handed to quFenList for grouping. A null or empty response hides the
     * three group sections and the final button. state_alllist is hidden in both branches.
     */
    fun initAllListData(beans: GetPlanEquipmentListBeans) {
        if (beans.response != null && beans.response.size > 0) {
            //判断已巡检完成的分组
            quFenList(beans)
            findViewById<RelativeLayout>(R.id.state_alllist).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.state_alllist).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.state_ok_oklist_layout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.state_ok_nolist_layout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.state_ok_wailist_layout).visibility = View.GONE
            findViewById<Button>(R.id.inspection_final_btn).visibility = View.GONE
        }
    }

    /**
     * Each device goes into at most one list. The choice is made by inspectState, and for "巡检完成"
     * also by equipmentState. Devices whose states match no branch, such as "待巡检" or "巡检中", land
     * in none of the three lists. For example, devices with states (巡检完成, 正常), (待维修, anything) and
     * (待巡检, anything) give one device in chenglist, one in nolist and none in walist.
     */
    fun quFenList(beans: GetPlanEquipmentListBeans) {
        var chenglist = ArrayList<GetPlanEquipmentListBeans.ResponseDTO>()//成功
        var nolist = ArrayList<GetPlanEquipmentListBeans.ResponseDTO>()//不修复
        var walist = ArrayList<GetPlanEquipmentListBeans.ResponseDTO>()//外修
        //区分成功，不修复，外修
        for (planEqu in beans.response) {
            when (planEqu.inspectState) {
                "巡检完成" -> {
                    when (planEqu.equipmentState) {
                        "正常" -> {
                            chenglist.add(planEqu)
                        }
                        "异常不修复" -> {
                            walist.add(planEqu)
                        }
                        "异常稍后修复" -> {
                            nolist.add(planEqu)
                        }
                        "异常已修复" -> {
                            chenglist.add(planEqu)
                        }
                        "异常待修复" -> {
                            walist.add(planEqu)
                        }
                    }
                }
                "待维修" -> {//待维修
                    nolist.add(planEqu)
                }
                "待支付" -> {//待支付
                    walist.add(planEqu)
                }
                "维修完成" -> {
                    chenglist.add(planEqu)
                }
            }
        }
        // A section is shown, and given a fresh adapter, only when its list has items; otherwise
        // it is hidden. This means a reload that empties a group also hides that group's section.
        if (chenglist.size > 0) {
            findViewById<RelativeLayout>(R.id.state_ok_oklist_layout).visibility = View.VISIBLE
            recyclerStateOKDataChange(chenglist)
        } else {
            findViewById<RelativeLayout>(R.id.state_ok_oklist_layout).visibility = View.GONE
        }
        if (nolist.size > 0) {
            findViewById<RelativeLayout>(R.id.state_ok_nolist_layout).visibility = View.VISIBLE
            recyclerStateNoDataChange(nolist)
        } else {
            findViewById<RelativeLayout>(R.id.state_ok_nolist_layout).visibility = View.GONE
        }
        if (walist.size > 0) {
            findViewById<RelativeLayout>(R.id.state_ok_wailist_layout).visibility = View.VISIBLE
            // The total adds up repairPrice for every submit record whose planState is "异常待支付" or
            // "待维修", across all devices in walist. For example, two devices with matching records
            // priced 100 and 50, plus one non-matching record priced 30, give 150.
            var allmoney = 0
            for (device in walist) {
                for (item in device.planSubmitRecord) {
                    if (item.planState == "异常待支付" || item.planState == "待维修") {
                        allmoney += item.repairPrice

                    }
                }
            }
            findViewById<TextView>(R.id.wai_money_text).text = allmoney.toString()
            recyclerStateWaiDataChange(walist)
        } else {
            findViewById<RelativeLayout>(R.id.state_ok_wailist_layout).visibility = View.GONE
        }
    }

    /**
     * Builds the adapter for inspection_xiang_recycler. Each row shows the equipment name and a
     * status badge, and tapping a row opens a screen chosen first by inspectState and then by
     * equipmentState.
     */
    fun listall(list: List<GetPlanEquipmentListBeans.ResponseDTO>) {
        findViewById<RecyclerView>(R.id.inspection_xiang_recycler).adapter = object :
            QuickAdapter<GetPlanEquipmentListBeans.ResponseDTO>(list) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_inspection_details_xiang_item_layout
            }

            override fun convert(holder: VH?, data: GetPlanEquipmentListBeans.ResponseDTO?, position: Int) {
                // Both holder and data are force-unwrapped, so the adapter must never bind a null
                // row.
                val itemTextView = holder!!.getView(R.id.item_right_text)as TextView
                val itemLayout = holder.getView(R.id.item_layout)as RelativeLayout
                val itemName = holder.getView(R.id.item_name)as TextView

                setTextViewData(data!!.inspectState.toString(),data.equipmentState.toString(),itemTextView)
                itemName.text = data.equipmentName.toString()

                itemLayout.setOnClickListener {
                    // "正常", "异常已修复", "异常稍后修复", "异常待修复" and "待支付" all open DeviceFormResultActivity
                    // with fromtype "稍后维修". "异常不修复" and "维修完成" open DeviceFormNoOperationActivity,
                    // "待维修" opens DeviceFormRepairActivity, "待巡检" opens DeviceDetailsActivity with
                    // a "from" extra naming this screen, and "巡检中" opens DeviceFormActivity. A
                    // state matching none of these makes the tap do nothing.
                    when(data.inspectState.toString()){
                        "巡检完成"->{
                            when(data.equipmentState.toString()){
                                "正常"->{
                                    //成功
                                    val intent = Intent(this@InspectionHistoryDetailsActivity,DeviceFormResultActivity::class.java)
                                    val bundle = Bundle()
                                    // Every branch passes the tapped row's device as the
                                    // Serializable "data" extra, the same key under which this
                                    // screen received its own record.
                                    bundle.putSerializable("data",data)
                                    intent.putExtras(bundle)
                                    intent.putExtra("fromtype","稍后维修")
                                    startActivity(intent)
                                }
                                "异常已修复"->{//成功
                                    val intent = Intent(this@InspectionHistoryDetailsActivity,DeviceFormResultActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putSerializable("data",data)
                                    intent.putExtras(bundle)
                                    intent.putExtra("fromtype","稍后维修")
                                    startActivity(intent)
                                }
                                "异常不修复"->{//不修复
                                    val intent = Intent(this@InspectionHistoryDetailsActivity,DeviceFormNoOperationActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putSerializable("data",data)
                                    intent.putExtras(bundle)
                                    intent.putExtra("fromtype","巡检完成")
                                    startActivity(intent)
                                }
                                "异常稍后修复"->{
                                    val intent = Intent(this@InspectionHistoryDetailsActivity,DeviceFormResultActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putSerializable("data",data)
                                    intent.putExtras(bundle)
                                    intent.putExtra("fromtype","稍后维修")
                                    startActivity(intent)
                                }
                                "异常待修复"->{
                                    val intent = Intent(this@InspectionHistoryDetailsActivity,DeviceFormResultActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putSerializable("data",data)
                                    intent.putExtras(bundle)
                                    intent.putExtra("fromtype","稍后维修")
                                    startActivity(intent)
                                }
                            }
                        }
                        "维修完成"->{
                            val intent = Intent(this@InspectionHistoryDetailsActivity,DeviceFormNoOperationActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("data",data)
                            intent.putExtras(bundle)
                            intent.putExtra("fromtype","维修完成")
                            startActivity(intent)
                        }
                        "待支付"->{
                            val intent = Intent(this@InspectionHistoryDetailsActivity,DeviceFormResultActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("data",data)
                            intent.putExtras(bundle)
                            intent.putExtra("fromtype","稍后维修")
                            startActivity(intent)
                        }
                        "待维修"->{
                            val intent = Intent(this@InspectionHistoryDetailsActivity,DeviceFormRepairActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("data",data)
                            intent.putExtras(bundle)
                            intent.putExtra("fromtype","待维修")
                            startActivity(intent)
                        }
                        "待巡检"->{
                            val intent = Intent(this@InspectionHistoryDetailsActivity,DeviceDetailsActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("data",data)
                            intent.putExtras(bundle)
                            intent.putExtra("from","InspectionHistoryDetailsActivity")
                            startActivity(intent)
                        }
                        "巡检中"->{
                            val intent = Intent(this@InspectionHistoryDetailsActivity,DeviceFormActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("data",data)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the badge's background shape, text color and label. For "巡检完成" and "维修完成" the label
     * joins the inspection state with a short form of the equipment state. For "待巡检", "巡检中", "待支付"
     * and "待维修" the label is inspectState itself. Any combination not matched leaves the view's
     * background, color and text unchanged.
     */
    fun setTextViewData(inspectState: String,equipmentState: String,textview: TextView) {
        if (inspectState == "待巡检") {
            textview.setBackgroundResource(R.drawable.shape_huilan_25dp)
            textview.setTextColor(resources.getColor(R.color.lp_color_hui))
            textview.text = inspectState
        } else if (inspectState == "巡检中") {
            textview.setBackgroundResource(R.drawable.shape_lan_25bg)
            textview.setTextColor(resources.getColor(R.color.white))
            textview.text = inspectState
        } else if (inspectState == "巡检完成") {
            // The two states sorted into walist that are tied to not repairing or awaiting repair
            // share the yellow-toned shape, and the two treated as finished share the dark-grey
            // shape.
            when(equipmentState){
                "正常"->{
                    textview.setBackgroundResource(R.drawable.shape_shenhui_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.text = "巡检完成-正常"
                }
                "异常稍后修复"->{
                    textview.setBackgroundResource(R.drawable.shape_qianfen_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.text = "巡检完成-稍后修复"
                }
                "异常不修复"->{
                    textview.setBackgroundResource(R.drawable.shape_qianhuang_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.text = "巡检完成-不修复"
                }
                "异常已修复"->{
                    textview.setBackgroundResource(R.drawable.shape_shenhui_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.text = "巡检完成-已修复"
                }
                "异常待修复"->{
                    textview.setBackgroundResource(R.drawable.shape_qianhuang_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.text = "巡检完成-待修复"
                }
            }
        } else if (inspectState == "待支付"||inspectState == "待维修") {
            textview.setBackgroundResource(R.drawable.shape_qianfen_25dp)
            textview.setTextColor(resources.getColor(R.color.white))
            textview.text = inspectState
        } else if (inspectState == "维修完成") {
            // Under "维修完成", only these two equipment states produce a badge.
            if(equipmentState=="异常已修复"){
                textview.setBackgroundResource(R.drawable.shape_shenhui_25dp)
                textview.setTextColor(resources.getColor(R.color.white))
                textview.text = "维修完成-已修复"
            }else if(equipmentState=="异常不修复"){
                textview.setBackgroundResource(R.drawable.shape_qianhuang_25dp)
                textview.setTextColor(resources.getColor(R.color.white))
                textview.text = "维修完成-不修复"
            }
        }
    }

    /**
     * The three group adapters each receive this activity and their list. Each call replaces the
     * previous adapter, so a reload shows only the newly fetched data.
     */
    private fun recyclerStateOKDataChange(list2: ArrayList<GetPlanEquipmentListBeans.ResponseDTO>) {
        findViewById<RecyclerView>(R.id.recycler_state_ok).adapter =
            InspectionHistoryDetailsActivityStateOKAdapter(this, list2)
    }

    /**
     * Opens the screen for a finished device. When equipmentTypeName is "末端设备" it opens
     * MoDeviceFormActivity with OperationType "3"; otherwise it opens
     * DeviceFormNoOperationActivity with fromtype "巡检完成". Both receive the device under "data" and
     * an empty mechanicTel.
     */
    fun itemRecycClickToNextAway(data: GetPlanEquipmentListBeans.ResponseDTO){
        if (data.equipmentTypeName.toString()=="末端设备"){
            val intent = Intent(this@InspectionHistoryDetailsActivity, MoDeviceFormActivity::class.java)
            intent.putExtra("OperationType", "3")
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            intent.putExtras(bundle)
            intent.putExtra("mechanicTel", "")
            startActivity(intent)
        }else{
            val intent = Intent(this@InspectionHistoryDetailsActivity, DeviceFormNoOperationActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            intent.putExtras(bundle)
            intent.putExtra("fromtype", "巡检完成")
            intent.putExtra("mechanicTel", "")
            startActivity(intent)
        }
    }

    fun recyclerStateNoDataChange(list: ArrayList<GetPlanEquipmentListBeans.ResponseDTO>) {
        findViewById<RecyclerView>(R.id.recycler_state_no).adapter =
            InspectionHistoryDetailsActivityStateNoAdapter(this, list)
    }

    fun recyclerStateWaiDataChange(list: ArrayList<GetPlanEquipmentListBeans.ResponseDTO>) {
        findViewById<RecyclerView>(R.id.recycler_state_wai).adapter =
            InspectionHistoryDetailsActivityStateWaiAdapter(this, list)
    }

    /**
     * Hides the history card, both buttons and all four section layouts. Only quFenList makes
     * sections visible again, and nothing in this class shows either button again.
     */
    private fun hideView() {
        findViewById<LCardView>(R.id.state_history).visibility = View.GONE
        findViewById<Button>(R.id.inspection_btn).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.state_alllist).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.state_ok_oklist_layout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.state_ok_nolist_layout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.state_ok_wailist_layout).visibility = View.GONE
        findViewById<Button>(R.id.inspection_final_btn).visibility = View.GONE
    }
}
