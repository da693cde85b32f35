/*
 * Shows the signed-in user's repair orders. When the stored "Station" value equals
 * "StationManager" it uses getOrderListByMechanic; otherwise it uses getOrderListByPlainMechanic.
 * Each role has a first-load method that fills the main list and builds a new QuickAdapter, and an
 * onResume method that loads into a temporary list and then either updates the shown rows in place
 * or swaps the list's contents. The four state tabs set typeName, which every request sends as its
 * filter, and then rerun the first-load method. Pull-to-refresh does the same with the current
 * typeName. Every response, success or failure, posts message 2 to the main-thread handler to stop
 * the refresh spinner, and it also cancels the progress indicator.
 */
package com.dy.safetyinspectionforengineer.order

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.dy.safetyinspectionforengineer.yworder.RepairDetailsActivity
import com.dy.safetyinspectionforengineer.yworder.RepairForEngineerDetailsActivity
import com.dy.safetyinspectionforengineer.yworder.beans.GetOrderListByMechanicBeans
import com.dy.safetyinspectionforengineer.yworder.beans.GetOrderListByPlainMechanicBeans

import java.util.ArrayList

/**
 * The network callbacks share state held here. typeName is the filter sent with each request,
 * typeNumber records which role's tabs initView set up, and each list pair holds the rows now
 * shown plus the latest onResume reload.
 */
class RepairOrderFragment : BaseFragment() {

    /**
     * Passed as the second argument of both list requests. Its start value is the same string the
     * first tab resets it to.
     */
    var typeName = "全部"
    /**
     * initView sets this to "1" for the manager role and "2" otherwise, and the tab and refresh
     * listeners branch on it. The start value "-1" is not "1", so it takes the non-manager branch.
     */
    var typeNumber = "-1"
    /**
     * Adapter for the manager rows, built in initRecyclerManager. It is null until the first
     * manager load succeeds, and the reload's ?. calls do nothing while it is null.
     */
    var managerAdapter: QuickAdapter<GetOrderListByMechanicBeans.ResponseDTO>? = null
    /**
     * Adapter for the engineer rows, built in initRecyclerEngineer. It plays the same part as
     * managerAdapter.
     */
    var dataAdapter: QuickAdapter<GetOrderListByPlainMechanicBeans.ResponseDTO>? = null

    /**
     * Rows shown to a manager. This same list object is handed to initRecyclerManager, and
     * initDataManager2 edits or refills it in place rather than assigning a new list.
     */
    var listManager: ArrayList<GetOrderListByMechanicBeans.ResponseDTO> = ArrayList()
    /**
     * Scratch list for the onResume reload. It is cleared, filled from the new response, then
     * compared with listManager by id.
     */
    var tempListManager: ArrayList<GetOrderListByMechanicBeans.ResponseDTO> = ArrayList()

    /**
     * Engineer counterpart of listManager. It is passed to initRecyclerEngineer and changed in
     * place by initData2.
     */
    var listdata: ArrayList<GetOrderListByPlainMechanicBeans.ResponseDTO> = ArrayList()
    /**
     * Engineer counterpart of tempListManager, used only by initData2.
     */
    var tempListdata: ArrayList<GetOrderListByPlainMechanicBeans.ResponseDTO> = ArrayList()


    /**
     * Bound to the main looper, so messages posted from the network callbacks are handled on the
     * main thread, where the refresh widget is changed.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only code 2 is acted on; every success and failure callback sends it, and it turns
            // the swipe-refresh spinner off. If the fragment has no view at that moment, view is
            // null and the call is skipped.
            if (msg.what==2){
                view?.findViewById<SwipeRefreshLayout>(R.id.order_swipeRefresh_repair)?.isRefreshing =false
            }
        }
    }
    /**
     * The request starts before the layout is inflated and returned. Its callbacks therefore look
     * views up through view when they run instead of holding view references.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Role check on the stored "Station" value. Any value other than "StationManager" takes
        // the engineer path.
        if (getStringMMKV("Station")=="StationManager"){
            initDataManager()
        }else{
            initData()
        }

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_repair, container, false)
    }

    /**
     * Reloads with the current typeName on every resume, using the *2 variants, which keep the
     * existing adapter instead of building a new one. On first display, both this load and the one
     * from onCreateView are sent.
     */
    override fun onResume() {
        super.onResume()
        if (getStringMMKV("Station")=="StationManager"){
            initDataManager2()
        }else{
            initData2()
        }
    }

    /**
     * First manager load. It fetches orders for the stored "userid" filtered by typeName, replaces
     * listManager's contents with the result and builds a new adapter over it. The tab and refresh
     * listeners also call it, so each tab switch creates a new adapter.
     */
    private fun initDataManager() {
        showProgress()
        val orderListByMechanic = TecentNetworkApi.getService(HttpInterface::class.java)
            .getOrderListByMechanic(getStringMMKV("userid"),typeName)
        orderListByMechanic
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object :
                BaseObserver<GetOrderListByMechanicBeans>() {
                override fun onSuccess(beans: GetOrderListByMechanicBeans) {
                    // The spinner is stopped first, so it clears whether the result has rows or
                    // not.
                    mHandler.sendEmptyMessage(2)
                    cancelProgress()
                    listManager.clear()
                    // A null response and an empty one are handled the same way: listManager stays
                    // empty and the empty-state layout is shown. Otherwise that layout is hidden
                    // and the rows are copied in.
                    if (beans.response!=null&&beans.response.size>0){
                        view?.findViewById<RelativeLayout>(R.id.empty_layout)?.visibility = View.GONE
                        listManager.addAll(beans.response)
                    }else{
                        view?.findViewById<RelativeLayout>(R.id.empty_layout)?.visibility = View.VISIBLE
                    }
                    // Runs in both branches. An empty result still installs an adapter with no
                    // rows, replacing rows left from an earlier tab.
                    initRecyclerManager(listManager)
                }

                // On failure the spinner and progress are cleared, but listManager and the adapter
                // are left untouched, so the previous rows stay on screen.
                override fun onFailure(e: Throwable) {
                    mHandler.sendEmptyMessage(2)
                    cancelProgress()
                    e.printStackTrace()
                }
            }))
    }

    /**
     * onResume reload for managers. It sends the same request as initDataManager into
     * tempListManager, then merges the result into listManager without creating an adapter.
     */
    private fun initDataManager2() {
        showProgress()
        val orderListByMechanic = TecentNetworkApi.getService(HttpInterface::class.java)
            .getOrderListByMechanic(getStringMMKV("userid"),typeName)
        orderListByMechanic
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object :
                BaseObserver<GetOrderListByMechanicBeans>() {
                override fun onSuccess(beans: GetOrderListByMechanicBeans) {
                    mHandler.sendEmptyMessage(2)
                    cancelProgress()
                    // Only the temp list is cleared here. listManager keeps the shown rows until
                    // the comparison below decides how to update it.
                    tempListManager.clear()
                    if (beans.response!=null&&beans.response.size>0){
                        view?.findViewById<RelativeLayout>(R.id.empty_layout)?.visibility = View.GONE
                        tempListManager.addAll(beans.response)
                    }else{
                        view?.findViewById<RelativeLayout>(R.id.empty_layout)?.visibility = View.VISIBLE
                    }

                    // Compares the id sequences in order. Equal sequences, e.g. [5, 7] and [5, 7],
                    // refresh each shown row in place. Any difference, e.g. [5, 7] against [7, 5]
                    // or [5, 7, 9], goes to the else branch and replaces the whole list.
                    if (listManager.map { it.id }==tempListManager.map { it.id }){
                        // For each shown row, scans the new rows for the first one with the same
                        // id and copies its fields onto the existing object. Because of the break,
                        // if an id repeats, e.g. [5, 5], every shown row with that id takes the
                        // fields of the first new row carrying it.
                        for (data in listManager){
                            for (data2 in tempListManager){
                                if (data.id==data2.id){
                                    data.id = data2.id
                                    data.maintainTypePar = data2.maintainTypePar
                                    data.maintainTypeParName =  data2.maintainTypeParName
                                    data.maintainType = data2.maintainType
                                    data.maintainTypeName = data2.maintainTypeName
                                    data.userExplain = data2.userExplain //用户描述内容
                                    data.descriptionPicture = data2.descriptionPicture // 问题描述图片
                                    data.orderTime = data2.orderTime //预约服务时间
                                    data.mechanicId = data2.mechanicId //机工标识
                                    data.customerId = data2.customerId //客户标识
                                    data.customerName = data2.customerName //客户名字
                                    data.customerAdress = data2.customerAdress //客户地址
                                    data.customerChargeName = data2.customerChargeName //客户姓名
                                    data.customerTelephone = data2.customerTelephone //客户电话
                                    data.createTime = data2.createTime //创建时间
                                    data.repairMechanicId = data2.repairMechanicId //维修机工标识
                                    data.problemDetail = data2.problemDetail //问题详情
                                    data.problemPicture = data2.problemPicture //问题图片
                                    data.afterRepairPhotor = data2.afterRepairPhotor //维修完成图片
                                    data.isMaintenanceScope = data2.isMaintenanceScope // 是否在维保范围内
                                    data.maintainState = data2.maintainState //维修状态
                                    data.payState = data2.payState //支付状态
                                    data.mechanicConfirmDate = data2.mechanicConfirmDate //机工接单时间
                                    data.userConfirmDate = data2.userConfirmDate
                                    data.mechanicRepairDate = data2.mechanicRepairDate //维修提交时间（机工）
                                    data.userRConfirmDate =data2.userRConfirmDate
                                    data.afterRepairPhotor =data2.afterRepairPhotor //维修完成图片
                                    break
                                }
                            }
                        }
                        // The adapter was given listManager itself, so a full rebind after the
                        // field copies shows the new values.
                        managerAdapter?.notifyDataSetChanged()
                    }else{
                        // Clearing and then calling addAll keeps the same list object that
                        // initRecyclerManager received, so notifyDataSetChanged sees the new
                        // contents. An empty new response leaves listManager empty.
                        listManager.clear()
                        listManager.addAll(tempListManager)
                        managerAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onFailure(e: Throwable) {
                    mHandler.sendEmptyMessage(2)
                    cancelProgress()
                    e.printStackTrace()
                }
            }))
    }

    /**
     * First engineer load. It works like initDataManager but uses getOrderListByPlainMechanic,
     * listdata and initRecyclerEngineer.
     */
    private fun initData() {
        showProgress()
        val orderListByPlainMechanic = TecentNetworkApi.getService(HttpInterface::class.java)
            .getOrderListByPlainMechanic(getStringMMKV("userid"),typeName)
        orderListByPlainMechanic
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object :
                BaseObserver<GetOrderListByPlainMechanicBeans>() {
                override fun onSuccess(beans: GetOrderListByPlainMechanicBeans) {
                    mHandler.sendEmptyMessage(2)
                    cancelProgress()
                    listdata.clear()
                    if (beans.response!=null&&beans.response.size>0){
                        view?.findViewById<RelativeLayout>(R.id.empty_layout)?.visibility = View.GONE
                        listdata.addAll(beans.response)
                    }else{
                        view?.findViewById<RelativeLayout>(R.id.empty_layout)?.visibility = View.VISIBLE
                    }
                    // As on the manager side, the adapter is rebuilt even when listdata is empty.
                    initRecyclerEngineer(listdata)
                }

                override fun onFailure(e: Throwable) {
                    mHandler.sendEmptyMessage(2)
                    cancelProgress()
                    e.printStackTrace()
                }
            }))
    }

    /**
     * onResume reload for engineers. It works like initDataManager2 but uses tempListdata,
     * listdata and dataAdapter.
     */
    private fun initData2() {
        showProgress()
        val orderListByPlainMechanic = TecentNetworkApi.getService(HttpInterface::class.java)
            .getOrderListByPlainMechanic(getStringMMKV("userid"),typeName)
        orderListByPlainMechanic
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object :
                BaseObserver<GetOrderListByPlainMechanicBeans>() {
                override fun onSuccess(beans: GetOrderListByPlainMechanicBeans) {
                    mHandler.sendEmptyMessage(2)
                    cancelProgress()
                    tempListdata.clear()
                    if (beans.response!=null&&beans.response.size>0){
                        view?.findViewById<RelativeLayout>(R.id.empty_layout)?.visibility = View.GONE
                        tempListdata.addAll(beans.response)
                    }else{
                        view?.findViewById<RelativeLayout>(R.id.empty_layout)?.visibility = View.VISIBLE
                    }
                    // Same in-order id comparison as the manager reload. Matching sequences update
                    // rows in place; anything else replaces listdata's contents.
                    if (listdata.map { it.id }==tempListdata.map { it.id }){
                        for (data in listdata){
                            for (data2 in tempListdata){
                                if (data.id==data2.id){
                                    data.id = data2.id
                                    data.maintainTypePar = data2.maintainTypePar
                                    data.maintainTypeParName =  data2.maintainTypeParName
                                    data.maintainType = data2.maintainType
                                    data.maintainTypeName = data2.maintainTypeName
                                    data.userExplain = data2.userExplain //用户描述内容
                                    data.descriptionPicture = data2.descriptionPicture // 问题描述图片
                                    data.orderTime = data2.orderTime //预约服务时间
                                    data.mechanicId = data2.mechanicId //机工标识
                                    data.customerId = data2.customerId //客户标识
                                    data.customerAdress = data2.customerAdress //客户地址
                                    data.customerChargeName = data2.customerChargeName //客户姓名
                                    data.customerTelephone = data2.customerTelephone //客户电话
                                    data.createTime = data2.createTime //创建时间
                                    data.repairMechanicId = data2.repairMechanicId //维修机工标识
                                    data.problemDetail = data2.problemDetail //问题详情
                                    data.problemPicture = data2.problemPicture //问题图片
                                    data.afterRepairPhotor = data2.afterRepairPhotor //维修完成图片
                                    data.isMaintenanceScope = data2.isMaintenanceScope // 是否在维保范围内
                                    data.maintainState = data2.maintainState //维修状态
                                    data.payState = data2.payState //支付状态
                                    data.mechanicConfirmDate = data2.mechanicConfirmDate //机工接单时间
                                    data.userConfirmDate = data2.userConfirmDate
                                    data.mechanicRepairDate = data2.mechanicRepairDate //维修提交时间（机工）
                                    data.userRConfirmDate =data2.userRConfirmDate
                                    data.customerName =data2.customerName //客户名字
                                    break
                                }
                            }
                        }
                        dataAdapter?.notifyDataSetChanged()
                    }else{
                        // Same in-place refill as the manager branch, keeping the list object that
                        // dataAdapter was built over.
                        listdata.clear()
                        listdata.addAll(tempListdata)
                        dataAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onFailure(e: Throwable) {
                    mHandler.sendEmptyMessage(2)
                    cancelProgress()
                    e.printStackTrace()
                }
            }))
    }

    /**
     * Builds a new adapter over the given list and attaches it to the recycler, replacing any
     * earlier managerAdapter. Rows use item_order_recycler_repair_layout, the same layout as the
     * engineer list.
     */
    fun initRecyclerManager(list: List<GetOrderListByMechanicBeans.ResponseDTO>) {
        managerAdapter = object : QuickAdapter<GetOrderListByMechanicBeans.ResponseDTO>(list) {
            override fun convert(holder: VH, data: GetOrderListByMechanicBeans.ResponseDTO, position: Int) {
                val item_layout = holder.getView<RelativeLayout>(R.id.item_layout)
                val item_name = holder.getView<TextView>(R.id.item_name)
                val item_state = holder.getView<TextView>(R.id.item_state)
                val item_enginner = holder.getView<TextView>(R.id.item_enginner)
                val item_time = holder.getView<TextView>(R.id.item_time)
                val item_callphone = holder.getView<TextView>(R.id.item_callphone)
                // Kotlin's toString on a null value gives the text "null" instead of throwing. The
                // view with id item_enginner is given customerAdress.
                item_name.setText(data.customerName.toString())
                item_state.setText(data.maintainState.toString())
                item_enginner.setText(data.customerAdress.toString())
                item_time.setText(data.orderTime.toString())
                // The listener body is empty, so tapping this view does nothing.
                item_callphone.setOnClickListener {
                }
                // Tapping a row opens RepairDetailsActivity and passes that row's object under the
                // key "data".
                item_layout.setOnClickListener {
                    // 维修详情
                    val intent = Intent(requireActivity(), RepairDetailsActivity::class.java)
                    val bundle = Bundle()
                    // putSerializable only accepts Serializable values, so ResponseDTO must
                    // implement Serializable for this line to compile.
                    bundle.putSerializable("data", data)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }


            override fun getLayoutId(type: Int): Int {
                return R.layout.item_order_recycler_repair_layout
            }
        }
        // If the fragment has no view yet, view is null. The adapter is then kept in
        // managerAdapter but not attached.
        view?.findViewById<RecyclerView>(R.id.order_recycler_repair)?.setAdapter(managerAdapter)
    }

    /**
     * Engineer counterpart of initRecyclerManager. Its rows open RepairForEngineerDetailsActivity
     * instead of RepairDetailsActivity.
     */
    fun initRecyclerEngineer(list: List<GetOrderListByPlainMechanicBeans.ResponseDTO>) {
        dataAdapter = object : QuickAdapter<GetOrderListByPlainMechanicBeans.ResponseDTO>(list) {
            override fun convert(holder: VH, data: GetOrderListByPlainMechanicBeans.ResponseDTO, position: Int) {
                val item_layout = holder.getView<RelativeLayout>(R.id.item_layout)
                val item_name = holder.getView<TextView>(R.id.item_name)
                val item_state = holder.getView<TextView>(R.id.item_state)
                val item_enginner = holder.getView<TextView>(R.id.item_enginner)
                val item_time = holder.getView<TextView>(R.id.item_time)
                val item_callphone = holder.getView<TextView>(R.id.item_callphone)
                item_name.setText(data.customerName.toString())
                item_state.setText(data.maintainState.toString())
                item_enginner.setText(data.customerAdress.toString())
                item_time.setText(data.orderTime.toString())
                item_callphone.setOnClickListener {
                }
                item_layout.setOnClickListener {
                    // 工程师端维修详情
                    val intent = Intent(requireActivity(), RepairForEngineerDetailsActivity::class.java)
                    val bundle = Bundle()
                    // Uses the same "data" key as the manager rows, but with the engineer response
                    // type.
                    bundle.putSerializable("data", data)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }


            override fun getLayoutId(type: Int): Int {
                return R.layout.item_order_recycler_repair_layout
            }
        }
        // Replaces any earlier dataAdapter on the same recycler the manager list uses. If there is
        // no view, the adapter is only stored.
        view?.findViewById<RecyclerView>(R.id.order_recycler_repair)?.setAdapter(dataAdapter)
    }

    /**
     * Sets the four tab labels and typeNumber for the role, then wires the tabs, pull-to-refresh
     * and the recycler's layout manager. It reaches every view through view, so it only takes
     * effect once the layout exists.
     */
    override fun initView() {
        if (getStringMMKV("Station")=="StationManager"){
            view?.findViewById<TextView>(R.id.order_state_all)?.setText("全部")
            view?.findViewById<TextView>(R.id.order_state_no)?.setText("未分配")
            view?.findViewById<TextView>(R.id.order_state_ing)?.setText("已分配")
            view?.findViewById<TextView>(R.id.order_state_ok)?.setText("已完成")
            // "1" marks the manager tab set, and the listeners below compare against it.
            typeNumber="1"
        }else{
            view?.findViewById<TextView>(R.id.order_state_all)?.setText("全部")
            view?.findViewById<TextView>(R.id.order_state_no)?.setText("未维修")
            view?.findViewById<TextView>(R.id.order_state_ing)?.setText("维修中")
            view?.findViewById<TextView>(R.id.order_state_ok)?.setText("维修完成")
            // Every role other than "StationManager" gets "2", which the listeners treat as the
            // engineer path.
            typeNumber="2"
        }
        // 选择数据列表
        view?.findViewById<TextView>(R.id.order_state_all)?.setOnClickListener {
            // Each tab listener sets typeName to the filter string for its label and role, and
            // reloads through the first-load method. It then shows only its own underline view and
            // colours only its own label with lp_color_blank; the other labels get
            // lp_color_small_blank.
            if (typeNumber=="1"){
                // The first tab sends the same filter string for both roles.
                typeName="全部"
                initDataManager()
            }else{
                typeName="全部"
                initData()
            }
            view?.findViewById<View>(R.id.order_state_all_view)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.order_state_no_view)?.visibility = View.GONE
            view?.findViewById<View>(R.id.order_state_ing_view)?.visibility = View.GONE
            view?.findViewById<View>(R.id.order_state_ok_view)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.order_state_all)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_blank))
            view?.findViewById<TextView>(R.id.order_state_no)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            view?.findViewById<TextView>(R.id.order_state_ing)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            view?.findViewById<TextView>(R.id.order_state_ok)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
        }
        view?.findViewById<TextView>(R.id.order_state_no)?.setOnClickListener {
            if (typeNumber=="1"){
                // For the same tab position, managers and engineers send different filter strings,
                // each matching the label initView set for that role.
                typeName="未分配"
                initDataManager()
            }else{
                typeName="未维修"
                initData()
            }
            view?.findViewById<View>(R.id.order_state_all_view)?.visibility = View.GONE
            view?.findViewById<View>(R.id.order_state_no_view)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.order_state_ing_view)?.visibility = View.GONE
            view?.findViewById<View>(R.id.order_state_ok_view)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.order_state_all)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            view?.findViewById<TextView>(R.id.order_state_no)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_blank))
            view?.findViewById<TextView>(R.id.order_state_ing)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            view?.findViewById<TextView>(R.id.order_state_ok)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
        }
        // Third tab: the same steps as the others, with its own filter strings and its own
        // underline view shown.
        view?.findViewById<TextView>(R.id.order_state_ing)?.setOnClickListener {
            if (typeNumber=="1"){
                typeName="已分配"
                initDataManager()
            }else{
                typeName="维修中"
                initData()
            }
            view?.findViewById<View>(R.id.order_state_all_view)?.visibility = View.GONE
            view?.findViewById<View>(R.id.order_state_no_view)?.visibility = View.GONE
            view?.findViewById<View>(R.id.order_state_ing_view)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.order_state_ok_view)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.order_state_all)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            view?.findViewById<TextView>(R.id.order_state_no)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            view?.findViewById<TextView>(R.id.order_state_ing)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_blank))
            view?.findViewById<TextView>(R.id.order_state_ok)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
        }
        // Fourth tab: the same steps, with its own filter strings and the order_state_ok views
        // highlighted.
        view?.findViewById<TextView>(R.id.order_state_ok)?.setOnClickListener {
            if (typeNumber=="1"){
                typeName="已完成"
                initDataManager()
            }else{
                typeName="维修完成"
                initData()
            }
            view?.findViewById<View>(R.id.order_state_all_view)?.visibility = View.GONE
            view?.findViewById<View>(R.id.order_state_no_view)?.visibility = View.GONE
            view?.findViewById<View>(R.id.order_state_ing_view)?.visibility = View.GONE
            view?.findViewById<View>(R.id.order_state_ok_view)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.order_state_all)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            view?.findViewById<TextView>(R.id.order_state_no)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            view?.findViewById<TextView>(R.id.order_state_ing)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_small_blank))
            view?.findViewById<TextView>(R.id.order_state_ok)
                ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lp_color_blank))
        }

        // 刷新
        view?.findViewById<SwipeRefreshLayout>(R.id.order_swipeRefresh_repair)?.setOnRefreshListener {
            // 重新请求任务列表数据
            if (typeNumber=="1"){
                // Refresh keeps the current typeName, so it reloads the selected tab. It uses the
                // first-load method, which rebuilds the adapter, and that response's message 2
                // stops the spinner.
                initDataManager()
            }else{
                initData()
            }
        }

        // A RecyclerView with no layout manager lays out no rows. The adapters attached by
        // initRecyclerManager and initRecyclerEngineer rely on this one being set.
        view?.findViewById<RecyclerView>(R.id.order_recycler_repair)
            ?.setLayoutManager(LinearLayoutManager(activity))
    }
    /**
     * Logs a fixed message under the "info" tag. It sends no request and changes no list.
     */
    fun sousuo() {
        Log.i("info", "维修搜索 ")
    }

}
