/*
 * Shows a filterable list of inspection plan records for the logged-in user, fetched from
 * `getPlanRecordsByMechanicLeader` when the stored `Station` value is `StationManager` and from
 * `getPlanRecordList` otherwise. `onCreateView`, swipe-to-refresh and the four state tabs call a
 * full load, which rebuilds the deduplicated list and creates a new adapter. `onResume` calls a
 * refresh, which keeps the adapter and updates the existing list in place when the record ids are
 * unchanged. Every request callback posts message 1 to `mHandler` after 750 ms to stop the refresh
 * spinner and the progress indicator. A separate search overlay filters the last raw response by
 * customer name.
 */
package com.dy.safetyinspectionforengineer.order.temp

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseFragment
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.GetPlanRecordsByMechanicLeaderBeans
import com.dy.safetyinspectionforengineer.order.beans.InspectionOrderListBeans

// 工单列表fragment
class InspectionOrderFragmentWangbing : BaseFragment() {

    /**
     * Set by `initView` to "1" for `StationManager` and "2" otherwise, and read by the swipe and
     * tab handlers to pick the endpoint; `onCreateView` and `onResume` check the stored `Station`
     * value directly instead.
     */
    var typeNumber = "-1"
    /**
     * Sent unchanged as the filter argument of both list requests; the "all" tab sets it back to
     * the empty string.
     */
    var typeName = "" // 类型名称： 待巡检 巡检中 巡检完成

    // 初始数据
    var allBeans: InspectionOrderListBeans? = null
    /**
     * Rows backing `alladapter`, unique by `planRecordId`; `initData2` changes this list's
     * contents and then notifies `alladapter`, which `initRecycler` built from this same list.
     */
    var allBeansResponseList: ArrayList<InspectionOrderListBeans.ResponseDTO> = ArrayList()
    /**
     * Scratch list rebuilt on every `initData2` response, holding the new response deduplicated by
     * `planRecordId`.
     */
    var tempAllBeansResponseList: ArrayList<InspectionOrderListBeans.ResponseDTO> = ArrayList()

    // 查询的数据
    var sousuotempAllBeansResponseList: ArrayList<InspectionOrderListBeans.ResponseDTO> = ArrayList()
    /**
     * Stays null until the first `initRecycler`, so a refresh that arrives earlier only updates
     * the list, because the notify calls use `?.`.
     */
    var alladapter: QuickAdapter<InspectionOrderListBeans.ResponseDTO>? = null

    // 初始数据 - 经理用
    var allBeansManager: GetPlanRecordsByMechanicLeaderBeans? = null
    /**
     * Manager counterpart of `allBeansResponseList`, unique by `planRecordId` and shown by
     * `alladapterManager`.
     */
    var allBeansResponseListManager: ArrayList<GetPlanRecordsByMechanicLeaderBeans.ResponseDTO> = ArrayList()
    /**
     * Scratch list rebuilt on every `initDataManager2` response.
     */
    var tempAllBeansResponseListManager: ArrayList<GetPlanRecordsByMechanicLeaderBeans.ResponseDTO> = ArrayList()

    // 查询的数据
    var sousuotempAllBeansResponseListManager: ArrayList<GetPlanRecordsByMechanicLeaderBeans.ResponseDTO> = ArrayList()
    /**
     * Stays null until the first `initRecyclerManager`.
     */
    var alladapterManager: QuickAdapter<GetPlanRecordsByMechanicLeaderBeans.ResponseDTO>? = null

    /**
     * Starts the full load before the layout is inflated, so the response is handled later in a
     * callback that must first check that `view` exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (getStringMMKV("Station") == "StationManager") {
            initDataManager()
        } else {
            initData()
        }
        Log.i("info", "InspectionOrderFragment--onCreateView")
        return inflater.inflate(R.layout.fragment_inspection, container, false)
    }

    /**
     * Refreshes rather than reloading, so an unchanged set of records keeps the current adapter
     * and only has its row fields rewritten.
     */
    override fun onResume() {
        super.onResume()
        Log.i("info", "InspectionOrderFragment--onResume")
        if (getStringMMKV("Station") == "StationManager") {
            initDataManager2()
        } else {
            initData2()
        }
    }

    // 查询-经理用
    private fun initDataManager() {
        // Ended by `cancelProgress` in `mHandler` when message 1 arrives.
        showProgress()
        val apiService = TecentNetworkApi.getService(HttpInterface::class.java).getPlanRecordsByMechanicLeader(
            getStringMMKV("userid"), typeName
        )
        apiService?.compose(TecentNetworkApi.getInstance().applySchedulers(object :
            BaseObserver<GetPlanRecordsByMechanicLeaderBeans>() {
            override fun onSuccess(t: GetPlanRecordsByMechanicLeaderBeans) {
                // Posted before the `view` check, so the spinner and progress indicator are
                // scheduled to be cleared on every success, even when the response is otherwise
                // dropped.
                mHandler.sendEmptyMessageDelayed(1, 750)
                // Drops the response while the fragment has no view, since everything below looks
                // up views through `requireView`.
                view ?: return
                // A null or empty response shows `empty_layout`; the list is still rebuilt, and in
                // that case it ends up empty.
                if (t.response != null && t.response.size > 0) {
                    requireView().findViewById<RelativeLayout>(R.id.empty_layout).visibility = View.GONE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.empty_layout).visibility = View.VISIBLE
                }
                allBeansManager = t
                // Discards the previous list and adapter and builds new ones from
                // `allBeansManager`.
                initRecyclerManager()
            }

            // Failures only clear the progress and log the error, so the list keeps its previous
            // contents.
            override fun onFailure(e: Throwable) {
                mHandler.sendEmptyMessageDelayed(1, 750)
                e.printStackTrace()
            }

        }))
    }

    // 查询-经理用
    private fun initDataManager2() {
        // Same request as `initDataManager`, but the result is merged into the current list rather
        // than replacing the adapter.
        showProgress()
        val apiService = TecentNetworkApi.getService(HttpInterface::class.java).getPlanRecordsByMechanicLeader(
            getStringMMKV("userid"), typeName
        )
        apiService?.compose(TecentNetworkApi.getInstance().applySchedulers(object :
            BaseObserver<GetPlanRecordsByMechanicLeaderBeans>() {
            override fun onSuccess(t: GetPlanRecordsByMechanicLeaderBeans) {
                mHandler.sendEmptyMessageDelayed(1, 750)
                // `allBeansManager` also feeds the search, so the search always works on the
                // latest raw response.
                allBeansManager = t
                tempAllBeansResponseListManager = ArrayList()
                // Keeps the first row for each `planRecordId` in server order. For example, ids 5,
                // 7, 5, 9 become 5, 7, 9; a null response becomes an empty list.
                for (i in allBeansManager!!.response.orEmpty()) {
                    if (tempAllBeansResponseListManager.size <= 0) {
                        tempAllBeansResponseListManager.add(i)
                    } else {
                        var flag = false
                        for (j in tempAllBeansResponseListManager) {
                            if (j.planRecordId == i.planRecordId) {
                                flag = true
                            }
                        }
                        if (!flag) {
                            tempAllBeansResponseListManager.add(i)
                        }
                    }
                }
                // Kotlin list equality compares the ids in order and by count, so a reordered,
                // added or removed record takes the replace branch. For example, current ids 5, 7,
                // 9 against new ids 5, 7, 9 update in place, while 5, 9 against 5, 7, 9 replaces
                // the list.
                if (allBeansResponseListManager.map { it.planRecordId } == tempAllBeansResponseListManager.map { it.planRecordId }) {
                    for (i in allBeansResponseListManager) {
                        for (j in tempAllBeansResponseListManager) {
                            if (i.planRecordId == j.planRecordId) {
                                // 相当于赋值
                                i.planRecordId = j.planRecordId
                                // Only the fields copied here are refreshed while the ids match; a
                                // field added to the DTO but not copied here keeps its old value
                                // until the next full load.
                                i.customerId = j.customerId
                                i.customerName = j.customerName
                                i.customerChargeName = j.customerChargeName
                                i.customerTel = j.customerTel
                                i.customerAddress = j.customerAddress
                                i.longitudeLatitude = j.longitudeLatitude
                                i.planRecordState = j.planRecordState
                                i.planStartTime = j.planStartTime
                                i.planEndTime = j.planEndTime
                                i.actualStartTime = j.actualStartTime
                                i.actualEndTime = j.actualEndTime
                                i.planName = j.planName
                                i.mechanicTel = j.mechanicTel
                                i.mechanicName = j.mechanicName
                                i.isBeforePayment = j.isBeforePayment
                                // Stops at the first match, which is also the only one, because
                                // the new list is unique by id.
                                break
                            }
                        }
                    }
                    alladapterManager?.notifyDataSetChanged()
                } else {
                    // Replaces the contents of the same list object rather than assigning a new
                    // one, so the adapter built from it still sees the change.
                    allBeansResponseListManager.clear()
                    allBeansResponseListManager.addAll(tempAllBeansResponseListManager)
                    alladapterManager?.notifyDataSetChanged()
                }
            }

            // On failure the in-place list is left untouched.
            override fun onFailure(e: Throwable) {
                mHandler.sendEmptyMessageDelayed(1, 750)
                e.printStackTrace()
            }

        }))
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Mechanic-side full load; same flow as `initDataManager`, with `getPlanRecordList` as the
        // endpoint.
        showProgress()
        val apiService =
            TecentNetworkApi.getService(HttpInterface::class.java).getPlanRecordList(getStringMMKV("userid"), typeName)
        apiService?.compose(TecentNetworkApi.getInstance().applySchedulers(object :
            BaseObserver<InspectionOrderListBeans>() {
            override fun onSuccess(t: InspectionOrderListBeans) {
                mHandler.sendEmptyMessageDelayed(1, 750)
                // The response can arrive after the view is destroyed, or, when started from
                // `onCreateView`, while the view is still being created.
                view ?: return
                if (t.response != null && t.response.size > 0) {
                    requireView().findViewById<RelativeLayout>(R.id.empty_layout).visibility = View.GONE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.empty_layout).visibility = View.VISIBLE
                }
                allBeans = t
                // Rebuilds `allBeansResponseList` and installs a new `alladapter`.
                initRecycler()
            }

            override fun onFailure(e: Throwable) {
                mHandler.sendEmptyMessageDelayed(1, 750)
                e.printStackTrace()
            }

        }))
    }

    /**
     * 刷新数据 - 更新已有列表
     */
    private fun initData2() {
        // Mechanic-side refresh; it follows the same dedupe, compare and update-or-replace steps
        // as `initDataManager2`.
        showProgress()
        val apiService =
            TecentNetworkApi.getService(HttpInterface::class.java).getPlanRecordList(getStringMMKV("userid"), typeName)
        apiService?.compose(TecentNetworkApi.getInstance().applySchedulers(object :
            BaseObserver<InspectionOrderListBeans>() {
            override fun onSuccess(t: InspectionOrderListBeans) {
                mHandler.sendEmptyMessageDelayed(1, 750)
                allBeans = t
                tempAllBeansResponseList = ArrayList()
                Log.i("info", "initRecycler 1 - " + System.currentTimeMillis())
                // Dedupes the response the same way as `initRecycler`, keeping the first row for
                // each id.
                for (i in allBeans!!.response.orEmpty()) {
                    if (tempAllBeansResponseList.size <= 0) {
                        tempAllBeansResponseList.add(i)
                    } else {
                        var flag = false
                        for (j in tempAllBeansResponseList) {
                            if (j.planRecordId == i.planRecordId) {
                                flag = true
                            }
                        }
                        if (!flag) {
                            tempAllBeansResponseList.add(i)
                        }
                    }
                }
                // Same order-sensitive id comparison: equal id lists update rows in place,
                // anything else replaces the contents.
                if (allBeansResponseList.map { it.planRecordId } == tempAllBeansResponseList.map { it.planRecordId }) {
                    for (i in allBeansResponseList) {
                        for (j in tempAllBeansResponseList) {
                            if (i.planRecordId == j.planRecordId) {
                                // 相当于赋值
                                i.planRecordId = j.planRecordId
                                i.customerId = j.customerId
                                i.customerName = j.customerName
                                i.customerChargeName = j.customerChargeName
                                i.customerTel = j.customerTel
                                i.customerAddress = j.customerAddress
                                // Same field copy as in the manager refresh; any new DTO field
                                // must be added here to be refreshed while ids are unchanged.
                                i.planRecordState = j.planRecordState
                                i.longitudeLatitude = j.longitudeLatitude
                                i.planStartTime = j.planStartTime
                                i.planEndTime = j.planEndTime
                                i.actualStartTime = j.actualStartTime
                                i.actualEndTime = j.actualEndTime
                                i.planName = j.planName
                                i.mechanicTel = j.mechanicTel
                                i.mechanicName = j.mechanicName
                                i.isBeforePayment = j.isBeforePayment
                                break
                            }
                        }
                    }
                    alladapter?.notifyDataSetChanged()
                } else {
                    // Keeps the same list object, so `alladapter` does not need to be recreated.
                    allBeansResponseList.clear()
                    allBeansResponseList.addAll(tempAllBeansResponseList)
                    alladapter?.notifyDataSetChanged()
                }
            }

            override fun onFailure(e: Throwable) {
                mHandler.sendEmptyMessageDelayed(1, 750)
                e.printStackTrace()
            }

        }))
    }

    /**
     * 初始化数据 - 赋值
     */
    fun initRecyclerManager() {
        // 初始化
        allBeansResponseListManager = ArrayList()
        // `allBeansManager` must already be set, which the only shown caller does just before; a
        // null `response` gives an empty list.
        for (i in allBeansManager!!.response.orEmpty()) {
            // The first row is added unconditionally; each later row is compared against every row
            // kept so far, so the cost grows with the square of the response size.
            if (allBeansResponseListManager.size <= 0) {
                allBeansResponseListManager.add(i)
            } else {
                var flag = false
                for (j in allBeansResponseListManager) {
                    if (j.planRecordId == i.planRecordId) {
                        flag = true
                    }
                }
                if (!flag) {
                    allBeansResponseListManager.add(i)
                }
            }
        }
        // 赋值
        alladapterManager = InspectionOrderFragmentWangbingManagerOrderAdapter(this@InspectionOrderFragmentWangbing, allBeansResponseListManager)
        // Setting a new adapter resets the RecyclerView to the rebuilt list.
        requireView().findViewById<RecyclerView>(R.id.order_recycler).adapter = alladapterManager
    }

    /**
     * 初始化数据 - 赋值
     */
    fun initRecycler() {
        // 初始化
        allBeansResponseList = ArrayList()
        // The timestamps logged before and after the loop measure the deduplication time.
        Log.i("info", "initRecycler 1 - " + System.currentTimeMillis())
        // Keeps the first row for each `planRecordId`, so ids 3, 3, 4 give rows 3 and 4.
        for (i in allBeans!!.response.orEmpty()) {
            if (allBeansResponseList.size <= 0) {
                allBeansResponseList.add(i)
            } else {
                var flag = false
                for (j in allBeansResponseList) {
                    if (j.planRecordId == i.planRecordId) {
                        flag = true
                    }
                }
                if (!flag) {
                    allBeansResponseList.add(i)
                }
            }
        }
        Log.i("info", "initRecycler 2 - " + System.currentTimeMillis())
        // 赋值
        alladapter = InspectionOrderFragmentWangbingOrderAdapter(this@InspectionOrderFragmentWangbing, allBeansResponseList)
        // Creates a new adapter on every full load; later refreshes reuse it through
        // `allBeansResponseList`.
        requireView().findViewById<RecyclerView>(R.id.order_recycler).adapter = alladapter
    }

    /**
     * Runs on the main looper, so the delayed messages posted from the request callbacks can touch
     * views.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only message 1 is handled; the request callbacks post it 750 ms after any success or
            // failure.
            if (msg.what == 1) {
                // The view may be gone by the time the delayed message arrives; in that case
                // `cancelProgress` is skipped as well.
                view ?: return
                requireView().findViewById<SwipeRefreshLayout>(R.id.order_swipeRefresh).isRefreshing = false
                cancelProgress()
            }
        }
    }

    override fun initView() {
        // Fixes the endpoint choice for the swipe and tab handlers below from the stored `Station`
        // value.
        if (getStringMMKV("Station") == "StationManager") {
            typeNumber = "1"
        } else {
            typeNumber = "2"
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.order_swipeRefresh)
            .setColorSchemeColors(resources.getColor(R.color.lp_color_F0715F))
        // Swipe-to-refresh does a full reload with the current `typeName`, replacing the adapter.
        requireView().findViewById<SwipeRefreshLayout>(R.id.order_swipeRefresh).setOnRefreshListener {
            if (typeNumber == "1") {
                initDataManager()
            } else {
                initData()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.order_recycler).layoutManager =
            LinearLayoutManager(activity)

        // Each tab shows only its own indicator view, sets `typeName`, reloads, and sets its own
        // text to the dark color and the other three to the lighter one. All four handlers follow
        // this pattern.
        requireView().findViewById<TextView>(R.id.order_state_all).setOnClickListener {
            requireView().findViewById<View>(R.id.order_state_all_view).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.order_state_no_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_ing_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_ok_view).visibility = View.GONE
            typeName = ""
            if (typeNumber == "1") {
                initDataManager()
            } else {
                initData()
            }
            requireView().findViewById<TextView>(R.id.order_state_all)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_blank))
            requireView().findViewById<TextView>(R.id.order_state_no)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_ing)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_ok)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
        }
        // Pending-inspection tab; the same steps as the "all" tab, with its own filter string.
        requireView().findViewById<TextView>(R.id.order_state_no).setOnClickListener {
            requireView().findViewById<View>(R.id.order_state_all_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_no_view).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.order_state_ing_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_ok_view).visibility = View.GONE
            typeName = "待巡检"
            if (typeNumber == "1") {
                initDataManager()
            } else {
                initData()
            }
            requireView().findViewById<TextView>(R.id.order_state_all)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_no)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_blank))
            requireView().findViewById<TextView>(R.id.order_state_ing)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_ok)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
        }
        // In-inspection tab.
        requireView().findViewById<TextView>(R.id.order_state_ing).setOnClickListener {
            requireView().findViewById<View>(R.id.order_state_all_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_no_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_ing_view).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.order_state_ok_view).visibility = View.GONE
            typeName = "巡检中"
            if (typeNumber == "1") {
                initDataManager()
            } else {
                initData()
            }
            requireView().findViewById<TextView>(R.id.order_state_all)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_no)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_ing)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_blank))
            requireView().findViewById<TextView>(R.id.order_state_ok)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
        }
        // Completed tab.
        requireView().findViewById<TextView>(R.id.order_state_ok).setOnClickListener {
            requireView().findViewById<View>(R.id.order_state_all_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_no_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_ing_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_ok_view).visibility = View.VISIBLE
            typeName = "巡检完成"
            if (typeNumber == "1") {
                initDataManager()
            } else {
                initData()
            }
            requireView().findViewById<TextView>(R.id.order_state_all)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_no)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_ing)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_ok)
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_blank))
        }

        // 搜索
        requireView().findViewById<RecyclerView>(R.id.sousuoRecycler).layoutManager =
            LinearLayoutManager(activity)
        // A click listener makes this layout clickable, so taps on it are consumed here instead of
        // being passed to views behind it.
        requireView().findViewById<RelativeLayout>(R.id.white_layout).setOnClickListener { }
        requireView().findViewById<TextView>(R.id.sousuoText).setOnClickListener {
            // The text is not trimmed, so a key of only spaces passes the empty check and is
            // searched as typed.
            val key = requireView().findViewById<EditText>(R.id.sousuoEdit).text.toString()
            if (key == "") {
                showToast("请输入内容")
                return@setOnClickListener
            }
            // Branches on the stored value rather than on `typeNumber`.
            if (getStringMMKV("Station") == "StationManager") {
                // 经理
                sousuotempAllBeansResponseListManager.clear()
                // Searches the last raw response, not the deduplicated list, so rows repeating a
                // `planRecordId` can appear more than once. The results are limited to the tab
                // that was last loaded.
                if (allBeansManager != null && allBeansManager!!.response != null && allBeansManager!!.response.size > 0) {
                    for (i in allBeansManager!!.response) {
                        // A plain, case-sensitive substring match on `customerName`.
                        if (i.customerName.contains(key)) {
                            sousuotempAllBeansResponseListManager.add(i)
                        }
                    }
                }
                // A new adapter is created on each search over the shared result list, which was
                // cleared above.
                requireView().findViewById<RecyclerView>(R.id.sousuoRecycler).adapter =
                    InspectionOrderFragmentWangbingManagerSearchAdapter(
                        this,
                        sousuotempAllBeansResponseListManager
                    )
            } else {
                // 机修
                sousuotempAllBeansResponseList.clear()
                // Mechanic-side search over `allBeans`; it finds nothing until a list request has
                // succeeded.
                if (allBeans != null && allBeans!!.response != null && allBeans!!.response.size > 0) {
                    for (i in allBeans!!.response) {
                        if (i.customerName.contains(key)) {
                            sousuotempAllBeansResponseList.add(i)
                        }
                    }
                }
                requireView().findViewById<RecyclerView>(R.id.sousuoRecycler).adapter =
                    InspectionOrderFragmentWangbingSearchAdapter(this, sousuotempAllBeansResponseList)
            }
        }
        // Hides the search overlay but leaves the entered text and the last results in place.
        requireView().findViewById<View>(R.id.sousuoBlack).setOnClickListener {
            requireView().findViewById<RelativeLayout>(R.id.sousuoLayout).visibility = View.GONE
        }
    }

    /**
     * Only shows the overlay; the input and the previous results are left as they were.
     */
    fun sousuo() {
        requireView().findViewById<RelativeLayout>(R.id.sousuoLayout).visibility = View.VISIBLE
    }
}
