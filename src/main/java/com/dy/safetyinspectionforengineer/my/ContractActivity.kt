/*
 * Lists the logged-in user's contracts. On creation and on every swipe refresh it requests the
 * contract list for the "userid" stored in MMKV and builds a fresh QuickAdapter over the response.
 * Both result callbacks post message 1 to a main-looper Handler, which stops the refresh spinner,
 * and cancel the progress shown when the request starts. Each row shows customer name, address, a
 * date range and contract state, and tapping a row opens ContractDetailsActivity with the contract
 * id as the "id" extra.
 */
package com.dy.safetyinspectionforengineer.my

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.my.beans.GetContractListByMechanicBeans
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface

class ContractActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract)
        setStatusBarBackground(this, R.color.lp_main_color)
        initView()
        initData()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            finish()
        }
        // A pull-to-refresh reruns the whole request, and the spinner stays visible until mHandler
        // receives message 1.
        findViewById<SwipeRefreshLayout>(R.id.contract_swipeRefresh).setOnRefreshListener {
            initData()
        }
        // The layout manager is set here, before initData can assign any adapter.
        findViewById<RecyclerView>(R.id.contract_recycler).layoutManager = LinearLayoutManager(this)
    }

    /**
     * Bound to the main looper, so the spinner is stopped on the UI thread whichever thread posts
     * the message; only what == 1 is acted on.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    findViewById<SwipeRefreshLayout>(R.id.contract_swipeRefresh).isRefreshing = false
                }

            }
        }
    }

    private fun initData() {
        showProgress()
        // The "userid" key is the one LoginActivity writes after a successful login.
        TecentNetworkApi.getService(HttpInterface::class.java)
            .getContractListByMechanic(getStringMMKV("userid"))
            ?.compose(TecentNetworkApi.getInstance()
                .applySchedulers(object : BaseObserver<GetContractListByMechanicBeans>() {
                    override fun onSuccess(beans: GetContractListByMechanicBeans) {
                        // Sent in both onSuccess and onFailure, so the refresh spinner is cleared
                        // whatever the outcome.
                        mHandler.sendEmptyMessage(1)
                        cancelProgress()
                        // Every load assigns a new adapter, so the list is replaced rather than
                        // appended to.
                        findViewById<RecyclerView>(R.id.contract_recycler).adapter =
                            object :
                                QuickAdapter<GetContractListByMechanicBeans.ResponseDTO>(
                                    beans.response
                                ) {
                                override fun getLayoutId(viewType: Int): Int {
                                    return R.layout.item_contract_recycler_layout
                                }

                                override fun convert(
                                    holder: VH?,
                                    data: GetContractListByMechanicBeans.ResponseDTO?,
                                    position: Int
                                ) {
                                    // The holder is force-unwrapped, so a null holder throws here.
                                    val item_layout =
                                        holder!!.getView(R.id.item_layout) as RelativeLayout
                                    val contract_company_name =
                                        holder.getView(R.id.contract_company_name) as TextView
                                    val contract_name = holder.getView(R.id.contract_name) as TextView
                                    val contract_time = holder.getView(R.id.contract_time) as TextView
                                    val contract_state =
                                        holder.getView(R.id.contract_state) as TextView

                                    contract_company_name.text = data?.customerName
                                    contract_name.text = data?.customerAddress
                                    try {
                                        // Only the part of the end time before the first space is
                                        // kept, so an end value "X Y" shows as "start - X"; a null
                                        // end time becomes the text "null".
                                        val temp_endDate = data?.signEndTime.toString()
                                            .split(" ")
                                        contract_time.text =
                                            "${data?.signStartTime} - ${temp_endDate[0]}"
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        contract_time.text =
                                            "${data?.signStartTime} - ${data?.signEndTime}"
                                    }
                                    contract_state.text = data?.contractState

                                    item_layout.setOnClickListener {
                                        // The id goes through a string template, so a null row
                                        // yields the extra "null".
                                        startActivity(Intent(this@ContractActivity, ContractDetailsActivity::class.java).putExtra("id","${data?.id}"))
                                    }
                                }

                            }
                    }

                    // On failure the adapter is left untouched, so any previously loaded list
                    // stays on screen.
                    override fun onFailure(e: Throwable) {
                        mHandler.sendEmptyMessage(1)
                        cancelProgress()
                        e.printStackTrace()
                    }

                }))
    }

}
