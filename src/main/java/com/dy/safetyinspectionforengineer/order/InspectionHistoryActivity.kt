/*
 * Shows one customer's inspection history as a list with pull-to-refresh. onCreate sets the
 * layout, then initView reads customerId from the launching intent and wires up refresh, back and
 * the list layout. initData then fetches that customer's history through the network service. On a
 * non-empty result it installs an adapter whose rows open a details screen for the tapped record.
 * The refresh spinner is cleared by a delayed handler message rather than by the request
 * finishing.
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
import com.dy.safetyinspectionforengineer.order.beans.GetCustomerHistoryBeans

import kotlinx.android.synthetic.main.activity_inspection_history.*

/**
 * 巡检历史
 */
class InspectionHistoryActivity : BaseActivity() {

    // Shared by initView, which sets it, and initData, which sends it; it stays empty until
    // initView runs.
    var customerId: String=""

    // Bound to the main looper so the spinner can be changed from here; message 1 is the only case
    // handled.
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    history_swipeRefresh.isRefreshing = false
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspection_history)
        setStatusBarBackground(this, R.color.lp_main_color)
        // Order matters: initData reads customerId, which initView fills in.
        initView()
        initData()
    }

    private fun initView() {
        customerId = intent.getStringExtra("customerId").toString()
        history_swipeRefresh.setOnRefreshListener {
            initData()
            // The spinner stops one second later whether or not the request has returned, so a
            // slower request can still be loading after it hides.
            mHandler.sendEmptyMessageDelayed(1,1000)
        }
        back_layout.setOnClickListener {
            finish()
        }
        history_recycler.layoutManager= LinearLayoutManager(this)
    }

    private fun initData() {
        showProgress()
        // The safe call skips the request and the whole observer when the service returns null.
        TecentNetworkApi.getService(HttpInterface::class.java).getCustomerHistory(customerId)?.compose(
            TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<GetCustomerHistoryBeans>() {
                override fun onSuccess(beans: GetCustomerHistoryBeans) {
                    cancelProgress()
                    // A null or empty response changes nothing, so any adapter set by an earlier
                    // load stays on screen.
                    if (beans.response!=null && beans.response.size>0){
                        history_recycler.adapter=object :QuickAdapter<GetCustomerHistoryBeans.ResponseDTO>(beans.response){
                            override fun convert(
                                holder: VH?,
                                data: GetCustomerHistoryBeans.ResponseDTO?,
                                position: Int
                            ) {
                                val item_layout = holder?.getView(R.id.item_layout) as RelativeLayout
                                val item_planName = holder.getView(R.id.item_planName) as TextView
                                val item_state = holder.getView(R.id.item_state) as TextView
                                val item_enginner = holder.getView(R.id.item_enginner) as TextView
                                val item_time = holder.getView(R.id.item_time) as TextView
                                item_planName.setText(data?.planName)
                                item_state.setText(data?.state)
                                item_enginner.setText(data?.actualStartTime+" - "+data?.actualEndTime)
                                item_time.setText(data?.actualStartTime+" - "+data?.actualEndTime)
                                // Each row's listener captures that row's record and passes it as
                                // a Serializable under "data" to the details screen.
                                item_layout.setOnClickListener {
                                    var intent = Intent(this@InspectionHistoryActivity,InspectionHistoryDetailsActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putSerializable("data",data)
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                }
                            }

                            override fun getLayoutId(viewType: Int): Int {
                                return R.layout.item_history_recycler_layout;
                            }
                        }
                    }

                }

                // Hides the progress indicator and shows a failure toast; the list from any
                // earlier load is left as it was.
                override fun onFailure(e: Throwable) {
                    cancelProgress()
                    showToast("加载失败")
                    e.printStackTrace()
                }
            })
        )
    }
}
