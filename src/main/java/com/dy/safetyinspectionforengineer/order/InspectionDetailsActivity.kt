/*
 * Shows one inspection plan record for a customer and drives its workflow from the plan's state
 * string. initView reads the intent extras, fills the header, hides every section, then sets
 * colors and buttons for the current planState. initDeviceList fetches the plan's equipment, may
 * advance planState locally, and passes the list to initAllListData, which fills either one flat
 * list or three grouped lists. itemRecycClickToNextAway picks a form screen from planState and the
 * device's own states. The start, leader-confirm and repair-confirm actions post planRecordId to
 * the server, and both confirm calls close the screen when the reply status is 200.
 */
package com.dy.safetyinspectionforengineer.order

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.net.GetRequestBody
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.GetCustomerHistoryLastBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import com.dy.safetyinspectionforengineer.order.modevice.MoDeviceFormActivity
import com.dy.safetyinspectionforengineer.utils.Paixu
import org.json.JSONObject
import www.linwg.org.lib.LCardView

class InspectionDetailsActivity : BaseActivity() {
    /**
     * Read from the intent in initView and sent to the last-history request and the history
     * screen.
     */
    private var customerId = ""
    /**
     * Plan record id that every request on this screen is keyed by: the equipment list, start, and
     * both confirm calls.
     */
    private var planRecordId = ""
    /**
     * Workflow state that every branch in this class compares against; initDeviceList can
     * overwrite it after a list response without asking the server.
     */
    var planState = ""

    /**
     * "1" when the stored Station value is "StationManager", otherwise "2"; only "1" makes the
     * final submit button visible. It stays "-1" until the end of initView.
     */
    private var typeNumber = "-1"

    private var mechanicTel = ""
    /**
     * Forwarded as the "mechanicName" extra to every device form opened from this screen.
     */
    var mechanicName = ""

    private var generateReport = ""
    private var inspectionReport = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspection_details)
        setStatusBarBackground(this, R.color.lp_main_color)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the equipment list each time the screen returns to the foreground, so device
        // states edited in a form screen show up here.
        initDeviceList()
    }

    private fun initView() {
        // A Kotlin string template turns a missing extra into the text "null", so these fields are
        // never Kotlin null; a missing state simply matches no branch below.
        customerId = "${intent.getStringExtra("customerId")}"
        planRecordId = "${intent.getStringExtra("planRecordId")}"
        planState = "${intent.getStringExtra("planRecordState")}"

        mechanicTel = "${intent.getStringExtra("MechanicTel")}"
        mechanicName = "${intent.getStringExtra("MechanicName")}"
        generateReport = "${intent.getStringExtra("generateReport")}"
        inspectionReport = "${intent.getStringExtra("inspectionReport")}"

        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            finish()
        }

        // The four lists share the same vertical layout manager; the adapters are attached later,
        // once the equipment list arrives.
        findViewById<RecyclerView>(R.id.inspection_xiang_recycler).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.recycler_state_ok).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.recycler_state_no).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.recycler_state_wai).setLayoutManager(LinearLayoutManager(this))

        // Focus is turned off on the lists, which keeps them from taking focus when their content
        // is replaced.
        findViewById<RecyclerView>(R.id.inspection_xiang_recycler).setFocusable(false)
        findViewById<RecyclerView>(R.id.recycler_state_ok).setFocusable(false)
        findViewById<RecyclerView>(R.id.recycler_state_no).setFocusable(false)
        findViewById<RecyclerView>(R.id.recycler_state_wai).setFocusable(false)

        findViewById<TextView>(R.id.company_name).setText("${intent.getStringExtra("customerName")}")
        findViewById<TextView>(R.id.company_address).setText("${intent.getStringExtra("customerAddress")}")
        findViewById<TextView>(R.id.company_fuzeren).setText("${intent.getStringExtra("customerChargeName")}")
        findViewById<TextView>(R.id.company_phone).setText("${intent.getStringExtra("customerTel")}")
        findViewById<TextView>(R.id.inspection_state).setText(planState)

        // Every optional section and button starts hidden, and only the branch for the current
        // state makes some of them visible again.
        hideView()
        // States missing from this when, and a "null" state from a missing extra, leave everything
        // hidden and load no device list here; onResume still loads it.
        when (planState) {
            "巡检完成" -> {
                findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.lp_main_color))
                initDeviceList()
            }

            "待巡检" -> {
                // Only "待巡检" shows the last-inspection history card and the start button, and it
                // skips the device list here.
                findViewById<LCardView>(R.id.state_history).setVisibility(View.VISIBLE)
                findViewById<Button>(R.id.inspection_btn).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.lp_color_blank))
            }

            "待技工提交" -> {
                findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.lp_main_color))
                initDeviceList()
            }

            "巡检中" -> {
                findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.lp_main_color))
                initDeviceList()
            }

            "待用户确认" -> {
                findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.lp_main_color))
                initDeviceList()
            }

            "待维修" -> {
                findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.app_color_yellow))
                //维修  获取结果列表
                initDeviceList()
            }

            "待技工维修确认" -> {
                findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.app_color_yellow))
                initDeviceList()
            }

            "维修完成待用户确认" -> {
                findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.app_color_yellow))
                initDeviceList()
            }
        }

        // Runs for every state, so the history card has its data ready even while collapsed.
        initHistoryLast()

        findViewById<RelativeLayout>(R.id.inspection_history_layout).setOnClickListener {
            val intent = Intent()
            intent.setClass(this, InspectionHistoryActivity::class.java)
            intent.putExtra("customerId", customerId)
            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.history_top_layout).setOnClickListener {
            // Toggles the history card between GONE and VISIBLE on each tap of its header.
            if (findViewById<LCardView>(R.id.state_history).getVisibility() == View.GONE) {
                findViewById<LCardView>(R.id.state_history).setVisibility(View.VISIBLE)
            } else {
                findViewById<LCardView>(R.id.state_history).setVisibility(View.GONE)
            }
        }

        findViewById<RelativeLayout>(R.id.scan_top_layout).setOnClickListener {
        }

        // Submits the plan after a confirmation dialog; the cancel action does nothing.
        findViewById<Button>(R.id.inspection_final_btn).setOnClickListener {
            showDialog(
                "确认提交",
                null,
                "取消",
                {
                },
                "提交",
                {
                    // The repair-confirm request is used only in "待技工维修确认"; every other state
                    // sends the leader confirm with IsBeforePayment set to "否".
                    if (planState == "待技工维修确认") {
                        mechanicRepairLeaderConfirm()
                    } else {
                        mechanicLeaderConfirm("否")
                    }
                }
            )

        }


        findViewById<Button>(R.id.inspection_btn).setOnClickListener {
            //点击了开始巡检  这里走开始巡检接口  传入id 和 MechanicId
            Log.i("info", "PlanRecordId= ")
            // The progress indicator is shown here and, like the reply, is left to
            // InspectionDetailsActivityStartObserver.
            showProgress()
            val user = JSONObject()
            user.put("Id", planRecordId)
            // The mechanic id is the logged-in user's id stored under the "userid" key.
            user.put("MechanicId", getStringMMKV("userid"))
            TecentNetworkApi.getService(HttpInterface::class.java)
                .startPlanRecord(
                    GetRequestBody.getBody(user.toString())
                )
                ?.compose(
                    TecentNetworkApi.getInstance()
                        .applySchedulers(InspectionDetailsActivityStartObserver(this))
                )
        }


        // Decides who may see the final submit button; see typeNumber.
        if (getStringMMKV("Station") == "StationManager") {
            typeNumber = "1"
        } else {
            typeNumber = "2"
        }
    }

    /**
     * Fetches the plan's equipment, may promote planState when every device is finished, then lets
     * initAllListData build the sections for the resulting state.
     */
    fun initDeviceList() {
        showProgress()
        TecentNetworkApi.getService(HttpInterface::class.java).getPlanEquipmentInfoList(
            planRecordId
        )?.compose(TecentNetworkApi.getInstance()
            .applySchedulers(object : BaseObserver<GetPlanEquipmentListBeans>() {
                override fun onSuccess(beans: GetPlanEquipmentListBeans) {
                    cancelProgress()

                    //如果是巡检中  并且所有设备都巡检完成  则状态变为待技工提交
                    if (planState == "巡检中" && beans.response != null && beans.response.size > 0) {

                        var mCount = 0
                        for (index in 0 until beans.response?.size!!) {
                            if ("${beans.response[index].inspectState}" == "巡检完成") {
                                ++mCount
                            }
                        }
                        if (mCount >= beans.response?.size!!) {
                            // Only the local field and label change; the server is not told, and
                            // the next list response repeats the same check.
                            planState = "待技工提交"
                            findViewById<TextView>(R.id.inspection_state).setText(planState)
                        }
                    }

                    //如果是待维修  并且所有设备都已处理完成  则状态变为待技工维修确认
                    if (planState == "待维修" && beans.response != null && beans.response.size > 0) {
                        var mCount = 0
                        for (index in 0 until beans.response?.size!!) {
                            if ("${beans.response[index].inspectState}" == "巡检完成" || "${beans.response[index].inspectState}" == "维修完成") {
                                if ("${beans.response[index].equipmentState}" == "正常" || "${beans.response[index].equipmentState}" == "异常已修复" || "${beans.response[index].equipmentState}" == "异常不修复") {
                                    ++mCount
                                }
                            }
                        }
                        if (mCount >= beans.response?.size!!) {
                            planState = "待技工维修确认"
                            findViewById<TextView>(R.id.inspection_state).setText(planState)
                        }
                    }
                    // Called after the promotion checks, so the sections are chosen for the
                    // possibly updated state.
                    initAllListData(beans)
                }

                override fun onFailure(e: Throwable) {
                    // A failed request only hides the progress indicator, so the sections keep
                    // whatever they showed before.
                    cancelProgress()
                    e.printStackTrace()
                }
            }))

    }

    //给不同状态的所有数据赋值
    fun initAllListData(beans: GetPlanEquipmentListBeans) {
        // An empty or null response hides all four sections and the final button whatever the
        // state is.
        if (beans.response == null || beans.response?.size!! <= 0) {
            findViewById<RelativeLayout>(R.id.state_alllist).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.state_ok_oklist_layout).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.state_ok_nolist_layout).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.state_ok_wailist_layout).setVisibility(View.GONE)

            findViewById<Button>(R.id.inspection_final_btn).setVisibility(View.GONE)
        } else {

            // "巡检中" shows every device in one flat list; the other states use the three grouped
            // lists from quFenList. "待巡检" and unknown states change nothing here.
            when (planState) {
                "巡检中" -> {
                    findViewById<RelativeLayout>(R.id.state_alllist).setVisibility(View.VISIBLE)
                    listall(beans.response)

                    // The final button appears only for station managers and only in "巡检中",
                    // "待技工提交" and "待技工维修确认".
                    if (typeNumber == "1") {
                        findViewById<Button>(R.id.inspection_final_btn).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<Button>(R.id.inspection_final_btn).setVisibility(View.GONE)
                    }
                }

                "待用户确认" -> {
                    findViewById<RelativeLayout>(R.id.state_alllist).setVisibility(View.GONE)
                    quFenList(beans)
                }

                "待技工提交" -> {
                    findViewById<RelativeLayout>(R.id.state_alllist).setVisibility(View.GONE)
                    quFenList(beans)
                    if (typeNumber == "1") {
                        findViewById<Button>(R.id.inspection_final_btn).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<Button>(R.id.inspection_final_btn).setVisibility(View.GONE)
                    }
                }
                "巡检完成" -> {
                    findViewById<RelativeLayout>(R.id.state_alllist).setVisibility(View.GONE)
                    quFenList(beans)
                }

                "待维修" ->
                {
                    quFenList(beans)
                    findViewById<RelativeLayout>(R.id.state_alllist).setVisibility(View.GONE)
                }

                "待技工维修确认" ->
                {
                    findViewById<RelativeLayout>(R.id.state_alllist).setVisibility(View.GONE)
                    quFenList(beans)
                    if (typeNumber == "1") {
                        findViewById<Button>(R.id.inspection_final_btn).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<Button>(R.id.inspection_final_btn).setVisibility(View.GONE)
                    }
                }

                "维修完成待用户确认" -> {
                    quFenList(beans)
                    findViewById<RelativeLayout>(R.id.state_alllist).setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Sorts the devices with Paixu.sortAsc and puts each one into at most one of three lists,
     * keyed first by inspectState and, for "巡检完成", by equipmentState. Devices with a null
     * inspectState or an unlisted value go into no list. It does not touch state_alllist, so
     * callers hide that themselves.
     */
    fun quFenList(beans: GetPlanEquipmentListBeans) {
        val listOk = ArrayList<GetPlanEquipmentListBeans.ResponseDTO>()
        val listNo = ArrayList<GetPlanEquipmentListBeans.ResponseDTO>()
        val listWai = ArrayList<GetPlanEquipmentListBeans.ResponseDTO>()
        val listSorted = Paixu.sortAsc(beans.response)

        for (index in 0 until listSorted.size) {
            if (listSorted[index].inspectState != null) {
                when (listSorted[index].inspectState) {
                    "待支付" -> {
                        listWai.add(listSorted[index])
                    }
                    "维修完成" -> {
                        listOk.add(listSorted[index])
                    }
                    "待维修" -> {
                        listNo.add(listSorted[index])
                    }
                    "待技工维修确认" -> {
                        listOk.add(listSorted[index])
                    }
                    "巡检完成" -> {
                        // For "巡检完成": "正常" and "异常已修复" go to the first list, "异常稍后修复" to the
                        // second, and "异常不修复" or "异常待修复" to the third; any other equipmentState
                        // drops the device.
                        when (listSorted[index].equipmentState) {
                            "异常已修复" -> {
                                listOk.add(listSorted[index])
                            }
                            "异常不修复" -> {
                                listWai.add(listSorted[index])
                            }
                            "异常待修复" -> {
                                listWai.add(listSorted[index])
                            }
                            "正常" -> {
                                listOk.add(listSorted[index])
                            }
                            "异常稍后修复" -> {
                                listNo.add(listSorted[index])
                            }
                        }
                    }
                }
            }
        }

        // Each section is shown only when its list has items, so an empty group never shows an
        // empty card.
        if (listOk.size > 0) {
            findViewById<RelativeLayout>(R.id.state_ok_oklist_layout).setVisibility(View.VISIBLE)
            recyclerStateOKDataChange(listOk)
        } else {
            findViewById<RelativeLayout>(R.id.state_ok_oklist_layout).setVisibility(View.GONE)
        }
        if (listNo.size > 0) {
            findViewById<RelativeLayout>(R.id.state_ok_nolist_layout).setVisibility(View.VISIBLE)
            recyclerStateNoDataChange(listNo)
        } else {
            findViewById<RelativeLayout>(R.id.state_ok_nolist_layout).setVisibility(View.GONE)
        }
        if (listWai.size > 0) {
            findViewById<RelativeLayout>(R.id.state_ok_wailist_layout).setVisibility(View.VISIBLE)
            //计算总共多少钱   累加异常待支付和待维修记录的 repairPrice
            var wai = 0
            for (index in 0 until listWai.size) {
                for (index2 in 0 until listWai[index].planSubmitRecord!!.size) {
                    if (listWai[index].planSubmitRecord[index2].planState == "异常待支付" || listWai[index].planSubmitRecord[index2].planState == "待维修") {
                        wai += listWai[index].planSubmitRecord[index2].repairPrice
                    }
                }
            }
            findViewById<TextView>(R.id.wai_money_text).setText("$wai")
            recyclerStateWaiDataChange(listWai)
        } else {
            findViewById<RelativeLayout>(R.id.state_ok_wailist_layout).setVisibility(View.GONE)
        }
    }

    /**
     * The flat list used only in "巡检中"; it is sorted the same way as the grouped lists.
     */
    fun listall(data: List<GetPlanEquipmentListBeans.ResponseDTO>) {
        val listAllAdapter = InspectionDetailsActivityListAllAdapter(this, Paixu.sortAsc(data))
        findViewById<RecyclerView>(R.id.inspection_xiang_recycler).setAdapter(listAllAdapter)
    }

    /**
     * Sets the badge background, text color and label for one device from its two state strings.
     * Combinations it does not list, such as "维修完成" with "正常", leave the view's earlier look and
     * text in place.
     */
    fun setTextViewData(inspectState: String, equipmentState: String, textview: TextView) {
        if (inspectState == "待巡检") {
            textview.setBackgroundResource(R.drawable.shape_huilan_25dp)
            textview.setTextColor(resources.getColor(R.color.lp_color_hui))
            textview.setText("${inspectState}")
        } else if (inspectState == "巡检中") {
            textview.setBackgroundResource(R.drawable.shape_lan_25bg)
            textview.setTextColor(resources.getColor(R.color.white))
            textview.setText("${inspectState}")
        } else if (inspectState == "巡检完成") {
            // After inspection, the label joins "巡检完成" with a short result, and the background is
            // chosen by that result.
            when (equipmentState) {
                "异常待修复" -> {
                    textview.setBackgroundResource(R.drawable.shape_qianhuang_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.setText("巡检完成-待修复")
                }

                "正常" -> {
                    textview.setBackgroundResource(R.drawable.shape_shenhui_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.setText("巡检完成-正常")
                }

                "异常不修复" -> {
                    textview.setBackgroundResource(R.drawable.shape_qianhuang_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.setText("巡检完成-不修复")
                }

                "异常已修复" -> {
                    textview.setBackgroundResource(R.drawable.shape_shenhui_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.setText("巡检完成-已修复")
                }

                "异常稍后修复" -> {
                    textview.setBackgroundResource(R.drawable.shape_qianfen_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.setText("巡检完成-稍后修复")
                }

            }

        } else if (inspectState == "维修完成") {
            when (equipmentState) {
                "异常不修复" -> {
                    textview.setBackgroundResource(R.drawable.shape_qianhuang_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.setText("维修完成-不修复")
                }

                "异常已修复" -> {
                    textview.setBackgroundResource(R.drawable.shape_shenhui_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.setText("维修完成-已修复")
                }
            }

        } else if (inspectState == "待支付" || inspectState == "待维修") {
            textview.setBackgroundResource(R.drawable.shape_qianfen_25dp)
            textview.setTextColor(resources.getColor(R.color.white))
            textview.setText("${inspectState}")
        }
    }


    private fun recyclerStateOKDataChange(listOk: ArrayList<GetPlanEquipmentListBeans.ResponseDTO>) {
        val mAdapter = InspectionDetailsActivityStateOKAdapter(this, listOk);
        findViewById<RecyclerView>(R.id.recycler_state_ok).setAdapter(mAdapter)
    }


    //所有item的点击   根据状态去进行跳转
    fun itemRecycClickToNextAway(data: GetPlanEquipmentListBeans.ResponseDTO) {
        // "末端设备" rows all open one form screen and differ only by OperationType; the other
        // equipment types open a different screen per state.
        if ("${data.equipmentTypeName}" == "末端设备") {
            //传递一个操作状态
            val intent = Intent(this, MoDeviceFormActivity::class.java)
            // OperationType "3" is used for viewing only, as the "巡检完成" comment says; in "待维修"
            // only a device that is itself "待维修" gets "2", which the comment there marks as the
            // case that is operated on. In "巡检中" no OperationType is put on the intent.
            when (planState) {
                "待用户确认" -> {
                    intent.putExtra("OperationType", "3")
                }

                "待技工提交" -> {
                    // In "待技工提交", only a device finished as "异常不修复" is opened with "3"; every
                    // other device gets "1".
                    if ("${data.inspectState}" == "巡检完成" && "${data.equipmentState}" == "异常不修复") {
                        intent.putExtra("OperationType", "3")
                    } else {
                        intent.putExtra("OperationType", "1")
                    }

                }

                "巡检完成" -> {
                    //巡检完成  只是看结果
                    intent.putExtra("OperationType", "3")
                }

                "待维修" -> {
                    if ("${data.inspectState}" == "待维修") {
                        //只有待维修点击的时候是操作
                        intent.putExtra("OperationType", "2")
                    } else {
                        intent.putExtra("OperationType", "3")
                    }
                }

                "待技工维修确认" -> {
                    intent.putExtra("OperationType", "3")

                }

                "维修完成待用户确认" -> {
                    intent.putExtra("OperationType", "3")
                }
            }

            // The device is passed whole as a Serializable under "data", so the form screen gets
            // its state and records without another request.
            var bundle = Bundle();
            bundle.putSerializable("data", data)
            intent.putExtras(bundle)
            intent.putExtra("mechanicName", mechanicName)
            startActivity(intent)
        } else {
            // For other equipment, a planState with no branch here, including "巡检中", opens
            // nothing.
            when (planState) {
                "待用户确认" -> {
                    val intent = Intent(this, DeviceFormNoOperationActivity::class.java)
                    var bundle = Bundle();
                    bundle.putSerializable("data", data)
                    intent.putExtras(bundle)
                    intent.putExtra("fromtype", "巡检完成")
                    intent.putExtra("mechanicName", mechanicName)
                    startActivity(intent)
                }

                "待技工提交" -> {
                    if ("${data.inspectState}" == "巡检完成" && "${data.equipmentState}" == "异常不修复") {
                        val intent = Intent(this, DeviceFormNoOperationActivity::class.java)
                        var bundle = Bundle();
                        bundle.putSerializable("data", data)
                        intent.putExtras(bundle)
                        intent.putExtra("fromtype", "巡检完成")
                        intent.putExtra("mechanicName", mechanicName)
                        startActivity(intent)
                    } else {
                        // Every "待技工提交" device except "巡检完成" with "异常不修复" opens the result form
                        // with fromtype "稍后维修".
                        val intent = Intent(this, DeviceFormResultActivity::class.java)
                        var bundle = Bundle();
                        bundle.putSerializable("data", data)
                        intent.putExtras(bundle)
                        intent.putExtra("fromtype", "稍后维修")
                        intent.putExtra("mechanicName", mechanicName)
                        startActivity(intent)
                    }
                }

                "巡检完成" -> {
                    val intent = Intent(this, DeviceFormNoOperationActivity::class.java)
                    var bundle = Bundle();
                    bundle.putSerializable("data", data)
                    intent.putExtras(bundle)
                    intent.putExtra("fromtype", "巡检完成")
                    intent.putExtra("mechanicName", mechanicName)
                    startActivity(intent)
                }

                "待维修" -> {
                    if ("${data.inspectState}" == "待维修") {
                        //进去表单去填写维修结果
                        val intent = Intent(this, DeviceFormRepairActivity::class.java)
                        var bundle = Bundle();
                        bundle.putSerializable("data", data)
                        intent.putExtras(bundle)
                        intent.putExtra("fromtype", "待维修")
                        intent.putExtra("mechanicName", mechanicName)
                        startActivity(intent)
                    } else {
                        //维修完成且异常已修复的设备 可再次表单编辑
                        if ("${data.inspectState}" == "维修完成" && "${data.equipmentState}" == "异常已修复") {
                            val intent = Intent(this, DeviceFormRepairAgainActivity::class.java)
                            var bundle = Bundle();
                            bundle.putSerializable("data", data)
                            intent.putExtras(bundle)
                            intent.putExtra("fromtype", "巡检完成")
                            intent.putExtra("mechanicName", mechanicName)
                            startActivity(intent)
                        } else {
                            //查看结果
                            val intent = Intent(this, DeviceFormNoOperationActivity::class.java)
                            var bundle = Bundle();
                            bundle.putSerializable("data", data)
                            intent.putExtras(bundle)
                            intent.putExtra("fromtype", "巡检完成")
                            intent.putExtra("mechanicName", mechanicName)
                            startActivity(intent)
                        }
                    }
                }

                "待技工维修确认" -> {
                    // In "待技工维修确认" every device opens the repair-again form, whatever its own
                    // state.
                    val intent = Intent(this, DeviceFormRepairAgainActivity::class.java)
                    var bundle = Bundle();
                    bundle.putSerializable("data", data)
                    intent.putExtras(bundle)
                    intent.putExtra("fromtype", "巡检完成")
                    intent.putExtra("mechanicName", mechanicName)
                    startActivity(intent)

                }

                "维修完成待用户确认" -> {
                    val intent = Intent(this, DeviceFormNoOperationActivity::class.java)
                    var bundle = Bundle();
                    bundle.putSerializable("data", data)
                    intent.putExtras(bundle)
                    intent.putExtra("fromtype", "巡检完成")
                    intent.putExtra("mechanicName", mechanicName)
                    startActivity(intent)
                }
            }
        }

    }

    fun recyclerStateNoDataChange(listNo: ArrayList<GetPlanEquipmentListBeans.ResponseDTO>) {
        val mAdapter = InspectionDetailsActivityStateNoAdapter(this, listNo);
        findViewById<RecyclerView>(R.id.recycler_state_no).setAdapter(mAdapter)
    }

    fun recyclerStateWaiDataChange(listWai: ArrayList<GetPlanEquipmentListBeans.ResponseDTO>) {
        val mAdapter = InspectionDetailsActivityStateWaiAdapter(this, listWai);
        findViewById<RecyclerView>(R.id.recycler_state_wai).setAdapter(mAdapter)
    }


    /**
     * Resets the screen to a state with nothing optional showing before initView turns sections
     * back on for the current state.
     */
    private fun hideView() {
        findViewById<LCardView>(R.id.state_history).setVisibility(View.GONE)
        findViewById<Button>(R.id.inspection_btn).setVisibility(View.GONE)
        //巡检中的项目
        findViewById<RelativeLayout>(R.id.state_alllist).setVisibility(View.GONE)

        //正常的项目
        findViewById<RelativeLayout>(R.id.state_ok_oklist_layout).setVisibility(View.GONE)
        //稍后维修的项目
        findViewById<RelativeLayout>(R.id.state_ok_nolist_layout).setVisibility(View.GONE)
        //不修复和支付项目
        findViewById<RelativeLayout>(R.id.state_ok_wailist_layout).setVisibility(View.GONE)

        findViewById<Button>(R.id.inspection_final_btn).setVisibility(View.GONE)
    }


    /**
     * Fills the last-history card from the customer's latest record; a null response leaves the
     * card's texts as they are.
     */
    private fun initHistoryLast() {
        TecentNetworkApi.getService(HttpInterface::class.java).getCustomerHistoryLast(
            customerId
        )?.compose(TecentNetworkApi.getInstance()
            .applySchedulers(object : BaseObserver<GetCustomerHistoryLastBeans>() {
                override fun onSuccess(beans: GetCustomerHistoryLastBeans) {
                    if (beans.response != null) {
                        // Null name or phone show as the text "null", since they are joined with
                        // string concatenation.
                        findViewById<TextView>(R.id.xjy_mechanic_name).setText("负责人:" + beans.response?.mechanicName + " " + beans.response?.mechanicTel)
                        //相减  如果相减异常则已完成直接显示总数量
                        try {
                            //已完成  总数量-未完成数量
                            findViewById<TextView>(R.id.xjy_mechanic_total_equipment).setText(
                                "巡检设备:总数量" + "${beans.response?.totalEquipment}" + " 已完成" + (beans.response?.totalEquipment!! - beans.response?.incompleteCount!!)
                            )
                        } catch (e: Exception) {
                            // Reached when totalEquipment or incompleteCount is null and !!
                            // throws; the completed count then equals the total. Example: total 10
                            // with incomplete 3 shows 7, while total 10 with a missing incomplete
                            // count shows 10.
                            findViewById<TextView>(R.id.xjy_mechanic_total_equipment).setText("巡检设备:总数量" + "${beans.response?.totalEquipment}" + " 已完成" + beans.response?.totalEquipment)
                        }



                        findViewById<TextView>(R.id.xjy_mechanic_state).setText("巡检结果:" + beans.response?.state)
                        findViewById<TextView>(R.id.xjy_mechanic_endtime).setText("巡检结束时间:" + beans.response?.actualEndTime)
                        findViewById<TextView>(R.id.xjy_mechanic_userconfirm).setText("用户是否确认:" + beans.response?.userConfirm)

                    }
                }

                override fun onFailure(e: Throwable) {
                    // Failure is only printed; the card keeps its layout defaults.
                    e.printStackTrace()
                }
            }))

    }

    /**
     * Views inside the payment-choice popup, looked up once when popFnWindow is first built.
     */
    var close_layout: View? = null
    var white_layout: RelativeLayout? = null
    var state_ok: TextView? = null

    var popLayout1: RelativeLayout? = null
    var popLayout2: RelativeLayout? = null
    var popLayout1View1: View? = null
    var popLayout1View2: View? = null

    /**
     * Opens a full-screen popup for choosing payType and submitting. The layout is inflated on
     * every call, but views and listeners are wired only on the first call; later calls reuse the
     * cached window and discard the new view.
     */
    fun popFnMenu() {
        val view = getLayoutInflater().inflate(R.layout.inspection_ispayway_pop_layout, null, false)
        if (null == popFnWindow) {
            close_layout = view.findViewById<View>(R.id.close_pop_v)
            white_layout = view.findViewById(R.id.white_layout)
            state_ok = view.findViewById<TextView>(R.id.state_ok)
            popLayout1 = view.findViewById(R.id.pop_layout1)
            popLayout2 = view.findViewById(R.id.pop_layout2)

            popLayout1View1 = view.findViewById(R.id.pop_layout1_view1)
            popLayout1View2 = view.findViewById(R.id.pop_layout1_view2)
            popLayout1?.setOnClickListener {
                // Choosing either row sets payType and moves the selected icon to that row.
                payType = "是"
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout2?.setOnClickListener {
                payType = "否"
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
            }
            // An empty listener, so taps on the white area are handled there and do not close the
            // popup, as the comment inside says.
            white_layout?.setOnClickListener {
                //不做任何操作  不然点击白色后关闭了
            }
            state_ok?.setOnClickListener {
                //确认后关闭窗口
                if (payType == "-1") {
                    showToast("请选择支付方式")
                } else {
                    //提交完成  并且关闭窗口
                    mechanicLeaderConfirm(payType)

                    // Both icons are cleared before closing, but payType keeps the last choice, so
                    // reopening the popup allows submitting again without a new choice.
                    popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                    popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                    closeFnMenu()
                }
            }
            // Closing resets the icons the same way as submitting, but sends nothing.
            close_layout?.setOnClickListener { view ->
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                closeFnMenu()
            }
            popFnWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popFnWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFnWindow!!.setOutsideTouchable(true)
            popFnWindow!!.setFocusable(true)
            // Sets PopupWindow's private mLayoutInScreen field by reflection; if the field cannot
            // be found or set, the error is printed and the popup is still shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val mLayoutInScreenFiled = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreenFiled.setAccessible(true)
                    mLayoutInScreenFiled[popFnWindow] = true
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Shown at the bottom of the activity's decor view with a vertical offset of 500.
        popFnWindow!!.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 500)
    }


    /**
     * Safe to call before the popup exists or after it has been dismissed; it only dismisses a
     * popup that is showing.
     */
    fun closeFnMenu() {
        if (null != popFnWindow) {
            if (popFnWindow!!.isShowing()) {
                popFnWindow!!.dismiss()
            }
        }
    }


    /**
     * Payment choice shared between the popup's listeners and its submit; "-1" until the user
     * picks "是" or "否".
     */
    var payType: String = "-1"


    /**
     * 技工组长确认提交
     */
    private fun mechanicLeaderConfirm(payType: String) {
        showProgress()
        val user = JSONObject()
        user.put("id", planRecordId)
        user.put("MechanicConfirmUser", getStringMMKV("userid"))
        user.put("IsBeforePayment", payType)
        TecentNetworkApi.getService(HttpInterface::class.java).mechanicLeaderConfirm(
            GetRequestBody.getBody(user.toString())
        )?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<NullBeans>() {
            override fun onSuccess(beans: NullBeans) {
                // Only status 200 closes the screen; any other status keeps it open, and the
                // server's msg is shown as a toast in both cases.
                if (beans.status != null && beans.status == 200) {
                    finish()
                }
                showToast(beans.msg)
                cancelProgress()
            }

            // Network or parse failures show a fixed failure toast and keep the screen open so the
            // user can retry.
            override fun onFailure(e: Throwable) {
                cancelProgress()
                showToast("提交失败")
                e.printStackTrace()
            }
        }))

    }

    /**
     * Cached popup, created once by popFnMenu and reused by later calls and by closeFnMenu.
     */
    private var popFnWindow: PopupWindow? = null


    /**
     * 技工组长维修确认提交
     */
    private fun mechanicRepairLeaderConfirm() {
        showProgress()
        val user = JSONObject()
        user.put("id", planRecordId)
        TecentNetworkApi.getService(HttpInterface::class.java).mechanicRepairLeaderConfirm(
            GetRequestBody.getBody(user.toString())
        )?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<NullBeans>() {
            override fun onSuccess(beans: NullBeans) {
                // Same reply handling as mechanicLeaderConfirm: status 200 closes the screen, and
                // the msg toast is shown either way.
                if (beans.status != null && beans.status == 200) {
                    finish()
                }
                showToast(beans.msg)
                cancelProgress()
            }

            override fun onFailure(e: Throwable) {
                cancelProgress()
                showToast("提交失败")
                e.printStackTrace()
            }
        }))

    }
}
