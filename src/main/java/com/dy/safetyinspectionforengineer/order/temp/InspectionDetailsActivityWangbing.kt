/*
 * Shows one inspection plan record for a customer and lets the engineer start the inspection,
 * browse its devices, open per-device forms and submit the plan for confirmation. Launch extras
 * fill the customer header and the fields that the rest of the screen reads, and planState decides
 * which views are shown. The device list comes back from getPlanEquipmentInfoList through
 * initDeviceList. It can advance planState, and initAllListData then shows it either as one sorted
 * list or split into three buckets by quFenList. Item taps go through itemRecycClickToNextAway,
 * which picks a destination screen from planState and the item's own states. The submit button,
 * the optional payment popup and the fenge and paixu buttons each post a JSON body built around
 * planRecordId.
 */
package com.dy.safetyinspectionforengineer.order.temp

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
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
import com.dy.safetyinspectionforengineer.order.DeviceFormNoOperationActivity
import com.dy.safetyinspectionforengineer.order.DeviceFormResultActivity
import com.dy.safetyinspectionforengineer.order.InspectionHistoryActivity
import com.dy.safetyinspectionforengineer.order.beans.GetCustomerHistoryLastBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans.ResponseDTO
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import com.dy.safetyinspectionforengineer.utils.Paixu

import org.json.JSONObject

import www.linwg.org.lib.LCardView

/**
 * The list adapters are handed this activity, and setTextViewData and itemRecycClickToNextAway are
 * public so that item views can be styled and item taps routed back through the plan state held
 * here.
 */
class InspectionDetailsActivityWangbing : BaseActivity() {

    /**
     * customerId and planRecordId are read once in initView. Every request in this class is keyed
     * by one of them.
     */
    private var customerId = ""
    private var planRecordId = ""
    /**
     * planState is mutable shared state: initView sets it from the launch extras, initDeviceList
     * may advance it, and initAllListData, itemRecycClickToNextAway and the submit button all
     * branch on its current value.
     */
    var planState = ""
    /**
     * Only the value "1" makes inspection_final_btn visible in initAllListData. Any other value
     * hides it.
     */
    private var typeNumber = "-1"//-1未指定  1站长  2其他
    private var mechanicTel = ""
    var mechanicName = ""

    /**
     * generateReport and inspectionReport hold raw launch extras. A missing extra is stored as the
     * text "null", because a null String?'s toString() gives "null".
     */
    private var generateReport=""
    private var inspectionReport=""

    /**
     * Besides initView, onResume also loads the device list, so on the first launch the list
     * request can be sent more than once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspection_details)
        setStatusBarBackground(this@InspectionDetailsActivityWangbing, R.color.lp_main_color)

        initView()
    }

    /**
     * Reloading here means returning from a device form screen shows fresh item states, and
     * possibly a promoted planState.
     */
    override fun onResume() {
        super.onResume()
        initDeviceList()
    }

    private fun initView() {
        // A missing extra becomes the string "null" and not an empty string, so later equality
        // checks against state names simply match no branch.
        customerId = intent.getStringExtra("customerId").toString()
        planRecordId = intent.getStringExtra("planRecordId").toString()
        planState = intent.getStringExtra("planRecordState").toString()
        mechanicTel = intent.getStringExtra("MechanicTel").toString()
        mechanicName = intent.getStringExtra("MechanicName").toString()

        // generateReport is tested further down for both "" and "null", which covers an empty
        // extra and a missing one.
        generateReport=intent.getStringExtra("generateReport").toString()
        inspectionReport=intent.getStringExtra("inspectionReport").toString()

        this@InspectionDetailsActivityWangbing.findViewById<RelativeLayout>(R.id.back_layout)
            .setOnClickListener {
                finish()
            }

        // Four separate lists are used: inspection_xiang_recycler for the flat "巡检中" view, and
        // recycler_state_ok/no/wai for the three buckets built by quFenList.
        findViewById<RecyclerView>(R.id.inspection_xiang_recycler).layoutManager =
            LinearLayoutManager(this@InspectionDetailsActivityWangbing)

        findViewById<RecyclerView>(R.id.recycler_state_ok).layoutManager =
            LinearLayoutManager(this@InspectionDetailsActivityWangbing)

        findViewById<RecyclerView>(R.id.recycler_state_no).layoutManager =
            LinearLayoutManager(this@InspectionDetailsActivityWangbing)

        findViewById<RecyclerView>(R.id.recycler_state_wai).layoutManager =
            LinearLayoutManager(this@InspectionDetailsActivityWangbing)

        // Making each RecyclerView non-focusable stops it from taking focus when its data loads,
        // which could otherwise make an enclosing scroll container jump to it.
        findViewById<RecyclerView>(R.id.inspection_xiang_recycler).isFocusable = false
        findViewById<RecyclerView>(R.id.recycler_state_ok).isFocusable = false
        findViewById<RecyclerView>(R.id.recycler_state_no).isFocusable = false
        findViewById<RecyclerView>(R.id.recycler_state_wai).isFocusable = false

        findViewById<TextView>(R.id.company_name).text =
            intent.getStringExtra("customerName").toString()
        findViewById<TextView>(R.id.company_address).text =
            intent.getStringExtra("customerAddress").toString()
        findViewById<TextView>(R.id.company_fuzeren).text =
            intent.getStringExtra("customerChargeName").toString()
        findViewById<TextView>(R.id.company_phone).text =
            intent.getStringExtra("customerTel").toString()

        findViewById<TextView>(R.id.inspection_state).text = planState


        // Every state-dependent view is hidden first, so each branch below only has to turn on
        // what that state needs. A planState outside these branches leaves all of them hidden.
        hideView()

        // The "待巡检" branch does not load the device list here. That state shows the history card
        // and the start button instead, although onResume still requests the list.
        when (planState) {
            "待巡检" -> {
                findViewById<LCardView>(R.id.state_history).visibility = View.VISIBLE
                findViewById<Button>(R.id.inspection_btn).visibility = View.VISIBLE

                findViewById<TextView>(R.id.inspection_state)
                    .setTextColor(resources.getColor(R.color.lp_color_blank))
            }

            "巡检中" -> {
                findViewById<TextView>(R.id.inspection_state)
                    .setTextColor(resources.getColor(R.color.lp_main_color))

                initDeviceList()

            }

            "待维修", "待技工维修确认", "维修完成待用户确认" -> {
                findViewById<TextView>(R.id.inspection_state)
                    .setTextColor(resources.getColor(R.color.app_color_yellow))

                initDeviceList()
            }

            "待用户确认", "巡检完成", "待技工提交" -> {
                findViewById<TextView>(R.id.inspection_state)
                    .setTextColor(resources.getColor(R.color.lp_main_color))

                initDeviceList()
            }
        }


        // The last-inspection summary is requested whatever the state is. It fills the
        // state_history card, which only some states show at first.
        initHistoryLast()


        // For example, generateReport "" or "null" leaves both buttons visible, while any other
        // value hides them. Their click listeners are attached in either case.
        if(generateReport!=""&&generateReport!="null"){
            //有值 隐藏分割器和排序按钮
            findViewById<Button>(R.id.btnFenge).visibility=View.GONE
            findViewById<Button>(R.id.btnPaixu).visibility=View.GONE
        }else{
            findViewById<Button>(R.id.btnFenge).visibility=View.VISIBLE
            findViewById<Button>(R.id.btnPaixu).visibility=View.VISIBLE
        }
        findViewById<Button>(R.id.btnFenge).setOnClickListener {  fenge()   }
        findViewById<Button>(R.id.btnPaixu).setOnClickListener {  paixu()   }
        // InspectionHistoryActivity is given only the customerId, so it lists history for the
        // customer as a whole and not for this plan record.
        findViewById<RelativeLayout>(R.id.inspection_history_layout).setOnClickListener {
            val intent = Intent()
            intent.setClass(this@InspectionDetailsActivityWangbing, InspectionHistoryActivity::class.java)
            intent.putExtra("customerId", customerId)//客户id
            startActivity(intent)
        }

        // Toggles the history card between GONE and VISIBLE. A card in the INVISIBLE state is
        // treated as shown, so the next tap hides it.
        findViewById<RelativeLayout>(R.id.history_top_layout).setOnClickListener {
            if (findViewById<LCardView>(R.id.state_history).visibility == View.GONE) {
                findViewById<LCardView>(R.id.state_history).visibility = View.VISIBLE
            } else {
                findViewById<LCardView>(R.id.state_history).visibility = View.GONE
            }
        }

        findViewById<RelativeLayout>(R.id.scan_top_layout).setOnClickListener {

        }

        // A confirmation dialog is shown first, and only the "提交" action sends a request.
        findViewById<Button>(R.id.inspection_final_btn).setOnClickListener {
            showDialog("确认提交", null, "取消", {
            }, "提交", {
                // Records in "待技工维修确认" go to the repair-confirm endpoint, which sends only the id.
                // Every other state sends the inspection confirm with IsBeforePayment "否" and
                // skips the payment popup.
                if (planState == "待技工维修确认") {
                    mechanicRepairLeaderConfirm()
                } else {
                    mechanicLeaderConfirm("否")
                }
            })

        }
        // Starts the inspection for this record. The result is handled by
        // InspectionDetailsActivityWangbingStartObserver, which is given this activity.
        findViewById<Button>(R.id.inspection_btn).setOnClickListener {
            Log.i("info", "PlanRecordId= " )
            showProgress()
            // The body pairs the record Id with the logged-in user's id, read from MMKV under
            // "userid", as MechanicId.
            val json = JSONObject()
            json.put("Id", planRecordId)
            json.put("MechanicId", getStringMMKV("userid"))
            TecentNetworkApi.getService(HttpInterface::class.java)
                ?.startPlanRecord(
                    GetRequestBody.getBody(json.toString())
                )?.compose(TecentNetworkApi.getInstance().applySchedulers(
                    InspectionDetailsActivityWangbingStartObserver(this@InspectionDetailsActivityWangbing)))
        }

        //判断是否站长
        typeNumber = if (getStringMMKV("Station") == "StationManager") {
            "1"
        } else {
            "2"
        }


    }

    /**
     * Loads the plan's devices, may advance planState, and then hands the beans to
     * initAllListData, which draws the lists. On failure the progress dialog is closed and nothing
     * else changes.
     */
    fun initDeviceList() {
        showProgress()
        TecentNetworkApi.getService(HttpInterface::class.java)
            ?.getPlanEquipmentInfoList(planRecordId)?.compose(
                TecentNetworkApi.getInstance().applySchedulers(object :
                    BaseObserver<GetPlanEquipmentListBeans>() {
                    override fun onSuccess(beans: GetPlanEquipmentListBeans) {

                        // The progress dialog is closed before any state check, so it goes away
                        // even when the response holds no devices.
                        cancelProgress()

                        //判断巡检状态 是否是巡检完成
                        if (planState == "巡检中" && beans.response != null && beans.response.size > 0) {

                            //查看所有item state状态
                            var xunjianwancheng = 0

                            // Counts devices whose inspectState is exactly "巡检完成". A null state
                            // becomes the text "null" and is not counted.
                            for (na in beans.response) {
                                val da = na.inspectState.toString()
                                if (da == "巡检完成") {
                                    xunjianwancheng++
                                }
                            }
                            // Promotion needs every device finished. With 3 devices all "巡检完成", 3
                            // >= 3 sets planState to "待技工提交" and updates the label, so
                            // initAllListData then takes the bucket path and no longer shows the
                            // flat list. With 2 of 3 finished it stays "巡检中".
                            if (xunjianwancheng >= beans.response.size) {
                                planState = "待技工提交"
                                findViewById<TextView>(R.id.inspection_state).text = planState
                            }
                        }
                        if (planState == "待维修") {
                        }

                        // Reads planState only after the possible promotion above, so the lists
                        // always match the label.
                        initAllListData(beans)
                    }

                    override fun onFailure(e: Throwable) {
                        cancelProgress()
                        e.printStackTrace()
                    }

                }))

    }

    /**
     * Picks the list layout for the current planState. Only "巡检中" shows the flat list. Other
     * listed states split devices into buckets, and only "待技工提交", "巡检中" and "待技工维修确认" can show the
     * submit button, and only when typeNumber is "1".
     */
    fun initAllListData(beans: GetPlanEquipmentListBeans) {

        if (beans.response != null && beans.response.size > 0) {

            //判断巡检状态
            when (planState) {
                "待技工提交" -> {
                    // The flat list container is hidden here because quFenList fills the bucket
                    // containers, and a state change such as promotion on resume must not leave
                    // both showing.
                    findViewById<RelativeLayout>(R.id.state_alllist).visibility = View.GONE
                    quFenList(beans)
                    if (typeNumber == "1") {
                        findViewById<Button>(R.id.inspection_final_btn).visibility = View.VISIBLE
                    } else {
                        findViewById<Button>(R.id.inspection_final_btn).visibility = View.GONE
                    }
                }

                "巡检中" -> {
                    findViewById<RelativeLayout>(R.id.state_alllist).visibility = View.VISIBLE
                    listall(beans.response)
                    if (typeNumber == "1") {
                        findViewById<Button>(R.id.inspection_final_btn).visibility = View.VISIBLE
                    } else {
                        findViewById<Button>(R.id.inspection_final_btn).visibility = View.GONE
                    }
                }


                "维修完成待用户确认" -> {
                    // This state and the three below it never change the submit button. It stays
                    // as hideView or an earlier pass left it.
                    findViewById<RelativeLayout>(R.id.state_alllist).visibility = View.GONE
                    quFenList(beans)
                }

                "待技工维修确认" -> {
                    findViewById<RelativeLayout>(R.id.state_alllist).visibility = View.GONE
                    quFenList(beans)
                    if (typeNumber == "1") {
                        findViewById<Button>(R.id.inspection_final_btn).visibility = View.VISIBLE
                    } else {
                        findViewById<Button>(R.id.inspection_final_btn).visibility = View.GONE
                    }
                }

                "待用户确认" -> {
                    findViewById<RelativeLayout>(R.id.state_alllist).visibility = View.GONE
                    quFenList(beans)
                }

                "巡检完成" -> {
                    findViewById<RelativeLayout>(R.id.state_alllist).visibility = View.GONE
                    quFenList(beans)
                }

                "待维修" -> {
                    findViewById<RelativeLayout>(R.id.state_alllist).visibility = View.GONE
                    quFenList(beans)
                }
            }

        } else {
            // An empty or null response hides every list container and the submit button, whatever
            // the state is.
            findViewById<RelativeLayout>(R.id.state_alllist).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.state_ok_oklist_layout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.state_ok_nolist_layout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.state_ok_wailist_layout).visibility = View.GONE
            findViewById<Button>(R.id.inspection_final_btn).visibility = View.GONE
        }

    }

    /**
     * Sorts the devices with Paixu.sortAsc and splits them into the ok, no and wai buckets. It
     * shows each bucket's container only when that bucket is non-empty, and totals repair prices
     * for the wai bucket.
     */
    fun quFenList(beans: GetPlanEquipmentListBeans) {

        val stateOkList = ArrayList<ResponseDTO>()

        val stateNoList = ArrayList<ResponseDTO>()

        val stateWaiList = ArrayList<ResponseDTO>()

        var numberMan = 0

        // Sorting first fixes the order within each bucket, since the loop below appends items in
        // sorted order.
        val newList = Paixu.sortAsc(beans.response)

        for (i in newList) {
            // Bucket rules: "待支付" goes to wai; "待维修" goes to no; "维修完成" and "待技工维修确认" go to ok;
            // "巡检完成" is split by equipmentState. Example: inspectState "巡检完成" with "异常稍后修复" lands
            // in no, and with "异常不修复" in wai. Any other pair falls into no bucket and is not
            // shown.
            when (i.inspectState) {
                "待支付" ->
                {
                    stateWaiList.add(i)
                }
                "待维修" ->
                {
                    stateNoList.add(i)
                }
                "巡检完成" ->
                    when (i.equipmentState) {
                        "正常" -> {
                            stateOkList.add(i)
                        }
                        "异常已修复" -> {
                            stateOkList.add(i)
                        }
                        "异常不修复" -> {
                            stateWaiList.add(i)
                        }
                        "异常待修复" -> {
                            stateWaiList.add(i)
                        }
                        "异常稍后修复" -> {
                            stateNoList.add(i)
                        }
                    }
                "维修完成" ->
                {
                    stateOkList.add(i)
                }
                "待技工维修确认" ->
                {
                    stateOkList.add(i)
                }
            }
        }


        // A bucket's adapter is only replaced when it has items. An empty bucket just hides its
        // container, so the old adapter stays on the hidden list.
        if (stateOkList.size > 0) {
            findViewById<RelativeLayout>(R.id.state_ok_oklist_layout).visibility = View.VISIBLE

            recyclerStateOKDataChange(stateOkList)
        } else {
            findViewById<RelativeLayout>(R.id.state_ok_oklist_layout).visibility = View.GONE
        }

        if (stateNoList.size > 0) {
            findViewById<RelativeLayout>(R.id.state_ok_nolist_layout).visibility = View.VISIBLE

            recyclerStateNoDataChange(stateNoList)
        } else {
            findViewById<RelativeLayout>(R.id.state_ok_nolist_layout).visibility = View.GONE
        }

        if (stateWaiList.size > 0) {
            findViewById<RelativeLayout>(R.id.state_ok_wailist_layout).visibility = View.VISIBLE

            // Sums repairPrice over the submit records of every wai item whose planState is
            // "异常待支付" or "待维修". For example, records priced 100 and 50 in those states give 150.
            // Records in other states add nothing.
            for (i in stateWaiList) {
                for (j in i.planSubmitRecord) {
                    if (j.planState == "异常待支付" || j.planState == "待维修") {
                        numberMan += j.repairPrice
                    }
                }
            }

            // numberMan starts at 0 on each call, so the shown total is rebuilt from scratch and
            // never builds up across reloads.
            findViewById<TextView>(R.id.wai_money_text).text = numberMan.toString()

            recyclerStateWaiDataChange(stateWaiList)
        } else {
            findViewById<RelativeLayout>(R.id.state_ok_wailist_layout).visibility = View.GONE
        }

    }

    /**
     * Used only in the "巡检中" state. All devices go into one list, in the same sorted order that
     * quFenList uses.
     */
    fun listall(list: List<ResponseDTO>) {

        val newlist = Paixu.sortAsc(list)

        findViewById<RecyclerView>(R.id.inspection_xiang_recycler).adapter = InspectionDetailsActivityWangbingListAllAdapter(
            this@InspectionDetailsActivityWangbing,
            newlist
        )

    }

    /**
     * Styles a status badge from an item's two states. Example: "巡检完成" with "异常不修复" gives the
     * light-yellow shape with text "巡检完成-不修复". For pairs not listed, such as "巡检完成" with an
     * unknown equipmentState, the view keeps whatever background, color and text it already had.
     */
    fun setTextViewData(inspectState: String, equipmentState: String, textview: TextView) {
        if (inspectState == "待巡检") {
            textview.setBackgroundResource(R.drawable.shape_huilan_25dp)
            textview.setTextColor(resources.getColor(R.color.lp_color_hui))
            textview.text = inspectState

        } else if (inspectState == "巡检中") {
            textview.setBackgroundResource(R.drawable.shape_lan_25bg)
            textview.setTextColor(resources.getColor(R.color.white))
            textview.text = inspectState

        } else if (inspectState == "巡检完成") {
            // Each equipmentState gets its own label, but "正常" and "异常已修复" share the dark-grey
            // shape, and "异常不修复" and "异常待修复" share the light-yellow one.
            when (equipmentState) {
                "异常稍后修复"
                -> {
                    textview.setBackgroundResource(R.drawable.shape_qianfen_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.text = "巡检完成-稍后修复"

                }
                "正常" -> {
                    textview.setBackgroundResource(R.drawable.shape_shenhui_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.text = "巡检完成-正常"

                }
                "异常不修复" -> {
                    textview.setBackgroundResource(R.drawable.shape_qianhuang_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.text = "巡检完成-不修复"

                }
                "异常已修复" -> {
                    textview.setBackgroundResource(R.drawable.shape_shenhui_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.text = "巡检完成-已修复"

                }
                "异常待修复" -> {
                    textview.setBackgroundResource(R.drawable.shape_qianhuang_25dp)
                    textview.setTextColor(resources.getColor(R.color.white))
                    textview.text = "巡检完成-待修复"

                }
            }

        } else if (inspectState == "待支付" || inspectState == "待维修") {
            textview.setBackgroundResource(R.drawable.shape_qianfen_25dp)
            textview.setTextColor(resources.getColor(R.color.white))
            textview.text = inspectState

        } else if (inspectState == "维修完成") {

            // For "维修完成" only these two equipment states restyle the badge. Any other leaves it
            // unchanged.
            if (equipmentState == "异常已修复") {
                textview.setBackgroundResource(R.drawable.shape_shenhui_25dp)
                textview.setTextColor(resources.getColor(R.color.white))
                textview.text = "维修完成-已修复"

            } else if (equipmentState == "异常不修复") {
                textview.setBackgroundResource(R.drawable.shape_qianhuang_25dp)
                textview.setTextColor(resources.getColor(R.color.white))
                textview.text = "维修完成-不修复"

            }
        }

    }


    /***
     * 正常Item点击
     * **/

    private fun recyclerStateOKDataChange(list: ArrayList<ResponseDTO>) {

        findViewById<RecyclerView>(R.id.recycler_state_ok).adapter = InspectionDetailsActivityWangbingStateOKAdapter(
            this@InspectionDetailsActivityWangbing,
            list
        )

    }

    /**
     * Routes a tapped device to a form screen based on planState. Items of type "末端设备" never open
     * anything, and the states "维修完成待用户确认" and "待技工维修确认", as well as any state not listed, ignore
     * the tap.
     */
    fun itemRecycClickToNextAway(data: ResponseDTO) {

        // equipmentTypeName is compared through toString(), so a null type becomes "null" and goes
        // on to the state checks.
        if (data.equipmentTypeName.toString() == "末端设备") {
            return
        }

        when (planState) {
            "巡检完成" -> {
                // The first three states share one rule. A screen opens only if the device has at
                // least one submit record and the first record has no repairStartTime, either null
                // or the text "null". Otherwise the tap does nothing.
                if (data.planSubmitRecord != null && data.planSubmitRecord.size > 0) {
                    // Only planSubmitRecord[0] is checked, so a repair time on any later record
                    // has no effect on the choice.
                    if (data.planSubmitRecord[0].repairStartTime == null || data.planSubmitRecord[0].repairStartTime.toString() == "null") {
                        val intent =
                            Intent(this,DeviceFormResultActivityWangbing::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("data", data)
                        intent.putExtras(bundle)
                        intent.putExtra("fromtype", "巡检完成")
                        intent.putExtra("mechanicName", mechanicName)
                        startActivity(intent)
                    }
                }
            }
            "待维修" -> {
                if (data.planSubmitRecord != null && data.planSubmitRecord.size > 0) {
                    if (data.planSubmitRecord[0].repairStartTime == null || data.planSubmitRecord[0].repairStartTime.toString() == "null") {
                        val intent =
                            Intent(this, DeviceFormResultActivityWangbing::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("data", data)
                        intent.putExtras(bundle)
                        intent.putExtra("fromtype", "待维修")
                        intent.putExtra("mechanicName", mechanicName)
                        startActivity(intent)
                    }
                }
            }

            "维修完成待用户确认" -> {

            }

            "待用户确认" -> {
                if (data.planSubmitRecord != null && data.planSubmitRecord.size > 0) {
                    if (data.planSubmitRecord[0].repairStartTime == null || data.planSubmitRecord[0].repairStartTime.toString() == "null") {
                        val intent =
                            Intent(this, DeviceFormResultActivityWangbing::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("data", data)
                        intent.putExtras(bundle)
                        intent.putExtra("fromtype", "待用户确认")
                        intent.putExtra("mechanicName", mechanicName)
                        startActivity(intent)
                    }
                }
            }

            "待技工维修确认" -> {

            }

            "待技工提交" -> {
                //巡检完成且异常不修复的设备 跳DeviceFormNoOperationActivity
                if (data.inspectState.toString() == "巡检完成" && data.equipmentState.toString() == "异常不修复") {
                    // In "待技工提交", finished devices marked "异常不修复" open the no-operation form with
                    // fromtype "巡检完成". Every other device opens DeviceFormResultActivity with
                    // fromtype "稍后维修", with no check on its submit records.
                    val intent =
                        Intent(this, DeviceFormNoOperationActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("data", data)
                    intent.putExtras(bundle)
                    intent.putExtra("fromtype", "巡检完成")
                    intent.putExtra("mechanicName", mechanicName)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, DeviceFormResultActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("data", data)
                    intent.putExtras(bundle)
                    intent.putExtra("fromtype", "稍后维修")
                    intent.putExtra("mechanicName", mechanicName)
                    startActivity(intent)
                }
            }
        }
    }

    /***
     * 异常Item点击
     * **/
    fun recyclerStateNoDataChange(list: ArrayList<ResponseDTO>) {

        findViewById<RecyclerView>(R.id.recycler_state_no).adapter = InspectionDetailsActivityWangbingStateNoAdapter(
            this@InspectionDetailsActivityWangbing,
            list
        )

    }


    /***
     * 异常与待支付Item点击
     * **/
    fun recyclerStateWaiDataChange(list: ArrayList<ResponseDTO>) {

        findViewById<RecyclerView>(R.id.recycler_state_wai).adapter = InspectionDetailsActivityWangbingStateWaiAdapter(
            this@InspectionDetailsActivityWangbing,
            list
        )

    }


    //隐藏view
    private fun hideView() {
        // hideView sets the same seven views that the state branches and initAllListData later set
        // again.
        findViewById<LCardView>(R.id.state_history).visibility = View.GONE

        findViewById<Button>(R.id.inspection_btn).visibility = View.GONE

        findViewById<RelativeLayout>(R.id.state_alllist).visibility = View.GONE

        findViewById<RelativeLayout>(R.id.state_ok_oklist_layout).visibility = View.GONE

        findViewById<RelativeLayout>(R.id.state_ok_nolist_layout).visibility = View.GONE

        findViewById<RelativeLayout>(R.id.state_ok_wailist_layout).visibility = View.GONE

        findViewById<Button>(R.id.inspection_final_btn).visibility = View.GONE
    }

    /***
     * 拉取上次巡检情况
     * **/
    private fun initHistoryLast() {
        // Fills the history card from the customer's most recent record. A null response leaves
        // the card's texts as they were, and a failure is only printed, with no progress dialog
        // used.
        TecentNetworkApi.getService(HttpInterface::class.java)
            ?.getCustomerHistoryLast(customerId)?.compose(
                TecentNetworkApi.getInstance().applySchedulers(object :
                    BaseObserver<GetCustomerHistoryLastBeans>() {
                    override fun onSuccess(beans: GetCustomerHistoryLastBeans) {

                        if (beans.response == null) {

                        } else {
                            findViewById<TextView>(R.id.xjy_mechanic_name).text =
                                "负责人:" + beans.response.mechanicName + " " + beans.response.mechanicTel
                            // The completed count is totalEquipment minus incompleteCount. For
                            // example, 10 total and 3 incomplete shows "已完成7". If that expression
                            // throws, the fallback shows the total as the completed count.
                            try {
                                findViewById<TextView>(R.id.xjy_mechanic_total_equipment).text =
                                    "巡检设备:总数量" + beans.response.totalEquipment.toString() + " 已完成" + (beans.response.totalEquipment - beans.response.incompleteCount)

                            } catch (e: Exception) {
                                findViewById<TextView>(R.id.xjy_mechanic_total_equipment).text =
                                    "巡检设备:总数量" + beans.response.totalEquipment + " 已完成" + beans.response.totalEquipment
                            }
                            findViewById<TextView>(R.id.xjy_mechanic_state).text =
                                "巡检结果:" + beans.response.state
                            findViewById<TextView>(R.id.xjy_mechanic_endtime).text =
                                "巡检结束时间:" + beans.response.actualEndTime
                            findViewById<TextView>(R.id.xjy_mechanic_userconfirm).text =
                                "用户是否确认:" + beans.response.userConfirm
                        }

                    }

                    override fun onFailure(e: Throwable) {
                        e.printStackTrace()
                    }

                }))
    }

    /**
     * These view fields are looked up only when the popup is first built. Later calls to popFnMenu
     * keep using them.
     */
    var close_layout: View? = null
    var white_layout: RelativeLayout? = null
    var state_ok: TextView? = null
    var popLayout1: RelativeLayout? = null
    var popLayout2: RelativeLayout? = null
    var popLayout1View1: View? = null
    var popLayout1View2: View? = null

    /**
     * popFnWindow is created lazily and once, so its listeners and the views above refer only to
     * the first inflated layout.
     */
    private var popFnWindow: PopupWindow? = null

    /**
     * payType is shared between the popup's option listeners and the confirm click. Only "是" or
     * "否" let the confirm button submit.
     */
    var payType="-1"//-1 未指定   是:预支付    否:不是预支付
    /**
     * Shows a full-screen popup for choosing whether payment comes first, then submits the
     * inspection confirm with that choice.
     */
    fun popFnMenu() {
        // A new layout is inflated on each call, but it is only used on the first one. Once
        // popFnWindow exists, the new view is thrown away and the saved window is shown.
        val customView: View = layoutInflater.inflate(
            R.layout.inspection_ispayway_pop_layout,
            null,
            false
        )
        if (popFnWindow == null) {

            close_layout = customView.findViewById(R.id.close_layout)
            white_layout = customView.findViewById(R.id.white_layout)
            state_ok = customView.findViewById(R.id.state_ok)
            popLayout1 = customView.findViewById(R.id.pop_layout1)
            popLayout2 = customView.findViewById(R.id.pop_layout2)

            popLayout1View1 = customView.findViewById(R.id.pop_layout1_view1)
            popLayout1View2 = customView.findViewById(R.id.pop_layout1_view2)


            // Each option sets payType and flips the two icons, so one row always shows as
            // selected once either has been tapped.
            popLayout1?.setOnClickListener {
                payType = "是"
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout2?.setOnClickListener {
                payType = "否"
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
            }




            // The empty listener makes taps on the white content area count as handled, so they
            // don't fall through to the popup's background.
            white_layout?.setOnClickListener {

            }
            state_ok?.setOnClickListener {

                // Submission is blocked until an option has been picked. "-1" is the value payType
                // starts with.
                if (payType=="-1"){
                    showToast("请选择支付方式")
                    return@setOnClickListener
                }

                // The request runs alone. The icons are then cleared and the popup is closed right
                // away, without waiting for the server.
                mechanicLeaderConfirm(payType)

                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)

                closeFnMenu()
            }
            close_layout?.setOnClickListener {

                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)

                closeFnMenu()
            }

            // MATCH_PARENT in both directions makes the popup cover the screen, with a
            // near-transparent background.
            popFnWindow = PopupWindow(
                customView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // A background drawable has to be set for the outside-touch dismissal on the next
            // lines to take effect.
            popFnWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFnWindow!!.isOutsideTouchable = true
            popFnWindow!!.isFocusable = true
            // Sets the private PopupWindow field mLayoutInScreen through reflection so the popup
            // is laid out against the whole screen. If the field is missing, the exception is
            // printed and the popup still shows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val mLayoutInScreenFiled =
                        PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreenFiled.isAccessible = true
                    mLayoutInScreenFiled[popFnWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Anchored to the decor view at the bottom, raised 500 pixels.
        popFnWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
    }

    /**
     * Can be called at any time. Nothing happens if the popup was never built or is already
     * hidden.
     */
    fun closeFnMenu() {
        popFnWindow?.let { popFnWindow ->
            if (popFnWindow.isShowing) {
                popFnWindow.dismiss()
            }
        }
    }


    /**********************************************************接口******************************************************************/

    private fun mechanicLeaderConfirm(payType: String) {
        // Sends the inspection confirm for this record. It is used by the submit dialog with "否"
        // and by the popup with the chosen payType.
        showProgress()
        val json = JSONObject()
        json.put("id", planRecordId)
        json.put("MechanicConfirmUser", getStringMMKV("userid"))
        // IsBeforePayment takes the chosen value as it is, "是" or "否".
        json.put("IsBeforePayment", payType)
        TecentNetworkApi.getService(HttpInterface::class.java)
            ?.mechanicLeaderConfirm(
                GetRequestBody.getBody(json.toString())
            )?.compose(TecentNetworkApi.getInstance().applySchedulers(object :
                BaseObserver<NullBeans>() {
                override fun onSuccess(beans: NullBeans) {
                    // Only status 200 closes the screen. The server message is shown either way,
                    // and the progress dialog is always dismissed.
                    if (beans.status == 200) {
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

    /**
     * Confirms a finished repair for this record. Unlike mechanicLeaderConfirm, it sends only the
     * record id and no user or payment fields.
     */
    private fun mechanicRepairLeaderConfirm() {
        showProgress()
        val json = JSONObject()
        // Any response status other than 200 keeps the screen open and shows the server's message.
        json.put("id", planRecordId)

        TecentNetworkApi.getService(HttpInterface::class.java)
            ?.mechanicRepairLeaderConfirm(
                GetRequestBody.getBody(json.toString())
            )?.compose(TecentNetworkApi.getInstance().applySchedulers(object :
                BaseObserver<NullBeans>() {
                override fun onSuccess(beans: NullBeans) {
                    if (beans.status == 200) {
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

    /**
     * 分割
     */
    private fun fenge(){
        // Posts only the record Id. No progress dialog is shown and the device list is not
        // reloaded here, so any change appears after the next onResume reload.
        val json = JSONObject()
        json.put("Id", planRecordId)
        TecentNetworkApi.getService(HttpInterface::class.java)?.mechanicSplitEquipmentName(
            GetRequestBody.getBody(json.toString())
        )?.compose(TecentNetworkApi.getInstance().applySchedulers(object :
            BaseObserver<NullBeans>() {
            override fun onSuccess(beans: NullBeans) {
                // A 200 status shows the fixed "已操作" text. Otherwise the server's message is
                // shown. Network failures are only printed.
                showToast(if (beans.status == 200) "已操作" else beans.msg)
            }

            override fun onFailure(e: Throwable) {
                e.printStackTrace()
            }

        }))
    }

    /**
     * 排序
     */
    private fun paixu(){

        // Built the same way as fenge but sent to updateEquipmentList. The list is not refreshed
        // afterwards, so a new order shows only after the next reload.
        val json = JSONObject()
        json.put("Id", planRecordId)
        TecentNetworkApi.getService(HttpInterface::class.java)?.updateEquipmentList(
            GetRequestBody.getBody(json.toString())
        )?.compose(TecentNetworkApi.getInstance().applySchedulers(object :
            BaseObserver<NullBeans>() {
            override fun onSuccess(beans: NullBeans) {
                // Same response handling as fenge: "已操作" on status 200, the server message
                // otherwise, and failures only printed.
                showToast(if (beans.status == 200) "已操作" else beans.msg)
            }

            override fun onFailure(e: Throwable) {
                e.printStackTrace()
            }

        }))

    }

}
