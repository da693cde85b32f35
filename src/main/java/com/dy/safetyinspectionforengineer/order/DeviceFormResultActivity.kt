/*
 * Shows one piece of equipment's inspection form within a plan, lets the engineer edit it, and
 * submits it. initView reads the equipment and record ids from the intent. init then attaches the
 * power lists and calls getPlanSubmitRecord, whose response fills allBeans, the two power lists
 * and the equipment photo grid. Popup windows are built once and reused; they edit the
 * submitRecord entry at clickIndex, or a power row, in place and then refresh the adapters. On
 * submit, onSubmitClick checks and copies the records and uploads every newly picked photo; after
 * the last upload reports, imgResult merges the returned paths and finalLoad posts one JSON body.
 */
package com.dy.safetyinspectionforengineer.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultFxListBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultTijiaoBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import www.linwg.org.lib.LCardView
import androidx.appcompat.widget.AppCompatButton
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultImageBeans
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import java.io.File
import android.os.Handler
import com.dy.safetyinspectionforengineer.utils.MyParameters
import android.content.pm.ActivityInfo
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.dy.safetyinspectionforengineer.net.GetRequestBody
import com.dy.safetyinspectionforengineer.net.HttpUtil
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import com.dy.safetyinspectionforengineer.order.beans.UpLoadImgResultBeans
import com.dy.safetyinspectionforengineer.photo.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.camera.CustomCameraType
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.tools.SdkVersionUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import android.view.WindowManager
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.dy.safetyinspectionforengineer.utils.CustomDialog

/**
 * Expects a "data" extra holding a GetPlanEquipmentListBeans.ResponseDTO and a "mechanicName"
 * string extra. Both initView and init read the data extra.
 */
class DeviceFormResultActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_form)
        setStatusBarBackground(this@DeviceFormResultActivity, R.color.lp_main_color)
        // initView must run before init. initView creates recyclerPoweradapter and
        // recyclerPowerDeviceadapter, and init attaches those same adapters to a second pair of
        // recyclers and starts the load, whose callback notifies them.
        initView()
        init()
    }

    /**
     * Latest successful response of getPlanSubmitRecord, and only response[0] is ever used. Its
     * submitRecord entries are the live form: popups and photo results write into them, and
     * onSubmitClick reads them back. It stays null until the first load succeeds, so every handler
     * reaches it through ?. chains.
     */
    var allBeans: GetPlanSubmitRecordBeans? = null


    /**
     * Index into response[0].submitRecord of the record that the state, price, remark, finding,
     * handling and photo handlers act on. This class reads it but never assigns it.
     */
    var clickIndex = 0

    /**
     * Each popup is created on its first open, kept here, shown again on later opens, and
     * dismissed and set to null in onDestroy.
     */
    private var popRemarksWindow: PopupWindow? = null
    private var popYichangWindow: PopupWindow? = null
    private var popFnWindow: PopupWindow? = null
    private var popFaxianWindow: PopupWindow? = null
    private var popFaxianListWindow: PopupWindow? = null
    private var popDiankongWindow: PopupWindow? = null
    private var popKongkaiWindow: PopupWindow? = null
    private var popInfoWindow: PopupWindow? = null

    /**
     * Editors taken from the popup layouts when each popup is first built. If an editor is still
     * null after building, the open method drops the cached window so the next call builds it
     * again.
     */
    private var RemarkEdit: EditText? = null
    private var remarksEdit: EditText? = null
    private var chuliEdit: EditText? = null
    private var AEdit: EditText? = null
    private var BEdit: EditText? = null
    private var CEdit: EditText? = null
    private var AbEdit: EditText? = null
    private var BcEdit: EditText? = null
    private var AcEdit: EditText? = null
    private var AnEdit: EditText? = null
    private var BnEdit: EditText? = null
    private var CnEdit: EditText? = null
    private var priceEdit: EditText? = null
    private var wenduEdit: EditText? = null
    private var XinghaoEdit: EditText? = null
    private var NameEdit: EditText? = null
    private var NumberEdit: EditText? = null
    private var popLayout0: RelativeLayout? = null
    private var popLayout1: RelativeLayout? = null
    private var popLayout2: RelativeLayout? = null
    private var popLayout3: RelativeLayout? = null
    private var popLayout4: RelativeLayout? = null

    private var popLayout1View0: View? = null
    private var popLayout1View1: View? = null
    private var popLayout1View2: View? = null
    private var popLayout1View3: View? = null
    private var popLayout1View4: View? = null

    private var close_layout: View? = null
    private var white_layout: RelativeLayout? = null
    private var state_ok: TextView? = null

    private var faxianEdit: EditText? = null
    /**
     * recycleradapter is replaced on every successful load. The two power adapters are created
     * once in initView; they stay null for the two modules that hide the power sections, so their
     * ?.notifyDataSetChanged calls then do nothing.
     */
    var recycleradapter: QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>? = null
    var recyclerPoweradapter: QuickAdapter<DeviceFormTijiaoPowerBeans>? = null
    var recyclerPowerDeviceadapter: QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>? = null
    /**
     * Query keys for getPlanSubmitRecord. PEquipmentRecordId is also written into every
     * DeviceFormResultTijiaoBeans, every new power row and every loaded or added power device row.
     */
    var equipmentId = "";
    var PEquipmentRecordId = "";
    /**
     * Chooses where the next photo pick goes. "before" and "after" target the record at
     * clickIndex, "allimage" targets the equipment grid, and any other value makes
     * onActivityResult ignore the selection.
     */
    var clickIndexImageType = ""
    /**
     * Rebuilt on each submit with one payload bean per record, in record order. Because of that
     * order, an upload's parendIndex is also its index into this list.
     */
    var tiJiaoList = arrayListOf<DeviceFormResultTijiaoBeans>()
    /**
     * Photos queued for upload in one submit round. Its size is the number of finished uploads
     * needed before imgResult runs.
     */
    var tijiaoImageList = arrayListOf<DeviceFormImageBeans>()
    /**
     * One entry per finished upload, in completion order. Each entry holds the server path or the
     * marker onfaile.
     */
    var tijiaoImageFinishList = arrayListOf<DeviceFormImageBeans>()
    /**
     * Last option picked in the state popup, from 0 to 4. -1 means nothing has been picked yet,
     * and onFnConfirmClick then applies the normal state. Nothing in this class sets it back to
     * -1.
     */
    var stateType = -1
    /**
     * Equipment photos already stored on the server, comma-separated. A missing value is
     * normalised to "" after each load.
     */
    var allImageString: String = ""
    /**
     * Equipment photos picked locally since the screen opened, as comma-separated local paths.
     * They are uploaded on submit.
     */
    var allImageNewString: String = ""
    /**
     * Value sent as RecordEquipmentPicture. Each submit resets it to allImageString, and each
     * successfully uploaded allimage photo appends its path.
     */
    private var tijiaoallImageNewString = ""
    /**
     * Editable copies of the response's powers and powerInfos. The add, edit and delete popups
     * change them in place, onSubmitClick renumbers their order fields, and finalLoad serialises
     * them.
     */
    var tijiaoPowerList = arrayListOf<DeviceFormTijiaoPowerBeans>()
    var tijiaoPowerDeviceList = arrayListOf<DeviceFormTijiaoPowerDeviceBeans>()


    /**
     * Mode of the power measurement popup. "1" adds a new row; any other value edits
     * tijiaoPowerList[diankongClickPosition]. The add button sets "1" and -1 before opening.
     */
    var diankongType = "1"
    var diankongClickPosition = -1

    private var faXianYJEdit: EditText? = null
    private var faXianFxEdit: EditText? = null
    private var faXianPopOkBtn: Button? = null
    private var faxianPopLayout: RelativeLayout? = null
    private var faxianPopWhiteLayout: RelativeLayout? = null
    private var faxianPopBlackLayout: View? = null

    /**
     * Same add/edit switch for the power device popup, which edits
     * tijiaoPowerDeviceList[kongkaiClickPosition].
     */
    var kongkaiType = "1"
    var kongkaiClickPosition = -1

    /**
     * Copy of response[0].modelContents. It is replaced only when the response holds at least one
     * entry.
     */
    var modelContentArray = arrayListOf<GetPlanSubmitRecordBeans.ResponseDTO.ModelContentsDTO>()
    private val mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()
    /**
     * Monitor held by both upload callbacks. Adding to tijiaoImageFinishList and checking whether
     * all uploads are done happen as one step under it.
     */
    private var lock = ""

    /**
     * "0" when the finding editor was opened by the add button, "2" when openFaxianPopLayout
     * opened it for an existing entry. The OK button adds on "0" and otherwise edits the entry at
     * popFaxianListRecyclerClickPosition.
     */
    private var faXianPopClickType = "-1"
    private var popFaxianListrecycler: RecyclerView? = null
    private var popFaxianListRecyclerAdapter: QuickAdapter<DeviceFormResultFxListBeans>? = null
    /**
     * Findings listed in the finding list popup. Entries whose isSelect is "true" are joined into
     * the current record's fieldProblems and rOpinions when the popup is confirmed.
     */
    var faxianListRecyclerInfoArray = arrayListOf<DeviceFormResultFxListBeans>()
    var popFaxianListRecyclerClickPosition = -1


    /**
     * Reads the equipment bean and mechanic name, sets up the recyclers, and decides whether the
     * power sections exist for this module. It also wires the add and submit buttons. An empty
     * equipment or record id shows a toast and finishes the screen.
     */
    private fun initView() {
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            finish()
        }

        // The same bean is forwarded unchanged when the history header opens
        // DeviceDetailsActivity. mechanicName is only logged and forwarded there.
        val intentData: GetPlanEquipmentListBeans.ResponseDTO? =
            intent.getSerializableExtra("data") as GetPlanEquipmentListBeans.ResponseDTO?
        mechanicName = intent.getStringExtra("mechanicName").toString()
        Log.i("info", "mechanicName = ${mechanicName}")
        if (intentData == null) {
            finish()
        }
        equipmentId = intentData?.equipmentId.toString()
        PEquipmentRecordId = intentData?.pEquipmentRecordId.toString()
        if (equipmentId == "" || PEquipmentRecordId == "") {
            "数据异常,请重试".showToast()
            finish()
        }
        findViewById<RelativeLayout>(R.id.addPowerBtn).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.addPowerDeviceBtn).visibility = View.VISIBLE

        // Tapping the dim area of the blank_layout overlay hides it again.
        findViewById<View>(R.id.blank_view).setOnClickListener {
            findViewById<RelativeLayout>(R.id.blank_layout).visibility = View.GONE
        }
        // Opens DeviceDetailsActivity with the same equipment bean, a from extra naming this
        // screen, and the mechanic name.
        findViewById<RelativeLayout>(R.id.history_top_layout).setOnClickListener {
            val intent: Intent = Intent(this, DeviceDetailsActivity::class.java);//新建意图对象
            val bundle: Bundle = Bundle();
            bundle.putSerializable("data", intentData);
            intent.putExtras(bundle);
            intent.putExtra("from", "DeviceFormResultActivity")
            intent.putExtra("mechanicName", mechanicName)
            startActivity(intent);
        }

        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.form_recycler).setLayoutManager(LinearLayoutManager(this))
        // The equipment photo grid shows four cells per row. initAllAdapter supplies its adapter.
        findViewById<RecyclerView>(R.id.all_img_recycler).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.powerRecycler).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.powerDeviceRecycler).setLayoutManager(
            LinearLayoutManager(
                this
            )
        )
        // These two modules have no master switch or power device sections
        var moudleFlag = false
        // The module id is upper-cased before comparing, so either fixed id matches whatever case
        // the server sends. For these two modules both cards are hidden and the two power adapters
        // are never created.
        if (intentData?.moduleId?.uppercase() == "D08073CF-C4D0-4ADA-A90F-ABF43C1A7D04") {
            moudleFlag = true
        } else if (intentData?.moduleId?.uppercase() == "74F2249E-BFDF-4597-AED6-E17E9EFA1017") {
            moudleFlag = true
        }
        if (moudleFlag) {
            findViewById<LCardView>(R.id.zongkongkaiLayout).visibility = View.GONE
            findViewById<LCardView>(R.id.dianlishebeiLayout).visibility = View.GONE
        } else {
            findViewById<LCardView>(R.id.zongkongkaiLayout).visibility = View.VISIBLE
            findViewById<LCardView>(R.id.dianlishebeiLayout).visibility = View.VISIBLE
            recyclerinitPower()
            recyclerinitPowerDevice()
        }


        // Opens the power measurement popup in add mode, so a stale edit position cannot be
        // reused.
        findViewById<RelativeLayout>(R.id.addPowerBtn).setOnClickListener {
            diankongType = "1"
            diankongClickPosition = -1
            popDiankongInfo()
        }
        // Opens the power device popup in add mode.
        findViewById<RelativeLayout>(R.id.addPowerDeviceBtn).setOnClickListener {
            kongkaiType = "1"
            kongkaiClickPosition = -1
            popkongkaiInfo()
        }

        findViewById<Button>(R.id.device_start_btn).setOnClickListener {
            onSubmitClick(it)
        }
        findViewById<View>(R.id.form_tijiao_layout).visibility = View.GONE


    }

    var mechanicName: String = ""
    private fun initData() {
        getPlanSubmitRecord()

    }

    /**
     * Binds tijiaoPowerList to powerRecycler. Later changes to the list reach the screen only
     * through notifyDataSetChanged on this adapter.
     */
    private fun recyclerinitPower() {
        val recyclerview = findViewById<RecyclerView>(R.id.powerRecycler)
        recyclerPoweradapter = DeviceFormResultActivityPowerAdapter(this, tijiaoPowerList)
        recyclerview.setAdapter(recyclerPoweradapter)
    }

    private fun recyclerinitPowerDevice() {
        val recyclerview = findViewById<RecyclerView>(R.id.powerDeviceRecycler)
        recyclerPowerDeviceadapter = DeviceFormResultActivityPowerDeviceAdapter(this, tijiaoPowerDeviceList)
        recyclerview.setAdapter(recyclerPowerDeviceadapter)
    }

    // 提交按钮
    private fun onSubmitClick(view: View) {
        // 校验您是否修改别人的数据
        if (getStringMMKV("Station") != "StationManager" && (allBeans?.response?.size ?: 0) > 0 && (allBeans?.response?.get(0)?.submitRecord?.size ?: 0) > 0) {
            // Unless the stored Station value is StationManager, only the user whose stored
            // NickName equals the first record's planUserName may submit. When there are no
            // records, this check is skipped and the code below does nothing either.
            if (getStringMMKV("NickName") != allBeans?.response?.get(0)?.submitRecord?.get(0)?.planUserName) {
                "不能修改其他技工提交的设备信息".showToast()
                return
            }
        }
        if ((allBeans?.response?.size ?: 0) > 0) {
            if ((allBeans?.response?.get(0)?.submitRecord?.size ?: 0) > 0) {
                // The three work lists are cleared so a repeated submit starts fresh.
                // tijiaoallImageNewString restarts from the server photos, so uploaded equipment
                // photos are appended to them.
                showProgress()
                tijiaoImageList.clear()
                tiJiaoList.clear()
                tijiaoImageFinishList.clear()
                tijiaoallImageNewString = allImageString
                for ((index, beans) in allBeans?.response?.get(0)?.submitRecord!!.withIndex()) {
                    // A repair price only counts for state 异常待支付. Every other record has its price
                    // forced to 0. A 异常待支付 record with price 0 stops the whole submit with a
                    // toast, and nothing is uploaded or sent.
                    if (beans.planState.toString() != "异常待支付") {
                        beans.repairPrice = 0
                    } else {
                        if (beans.repairPrice == 0) {
                            cancelProgress()
                            "维修金额为零,请输入维修价格".showToast()
                            return
                        }
                    }
                    // The payload starts with the record's existing server picture strings.
                    // imgResult later appends the server paths of the newly uploaded photos.
                    val tijiaoBeans = DeviceFormResultTijiaoBeans(beans.id.toString(), PEquipmentRecordId, beans.baseModuldContentId.toString(), beans.inspectContent.toString(), beans.planState.toString(), getStringMMKV("userid"), beans.planBeforePicture.toString(), beans.planAfterPicture.toString(), beans.planExplain.toString(), beans.repairPrice, beans.fieldProblems, beans.rOpinions, beans.order.toString())
                    tiJiaoList.add(tijiaoBeans)

                    // Each comma-separated new before path becomes one upload job tagged with the
                    // record index and the type before. For example, "/a.jpg,/b.jpg" on record 2
                    // queues two jobs with parendIndex 2.
                    if (beans.planNewBeforePicture.isNotEmpty()) {
                        if (beans.planNewBeforePicture.contains(",")) {
                            for (img in beans.planNewBeforePicture.split(",")) {
                                val imageBeans = DeviceFormImageBeans(img, index, "before")
                                tijiaoImageList.add(imageBeans)
                            }
                        } else {
                            val imageBeans = DeviceFormImageBeans(beans.planNewBeforePicture, index, "before")
                            tijiaoImageList.add(imageBeans)
                        }
                    }

                    // New after photos are queued the same way with type after.
                    if (beans.planNewAfterPicture.isNotEmpty()) {
                        if (beans.planNewAfterPicture.contains(",")) {
                            for (img in beans.planNewAfterPicture.split(",")) {
                                val imageBeans = DeviceFormImageBeans(img, index, "after")
                                tijiaoImageList.add(imageBeans)
                            }
                        } else {
                            val imageBeans = DeviceFormImageBeans(beans.planNewAfterPicture, index, "after")
                            tijiaoImageList.add(imageBeans)
                        }
                    }

                }

                // Power device rows are numbered 1, 2, 3 and so on by list position. Rows added
                // with order "0" and rows left after a deletion are therefore sent consecutively;
                // after deleting the middle row of three, the remaining two go out as 1 and 2.
                var powerNum = 0
                if (tijiaoPowerDeviceList.size > 0) {
                    tijiaoPowerDeviceList.forEach {
                        powerNum += 1
                        val beans = it
                        beans.order = powerNum.toString()
                    }
                }

                // Power measurement rows are renumbered the same way, which replaces the empty
                // order of rows added in the popup.
                var powerNum1 = 0
                if (tijiaoPowerList.size > 0) {
                    tijiaoPowerList.forEach {
                        powerNum1 += 1
                        val beans = it
                        beans.order = powerNum1.toString()
                    }
                }

                // 提交所有照片

                if (allImageNewString.isNotEmpty()) {
                    // Equipment photos are queued with parent index 0 and type allimage. imgResult
                    // still requires index 0 to fall inside tiJiaoList, which holds here because
                    // this branch runs only with at least one record.
                    if (allImageNewString.contains(",")) {
                        for (img in allImageNewString.split(",")) {
                            val imageBeans = DeviceFormImageBeans(img, 0, "allimage")
                            tijiaoImageList.add(imageBeans)
                        }
                    } else {
                        val imageBeans = DeviceFormImageBeans(allImageNewString, 0, "allimage")
                        tijiaoImageList.add(imageBeans)
                    }
                }

                // 提交照片
                if (tijiaoImageList.size > 0) {
                    // Each photo is handed to uploadVideo with its target. The callbacks, not this
                    // loop, detect that all uploads are done. With nothing to upload, the form is
                    // posted straight away.
                    for (beans in tijiaoImageList) {
                        uploadVideo(beans.imgPath, beans.parendIndex, beans.type)
                    }
                } else {
                    finalLoad()
                }
            }
        }
    }

    /**
     * Called after each load so the submit accumulator starts from the server photos.
     */
    fun setTijiaoallImageNewString(tijiaoallImageNewString: String) {
        this.tijiaoallImageNewString = tijiaoallImageNewString
    }

    private fun getBaseTitle(): String {
        return "锅炉作业表"
    }

    private fun getImageBack(): String? {

        return null
    }

    private fun getCentenView(): View? {
        return View.inflate(this, com.dy.safetyinspectionforengineer.R.layout.activity_device_form_result, null)
    }

    private fun onRightImg() {
    }

    private fun onRight1() {

    }

    private fun getRight1(): String? {
        return null
    }

    private fun goBack() {
        finish()
    }


    /**
     * Re-reads the two ids from the same extra, wires the header dialog and the convert button,
     * and attaches the power adapters to a second pair of recyclers. It then starts the load.
     */
    private fun init() {
        val ab_DeviceParticular: TextView = findViewById(R.id.ab_DeviceParticular)


        equipmentId = (intent.getSerializableExtra("data") as GetPlanEquipmentListBeans.ResponseDTO?)?.equipmentId.toString()
        PEquipmentRecordId = (intent.getSerializableExtra("data") as GetPlanEquipmentListBeans.ResponseDTO?)?.pEquipmentRecordId.toString()

        // Shows a fixed message in a CustomDialog. Both of its buttons have empty handlers.
        ab_DeviceParticular.setOnClickListener {
            CustomDialog(this).apply { setMessage("锅炉额定功率：12")
                    setNegativeButton("取消", View.OnClickListener {

                    })
                    setPositiveButton("确定", View.OnClickListener {

                    }) }.show()
        }
        val btn_convert: AppCompatButton = findViewById(R.id.btn_convert)
        btn_convert.setOnClickListener {
            finish()
        }

        // These recyclers share the adapters created in initView. For the two modules without
        // power sections those adapters are null, so these lists stay empty.
        findViewById<RecyclerView>(R.id.power_recycler).apply {
            layoutManager = LinearLayoutManager(this@DeviceFormResultActivity)
            adapter = recyclerPoweradapter
        }

        findViewById<RecyclerView>(R.id.power_device_recycler).apply {
            layoutManager = LinearLayoutManager(this@DeviceFormResultActivity)
            adapter = recyclerPowerDeviceadapter

        }
        initData()

    }

    /**
     * Loads the saved submission for equipmentId and PEquipmentRecordId and rebuilds the editable
     * state from response[0]. On failure it only hides progress and shows a toast, so any earlier
     * state stays.
     */
    private fun getPlanSubmitRecord() {
        showProgress()
        val planSubmitRecord = TecentNetworkApi.getService(HttpInterface::class.java)
            .getPlanSubmitRecord(equipmentId, PEquipmentRecordId)

        planSubmitRecord?.compose(TecentNetworkApi.getInstance().applySchedulers(object :                BaseObserver<GetPlanSubmitRecordBeans>() {
            override fun onSuccess(beans: GetPlanSubmitRecordBeans) {
                cancelProgress()
                allBeans = beans
                // An empty response leaves every list and adapter exactly as it was.
                if (allBeans!!.getResponse().size > 0) {
                    if (allBeans?.getResponse()?.get(0)?.modelContents != null) {
                        if (allBeans!!.getResponse().get(0).modelContents.size > 0) {
                            modelContentArray.clear()
                            modelContentArray.addAll(allBeans!!.getResponse().get(0).modelContents)
                        }
                    }

                    // The power lists are replaced only when the server returns rows, so a reload
                    // that returns none keeps the local rows.
                    if (allBeans!!.getResponse().get(0).powers.size > 0) {
                        tijiaoPowerList.clear()
                        for (dto: GetPlanSubmitRecordBeans.ResponseDTO.PowersDTO in allBeans!!.getResponse().get(0).powers) {
                            tijiaoPowerList.add(DeviceFormTijiaoPowerBeans(
                                dto.getPlanEquipmentRecordId().toString(),
                                dto.getAB().toString(),
                                dto.getAC().toString(),
                                dto.getBC().toString(),
                                dto.getAN().toString(),
                                dto.getBN().toString(),
                                dto.getCN().toString(),
                                dto.getA().toString(),
                                dto.getB().toString(),
                                dto.getC().toString(),
                                dto.getTemperature().toString(),
                                dto.getOrder().toString()
                            ))
                        }
                    }

                    if (allBeans!!.getResponse().get(0).powerInfos.size > 0) {
                        tijiaoPowerDeviceList.clear()
                        for (dto: GetPlanSubmitRecordBeans.ResponseDTO.PowerInfosDTO in allBeans!!.getResponse().get(0).powerInfos) {
                            // Each device row is tagged with this screen's PEquipmentRecordId
                            // rather than an id taken from the row.
                            tijiaoPowerDeviceList.add(DeviceFormTijiaoPowerDeviceBeans(
                                PEquipmentRecordId.toString(),
                                dto.getOrder().toString(),
                                dto.getName().toString(),
                                dto.getModel().toString(),
                                dto.getNumber().toString(),
                                dto.getRecord().toString()
                            ))
                        }
                    }
                    recyclerPoweradapter?.notifyDataSetChanged()
                    recyclerPowerDeviceadapter?.notifyDataSetChanged()

                    if (allBeans!!.getResponse().get(0).submitRecord.size > 0) {
                        val dto: GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO =
                            allBeans!!.getResponse().get(0).submitRecord.get(0)
                        // Equipment photos come from the first record only. The literal text
                        // "null" is treated the same as no photos.
                        allImageString = dto.getRecordEquipmentPicture()
                            .toString()
                        if (allImageString == "" || allImageString == "null") {
                            allImageString = ""
                        }
                        setTijiaoallImageNewString(allImageString)
                        // Draws the grid with server photos marked old and local picks marked new.
                        // After a reload, allImageNewString still holds photos picked earlier, so
                        // they stay on the grid.
                        initAllAdapter((findViewById(R.id.all_img_recycler)!!),
                            allImageString,
                            allImageNewString, 0, "allimage")

                        // Strip "null" placeholders from the before/after picture lists
                        for (dto in allBeans!!.getResponse().get(0).submitRecord) {
                            if (dto.getPlanBeforePicture() != null) {
                                // Removing "null," first and then any remaining "null" turns
                                // "null,/x.jpg" into "/x.jpg" and a lone "null" into "". Those
                                // placeholders are then neither drawn nor sent back in the
                                // payload.
                                if (dto.getPlanBeforePicture().contains("null,")) {
                                    dto.setPlanBeforePicture(dto.getPlanBeforePicture()
                                        .replace("null,", ""))
                                }
                                if (dto.getPlanBeforePicture().contains("null")) {
                                    dto.setPlanBeforePicture(dto.getPlanBeforePicture()
                                        .replace("null", ""))
                                }
                            }
                            if (dto.getPlanAfterPicture() != null) {
                                if (dto.getPlanAfterPicture().contains("null,")) {
                                    dto.setPlanAfterPicture(dto.getPlanAfterPicture()
                                        .replace("null,", ""))
                                }
                                if (dto.getPlanAfterPicture().contains("null")) {
                                    dto.setPlanAfterPicture(dto.getPlanAfterPicture()
                                        .replace("null", ""))
                                }
                            }
                        }

                        // A new record adapter is built on every successful load. The popups edit
                        // the same submitRecord objects afterwards and refresh the list through
                        // this adapter.
                        recycleradapter = DeviceFormResultActivityRecordAdapter(this@DeviceFormResultActivity,
                            allBeans?.getResponse()?.get(0)?.submitRecord)
                        findViewById<RecyclerView>(com.dy.safetyinspectionforengineer.R.id.form_recycler).apply {
                            adapter = recycleradapter
                        }

                    }


                }
            }

            override fun onFailure(e: Throwable) {
                cancelProgress()
                e.printStackTrace()
                showToast("加载失败")
            }
        }))

    }

    /**
     * Builds the equipment grid list: server paths tagged old, then local paths tagged new, then
     * one empty entry tagged add. For example, old "a,b" and new "c" give four cells: a old, b
     * old, c new, and add. Both strings are also passed to the adapter.
     */
    private fun initAllAdapter(
        recyclerView: RecyclerView,
        old: String, s: String, position: Int, type: String
    ) {
        var list = ArrayList<DeviceFormResultImageBeans>()
        if (old.length > 0) {
            if (old.contains(",")) {
                var newimage = old.split(",")
                for (str: String in newimage!!) {
                    list.add(DeviceFormResultImageBeans(str, position, type,"old"))
                }
            } else {
                list.add(DeviceFormResultImageBeans(old, position, type,"old"))
            }
        }

        if (s.length > 0) {
            if (s.contains(",")) {
                var newimage = s.split(",")

                for (str: String in newimage!!) {
                    list.add(DeviceFormResultImageBeans(str, position, type,"new"))
                }
            } else {
                list.add(DeviceFormResultImageBeans(s, position, type,"new"))
            }
        }

        // Trailing entry acts as the "add image" slot
        list.add(DeviceFormResultImageBeans("", position, type,"add"))
        recyclerView.adapter = DeviceFormResultActivityAllAdapter(this@DeviceFormResultActivity, list, s, old)


    }


    /**
     * Same list shape as initAllAdapter for one record's before or after photos. position carries
     * the record index into each entry, and DeviceFormResultActivityStratAdapter draws them.
     */
    internal fun initStratAdapter(
        recyclerView: RecyclerView,
        oldString: String,
        newString: String,
        position: Int, type: String
    ) {
        var list = ArrayList<DeviceFormResultImageBeans>()
        if (oldString.length > 0) {
            if (oldString.contains(",")) {
                var newimage = oldString.split(",")
                for (str: String in newimage!!) {
                    list.add(DeviceFormResultImageBeans(str, position, type,"old"))
                }
            } else {
                list.add(DeviceFormResultImageBeans(oldString, position, type,"old"))
            }
        }

        if (newString.length > 0) {
            if (newString.contains(",")) {
                var newimage = newString.split(",")
                for (str: String in newimage!!) {
                    list.add(DeviceFormResultImageBeans(str, position, type,"new"))
                }
            } else {
                list.add(DeviceFormResultImageBeans(newString, position, type,"new"))
            }
        }
        list.add(DeviceFormResultImageBeans("", position, type,"add"))
        recyclerView.adapter =
            DeviceFormResultActivityStratAdapter(this@DeviceFormResultActivity, list, newString, oldString)

    }

    private fun imgLayoutShow(path: String) {
        val r_layout = findViewById<RelativeLayout>(R.id.blank_layout)
        r_layout.visibility = View.VISIBLE
        val imageFile = File(path)
        Glide.with(this).load(imageFile).into(findViewById<ImageView>(R.id.blank_image))
        val tex_text = findViewById<TextView>(R.id.blank_text)
        tex_text.text= path+"  --  "+imageFile.length()
    }


    /**
     * 表单 页面 - 功能 弹框 **/
    fun popFnMenu() {
        // A layout is inflated on every call, but only the first one is kept. Later calls reuse
        // the cached window and the option views stored in fields.
        val view = layoutInflater.inflate(R.layout.device_form_pop_layout, null, false)
        if (popFnWindow == null) {
            close_layout =view.findViewById(R.id.close_layout)
            white_layout = view.findViewById(R.id.white_layout)
            state_ok = view.findViewById(R.id.state_ok)
            popLayout0 = view.findViewById(R.id.pop_layout0)
            popLayout1 = view.findViewById(R.id.pop_layout1)
            popLayout2 = view.findViewById(R.id.pop_layout2)
            popLayout3 = view.findViewById(R.id.pop_layout3)
            popLayout4 = view.findViewById(R.id.pop_layout4)

            popLayout1View0 = view.findViewById(R.id.pop_layout1_view0)
            popLayout1View1 = view.findViewById(R.id.pop_layout1_view1)
            popLayout1View2 = view.findViewById(R.id.pop_layout1_view2)
            popLayout1View3 = view.findViewById(R.id.pop_layout1_view3)
            popLayout1View4 = view.findViewById(R.id.pop_layout1_view4)

            // Each option writes planState and planNewStateCopy into the current record as soon as
            // it is tapped, before confirm is pressed. Closing the popup therefore keeps the
            // choice. The options map 0 to 无, 1 to 正常, 2 to 异常已修复 and 3 to 异常稍后修复.
            popLayout0?.setOnClickListener {
                stateType = 0

                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState="无"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy="无"

                // Radio-style icons: the picked option gets the select drawable and the other four
                // get the noselect drawable.
                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout1?.setOnClickListener{
                stateType = 1

                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState="正常"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy="设备巡检正常"

                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout2?.setOnClickListener {
                stateType = 2

                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState="异常已修复"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy="设备巡检异常已修复"


                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout3?.setOnClickListener {
                stateType = 3

                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState="异常稍后修复"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy="设备巡检异常稍后修复"

                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }

            // Option 4 sets 异常待支付. It is the only state for which onSubmitClick keeps a repair
            // price and requires it to be above 0.
            popLayout4?.setOnClickListener { v -> onFnRepairPendingClick(this, v) }
            // Swallows clicks on the panel so they don't reach the backdrop
            white_layout?.setOnClickListener {
            }
            // Confirm applies the default when nothing was picked, refreshes the record list and
            // closes.
            state_ok?.setOnClickListener {
                    onFnConfirmClick(this, it)
                }
            // The close area only dismisses the popup; any option already tapped stays on the
            // record.
            close_layout?.setOnClickListener {
                popFnWindow!!.dismiss()
            }

            // Full-screen, focusable window with an almost transparent background. Being focusable
            // lets the back key dismiss it.
            popFnWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            popFnWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFnWindow!!.isOutsideTouchable = true
            popFnWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    // Sets PopupWindow's private mLayoutInScreen field by reflection. If the field
                    // cannot be reached, the error is only logged and the popup still opens with
                    // its default layout.
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popFnWindow!!] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // On every open the icons show option 1, whatever state the record holds. stateType keeps
        // its last value.
        popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
        popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        // Shown against the decor view at the bottom with a y offset of 500 px. Every popup in
        // this class uses this placement.
        popFnWindow!!.showAtLocation(
            window.decorView,
            Gravity.BOTTOM,
            0,
            500
        )
    }

    private fun onFnRepairPendingClick(activity: DeviceFormResultActivity, v: View) {
        activity.stateType = 4
        val data = activity.allBeans?.response?.get(0)?.submitRecord?.get(activity.clickIndex)
        data?.planState = "异常待支付"
        activity.allBeans?.response?.get(0)?.submitRecord?.get(activity.clickIndex)?.planNewStateCopy = "维保服务范围外设备异常待修复"
        activity.popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        activity.popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        activity.popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        activity.popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        activity.popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
    }

    /**
     * If no option has been picked since the activity started, the record becomes 正常. Progress is
     * shown and then hidden 200 ms later on the calling thread's looper.
     */
    private fun onFnConfirmClick(activity: DeviceFormResultActivity, v: View) {
        if (activity.stateType == -1) {
            val data = activity.allBeans?.response?.get(0)?.submitRecord?.get(activity.clickIndex)
            data?.planState = "正常"
            activity.allBeans?.response?.get(0)?.submitRecord?.get(activity.clickIndex)?.planNewStateCopy = "设备巡检正常"
        }
        activity.showProgress()
        Handler().postDelayed({
            activity.cancelProgress()
        }, 200)
        activity.recycleradapter?.notifyDataSetChanged()
        activity.closeFnMenu()
    }

    private fun onFnCloseClick(activity: DeviceFormResultActivity, v: View) {
        activity.closeFnMenu()
    }

    fun closeFnMenu() {
        if (popFnWindow != null) {
            if (popFnWindow!!.isShowing) {
                popFnWindow!!.dismiss()
            }
        }
    }

    /**
     * Repair price popup for the record at clickIndex. It uses the same item layout as the remark
     * popup, with only the price block visible.
     */
    fun popItemInfo(type: Int, position: Int) {
        if (popInfoWindow == null) {
            val contentView =
                layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val close_layout = contentView.findViewById<View>(R.id.close_layout)
            val white_layout = contentView.findViewById<View>(R.id.white_layout) as RelativeLayout
            val remarks_layout = contentView.findViewById<View>(R.id.remarks) as RelativeLayout
            val price_layout = contentView.findViewById<View>(R.id.price) as RelativeLayout
            val submit_btn = contentView.findViewById<View>(R.id.device_start_btn) as Button
            priceEdit = contentView.findViewById(R.id.price_edit)
            price_layout.visibility = View.VISIBLE
            remarks_layout.visibility = View.GONE
            submit_btn.setOnClickListener { v -> onItemInfoSubmitClick(this, v) }
            white_layout.setOnClickListener { v -> popItemInfoClick17(v) }
            // The close area clears the price editor and dismisses without saving. The next open
            // fills the editor again from the record anyway.
            close_layout.setOnClickListener { v -> onItemInfoResetClick(this, v) }

            popInfoWindow = PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            popInfoWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popInfoWindow!!.isOutsideTouchable = true
            popInfoWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                // Let the popup lay out over the whole screen
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popInfoWindow, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // A price of 0 or null shows an empty field, while a stored 150 pre-fills "150".
        if (priceEdit != null) {
            val price = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.repairPrice
            if (price != null && price != 0)
                priceEdit!!.setText(price.toString())
            else
                priceEdit!!.setText("")
            popInfoWindow!!.showAtLocation(
                window.decorView,
                Gravity.BOTTOM, 0, 500
            )
        } else {
            // When the editor was not found, the cached window is discarded so the next call
            // inflates the layout again.
            popInfoWindow = null
        }
    }

    /**
     * An empty field counts as 0, and 0 or less is refused with a toast. "150" sets repairPrice to
     * 150, refreshes the list, clears the field and closes. onSubmitClick later zeroes it unless
     * the state is 异常待支付.
     */
    private fun onItemInfoSubmitClick(activity: DeviceFormResultActivity, v: View) {
        val priceStr = activity.priceEdit?.text.toString()
        var price = 0
        if (priceStr != "") price = priceStr.toInt()
        if (price > 0) {
            val state = activity.allBeans?.response?.get(0)?.submitRecord?.get(activity.clickIndex)
            state?.repairPrice = price
            activity.recycleradapter?.notifyDataSetChanged()
            activity.priceEdit?.setText("")
            activity.closeItemInfo()
        } else {
            "请输入正确金额".showToast()
        }
    }

    private fun onItemInfoResetClick(activity: DeviceFormResultActivity, v: View) {
        activity.priceEdit?.setText("")
        activity.closeItemInfo()
    }

    fun closeItemInfo() {
        if (popInfoWindow != null) {
            if (popInfoWindow!!.isShowing) {
                popInfoWindow!!.dismiss()
            }
        }
    }

    /**
     * Remark popup for the record at clickIndex. It uses the shared item layout with only the
     * remarks block visible and pre-fills the editor with planExplain.
     */
    fun popRamkesInfo(type: Int, position: Int) {
        if (popRemarksWindow == null) {
            val contentView =
                layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val close_layout = contentView.findViewById<View>(R.id.close_layout)
            val white_layout = contentView.findViewById<View>(R.id.white_layout) as RelativeLayout
            val remarks_layout = contentView.findViewById<View>(R.id.remarks) as RelativeLayout
            val price_layout = contentView.findViewById<View>(R.id.price) as RelativeLayout
            val submit_btn = contentView.findViewById<View>(R.id.device_start_btn) as Button
            remarksEdit = contentView.findViewById(R.id.remarks_edit)
            price_layout.visibility = View.GONE
            remarks_layout.visibility = View.VISIBLE
            submit_btn.setOnClickListener { v -> onRemarksSubmitClick(this, v) }
            white_layout.setOnClickListener { v -> popRamkesInfoClick20(v) }
            close_layout.setOnClickListener { v -> onRemarksResetClick(this, v) }

            popRemarksWindow = PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            popRemarksWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popRemarksWindow!!.isOutsideTouchable = true
            popRemarksWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                // Let the popup lay out over the whole screen
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popRemarksWindow, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (remarksEdit != null) {
            var planExplain = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planExplain
            planExplain = planExplain.toString()
            remarksEdit!!.setText(planExplain)


            popRemarksWindow!!.showAtLocation(
                window.decorView,
                Gravity.BOTTOM, 0, 500
            )
        } else {
            popRemarksWindow = null
        }
    }

    private fun onRemarksSubmitClick(activity: DeviceFormResultActivity, v: View) {
        val remarksStr = activity.remarksEdit?.text.toString()
        // Empty text is refused, so this popup can replace planExplain but never clear it.
        if (remarksStr != "") {
            val state = activity.allBeans?.response?.get(0)?.submitRecord?.get(activity.clickIndex)
            state?.planExplain = remarksStr
            activity.recycleradapter?.notifyDataSetChanged()
            activity.remarksEdit?.setText("")
            activity.closeRemarksInfo()
        } else {
            "备注为空".showToast()
        }
    }

    private fun onRemarksResetClick(activity: DeviceFormResultActivity, v: View) {
        activity.remarksEdit?.setText("")
        activity.closeRemarksInfo()
    }

    fun closeRemarksInfo() {
        if (popRemarksWindow!=null) {
            if (popRemarksWindow!!.isShowing) {
                popRemarksWindow!!.dismiss()
            }
        }
    }


    /**
     * Opens the gallery for images with camera access, one to nine picks per call and compression
     * at quality 40. The result comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST,
     * where clickIndexImageType and clickIndex decide where the paths go, so both must be set
     * before calling this.
     */
    fun openAlbum() {
        val openCameraStyle = false
        val numComplete = false
        val selectionMode = 2
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
            .setPictureWindowAnimationStyle(mWindowAnimationStyle) // 自定义相册启动退出动画
            .isWeChatStyle(true) // 是否开启微信图片选择风格
            .isUseCustomCamera(openCameraStyle) // 是否使用自定义相机
            .setLanguage(-1) // 设置语言
            .isPageStrategy(true) // 是否开启分页策略
            .setRecyclerAnimationMode(-1) // 列表动画效果
            .isWithVideoImage(true) // 图片和视频是否可以同选,只针对compose:false 有效
            .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
            .setCustomCameraFeatures(CustomCameraType.BUTTON_STATE_BOTH) // 自定义相机功能
            .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.app_color_blue))
            .maxSelectNum(9) // 最大图片选择数量
            .minSelectNum(1) // 最小选择数量
            .maxVideoSelectNum(1) // 视频最大选择数量
            .imageSpanCount(4) // 每行显示个数
            .isReturnEmpty(numComplete) // 未选择数据时点击按钮是否可以返回
            .isAndroidQTransform(true) // 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置相册Activity方向
            .isOriginalImageControl(false) // 是否开启原图功能
            .isDisplayOriginalSize(true) // 是否立即显示原图大小
            .isEditorImage(true) // 是否编辑图片
            .selectionMode(selectionMode) // 多选 or 单选
            .isSingleDirectReturn(true) // 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
            .isPreviewImage(true) // 是否可预览图片
            .isPreviewVideo(true) // 是否可预览视频
            .isEnablePreviewAudio(true) // 是否可播放音频
            .isCamera(true) // 是否显示拍照按钮
            .isZoomAnim(true) // 图片列表点击 缩放效果
            .setCameraImageFormat(".jpeg") // 拍照保存图片格式后缀
            .setCameraVideoFormat(".mp4") // 拍照视频的输出格式 mp4
            .setCameraAudioFormat(".amr") // 拍摄录音的输出格式 amr
            .isEnableCrop(false) // 是否裁剪 true拍照和图片可以裁剪
            .isCompress(true) // 是否压缩
            .compressFocusAlpha(false) // 压缩后是否保持图片的透明通道
            .compressQuality(40) // 图片压缩后输出质量 0~ 100
            .synOrAsy(true) //同步false或异步true 压缩
            .isGif(false) // 是否显示gif图片
            .isOpenClickSound(false) // 是否开启点击声音
            .cutOutQuality(90) // 裁剪输出质量
            .minimumCompressSize(100) // 小于多少kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST->{  // 图片选择结果回调
                // The compressed paths of the picks are appended to the new-photo string of the
                // target chosen by clickIndexImageType. For example, "/a.jpg" plus two picks gives
                // "/a.jpg,/b.jpg,/c.jpg". compressPath is filled because openAlbum turns
                // compression on.
                var tjImageStr = ""
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (clickIndexImageType == "before") {
                    tjImageStr = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewBeforePicture.toString()
                } else if (clickIndexImageType == "after") {
                    tjImageStr = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewAfterPicture.toString()
                } else if (clickIndexImageType == "allimage") {
                    tjImageStr = allImageNewString
                }
                for (media in selectList) {
                    if (tjImageStr == "") {
                        tjImageStr = media.compressPath
                    } else {
                        tjImageStr += "," + media.compressPath
                    }
                }
                if (clickIndexImageType == "before") {
                    allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewBeforePicture = tjImageStr
                    recycleradapter?.notifyDataSetChanged()
                } else if (clickIndexImageType == "after") {
                    allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewAfterPicture = tjImageStr
                    recycleradapter?.notifyDataSetChanged()
                } else if (clickIndexImageType == "allimage") {
                    allImageNewString = tjImageStr
                    var all_img_recycler = findViewById<RecyclerView>(R.id.all_img_recycler)
                    // The grid adapter is rebuilt rather than notified because initAllAdapter
                    // derives its cells from the two strings.
                    initAllAdapter(all_img_recycler, allImageString, allImageNewString, 0, "allimage")
                }
            }
            // Request code 275 returns one image path in bendipath. That path replaces, rather
            // than extends, the new-photo string of the target named by clickIndexImageType, after
            // clickIndex is checked against the record count. Any null or number-parse error is
            // only logged.
            275->{
                var returnImagePath = data?.getStringExtra("bendipath") //本地路径
                var returnHttpImagePath = data?.getStringExtra("wangluopath") //网络路径
                var returnClickIndex = data?.getStringExtra("clickIndex")?.toInt() //点击的检修列表
                var returnClickIndexImageType = data?.getStringExtra("clickIndexImageType") //点击图片的类型
                try {
                    if (allBeans?.response?.get(0)?.submitRecord?.size!! > returnClickIndex!!) {
                        if (returnClickIndexImageType=="before") {
                            allBeans?.response?.get(0)?.submitRecord?.get(returnClickIndex!!)?.planNewBeforePicture = returnImagePath
                            recycleradapter?.notifyDataSetChanged()
                        }else if (returnClickIndexImageType=="after") {
                            allBeans?.response?.get(0)?.submitRecord?.get(returnClickIndex!!)?.planNewAfterPicture = returnImagePath
                            recycleradapter?.notifyDataSetChanged()
                        }else if (returnClickIndexImageType=="allimage") {
                            allImageNewString=returnImagePath.toString()
                            var all_img_recycler = findViewById<RecyclerView>(R.id.all_img_recycler)
                            initAllAdapter(all_img_recycler,allImageString,allImageNewString,0,"allimage")
                        }
                    }
                }catch (e:Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private fun uploadVideo(path: String, position: Int,type:String) {
        // Uploads one queued photo to api/Mechanic/PostFile. Each of the two callbacks adds
        // exactly one entry to tijiaoImageFinishList under lock. Whichever entry brings the count
        // up to tijiaoImageList.size calls imgResult while still holding the lock.
        val file = File(path)
        HttpUtil.postFile2(MyParameters.ServerUrl + "api/Mechanic/PostFile",
        {
                currentBytes, contentLength, done ->
            Log.i("info","currentBytes=="+currentBytes+"==contentLength=="+contentLength+"==done=="+done);
            // Percent of bytes sent, used only for logging. For example, 512 of 2048 bytes gives
            // 25.
            val progress = (currentBytes * 100 / contentLength).toInt()
            Log.i("info","progress==="+progress);
        }, object : Callback {
            // A transport failure is recorded as onfaile so the count still completes and
            // imgResult can abort the submit.
            override fun onFailure(call: Call, e: IOException) {
                synchronized(lock) {
                    tijiaoImageFinishList?.add(DeviceFormImageBeans("onfaile",position,type))
                    if (tijiaoImageFinishList!!.size >= tijiaoImageList!!.size) {
                        imgResult()
                    }
                }
            }
            override fun onResponse(call: Call, response: Response) {
                synchronized(lock) {
                    try {
                        // The returned path is read from the response field of
                        // UpLoadImgResultBeans. A body that cannot be read or parsed is recorded
                        // as onfaile, and imgResult also treats the text "null" as a failure.
                        var result = response.body()!!.string()
                        var narwBeans= JSON.parseObject(result, UpLoadImgResultBeans::class.java)
                        Log.i("info","result==onResponse="+result);
                        tijiaoImageFinishList?.add(DeviceFormImageBeans(narwBeans.response.toString(),position,type))
                        if (tijiaoImageFinishList!!.size >= tijiaoImageList!!.size) {
                            imgResult()
                        }
                    }catch (e:Exception) {
                        tijiaoImageFinishList?.add(DeviceFormImageBeans("onfaile",position,type))
                        if (tijiaoImageFinishList!!.size >= tijiaoImageList!!.size) {
                            imgResult()
                        }
                    }

                }
            }
        }, file)//文件上传
    }

    /**
     * 上传结果
     */
    fun imgResult() {
        // One failed or empty upload aborts the whole submit. Progress is hidden, a toast is
        // posted to the UI thread and nothing is sent; the next press uploads every photo again.
        if (tijiaoImageFinishList.any { it.imgPath == "onfaile" || it.imgPath == "null" }) {
            cancelProgress()
            runOnUiThread { showToast("图片上传失败") }
            return
        }
        // Each returned path is appended to its target field in completion order. For example,
        // record 1 with planBeforePicture "s1" and uploads returning u1 then u2 ends as
        // "s1,u1,u2". allimage paths extend tijiaoallImageNewString the same way.
        for (it in tijiaoImageFinishList!!) {
            if (it.imgPath.toString() !="onfaile") {
                // An upload whose parendIndex falls outside tiJiaoList is skipped.
                if (tiJiaoList!!.size >it.parendIndex) {
                    if (it.type=="before") {
                        var befimg=tiJiaoList!!.get(it.parendIndex).planBeforePicture
                        if (befimg=="") {
                            befimg=it.imgPath.toString()
                        }else {
                            befimg=befimg+","+it.imgPath
                        }
                        tiJiaoList!!.get(it.parendIndex).planBeforePicture=befimg
                    }else if (it.type=="after") {
                        var aftimg=tiJiaoList!!.get(it.parendIndex).planAfterPicture
                        if (aftimg=="") {
                            aftimg=it.imgPath.toString()
                        }else {
                            aftimg=aftimg+","+it.imgPath
                        }
                        tiJiaoList!!.get(it.parendIndex).planAfterPicture=aftimg
                    }else if (it.type=="allimage") {
                        var allimg=tijiaoallImageNewString
                        if (allimg=="") {
                            allimg=it.imgPath.toString()
                        }else {
                            allimg=allimg+","+it.imgPath
                        }
                        tijiaoallImageNewString=allimg
                    }
                }
            }
        }
        finalLoad()
    }

    /**
     * 最后提交
     */
    private fun finalLoad() {
        // fastjson serialises the three bean lists to arrays, which are put into one org.json
        // object under planSubmitRecords, PEquipmentPowerRecords and PEquipmentPowerInfoRecord.
        // The merged equipment photo string goes under RecordEquipmentPicture.
        var jsonarry=JSONArray.parseArray(JSON.toJSONString(tiJiaoList))
        var jsonarry2=JSONArray.parseArray(JSON.toJSONString(tijiaoPowerList))
        var json3Array=JSONArray.parseArray(JSON.toJSONString(tijiaoPowerDeviceList))
        var jsonObject = JSONObject()
        jsonObject.put("planSubmitRecords", jsonarry)
        jsonObject.put("RecordEquipmentPicture", tijiaoallImageNewString)
        jsonObject.put("PEquipmentPowerRecords", jsonarry2)
        jsonObject.put("PEquipmentPowerInfoRecord", json3Array)
        val api = TecentNetworkApi.getService(HttpInterface::class.java)
        val body: RequestBody = GetRequestBody.getBody(jsonObject.toString())
        api.submitUpdateContent(body)?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<NullBeans>() {
            override fun onSuccess(beans: NullBeans) {
                val status=beans.status
                // Only status 200 closes the screen. Any other status shows the server message and
                // keeps every edit for another try.
                if (status!=null&&status==200) {
                    showToast(beans.msg)
                    finish()
                }else {
                    showToast(beans.msg)
                }
                cancelProgress()
            }
            override fun onFailure(e: Throwable) {
                e.printStackTrace()
                showToast("提交失败")
                cancelProgress()
            }
        }))
    }

    /**
     * Single-text finding popup on the shared item layout with its own title. It writes
     * fieldProblems of the record at clickIndex.
     */
    fun popFaxianInfo(){
        if (popFaxianWindow == null) {
            val view = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val close = view.findViewById<View>(R.id.close_layout)
            val modify =view.findViewById<View>(R.id.white_layout) as RelativeLayout
            val remarks =view.findViewById<View>(R.id.remarks) as RelativeLayout
            val price =view.findViewById<View>(R.id.price)  as RelativeLayout
            val sure =view.findViewById<View>(R.id.device_start_btn)  as Button
            val remarksTitle =view.findViewById<View>(R.id.item_remarks_text_bj) as TextView
            faxianEdit = view.findViewById<View>(R.id.remarks_edit) as EditText?
            price.setVisibility(View.GONE);
            remarks.setVisibility(View.VISIBLE);
            remarksTitle.setText("\u53d1\u73b0\u7684\u95ee\u9898");
            sure.setOnClickListener { view ->
                var content = faxianEdit?.getText().toString()
                // Blank text is refused with a toast, so fieldProblems can be replaced here but
                // not cleared.
                if(content!=""){
                    var tempBean = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)
                    tempBean?.fieldProblems = content
                    recycleradapter?.notifyDataSetChanged()
                    faxianEdit?.setText("")
                    closeFaxianInfo()
                }else{
                    "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a".showToast()
                }

            }
            modify.setOnClickListener{
            }
            close.setOnClickListener{
                view ->
                faxianEdit?.setText("")
                closeFaxianInfo()
            }
            popFaxianWindow = PopupWindow(view,  WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            popFaxianWindow?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFaxianWindow?.setOutsideTouchable(true)
            popFaxianWindow?.setFocusable(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // let the popup cover the whole screen, status bar included
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.setAccessible(true)
                    mLayoutInScreen.set(popFaxianWindow!!, true)

                } catch (e:Exception ) {
                    e.printStackTrace()
                }

            }
        }
        // Pre-fills the editor with the record's current fieldProblems before showing. A missing
        // editor discards the window so it is rebuilt next time.
        if(faxianEdit!=null){
            var content = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.fieldProblems
            if(content=="")
                faxianEdit?.setText("")
            else
                faxianEdit?.setText(content.toString())
            popFaxianWindow!!.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 500)
        }else{
            popFaxianWindow = null
        }

    }
    fun closeFaxianInfo(){
        if(popFaxianWindow!=null) {
            if (popFaxianWindow!!.isShowing) {
                popFaxianWindow!!.dismiss()
            }
        }
    }



    /**
     * Handling popup with the same pattern as the finding popup, writing rOpinions of the record
     * at clickIndex.
     */
    fun popChuliInfo(){
        if (popYichangWindow == null) {
            val view = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val close = view.findViewById<View>(R.id.close_layout)
            val modify =view.findViewById<View>(R.id.white_layout) as RelativeLayout
            val remarks =view.findViewById<View>(R.id.remarks) as RelativeLayout
            val price =view.findViewById<View>(R.id.price)  as RelativeLayout
            val sure =view.findViewById<View>(R.id.device_start_btn)  as Button
            val remarksTitle =view.findViewById<View>(R.id.item_remarks_text_bj) as TextView
            chuliEdit = view.findViewById<View>(R.id.remarks_edit) as EditText?
            price.setVisibility(View.GONE);
            remarks.setVisibility(View.VISIBLE);
            remarksTitle.setText("\u5904\u7406\u7684\u529e\u6cd5");
            sure.setOnClickListener { view ->
                var content = chuliEdit?.getText().toString()
                // Blank text is refused, so rOpinions can be replaced but not cleared here.
                if(content!=""){
                    var tempBean = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)
                    tempBean?.rOpinions = content
                    recycleradapter?.notifyDataSetChanged()
                    chuliEdit?.setText("")
                    closeChuliInfo()
                }else{
                    "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a".showToast()
                }

            }
            modify.setOnClickListener{
            }
            close.setOnClickListener{
                view ->
                chuliEdit?.setText("")
                closeChuliInfo()
            }
            popYichangWindow = PopupWindow(view,  WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            popYichangWindow?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popYichangWindow?.setOutsideTouchable(true)
            popYichangWindow?.setFocusable(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // let the popup cover the whole screen, status bar included
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.setAccessible(true)
                    mLayoutInScreen.set(popYichangWindow!!, true)

                } catch (e:Exception ) {
                    e.printStackTrace()
                }

            }
        }
        if(chuliEdit!=null){
            var content = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.rOpinions
            if(content=="")
                chuliEdit?.setText("")
            else
                chuliEdit?.setText(content.toString())

            popYichangWindow!!.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 500)
        }else{
            popYichangWindow = null
        }

    }
    fun closeChuliInfo(){
        if(popYichangWindow!=null){
            if(popYichangWindow!!.isShowing){
                popYichangWindow!!.dismiss()
            }
        }
    }


    //电控信息
    fun popDiankongInfo() {
        // Power measurement popup with ten editors: ab, ac, bc, an, bn, cn, a, b, c and
        // temperature. In add mode it appends a DeviceFormTijiaoPowerBeans; otherwise it rewrites
        // tijiaoPowerList[diankongClickPosition].
        if(popDiankongWindow == null){
            val contentView = layoutInflater.inflate(R.layout.device_form_pop_diankong_info_layout, null, false)
            val black_view =  contentView.findViewById<View>(R.id.close_layout)
            val white_view =  contentView.findViewById<RelativeLayout>(R.id.white_layout)
            val sure_btn =  contentView.findViewById<Button>(R.id.device_start_btn)
            val delete_btn =  contentView.findViewById<Button>(R.id.device_delect_btn)

            AbEdit = contentView.findViewById(R.id.editAb)
            AcEdit = contentView.findViewById(R.id.editAc)
            BcEdit = contentView.findViewById(R.id.editBc)
            AnEdit = contentView.findViewById(R.id.editAn)
            BnEdit = contentView.findViewById(R.id.editBn)
            CnEdit = contentView.findViewById(R.id.editCn)
            AEdit = contentView.findViewById(R.id.editA)
            BEdit = contentView.findViewById(R.id.editB)
            CEdit = contentView.findViewById(R.id.editC)
            wenduEdit = contentView.findViewById(R.id.editWendu)

            sure_btn.setOnClickListener {
                var Ab = AbEdit?.text.toString()
                var Ac = AcEdit?.text.toString()
                var Bc = BcEdit?.text.toString()
                var An = AnEdit?.text.toString()
                var Bn = BnEdit?.text.toString()
                var Cn = CnEdit?.text.toString()
                var A = AEdit?.text.toString()
                var B = BEdit?.text.toString()
                var C = CEdit?.text.toString()
                var Wendu = wenduEdit?.text.toString()
                // In add mode, ten empty fields are refused; one filled field is enough. The new
                // row gets an empty order, which onSubmitClick fills in.
                if(diankongType == "1"){
                    if(Ab == "" && Ac == "" && Bc == "" && An == "" && Bn == "" && Cn == "" && A == "" && B == "" && C == "" && Wendu == ""){
                        showToast("至少添加一项")
                    } else {
                        var tijiaopower = DeviceFormTijiaoPowerBeans(PEquipmentRecordId.toString(),Ab.toString(),Ac.toString(),Bc.toString(),An.toString(),Bn.toString(),Cn.toString(),A.toString(),B.toString(),C.toString(),Wendu.toString(),"")
                        tijiaoPowerList.add(tijiaopower)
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
                        wenduEdit?.setText("")
                        closeDiankongInfo()
                    }
                } else {
                    // Edit mode copies all ten fields back, blank ones included, so a field
                    // cleared in the popup is cleared in the row.
                    tijiaoPowerList[diankongClickPosition].ab = Ab.toString()
                    tijiaoPowerList[diankongClickPosition].ac = Ac.toString()
                    tijiaoPowerList[diankongClickPosition].bc = Bc.toString()
                    tijiaoPowerList[diankongClickPosition].an = An.toString()
                    tijiaoPowerList[diankongClickPosition].bn = Bn.toString()
                    tijiaoPowerList[diankongClickPosition].cn = Cn.toString()
                    tijiaoPowerList[diankongClickPosition].a = A.toString()
                    tijiaoPowerList[diankongClickPosition].b = B.toString()
                    tijiaoPowerList[diankongClickPosition].c = C.toString()
                    tijiaoPowerList[diankongClickPosition].temperature = Wendu.toString()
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
                    wenduEdit?.setText("")
                    closeDiankongInfo()
                }
            }

            // Delete at position -1 only discards the input. Otherwise it removes the row if the
            // position is still inside the list. In both cases the editors are cleared and the
            // popup closes.
            delete_btn.setOnClickListener {
                if(diankongClickPosition == -1){
                    AbEdit?.setText("")
                    AcEdit?.setText("")
                    BcEdit?.setText("")
                    AnEdit?.setText("")
                    BnEdit?.setText("")
                    CnEdit?.setText("")
                    AEdit?.setText("")
                    BEdit?.setText("")
                    CEdit?.setText("")
                    wenduEdit?.setText("")
                    closeDiankongInfo()
                } else {
                    if(tijiaoPowerList.size > diankongClickPosition){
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
                    wenduEdit?.setText("")
                    closeDiankongInfo()
                }
            }

            black_view.setOnClickListener {
                AbEdit?.setText("")
                AcEdit?.setText("")
                BcEdit?.setText("")
                AnEdit?.setText("")
                BnEdit?.setText("")
                CnEdit?.setText("")
                AEdit?.setText("")
                BEdit?.setText("")
                CEdit?.setText("")
                wenduEdit?.setText("")
                closeDiankongInfo()
            }

            white_view.setOnClickListener {
                //吃到点击事件
            }
            popDiankongWindow = PopupWindow(contentView, -1, -1)
            val dw = ColorDrawable(Color.parseColor("#05000000"))
            popDiankongWindow!!.setBackgroundDrawable(dw)
            popDiankongWindow!!.isOutsideTouchable = true
            popDiankongWindow!!.isFocusable = true
            // INPUT_METHOD_NEEDED with SOFT_INPUT_ADJUST_PAN lets the keyboard open over the popup
            // and pans the window so the focused editor stays visible.
            popDiankongWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED;
            popDiankongWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popDiankongWindow!!, true)
                } catch ( e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // If any of the ten editors was not found, the cached window is dropped so the next call
        // builds it again.
        if(AbEdit == null || AcEdit == null || BcEdit == null || AnEdit == null || BnEdit == null || CnEdit == null || AEdit == null|| BEdit == null|| CEdit == null|| wenduEdit == null){
            popDiankongWindow = null
        } else {
            if(diankongType == "1"){
                AbEdit?.setText("")
                AcEdit?.setText("")
                BcEdit?.setText("")
                AnEdit?.setText("")
                BnEdit?.setText("")
                CnEdit?.setText("")
                AEdit?.setText("")
                BEdit?.setText("")
                CEdit?.setText("")
                wenduEdit?.setText("")
            } else {
                // Edit mode copies the row into the editors only when the position is inside the
                // list. Otherwise the editors keep their last content.
                if(tijiaoPowerList.size > diankongClickPosition){
                    AbEdit?.setText(tijiaoPowerList[diankongClickPosition].ab.toString())
                    AcEdit?.setText(tijiaoPowerList[diankongClickPosition].ac.toString())
                    BcEdit?.setText(tijiaoPowerList[diankongClickPosition].bc.toString())
                    AnEdit?.setText(tijiaoPowerList[diankongClickPosition].an.toString())
                    BnEdit?.setText(tijiaoPowerList[diankongClickPosition].bn.toString())
                    CnEdit?.setText(tijiaoPowerList[diankongClickPosition].cn.toString())
                    AEdit?.setText(tijiaoPowerList[diankongClickPosition].a.toString())
                    BEdit?.setText(tijiaoPowerList[diankongClickPosition].b.toString())
                    CEdit?.setText(tijiaoPowerList[diankongClickPosition].c.toString())
                    wenduEdit?.setText(tijiaoPowerList[diankongClickPosition].temperature.toString())
                }
            }
            popDiankongWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
        }
    }

    fun closeDiankongInfo(){
        if (popDiankongWindow != null && popDiankongWindow!!.isShowing) {
            popDiankongWindow!!.dismiss()
        }
    }




    // 空开条目 点击 的 弹出的View
    fun popkongkaiInfo() {
        // Power device popup with name, model, number and record editors. It follows the same add,
        // edit and delete pattern as the power measurement popup, driven by kongkaiType and
        // kongkaiClickPosition.
        if (popKongkaiWindow == null){
            // 创建窗口
            val contentView: View = layoutInflater.inflate(R.layout.device_form_pop_kongkai_info_layout, null, false)
            val popupBackBtn: View = contentView.findViewById(R.id.close_layout)
            val popupWhiteLayout: RelativeLayout = contentView.findViewById(R.id.white_layout)
            val deviceStartBtn: Button = contentView.findViewById(R.id.device_start_btn)
            val deviceDelectBtn: Button = contentView.findViewById(R.id.device_delect_btn)
            NameEdit = contentView.findViewById(R.id.editName)          // 名称（已打包的）电力设备
            XinghaoEdit = contentView.findViewById(R.id.editXinghao)    // 型号（已打包的）电力设备
            NumberEdit = contentView.findViewById(R.id.editNumber)      // 数量（已打包的）电力设备
            RemarkEdit = contentView.findViewById(R.id.editRemark)      // 整改（已打包的）电力设备隐患内容汇总
            deviceDelectBtn.setOnClickListener {
                if (kongkaiClickPosition == -1){
                    NameEdit?.setText("")
                    XinghaoEdit?.setText("")
                    NumberEdit?.setText("")
                    RemarkEdit?.setText("")
                    closeKongkaiInfo()
                }else{
                    // Delete in edit mode removes the row only when the position is still inside
                    // the list, then clears the editors and closes.
                    if (tijiaoPowerDeviceList.size > kongkaiClickPosition){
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
            deviceStartBtn.setOnClickListener {
                // 名称   型号   数量
                val name = NameEdit?.text.toString()
                val model = XinghaoEdit?.text.toString()
                val number = NumberEdit?.text.toString()
                val record = RemarkEdit?.text.toString()
                // Name, model and number are all required in both modes; record may stay empty.
                if (name == "" || model == "" || number == ""){
                    showToast("名称,型号,数量不能为空")
                }else{
                    if (kongkaiType == "1"){
                        if (name == "" && model == "" && number == "" && record == ""){
                            showToast("至少添加一项")
                        }else{
                            // New rows get order "0", and onSubmitClick renumbers every row by
                            // position before sending.
                            tijiaoPowerDeviceList.add(
                                DeviceFormTijiaoPowerDeviceBeans(PEquipmentRecordId.toString(), "0", name, model,number,record)
                            )
                            recyclerPowerDeviceadapter?.notifyDataSetChanged()
                            NameEdit?.setText("")
                            XinghaoEdit?.setText("")
                            NumberEdit?.setText("")
                            RemarkEdit?.setText("")
                            closeKongkaiInfo()
                        }

                    }else{
                        // Edit mode overwrites all four fields of the row at kongkaiClickPosition.
                        tijiaoPowerDeviceList[kongkaiClickPosition].setName(name)
                        tijiaoPowerDeviceList[kongkaiClickPosition].setModel(model)
                        tijiaoPowerDeviceList[kongkaiClickPosition].setNumber(number)
                        tijiaoPowerDeviceList[kongkaiClickPosition].setRecord(record)
                        recyclerPowerDeviceadapter?.notifyDataSetChanged()
                        NameEdit?.setText("")
                        XinghaoEdit?.setText("")
                        NumberEdit?.setText("")
                        RemarkEdit?.setText("")
                        closeKongkaiInfo()
                    }
                }
            }
            popupWhiteLayout.setOnClickListener {
                // 空方法，防止向下穿透
            }
            popupBackBtn.setOnClickListener {
                NameEdit?.setText("")
                XinghaoEdit?.setText("")
                NumberEdit?.setText("")
                RemarkEdit?.setText("")
                closeKongkaiInfo()
            }
            popKongkaiWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popKongkaiWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popKongkaiWindow!!.isOutsideTouchable = true
            popKongkaiWindow!!.isFocusable = true
            popKongkaiWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            popKongkaiWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popKongkaiWindow!!, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (NameEdit != null && XinghaoEdit != null && NumberEdit != null && RemarkEdit != null){
            if (kongkaiType == "1"){
                NameEdit?.setText("")
                XinghaoEdit?.setText("")
                NumberEdit?.setText("")
                RemarkEdit?.setText("")
            }else{
                if (tijiaoPowerDeviceList.size > kongkaiClickPosition){
                    NameEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].getName().toString())
                    XinghaoEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].getModel().toString())
                    NumberEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].getNumber().toString())
                    RemarkEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].getRecord().toString())
                }
            }
            popKongkaiWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM,0,500) //设置layout在PopupWindow中显示的位置
        }else{
            // 控件绑定失败时取消初始化，下次重新创建窗口
            popKongkaiWindow = null
        }
    }

    fun closeKongkaiInfo(){
        if (popKongkaiWindow != null){
            if (popKongkaiWindow!!.isShowing){
                popKongkaiWindow!!.dismiss()
            }
        }

    }

    // 发现列表 点击 的 弹出的View
    fun popFaxianListInfo() {
        // Finding list popup. It combines a recycler of DeviceFormResultFxListBeans with an inner
        // editor panel, faxianPopLayout, for one finding's problem and opinion. Its confirm button
        // writes the selected findings into the current record, and the back area has an empty
        // handler.
        if (popFaxianListWindow == null){
            // 创建窗口
            val contentView: View = layoutInflater.inflate(R.layout.device_form_pop_faxian_list_info_layout, null, false)
            val popupBackBtn: View = contentView.findViewById(R.id.close_layout)
            val popupWhiteLayout: RelativeLayout = contentView.findViewById(R.id.white_layout)
            val deviceStartBtn: Button = contentView.findViewById(R.id.device_start_btn)
            val deviceAddBtn: Button = contentView.findViewById(R.id.device_add_btn)
            faxianPopLayout = contentView.findViewById(R.id.faxianPopLayout)
            faxianPopBlackLayout = contentView.findViewById(R.id.faxianPopBlackLayout)
            faXianPopOkBtn = contentView.findViewById(R.id.faXianPopOkBtn)
            faxianPopWhiteLayout = contentView.findViewById(R.id.faxianPopWhiteLayout)
            faXianFxEdit = contentView.findViewById(R.id.faXianFxEdit)
            faXianYJEdit = contentView.findViewById(R.id.faXianYJEdit)
            // 发现列表（铁塔RecyclerView）
            popFaxianListrecycler = contentView.findViewById(R.id.popFaxianListrecycler)
            popFaxianListrecycler!!.layoutManager = LinearLayoutManager(this)    //设置RecyclerView布局管理器
            // Add opens the inner editor in mode "0" with both fields empty.
            deviceAddBtn.setOnClickListener {
                faxianPopLayout?.visibility = View.VISIBLE
                faXianPopClickType = "0"
                faXianFxEdit?.setText("")
                faXianYJEdit?.setText("")
            }

            // Tapping around the inner panel hides it without saving.
            faxianPopBlackLayout!!.setOnClickListener {
                faxianPopLayout?.visibility = View.GONE
            }
            faxianPopWhiteLayout!!.setOnClickListener {
                // 空方法，防止向下穿透
            }
            faXianPopOkBtn!!.setOnClickListener {
                // 0=新增，其他=修改隐患详情
                if (faXianPopClickType == "0"){
                    if(faXianFxEdit?.text.toString() == "" && faXianYJEdit?.text.toString() == ""){
                        showToast("至少添加一条信息")
                    }else{
                        faxianListRecyclerInfoArray.add(
                            DeviceFormResultFxListBeans(faXianFxEdit?.text.toString(),faXianYJEdit?.text.toString(),"true")
                        )
                        FaxianListRecyclerInfo()
                        faxianPopLayout?.visibility = View.GONE
                    }
                }else{
                    if(faXianFxEdit?.text.toString() == "" && faXianYJEdit?.text.toString() == ""){
                        showToast("至少添加一条信息")
                    }else{
                        faxianListRecyclerInfoArray[popFaxianListRecyclerClickPosition].setWenti(faXianFxEdit?.text.toString())
                        faxianListRecyclerInfoArray[popFaxianListRecyclerClickPosition].setYijian(faXianYJEdit?.text.toString())
                        FaxianListRecyclerInfo()
                        faxianPopLayout?.visibility = View.GONE
                    }
                }
            }
            deviceStartBtn.setOnClickListener {
                popFaxianListInfoClick41(it)
            }
            popupWhiteLayout.setOnClickListener {
                // 空方法，防止向下穿透
            }
            popupBackBtn.setOnClickListener {
                // 空方法，防止向下穿透
            }
            popFaxianListWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popFaxianListWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFaxianListWindow!!.isOutsideTouchable = true
            popFaxianListWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popFaxianListWindow!!, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The list adapter is rebuilt on every open so it shows the current
        // faxianListRecyclerInfoArray.
        FaxianListRecyclerInfo()
        popFaxianListWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM,0,500) //设置layout在PopupWindow中显示的位置
    }


    override fun onBackPressed() {
        cancelProgress()
        finish()
        super.onBackPressed()
    }

    /**
     * Dismisses and drops every cached popup so no window stays attached to the destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        //PopupWindow对象不为null则消除
        if (popFnWindow != null) {
            popFnWindow!!.dismiss() //popupWindow 消失
            popFnWindow =
                null //把popupWindow 对象设置 null
        }
        if (popInfoWindow != null) {
            popInfoWindow!!.dismiss() //popupWindow 消失
            popInfoWindow =
                null //把popupWindow 对象设置 null
        }
        if (popRemarksWindow != null) {
            popRemarksWindow!!.dismiss() //popupWindow 消失
            popRemarksWindow =
                null //把popupWindow 对象设置 null
        }
        if (popFaxianWindow != null) {
            popFaxianWindow!!.dismiss() //popupWindow 消失
            popFaxianWindow =
                null //把popupWindow 对象设置 null
        }
        if (popYichangWindow != null) {
            popYichangWindow!!.dismiss() //popupWindow 消失
            popYichangWindow =
                null //把popupWindow 对象设置 null
        }
        if (popDiankongWindow != null) {
            popDiankongWindow!!.dismiss() //popupWindow 消失
            popDiankongWindow =
                null //把popupWindow 对象设置 null
        }
        if (popKongkaiWindow != null) {
            popKongkaiWindow!!.dismiss() //popupWindow 消失
            popKongkaiWindow =
                null //把popupWindow 对象设置 null
        }
        if (popFaxianListWindow != null) {
            popFaxianListWindow!!.dismiss() //popupWindow 消失
            popFaxianListWindow =
                null //把popupWindow 对象设置 null
        }
    }

    private fun popFnMenuClick12(view: View) {}

    private fun popItemInfoClick17(view: View) {}

    /**
     * ramkes
     */
    private fun popRamkesInfoClick20(view: View) {}
    /**
     * 发现
     */
    private fun popFaxianInfoClick24(view: View) {}
    /**
     * 处理
     */
    private fun popChuliInfoClick27(view: View) {}
    /**
     * 电空
     */
    private fun popDiankongInfoClick31(view: View) {}
    /**
     * 空开
     */
    private fun popkongkaiInfoClick35(view: View) {}

    /**
     * Opens the inner editor for an existing finding in mode "2", filled with its texts. The
     * opinion turns red (#D50000) when it still holds "(" or "（" after trimming, removing spaces
     * and removing every "（箱）". For example, "X（是/否）" is red but "X（箱）" is not. The list popup
     * must already be built, and popFaxianListRecyclerClickPosition must point at the entry.
     */
    fun openFaxianPopLayout(fx: String, yj: String) {
        faXianPopClickType = "2"
        faxianPopLayout!!.visibility = View.VISIBLE
        faXianFxEdit?.setText(fx)
        val wordtoSpan2 = SpannableStringBuilder()
        if (yj.trim().replace(" ", "").replace("（箱）", "").contains("(") || yj.trim().replace(
                " ",
                ""
            ).replace("（箱）", "").contains("（")
        ) {
            val spannString2 = SpannableString(yj)
            val foregroundColorSpan2 = ForegroundColorSpan(Color.parseColor("#D50000"))
            spannString2.setSpan(foregroundColorSpan2, 0, spannString2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            wordtoSpan2.append(spannString2)
        } else {
            val spannString2 = SpannableString(yj)
            wordtoSpan2.append(spannString2)
        }
        faXianYJEdit?.setText(wordtoSpan2)
    }

    /**
     * 发现列表
     */
    private fun popFaxianListInfoClick37(view: View) {
        faXianPopClickType = "1"
        faxianPopLayout!!.visibility = View.VISIBLE
    }

    /**
     * 发现列表取消添加
     */
    private fun popFaxianListInfoClick38(view: View) {
        faxianPopLayout!!.visibility = View.GONE
        faXianFxEdit?.setText("")
        faXianYJEdit?.setText("")

    }

    fun closeFaxianListInfo() {
        if (popFaxianListWindow != null && popFaxianListWindow!!.isShowing) {
            popFaxianListWindow!!.dismiss()
        }
    }

    private fun popFaxianListInfoClick39(view: View) {}

    /**
     * 添加发现
     */
    private fun popFaxianListInfoClick40(view: View) {
        val wenti = faXianFxEdit?.text.toString()
        val yijian = faXianYJEdit?.text.toString()

        if (wenti == "") {
            showToast("请输入发现的问题")
            return
        }
        if (yijian == "") {
            showToast("请输入处理的意见")
            return
        }
        val yijianTrim = yijian.trim().replace(" ", "")
        if (yijianTrim.contains("()") || yijianTrim.contains("（）") || yijianTrim.contains("（是/否)") || yijianTrim.contains("(是/否)") || yijianTrim.contains(
                "（是/否）"
            ) || yijianTrim.contains("(是/否）")
        ) {
            showToast("请输入内容")
            return
        }
        try {
            if (faXianPopClickType == "1") {
                faxianListRecyclerInfoArray.add(
                    DeviceFormResultFxListBeans(
                        wenti,
                        yijianTrim,
                        "true"
                    )
                )
                popFaxianListRecyclerAdapter?.notifyDataSetChanged()
                faXianFxEdit?.setText("")
                faXianYJEdit?.setText("")

            } else {
                faxianListRecyclerInfoArray[popFaxianListRecyclerClickPosition].wenti = wenti
                faxianListRecyclerInfoArray[popFaxianListRecyclerClickPosition].yijian = yijianTrim
                faxianListRecyclerInfoArray[popFaxianListRecyclerClickPosition].isSelect = "true"
                popFaxianListRecyclerAdapter?.notifyDataSetChanged()
                faXianFxEdit?.setText("")
                faXianYJEdit?.setText("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        faxianPopLayout!!.visibility = View.GONE
    }

    /**
     * 点击发现弹框提交按钮
     */
    private fun popFaxianListInfoClick41(view: View) {
        // Confirm is blocked while any selected opinion, with spaces removed, still contains an
        // empty pair () or （）, or a 是/否 choice in any mix of ASCII and full-width parentheses,
        // such as "Y(是/否）".
        for (data in faxianListRecyclerInfoArray) {
            if (data.isSelect == "true") {
                if (data.yijian != null) {
                    val trim = data.yijian!!.trim().replace(" ", "")
                    if (trim.contains("()") ||
                        trim.contains("（）") ||
                        trim.contains("（是/否)") ||
                        trim.contains("(是/否)") ||
                        trim.contains("（是/否）") ||
                        trim.contains("(是/否）")
                    ) {
                        showToast("已选内容有未填项")
                        return
                    }
                }
            }
        }
        // Joins the problems and the opinions of the selected entries, in list order, with the
        // separator &.&. For example, two selected entries give "w1&.&w2" and "y1&.&y2". With none
        // selected, both fields become "" and overwrite the record's earlier text.
        var msg = ""
        var yjmsg = ""
        var first = true
        for (shuju in faxianListRecyclerInfoArray) {
            if (shuju.isSelect == "true") {
                msg = if (first) {
                    "" + shuju.wenti
                } else {
                    msg + "&.&" + shuju.wenti
                }
                yjmsg = if (first) {
                        "" + shuju.yijian
                    } else {
                        yjmsg + "&.&" + shuju.yijian
                    }
                first = false
            }
        }
        allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.fieldProblems = msg
        allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.rOpinions = yjmsg
        recycleradapter?.notifyDataSetChanged()
        closeFaxianListInfo()
    }

    private fun popFaxianListInfoClick42(view: View) {}

    private fun popFaxianListInfoClick43(view: View) {}

    /**
     * Creates a fresh adapter over faxianListRecyclerInfoArray each time instead of notifying the
     * old one. popFaxianListrecycler must already exist, so the list popup has to be built first.
     */
    fun FaxianListRecyclerInfo() {
        popFaxianListRecyclerAdapter = DeviceFormResultActivityFaxianListAdapter(this, faxianListRecyclerInfoArray)
        popFaxianListrecycler!!.adapter = popFaxianListRecyclerAdapter
    }


}
