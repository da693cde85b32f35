/*
 * Shows the inspection and repair history of one piece of equipment. It reads equipmentId from the
 * launching intent, requests the history list through HttpInterface, and binds each entry into the
 * recycler with a QuickAdapter. Tapping a row opens DeviceFormNoOperationActivity with that row's
 * ids. Pull-to-refresh reruns the request, and a main-looper handler hides the refresh spinner
 * after one second.
 */
package com.dy.safetyinspectionforengineer.order

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.GetEquipmentHistoryListBeans
import kotlinx.android.synthetic.main.activity_device_history.*

class DeviceHistoryActivity : BaseActivity() {

    // Stays empty until initView copies the intent extra; initData sends it as the request
    // parameter.
    var equipmentId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_history)
        setStatusBarBackground(this, R.color.lp_main_color)

        // initView must run before initData so that equipmentId is set before the first request
        // uses it.
        initView()
        initData()

    }

    private fun initView() {
        devicehistory_swipeRefresh.setOnRefreshListener {
            initData()
            // The spinner is cleared by message 1 after a fixed 1000 ms delay, not when the
            // response arrives.
            mHandler.sendEmptyMessageDelayed(1, 1000)
        }
        // The string template turns a missing extra into the text "null" rather than a Kotlin
        // null.
        equipmentId = "${intent.getStringExtra("equipmentId")}"

        back_layout.setOnClickListener {
            finish()
        }

        devicehistory_recycler.layoutManager = LinearLayoutManager(this)

    }


    private fun initData() {
        showProgress()
        //这里添加网络请求的逻辑
        var http_api = TecentNetworkApi.getService(HttpInterface::class.java)
        var historyObservable = http_api.getEquipmentHistoryList(equipmentId)
        // When the service returns no observable, no request is sent.
        if (historyObservable != null) {
            historyObservable.compose(TecentNetworkApi.getInstance().applySchedulers(object :
                BaseObserver<GetEquipmentHistoryListBeans>() {
                override fun onSuccess(beans: GetEquipmentHistoryListBeans) {
                    cancelProgress()
                    // A null or empty response leaves the previous adapter in place, so the list
                    // shown before is kept.
                    if (beans.response != null && beans.response!!.size > 0) {
                        // Each successful, non-empty load builds a new adapter that replaces the
                        // old one.
                        devicehistory_recycler.adapter = object : QuickAdapter<GetEquipmentHistoryListBeans.ResponseDTO>(beans.response!!) {
                            override fun getLayoutId(viewType: Int): Int {
                                return R.layout.item_history_recycler_layout
                            }

                            override fun convert(
                                holder: QuickAdapter.VH,
                                data: GetEquipmentHistoryListBeans.ResponseDTO?,
                                position: Int
                            ) {
                                var item_layout = holder.getView<RelativeLayout>(R.id.item_layout)
                                var item_title = holder.getView<TextView>(R.id.item_title)
                                var item_status = holder.getView<TextView>(R.id.item_status)
                                var item_enginner = holder.getView<TextView>(R.id.item_enginner)
                                var item_time = holder.getView<TextView>(R.id.item_time)
                                item_title.text = data?.equipmentName
                                // Null fields reach setTextViewData as the text "null", which
                                // matches none of its cases.
                                setTextViewData("${data?.inspectState}", "${data?.equipmentState}", item_status)
                                item_enginner.text = data?.planUserName
                                // For example, start "A" and end "B" give "A - B"; a null part
                                // shows as "null".
                                item_time.text = "${data?.planStartTime} - ${data?.planEndTime}"

                                item_layout.setOnClickListener {
                                    //点击了

                                    val intent = Intent(this@DeviceHistoryActivity, DeviceFormNoOperationActivity::class.java)
                                    var bundle = Bundle()
                                    // The "data" extra is null; the target screen gets the record
                                    // only through the id extras below.
                                    bundle.putSerializable("data", null)
                                    intent.putExtras(bundle)
                                    intent.putExtra("fromtype", "DeviceHistoryActivity")
                                    // Both ids are sent as strings, so a missing value arrives as
                                    // "null".
                                    intent.putExtra("EquipmentId", "${data?.equipmentId}")
                                    intent.putExtra("PEquipmentRecordId", "${data?.pEquipmentRecordId}")

                                    startActivity(intent)
                                }
                            }
                        }


                    }
                }

                // On failure the progress is hidden and a toast is shown; the list is left
                // unchanged.
                override fun onFailure(e: Throwable) {
                    cancelProgress()
                    showToast("加载失败")
                    e.printStackTrace()
                }
            }))
        }
    }

    /**
     * 巡检状态
     * 待巡检 or 巡检中 or 待支付 直接写
     * 巡检完成 需要看 设备的状态
     * 1、正常 2、异常待修复 3、异常不修复 4、异常已修复 5、异常稍后修复
     * 维修状态
     * 待维修 or 可以直接写出来
     * 维修完成 也需要需要看设备的状态
     * 1、异常不修复 2、异常已修复
     */
    fun setTextViewData(inspectState: String, equipmentState: String, textview: TextView) {
        // The colour is set before branching, so it applies even when no case matches and the text
        // is left as it was.
        textview.setTextColor(resources.getColor(R.color.lp_main_color))
        if (inspectState == "待巡检") {
            textview.text = inspectState
        } else if (inspectState == "巡检中") {
            textview.text = inspectState
        } else if (inspectState == "巡检完成") {//再看设备的状态
            when (equipmentState) {
                "异常稍后修复" -> {
                    textview.text = "巡检完成(稍后修复)"
                }
                "正常" -> {
                    textview.text = "巡检完成(正常)"
                }
                "异常不修复" -> {
                    textview.text = "巡检完成(不修复)"
                }
                "异常已修复" -> {
                    textview.text = "巡检完成(已修复)"
                }
                "异常待修复" -> {
                    textview.text = "巡检完成(待修复)"
                }

            }
        } else if (inspectState == "待支付"||inspectState == "待维修") {
            textview.text = inspectState

        }  else if (inspectState == "维修完成") {//再看设备的状态
            if (equipmentState=="异常已修复") {
                textview.text =  "维修完成(已修复)"
            }
            else if (equipmentState=="异常不修复") {
                textview.text =  "维修完成(不修复)"
            }
        }
    }


    // Bound to the main looper so handleMessage can change the swipe view; what 1 is the only
    // message it acts on.
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    devicehistory_swipeRefresh.isRefreshing = false
                }
            }
        }
    }
}
