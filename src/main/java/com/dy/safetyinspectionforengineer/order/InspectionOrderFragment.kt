/*
 * Shows the signed-in user's inspection orders as a list with status tabs, pull-to-refresh and a
 * search overlay that matches on customer name. A stored "Station" value picks one of two parallel
 * paths: station managers load records through getPlanRecordsByMechanicLeader into the Manager
 * lists and adapters, and everyone else loads through getPlanRecordList into the plain ones.
 * onCreateView fetches and builds a fresh adapter, while onResume fetches again and updates the
 * rows already shown. Every request shows a progress indicator and posts a delayed message that
 * later hides it and stops the refresh spinner. Search filters the last full response kept in
 * allBeans or allBeansManager.
 */
package com.dy.safetyinspectionforengineer.order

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

class InspectionOrderFragment : BaseFragment() {

    /**
     * Last full response from the non-manager path, kept with any duplicate ids so the search
     * button can filter it later; allBeansManager plays the same role on the manager path.
     */
    var allBeans: InspectionOrderListBeans? = null//所有
    var allBeansManager: GetPlanRecordsByMechanicLeaderBeans? = null//所有  mechanicLeader

    /**
     * Built in initRecycler and initRecyclerManager around the current display lists; both stay
     * null until the first successful load, so the in-place refreshes call them with ?. and skip
     * the redraw until then.
     */
    var alladapter: QuickAdapter<InspectionOrderListBeans.ResponseDTO>? = null
    var alladapterManager: QuickAdapter<GetPlanRecordsByMechanicLeaderBeans.ResponseDTO>? = null
    /**
     * "-1" only until initView runs, which sets "1" for station managers and "2" otherwise; the
     * refresh listener and the tab handlers branch on it, while onCreateView and onResume read the
     * stored "Station" value directly.
     */
    var typeNumber = "-1"
    /**
     * Status filter sent with every request; the All tab sets it to the empty string and each
     * other tab sets its own fixed label.
     */
    var typeName = ""

    /**
     * Rows the list shows, with no repeated planRecordId; the adapter built in initRecycler holds
     * this exact instance, which is why initData2 changes its contents in place instead of
     * assigning a new list.
     */
    var allBeansResponseList: ArrayList<InspectionOrderListBeans.ResponseDTO> = arrayListOf()
    /**
     * Scratch list that initData2 fills with the deduplicated fresh response before it is compared
     * against the rows on screen.
     */
    var tempAllBeansResponseList: ArrayList<InspectionOrderListBeans.ResponseDTO> = arrayListOf()
    /**
     * One reusable result list for search; it is cleared before each search and handed to a new
     * search adapter.
     */
    var sousuotempAllBeansResponseList: ArrayList<InspectionOrderListBeans.ResponseDTO> = arrayListOf()

    var allBeansResponseListManager: ArrayList<GetPlanRecordsByMechanicLeaderBeans.ResponseDTO> = arrayListOf()
    var tempAllBeansResponseListManager: ArrayList<GetPlanRecordsByMechanicLeaderBeans.ResponseDTO> = arrayListOf()
    var sousuotempAllBeansResponseListManager: ArrayList<GetPlanRecordsByMechanicLeaderBeans.ResponseDTO> = arrayListOf()

    /**
     * Runs on the main looper so its callback can touch views; message 1 is posted 750 ms after
     * each request finishes, whether it succeeded or failed, and the view check drops it when the
     * fragment's view has already been destroyed.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                view ?: return
                requireView().findViewById<SwipeRefreshLayout>(R.id.order_swipeRefresh).isRefreshing = false
                cancelProgress()
            }
        }
    }

    /**
     * Starts the first load before the layout is inflated; its success callback bails out when
     * view is null, so a reply that arrives with no view is discarded and only the delayed hide
     * message still fires.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(getStringMMKV("Station") == "StationManager") {
            initDataManager()
        }else {
            initData()
        }
        Log.i("info","InspectionOrderFragment--onCreateView")
        return inflater.inflate(R.layout.fragment_inspection, container, false)
    }
    /**
     * Also runs right after the first onCreateView, so two requests go out on first display; if
     * the in-place refresh returns first, its rows are later replaced by the new list that
     * initRecycler builds.
     */
    override fun onResume() {
        super.onResume()
        Log.i("info","InspectionOrderFragment--onResume")
        if (getStringMMKV("Station") == "StationManager") {
            initDataManager2()
        }else {
            initData2()
        }
    }

    /**
     * Full reload for station managers: toggles the empty placeholder by response size, stores the
     * response and rebuilds the list and adapter through initRecyclerManager.
     */
    private fun initDataManager() {
        showProgress()
        TecentNetworkApi.getService(HttpInterface::class.java).getPlanRecordsByMechanicLeader(getStringMMKV("userid"),typeName)?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<GetPlanRecordsByMechanicLeaderBeans>() {
            override fun onSuccess(beans: GetPlanRecordsByMechanicLeaderBeans) {
                mHandler.sendEmptyMessageDelayed(1, 750)
                view ?: return
                // A null or empty response shows the empty layout; any rows hide it.
                if (beans.response != null && beans.response.size > 0) {
                    requireView().findViewById<RelativeLayout>(R.id.empty_layout).visibility = View.GONE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.empty_layout).visibility = View.VISIBLE
                }
                allBeansManager = beans
                initRecyclerManager()
            }
            override fun onFailure(e: Throwable) {
                mHandler.sendEmptyMessageDelayed(1, 750)
                e.printStackTrace()
            }
        }))
    }
    /**
     * In-place refresh for station managers, called from onResume; unlike initDataManager it does
     * not check view or touch the empty placeholder, and it only updates the lists and notifies
     * the current adapter.
     */
    private fun initDataManager2() {
        showProgress()
        TecentNetworkApi.getService(HttpInterface::class.java).getPlanRecordsByMechanicLeader(getStringMMKV("userid"),typeName)?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<GetPlanRecordsByMechanicLeaderBeans>() {
            override fun onSuccess(beans: GetPlanRecordsByMechanicLeaderBeans) {
                mHandler.sendEmptyMessageDelayed(1, 750)
                allBeansManager = beans
                tempAllBeansResponseListManager = arrayListOf()
                // Keeps the first record for each planRecordId and drops later repeats, e.g. ids
                // [A, B, A, C] give [A, B, C].
                for (i in allBeansManager?.response.orEmpty()) {
                    if (tempAllBeansResponseListManager.size>0) {
                        var exists: Boolean = false
                        for (i2 in tempAllBeansResponseListManager) {
                            if (i2.planRecordId == i.planRecordId) {
                                exists = true
                            }
                        }
                        if (!exists) {
                            tempAllBeansResponseListManager.add(i)
                        }
                    }else {
                        tempAllBeansResponseListManager.add(i)
                    }
                }
                // The lists are compared by their id sequences, so the order counts: shown [A, B,
                // C] and fresh [A, B, C] take the field-copy branch, while fresh [A, C] or [B, A,
                // C] takes the replace branch.
                if (allBeansResponseListManager.map { it.planRecordId } == tempAllBeansResponseListManager.map { it.planRecordId }) {
                    // Same ids in the same order, so each shown object is overwritten field by
                    // field with its fresh match and the adapter keeps its row objects; a field
                    // left out of this copy keeps its old value.
                    for (i in allBeansResponseListManager) {
                        for (i2 in tempAllBeansResponseListManager) {
                            if (i.planRecordId == i2.planRecordId) {
                                i.planRecordId = i2.planRecordId
                                i.customerId = i2.customerId
                                i.customerName = i2.customerName
                                i.customerChargeName = i2.customerChargeName
                                i.customerTel = i2.customerTel
                                i.customerAddress = i2.customerAddress
                                i.longitudeLatitude = i2.longitudeLatitude
                                i.planRecordState = i2.planRecordState
                                i.planStartTime = i2.planStartTime
                                i.planEndTime = i2.planEndTime
                                i.actualStartTime = i2.actualStartTime
                                i.actualEndTime = i2.actualEndTime
                                i.planName = i2.planName
                                i.mechanicTel = i2.mechanicTel
                                i.mechanicName = i2.mechanicName
                                i.isBeforePayment = i2.isBeforePayment
                                break
                            }
                        }
                    }
                    alladapterManager?.notifyDataSetChanged()
                } else {
                    // clear plus addAll keeps the list instance the adapter was built with, so
                    // notifyDataSetChanged shows the new rows.
                    allBeansResponseListManager.clear()
                    allBeansResponseListManager.addAll(tempAllBeansResponseListManager)
                    alladapterManager?.notifyDataSetChanged()
                }
            }
            override fun onFailure(e: Throwable) {
                mHandler.sendEmptyMessageDelayed(1, 750)
                e.printStackTrace()
            }
        }))
    }

    /**
     * Full reload for everyone who is not a station manager; it mirrors initDataManager but reads
     * getPlanRecordList into allBeans and rebuilds through initRecycler.
     */
    private fun initData() {
        showProgress()
        TecentNetworkApi.getService(HttpInterface::class.java).getPlanRecordList(getStringMMKV("userid"),typeName)?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<InspectionOrderListBeans>() {
            override fun onSuccess(beans: InspectionOrderListBeans) {
                mHandler.sendEmptyMessageDelayed(1, 750)
                view ?: return
                if (beans.response != null && beans.response.size > 0) {
                    requireView().findViewById<RelativeLayout>(R.id.empty_layout).visibility = View.GONE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.empty_layout).visibility = View.VISIBLE
                }
                allBeans = beans;
                initRecycler()
            }
            override fun onFailure(e: Throwable) {
                mHandler.sendEmptyMessageDelayed(1, 750)
                e.printStackTrace()
            }
        }))
    }
    /**
     * In-place refresh for the non-manager path, called from onResume; it follows the same dedupe,
     * compare and copy-or-replace steps as initDataManager2, using allBeansResponseList and
     * alladapter.
     */
    private fun initData2() {
        showProgress()
        TecentNetworkApi.getService(HttpInterface::class.java).getPlanRecordList(getStringMMKV("userid"),typeName)?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<InspectionOrderListBeans>() {
            override fun onSuccess(beans: InspectionOrderListBeans) {
                mHandler.sendEmptyMessageDelayed(1, 750)
                allBeans = beans;
                tempAllBeansResponseList = arrayListOf()
                Log.i("info","initRecycler 1 - " + System.currentTimeMillis())
                // Same first-occurrence dedupe by planRecordId as in initRecycler, written into
                // the scratch list.
                for (i in allBeans?.response.orEmpty()) {
                    if (tempAllBeansResponseList.size > 0) {
                        var exists: Boolean = false
                        for (i2 in tempAllBeansResponseList) {
                            if (i2.planRecordId == i.planRecordId) {
                                exists = true
                            }
                        }
                        if (!exists) {
                            tempAllBeansResponseList.add(i)
                        }
                    } else {
                        tempAllBeansResponseList.add(i)
                    }
                }
                // Matching id sequences mean the shown rows can be updated in place; any change in
                // membership or order replaces the whole list instead.
                if (allBeansResponseList.map { it.planRecordId } == tempAllBeansResponseList.map { it.planRecordId }) {
                    for (i in allBeansResponseList) {
                        for (i2 in tempAllBeansResponseList) {
                            if (i.planRecordId == i2.planRecordId) {
                                i.planRecordId = i2.planRecordId
                                i.customerId = i2.customerId
                                i.customerName = i2.customerName
                                i.customerChargeName = i2.customerChargeName
                                i.customerTel = i2.customerTel
                                i.customerAddress = i2.customerAddress
                                i.planRecordState = i2.planRecordState
                                i.longitudeLatitude = i2.longitudeLatitude
                                i.planStartTime = i2.planStartTime
                                i.planEndTime = i2.planEndTime
                                i.actualStartTime = i2.actualStartTime
                                i.actualEndTime = i2.actualEndTime
                                i.planName = i2.planName
                                i.mechanicTel = i2.mechanicTel
                                i.mechanicName = i2.mechanicName
                                i.isBeforePayment = i2.isBeforePayment
                                break
                            }
                        }
                    }
                    alladapter?.notifyDataSetChanged()
                } else {
                    // The list is refilled rather than reassigned because alladapter keeps a
                    // reference to this same instance.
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
     * Public entry that opens the search overlay; the sousuoBlack view set up in initView hides it
     * again.
     */
    fun sousuo() {
        requireView().findViewById<RelativeLayout>(R.id.sousuoLayout).visibility = View.VISIBLE
    }

    /**
     * Assigns a new list, so the old adapter keeps the old rows until the new adapter replaces it
     * on the RecyclerView; the new adapter is bound to this exact list, which the in-place refresh
     * later mutates.
     */
    fun initRecyclerManager() {
        allBeansResponseListManager = arrayListOf()
        // Keeps only the first record for each planRecordId, scanning the rows collected so far
        // for every incoming record.
        for (i in allBeansManager?.response.orEmpty()) {
            if (allBeansResponseListManager.size > 0) {
                var exists: Boolean = false
                for (i2 in allBeansResponseListManager) {
                    if (i2.planRecordId == i.planRecordId) {
                        exists = true
                    }
                }
                if (!exists) {
                    allBeansResponseListManager.add(i)
                }
            } else {
                allBeansResponseListManager.add(i)
            }
        }
        // The fragment is passed to the adapter along with the list that the later in-place
        // refreshes update.
        alladapterManager = InspectionOrderFragmentManagerOrderAdapter(this,allBeansResponseListManager)
        requireView().findViewById<RecyclerView>(R.id.order_recycler).adapter = alladapterManager
    }

    /**
     * Non-manager version of initRecyclerManager: dedupes allBeans.response by planRecordId into a
     * new list and installs a new InspectionOrderFragmentOrderAdapter on it.
     */
    fun initRecycler() {
        allBeansResponseList = arrayListOf()
        Log.i("info","initRecycler 1 - " + System.currentTimeMillis())
        // A null response or a null allBeans becomes an empty list, so the result is an empty
        // adapter rather than an error.
        for (i in allBeans?.response.orEmpty()) {
            if (allBeansResponseList.size > 0) {
                var exists: Boolean = false
                for (i2 in allBeansResponseList) {
                    if (i2.planRecordId == i.planRecordId) {
                        exists = true
                    }
                }
                if (!exists) {
                    allBeansResponseList.add(i)
                }
            } else {
                allBeansResponseList.add(i)
            }
        }
        Log.i("info","initRecycler 2 - " + System.currentTimeMillis())
        alladapter = InspectionOrderFragmentOrderAdapter(this,allBeansResponseList)
        requireView().findViewById<RecyclerView>(R.id.order_recycler).adapter = alladapter
    }

    /**
     * Sets up the list, refresh, status tabs and search once the view exists; typeNumber is fixed
     * here from the stored "Station" value and is not changed later in this class.
     */
    override fun initView() {
        if(getStringMMKV("Station") == "StationManager") {
            typeNumber = "1"
        }else {
            typeNumber = "2"
        }

        // The spinner is turned off only by mHandler's message 1, so every load path must post
        // that message, on failure as well as on success.
        requireView().findViewById<SwipeRefreshLayout>(R.id.order_swipeRefresh).setColorSchemeColors(resources.getColor(R.color.lp_color_F0715F))
        // Pull-to-refresh does a full reload with the current typeName, so the tab that is
        // selected stays applied.
        requireView().findViewById<SwipeRefreshLayout>(R.id.order_swipeRefresh).setOnRefreshListener {
            if(typeNumber=="1") {
                initDataManager()
            }else {
                initData()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.order_recycler).layoutManager = LinearLayoutManager(activity)

        // The four tab handlers follow the same pattern: show only their own indicator view, set
        // typeName, start a full reload, then make their own label the darker color and the other
        // three the lighter one.
        requireView().findViewById<TextView>(R.id.order_state_all).setOnClickListener {
            requireView().findViewById<View>(R.id.order_state_all_view).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.order_state_no_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_ing_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_ok_view).visibility = View.GONE
            // An empty filter asks the server for records in every state.
            typeName = ""
            if(typeNumber=="1") {
                initDataManager()
            }else {
                initData()
            }

            requireView().findViewById<TextView>(R.id.order_state_all).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_blank))
            requireView().findViewById<TextView>(R.id.order_state_no).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_ing).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_ok).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
        }
        requireView().findViewById<TextView>(R.id.order_state_no).setOnClickListener {
            requireView().findViewById<View>(R.id.order_state_all_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_no_view).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.order_state_ing_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_ok_view).visibility = View.GONE
            // Only the typeName label differs between this tab and the next two; the request
            // itself is built the same way.
            typeName = "待巡检"
            if(typeNumber=="1") {
                initDataManager()
            }else {
                initData()
            }
            requireView().findViewById<TextView>(R.id.order_state_all).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_no).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_blank))
            requireView().findViewById<TextView>(R.id.order_state_ing).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_ok).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
        }
        requireView().findViewById<TextView>(R.id.order_state_ing).setOnClickListener {
            requireView().findViewById<View>(R.id.order_state_all_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_no_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_ing_view).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.order_state_ok_view).visibility = View.GONE
            typeName = "巡检中"
            if(typeNumber=="1") {
                initDataManager()
            }else {
                initData()
            }
            requireView().findViewById<TextView>(R.id.order_state_all).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_no).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_ing).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_blank))
            requireView().findViewById<TextView>(R.id.order_state_ok).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
        }
        requireView().findViewById<TextView>(R.id.order_state_ok).setOnClickListener {
            requireView().findViewById<View>(R.id.order_state_all_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_no_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_ing_view).visibility = View.GONE
            requireView().findViewById<View>(R.id.order_state_ok_view).visibility = View.VISIBLE
            typeName = "巡检完成"
            if(typeNumber=="1") {
                initDataManager()
            }else {
                initData()
            }
            requireView().findViewById<TextView>(R.id.order_state_all).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_no).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_ing).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            requireView().findViewById<TextView>(R.id.order_state_ok).setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_blank))
        }
        // The search results list gets its own layout manager, separate from the main order list.
        requireView().findViewById<RecyclerView>(R.id.sousuoRecycler).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RelativeLayout>(R.id.white_layout).setOnClickListener {
            // Intentionally empty: only consumes the click
        }
        // The search button filters the stored full response on the device and sends no request,
        // so its results are only as current as the last successful load.
        requireView().findViewById<TextView>(R.id.sousuoText).setOnClickListener {
            val souSuoEdit = requireView().findViewById<EditText>(R.id.sousuoEdit).text.toString()
            // An empty query shows a toast and stops, leaving the previous results on screen.
            if (souSuoEdit == "") {
                showToast("请输入内容")
                return@setOnClickListener
            }
            // The search branches on the stored "Station" value, as onCreateView and onResume do,
            // not on typeNumber.
            if(getStringMMKV("Station") == "StationManager") {
                sousuotempAllBeansResponseListManager.clear()
                if (allBeansManager != null) {
                    if (allBeansManager!!.response != null && allBeansManager!!.response.size > 0) {
                        for (i in allBeansManager!!.response) {
                            // The match is a case-sensitive substring test on customerName across
                            // the raw response, so records with repeated planRecordId values can
                            // appear more than once here even though the main list shows each id
                            // only once.
                            if (i.customerName.contains(souSuoEdit)) {
                                sousuotempAllBeansResponseListManager.add(i)
                            }
                        }
                    }
                }
                // A new adapter is made on every search, wrapping the same reused result list.
                requireView().findViewById<RecyclerView>(R.id.sousuoRecycler).adapter = InspectionOrderFragmentManagerSearchAdapter(this,sousuotempAllBeansResponseListManager)
            }else {
                sousuotempAllBeansResponseList.clear()
                if (allBeans != null) {
                    if (allBeans!!.response != null && allBeans!!.response.size > 0) {
                        for (i in allBeans!!.response) {
                            if (i.customerName.contains(souSuoEdit)) {
                                sousuotempAllBeansResponseList.add(i)
                            }
                        }
                    }
                }
                requireView().findViewById<RecyclerView>(R.id.sousuoRecycler).adapter = InspectionOrderFragmentSearchAdapter(this,sousuotempAllBeansResponseList)
            }
        }
        // Hides the overlay but leaves the query text and the last results in place for the next
        // time it opens.
        requireView().findViewById<View>(R.id.sousuoBlack).setOnClickListener {
            requireView().findViewById<RelativeLayout>(R.id.sousuoLayout).visibility = View.GONE
        }
    }

    private fun nextActivity() {

    }
}
