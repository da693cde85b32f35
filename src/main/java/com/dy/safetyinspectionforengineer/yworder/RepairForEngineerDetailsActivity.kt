/*
 * Shows a mechanic's repair order from the data extra and lets the mechanic act on it according to
 * its maintenance state. In 待技工确认 the mechanic picks in or out of maintenance scope, describes the
 * problem, adds local before-photos and, when out of scope, priced items in addList. In 待维修 the
 * order's items load into problemList, each taking an after-repair explanation, with after-photos
 * and a remark; other states only display. Submitting uploads that state's local photos together,
 * waits for all results, then posts one JSON body to the state's endpoint and closes on status
 * 200. The item and explanation popups share one layout, so each opener resets its visibility and
 * OK listener.
 */
package com.dy.safetyinspectionforengineer.yworder

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.net.GetRequestBody
import com.dy.safetyinspectionforengineer.net.HttpUtil
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormImageBeans
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import com.dy.safetyinspectionforengineer.order.beans.UpLoadImgResultBeans
import com.dy.safetyinspectionforengineer.photo.GlideEngine
import com.dy.safetyinspectionforengineer.utils.MyParameters
import com.dy.safetyinspectionforengineer.yworder.beans.GetOrderDetailBeans
import com.dy.safetyinspectionforengineer.yworder.beans.GetOrderListByPlainMechanicBeans
import com.dy.safetyinspectionforengineer.yworder.beans.RepairFinalListBeans
import com.dy.safetyinspectionforengineer.yworder.beans.RepairWentiBeans
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

/**
 * 技工端维修详情: 待技工确认 填写服务范围、问题、维修项目并提交; 待维修 填写维修说明、维修后照片并提交
 */
class RepairForEngineerDetailsActivity : BaseActivity() {
    var orderId: String = ""
    var maintainStateString: String = ""
    /**
     * Stays empty until a scope button is pressed, and submit in 待技工确认 refuses to proceed while it
     * is empty.
     */
    var isMaintenanceScope: String = "" // 是 维保范围内 / 否 维保范围外
    /**
     * Sent only when scope is 否; otherwise an empty list is posted.
     */
    var addList: ArrayList<RepairWentiBeans> = arrayListOf() // 待技工确认 添加的维修项目
    var adapterAdd: QuickAdapter<RepairWentiBeans>? = null
    /**
     * Refilled from the server on every detail load; its after-repair explanations are sent in
     * 待维修.
     */
    var problemList: ArrayList<GetOrderDetailBeans.ResponseDTO?> = arrayListOf() // 订单的维修项目
    var adapterProblem: QuickAdapter<GetOrderDetailBeans.ResponseDTO?>? = null

    // 维修项目弹窗
    var popPrice = ""
    /**
     * Prefill values for the item popup; the add button clears them, so an edit caller must set
     * them before popItemInfo.
     */
    var popCailiaoPrice = ""
    var popRemark = ""
    var popType = 1 // 1 添加 2 编辑
    /**
     * Index into addList edited when popType is 2; the add button passes -1.
     */
    var popPosition = -1
    // 维修说明弹窗
    var popRepairAfterExplainString = ""
    /**
     * The caller sets this index and the text before popRemarkItemInfo, whose OK button writes
     * into problemList at it.
     */
    var popRepairAfterExplainPosition = -1

    // 本地图片 before 维修前 / after 维修后
    var clickIndexImageType = "before"
    /**
     * Comma-joined local file paths per photo group, replaced whole whenever the picker or preview
     * returns.
     */
    var beforeImageString = ""
    var afterImageString = ""
    /**
     * tijiaoImageList holds the paths being uploaded and tijiaoImageFinishList the results so far;
     * imgResult compares their sizes.
     */
    var tijiaoImageList: ArrayList<String> = ArrayList()
    var tijiaoImageFinishList: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repair_for_engineer_details)
        setStatusBarBackground(this, R.color.lp_main_color)
        initView()
    }

    private fun initView() {
        val repairData = intent.getSerializableExtra("data") as GetOrderListByPlainMechanicBeans.ResponseDTO?
        if (repairData == null) {
            // Without order data there is nothing to show, so the screen closes.
            finish()
            return
        }
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.yicihangRecycler).layoutManager = GridLayoutManager(this, 3)
        // The customer's description photos are server paths and always display read-only.
        initStratAdapter(findViewById(R.id.yicihangRecycler), repairData.descriptionPicture ?: "")
        findViewById<RecyclerView>(R.id.recycler_wenti).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.start_img_recycler).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.end_img_recycler).layoutManager = GridLayoutManager(this, 4)
        orderId = repairData.id.toString()
        maintainStateString = repairData.maintainState.toString()
        isMaintenanceScope = repairData.isMaintenanceScope ?: ""

        findViewById<TextView>(R.id.company_name).text = repairData.customerName.toString()
        findViewById<TextView>(R.id.company_address).text = repairData.customerAdress.toString()
        findViewById<TextView>(R.id.company_fuzeren).text = repairData.customerChargeName.toString()
        findViewById<TextView>(R.id.company_phone).text = repairData.customerTelephone.toString()
        findViewById<TextView>(R.id.inspection_state).text = maintainStateString
        findViewById<TextView>(R.id.repairType).text = repairData.maintainTypeParName.toString()
        findViewById<TextView>(R.id.repairType2).text = repairData.maintainTypeName.toString()
        findViewById<TextView>(R.id.repairTime).text = repairData.orderTime.toString()
        findViewById<TextView>(R.id.repairRemarks).text = repairData.userExplain.toString()
        findViewById<EditText>(R.id.remarks_text).setText(repairData.problemDetail ?: "")
        findViewById<EditText>(R.id.repair_remarks_text).setText(repairData.afterRepairExplain ?: "")
        // The problem text is editable only before confirmation, and the repair remark only while
        // awaiting repair.
        findViewById<EditText>(R.id.remarks_text).isEnabled = maintainStateString == "待技工确认"
        findViewById<EditText>(R.id.repair_remarks_text).isEnabled = maintainStateString == "待维修"
        findViewById<Button>(R.id.add_wenti_btn).visibility = if (maintainStateString == "待技工确认") View.VISIBLE else View.GONE
        findViewById<Button>(R.id.inspection_final_btn).visibility =
            if (maintainStateString == "待技工确认" || maintainStateString == "待维修") View.VISIBLE else View.GONE

        // Each state decides which photo grids take local additions; in the last two,
        // recycler_wenti gets its adapter only after the detail request returns.
        when (maintainStateString) {
            ("待技工确认") -> {
                // Before confirmation there are no after-repair photos or remarks to show.
                findViewById<TextView>(R.id.end_text_bj).visibility = View.GONE
                findViewById<RecyclerView>(R.id.end_img_recycler).visibility = View.GONE
                findViewById<TextView>(R.id.item_repair_remarks_text_bj).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.item_repair_remarks_layout).visibility = View.GONE
                // Before-photos start as a local list holding only the add item.
                initStratRepairAdapter(findViewById(R.id.start_img_recycler), "", "before")
                adapterAdd = RepairForEngineerDetailsActivityAddAdapter(this, addList)
                findViewById<RecyclerView>(R.id.recycler_wenti).adapter = adapterAdd
                // Either scope button records the choice and redraws both buttons and the item
                // section.
                findViewById<Button>(R.id.nei).setOnClickListener { isMaintenanceScope = "是"; showScope() }
                findViewById<Button>(R.id.wai).setOnClickListener { isMaintenanceScope = "否"; showScope() }
                findViewById<Button>(R.id.add_wenti_btn).setOnClickListener {
                    // Cleared so the add popup opens blank instead of showing the last edited
                    // item.
                    popPrice = ""
                    popCailiaoPrice = ""
                    popRemark = ""
                    popItemInfo(1, -1)
                }
            }
            ("待维修") -> {
                // Problem photos from confirmation are server paths and read-only here, while
                // after-photos are local and addable.
                initStratAdapter(findViewById(R.id.start_img_recycler), repairData.problemPicture ?: "")
                initStratRepairAdapter(findViewById(R.id.end_img_recycler), "", "after")
                initGetOrderDetail()
            }
            else -> {
                // Other states only view the server photos of both groups.
                initStratAdapter(findViewById(R.id.start_img_recycler), repairData.problemPicture ?: "")
                initStratAdapter(findViewById(R.id.end_img_recycler), repairData.afterRepairPhotor ?: "")
                initGetOrderDetail()
            }
        }
        // Runs for every state so the buttons and item section match the order's saved scope.
        showScope()
        findViewById<View>(R.id.pop_close).setOnClickListener {
            findViewById<RelativeLayout>(R.id.pop_layout).visibility = View.GONE
        }
        findViewById<Button>(R.id.inspection_final_btn).setOnClickListener { tijiao() }
    }

    // 服务范围: 范围外才有收费的维修项目
    private fun showScope() {
        // The chosen button gets the filled background and white text, and with no choice both
        // stay light. Repair items show only for 否, since in-scope orders send an empty
        // RepairList.
        val nei = findViewById<Button>(R.id.nei)
        val wai = findViewById<Button>(R.id.wai)
        nei.setBackgroundResource(if (isMaintenanceScope == "是") R.drawable.shape_lan_5bg else R.drawable.shape_qianlan_5bg)
        wai.setBackgroundResource(if (isMaintenanceScope == "否") R.drawable.shape_lan_5bg else R.drawable.shape_qianlan_5bg)
        nei.setTextColor(resources.getColor(if (isMaintenanceScope == "是") R.color.white else R.color.lp_main_color))
        wai.setTextColor(resources.getColor(if (isMaintenanceScope == "否") R.color.white else R.color.lp_main_color))
        findViewById<RelativeLayout>(R.id.shebei_wenti_layout).visibility =
            if (isMaintenanceScope == "否") View.VISIBLE else View.GONE
    }

    private fun initGetOrderDetail() {
        showProgress()
        TecentNetworkApi.getService(HttpInterface::class.java).getOrderDetail(orderId)
            ?.compose(TecentNetworkApi.getInstance()
                .applySchedulers(object : BaseObserver<GetOrderDetailBeans>() {
                    override fun onSuccess(beans: GetOrderDetailBeans) {
                        cancelProgress()
                        // Clearing first keeps repeated loads from duplicating items; the adapter
                        // is rebuilt over the same list.
                        problemList.clear()
                        beans.response?.let { problemList.addAll(it) }
                        adapterProblem = RepairForEngineerDetailsActivityProblemAdapter(this@RepairForEngineerDetailsActivity, problemList)
                        findViewById<RecyclerView>(R.id.recycler_wenti).adapter = adapterProblem
                    }

                    override fun onFailure(e: Throwable) {
                        cancelProgress()
                        showToast("加载失败")
                        e.printStackTrace()
                    }

                }))
    }

    /** 维修项目弹窗 type 1 添加 2 编辑 */
    fun popItemInfo(type: Int, position: Int) {
        // Mode and position are stored because the OK listener reads them when tapped.
        popType = type
        popPosition = position
        val remarkEdit = findViewById<EditText>(R.id.pop_remark_edit)
        // The price row is restored here because popRemarkItemInfo hides it on the shared popup.
        findViewById<RelativeLayout>(R.id.pop_price_layout).visibility = View.VISIBLE
        findViewById<EditText>(R.id.pop_price_edit).setText(popPrice)
        findViewById<EditText>(R.id.pop_cailiao_edit).setText(popCailiaoPrice)
        remarkEdit.setText(popRemark)
        findViewById<RelativeLayout>(R.id.pop_layout).visibility = View.VISIBLE
        // Setting a new OK listener replaces whatever action the shared popup had before.
        findViewById<Button>(R.id.pop_ok_btn).setOnClickListener {
            // A blank explanation is refused, while the prices may stay blank.
            if (remarkEdit.text.toString() == "") {
                showToast("请输入说明")
                return@setOnClickListener
            }
            // Prices parse as whole numbers and anything else becomes 0; for example "80" gives
            // 80, but "12.5" or "" gives 0.
            val price = findViewById<EditText>(R.id.pop_price_edit).text.toString().toIntOrNull() ?: 0
            val cailiao = findViewById<EditText>(R.id.pop_cailiao_edit).text.toString().toIntOrNull() ?: 0
            if (popType == 2) {
                addList[popPosition].repairExplain = remarkEdit.text.toString()
                addList[popPosition].repairArtificial = price
                addList[popPosition].repairMaterial = cailiao
            } else {
                // New items carry an empty first field and are appended, keeping the order they
                // were added in.
                addList.add(RepairWentiBeans("", remarkEdit.text.toString(), price, cailiao))
            }
            adapterAdd?.notifyDataSetChanged()
            findViewById<RelativeLayout>(R.id.pop_layout).visibility = View.GONE
        }
    }

    /** 维修项目的维修说明弹窗 */
    fun popRemarkItemInfo() {
        val remarkEdit = findViewById<EditText>(R.id.pop_remark_edit)
        // Hides the price row and reuses the remark box for the explanation text.
        findViewById<RelativeLayout>(R.id.pop_price_layout).visibility = View.GONE
        remarkEdit.setText(popRepairAfterExplainString)
        findViewById<RelativeLayout>(R.id.pop_layout).visibility = View.VISIBLE
        findViewById<Button>(R.id.pop_ok_btn).setOnClickListener {
            // The text is stored on the problemList entry, so finalLoad sends it with that item.
            problemList[popRepairAfterExplainPosition]?.repairAfterExplainString = remarkEdit.text.toString()
            adapterProblem?.notifyDataSetChanged()
            findViewById<RelativeLayout>(R.id.pop_layout).visibility = View.GONE
        }
    }

    // 网络图片
    private fun initStratAdapter(view: RecyclerView, oldString: String) {
        val strArry = ArrayList<String>()
        // An empty string gives no images rather than one empty path.
        if (oldString.isNotEmpty()) {
            strArry.addAll(oldString.split(","))
        }
        view.adapter = RepairForEngineerDetailsActivityStratAdapter(this, oldString, strArry)
    }

    // 本地图片, 最后一项为添加按钮
    private fun initStratRepairAdapter(view: RecyclerView, pathString: String, type: String) {
        val list = ArrayList<DeviceFormImageBeans>()
        if (pathString.isNotEmpty()) {
            pathString.split(",").forEach { list.add(DeviceFormImageBeans(it, 0, type)) }
        }
        // The trailing empty item is the add button, so the list is never empty.
        list.add(DeviceFormImageBeans("", 0, type))
        view.adapter = RepairForEngineerDetailsActivityStratRepairAdapter(this, list, pathString)
    }

    private fun setImageString(type: String, path: String) {
        // before updates the before string and start grid; any other type goes to after and the
        // end grid.
        if (type == "before") {
            beforeImageString = path
            initStratRepairAdapter(findViewById(R.id.start_img_recycler), path, type)
        } else {
            afterImageString = path
            initStratRepairAdapter(findViewById(R.id.end_img_recycler), path, type)
        }
    }

    /**
     * Allows up to nine images per pick, with camera and compression at quality 40; results return
     * with CHOOSE_REQUEST.
     */
    fun openAlbum() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(9)
            .isCamera(true)
            .isCompress(true)
            .compressQuality(40)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request 275 replaces a group's whole string with the returned bendipath; a missing
            // type becomes "null" and so counts as after.
            275 -> {
                // 只处理本地图片的返回 (网络图片 wangluopath 不为空)
                if (data != null && data.getStringExtra("wangluopath").isNullOrEmpty()) {
                    setImageString(data.getStringExtra("clickIndexImageType").toString(), data.getStringExtra("bendipath") ?: "")
                }
            }
            PictureConfig.CHOOSE_REQUEST -> {
                // Only confirmed picks append, each compressed path going after the current string
                // of clickIndexImageType. For example "a" plus picks b and c gives "a,b,c", and ""
                // plus b gives "b".
                if (resultCode == RESULT_OK) {
                    var path = if (clickIndexImageType == "before") beforeImageString else afterImageString
                    for (media in PictureSelector.obtainMultipleResult(data)) {
                        path = if (path == "") media.compressPath else "$path,${media.compressPath}"
                    }
                    setImageString(clickIndexImageType, path)
                }
            }
        }
    }

    private fun tijiao() {
        // Confirmation needs a scope choice; no other field is checked before sending.
        if (maintainStateString == "待技工确认" && isMaintenanceScope == "") {
            showToast("请选择服务范围")
            return
        }
        showProgress()
        tijiaoImageList.clear()
        tijiaoImageFinishList.clear()
        // Confirmation uploads before-photos and any other state after-photos; the button shows
        // only in these two states.
        val paths = if (maintainStateString == "待技工确认") beforeImageString else afterImageString
        if (paths.isNotEmpty()) {
            tijiaoImageList.addAll(paths.split(","))
        }
        // With no photos the form posts at once with an empty picture string.
        if (tijiaoImageList.isEmpty()) {
            finalLoad("")
        } else {
            // All uploads start together, and imgResult gathers their outcomes.
            tijiaoImageList.forEach { uploadImage(it) }
        }
    }

    private fun uploadImage(path: String) {
        HttpUtil.postFile2(MyParameters.ServerUrl + "api/Mechanic/PostFile", null, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A network failure records the marker string so the count still reaches the
                // total.
                imgResult("onfaile")
            }

            override fun onResponse(call: Call, response: Response) {
                imgResult(try {
                    // The server path is the response field; a missing one becomes "null", and an
                    // unreadable body becomes the failure marker.
                    JSON.parseObject(response.body()!!.string(), UpLoadImgResultBeans::class.java).response.toString()
                } catch (e: Exception) {
                    "onfaile"
                })
            }
        }, File(path))
    }

    /**
     * Synchronized on the activity because upload callbacks add results; only the call that brings
     * the count to the total acts.
     */
    @Synchronized
    private fun imgResult(imgPath: String) {
        tijiaoImageFinishList.add(imgPath)
        if (tijiaoImageFinishList.size >= tijiaoImageList.size) {
            // One failed or null upload cancels the whole submit, and nothing is posted.
            if (tijiaoImageFinishList.any { it == "onfaile" || it == "null" }) {
                runOnUiThread { cancelProgress(); showToast("图片上传失败") }
                return
            }
            // Paths are joined in the order uploads finished, which can differ from the order they
            // were picked.
            val paths = tijiaoImageFinishList.joinToString(",")
            runOnUiThread { finalLoad(paths) }
        }
    }

    // 待技工确认: submitMaintainRecord (服务范围、问题、问题照片、维修项目); 待维修: submitRepairRecord (维修说明、维修后照片)
    private fun finalLoad(imgPaths: String) {
        val jsonobject = JSONObject()
        // Id and MechanicId go into every request; the rest depends on the state.
        jsonobject.put("Id", orderId)
        jsonobject.put("MechanicId", getStringMMKV("userid"))
        val service = TecentNetworkApi.getService(HttpInterface::class.java)
        val observable = if (maintainStateString == "待技工确认") {
            jsonobject.put("IsMaintenanceScope", isMaintenanceScope)
            jsonobject.put("ProblemDetail", findViewById<EditText>(R.id.remarks_text).text.toString())
            jsonobject.put("ProblemPicture", imgPaths)
            // Items are sent only for out-of-scope orders; in scope an empty array is sent even if
            // items were added.
            jsonobject.put("RepairList", JSONArray(Gson().toJson(if (isMaintenanceScope == "否") addList else arrayListOf())))
            service.submitMaintainRecord(GetRequestBody.getBody(jsonobject.toString()))
        } else {
            jsonobject.put("AfterRepairPhotor", imgPaths)
            jsonobject.put("AfterRepairExplain", findViewById<EditText>(R.id.repair_remarks_text).text.toString())
            // Each problem item is sent with the same after-photo string and whatever explanation
            // its entry holds.
            val finalList = problemList.map { RepairFinalListBeans(it?.id, imgPaths, it?.repairAfterExplainString) }
            jsonobject.put("RepairList", JSONArray(Gson().toJson(finalList)))
            service.submitRepairRecord(GetRequestBody.getBody(jsonobject.toString()))
        }
        observable?.compose(TecentNetworkApi.getInstance()
            .applySchedulers(object : BaseObserver<NullBeans>() {
                override fun onSuccess(beans: NullBeans) {
                    cancelProgress()
                    showToast(beans.msg.toString())
                    // Only status 200 closes; any other status shows the server message and keeps
                    // the input.
                    if (beans.status == 200) {
                        finish()
                    }
                }

                override fun onFailure(e: Throwable) {
                    cancelProgress()
                    showToast("提交失败")
                    e.printStackTrace()
                }

            }))
    }
}
