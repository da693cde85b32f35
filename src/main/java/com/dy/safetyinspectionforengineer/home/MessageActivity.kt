/*
 * Screen that lists the current user's notices in a swipe-to-refresh RecyclerView and marks a
 * notice as read when it is tapped. onCreate wires up the views and then calls initData. initData
 * fetches the list for the user id stored in MMKV under "userid" and builds a new QuickAdapter
 * from each non-empty response. Tapping an unread row calls initChangeState. On status 200 that
 * call changes the item's noticeState in place and redraws the shared adapter without fetching
 * again. Both requests show the progress dialog and cancel it in their callbacks.
 */
package com.dy.safetyinspectionforengineer.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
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
import com.dy.safetyinspectionforengineer.home.beans.GetNoticeListBeans
import com.dy.safetyinspectionforengineer.home.beans.GetNoticeListBeans.ResponseDTO
import com.dy.safetyinspectionforengineer.home.beans.UpdateNoticeStateBeans
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface

class MessageActivity : BaseActivity() {
    /**
     * Replaced on each successful non-empty load. initChangeState redraws through it, so it must
     * be the adapter that holds the item being changed.
     */
    var adapter: QuickAdapter<ResponseDTO?>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        setStatusBarBackground(this, R.color.white)
        initView()
        initData()
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        findViewById<View>(R.id.back_layout).setOnClickListener(){
            finish()
        }
        // Pull-to-refresh reruns the whole fetch, and both callbacks of initData stop the spinner.
        findViewById<SwipeRefreshLayout>(R.id.message_swipeRefresh).setOnRefreshListener { initData()}
        findViewById<RecyclerView>(R.id.message_recycler).layoutManager = LinearLayoutManager(this)
    }

    /**
     * 获取数据
     */
    private fun initData() {
        showProgress()
        val service = TecentNetworkApi.getService(HttpInterface::class.java)

        service.getNoticeList(getStringMMKV("userid"))?.compose(
            TecentNetworkApi.getInstance()
                .applySchedulers(object : BaseObserver<GetNoticeListBeans?>() {
                    override fun onSuccess(beans: GetNoticeListBeans) {
                        cancelProgress()
                        findViewById<SwipeRefreshLayout>(R.id.message_swipeRefresh).isRefreshing=false
                        // A null or zero-size response sets the RecyclerView adapter to null,
                        // which clears rows from an earlier load. The adapter field still keeps
                        // its old object.
                        if (beans.response != null && beans.response!!.size > 0) {
                            adapter = object :
                                QuickAdapter<ResponseDTO?>(beans.response as MutableList<ResponseDTO?>?) {
                                override fun getLayoutId(viewType: Int): Int {
                                    return R.layout.item_message_recycler_layout
                                }

                                override fun convert(
                                    holder: VH?,
                                    data: ResponseDTO?,
                                    position: Int
                                ) {
                                    val time: TextView = holder!!.getView(R.id.time)
                                    val title: TextView = holder.getView(R.id.title)
                                    val content: TextView = holder.getView(R.id.content)
                                    val state: View = holder.getView(R.id.state)
                                    val item_layout: RelativeLayout =
                                        holder.getView(R.id.item_layout)
                                    // Kotlin's toString on a null receiver yields the text "null",
                                    // so a missing item or field shows that word instead of
                                    // staying blank.
                                    time.text = data?.createTime.toString()
                                    title.text = data?.title.toString()
                                    content.text = data?.noticeExplain.toString()
                                    // The unread dot is shown only when noticeState exactly equals
                                    // this string. Any other value, including null, hides the dot.
                                    if (data?.noticeState.toString() == "未读") {
                                        state.visibility = View.VISIBLE
                                    } else {
                                        state.visibility = View.GONE
                                    }
                                    // Taps on rows that are already read do nothing. Only rows
                                    // still in the unread state send the update request.
                                    item_layout.setOnClickListener() {
                                        if (data?.noticeState.toString() == "未读") {
                                            initChangeState(data?.id.toString(), data)
                                        }
                                    }
                                }
                            }
                            findViewById<RecyclerView>(R.id.message_recycler).adapter = adapter
                        } else {
                            findViewById<RecyclerView>(R.id.message_recycler).adapter = null
                        }
                    }

                    override fun onFailure(e: Throwable) {
                        e.printStackTrace()
                        cancelProgress()
                        findViewById<SwipeRefreshLayout>(R.id.message_swipeRefresh).isRefreshing=false
                    }
                })
        )
    }

    /**
     * 改变状态
     * @param clickid 消息 id
     */
    fun initChangeState(clickid: String, data: ResponseDTO? = null) {
        showProgress()
        val service = TecentNetworkApi.getService(HttpInterface::class.java)

        service.updateNoticeState(clickid)?.compose(
            TecentNetworkApi.getInstance()
                .applySchedulers(object : BaseObserver<UpdateNoticeStateBeans?>() {
                    override fun onSuccess(beans: UpdateNoticeStateBeans) {
                        cancelProgress()
                        // A missing status, or any status other than 200, shows the server message
                        // and leaves the item unchanged.
                        if (beans.status == null || beans.status != 200) {
                            showToast(beans.msg.toString())

                        } else {
                            // Changing the item in place and then calling notifyDataSetChanged
                            // hides the row's dot. Later taps on that row are then ignored.
                            data?.noticeState = "已读"
                            if (this@MessageActivity.adapter != null) {
                                adapter!!.notifyDataSetChanged()
                            }
                            showToast("已读")

                        }
                    }


                    // On failure the item keeps its unread state, so tapping the row again resends
                    // the request.
                    override fun onFailure(e: Throwable) {
                        e.printStackTrace()
                        cancelProgress()


                    }
                })
        )
    }
    /**
     * Main-looper handler that stops the refresh spinner when it receives a message whose what
     * equals 1.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                findViewById<SwipeRefreshLayout>(R.id.message_swipeRefresh).isRefreshing=false
            }
        }
    }
}
