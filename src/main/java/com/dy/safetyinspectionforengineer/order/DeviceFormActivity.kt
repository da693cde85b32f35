/*
 * Shows one device's inspection checklist from the server and lets the engineer set each item's
 * state, price, remarks, found problems and photos, beside two editable lists of power readings
 * and switchgear entries. initData loads the items and may swap in a draft stored under
 * equipmentId; adapters render allBeans, tijiaoPowerList and tijiaoPowerDeviceList, and each
 * pop-up writes into those objects at clickIndex or a saved click position. Submitting flattens
 * the items into tiJiaoList, uploads every image, merges the returned paths by item index in
 * imgResult and posts one JSON body in finalLoad. Leaving by back goes through save, which stores
 * the unsent state for the next initData.
 */
package com.dy.safetyinspectionforengineer.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans
import com.dy.safetyinspectionforengineer.order.beans.SelectkongkaiBeans
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import java.util.ArrayList
import www.linwg.org.lib.LCardView
import com.alibaba.fastjson.JSON
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import org.json.JSONObject
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import com.bumptech.glide.Glide
import java.io.File
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dy.safetyinspectionforengineer.photo.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.camera.CustomCameraType
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.tools.SdkVersionUtils
import com.dy.safetyinspectionforengineer.utils.MyParameters
import com.alibaba.fastjson.JSONArray
import com.dy.safetyinspectionforengineer.net.GetRequestBody
import com.dy.safetyinspectionforengineer.net.HttpUtil
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import com.dy.safetyinspectionforengineer.order.beans.UpLoadImgResultBeans
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.Call
import okhttp3.Response
import java.io.IOException
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO.BMContentProblemsDTO
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import java.lang.reflect.Field
import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager

/**
 * The unchecked-cast suppression covers the casts of fastjson parseArray results to ArrayList when
 * a stored draft is restored in initData.
 */
@Suppress("UNCHECKED_CAST")
class DeviceFormActivity : BaseActivity() {

    /**
     * Every PopupWindow field is built on the first call of its pop method and then reused, so
     * views found during that first build stay bound for the activity's lifetime; onDestroy
     * dismisses them and sets them back to null.
     */
    private var popRemarksWindow: PopupWindow? = null

    private var popFnWindow: PopupWindow? = null
    private var popFaxianWindow: PopupWindow? = null
    private var popYichangWindow: PopupWindow? = null

    /**
     * Rows of the state menu built in popFnMenu; popLayout1View0 to popLayout1View4 are their
     * selection markers, and each onPopFnMenu row handler gives the selected drawable to exactly
     * one of them.
     */
    private var popLayout0: RelativeLayout? = null

    private var popLayout1View0: View? = null
    private var popLayout1View1: View? = null
    private var popLayout1View2: View? = null
    private var popLayout1View3: View? = null
    private var popLayout1View4: View? = null

    /**
     * Inputs of the switchgear entry pop-up built in popkongkaiInfo; chuliEdit instead belongs to
     * the handling-note pop-up of popChuliInfo.
     */
    private var NameEdit: EditText? = null
    private var XinghaoEdit: EditText? = null
    private var NumberEdit: EditText? = null
    private var chuliEdit: EditText? = null
    private var RemarkEdit: EditText? = null

    private var popLayout1: RelativeLayout? = null
    private var popRecycler: RecyclerView? = null
    /**
     * Adapter over selectList, the fixed catalogue shown in the switch-type selection pop-up.
     */
    private var popRecyclerAdapter: QuickAdapter<SelectkongkaiBeans>? = null
    private var popLayout2: RelativeLayout? = null
    private var popLayout3: RelativeLayout? = null
    private var popLayout4: RelativeLayout? = null
    private var popInfoWindow: PopupWindow? = null
    private var popDiankongWindow: PopupWindow? = null

    private var popKongkaiWindow: PopupWindow? = null
    private var popSelectKongkaiWindow: PopupWindow? = null


    /**
     * Server response for the checklist, null until initData succeeds. Pop-ups and the submit
     * handler read and change response.modelContents in place, so after an edit the item adapter
     * only needs notifyDataSetChanged to show it.
     */
    var allBeans: GetModelContentBeans? = null

    var recycleradapter: QuickAdapter<GetModelContentBeans.ResponseDTO.ModelContentsDTO>? = null

    var recyclerPoweradapter: QuickAdapter<DeviceFormTijiaoPowerBeans>? = null
    var recyclerPowerDeviceadapter: QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>? = null

    /**
     * Both ids come from the launching intent. equipmentId is also the key under which save stores
     * the unsent draft, and PEquipmentRecordId is written into every submitted record and every
     * new power or switchgear row.
     */
    var equipmentId: String = ""
    var PEquipmentRecordId: String = ""

    /**
     * Index into modelContents of the item whose pop-up is open; each row click in
     * initModelContentInfo sets it before opening a pop-up, and the pop-ups' confirm handlers read
     * it again when writing back.
     */
    var clickIndex: Int = 0

    /**
     * Which picture list, "before", "after" or "allimage", the album result handled in
     * onActivityResult is appended to; with clickIndex it addresses one item's list.
     */
    var clickIndexImageType: String = ""
    /**
     * One record per checklist item in item order during submission; imgResult indexes it with
     * each image's parendIndex, so its order must stay equal to the order of modelContents.
     */
    var tiJiaoList: ArrayList<DeviceFormTijiaoBeans> = ArrayList<DeviceFormTijiaoBeans>()
    /**
     * All images queued for upload in one submission; its size is the count that the upload
     * callbacks wait for before calling imgResult.
     */
    var tijiaoImageList: ArrayList<DeviceFormImageBeans> = ArrayList<DeviceFormImageBeans>()
    /**
     * Upload outcomes in arrival order, one per finished request, holding the server path or the
     * marker "onfaile".
     */
    var tijiaoImageFinishList: ArrayList<DeviceFormImageBeans> = ArrayList<DeviceFormImageBeans>()

    /**
     * Power readings shown in powerRecycler and sent as PEquipmentPowerRecords; new rows get their
     * order numbers only at submit time.
     */
    var tijiaoPowerList: ArrayList<DeviceFormTijiaoPowerBeans> = ArrayList<DeviceFormTijiaoPowerBeans>()

    /**
     * Switchgear entries shown in powerDeviceRecycler and sent as PEquipmentPowerInfoRecord,
     * filled from a draft, from the server's equipmentPowerInfo, or by the add pop-ups.
     */
    var tijiaoPowerDeviceList: ArrayList<DeviceFormTijiaoPowerDeviceBeans> =
        ArrayList<DeviceFormTijiaoPowerDeviceBeans>()


    /**
     * State chosen in the state menu: -1 for none, 0 to 4 for the rows from "无" to "异常待支付". Every
     * item row click resets it to -1.
     */
    var stateType = -1

    private var close_layout: View? = null
    private var white_layout: RelativeLayout? = null
    private var state_ok: TextView? = null

    private var AEdit: EditText? = null
    private var BEdit: EditText? = null
    private var CEdit: EditText? = null
    private var AnEdit: EditText? = null
    private var BnEdit: EditText? = null
    private var CnEdit: EditText? = null
    private var AbEdit: EditText? = null
    private var BcEdit: EditText? = null
    private var AcEdit: EditText? = null
    private var faxianEdit: EditText? = null
    private var remarksEdit: EditText? = null
    private var priceEdit: EditText? = null

    private var editKuige: EditText? = null
    private var editNumber: EditText? = null
    private var editWendu: EditText? = null

    /**
     * Comma-joined paths of the whole-device pictures as shown in the grid; allImageStringFinal
     * gathers the uploaded server paths for the same pictures during a submission.
     */
    var allImageString: String = ""
    var allImageStringFinal: String = ""

    /**
     * True while a submission runs, so a second tap on the submit area only shows a toast;
     * finalLoad's callbacks, an upload failure in imgResult or the zero-price check set it back to
     * false.
     */
    var isLoad = false

    private var faxianPopWhiteLayout: RelativeLayout? = null
    private var faxianPopLayout: RelativeLayout? = null
    private var faxianPopBlackLayout: View? = null

    private var faXianFxEdit: EditText? = null
    private var faXianYJEdit: EditText? = null
    private var faXianPopOkBtn: Button? = null

    private var centerKuigeBackLayout: View? = null
    private var centerNumberBackLayout: View? = null

    private var centerKuigeLayout: RelativeLayout? = null
    private var centerNumberLayout: RelativeLayout? = null

    /**
     * "1" makes popDiankongInfo add a new power reading; any other value edits the row at
     * diankongClickPosition, where -1 means no row is chosen.
     */
    var diankongType: String = "1"

    var diankongClickPosition: Int = -1

    /**
     * Same scheme for popkongkaiInfo: "1" adds a switchgear entry, any other value edits the row
     * at kongkaiClickPosition.
     */
    var kongkaiType: String = "1"

    var kongkaiClickPosition: Int = -1

    var isSaveInfo = false

    var isClick = false

    private var popFaxianListWindow: PopupWindow? = null
    private var popFaxianListrecycler: RecyclerView? = null
    private var popFaxianListRecyclerAdapter: QuickAdapter<GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO>? =
        null

    /**
     * initView can call finish when the intent lacks usable ids; the isFinishing check keeps
     * initData from starting a request for a screen that is closing.
     */
    @SuppressLint("MissingInflatedId", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_form)
        setStatusBarBackground(this, R.color.lp_main_color)

        initView()
        if (isFinishing) return
        initData()
    }

    /**
     * Reads the launching item, wires the fixed buttons and decides whether the power sections
     * appear; allBeans is still null here, since it is only filled when initData's request
     * returns.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The on-screen back arrow goes through save, the same prompt that onKeyDown shows for the
        // back key.
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            Log.i("info", "back_layout  processBackPressed-------------------------")
            save()
        }

        // The launcher must pass the equipment row as a Serializable under "data"; a missing extra
        // or one of another type gives null through the safe cast.
        var data = intent.getSerializableExtra("data") as? GetPlanEquipmentListBeans.ResponseDTO

        // finish only schedules the close, so the code below still runs; with null data both ids
        // fall back to empty strings and the next check calls finish again.
        if (data == null) {
            finish()
        }

        equipmentId = data?.equipmentId ?: ""
        PEquipmentRecordId = data?.pEquipmentRecordId ?: ""
        // Either empty id stops the screen, because equipmentId drives the fetch and the draft key
        // while PEquipmentRecordId goes into every record.
        if (equipmentId == "" || PEquipmentRecordId == "") {
            "数据异常,请重试".showToast()
            finish()
        }

        findViewById<View>(R.id.blank_view).setOnClickListener {
            findViewById<RelativeLayout>(R.id.blank_layout).visibility = View.GONE
        }


        // Opens the history screen with the same row bundled under "data" and a "from" extra
        // naming this activity.
        findViewById<RelativeLayout>(R.id.history_top_layout).setOnClickListener {
            val intent = Intent(this, DeviceDetailsActivity::class.java)
            val b = Bundle()
            b.putSerializable("data", data)
            intent.putExtras(b)

            intent.putExtra("from", "DeviceFormActivity")

            startActivity(intent)
        }

        // Both add buttons are made visible here; whether their sections show at all is decided by
        // the module check below.
        findViewById<RelativeLayout>(R.id.addPowerBtn).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.addPowerDeviceBtn).visibility = View.VISIBLE

        findViewById<RecyclerView>(R.id.form_recycler).layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.powerRecycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.powerDeviceRecycler).layoutManager = LinearLayoutManager(this)


        // These two modules have no main switch or power device sections
        if (data?.moduleId != null && data.moduleId.uppercase() == "D08073CF-C4D0-4ADA-A90F-ABF43C1A7D04" ||
            data?.moduleId != null && data.moduleId.uppercase() == "74F2249E-BFDF-4597-AED6-E17E9EFA1017"
        ) {
            findViewById<LCardView>(R.id.zongkongkaiLayout).visibility = View.GONE
            findViewById<LCardView>(R.id.dianlishebeiLayout).visibility = View.GONE
        } else {
            findViewById<LCardView>(R.id.zongkongkaiLayout).visibility = View.VISIBLE
            findViewById<LCardView>(R.id.dianlishebeiLayout).visibility = View.VISIBLE

            // The power adapters are only created in this branch, so for the two excluded modules
            // recyclerPoweradapter and recyclerPowerDeviceadapter stay null and their later notify
            // calls do nothing.
            recyclerinitPower()

            recyclerinitPowerDevice()
        }

        findViewById<RelativeLayout>(R.id.addPowerBtn).setOnClickListener {

            // A single, still empty entry is edited in place instead of adding a new one
            if (tijiaoPowerList.size == 1 && tijiaoPowerList[0].ab == "" && tijiaoPowerList[0].ac == "" && tijiaoPowerList[0].bc == "" &&
                tijiaoPowerList[0].an == "" && tijiaoPowerList[0].bn == "" && tijiaoPowerList[0].cn == "" &&
                tijiaoPowerList[0].a == "" && tijiaoPowerList[0].b == "" && tijiaoPowerList[0].c == "" &&
                tijiaoPowerList[0].temperature == ""
            ) {
                // Example: recyclerinitPower seeds one blank row, so the first tap opens the
                // pop-up on row 0 with type "2"; once that row holds any value, taps open it with
                // type "1" and position -1 and append a new row.
                diankongType = "2"
                diankongClickPosition = 0
                popDiankongInfo()
            } else {
                diankongType = "1"
                diankongClickPosition = -1
                popDiankongInfo()
            }

        }

        // Opens the switch-type picker; rows confirmed there are appended to
        // tijiaoPowerDeviceList.
        findViewById<RelativeLayout>(R.id.addPowerDeviceBtn).setOnClickListener {

            popSelectkongkaiInfo()

        }



        // FastClick.isFastClick gates repeated taps; when it reports a fast click only the
        // please-wait toast is shown.
        findViewById<Button>(R.id.device_start_btn).setOnClickListener {
            if (!FastClick.isFastClick()) {
                // Needs a state picked in the menu; because every item row click resets stateType
                // to -1, this passes only after a row of the menu was chosen since the last item
                // click.
                if (stateType == -1) {
                    "请选择故障状态".showToast()
                    return@setOnClickListener
                }

                // Builds one record per problem of each item with the eight-argument constructor;
                // the !! chain needs allBeans, modelContents and every bmContentProblems to be
                // non-null. These records stay in tiJiaoList until the submit handler clears it.
                for (i in 0..allBeans?.response?.modelContents!!.size - 1) {

                    for (j in 0..allBeans?.response?.modelContents!![i].bmContentProblems?.size!! - 1) {





                        tiJiaoList.add(
                            DeviceFormTijiaoBeans(
                                PEquipmentRecordId,
                                allBeans!!.response!!.modelContents!![i].lock,
                                allBeans!!.response!!.modelContents!![i].bmContentProblems!![j].boxConTentProId,
                                allBeans!!.response!!.modelContents!![i].bmContentProblems!![j].remark,
                                allBeans!!.response!!.modelContents!![i].bmContentProblems!![j].standardCode2,

                                allBeans!!.response!!.modelContents!![i].bmContentProblems!![j].problemPlaceTypeCode,
                                allBeans!!.response!!.modelContents!![i].bmContentProblems!![j].readId,
                                allBeans!!.response!!.modelContents!![i].bmContentProblems!![j].problemPlace
                            )
                        )
                    }

                }

                // After one second the record id and "0" are sent through
                // InspectionWebSocket.sendWebMsg; the handler uses the main looper, so the
                // runnable runs on the UI thread.
                val handler = Handler(Looper.getMainLooper())
                val runnable = Runnable {
                    InspectionWebSocket.sendWebMsg(PEquipmentRecordId, "0")
                }
                handler.postDelayed(runnable, 1000L)


            } else {
                "正在保存中,请稍等".showToast()

            }
        }


        // Whole-device pictures are laid out four per row, the same span as the per-item picture
        // grids.
        findViewById<RecyclerView>(R.id.all_img_recycler).layoutManager = GridLayoutManager(this, 4)

        findViewById<View>(R.id.all_form_layout).clearFocus()
        // Submit handler: checks that every item has a state, builds one record per item, queues
        // all pictures for upload and either waits for the uploads or sends at once.
        findViewById<View>(R.id.form_tijiao_layout).setOnClickListener {
            if(isLoad){
                "请稍后提交".showToast()
                return@setOnClickListener
            }
            // With no items, or before initData has filled allBeans, the tap does nothing.
            if((allBeans?.response?.modelContents?.size ?: 0) > 0){
                var isOk = true
                allBeans?.response?.modelContents!!.forEach {
                    // equipmentStateCopy keeps this placeholder text until a state is chosen, so
                    // any item still showing it blocks the submission.
                    if(it.equipmentStateCopy == "请选择当前巡检项状态") {
                        isOk = false
                    }
                }
                if(!isOk){
                    "存在未巡检的巡检项".showToast()
                }else{
                    // From here isLoad stays true until finalLoad's callbacks, an upload failure
                    // in imgResult, or the zero-price return below sets it back.
                    isLoad = true
                    showProgress()
                    // The three lists and allImageStringFinal are emptied so a retry after a
                    // failed attempt neither repeats records nor keeps paths uploaded last time.
                    tijiaoImageList.clear()
                    tiJiaoList.clear()
                    tijiaoImageFinishList.clear()
                    allImageStringFinal = ""
                    // Switchgear and power rows get 1-based order strings in list order, e.g.
                    // three rows become "1", "2" and "3"; these overwrite whatever order a draft
                    // held.
                    if(tijiaoPowerDeviceList.size > 0){
                        var devicePowerinde = 0
                        tijiaoPowerDeviceList.forEach {
                            devicePowerinde++
                            it.order = devicePowerinde.toString()
                        }
                    }
                    if(tijiaoPowerList.size > 0){
                        var powerinde = 0
                        tijiaoPowerList.forEach {
                            powerinde++
                            it.order = powerinde.toString()
                        }
                    }

                    // order is 1-based, image parent index is 0-based
                    var modelIndex = 0
                    // Items in any state other than "异常待支付" have itemPrice forced to 0 in the
                    // shared model, so a price typed under another state is dropped; the
                    // pending-payment state needs a nonzero price.
                    allBeans?.response?.modelContents!!.forEach {
                        modelIndex++
                         if(it.equipmentState.toString() != "异常待支付"){
                            it.itemPrice = 0
                        }else{
                            if(it.itemPrice ==  0){
                                cancelProgress()
                                isLoad = false
                                "维修金额为零,请输入维修价格".showToast()
                                // This return leaves the whole click handler, so records already
                                // added to tiJiaoList stay until the next attempt clears them, and
                                // no uploads start.
                                return@setOnClickListener
                            }
                        }
                        // The two blank picture fields are filled later by imgResult with uploaded
                        // server paths; the local paths are queued in tijiaoImageList instead.
                        val beans = DeviceFormTijiaoBeans(
                            PEquipmentRecordId,
                            it.modelContentId.toString(),
                            it.moduleContent.toString(),
                            it.equipmentState.toString(),
                            getStringMMKV("userid"),
                            "",
                            "",
                            it.remark.toString(),
                            it.itemPrice,
                            it.faxianContent,
                            it.yicangContent,
                            modelIndex.toString(),
                        )
                        tiJiaoList.add(beans)
                        //before
                        if(it.pictureBefour?.length!! > 0){
                            if(it.pictureBefour.contains(",")){
                                it.pictureBefour.split(",").forEach { url->
                                    tijiaoImageList.add(DeviceFormImageBeans(url,modelIndex - 1,"before"))
                                }
                            }else{
                                tijiaoImageList.add(DeviceFormImageBeans(it.pictureBefour,modelIndex - 1,"before"))
                            }
                        }
                        // after
                        if(it.pictureAfter?.length!! > 0){
                            if(it.pictureAfter.contains(",")){
                                it.pictureAfter.split(",").forEach { url->
                                    tijiaoImageList.add(DeviceFormImageBeans(url,modelIndex - 1,"after"))
                                }
                            }else{
                                tijiaoImageList.add(DeviceFormImageBeans(it.pictureAfter,modelIndex - 1,"after"))
                            }
                        }
                    }
                    //all
                    if(allImageString.length > 0){
                        if(allImageString.contains(",")){
                            allImageString.split(",").forEach { url->
                                tijiaoImageList.add(DeviceFormImageBeans(url,0,"allimage"))
                            }
                        }else{
                            tijiaoImageList.add(DeviceFormImageBeans(allImageString,0,"allimage"))
                        }
                    }
                    //上传
                    if(tijiaoImageList.size > 0){
                        tijiaoImageList.forEach {
                            uploadVideo(it.imgPath,it.parendIndex,it.type)
                        }
                    }else{
                        finalLoad()
                    }
                }
            }
        }
    }

    /**
     * Handler on the main looper, so handleMessage runs on the UI thread where isLoad is also
     * written; onDestroy drops its queued messages.
     */
    @SuppressLint("SetTextI18n", "ResourceAsColor")
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 289 ends the loading state
            when (msg.what) {
                289 -> {
                    isLoad = false
                }
            }
        }
    }

    /**
     * Default window animation passed to the picker in openAlbum.
     */
    private val mWindowAnimationStyle: PictureWindowAnimationStyle =
        PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()

    /**
     * Monitor for the upload callbacks in uploadVideo, which run on OkHttp threads; both append to
     * tijiaoImageFinishList and compare its size, and the shared monitor keeps that pair of steps
     * from interleaving.
     */
    private var lock: String = ""

    /**
     * "1" makes the nested problem editor add a new problem, "2" makes it edit the problem at
     * popFaxianListRecyclerClickPosition; it starts at "-1".
     */
    private var faXianPopClickType: String = "-1"

    private var popFaxianListRecyclerClickPosition: Int = -1

    /**
     * Row of selectList that popSelectkongkaiKuigeConfirmClick and
     * popSelectkongkaiNumberConfirmClick write into; it must be a valid index when either runs.
     */
    var selectClickNumber: Int = -1

    /**
     * Fixed catalogue of switch types, filled once when the selection window is built and reset
     * after each confirm.
     */
    private var selectList: ArrayList<SelectkongkaiBeans> = ArrayList<SelectkongkaiBeans>()


    /**
     * Fetches the checklist for equipmentId and builds the item adapter only after the reply; a
     * failed request closes the progress dialog and shows a toast, leaving allBeans null.
     */
    private fun initData(){
        showProgress()
        TecentNetworkApi.getService(
            HttpInterface::class.java).getModelContent(equipmentId)?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<GetModelContentBeans>(){
            override fun onSuccess(beans: GetModelContentBeans) {
                cancelProgress()
                allBeans = beans

                /*MMKV暂存  打开显示+删除本地保存*/
                try {
                    // A stored draft wins over the server's values: its items, whole-device
                    // pictures and both power lists replace what was fetched, and the draft key is
                    // removed after this one read whether parsing succeeds or not.
                    val any: Any? = getStringMMKV(equipmentId)
                    if (any != null) {
                        try {
                            val oldObj = JSONObject(any.toString())
                            val planSubmitRecords = oldObj.get("planSubmitRecords").toString()
                            val planSubmitRecordsTemp: List<GetModelContentBeans.ResponseDTO.ModelContentsDTO>? =
                                JSON.parseArray(planSubmitRecords, GetModelContentBeans.ResponseDTO.ModelContentsDTO::class.java)
                            // An empty or missing saved item list keeps the items just fetched.
                            if (planSubmitRecordsTemp != null && planSubmitRecordsTemp.size > 0) {
                                allBeans?.response?.modelContents = planSubmitRecordsTemp
                            }

                            // save stores RecordEquipmentPicture as the plain comma-joined path
                            // string, so it is taken over as is.
                            allImageString = oldObj.get("RecordEquipmentPicture").toString()
                            //供电
                            tijiaoPowerList.clear()
                            // A missing key makes JSONObject.get throw into the inner catch, which
                            // only deletes the draft; items restored above are kept and this list
                            // stays empty.
                            val savedPowerList: ArrayList<DeviceFormTijiaoPowerBeans> =
                                JSON.parseArray(oldObj.get("PEquipmentPowerRecords").toString(), DeviceFormTijiaoPowerBeans::class.java)
                                    as ArrayList<DeviceFormTijiaoPowerBeans>
                            if (savedPowerList.size > 0) {
                                tijiaoPowerList.addAll(savedPowerList)
                                recyclerPoweradapter?.notifyDataSetChanged()
                            }
                            //供电
                            tijiaoPowerDeviceList.clear()
                            val savedPowerDeviceList: ArrayList<DeviceFormTijiaoPowerDeviceBeans> =
                                JSON.parseArray(oldObj.get("PEquipmentPowerInfoRecord").toString(), DeviceFormTijiaoPowerDeviceBeans::class.java)
                                    as ArrayList<DeviceFormTijiaoPowerDeviceBeans>
                            if (savedPowerDeviceList.size > 0) {
                                tijiaoPowerDeviceList.addAll(savedPowerDeviceList)
                                recyclerPowerDeviceadapter?.notifyDataSetChanged()
                            }
                            removeValueForKey(equipmentId)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            removeValueForKey(equipmentId)
                        }
                    } else {
                        // Without a draft the switchgear list is seeded from the server's
                        // equipmentPowerInfo with order "0"; the !! requires that list to be
                        // present in the response.
                        if (allBeans?.response?.equipmentPowerInfo?.size!! > 0) {
                            tijiaoPowerDeviceList.clear()
                            allBeans?.response?.equipmentPowerInfo!!.forEach {
                                tijiaoPowerDeviceList.add(
                                    DeviceFormTijiaoPowerDeviceBeans(PEquipmentRecordId.toString(),"0", it.name.toString(), it.model.toString(),
                                        it.number.toString(),it.record.toString())
                                )
                            }
                            recyclerPowerDeviceadapter?.notifyDataSetChanged()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Reached when reading the draft key itself throws; allBeans is set to the
                    // fresh response again and the switchgear list is seeded as in the no-draft
                    // case.
                    e.printStackTrace()
                    allBeans = beans
                    if (allBeans?.response?.equipmentPowerInfo?.size!! > 0) {
                        tijiaoPowerDeviceList.clear()
                        allBeans?.response?.equipmentPowerInfo!!.forEach {
                            tijiaoPowerDeviceList.add(
                                DeviceFormTijiaoPowerDeviceBeans(PEquipmentRecordId.toString(),"0", it.name.toString(), it.model.toString(), it.number.toString(),it.record.toString())
                            )
                        }
                        recyclerPowerDeviceadapter?.notifyDataSetChanged()
                    }
                }


                // Adapters are built after the draft merge so they show restored values; the
                // whole-device grid is always built, the item list only when at least one item
                // exists.
                initAllAdapter(findViewById<RecyclerView>(R.id.all_img_recycler),allImageString,0,"allimage")
                if(allBeans?.response?.modelContents?.size!! > 0)initModelContentInfo(allBeans?.response?.modelContents!!)
            }
            override fun onFailure(e: Throwable) {
                cancelProgress()
                e.printStackTrace()
                showToast("加载失败")
            }
        }))
    }




    @SuppressLint("MissingInflatedId")
    private fun initModelContentInfo(bean: List<GetModelContentBeans.ResponseDTO.ModelContentsDTO>?) {
        recycleradapter = object : QuickAdapter<GetModelContentBeans.ResponseDTO.ModelContentsDTO>(bean) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_device_form_recycler_layout
            }

            override fun convert(
                holder: VH?,
                data: GetModelContentBeans.ResponseDTO.ModelContentsDTO?,
                position: Int
            ) {
                val itemLayout = holder!!.getView<RelativeLayout>(R.id.item_layout)
                val before_recycler = holder.getView<RecyclerView>(R.id.before_recycler)
                val after_recycler = holder.getView<RecyclerView>(R.id.after_recycler)
                val item_remarks = holder.getView<RelativeLayout>(R.id.item_remarks)
                val item_remarks_layout = holder.getView<RelativeLayout>(R.id.item_remarks_layout)
                val item_used_method = holder.getView<TextView>(R.id.item_used_method)
                val picture_layout = holder.getView<RelativeLayout>(R.id.picture_layout)
                val yichangjiluLayout = holder.getView<LinearLayout>(R.id.yichangjiluLayout)
                val item_faxian_layout = holder.getView<RelativeLayout>(R.id.item_faxian_layout)
                val item_state_layout = holder.getView<RelativeLayout>(R.id.item_state_layout)


                val item_state = holder.getView<TextView>(R.id.item_state)
                val item_price = holder.getView<TextView>(R.id.item_price)
                val item_remarks_text = holder.getView<TextView>(R.id.item_remarks_text)
                val order_state_textview: TextView = holder.getView(R.id.faxian_text)
                val order_state_textview_length: TextView = holder.getView(R.id.chuli_text)
                val other_btn: Button = holder.getView(R.id.other_btn)

                item_used_method.text = data?.moduleContent
                item_state.text = data?.equipmentStateCopy
                item_price.text = data?.itemPrice.toString()
                item_remarks_text.text = data?.remark
                // The two "Xianshi" fields are the display forms joined with ";", produced by
                // onPopFaxianListInfoClick or set directly by popFaxianInfo.
                order_state_textview.text = data?.faxianContentXianshi
                order_state_textview_length.text = data?.yicangContentXianshi


                // The price row appears only for items whose submitted state is "异常待支付", the one
                // state whose price is kept at submit.
                if ("异常待支付" == data?.equipmentState) {
                    item_remarks.visibility = View.VISIBLE
                } else {
                    item_remarks.visibility = View.GONE
                }

                // Pictures and the problem block are hidden while the item is unset, normal or
                // "无", and shown for the three abnormal states.
                if ("请选择当前巡检项状态" == data?.equipmentStateCopy || "设备巡检正常" == data?.equipmentStateCopy || "无" == data?.equipmentStateCopy) {
                    picture_layout.visibility = View.GONE
                    yichangjiluLayout.visibility = View.GONE
                } else {
                    picture_layout.visibility = View.VISIBLE
                    yichangjiluLayout.visibility = View.VISIBLE
                }

                // Colour follows the shown label: both resolved states use the main colour, the
                // postponed state a red tone, the out-of-scope state yellow, everything else the
                // default text colour.
                if (data?.equipmentStateCopy == "设备巡检正常") {
                    item_state.setTextColor(getResources().getColor(R.color.lp_main_color))
                } else if (data?.equipmentStateCopy == "设备巡检异常已修复") {
                    item_state.setTextColor(getResources().getColor(R.color.lp_main_color))
                } else if (data?.equipmentStateCopy == "设备巡检异常稍后修复") {
                    item_state.setTextColor(getResources().getColor(R.color.lp_color_F0715F))
                } else if (data?.equipmentStateCopy == "维保服务范围外设备异常待修复") {
                    item_state.setTextColor(getResources().getColor(R.color.app_color_yellow))
                } else {
                    item_state.setTextColor(getResources().getColor(R.color.lp_text_blank_color1))
                }

                // Opening the state menu resets stateType, so the check on device_start_btn needs
                // a fresh choice from the menu.
                itemLayout.setOnClickListener {
                    clickIndex = position
                    stateType = -1
                    popFnMenu()
                }
                before_recycler.setLayoutManager(GridLayoutManager(this@DeviceFormActivity, 4))
                after_recycler.setLayoutManager(GridLayoutManager(this@DeviceFormActivity, 4))
                // Each bind stores the row position on the item before both picture grids are
                // rebuilt with the same position, so the image adapters know which item they
                // belong to.
                data?.setItemindex(position)
                initStratAdapter(before_recycler, data?.pictureBefour.toString(), position, "before")
                initStratAdapter(after_recycler, data?.pictureAfter.toString(), position, "after")
                item_remarks.setOnClickListener {
                    clickIndex = position
                    popItemInfo(1, position)
                }
                item_remarks_layout.setOnClickListener {
                    clickIndex = position
                    popRamkesInfo(2, position)

                }
                // The problem block and the state row both open the problem list pop-up; other_btn
                // opens the free-text problem editor instead.
                item_faxian_layout.setOnClickListener {
                    clickIndex = position
                    popFaxianListInfo()

                }
                other_btn.setOnClickListener {
                    clickIndex = position
                    popFaxianInfo()
                }

                item_state_layout.setOnClickListener {
                    clickIndex = position
                    popFaxianListInfo()
                }
            }

        }
        var form_recycler = findViewById<RecyclerView>(R.id.form_recycler)
        form_recycler.setAdapter(recycleradapter)
    }


/**
 * Builds the whole-device picture grid: "a.jpg,b.jpg" yields the two paths plus the blank entry,
 * three cells in all, and an empty string yields the blank alone. The raw string is handed to the
 * adapter as well.
 */
private fun initAllAdapter(recyclerView: RecyclerView, arrayString: String, position: Int,type: String) {
    var beforpicList = mutableListOf<DeviceFormImageBeans>()

    if (arrayString.length > 0) {
        if (arrayString.contains(",")) {
            val beforePicture = arrayString.split(",")
            beforePicture.forEach { it ->
                beforpicList.add(DeviceFormImageBeans(it, position,type))
            }
        } else {
            beforpicList.add(DeviceFormImageBeans(arrayString, position,type))
        }
    }
    // 末尾追加一个空项，用作添加图片的入口
    beforpicList.add(DeviceFormImageBeans("", position,type))
    recyclerView.adapter = DeviceFormActivityAllAdapter(this, ArrayList(beforpicList), arrayString)
}
    
    /**
     * Same splitting as initAllAdapter, feeding one item's before or after grid; position carries
     * the item index into every entry.
     */
    private fun initStratAdapter(recyclerView: RecyclerView, arrayString: String, position: Int,type: String) {
        var beforpicList = mutableListOf<DeviceFormImageBeans>()

        if (arrayString.length > 0) {
            if (arrayString.contains(",")) {
                val beforePicture = arrayString.split(",")
                beforePicture.forEach { it ->
                    beforpicList.add(DeviceFormImageBeans(it, position,type))
                }
            } else {
                beforpicList.add(DeviceFormImageBeans(arrayString, position,type))
            }

        }
        // 末尾追加一个空项，用作添加图片的入口
        beforpicList.add(DeviceFormImageBeans("", position,type))
        recyclerView.adapter = DeviceFormActivityStratAdapter(this, ArrayList(beforpicList), arrayString)
    }


    /**
     * Full-screen preview of a local file with its path and size in bytes; blank_view hides it
     * again. File.length() gives 0 for a file that does not exist.
     */
    private fun imgLayoutShow(path: String) {
        val backgroundLayout = findViewById<RelativeLayout>(R.id.blank_layout)
        backgroundLayout.visibility = View.VISIBLE
        var file = File(path)
        var img = findViewById<ImageView>(R.id.blank_image)
        Glide.with(this).load(file).into(img)
        var text = findViewById<TextView>(R.id.blank_text)
        text.text = "${path}  --  ${file.length()}"

    }

    /**
     * The window and its views are created on the first call and reused afterwards. Each show
     * resets the markers so only pop_layout1 looks selected, while stateType stays -1 until a row
     * is actually tapped.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun popFnMenu() {
        var window =
            getLayoutInflater().inflate(R.layout.device_form_pop_layout, null, false);
        if (popFnWindow == null) {
            close_layout = window.findViewById(R.id.close_layout)
            white_layout = window.findViewById(R.id.white_layout)
            state_ok = window.findViewById(R.id.state_ok)
            popLayout0 = window.findViewById(R.id.pop_layout0)
            popLayout1 = window.findViewById(R.id.pop_layout1)
            popLayout2 = window.findViewById(R.id.pop_layout2)
            popLayout3 = window.findViewById(R.id.pop_layout3)
            popLayout4 = window.findViewById(R.id.pop_layout4)
            popLayout1View0 = window.findViewById(R.id.pop_layout1_view0)
            popLayout1View1 = window.findViewById(R.id.pop_layout1_view1)
            popLayout1View2 = window.findViewById(R.id.pop_layout1_view2)
            popLayout1View3 = window.findViewById(R.id.pop_layout1_view3)
            popLayout1View4 = window.findViewById(R.id.pop_layout1_view4)
            popLayout0?.setOnClickListener {
                onPopFnMenuNone(this, it)
            }
            popLayout1?.setOnClickListener {
                onPopFnMenuNormal(this, it)
            }
            popLayout2?.setOnClickListener {
                onPopFnMenuFixed(this, it)
            }
            popLayout3?.setOnClickListener {
                onPopFnMenuPostponed(this, it)
            }
            popLayout4?.setOnClickListener {
                onPopFnMenuPending(this, it)
            }
            // 拦截内容区域的点击，避免穿透
            white_layout?.setOnClickListener {

            }
            state_ok?.setOnClickListener { v: View? ->
                onPopFnMenuConfirm(this, v)
            }
            close_layout?.setOnClickListener {
                popFnWindow?.dismiss()
            }
            //处理popWindow 显示内容
            // 创建一个PopupWindow对象
            popFnWindow = PopupWindow(window, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

            //需要设置一下此参数，点击外边可消失
            popFnWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")));
            //设置点击窗口外边窗口消失
            popFnWindow!!.setOutsideTouchable(true);
            // 设置此参数获得焦点，否则无法点击
            popFnWindow!!.setFocusable(true);
            // 通过反射允许弹窗铺满整个屏幕
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // If the hidden field cannot be set the exception is only printed and the window
                // shows with its default layout.
                try {
                    val clazz: Class<PopupWindow> = PopupWindow::class.java
                    val declaredField = clazz.getDeclaredField("mLayoutInScreen")
                    declaredField.isAccessible = true
                    declaredField[popFnWindow!!] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
        popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        // The window is MATCH_PARENT in both directions; Gravity.BOTTOM with a y offset of 500 is
        // the same placement used by every pop-up here.
        popFnWindow!!.showAtLocation(
            getWindow().decorView, Gravity.BOTTOM, 0, 500
        )
    }




    /**
     * unit is this activity, so apply only scopes the calls. Each row handler writes two labels
     * into the item at clickIndex: equipmentState, which is submitted and compared with "异常待支付",
     * and equipmentStateCopy, which the list shows and submit compares with the placeholder.
     * Example: the postponed row stores "异常稍后修复" and shows "设备巡检异常稍后修复".
     */
    private fun onPopFnMenuNone(unit: DeviceFormActivity, view: View?) {
        unit.apply {
            stateType = 0
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentState = "无"
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentStateCopy = "无"
            popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
            popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        }
    }

    private fun onPopFnMenuNormal(unit: DeviceFormActivity, view: View?) {
        unit.apply {
            stateType = 1
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentState = "正常"
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentStateCopy = "设备巡检正常"
            popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
            popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        }
    }

    private fun onPopFnMenuFixed(unit: DeviceFormActivity, view: View?) {
        unit.apply {
            stateType = 2
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentState = "异常已修复"
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentStateCopy = "设备巡检异常已修复"
            popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
            popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        }
    }


    private fun onPopFnMenuPostponed(unit: DeviceFormActivity, view: View?) {
        unit.apply {
            stateType = 3
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentState = "异常稍后修复"
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentStateCopy = "设备巡检异常稍后修复"
            popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
            popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        }
    }

    private fun onPopFnMenuPending(unit: DeviceFormActivity, view: View?) {
        unit.apply {
            stateType = 4
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentState = "异常待支付"
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentStateCopy =
                "维保服务范围外设备异常待修复"
            popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
        }
    }

    /**
     * Confirms the menu; the item's labels were already written by the row handler, so this only
     * fills the default and refreshes the list.
     */
    private fun onPopFnMenuConfirm(unit: DeviceFormActivity, view: View?) {
        unit.apply {
            // No state picked yet: fall back to "normal"
            if (stateType == -1) {
                allBeans?.response?.modelContents?.get(clickIndex)?.equipmentState = "正常"
                allBeans?.response?.modelContents?.get(clickIndex)?.equipmentStateCopy = "设备巡检正常"
            }
            // A progress dialog shows for 200 ms and onPopFnMenuConfirmDelayed removes it;
            // Handler() without a looper binds to the calling thread, the main thread here.
            showProgress()
            Handler().postDelayed({ onPopFnMenuConfirmDelayed(unit) }, 200)
            // Refreshes the rows so the new label, colour and visible blocks appear before the
            // menu closes.
            recycleradapter?.notifyDataSetChanged()
            closeFnMenu()
        }
    }


    private fun onPopFnMenuConfirmDelayed(unit: DeviceFormActivity) {
        unit.apply {
            cancelProgress()
        }
    }

    /**
     * Closes the menu without touching the item.
     */
    private fun onPopFnMenuCancel(unit: DeviceFormActivity, view: View?) {
        unit.apply {
            closeFnMenu()
        }

    }


    /**
     * Dismisses only when showing, so calling it on a closed or never-built menu is harmless.
     */
    fun closeFnMenu() {
        popFnWindow?.let {
            if (it.isShowing) {
                popFnWindow?.dismiss()
            }
        }
    }




    /**
     * 价格设置框
     */

    fun popItemInfo(type: Int, position: Int) {
        // Price pop-up on the layout shared with the remarks and problem pop-ups, with only the
        // price block visible; built once and reused, and it always writes to the item at
        // clickIndex.
        if (popInfoWindow == null) {
            val popInfoView = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val bg = popInfoView.findViewById(R.id.close_layout) as View
            val popBack = popInfoView.findViewById(R.id.white_layout) as RelativeLayout
            val popPrice = popInfoView.findViewById(R.id.price) as RelativeLayout
            val popRemarks = popInfoView.findViewById(R.id.remarks) as RelativeLayout
            val confim = popInfoView.findViewById(R.id.device_start_btn) as Button
            priceEdit = popInfoView.findViewById(R.id.price_edit)

            // 配置初始显示和响应数据
            popPrice.visibility = View.VISIBLE
            popRemarks.visibility = View.GONE

            confim.setOnClickListener {
                val filedText = priceEdit?.text.toString()
                if (filedText != "") {
                    // Only positive whole amounts are stored, e.g. "200" sets itemPrice to 200,
                    // while "0" or an empty field shows the toast and keeps the pop-up open.
                    val filed = filedText.toInt()
                    if (filed > 0) {
                        allBeans?.response?.modelContents?.get(clickIndex)?.itemPrice = filed
                        recycleradapter?.notifyDataSetChanged()
                        priceEdit?.setText("")
                        closeItemInfo()
                    } else {
                        "请输入正确金额".showToast()
                    }
                } else {
                    "请输入正确金额".showToast()
                }
            }

            popBack.setOnClickListener {
                // 防止误触
            }
            bg.setOnClickListener {
                priceEdit?.setText("")
                closeItemInfo()
            }

            popInfoWindow = PopupWindow(popInfoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popInfoWindow?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor("#05000000")
                )
            )
            popInfoWindow?.isOutsideTouchable = true
            popInfoWindow?.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    val declaredField = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    declaredField.isAccessible = true
                    declaredField[popInfoWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // priceEdit is assigned while building the window, so it is set whenever the window
        // exists; a stored price of 0 shows as an empty field rather than "0".
        if (priceEdit != null) {
            val price = allBeans?.response?.modelContents?.get(clickIndex)?.itemPrice
            if (price != null && price != 0) {
                priceEdit?.setText(price.toString())
            }else{
                priceEdit?.setText("")
            }
            // 80 is the value of Gravity.BOTTOM, matching the placement of the other pop-ups.
            popInfoWindow!!.showAtLocation(window.decorView, 80, 0, 500)
        } else {
            popInfoWindow = null
        }
    }

    fun closeItemInfo() {
        popInfoWindow?.let {
            if (it.isShowing)
                popInfoWindow?.dismiss()
        }
    }

    /**
     * 备注
     */

    fun getRemarksEdit(): EditText? {
        return remarksEdit
    }


     fun setRemarksEdit(remarksEdit: EditText?) {
        this.remarksEdit = remarksEdit
    }

    /**
     * Remarks pop-up on the shared layout with only the remarks block visible; confirming needs
     * non-empty text and writes the remark of the item at clickIndex.
     */
    fun popRamkesInfo(type: Int, position: Int) {
        if (popRemarksWindow == null) {
            val popInfoView = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val bg = popInfoView.findViewById(R.id.close_layout) as View
            val popBack = popInfoView.findViewById(R.id.white_layout) as RelativeLayout
            val popPrice = popInfoView.findViewById(R.id.price) as RelativeLayout
            val popRemarks = popInfoView.findViewById(R.id.remarks) as RelativeLayout
            val confim = popInfoView.findViewById(R.id.device_start_btn) as Button
            remarksEdit = popInfoView.findViewById(R.id.remarks_edit)

            // 配置初始显示和响应数据
            popPrice.visibility = View.GONE
            popRemarks.visibility = View.VISIBLE

            confim.setOnClickListener {
                val remarks = remarksEdit?.text.toString()
                if (remarks != "") {
                    allBeans?.response?.modelContents?.get(clickIndex)?.remark = remarks
                    recycleradapter?.notifyDataSetChanged()
                    remarksEdit?.setText("")
                    closeRemarksInfo()
                } else {
                    "备注为空".showToast()
                }
            }

            popBack.setOnClickListener {
                // 防止误触
            }
            bg.setOnClickListener {
                remarksEdit?.setText("")
                closeRemarksInfo()
            }

            popRemarksWindow = PopupWindow(popInfoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popRemarksWindow?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor("#05000000")
                )
            )
            popRemarksWindow?.isOutsideTouchable = true
            popRemarksWindow?.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    val declaredField = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    declaredField.isAccessible = true
                    declaredField[popRemarksWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (remarksEdit != null) {
            val remarks = allBeans?.response?.modelContents?.get(clickIndex)?.remark
            // Prefills the current remark so reopening edits the text instead of retyping it; a
            // null remark shows an empty field.
            remarksEdit?.setText(remarks ?: "")
            popRemarksWindow!!.showAtLocation(window.decorView, 80, 0, 500)
        } else {
            popRemarksWindow = null
        }
    }

    fun closeRemarksInfo() {
        popRemarksWindow?.let {
            if (it.isShowing)
                popRemarksWindow?.dismiss()
        }
    }


    /**
     * Opens the picker for up to nine images, compressed at quality 40 with files under 100 KB
     * left as they are; the result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST
     * and is routed by clickIndexImageType and clickIndex.
     */
    fun openAlbum() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
            .setPictureWindowAnimationStyle(mWindowAnimationStyle)
            .isWeChatStyle(true) // 是否开启微信图片选择风格
            .isUseCustomCamera(false) // 是否使用自定义相机
            .setLanguage(-1) // 设置语言
            .isPageStrategy(true) // 分页模式
            .setRecyclerAnimationMode(-1) // 设置RecyclerView动画模式
            .isWithVideoImage(true) // 图片和视频是否可以同选
            .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
            .setCustomCameraFeatures(CustomCameraType.BUTTON_STATE_BOTH)
            .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.app_color_blue))
            .maxSelectNum(9)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .maxVideoSelectNum(1) // 视频最大选择数量
            .imageSpanCount(4)// 每行显示个数
            .isReturnEmpty(false) // 未选择数据时点击按钮是否可以返回
            .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(); 和.isEnableCrop();有效,默认处理
            .setRequestedOrientation(-1)//Activity方向：-1未设置，Activity.SCREEN_ORIENTATION_PORTRAIT竖屏，Activity.SCREEN_ORIENTATION_LANDSCAPE横屏
            .isOriginalImageControl(false)//是否显示原图控制按钮
            .isDisplayOriginalSize(true) //使用原图时，是否展示原图大小
            .isEditorImage(true)// 是否开启图片编辑功能
            .selectionMode(PictureConfig.MULTIPLE)// 单选或多选模式
            .isSingleDirectReturn(true)// 单选模式下是否直接返回
            .isPreviewImage(true)// 是否可预览图片
            .isPreviewVideo(true)// 是否可预览视频也可预览音频
            .isEnablePreviewAudio(true)
            .isCamera(true)// 是否显示拍照按钮 true or false
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .setCameraImageFormat(".jpeg")// 相机图片格式后缀,默认jpeg
            .setCameraVideoFormat(".mp4")// 相机视频格式后缀,默认.mp4
            .setCameraAudioFormat(".amr")// 录音音频格式后缀,默认amr
            .isEnableCrop(false)// 是否裁剪
            .isCompress(true)// 是否压缩
            .compressFocusAlpha(false)
            .compressQuality(40)// 图片压缩后输出质量
            .synOrAsy(true)//同步true或异步false 压缩 默认同步
            .isGif(false)// 是否显示gif图片
            .isOpenClickSound(false)// 是否开启点击声音
            .cutOutQuality(90)  //裁剪输出质量 默认100
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // Request code 275 returns a replacement path string for one picture list, addressed
            // by the clickIndex and clickIndexImageType extras; the index must be below the item
            // count. Missing extras make the !! throw, which the catch only prints.
            275->{
                val bendiPath=data?.getStringExtra("bendipath")
                val onlinePath=data?.getStringExtra("wangluopath")
                val clickindex=data?.getStringExtra("clickIndex")
                val clickindexImageType=data?.getStringExtra("clickIndexImageType")
                try {
                    if(allBeans?.response?.modelContents?.size!! >clickindex!!.toInt()){
                        when(clickindexImageType){
                            "before"->{
                                allBeans?.response?.modelContents?.get(clickindex.toInt())?.pictureBefour=bendiPath
                                recycleradapter?.notifyDataSetChanged()
                            }
                            "after"->{
                                allBeans?.response?.modelContents?.get(clickindex.toInt())?.pictureAfter=bendiPath
                                recycleradapter?.notifyDataSetChanged()
                            }
                            "allimage"->{
                                // Only the "allimage" branch skips a null path; the before and
                                // after branches store whatever came back.
                                if(bendiPath!=null){
                                    allImageString=bendiPath
                                    initAllAdapter(findViewById(R.id.all_img_recycler),allImageString,0,"allimage")
                                }
                            }
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            PictureConfig.CHOOSE_REQUEST ->{
                // 图片选择结果回调
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                // Picked files are appended to the current list rather than replacing it: with
                // "a.jpg" already present and picks p1 and p2 the result is "a.jpg,p1,p2".
                // compressPath is used because openAlbum turns compression on.
                var selectPath=""
                when(clickIndexImageType){
                    "before"-> selectPath=allBeans?.response?.modelContents?.get(clickIndex)?.pictureBefour.toString()
                    "after"-> selectPath=allBeans?.response?.modelContents?.get(clickIndex)?.pictureAfter.toString()
                    "allimage"-> selectPath=allImageString.toString()
                }
                for (media in selectList) {
                    if(selectPath==""){
                        selectPath = media.compressPath
                    }else{
                        selectPath = selectPath + "," + media.compressPath
                    }
                }

                when(clickIndexImageType){
                    "before"->{
                        allBeans?.response?.modelContents?.get(clickIndex)?.pictureBefour=selectPath
                        recycleradapter?.notifyDataSetChanged()
                    }
                    "after"->{
                        allBeans?.response?.modelContents?.get(clickIndex)?.pictureAfter=selectPath
                        recycleradapter?.notifyDataSetChanged()
                    }
                    "allimage"->{
                        allImageString=selectPath
                        initAllAdapter(findViewById(R.id.all_img_recycler),allImageString,0,"allimage")
                    }
                }
            }
        }
    }

    /**
     * Posts one file to the PostFile endpoint. Every outcome, success, failure or unreadable
     * reply, adds exactly one entry to tijiaoImageFinishList, so the count check can reach
     * tijiaoImageList.size and imgResult runs once all uploads have answered.
     */
    private fun uploadVideo(path: String,position: Int,type:String) {
        val file = File(path)
        HttpUtil.postFile2(
            MyParameters.ServerUrl + "api/Mechanic/PostFile",
            null,
            object:okhttp3.Callback{
                override fun onFailure(call: Call, e: IOException) {
                    synchronized(lock) {
                        tijiaoImageFinishList.add(
                            DeviceFormImageBeans(
                                "onfaile",
                                position,
                                type
                            )
                        )
                        // The callback that brings the count up to the queue size calls imgResult,
                        // e.g. with three queued pictures the third finished one, whichever it is,
                        // triggers it.
                        if(tijiaoImageFinishList.size>=tijiaoImageList.size){
                            imgResult()
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    synchronized(lock) {
                        try {
                            // The reply's response field is the server path; a null one becomes
                            // the text "null", which imgResult treats as a failure just like
                            // "onfaile".
                            val result = JSON.parseObject(
                                response.body()!!.string(),
                                UpLoadImgResultBeans::class.java
                            )
                            tijiaoImageFinishList.add(
                                DeviceFormImageBeans(
                                    result.response.toString(),
                                    position,
                                    type
                                )
                            )
                            if(tijiaoImageFinishList.size>=tijiaoImageList.size){
                                imgResult()
                            }
                        }catch (e:Exception){
                            // A body that cannot be read or parsed counts as a failed upload, so
                            // the count still advances.
                            tijiaoImageFinishList.add(
                                DeviceFormImageBeans(
                                    "onfaile",
                                    position,
                                    type
                                )
                            )
                            if(tijiaoImageFinishList.size>=tijiaoImageList.size){
                                imgResult()
                            }
                        }
                    }
                }

            }, file
        )
    }

    /**
     * Any failed entry aborts the whole submission: the dialog closes, isLoad clears and nothing
     * is sent, so a retry uploads every picture again.
     */
    fun imgResult() {
        if (tijiaoImageFinishList.any { it.imgPath.toString() == "onfaile" || it.imgPath.toString() == "null" || it.imgPath.toString() == "" }) {
            runOnUiThread {
                cancelProgress()
                isLoad = false
                showToast("图片上传失败")
            }
            return
        }
        // Each uploaded path is appended, comma-joined in completion order, to its item's before
        // or after field by parendIndex, or to allImageStringFinal. Example: two "before" uploads
        // for item 0 finishing as s2 then s1 give "s2,s1".
        tijiaoImageFinishList.forEach {
            if(it.imgPath.toString()!=null && it.imgPath.toString()!="onfaile" && it.imgPath.toString()!="null" && it.imgPath.toString()!="" && tiJiaoList.size>it.parendIndex){
                if(it.type=="before"){
                    var before=tiJiaoList.get(it.parendIndex).planBeforePicture
                    before = if(before==""){
                        it.imgPath.toString()
                    }else{
                        "$before,${it.imgPath}"
                    }
                    tiJiaoList.get(it.parendIndex).planBeforePicture=before
                }else if(it.type=="after"){
                    var after=tiJiaoList.get(it.parendIndex).planAfterPicture
                    after = if(after==""){
                        it.imgPath.toString()
                    }else{
                        "$after,${it.imgPath}"
                    }
                    tiJiaoList.get(it.parendIndex).planAfterPicture=after
                }else if(it.type=="allimage"){
                    allImageStringFinal = if(allImageStringFinal==""){
                        it.imgPath.toString()
                    }else{
                        "$allImageStringFinal,${it.imgPath}"
                    }
                }
            }
        }
        finalLoad()
    }

    /**
     * Serializes the three lists with fastjson and sends them with the uploaded whole-device paths
     * in one JSON body; it uses the same four keys that save and initData use, though here
     * planSubmitRecords holds tiJiaoList records, not the raw items.
     */
    private fun finalLoad() {
        val tjData = JSONArray.parseArray(JSON.toJSONString(tiJiaoList))
        val tjDatas = JSONArray.parseArray(JSON.toJSONString(tijiaoPowerList))
        val tjDatass = JSONArray.parseArray(JSON.toJSONString(tijiaoPowerDeviceList))
        val jsonObject = JSONObject()
        jsonObject.put("planSubmitRecords", tjData)
        jsonObject.put("RecordEquipmentPicture", allImageStringFinal)
        jsonObject.put("PEquipmentPowerRecords", tjDatas)
        jsonObject.put("PEquipmentPowerInfoRecord", tjDatass)
        Log.i("info", "device - planSubmitRecords=$tjData")
        Log.i("info", "device - PEquipmentPowerRecords=$tjDatas")
        Log.i("info", "device - PEquipmentPowerInfoRecord=$tjDatass")
        Log.i("info", "device - RecordEquipmentPicture=$allImageStringFinal")
        Log.i("info", "device - jsonObject=$jsonObject")
        TecentNetworkApi.getService(
            HttpInterface::class.java
        )
            .submitEquipmentContent(GetRequestBody.getBody(jsonObject.toString()))
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object :
                BaseObserver<NullBeans>() {
                override fun onSuccess(info: NullBeans) {
                    isLoad = false
                    // Only status 200 closes the screen; any other status shows the server's msg
                    // and leaves the form open for another try, with isLoad already cleared.
                    if (info.status != null && info.status == 200) {
                        finish()
                    } else {
                        showToast(info.msg)
                    }
                    cancelProgress()
                }

                override fun onFailure(e: Throwable) {
                    e.printStackTrace()
                    isLoad = false
                    showToast("提交失败")
                    cancelProgress()
                }
            }))
    }


    // 发现的问题 弹窗
    fun popFaxianInfo() {
        // Free-text editor for the found problem on the shared layout with its label switched;
        // confirming needs non-empty text and writes both faxianContent and faxianContentXianshi
        // of the item at clickIndex.
        if (popFaxianWindow == null) {
            val inflater = layoutInflater
            val view = inflater.inflate(
                R.layout.device_form_pop_item_info_layout,
                null,
                false
            )
            val detailed_cancle = view.findViewById<View>(R.id.close_layout)
            val popup_blank_ = view.findViewById<RelativeLayout>(R.id.white_layout)
            val diality_prices_ = view.findViewById<RelativeLayout>(R.id.remarks)
            val price_layout = view.findViewById<RelativeLayout>(R.id.price)
            val detailed_ok = view.findViewById<Button>(R.id.device_start_btn)
            val item_remarks_text_bj = view.findViewById<TextView>(R.id.item_remarks_text_bj)
            faxianEdit = view.findViewById(R.id.remarks_edit)

            price_layout.visibility = View.GONE
            diality_prices_.visibility = View.VISIBLE

            item_remarks_text_bj.text = "发现的问题"
            detailed_ok.setOnClickListener {
                val inputManager = faxianEdit?.text.toString()
                if (inputManager != "") {
                    allBeans?.response?.modelContents?.get(clickIndex)?.faxianContent = inputManager
                    allBeans?.response?.modelContents?.get(clickIndex)?.faxianContentXianshi = inputManager
                    recycleradapter?.notifyDataSetChanged()
                    faxianEdit?.setText("")
                    closeFaxianInfo()
                } else {
                    "内容不能为空".showToast()
                }
            }
            popup_blank_.setOnClickListener {}
            detailed_cancle.setOnClickListener {
                faxianEdit?.setText("")
                closeFaxianInfo()
            }

            //获取popupWindow焦点
            popFaxianWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popFaxianWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFaxianWindow!!.isOutsideTouchable = true
            popFaxianWindow!!.isFocusable = true
            // 设置PopW全屏
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popFaxianWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Prefills the item's current problem text, or clears the field when there is none.
        if (faxianEdit != null) {
            var faxianStr: String? = allBeans?.response?.modelContents?.get(clickIndex)?.faxianContent
            if (faxianStr.isNullOrEmpty()) {
                faxianEdit?.setText("")
            } else {
                faxianEdit?.setText("${faxianStr}")
            }
            popFaxianWindow!!.showAtLocation(
                window.decorView,
                Gravity.BOTTOM, 0, 500
            )
        } else {
            popFaxianWindow = null
        }
    }
    // 发现的问题弹窗关闭
    fun closeFaxianInfo(){
        if (popFaxianWindow != null) {
            if (popFaxianWindow!!.isShowing) {
                popFaxianWindow!!.dismiss()
            }
        }
    }

    // 发现的问题 问题列表弹窗
    fun popFaxianListInfo() {
        // Problem list pop-up with a nested editor, faxianPopLayout, for adding or editing one
        // problem; detailed_ok merges the selected problems into the item, while the close area
        // has an empty listener.
        if (popFaxianListWindow == null) {

            val inflater = layoutInflater
            val view = inflater.inflate(
                R.layout.device_form_pop_faxian_list_info_layout,
                null,
                false
            )
            val detailed_cancle = view.findViewById<View>(R.id.close_layout)
            val popup_blank_ = view.findViewById<RelativeLayout>(R.id.white_layout)
            val detailed_ok = view.findViewById<Button>(R.id.device_start_btn)
            val addBtn = view.findViewById<Button>(R.id.device_add_btn)

            // 发现的问题弹窗
            faxianPopLayout = view.findViewById(R.id.faxianPopLayout)
            faxianPopBlackLayout = view.findViewById(R.id.faxianPopBlackLayout)
            faXianPopOkBtn = view.findViewById(R.id.faXianPopOkBtn)
            faxianPopWhiteLayout = view.findViewById(R.id.faxianPopWhiteLayout)
            faXianFxEdit = view.findViewById(R.id.faXianFxEdit)
            faXianYJEdit = view.findViewById(R.id.faXianYJEdit)
            popFaxianListrecycler = view.findViewById(R.id.popFaxianListrecycler)
            popFaxianListrecycler!!.layoutManager = LinearLayoutManager(this)
            // 添加按钮
            addBtn.setOnClickListener {
                // Add mode: the nested editor opens with whatever its fields hold, which the
                // confirm and dim-area handlers clear.
                faXianPopClickType = "1"
                faxianPopLayout!!.visibility =View.VISIBLE
            }
            // Tapping the dim area of the nested editor hides it and clears both inputs without
            // saving.
            faxianPopBlackLayout!!.setOnClickListener{
                faxianPopLayout!!.visibility =View.GONE
                faXianFxEdit?.setText("")
                faXianYJEdit?.setText("")
            }
            faxianPopWhiteLayout!!.setOnClickListener {}
            // 添加按钮
            faXianPopOkBtn!!.setOnClickListener {
                // In add mode both fields must be filled before onPopFaxianConfirmClick runs; in
                // edit mode it runs directly and makes its own empty checks.
                if (faXianPopClickType == "1") {
                    // 有一个为空 则 继续输入
                    if (faXianFxEdit?.text.toString() == "" || faXianYJEdit?.text.toString() == "") {
                        "请输入".showToast()
                    }else { // 都填写了
                        faxianPopLayout?.visibility =View.GONE
                        // 刷新接口
                        onPopFaxianConfirmClick(it)
                    }
                } else onPopFaxianConfirmClick(it)
            }
            detailed_ok.setOnClickListener {
                onPopFaxianListInfoClick(it)
            }
            popup_blank_.setOnClickListener {}
            detailed_cancle.setOnClickListener {}

            //获取popupWindow焦点
            popFaxianListWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popFaxianListWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFaxianListWindow!!.isOutsideTouchable = true
            popFaxianListWindow!!.isFocusable = true
            // 设置PopW全屏
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popFaxianListWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // 显示默认数据 没有问题列表时 设为空列表
        if (allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem != null
            && allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem?.size!! > 0) { // 有参数
            // A new adapter is built on every open, bound to the problem list of the item at
            // clickIndex.
            FaxianListRecyclerInfo(allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem)
            popFaxianListWindow!!.showAtLocation(
                    window.decorView,
                    Gravity.BOTTOM, 0, 500
            )
        } else {
            // An item without a problem list gets an empty mutable list attached, so the add path
            // in onPopFaxianConfirmClick has a list to append to.
            val list: MutableList<BMContentProblemDTO> = ArrayList<BMContentProblemDTO>()
            allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem = list
            FaxianListRecyclerInfo(allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem)
            popFaxianListWindow!!.showAtLocation(
                    window.decorView,
                    Gravity.BOTTOM,
                    0,
                    500
            )
        }
    }


    private fun onPopFaxianConfirmClick(view: View) {
        val fx = faXianFxEdit?.text.toString()
        val yj = faXianYJEdit?.text.toString()
        if (fx == "") {
            showToast("请输入发现的问题")
            return
        } else if (yj == "") {
            showToast("请输入处理的意见")
            return
        }
        // yjTrim has every space removed and is stored for new problems; yjText keeps inner spaces
        // and is used when editing.
        val yjTrim = yj.trim().replace(" ", "")
        val yjText = yj.trim()
        // Opinions that still hold an empty bracket pair or the unfilled yes/no placeholder are
        // refused, e.g. "更换( )" becomes "更换()" after removing spaces and is rejected.
        if (yjTrim.contains("()") || yjTrim.contains("（）") || yjTrim.contains("（是/否)") || yjTrim.contains(
                "(是/否)"
            ) || yjTrim.contains("（是/否）") || yjTrim.contains("(是/否）")
        ) {
            showToast("请输入内容")
            return
        }
        try {
            if (faXianPopClickType == "1") {
                // 添加
                val content = BMContentProblemDTO()
                content.content = fx
                content.isSelect = "true"
                content.bmContentProblems = ArrayList()
                val contentProblems = BMContentProblemsDTO()
                contentProblems.content = yjTrim
                content.bmContentProblems.add(contentProblems)
                // The list is non-null here because popFaxianListInfo attaches one before showing.
                if (allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem != null) {
                    allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem?.add(
                        content
                    )
                    popFaxianListRecyclerAdapter?.notifyDataSetChanged()
                    faXianFxEdit?.setText("")
                    faXianYJEdit?.setText("")
                }
            } else {
                // 编辑
                val item =
                    allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem?.get(popFaxianListRecyclerClickPosition)
                item?.content = fx
                var isLiQies = false
                // Text containing "*" is read as several opinions, the form openFaxianPopLayout
                // produces; they replace existing entries one to one only when the counts match,
                // e.g. "A * B" over two entries sets them to "A" and "B". With a count mismatch
                // the opinions stay as they were while the problem text still changes.
                if (yjText.contains("*")) {
                    isLiQies = true
                    // 发现多条意见
                    val list = yjText.split("*").map { it.trim() }
                    val contentProblems =
                        allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem?.get(
                            popFaxianListRecyclerClickPosition
                        )?.bmContentProblems
                    if (contentProblems!!.size == list.size) {
                        // 条数相等 直接更更新汇总的循环
                        for (i in list.indices) {
                            allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem?.get(
                                popFaxianListRecyclerClickPosition
                            )?.bmContentProblems?.get(i)?.content = list[i]
                        }
                    }
                }
                // Without "*" the whole text becomes the first opinion, and one entry is created
                // first when the list is null or empty.
                if (!isLiQies) {
                    if (item?.bmContentProblems.isNullOrEmpty()) item?.bmContentProblems = arrayListOf(BMContentProblemsDTO())
                    allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem?.get(
                        popFaxianListRecyclerClickPosition
                    )?.bmContentProblems?.get(0)?.content = yjText
                }
                popFaxianListRecyclerAdapter?.notifyDataSetChanged()
                faXianFxEdit?.setText("")
                faXianYJEdit?.setText("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The nested editor closes even when the catch above ran.
        faxianPopLayout!!.visibility = View.GONE
    }

  /**
   * First pass refuses to merge when any selected problem has an opinion with unfilled brackets,
   * checked with the same placeholders as onPopFaxianConfirmClick; the !! requires the item and
   * its problem list to exist.
   */
  private fun onPopFaxianListInfoClick(v: View?) {

    for(item in allBeans?.response?.modelContents?.get(clickIndex)!!.bmContentProblem!!){
      //仅处理已选中的项
      if (item.isSelect.equals("true")) {
        if (item.bmContentProblems != null && item.bmContentProblems!!.size > 0) {
          for(item1 in item.bmContentProblems!!){
            if (item1!!.content.trim().replace(" ","").contains("()") ||item1!!.content.trim().replace(" ","").contains("（）")
              || item1!!.content.trim().replace(" ","").contains("（是/否)") ||item1!!.content.trim().replace(" ","").contains("(是/否)")
              || item1!!.content.trim().replace(" ","").contains("（是/否）") ||item1!!.content.trim().replace(" ","").contains("(是/否）")){
              showToast("已选内容有未填项")
              return
            }
          }
        }
      }
    }


    // Second pass builds four strings from the selected problems in list order: the submitted
    // forms join problems with "&.&" and the display forms with ";", and opinions within one
    // problem join with ",". Example: selected P1 with o1, o2 and P2 with o3 give "P1&.&P2" and
    // "o1,o2&.&o3", shown as "P1;P2" and "o1,o2;o3".
    var yicangS : String = "";
    var faXianS : String = "";
    var faXianXianShiS : String = "";
    var yiCangXianShiS : String = "";
    for(item in allBeans?.response?.modelContents?.get(clickIndex)!!.bmContentProblem!!){
      //仅处理已选中的项
      if (item.isSelect.equals("true")) {
        // first is read before faXianS grows, so the opinion strings follow the same first-problem
        // rule as the problem strings.
        val first = faXianS.equals("")
        if(faXianS.equals("")){
          faXianS += ""+item.content
        }else {
          faXianS += "&.&"+item.content
        }
        if(faXianXianShiS.equals("")){
          faXianXianShiS += ""+item.content
        }else {
          faXianXianShiS += ";"+item.content
        }

        var tempS : String = "";
        if (item.bmContentProblems != null && item.bmContentProblems!!.size > 0) {
          for(item1 in item.bmContentProblems!!){
            if(tempS.equals("")){
              tempS += ""+item1!!.content
            }else {
              tempS += ","+item1!!.content
            }
          }
        }
        if(first){
          yicangS += tempS
        }else {
          yicangS += "&.&"+tempS
        }

        if(first){
          yiCangXianShiS += tempS
        }else {
          yiCangXianShiS += ";"+tempS
        }
      }
    }

    // With no problem selected all four fields become empty, clearing the item's record.
    allBeans?.response?.modelContents?.get(clickIndex)?.faxianContent = faXianS
    allBeans?.response?.modelContents?.get(clickIndex)?.yicangContent = yicangS
    allBeans?.response?.modelContents?.get(clickIndex)?.faxianContentXianshi = faXianXianShiS
    allBeans?.response?.modelContents?.get(clickIndex)?.yicangContentXianshi = yiCangXianShiS






    recycleradapter?.notifyDataSetChanged()


    closeFaxianListInfo()

  }

  /**
   * Opens the nested editor in edit mode for one problem: the text goes to faXianFxEdit and the
   * opinions are joined with " * " into faXianYJEdit, which onPopFaxianConfirmClick splits again
   * on "*". Semicolons inside an opinion become commas.
   */
  fun openFaxianPopLayout(
    fx: String,
    yj: List<GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO.BMContentProblemsDTO?>
  ) {
    faXianPopClickType = "2"

    faxianPopLayout!!.visibility = View.VISIBLE
    faXianFxEdit?.setText(fx)
    if(yj.size >0){
      var spannableString2 = SpannableStringBuilder()
      for (i in yj.indices) {
        var spanString = SpannableString("")

        if (yj.get(i)?.content != null) {
          // An opinion that still contains a bracket after removing spaces and the literal "（箱）"
          // is coloured red; null opinions are skipped.
          if(yj.get(i)?.content!!.trim().replace(" ","").replace("（箱）","").contains("(") ||yj.get(i)?.content!!.trim().replace(" ","").replace("（箱）","").contains("（")){
            if (i == 0) {
              spanString = SpannableString(yj.get(i)?.content!!.replace(";", ","))
            } else{
              spanString = SpannableString(" * "+yj.get(i)?.content!!.replace(";", ","))
            }
            //隐藏危险项为 红色
            val fontColor = Color.parseColor("#D50000")
            //设置字体颜色
            spanString.setSpan(ForegroundColorSpan(fontColor), 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
          }else{
            if (i == 0) {
              spanString = SpannableString(yj.get(i)?.content!!.replace(";", ","))
            } else{
              spanString = SpannableString(" * "+yj.get(i)?.content!!.replace(";", ","))
            }

          }


          spannableString2.append(spanString)
        }
      }
      faXianYJEdit?.setText(spannableString2)

    }else{
      faXianYJEdit?.setText("")
    }

  }

  fun closeFaxianListInfo() {
    if (popFaxianListWindow != null) {
      if (popFaxianListWindow!!.isShowing) {
        popFaxianListWindow!!.dismiss()
      }
    }
  }





    /**
     * Row t2 lists the opinions, the first prefixed with "处理意见:" and the rest joined by " , ", red
     * where a bracket remains as in openFaxianPopLayout; t5Layout toggles isSelect between the
     * strings "true" and "false".
     */
    fun FaxianListRecyclerInfo(faxianList: List<GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO>?) {
        popFaxianListRecyclerAdapter = object : QuickAdapter<GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO>(faxianList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_popfaxian_list_item_layout
            }
            @SuppressLint("ClickableViewAccessibility")
            override fun convert(holder: VH?, data: GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO?, position: Int) {
                val t1 = holder!!.getView<TextView>(R.id.t1)
                val t2 = holder!!.getView<TextView>(R.id.t2)
                val t5Layout = holder!!.getView<RelativeLayout>(R.id.t5Layout)
                val itemLayout = holder!!.getView<RelativeLayout>(R.id.itemLayout)
                val t5view = holder!!.getView<View>(R.id.t5View)

                t1.text = data?.content.toString()
                if (data?.bmContentProblems?.isNotEmpty() == true) {
                    var spannableString = SpannableStringBuilder()
                    for (i in 0..data.bmContentProblems?.size!!-1) {
                        if (data?.bmContentProblems?.get(i)?.content!=null) {
                            var s3: SpannableString
                            if (data?.bmContentProblems?.get(i)?.content?.trim()?.replace(" ","")?.replace("（箱）","")!!.contains("(") ||
                                data?.bmContentProblems?.get(i)?.content?.trim()?.replace(" ","")?.replace("（箱）","")!!.contains("（") ) {
                                val num = 0
                                s3 = if (i == num) SpannableString("处理意见:" + data?.bmContentProblems!![i].content) else SpannableString(" , " + data?.bmContentProblems!![i].content)
                                val color = Color.parseColor("#D50000")
                                s3.setSpan(ForegroundColorSpan(color), 0, s3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                spannableString.append(s3)
                            }else{
                                val num = 0
                                s3 = if (i == num) SpannableString("处理意见:" + data?.bmContentProblems!![i].content) else SpannableString(" , " + data?.bmContentProblems!![i].content)
                                spannableString.append(s3)
                            }

                        }
                    }
                    t2.text = spannableString
                } else t2.text = ""
                // Any value other than "false", null included, is shown as selected, and the merge
                // in onPopFaxianListInfoClick only takes items equal to "true".
                if (data?.isSelect == "false") {
                    t5view.setBackgroundResource(R.drawable.login_xy2)
                } else {
                    t5view.setBackgroundResource(R.drawable.login_xy1)
                }


                // Remembers the row so the nested editor in edit mode writes back to the right
                // problem.
                itemLayout.setOnClickListener {
                    popFaxianListRecyclerClickPosition = position

                    if (data?.bmContentProblems?.isNotEmpty() == true) {
                        openFaxianPopLayout(data.content.toString(), data?.bmContentProblems!!)
                    } else {
                        openFaxianPopLayout(data?.content.toString(), data?.bmContentProblems ?: listOf())
                    }

                }


                t5Layout.setOnClickListener {
                    if (data?.isSelect == "false") {
                        data?.isSelect = "true"
                        t5view.setBackgroundResource(R.drawable.login_xy1)
                    } else {
                        data?.isSelect = "false"
                        t5view.setBackgroundResource(R.drawable.login_xy2)
                    }

                    // Full refresh after the toggle so every row redraws its marker.
                    notifyDataSetChanged()
                }
            }
        }
        popFaxianListrecycler!!.adapter = popFaxianListRecyclerAdapter
    }


    /**
     * Pop-up for entering the handling note of the selected item.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun popChuliInfo() {
        // Handling-note pop-up on the shared layout; confirming writes only yicangContent of the
        // item at clickIndex, leaving the displayed yicangContentXianshi as it was.
        if (popYichangWindow == null) {
            val yichangLayout = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val closeLayout = yichangLayout.findViewById<View>(R.id.close_layout)
            val whiteLayout = yichangLayout.findViewById<RelativeLayout>(R.id.white_layout)
            val remarks = yichangLayout.findViewById<RelativeLayout>(R.id.remarks)
            val price = yichangLayout.findViewById<RelativeLayout>(R.id.price)
            val deviceStartBtn = yichangLayout.findViewById<Button>(R.id.device_start_btn)
            val itemRemarksTextBj = yichangLayout.findViewById<TextView>(R.id.item_remarks_text_bj)
            chuliEdit = yichangLayout.findViewById<EditText>(R.id.remarks_edit)
            price.visibility= View.GONE
            remarks.visibility=View.VISIBLE
            itemRemarksTextBj.text = "处理的办法"
            deviceStartBtn.setOnClickListener {
                val yichangValue = chuliEdit?.text.toString()
                if (yichangValue!="") {
                    allBeans?.response?.modelContents?.get(clickIndex)?.yicangContent = yichangValue
                    recycleradapter?.notifyDataSetChanged()
                    chuliEdit?.setText("")
                    closeChuliInfo()
                }else{
                    "内容不能为空".showToast()
                }

            }
            whiteLayout.setOnClickListener { }

            closeLayout.setOnClickListener {
                chuliEdit?.setText("")
                closeChuliInfo()
            }
            popYichangWindow = PopupWindow(yichangLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popYichangWindow?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popYichangWindow!!.isOutsideTouchable = true
            popYichangWindow!!.isFocusable = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Let the pop-up be laid out over the whole screen
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popYichangWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }
        if (chuliEdit!=null) {
            var content: String? = null

            if (allBeans?.response?.modelContents != null) {
                content = allBeans?.response?.modelContents!![clickIndex]?.yicangContent
            }

            if (content == "") {
                chuliEdit?.setText("")
            } else {
                chuliEdit?.setText(content.toString())
            }
            popYichangWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
        }else{
            popYichangWindow=null
        }

    }

    fun closeChuliInfo() {
        if (popYichangWindow!=null) {
            if (popYichangWindow!!.isShowing) popYichangWindow!!.dismiss()
        }
    }






    /**
     * One pop-up handles adding, editing and deleting power readings; diankongType and
     * diankongClickPosition, set by the caller before it opens, choose the mode.
     */
    fun popDiankongInfo() {
        if (popDiankongWindow == null) {
            val view = layoutInflater.inflate(R.layout.device_form_pop_diankong_info_layout, null, false)
            val tvClose = view.findViewById<View>(R.id.close_layout)
            val relaged = view.findViewById<RelativeLayout>(R.id.white_layout)
            val btnSave = view.findViewById<Button>(R.id.device_start_btn)
            val btnDelect = view.findViewById<Button>(R.id.device_delect_btn)
            AbEdit = view.findViewById<EditText>(R.id.editAb)
            AcEdit = view.findViewById<EditText>(R.id.editAc)
            BcEdit = view.findViewById<EditText>(R.id.editBc)
            AnEdit = view.findViewById<EditText>(R.id.editAn)
            BnEdit = view.findViewById<EditText>(R.id.editBn)
            CnEdit = view.findViewById<EditText>(R.id.editCn)

            AEdit = view.findViewById<EditText>(R.id.editA)
            BEdit = view.findViewById<EditText>(R.id.editB)
            CEdit = view.findViewById<EditText>(R.id.editC)
            editWendu = view.findViewById<EditText>(R.id.editWendu)

            btnSave.setOnClickListener { v ->
                val editAb = AbEdit?.text.toString()
                val editAc = AcEdit?.text.toString()
                val editBc = BcEdit?.text.toString()
                val editAn = AnEdit?.text.toString()
                val editBn = BnEdit?.text.toString()
                val editCn = CnEdit?.text.toString()
                val editA = AEdit?.text.toString()
                val editB = BEdit?.text.toString()
                val editC = CEdit?.text.toString()
                val editW = editWendu?.text.toString()
                // Adding needs at least one of the ten fields; the new row's order stays blank
                // until submit numbers it.
                if (diankongType == "1") {
                    if (editAb == "" && editAc == "" && editBc == "" && editAn == "" && editBn == "" && editCn == "" && editA == "" && editB == "" && editC == "" && editW == "") {
                        showToast("至少添加一项")
                    } else {
                        tijiaoPowerList.add(
                            DeviceFormTijiaoPowerBeans(
                                PEquipmentRecordId.toString(),
                                editAb.toString(),
                                editAc.toString(),
                                editBc.toString(),
                                editAn.toString(),
                                editBn.toString(),
                                editCn.toString(),
                                editA.toString(),
                                editB.toString(),
                                editC.toString(),
                                editW.toString(),
                                ""
                            )
                        )
                        recyclerPoweradapter?.notifyDataSetChanged()
                        AbEdit?.setText("")
                        AcEdit?.setText("")
                        BcEdit?.setText("")
                        AnEdit?.setText("")
                        BnEdit?.setText("")
                        CnEdit?.setText("")
                        AEdit?.setText("")
                        BEdit?.setText("")
                        CEdit?.setText("")
                        editWendu?.setText("")
                        closeDiankongInfo()
                    }
                } else {
                    // Edit mode writes all ten fields, empty ones included, into the row at
                    // diankongClickPosition.
                    tijiaoPowerList.get(diankongClickPosition).setAB(editAb.toString())
                    tijiaoPowerList.get(diankongClickPosition).setAC(editAc.toString())
                    tijiaoPowerList.get(diankongClickPosition).setBC(editBc.toString())
                    tijiaoPowerList.get(diankongClickPosition).setAN(editAn.toString())
                    tijiaoPowerList.get(diankongClickPosition).setBN(editBn.toString())
                    tijiaoPowerList.get(diankongClickPosition).setCN(editCn.toString())
                    tijiaoPowerList.get(diankongClickPosition).setA(editA.toString())
                    tijiaoPowerList.get(diankongClickPosition).setB(editB.toString())
                    tijiaoPowerList.get(diankongClickPosition).setC(editC.toString())
                    tijiaoPowerList.get(diankongClickPosition).setTemperature(editW.toString())
                    recyclerPoweradapter?.notifyDataSetChanged()
                    AbEdit?.setText("")
                    AcEdit?.setText("")
                    BcEdit?.setText("")
                    AnEdit?.setText("")
                    BnEdit?.setText("")
                    CnEdit?.setText("")
                    AEdit?.setText("")
                    BEdit?.setText("")
                    CEdit?.setText("")
                    editWendu?.setText("")
                    closeDiankongInfo()
                }
            }
            // Delete with position -1 only clears the inputs; otherwise the row is removed when
            // the index is still in range.
            btnDelect.setOnClickListener { v ->
                if (diankongClickPosition == -1) {
                    AbEdit?.setText("")
                    AcEdit?.setText("")
                    BcEdit?.setText("")
                    AnEdit?.setText("")
                    BnEdit?.setText("")
                    CnEdit?.setText("")
                    AEdit?.setText("")
                    BEdit?.setText("")
                    CEdit?.setText("")
                    editWendu?.setText("")
                    closeDiankongInfo()
                } else {
                    if (tijiaoPowerList.size > diankongClickPosition) {
                        tijiaoPowerList.removeAt(diankongClickPosition)
                        recyclerPoweradapter?.notifyDataSetChanged()
                    }
                    AbEdit?.setText("")
                    AcEdit?.setText("")
                    BcEdit?.setText("")
                    AnEdit?.setText("")
                    BnEdit?.setText("")
                    CnEdit?.setText("")
                    AEdit?.setText("")
                    BEdit?.setText("")
                    CEdit?.setText("")
                    editWendu?.setText("")
                    closeDiankongInfo()
                }
            }
            relaged.setOnClickListener { }
            tvClose.setOnClickListener { v ->
                AbEdit?.setText("")
                AcEdit?.setText("")
                BcEdit?.setText("")
                AnEdit?.setText("")
                BnEdit?.setText("")
                CnEdit?.setText("")
                AEdit?.setText("")
                BEdit?.setText("")
                CEdit?.setText("")
                editWendu?.setText("")
                closeDiankongInfo()
            }
            popDiankongWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // 设置背景颜色
            popDiankongWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            // 设置可以触摸弹出框以外的区域
            popDiankongWindow!!.isOutsideTouchable = true
            // 设置可以获取焦点
            popDiankongWindow!!.isFocusable = true
            popDiankongWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            //防止虚拟软键盘被弹出菜单遮住
            popDiankongWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            if (Build.VERSION.SDK_INT >= 21) {
                var mLayoutInScreenEnabled: Field
                try {
                    mLayoutInScreenEnabled = PopupWindow::class.java
                        .getDeclaredField("mLayoutInScreen")
                    mLayoutInScreenEnabled.isAccessible = true
                    mLayoutInScreenEnabled[popDiankongWindow!!] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Fields are prefilled before showing: cleared in add mode, copied from the chosen row in
        // edit mode when its index is in range.
        if (AbEdit != null && AcEdit != null && BcEdit != null && AnEdit != null && BnEdit != null && CnEdit != null && AEdit != null && BEdit != null && CEdit != null
            && editWendu != null
        ) {
            if (diankongType == "1") {
                AbEdit?.setText("")
                AcEdit?.setText("")
                BcEdit?.setText("")
                AnEdit?.setText("")
                BnEdit?.setText("")
                CnEdit?.setText("")
                AEdit?.setText("")
                BEdit?.setText("")
                CEdit?.setText("")
                editWendu?.setText("")
            } else {
                if (tijiaoPowerList.size > diankongClickPosition) {
                    AbEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getAB().toString())
                    AcEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getAC().toString())
                    BcEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getBC().toString())
                    AnEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getAN().toString())
                    BnEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getBN().toString())
                    CnEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getCN().toString())
                    AEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getA().toString())
                    BEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getB().toString())
                    CEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getC().toString())
                    editWendu?.setText(tijiaoPowerList.get(diankongClickPosition).getTemperature().toString())
                }
            }
            popDiankongWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
        } else {
            popDiankongWindow = null
        }
    }




    /**
     * 添加电控柜界面的关闭方法
     */
    fun closeDiankongInfo() {
        if (popDiankongWindow != null) {
            if (popDiankongWindow!!.isShowing) {
                popDiankongWindow!!.dismiss()
            }
        }
    }

    /**
     * 弹出控开信息界面的功能
     */
    fun popkongkaiInfo() {

        // Add, edit and delete pop-up for one switchgear entry, with the mode chosen by
        // kongkaiType and kongkaiClickPosition as in popDiankongInfo.
        if (popKongkaiWindow == null) {
            val view =
                layoutInflater.inflate(R.layout.device_form_pop_kongkai_info_layout, null, false)
            val popCloseView = view.findViewById<View>(R.id.close_layout)
            val popLayout = view.findViewById<View>(R.id.white_layout) as RelativeLayout
            val popHadEditBtn = view.findViewById<View>(R.id.device_start_btn) as Button
            val popDeleteBtn = view.findViewById<View>(R.id.device_delect_btn) as Button

            NameEdit = view.findViewById(R.id.editName)
            XinghaoEdit = view.findViewById(R.id.editXinghao)
            NumberEdit = view.findViewById(R.id.editNumber)
            RemarkEdit = view.findViewById(R.id.editRemark)

            // 删除按钮
            popDeleteBtn.setOnClickListener {
                if (kongkaiClickPosition == -1) {
                    // 新增模式，清空输入框
                    NameEdit?.setText("")
                    XinghaoEdit?.setText("")
                    NumberEdit?.setText("")
                    RemarkEdit?.setText("")

                    closeKongkaiInfo()
                } else {
                    // 编辑模式，删除选中项
                    if (tijiaoPowerDeviceList.size > kongkaiClickPosition) {
                        tijiaoPowerDeviceList.removeAt(kongkaiClickPosition)
                        recyclerPowerDeviceadapter?.notifyDataSetChanged()
                    }

                    NameEdit?.setText("")
                    XinghaoEdit?.setText("")
                    NumberEdit?.setText("")
                    RemarkEdit?.setText("")

                    closeKongkaiInfo()
                }
            }

            // 修改/添加按钮
            popHadEditBtn.setOnClickListener {
                val name = NameEdit?.text.toString()
                val xinghao = XinghaoEdit?.text.toString()
                val number = NumberEdit?.text.toString()
                val remark = RemarkEdit?.text.toString()

                // Name, model and number are required; the remark is optional.
                var isAllOk = true
                if (name == "") {
                    isAllOk = false
                } else if (xinghao == "") {
                    isAllOk = false
                } else if (number == "") {
                    isAllOk = false
                }

                if (isAllOk) {
                    if (kongkaiType == "1") {
                        // 新增模式（kongkaiType="1"）
                        var isAllNo = true
                        if (name != "") {
                            isAllNo = false
                        } else if (xinghao != "") {
                            isAllNo = false
                        } else if (number != "") {
                            isAllNo = false
                        } else if (remark != "") {
                            isAllNo = false
                        }

                        if (isAllNo) {
                            showToast("至少添加一项")
                        } else {
                            // New entries get order "0" until submit renumbers the list.
                            tijiaoPowerDeviceList.add(
                                DeviceFormTijiaoPowerDeviceBeans(
                                    PEquipmentRecordId.toString(), "0",
                                    name.toString(), xinghao.toString(), number.toString(),
                                    remark.toString()
                                )
                            )
                            recyclerPowerDeviceadapter?.notifyDataSetChanged()

                            NameEdit?.setText("")
                            XinghaoEdit?.setText("")
                            NumberEdit?.setText("")
                            RemarkEdit?.setText("")

                            closeKongkaiInfo()
                        }
                    } else {
                        // 编辑模式
                        tijiaoPowerDeviceList[kongkaiClickPosition].name = name.toString()
                        tijiaoPowerDeviceList[kongkaiClickPosition].model = xinghao.toString()
                        tijiaoPowerDeviceList[kongkaiClickPosition].number = number.toString()
                        tijiaoPowerDeviceList[kongkaiClickPosition].record = remark.toString()
                        recyclerPowerDeviceadapter?.notifyDataSetChanged()

                        NameEdit?.setText("")
                        XinghaoEdit?.setText("")
                        NumberEdit?.setText("")
                        RemarkEdit?.setText("")

                        closeKongkaiInfo()
                    }
                } else {
                    showToast("名称,型号,数量不能为空")
                }
            }

            popLayout.setOnClickListener { }
            popCloseView.setOnClickListener {
                NameEdit?.setText("")
                XinghaoEdit?.setText("")
                NumberEdit?.setText("")
                RemarkEdit?.setText("")

                closeKongkaiInfo()
            }
            // -1 is the value of MATCH_PARENT, so the window covers the screen like the others.
            popKongkaiWindow = PopupWindow(view, -1, -1)
            // 设置一个透明的背景
            popKongkaiWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            // 设置点击窗口外边窗口消失
            popKongkaiWindow!!.setOutsideTouchable(true)
            // 设置此参数获得焦点
            popKongkaiWindow!!.setFocusable(true)
            // 输入法模式与软键盘调整方式
            popKongkaiWindow!!.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
            popKongkaiWindow!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            // Android 5.0 及以上，通过反射设置 mLayoutInScreen
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val f = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    f.isAccessible = true
                    f[popKongkaiWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Prefills only when all four inputs exist: cleared in add mode, copied from the chosen
        // row in edit mode when its index is in range.
        if (NameEdit != null) {
            if (XinghaoEdit != null) {
                if (NumberEdit != null) {
                    if (RemarkEdit != null) {
                        if (kongkaiType == "1") {
                            NameEdit?.setText("")
                            XinghaoEdit?.setText("")
                            NumberEdit?.setText("")
                            RemarkEdit?.setText("")
                        } else {
                            if (tijiaoPowerDeviceList.size > kongkaiClickPosition) {
                                NameEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].name.toString())
                                XinghaoEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].model.toString())
                                NumberEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].number.toString())
                                RemarkEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].record.toString())
                            }

                        }
                        popKongkaiWindow!!.showAtLocation(
                            window.decorView,
                            Gravity.BOTTOM,
                            0,
                            500
                        )
                    } else {
                        popKongkaiWindow = null
                    }
                } else {
                    popKongkaiWindow = null
                }
            } else {
                popKongkaiWindow = null
            }
        } else {
            popKongkaiWindow = null
        }
    }

    /**
     * 控开信息界面的关闭方法
     */
    fun closeKongkaiInfo() {
        if (popKongkaiWindow != null) {
            if (popKongkaiWindow!!.isShowing) {
                popKongkaiWindow!!.dismiss()
            }
        }
    }

    /**
     * 控开信息的选择界面（弹窗）
     */
    fun popSelectkongkaiInfo() {
        // The selection window is built once, and SelectkongkaiRecyclerInfo runs only in that
        // build, so the catalogue is added to selectList a single time.
        if (popSelectKongkaiWindow == null) {
            val view =
                layoutInflater.inflate(
                    R.layout.device_form_pop_select_kongkai_info_layout,
                    null,
                    false
                )
            val popCloseView = view.findViewById<View>(R.id.close_layout)
            val popLayout = view.findViewById<View>(R.id.white_layout) as RelativeLayout
            val popHadEditBtn = view.findViewById<View>(R.id.device_start_btn) as Button

            centerNumberLayout = view.findViewById<RelativeLayout>(R.id.centerNumberLayout)
            centerKuigeLayout = view.findViewById<RelativeLayout>(R.id.centerKuigeLayout)
            centerNumberBackLayout = view.findViewById<View>(R.id.centerNumberBackLayout)
            centerKuigeBackLayout = view.findViewById<View>(R.id.centerKuigeBackLayout)


            popRecycler = view.findViewById(R.id.popRecycler)
            popRecycler!!.setLayoutManager(LinearLayoutManager(this))

            editNumber = view.findViewById(R.id.editNumber)
            editKuige = view.findViewById(R.id.editKuige)
            val numberBtn = view.findViewById<View>(R.id.num_btn) as Button
            val kuigeBtn = view.findViewById<View>(R.id.guige_btn) as Button


            SelectkongkaiRecyclerInfo()

            popHadEditBtn.setOnClickListener { popSelectkongkaiConfirmClick(it) }
            //点击回退按钮
            centerKuigeBackLayout!!.setOnClickListener { popSelectkongkaiKuigeCancelClick(it) }
            centerNumberBackLayout!!.setOnClickListener { popSelectkongkaiNumberCancelClick(it) }
            kuigeBtn.setOnClickListener { popSelectkongkaiKuigeConfirmClick(it) }
            numberBtn.setOnClickListener { popSelectkongkaiNumberConfirmClick(it) }
            //布局
            popLayout.setOnClickListener { }
            //关闭
            popCloseView.setOnClickListener { popSelectkongkaiCloseClick(it) }
            popSelectKongkaiWindow = PopupWindow(view, -1, -1)
            // 设置一个透明的背景
            popSelectKongkaiWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            // 设置点击窗口外边窗口消失
            popSelectKongkaiWindow!!.setOutsideTouchable(true)
            // 设置此参数获得焦点
            popSelectKongkaiWindow!!.setFocusable(true)
            // 输入法模式与软键盘调整方式
            popSelectKongkaiWindow!!.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
            popSelectKongkaiWindow!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            // Android 5.0 及以上，通过反射设置 mLayoutInScreen
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val f = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    f.isAccessible = true
                    f[popSelectKongkaiWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Shows without prefilling; selections made in the catalogue persist until confirmed.
        popSelectKongkaiWindow!!.showAtLocation(
            window.decorView,
            Gravity.BOTTOM,
            0,
            500
        )

    }



    private fun popkongkaiInfoEmptyClick(view: View) {}

    /**
     * Each catalogue row with isSelect "true" becomes a switchgear entry carrying its name,
     * entered model and number; afterwards every row is reset to unselected, number "0" and empty
     * model so the next opening starts clean. Example: picking "2P" with model C16 and number 3
     * appends one entry.
     */
    private fun popSelectkongkaiConfirmClick(view: View) {
        var ModelBeans: ArrayList<DeviceFormTijiaoPowerDeviceBeans> = ArrayList();
        try {
            for (item in selectList) {
                //isSelect number model
                if (item.getIsSelect() == "true") {
                    ModelBeans.add(
                        DeviceFormTijiaoPowerDeviceBeans(
                            item.getPlanEquipmentRecordId().toString(),
                            "0",
                            item.getName().toString(),
                            item.getModel().toString(),
                            item.number.toString(),
                            "",
                        )
                    )
                }
            }
            tijiaoPowerDeviceList.addAll(ModelBeans)
            recyclerPowerDeviceadapter?.notifyDataSetChanged()
            for (item in selectList) {
                //isSelect number model
                item.isSelect = "false";
                item.number = "0";
                item.model = ""
            }
            popRecyclerAdapter?.notifyDataSetChanged()
            closeSelectKongkaiInfo()
        } catch (E: Exception) {
            showToast("数据异常请重新编辑")
            E.printStackTrace()
        }


    }

    /**
     * Clears and hides the spec panel; toggleSoftInput flips the keyboard state, so it hides the
     * keyboard when it is open.
     */
    private fun popSelectkongkaiKuigeCancelClick(view: View) {
        editKuige?.setText("")
        closeCenterKuigeLayoutInfo()
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)

    }

    private fun popSelectkongkaiNumberCancelClick(view: View) {
        editNumber?.setText("")
        closeCenterNumberLayoutInfo()
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Stores the typed spec as the model of the catalogue row at selectClickNumber.
     */
    private fun popSelectkongkaiKuigeConfirmClick(view: View) {
        val sKuige = editKuige?.text.toString();
        if (sKuige == "") {
            showToast("规格不能为空");
        } else {
            selectList[selectClickNumber].model = sKuige;
            popRecyclerAdapter?.notifyDataSetChanged()
            editKuige?.setText("")
            closeCenterKuigeLayoutInfo()
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Any non-empty text is accepted and stored as the number of the row at selectClickNumber.
     */
    private fun popSelectkongkaiNumberConfirmClick(view: View) {
        val sNumber = editNumber?.text.toString();
        if (sNumber == "") {
            showToast("数字不能为空");
        } else {
            selectList[selectClickNumber].number = sNumber;
            popRecyclerAdapter?.notifyDataSetChanged()
            editNumber?.setText("")
            closeCenterNumberLayoutInfo()
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun popSelectkongkaiEmptyClick(view: View) {}
    private fun popSelectkongkaiCloseClick(view: View) {
        closeSelectKongkaiInfo()
    }

    /**
     * These four helpers only toggle panel visibility; the confirm and cancel handlers reset the
     * panels' inputs.
     */
    fun centerNumberLayoutInfo() {
        centerNumberLayout?.visibility = View.VISIBLE;
    }

    fun closeCenterNumberLayoutInfo() {
        centerNumberLayout?.visibility = View.GONE;
    }

    fun centerKuigeLayoutInfo() {
        centerKuigeLayout?.visibility = View.VISIBLE;
    }

    fun closeCenterKuigeLayoutInfo() {
        centerKuigeLayout?.visibility = View.GONE;
    }

    fun closeSelectKongkaiInfo() {
        if (popSelectKongkaiWindow?.isShowing == true) {
            popSelectKongkaiWindow?.dismiss()
        }
    }

    /**
     * Appends fifteen fixed switch types tied to the current record id; the confirm handler reads
     * name, model, number and isSelect from these rows.
     */
    fun SelectkongkaiRecyclerInfo() {
        //adapter
        selectList.add(
            SelectkongkaiBeans(
                PEquipmentRecordId.toString(),
                "0",
                "断路器",
                "",
                "0",
                ""
            )
        )
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "1P", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "1P+N", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "2P", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "2P漏保", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "3P", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "3P+N", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "3P漏保", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "4P", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "4P漏保", "", "0", ""))
        selectList.add(
            SelectkongkaiBeans(
                PEquipmentRecordId.toString(),
                "0",
                "隔离开关",
                "",
                "0",
                ""
            )
        )
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "刀开关", "", "0", ""))
        selectList.add(
            SelectkongkaiBeans(
                PEquipmentRecordId.toString(),
                "0",
                "浪涌保护器",
                "",
                "0",
                ""
            )
        )
        selectList.add(
            SelectkongkaiBeans(
                PEquipmentRecordId.toString(),
                "0",
                "断路器总开",
                "",
                "0",
                ""
            )
        )
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "漏电断路器", "", "0", ""))

        popRecyclerAdapter = DeviceFormActivitySelectkongkaiAdapter(this, selectList)
        popRecycler!!.adapter = popRecyclerAdapter
    }


    /**
     * Closes without the save prompt that the back arrow and onKeyDown show.
     */
    override fun onBackPressed() {
        cancelProgress()
        finish()
        super.onBackPressed()
    }

    /**
     * Seeds one blank reading so the section never starts empty; the add button's empty-row check
     * relies on that blank row.
     */
    private fun recyclerinitPower() {
        if (tijiaoPowerList.size == 0) {
            tijiaoPowerList.add(
                DeviceFormTijiaoPowerBeans(
                    PEquipmentRecordId.toString(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            )
        }
        recyclerPoweradapter = DeviceFormActivityPowerAdapter(this, tijiaoPowerList)
        findViewById<RecyclerView>(R.id.powerRecycler).adapter = recyclerPoweradapter
    }

    private fun recyclerinitPowerDevice() {
        recyclerPowerDeviceadapter = DeviceFormActivityPowerDeviceAdapter(this, tijiaoPowerDeviceList)
        findViewById<RecyclerView>(R.id.powerDeviceRecycler).adapter = recyclerPowerDeviceadapter
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Dismisses every pop-up so no window stays attached to the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        popFnWindow?.let {
            it.dismiss()
            popFnWindow = null
        }
        popInfoWindow?.let {
            it.dismiss()
            popInfoWindow = null
        }
        popRemarksWindow?.let {
            it.dismiss()
            popRemarksWindow = null
        }
        popFaxianWindow?.let {
            it.dismiss()
            popFaxianWindow = null
        }
        popYichangWindow?.let {
            it.dismiss()
            popYichangWindow = null
        }
        popDiankongWindow?.let {
            it.dismiss()
            popDiankongWindow = null
        }
        popKongkaiWindow?.let {
            it.dismiss()
            popKongkaiWindow = null
        }
        popSelectKongkaiWindow?.let {
            it.dismiss()
            popSelectKongkaiWindow = null
        }
        popFaxianListWindow?.let {
            it.dismiss()
            popFaxianListWindow = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed and save decides whether the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i("info", "onKeyDown  processBackPressed-------------------------")
            // 返回true表示已经处理了返回键事件
            save()
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Cancel keeps the form open; Save stores the raw items, picture paths and both power lists as
     * one JSON string under equipmentId and closes. The keys are the ones initData reads, and the
     * items keep states, prices, problem lists and local paths, so reopening restores the form.
     * While allBeans is null nothing is stored but the screen still closes.
     */
    fun save() {
        showDialog("尚未提交", null, "取消", {

        }, "保存", {
            val zongbiao = JSONArray.parseArray(
                JSON.toJSONString(
                    allBeans?.response?.modelContents
                )
            )
            val power = JSONArray.parseArray(
                JSON.toJSONString(
                    tijiaoPowerList
                )
            )
            val info = JSONArray.parseArray(
                JSON.toJSONString(
                    tijiaoPowerDeviceList
                )
            )

            var save = JSONObject()
            save.put("planSubmitRecords", zongbiao)
            save.put("RecordEquipmentPicture", allImageString)
            save.put("PEquipmentPowerRecords", power)
            save.put("PEquipmentPowerInfoRecord", info)
            if (allBeans != null) putStringMMKV(equipmentId, "$save")
            finish()
        })
    }


    private fun popItemInfoEmptyClick(view: View) {}
    private fun popRamkesInfoEmptyClick(view: View) {}

    private fun popFaxianInfoEmptyClick(view: View) {
    }

    private fun popChuliInfoEmptyClick(view: View) {
    }

    private fun popDiankongInfoEmptyClick(view: View) {
    }

    private fun popFaxianListInfoFirstEmptyClick(view: View) {
    }

    private fun popFaxianListInfoSecondEmptyClick(view: View) {
    }

    private fun popFaxianListInfoThirdEmptyClick(view: View) {
    }


    private fun popFnMenuEmptyClick(view: View) {}
}
