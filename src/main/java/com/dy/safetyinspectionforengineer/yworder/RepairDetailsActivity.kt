/*
 * Shows one repair order passed in as the "data" extra and lets a station manager dispatch it to
 * an engineer. initView fills the header text, then branches on the order's maintainState string
 * to decide which cards, buttons and photo grids are visible. States with a work section also call
 * initGetOrderDetail, whose result fills the problem list through initProblem. onResume runs after
 * onCreate and loads the selectable engineers through initDeviceList when the stored "Station"
 * value is "StationManager"; tapping one stores its value in xuanzhongId, and the dispatch button
 * sends that id with orderId through managerTijiao.
 */
package com.dy.safetyinspectionforengineer.yworder

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.net.GetRequestBody
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import com.dy.safetyinspectionforengineer.yworder.beans.GetOrderDetailBeans
import com.dy.safetyinspectionforengineer.yworder.beans.GetOrderListByMechanicBeans
import com.dy.safetyinspectionforengineer.yworder.beans.GetPersonChargeBeans


import org.json.JSONObject

import www.linwg.org.lib.LCardView

/**
 * Screen state is spread across these fields and the views; the network callbacks read and write
 * the fields on the thread chosen by applySchedulers.
 */
class RepairDetailsActivity:BaseActivity() {
    /**
     * Stays empty until an engineer row is tapped in the adapter built by initEngineerAdapter.
     * managerTijiao refuses to submit while it is empty. A later reload of the engineer list does
     * not reset it.
     */
    var xuanzhongId=""
    /**
     * Set once in initView from the order's id. Because toString is called on a nullable value, a
     * missing id becomes the text "null" rather than an empty string.
     */
    var orderId:String=""
    /**
     * Rebuilt by initProblem every time a non-empty detail response arrives, so it always wraps
     * the current problemList.
     */
    var adapterProblem: QuickAdapter<GetOrderDetailBeans.ResponseDTO>? =null
    /**
     * Replaced wholesale with the server list in initGetOrderDetail; it is never appended to.
     */
    var problemList: ArrayList<GetOrderDetailBeans.ResponseDTO> = arrayListOf()
    /**
     * Holds the same text as the inspection_state label, including "null" when the order has no
     * state.
     */
    var maintainStateString:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, since every findViewById there looks up views in
        // it.
        setContentView(R.layout.activity_repair_details)
        setStatusBarBackground(this, R.color.lp_main_color)
        initView()
    }
    private fun initView(){
        // A missing extra or one of another type yields null here. The code after the check still
        // runs, using the safe-call and toString results.
        var repairData=intent.getSerializableExtra("data") as GetOrderListByMechanicBeans.ResponseDTO?
        if(repairData==null){
            finish()
        }
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener { finish() }
        // Horizontal engineer strip; its adapter arrives later from initDeviceList.
        findViewById<RecyclerView>(R.id.engineerRecycler).layoutManager=LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.yicihangRecycler).layoutManager=GridLayoutManager(this,3)
        // The description photos are set for every state, before the state switch. A null field
        // becomes "", which gives an empty grid.
        initStratAdapter(findViewById(R.id.yicihangRecycler),repairData?.descriptionPicture ?: "")
        findViewById<RecyclerView>(R.id.recycler_wenti).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.start_img_recycler).layoutManager=GridLayoutManager(this,4)
        findViewById<RecyclerView>(R.id.end_img_recycler).layoutManager=GridLayoutManager(this,4)
        // orderId must be set before any branch below calls initGetOrderDetail, which sends it to
        // the server.
        orderId=repairData?.id.toString()

        findViewById<TextView>(R.id.company_name).text=repairData?.customerName.toString()
        findViewById<TextView>(R.id.company_address).text=repairData?.customerAdress.toString()
        findViewById<TextView>(R.id.company_fuzeren).text=repairData?.customerChargeName.toString()
        findViewById<TextView>(R.id.company_phone).text=repairData?.customerTelephone.toString()
        findViewById<TextView>(R.id.inspection_state).text=repairData?.maintainState.toString()
        findViewById<TextView>(R.id.repairType).text=repairData?.maintainTypeParName.toString()
        findViewById<TextView>(R.id.repairType2).text=repairData?.maintainTypeName.toString()
        findViewById<TextView>(R.id.repairTime).text=repairData?.orderTime.toString()
        findViewById<TextView>(R.id.repairRemarks).text=repairData?.userExplain.toString()
        maintainStateString=repairData?.maintainState.toString()

        // The state text chooses the layout. A value matching none of the branches, including
        // "null", leaves every view as the XML defines it. In all branches except "待分配", the
        // dispatch button is hidden.
        when (repairData?.maintainState.toString()) {
            ("待分配") -> {
                // Only this state shows the engineer card and the dispatch button. It hides the
                // service-scope, repair and problem sections, and loads no order detail.
                findViewById<Button>(R.id.inspection_final_btn).setText("立即派单")
                findViewById<LCardView>(R.id.state_engineer).visibility=View.VISIBLE
                findViewById<Button>(R.id.inspection_final_btn).visibility=View.VISIBLE
                findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.lp_color_blank))
                findViewById<LCardView>(R.id.fuwufanwei_layout).visibility=View.GONE
                findViewById<LCardView>(R.id.weixiu1layout).visibility=View.GONE
                findViewById<RelativeLayout>(R.id.shebei_wenti_layout).visibility=View.GONE
            }
            ("待维修")->{
                findViewById<LCardView>(R.id.state_engineer).visibility=View.GONE
                findViewById<Button>(R.id.inspection_final_btn).visibility=View.GONE
                findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.lp_main_color))
                // Both remark sections are hidden for this state. They are left untouched in "待分配"
                // and "待技工确认".
                findViewById<TextView>(R.id.item_repair_remarks_text_bj).visibility=View.GONE
                findViewById<RelativeLayout>(R.id.item_repair_remarks_layout).visibility=View.GONE
                findViewById<LCardView>(R.id.fuwufanwei_layout).visibility=View.VISIBLE
                findViewById<LCardView>(R.id.weixiu1layout).visibility=View.VISIBLE
                // "是" marks the nei button as selected (shape_lan_5bg, white text) and hides the
                // device-problem layout. Any other value, including "null", selects wai and shows
                // that layout. The after-repair photo grid is shown either way.
                if(repairData?.isMaintenanceScope.toString()=="是"){
                    findViewById<RelativeLayout>(R.id.shebei_wenti_layout).visibility=View.GONE
                    findViewById<Button>(R.id.nei).setBackgroundResource(R.drawable.shape_lan_5bg)
                    findViewById<Button>(R.id.wai).setBackgroundResource(R.drawable.shape_qianlan_5bg)
                    findViewById<Button>(R.id.nei).setTextColor(resources.getColor(R.color.white))
                    findViewById<Button>(R.id.wai).setTextColor(resources.getColor(R.color.lp_main_color))
                    findViewById<TextView>(R.id.end_text_bj).visibility=View.VISIBLE
                    findViewById<RecyclerView>(R.id.end_img_recycler).visibility=View.VISIBLE
                }else{
                    findViewById<RelativeLayout>(R.id.shebei_wenti_layout).visibility=View.VISIBLE
                    findViewById<Button>(R.id.nei).setBackgroundResource(R.drawable.shape_qianlan_5bg)
                    findViewById<Button>(R.id.wai).setBackgroundResource(R.drawable.shape_lan_5bg)
                    findViewById<Button>(R.id.nei).setTextColor(resources.getColor(R.color.lp_main_color))
                    findViewById<Button>(R.id.wai).setTextColor(resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.end_text_bj).visibility=View.VISIBLE
                    findViewById<RecyclerView>(R.id.end_img_recycler).visibility=View.VISIBLE
                }
                // Comparing toString() with "null" treats a null field and the literal text "null"
                // alike. Both pass "" to initStratAdapter, which gives an empty grid rather than
                // an item showing "null".
                if(repairData?.problemPicture.toString()=="null" ){
                    initStratAdapter(findViewById(R.id.start_img_recycler),"")
                }else{
                    initStratAdapter(findViewById(R.id.start_img_recycler),repairData?.problemPicture.toString())
                }
                if(repairData?.afterRepairPhotor.toString()=="null"){
                    initStratAdapter(findViewById(R.id.end_img_recycler),"")
                }else{
                    initStratAdapter(findViewById(R.id.end_img_recycler),repairData?.afterRepairPhotor.toString())
                }
                // The description box is made read-only and filled with problemDetail. A missing
                // detail shows as the text "null".
                findViewById<EditText>(R.id.remarks_text).isEnabled=false
                findViewById<EditText>(R.id.remarks_text).setText(repairData?.problemDetail.toString())
                // The detail request runs asynchronously. The problem list stays without an
                // adapter until it returns a non-empty result.
                initGetOrderDetail()
                findViewById<TextView>(R.id.repairLayoutText).text="设备问题"

            }
            ("待用户确认")->{
                findViewById<LCardView>(R.id.state_engineer).visibility=View.GONE
                findViewById<Button>(R.id.inspection_final_btn).visibility=View.GONE
                // Same handling as "待维修" except for the yellow state colour.
                findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.app_color_yellow))
                findViewById<TextView>(R.id.item_repair_remarks_text_bj).visibility=View.GONE
                findViewById<RelativeLayout>(R.id.item_repair_remarks_layout).visibility=View.GONE
                findViewById<LCardView>(R.id.fuwufanwei_layout).visibility=View.VISIBLE
                findViewById<LCardView>(R.id.weixiu1layout).visibility=View.VISIBLE
                if(repairData?.isMaintenanceScope.toString()=="是"){
                    findViewById<RelativeLayout>(R.id.shebei_wenti_layout).visibility=View.GONE
                    findViewById<Button>(R.id.nei).setBackgroundResource(R.drawable.shape_lan_5bg)
                    findViewById<Button>(R.id.wai).setBackgroundResource(R.drawable.shape_qianlan_5bg)
                    findViewById<Button>(R.id.nei).setTextColor(resources.getColor(R.color.white))
                    findViewById<Button>(R.id.wai).setTextColor(resources.getColor(R.color.lp_main_color))
                    findViewById<TextView>(R.id.end_text_bj).visibility=View.VISIBLE
                    findViewById<RecyclerView>(R.id.end_img_recycler).visibility=View.VISIBLE
                }else{
                    findViewById<RelativeLayout>(R.id.shebei_wenti_layout).visibility=View.VISIBLE
                    findViewById<Button>(R.id.nei).setBackgroundResource(R.drawable.shape_qianlan_5bg)
                    findViewById<Button>(R.id.wai).setBackgroundResource(R.drawable.shape_lan_5bg)
                    findViewById<Button>(R.id.nei).setTextColor(resources.getColor(R.color.lp_main_color))
                    findViewById<Button>(R.id.wai).setTextColor(resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.end_text_bj).visibility=View.VISIBLE
                    findViewById<RecyclerView>(R.id.end_img_recycler).visibility=View.VISIBLE
                }
                if(repairData?.problemPicture.toString()=="null" ){
                    initStratAdapter(findViewById(R.id.start_img_recycler),"")
                }else{
                    initStratAdapter(findViewById(R.id.start_img_recycler),repairData?.problemPicture.toString())
                }
                if(repairData?.afterRepairPhotor.toString()=="null"){
                    initStratAdapter(findViewById(R.id.end_img_recycler),"")
                }else{
                    initStratAdapter(findViewById(R.id.end_img_recycler),repairData?.afterRepairPhotor.toString())
                }
                findViewById<EditText>(R.id.remarks_text).isEnabled=false
                findViewById<EditText>(R.id.remarks_text).setText(repairData?.problemDetail.toString())
                initGetOrderDetail()
                findViewById<TextView>(R.id.repairLayoutText).text="设备问题"

            }
            ("待用户维修确认")->{
                findViewById<LCardView>(R.id.state_engineer).visibility=View.GONE
                findViewById<Button>(R.id.inspection_final_btn).visibility=View.GONE
                findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.app_color_yellow))
                findViewById<LCardView>(R.id.fuwufanwei_layout).visibility=View.VISIBLE
                findViewById<LCardView>(R.id.weixiu1layout).visibility=View.VISIBLE
                if(repairData?.isMaintenanceScope.toString()=="是"){
                    findViewById<RelativeLayout>(R.id.shebei_wenti_layout).visibility=View.GONE
                    findViewById<Button>(R.id.nei).setBackgroundResource(R.drawable.shape_lan_5bg)
                    findViewById<Button>(R.id.wai).setBackgroundResource(R.drawable.shape_qianlan_5bg)
                    findViewById<Button>(R.id.nei).setTextColor(resources.getColor(R.color.white))
                    findViewById<Button>(R.id.wai).setTextColor(resources.getColor(R.color.lp_main_color))
                    findViewById<TextView>(R.id.end_text_bj).visibility=View.VISIBLE
                    findViewById<RecyclerView>(R.id.end_img_recycler).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.item_repair_remarks_text_bj).visibility=View.GONE
                    findViewById<RelativeLayout>(R.id.item_repair_remarks_layout).visibility=View.GONE
                }else{
                    findViewById<RelativeLayout>(R.id.shebei_wenti_layout).visibility=View.VISIBLE
                    findViewById<Button>(R.id.nei).setBackgroundResource(R.drawable.shape_qianlan_5bg)
                    findViewById<Button>(R.id.wai).setBackgroundResource(R.drawable.shape_lan_5bg)
                    findViewById<Button>(R.id.nei).setTextColor(resources.getColor(R.color.lp_main_color))
                    findViewById<Button>(R.id.wai).setTextColor(resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.end_text_bj).visibility=View.VISIBLE
                    findViewById<RecyclerView>(R.id.end_img_recycler).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.item_repair_remarks_text_bj).visibility=View.GONE
                    findViewById<RelativeLayout>(R.id.item_repair_remarks_layout).visibility=View.GONE
                }

                if(repairData?.problemPicture.toString()=="null" ){
                    initStratAdapter(findViewById(R.id.start_img_recycler),"")
                }else{
                    initStratAdapter(findViewById(R.id.start_img_recycler),repairData?.problemPicture.toString())
                }
                if(repairData?.afterRepairPhotor.toString()=="null"){
                    initStratAdapter(findViewById(R.id.end_img_recycler),"")
                }else{
                    initStratAdapter(findViewById(R.id.end_img_recycler),repairData?.afterRepairPhotor.toString())
                }

                findViewById<EditText>(R.id.remarks_text).isEnabled=false
                findViewById<EditText>(R.id.remarks_text).setText(repairData?.problemDetail.toString())
                // Locking repair_remarks_text keeps the completed repair note read-only in this
                // state and in "运维完成".
                findViewById<EditText>(R.id.repair_remarks_text).isEnabled=false
                initGetOrderDetail()
                findViewById<TextView>(R.id.repairLayoutText).text="设备问题"

            }
            ("待技工确认")->{
                // This state hides all three work sections and skips initGetOrderDetail, so no
                // problem list is loaded.
                findViewById<LCardView>(R.id.state_engineer).visibility=View.GONE
                findViewById<Button>(R.id.inspection_final_btn).visibility=View.GONE
                findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.lp_main_color))
                findViewById<LCardView>(R.id.fuwufanwei_layout).visibility=View.GONE
                findViewById<LCardView>(R.id.weixiu1layout).visibility=View.GONE
                findViewById<RelativeLayout>(R.id.shebei_wenti_layout).visibility=View.GONE

            }
            ("运维完成")->{
                // Laid out like "待用户维修确认" except the state label uses the main colour instead of
                // yellow.
                findViewById<LCardView>(R.id.state_engineer).visibility=View.GONE
                findViewById<Button>(R.id.inspection_final_btn).visibility=View.GONE
                findViewById<TextView>(R.id.inspection_state).setTextColor(resources.getColor(R.color.lp_main_color))
                findViewById<LCardView>(R.id.fuwufanwei_layout).visibility=View.VISIBLE
                findViewById<LCardView>(R.id.weixiu1layout).visibility=View.VISIBLE
                if(repairData?.isMaintenanceScope.toString()=="是"){
                    findViewById<RelativeLayout>(R.id.shebei_wenti_layout).visibility=View.GONE
                    findViewById<Button>(R.id.nei).setBackgroundResource(R.drawable.shape_lan_5bg)
                    findViewById<Button>(R.id.wai).setBackgroundResource(R.drawable.shape_qianlan_5bg)
                    findViewById<Button>(R.id.nei).setTextColor(resources.getColor(R.color.white))
                    findViewById<Button>(R.id.wai).setTextColor(resources.getColor(R.color.lp_main_color))
                    findViewById<TextView>(R.id.end_text_bj).visibility=View.VISIBLE
                    findViewById<RecyclerView>(R.id.end_img_recycler).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.item_repair_remarks_text_bj).visibility=View.GONE
                    findViewById<RelativeLayout>(R.id.item_repair_remarks_layout).visibility=View.GONE
                }else{
                    findViewById<RelativeLayout>(R.id.shebei_wenti_layout).visibility=View.VISIBLE
                    findViewById<Button>(R.id.nei).setBackgroundResource(R.drawable.shape_qianlan_5bg)
                    findViewById<Button>(R.id.wai).setBackgroundResource(R.drawable.shape_lan_5bg)
                    findViewById<Button>(R.id.nei).setTextColor(resources.getColor(R.color.lp_main_color))
                    findViewById<Button>(R.id.wai).setTextColor(resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.end_text_bj).visibility=View.VISIBLE
                    findViewById<RecyclerView>(R.id.end_img_recycler).visibility=View.VISIBLE
                    findViewById<TextView>(R.id.item_repair_remarks_text_bj).visibility=View.GONE
                    findViewById<RelativeLayout>(R.id.item_repair_remarks_layout).visibility=View.GONE
                }
                if(repairData?.problemPicture.toString()=="null" ){
                    initStratAdapter(findViewById(R.id.start_img_recycler),"")
                }else{
                    initStratAdapter(findViewById(R.id.start_img_recycler),repairData?.problemPicture.toString())
                }
                if(repairData?.afterRepairPhotor.toString()=="null"){
                    initStratAdapter(findViewById(R.id.end_img_recycler),"")
                }else{
                    initStratAdapter(findViewById(R.id.end_img_recycler),repairData?.afterRepairPhotor.toString())
                }

                findViewById<EditText>(R.id.remarks_text).isEnabled=false
                findViewById<EditText>(R.id.remarks_text).setText(repairData?.problemDetail.toString())
                findViewById<EditText>(R.id.repair_remarks_text).isEnabled=false
                initGetOrderDetail()
                findViewById<TextView>(R.id.repairLayoutText).text="设备问题"

            }
        }
        // The listener is attached in every state, but it can only be tapped where the button is
        // visible.
        findViewById<Button>(R.id.inspection_final_btn).setOnClickListener {
            managerTijiao()
        }
    }

    private fun initGetOrderDetail(){
        // Each showProgress here is matched by cancelProgress on both the success and failure
        // paths, so the dialog always closes when the request ends.
        showProgress()
        TecentNetworkApi.getService(HttpInterface::class.java).getOrderDetail(orderId)
            ?.compose(TecentNetworkApi.getInstance()
                .applySchedulers(object : BaseObserver<GetOrderDetailBeans>() {
                    override fun onSuccess(beans: GetOrderDetailBeans) {
                        cancelProgress()
                       var s=beans.response
                       // A null or empty response leaves problemList and the problem list view as
                       // they were; nothing is shown to the user.
                       if(s != null){
                           if(s.size>0){
                               // The cast assumes the parsed response is an ArrayList; the list
                               // reference is replaced, not copied.
                               problemList= s as ArrayList<GetOrderDetailBeans.ResponseDTO>
                               initProblem()
                           }
                       }

                    }

                    override fun onFailure(e: Throwable) {
                        cancelProgress()
                        showToast("加载失败")
                        e.printStackTrace()
                    }

                }))
    }

    private fun initProblem(){
        // A fresh adapter is created on each call, so a repeat response replaces the old rows
        // instead of adding to them.
        adapterProblem = RepairDetailsActivityProblemAdapter(this, problemList)
        findViewById<RecyclerView>(R.id.recycler_wenti).adapter=adapterProblem
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so a station manager gets the engineer list on
        // first display and again on every return to this screen.
        var station= this.getStringMMKV("Station")
        if(station == "StationManager"){
            initDeviceList()
        }
    }

    private fun managerTijiao(){
        // A submit without a tapped engineer stops here, before any progress dialog or request.
        if(xuanzhongId==""){
            showToast("请选择技工")
            return
        }
        showProgress()
        // The body carries the order, the current user id read from MMKV, and the chosen
        // engineer's value.
        var jsonobject= JSONObject()
        jsonobject.put("Id",orderId)
        jsonobject.put("MechanicId",getStringMMKV("userid"))
        jsonobject.put("RepairMechanicId",xuanzhongId)
        TecentNetworkApi.getService(HttpInterface::class.java).changeMechanicSave(GetRequestBody.getBody(jsonobject.toString()))
            ?.compose(TecentNetworkApi.getInstance()
                .applySchedulers(object : BaseObserver<NullBeans>() {
                    override fun onSuccess(beans: NullBeans) {
                        cancelProgress()
                        // Only status 200 counts as success and closes the screen. Any other
                        // status, or a missing one, shows the server's msg, which appears as
                        // "null" if absent.
                        if(beans.status !=null){
                            if(beans.status==200){
                                showToast("提交成功")
                                finish()
                            }else{
                                showToast(beans.msg.toString())
                            }
                        }else{
                            showToast(beans.msg.toString())
                        }

                    }

                    // Network or parsing errors land here, so the screen stays open and the choice
                    // can be resubmitted.
                    override fun onFailure(e: Throwable) {
                        cancelProgress()
                        showToast("提交失败")
                        e.printStackTrace()
                    }

                }))
    }


    private fun initDeviceList(){
        showProgress()
        // The list is requested for the current user id from MMKV. Its entries become the
        // selectable engineers.
        TecentNetworkApi.getService(HttpInterface::class.java).getPersonCharge(getStringMMKV("userid"))
            ?.compose(TecentNetworkApi.getInstance()
                .applySchedulers(object : BaseObserver<GetPersonChargeBeans>() {
                    override fun onSuccess(beans: GetPersonChargeBeans) {
                        cancelProgress()
                        var dataList = beans.response
                        // An empty or null list builds no adapter. The strip keeps any adapter set
                        // by an earlier resume.
                        if (dataList != null) {
                            if (dataList.size > 0) {
                                initEngineerAdapter(findViewById(R.id.engineerRecycler), dataList)
                            }
                        }
                    }

                    override fun onFailure(e: Throwable) {
                        cancelProgress()
                        showToast("加载失败")
                        e.printStackTrace()
                    }

                }))

    }


    // Splits a comma-separated list of image addresses and shows them in the given list
    private fun initStratAdapter(view:RecyclerView,oldString: String){
        // The string is split on commas, with no trimming and no removal of empty pieces.
        // "a.jpg,b.jpg" gives two entries, "a.jpg" gives one, "" gives none, and "a.jpg," gives
        // "a.jpg" plus an empty entry.
        var strArry=ArrayList<String>()
        if (oldString.isNotEmpty()) {
            if(oldString.contains(",")) {
                var format = oldString.split(",")
                format.forEach { s ->
                    strArry.add(s)
                }
            }else{
                strArry.add(oldString)
            }
        }
        // The adapter receives both the raw string and the split list, and replaces whatever
        // adapter the view had.
        view.adapter = RepairDetailsActivityStratAdapter(this@RepairDetailsActivity,oldString, strArry)
    }


    private fun initEngineerAdapter(view:RecyclerView,engineerList:List<GetPersonChargeBeans.ResponseDTO>){
        // The adapter works on the list passed in, so the selection flags it writes are stored on
        // those same response objects.
        var adapter=object :QuickAdapter<GetPersonChargeBeans.ResponseDTO>(engineerList){
            override fun getLayoutId(viewType: Int): Int {
              return R.layout.item_repair_manager_engineer_item_layout
            }

            override fun convert(holder: VH?, data: GetPersonChargeBeans.ResponseDTO?, position: Int) {
                // The holder is assumed non-null; each row's layout must contain headImage,
                // itemName and item_layout.
                var item_HeadImage=holder!!.getView<View>(R.id.headImage)
                var item_Text=holder.getView(R.id.itemName) as TextView
                var item_Layout=holder.getView(R.id.item_layout)as LinearLayout
                // "2" draws the unselected look with engineer_icon. Any other value, including "1"
                // or null, draws engineer_icon2 with the main colour, so rows the server sends
                // without "2" also appear selected.
                if(data?.xunzhaung =="2"){
                    item_HeadImage.setBackgroundResource(R.drawable.engineer_icon)
                    item_Text.setTextColor(resources.getColor(R.color.lp_color_blank))
                }else{
                    item_HeadImage.setBackgroundResource(R.drawable.engineer_icon2)
                    item_Text.setTextColor(resources.getColor(R.color.lp_main_color))
                }
                item_Text.text= data?.name.toString()
                // A tap first sets every row to "2", then marks only the tapped row "1", so at
                // most one row looks selected after any tap. For three rows with the middle
                // tapped, the flags become "2","1","2".
                item_Layout.setOnClickListener {
                    engineerList.forEach { tt->
                        tt.xunzhaung = "2"
                    }
                    data!!.xunzhaung = "1"
                    // The chosen engineer is remembered as the row's value text, which becomes
                    // "null" if the value is missing. managerTijiao sends it unchanged.
                    xuanzhongId = data.value.toString()
                    // A full redraw is needed because up to every row's flag may have changed, not
                    // just the tapped one.
                    notifyDataSetChanged()
                }
            }


        }

        view.adapter=adapter
    }
}
