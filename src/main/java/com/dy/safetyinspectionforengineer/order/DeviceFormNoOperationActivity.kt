/*
 * Shows one piece of equipment's submitted inspection records and lets the engineer edit some of
 * their fields. The record and its two IDs arrive by Intent; the matching submission is then
 * fetched and drawn in several RecyclerViews: records, power readings, power devices and all
 * pictures. Popups and the photo picker change the record at `clickIndex` inside `allBeans` and
 * then redraw the record list. A separate chain uploads each file, collects the returned paths
 * into `tiJiaoList` once every upload has finished, and submits that list as JSON. On a successful
 * submit the screen closes.
 */
package com.dy.safetyinspectionforengineer.order

import com.dy.safetyinspectionforengineer.utils.MyParameters
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.bumptech.glide.Glide
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.net.GetRequestBody
import com.dy.safetyinspectionforengineer.net.HttpUtil
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import com.dy.safetyinspectionforengineer.order.beans.UpLoadImgResultBeans
import com.dy.safetyinspectionforengineer.photo.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.camera.CustomCameraType
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.tools.SdkVersionUtils

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import www.linwg.org.lib.LCardView

/**
 * Needs either a "data" extra, or the "EquipmentId" and "PEquipmentRecordId" extras when
 * "fromtype" is "DeviceHistoryActivity"; otherwise it closes at once.
 */
class DeviceFormNoOperationActivity : BaseActivity() {
    /**
     * Views inside the status popup. They stay null until the first `popFnMenu` call builds it, so
     * every use goes through `?.`.
     */
    var close_layout: View? = null
    var popLayout1View1: View? = null
    var popLayout1View2: View? = null
    var popLayout1View3: View? = null
    var popLayout1View4: View? = null
    var white_layout: RelativeLayout? = null
    var state_ok: TextView? = null
    var popLayout1: RelativeLayout? = null
    var popLayout2: RelativeLayout? = null
    var popLayout3: RelativeLayout? = null
    var popLayout4: RelativeLayout? = null

    var priceEdit: EditText? = null // 维修总价
    var remarksEdit: EditText? = null // 备注



    /**
     * Adapter for the record list. Every popup and picker result calls `notifyDataSetChanged` on
     * it after changing a record in `allBeans`.
     */
    var recycleradapter: QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>? = null
    /**
     * Last server response. All edits target `response[0].submitRecord[clickIndex]`, so it must be
     * loaded before any popup opens.
     */
    var allBeans: GetPlanSubmitRecordBeans? = null

    var recyclerPoweradapter: QuickAdapter<DeviceFormTijiaoPowerBeans>? = null
    var recyclerPowerDeviceadapter: QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>? = null


    /**
     * Both IDs must be non-empty; `initView` closes the screen if either is blank, and both are
     * sent with the record fetch.
     */
    var equipmentId = ""
    var PEquipmentRecordId = ""

    /**
     * Callers must set this to a valid `submitRecord` index before opening a popup or the picker,
     * because every handler indexes with it directly.
     */
    var clickIndex : Int = 0 //选择了哪一个item的弹框
    var fromtype = ""  //标识从哪里跳转过来的


    /**
     * `initView` runs first because it resolves the IDs and installs layout managers that the
     * adapters built in `initData` rely on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_form)
        setStatusBarBackground(this, R.color.lp_main_color)
        initView()
        // `initView` may call `finish()` when the IDs are missing. This check stops a network
        // request from starting for a screen that is already closing.
        if (isFinishing) return
        initData()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener { finish() }
        // The extra may be absent. It is still passed to the details screen below, possibly as
        // null.
        var data = intent.getSerializableExtra("data") as GetPlanEquipmentListBeans.ResponseDTO?
        fromtype = intent.getStringExtra("fromtype").toString()
        // `toString()` on a missing extra yields the text "null". Only the exact
        // "DeviceHistoryActivity" value with no data object takes the ID extras; every other case
        // reads the IDs from `data`.
        if (data == null && "DeviceHistoryActivity" == fromtype){
            equipmentId = intent.getStringExtra("EquipmentId") ?: ""
            PEquipmentRecordId = intent.getStringExtra("PEquipmentRecordId") ?: ""
        }else{
            equipmentId = data?.equipmentId ?: ""
            PEquipmentRecordId = data?.pEquipmentRecordId ?: ""
        }

        // `finish()` does not return from this method, so the rest of the view setup still runs
        // before the activity closes.
        if (equipmentId == "" || PEquipmentRecordId == ""){
            "数据异常,请重试".showToast()
            finish()
        }

        // The full-screen preview opened by `imgLayoutShow` is closed by tapping its background.
        findViewById<View>(R.id.blank_view).setOnClickListener {
            findViewById<RelativeLayout>(R.id.blank_layout).visibility = View.GONE
        }


        findViewById<RelativeLayout>(R.id.addPowerBtn).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.addPowerDeviceBtn).visibility = View.GONE



        findViewById<RelativeLayout>(R.id.history_top_layout).setOnClickListener {
            val intent = Intent(this,DeviceDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            intent.putExtras(bundle)
            intent.putExtra("from","DeviceFormNoOperationActivity") //标识从那个页面跳转来的
            startActivity(intent)
        }
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.form_recycler).layoutManager = LinearLayoutManager(this)
        // The start button and the submit area are hidden, so this screen offers no in-page submit
        // control.
        findViewById<Button>(R.id.device_start_btn).visibility = View.GONE
        findViewById<View>(R.id.form_tijiao_layout).visibility = View.GONE

        findViewById<RecyclerView>(R.id.powerRecycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.powerDeviceRecycler).layoutManager = LinearLayoutManager(
            this
        )
        // The all-pictures grid shows four thumbnails per row.
        findViewById<RecyclerView>(R.id.all_img_recycler).layoutManager = GridLayoutManager(this, 4)

        /**
         * 这两个模块的设备  隐藏掉 zongkongkaiLayout 和 dianlishebeiLayout
         * */
        if (data?.moduleId != null && data?.moduleId!!.uppercase() == "D08073CF-C4D0-4ADA-A90F-ABF43C1A7D04") {
            // The module ID is upper-cased before being compared with the two fixed IDs. On a
            // match both power cards are hidden and their adapters are never created, so later
            // `notifyDataSetChanged` calls on them do nothing.
            findViewById<LCardView>(R.id.zongkongkaiLayout).visibility = View.GONE
            findViewById<LCardView>(R.id.dianlishebeiLayout).visibility = View.GONE
        }else if(data?.moduleId != null && data?.moduleId!!.uppercase() == "74F2249E-BFDF-4597-AED6-E17E9EFA1017"){
            findViewById<LCardView>(R.id.zongkongkaiLayout).visibility = View.GONE
            findViewById<LCardView>(R.id.dianlishebeiLayout).visibility = View.GONE
        } else {
            // Only this branch builds the power and power-device adapters. It runs before
            // `initData`, so the power list is still empty here and `recyclerinitPower` seeds it.
            findViewById<LCardView>(R.id.zongkongkaiLayout).visibility = View.VISIBLE
            findViewById<LCardView>(R.id.dianlishebeiLayout).visibility = View.VISIBLE

            recyclerinitPower()
            recyclerinitPowerDevice()
        }
    }



    /**
     * Fetches the submission for the two IDs and fills every list from `response[0]`. A progress
     * dialog stays up until either callback fires.
     */
    private fun initData() {
        showProgress()
        TecentNetworkApi.getService(HttpInterface::class.java).getPlanSubmitRecord(equipmentId,PEquipmentRecordId)
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<GetPlanSubmitRecordBeans>() {
                override fun onSuccess(beans: GetPlanSubmitRecordBeans) {
                    cancelProgress()
                    allBeans = beans
                    // Nothing is drawn unless the response has at least one entry and its first
                    // entry has at least one submit record. The `!!` assumes both lists and
                    // `powers`/`powerInfos` are non-null.
                    if (allBeans?.response!!.size > 0 && allBeans?.response?.get(0)?.submitRecord!!.size>0){
                        if (allBeans?.response?.get(0)?.powers!!.size >0){
                            // The list is cleared only when the server returned readings;
                            // otherwise the placeholder row from `recyclerinitPower` stays. String
                            // templates turn null fields into the text "null".
                            tijiaoPowerList.clear()
                            allBeans?.response?.get(0)?.powers!!.forEach {
                                tijiaoPowerList.add(DeviceFormTijiaoPowerBeans(
                                    "${it.planEquipmentRecordId}",
                                    "${it.ab}","${it.ac}","${it.bc}",
                                    "${it.an}","${it.bn}","${it.cn}",
                                    "${it.a}","${it.b}","${it.c}","${it.temperature}","",
                                ))
                            }
                        }

                        if (allBeans?.response?.get(0)?.powerInfos!!.size >0){
                            tijiaoPowerDeviceList.clear()
                            allBeans?.response?.get(0)?.powerInfos!!.forEach {
                                // Each device row takes the activity's `PEquipmentRecordId` rather
                                // than an ID from the server item.
                                tijiaoPowerDeviceList.add(DeviceFormTijiaoPowerDeviceBeans(
                                    "${PEquipmentRecordId}","${it.order}","${it.name}","${it.model}",
                                    "${it.number}","${it.record}"
                                ))
                            }
                        }
                        // The adapters hold these same list objects, so refreshing is enough; they
                        // are null for the two hidden modules.
                        recyclerPoweradapter?.notifyDataSetChanged()
                        recyclerPowerDeviceadapter?.notifyDataSetChanged()

                        // A null picture field becomes "null" through the template, which is why
                        // that value is mapped to an empty string next.
                        allImageString = "${allBeans?.response?.get(0)?.submitRecord?.get(0)!!.recordEquipmentPicture}"
                        if (allImageString == "" || allImageString == "null"){
                            allImageString = ""
                        }
                        // The combined pictures come only from the first submit record and are all
                        // tagged "old", with index 0.
                        initAllAdapter(findViewById(R.id.all_img_recycler),allImageString,"",0,"allimage")

                        /**
                         * 遍历所有记录, 去掉图片字段中的 null 字符串
                         * */
                         allBeans?.response!![0]!!.submitRecord!!.forEach {
                             // "null," is removed first, then any remaining "null". For example,
                             // "null,a.jpg,b.jpg" becomes "a.jpg,b.jpg". The same two steps repeat
                             // for the before, after and repair pictures.
                             if (it.planBeforePicture != null){
                                 if (it.planBeforePicture!!.contains("null,")){
                                     it.planBeforePicture = it.planBeforePicture!!.replace("null,","")
                                 }
                                 if (it.planBeforePicture!!.contains("null")){
                                     it.planBeforePicture = it.planBeforePicture!!.replace("null","")
                                 }
                             }
                             if (it.planAfterPicture != null){
                                 if (it.planAfterPicture!!.contains("null,")){
                                     it.planAfterPicture = it.planAfterPicture!!.replace("null,","")
                                 }
                                 if (it.planAfterPicture!!.contains("null")){
                                     it.planAfterPicture = it.planAfterPicture!!.replace("null","")
                                 }
                             }

                             if (it.repairPicture != null){
                                 if (it.repairPicture!!.contains("null,")){
                                     it.repairPicture = it.repairPicture!!.replace("null,","")
                                 }
                                 if (it.repairPicture!!.contains("null")){
                                     it.repairPicture = it.repairPicture!!.replace("null","")
                                 }
                             }
                         }
                        // The adapter is built only after the cleanup, so it never sees the "null"
                        // entries. It is rebuilt on every successful fetch.
                        recycleradapter = DeviceFormNoOperationActivityRecordAdapter(this@DeviceFormNoOperationActivity, allBeans?.response!![0].submitRecord!!)
                        findViewById<RecyclerView>(R.id.form_recycler).adapter = recycleradapter
                    }
                }

                override fun onFailure(e: Throwable) {
                    cancelProgress()
                    e.printStackTrace()
                }
            }))
    }


    /**
     * 初始化电力数据列表
     * */
    private fun recyclerinitPower() {
        // Adds one blank reading that holds only the record ID, so the list has a row even before
        // any data arrives. `initData` replaces it only if the server sends readings.
        if (tijiaoPowerList.size == 0){
            tijiaoPowerList.add(DeviceFormTijiaoPowerBeans(
                "$PEquipmentRecordId",
                "","","","","","","","","","",""
            ))
        }
        recyclerPoweradapter = DeviceFormNoOperationActivityPowerAdapter(
            tijiaoPowerList
        )
        findViewById<RecyclerView>(R.id.powerRecycler).adapter = recyclerPoweradapter
    }
    /**
     * 初始化电力设备列表
     * */
    private fun recyclerinitPowerDevice() {
        // Unlike the power list, no placeholder is added; the device list stays empty until
        // `initData` fills it.
        recyclerPowerDeviceadapter = DeviceFormNoOperationActivityPowerDeviceAdapter(
            tijiaoPowerDeviceList
        )
        findViewById<RecyclerView>(R.id.powerDeviceRecycler).adapter = recyclerPowerDeviceadapter
    }

    /**
     * Splits the comma-separated strings into picture beans and shows them in the given
     * RecyclerView.
     */
    private fun initAllAdapter(
        recyclerView: RecyclerView,
        oldImage: String,
        newString: String,
        index: Int,
        type: String
    ) {
        val tempImage = ArrayList<DeviceFormResultImageBeans>()
        // Old and new paths are tagged "old" and "new" so the adapter can tell them apart. For
        // example, old "a,b" with new "c" gives three beans: a-old, b-old, c-new.
        if (oldImage.isNotEmpty()) {
            if (oldImage.contains(",")) {
                val split = oldImage.split(",").toTypedArray()
                for (s in split) {
                    tempImage.add(DeviceFormResultImageBeans(s, index, type,"old"))
                }
            } else {
                tempImage.add(DeviceFormResultImageBeans(oldImage, index, type,"old"))
            }
        }
        if (newString.isNotEmpty()) {
            if (newString.contains(",")) {
                val s = newString.split(",").toTypedArray()
                for (s in s) {
                    tempImage.add(DeviceFormResultImageBeans(s, index, type,"new"))
                }
            } else {
                tempImage.add(DeviceFormResultImageBeans(newString, index, type,"new"))
            }
        }
        // The adapter receives the raw strings as well as the split list.
        val allAdapter = DeviceFormNoOperationActivityAllAdapter(this, newString, oldImage, tempImage)
        recyclerView.adapter = allAdapter
    }

    /**
     * 显示图片的recycler初始化配置 通用
     * */
    internal fun initStratAdapter(
        recyclerView: RecyclerView,
        oldImage: String,
        newString: String,
        index: Int,
        type: String,
        planState: String
    ) {
        // Same splitting as `initAllAdapter`. `split` keeps empty pieces, so "a," yields the
        // entries "a" and "" and creates a bean for each. `planState` is accepted but not passed
        // on.
        val tempImage = ArrayList<DeviceFormResultImageBeans>()
        if (oldImage.isNotEmpty()) {
            if (oldImage.contains(",")) {
                val split = oldImage.split(",").toTypedArray()
                for (s in split) {
                    tempImage.add(DeviceFormResultImageBeans(s, index, type,"old"))
                }
            } else {
                tempImage.add(DeviceFormResultImageBeans(oldImage, index, type,"old"))
            }
        }
        if (newString.isNotEmpty()) {
            if (newString.contains(",")) {
                val s = newString.split(",").toTypedArray()
                for (s in s) {
                    tempImage.add(DeviceFormResultImageBeans(s, index, type,"new"))
                }
            } else {
                tempImage.add(DeviceFormResultImageBeans(newString, index, type,"new"))
            }
        }
        // Only the old string and the merged list reach this adapter; `newString` is represented
        // only by its "new" beans.
        val stratAdapter = DeviceFormNoOperationActivityStratAdapter(
            this,
            oldImage,
            tempImage
        )
        recyclerView.adapter = stratAdapter
    }

    /**
     * 显示图片的recycler初始化配置 通用   只显示维修的图片
     * */
    internal fun initStratRepairAdapter(
        recyclerView: RecyclerView,
        oldImage: String,
        index: Int,
        type: String
    ) {
        // Only existing paths are turned into beans, each tagged "old"; there is no new-picture
        // input.
        val tempImage = ArrayList<DeviceFormResultImageBeans>()
        if (oldImage.isNotEmpty()) {
            if (oldImage.contains(",")) {
                val split = oldImage.split(",").toTypedArray()
                for (s in split) {
                    tempImage.add(DeviceFormResultImageBeans("$s", index, type,"old"))
                }
            } else {
                tempImage.add(DeviceFormResultImageBeans("$oldImage", index, type,"old"))
            }
        }
        val stratRepairAdapter = DeviceFormNoOperationActivityStratRepairAdapter(
            this,
            oldImage,
            tempImage
        )
        recyclerView.adapter = stratRepairAdapter
    }



    /**
     * Shows a local file in the full-screen preview, with its path and size in bytes as the
     * caption. `File.length()` gives 0 for a missing file.
     */
    private fun imgLayoutShow(path: String) {
        findViewById<RelativeLayout>(R.id.blank_layout).visibility = View.VISIBLE
        val file = File(path)
        Glide.with(this).load(file).into(findViewById<ImageView>(R.id.blank_image))
        findViewById<TextView>(R.id.blank_text).text =  "$path  --  ${file.length()}"
    }



    /**
     * Built once and reused; `closeFnMenu` only hides it.
     */
    private var popFnWindow: PopupWindow? = null

    /**
     * Opens the status chooser for the record at `clickIndex`.
     */
    fun popFnMenu() {
        val inflate = layoutInflater.inflate(R.layout.device_form_pop_layout, null, false)
        // The view tree, listeners and window are set up only on the first call. Later calls just
        // reset the marks and show the window again.
        if (popFnWindow == null) {
            close_layout = inflate.findViewById(R.id.close_layout)
            white_layout = inflate.findViewById(R.id.white_layout)
            state_ok = inflate.findViewById(R.id.state_ok)
            popLayout1 = inflate.findViewById(R.id.pop_layout1)
            popLayout2 = inflate.findViewById(R.id.pop_layout2)
            popLayout3 = inflate.findViewById(R.id.pop_layout3)
            popLayout4 = inflate.findViewById(R.id.pop_layout4)

            popLayout1View1 = inflate.findViewById(R.id.pop_layout1_view1)
            popLayout1View2 = inflate.findViewById(R.id.pop_layout1_view2)
            popLayout1View3 = inflate.findViewById(R.id.pop_layout1_view3)
            popLayout1View4 = inflate.findViewById(R.id.pop_layout1_view4)

            // Each of the four options writes a `planState` and its matching `planNewStateCopy` to
            // the current record and marks only its own icon as selected. The list is not redrawn
            // until confirm is pressed.
            popLayout1?.setOnClickListener {
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "正常"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy = "设备巡检正常"
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout2?.setOnClickListener {
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "异常已修复"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy = "设备巡检异常已修复"
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout3?.setOnClickListener {
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "异常稍后修复"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy = "设备巡检异常稍后修复"
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout4?.setOnClickListener {
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "异常待支付"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy = "维保服务范围外设备异常待修复"
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
            }

            // This empty listener consumes taps on the white panel, so only `close_layout` closes
            // the popup.
            white_layout?.setOnClickListener { }
            // Shows a progress dialog for 200 ms, redraws the records so the chosen state appears,
            // and closes the popup.
            state_ok?.setOnClickListener {
                showProgress()
                // `Handler()` with no Looper argument binds to this thread's looper, here the main
                // thread.
                Handler().postDelayed({ cancelProgress() }, 200)
                recycleradapter?.notifyDataSetChanged()
                closeFnMenu()
            }
            close_layout?.setOnClickListener { closeFnMenu() }
            // Full-screen with a nearly transparent background. Being focusable and
            // outside-touchable lets a back press or an outside tap dismiss it.
            popFnWindow =
                PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popFnWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFnWindow!!.isOutsideTouchable = true
            popFnWindow!!.isFocusable = true
            // 21 即 Android 5.0
            if (Build.VERSION.SDK_INT >= 21) {
                // If the private field cannot be found or set, the exception is only logged and
                // the popup opens with its default layout.
                try {
                    // 获取PopupWindow类中的私有变量 mLayoutInScreen
                    val field = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    // 设置忽略访问修饰符检查
                    field.isAccessible = true
                    // 将 mLayoutInScreen 设置为 true
                    field[popFnWindow!!] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The marks are reset to the first option each time the popup opens, whatever state the
        // record already has.
        popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
        popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        // The popup is anchored to the bottom edge and offset upward by 500 pixels.
        popFnWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
    }

    /**
     * Safe to call at any time; it does nothing before the window exists or while it is hidden.
     */
    fun closeFnMenu() {
        if (popFnWindow != null) {
            if (popFnWindow!!.isShowing) { popFnWindow!!.dismiss() }
        }
    }


    /**
     * Any value other than "before" is treated as the after pictures in `onActivityResult` and
     * `imgResult`.
     */
    var clickIndexImageType = "" //点击的图片类型, 如 before
    /**
     * Records to submit. `imgResult` appends uploaded paths to them by index and `finalLoad` sends
     * them as JSON.
     */
    var tiJiaoList = ArrayList<DeviceFormTijiaoBeans>()
    /**popItemInfo pop*/
    private var popInfoWindow: PopupWindow? = null
    /**popRamkesInfo pop*/
    private var popRemarksWindow: PopupWindow? = null

    /**
     * Edits the repair price of the record at `clickIndex`. It reuses the shared item-info layout
     * with only the price row visible. `type` and `position` are not read.
     */
    fun popItemInfo(type: Int, position: Int) {
        // The popup is built once; the confirm handler writes to whichever record `clickIndex`
        // points at when the button is pressed.
        if (popInfoWindow == null) {
            val inflate = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val close_layout = inflate.findViewById<View>(R.id.close_layout)
            val white_layout = inflate.findViewById<RelativeLayout>(R.id.white_layout)
            val remarks = inflate.findViewById<RelativeLayout>(R.id.remarks)
            val price = inflate.findViewById<RelativeLayout>(R.id.price)
            val device_start_btn = inflate.findViewById<Button>(R.id.device_start_btn)
            priceEdit = inflate.findViewById(R.id.price_edit)
            price.visibility = View.VISIBLE
            remarks.visibility = View.GONE
            device_start_btn.setOnClickListener {
                // Non-numeric, empty or too-large input parses to 0. For example, "120" stores
                // 120, while "abc", "0" and "-5" all show the amount error and keep the popup
                // open.
                val parseInt = "${priceEdit?.text}".toIntOrNull() ?: 0
                if (parseInt > 0) {
                    allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.repairPrice = parseInt
                    recycleradapter?.notifyDataSetChanged()
                    priceEdit?.setText("")
                    closeItemInfo()
                } else {
                    "请输入正确金额".showToast()
                }
            }
            white_layout.setOnClickListener { }
            close_layout.setOnClickListener { closeItemInfo() }
            popInfoWindow = PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popInfoWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popInfoWindow!!.isOutsideTouchable = true
            popInfoWindow!!.isFocusable = true
            // 21 即 Android 5.0
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    // 获取PopupWindow类中的私有变量 mLayoutInScreen
                    val field = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    // 设置忽略访问修饰符检查
                    field.isAccessible = true
                    // 将 mLayoutInScreen 设置为 true
                    field[popInfoWindow!!] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The field is filled with the current price before showing. If the layout has no price
        // field, the window is dropped so the next call builds it again.
        if (priceEdit != null) {
            priceEdit?.setText("${allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.repairPrice}")
            popInfoWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
        } else {
            popInfoWindow = null
        }
    }
    fun closeItemInfo() {
        if (popInfoWindow != null) {
            if (popInfoWindow!!.isShowing) {
                popInfoWindow!!.dismiss()
            }
        }
    }

    /**
     * Edits `planExplain` of the record at `clickIndex`. It uses the same layout as `popItemInfo`,
     * but with the price row hidden and the remarks row shown.
     */
    fun popRamkesInfo(type: Int, position: Int) {
        if (popRemarksWindow == null) {
            val inflate = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val close_layout = inflate.findViewById<View>(R.id.close_layout)
            val white_layout = inflate.findViewById<RelativeLayout>(R.id.white_layout)
            val remarks = inflate.findViewById<RelativeLayout>(R.id.remarks)
            val price = inflate.findViewById<RelativeLayout>(R.id.price)
            val device_start_btn = inflate.findViewById<Button>(R.id.device_start_btn)
            remarksEdit = inflate.findViewById(R.id.remarks_edit)
            price.visibility = View.GONE
            remarks.visibility = View.VISIBLE
            // Non-empty text is saved and the list redrawn. Empty text shows a toast and still
            // closes the popup, leaving the old remark unchanged.
            device_start_btn.setOnClickListener {
                val remarks = "${remarksEdit?.text}"
                if (remarks != "") {
                    allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planExplain = remarks
                    recycleradapter?.notifyDataSetChanged()
                    remarksEdit?.setText("")
                    closeRemarksInfo()
                } else {
                    "备注为空".showToast()
                    closeRemarksInfo()
                }

            }
            white_layout.setOnClickListener { }
            close_layout.setOnClickListener { closeRemarksInfo() }

            popRemarksWindow = PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popRemarksWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popRemarksWindow!!.isOutsideTouchable = true
            popRemarksWindow!!.isFocusable = true
            // 21 即 Android 5.0
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    // 获取PopupWindow类中的私有变量 mLayoutInScreen
                    val field = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    // 设置忽略访问修饰符检查
                    field.isAccessible = true
                    // 将 mLayoutInScreen 设置为 true
                    field[popRemarksWindow!!] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The box is pre-filled with the record's current remark. As with the price popup, a
        // missing field resets the window so it is rebuilt.
        if (remarksEdit != null) {
            remarksEdit?.setText(allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planExplain)
            popRemarksWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
        } else {
            popRemarksWindow = null
        }
    }
    fun closeRemarksInfo() {
        if (popRemarksWindow != null) {
            if (popRemarksWindow!!.isShowing) {
                popRemarksWindow!!.dismiss()
            }
        }
    }



    /**
     * 相册启动退出动画样式
     */
    private val mWindowAnimationStyle: PictureWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()
    /**
     * 打开相册或相机
     * */
    fun openAlbum() {
        // Opens a multi-select image gallery with a camera button. Picked images are compressed,
        // and the result comes back to `onActivityResult` under `PictureConfig.CHOOSE_REQUEST`.
        // `clickIndex` and `clickIndexImageType` must be set first.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle()) // 动态自定义相册主题
                .setPictureWindowAnimationStyle(mWindowAnimationStyle) // 自定义相册启动退出动画
                .isWeChatStyle(true) // 是否开启微信图片选择风格
                .isUseCustomCamera(false) // 是否使用自定义相机样式
                .setLanguage(-1) // 设置语言
                .isPageStrategy(true) // 是否开启分页策略
                .setRecyclerAnimationMode(-1) // 列表动画效果
                .isWithVideoImage(true) // 图片和视频是否可以同选,只在ofAll模式下有效
                .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
                .setCustomCameraFeatures(CustomCameraType.BUTTON_STATE_BOTH) // 自定义拍照按钮状态(拍照/录制/两者都有)
                .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.app_color_blue)) // 自定义拍照加载颜色
                .maxSelectNum(9) // 最大图片选择数量 int
                .minSelectNum(1) // 最小选择数量 int
                .maxVideoSelectNum(1) // 视频最大选择数量
                .imageSpanCount(4) // 每行显示个数 int
                .isReturnEmpty(false) // 未选择数据时点击按钮是否可以返回
                .isAndroidQTransform(true) // 是否需要处理Android Q 拷贝至应用沙盒的操作
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置相册Activity方向，不设置默认使用系统
                .isOriginalImageControl(false) // 是否开启原图功能
                .isDisplayOriginalSize(true) // 是否显示原图大小
                .isEditorImage(true) // 是否编辑图片
                .selectionMode(2) // 单选或多选
                .isSingleDirectReturn(true) // 单选模式下是否直接返回
                .isPreviewImage(true) // 是否可预览图片
                .isPreviewVideo(true) // 是否可预览视频
                .isEnablePreviewAudio(true) // 是否可播放音频
                .isCamera(true) // 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .setCameraImageFormat(".jpeg") // 拍照保存图片格式后缀
                .setCameraVideoFormat(".mp4") // 录制的视频保存格式后缀
                .setCameraAudioFormat(".amr") // 录音的音频保存格式后缀
                .isEnableCrop(false) // 是否裁剪
                .isCompress(true) // 是否压缩
                .compressFocusAlpha(false) // 压缩图片保留透明度
                .compressQuality(40) // 设置启用压缩image的质量
                .synOrAsy(true) // 同步false或异步true 压缩
                .isGif(false) // 是否显示gif图片
                .isOpenClickSound(false) // 是否开启点击声音
                .cutOutQuality(90) // 裁剪输出质量
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST) //结果回调onActivityResult code
    }
    /**
     * Appends the compressed paths of the picked images to the before or after list of the current
     * record.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's request code is handled; other results go only to the superclass.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            //返回压缩 圖片地址
            var compressPath: String = ""
            // Starts from the record's existing new-picture string so that repeated picks add to
            // it rather than replace it.
            if (clickIndexImageType == "before") {
                compressPath = "${allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewBeforePicture}"
            } else {
                compressPath = "${allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewAfterPicture}"
            }
            // Paths are joined with commas. For example, existing "a.jpg" plus picks x and y gives
            // "a.jpg,x.jpg,y.jpg", and an empty start gives "x.jpg,y.jpg".
            for (media in selectList) {
                if (compressPath.isEmpty()) {
                    compressPath = media.compressPath
                } else {
                    compressPath = compressPath + "," + media.compressPath
                }
            }
            if (clickIndexImageType == "before") {
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewBeforePicture = compressPath
            } else {
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewAfterPicture = compressPath
            }
            // Redraws the list so the record's picture grid shows the added images.
            recycleradapter?.notifyDataSetChanged()
        }
    }




    /**
     * Comma-separated pictures of the first submit record, with a missing value normalized to an
     * empty string.
     */
    var allImageString = ""
    /**
     * Expected upload count; `uploadVideo` compares the number of finished uploads against this
     * list's size.
     */
    var tijiaoImageList : ArrayList<DeviceFormImageBeans> = ArrayList()
    var tijiaoImageFinishList : ArrayList<DeviceFormImageBeans> = ArrayList()
    /**
     * Uploads one file and records its result under `logicIndex` and `type`. When the finished
     * count reaches the expected count, `imgResult` runs.
     */
    private fun uploadVideo(path: String, logicIndex: Int, type: String) {
        val file = File(path)
        // Progress is only logged. For example, 512 of 2048 bytes logs 25.
        HttpUtil.postFile2(MyParameters.ServerUrl + "api/Mechanic/PostFile", { currentBytes, contentLength, done ->
            Log.i("info", "currentBytes==$currentBytes==contentLength==$contentLength==done==$done")
            Log.i("info", "progress===" + (currentBytes * 100 / contentLength).toInt())
        } , object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val message = Message.obtain().toString()
                Log.i("info", "result==onFailure=$message")
                // A failure still counts toward completion, so one failed upload does not block
                // the submit. It is marked "onfaile" so `imgResult` skips it.
                tijiaoImageFinishList.add(DeviceFormImageBeans("onfaile", logicIndex, type))
                if (tijiaoImageFinishList.size >= tijiaoImageList.size) {
                    imgResult()
                }
            }
            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // The body is read once and parsed as `UpLoadImgResultBeans`; its `response` is
                // stored as the server path of the uploaded file.
                val string = response.body()!!.string()
                val beans: UpLoadImgResultBeans = JSON.parseObject(string, UpLoadImgResultBeans::class.java)
                Log.i("info", "result==onResponse=$string")
                tijiaoImageFinishList.add(DeviceFormImageBeans(beans.response, logicIndex, type))
                if (tijiaoImageFinishList.size >= tijiaoImageList.size) {
                    imgResult()
                }
            }
        }, file)
    }

    /**
     * Merges each successful upload into `tiJiaoList` and then submits.
     */
    fun imgResult() {
        for (bean in tijiaoImageFinishList) {
            // Failed uploads and parent indexes beyond `tiJiaoList` are skipped silently.
            if (bean.imgPath != "onfaile") {
                // Paths are appended in finish order with commas. For example, "" plus "u1" gives
                // "u1", then plus "u2" gives "u1,u2".
                if (tiJiaoList.size > bean.parendIndex) {
                    if (bean.type == "before") {
                        val oldImage = tiJiaoList[bean.parendIndex].planBeforePicture
                        if (oldImage == "") {
                            tiJiaoList[bean.parendIndex].planBeforePicture = bean.imgPath
                        } else {
                            tiJiaoList[bean.parendIndex].planBeforePicture = oldImage + "," + bean.imgPath
                        }
                    } else {
                        val oldImage = tiJiaoList[bean.parendIndex].planAfterPicture
                        if (oldImage == "") {
                            tiJiaoList[bean.parendIndex].planAfterPicture = bean.imgPath
                        } else {
                            tiJiaoList[bean.parendIndex].planAfterPicture = oldImage + "," + bean.imgPath
                        }
                    }
                }
            }
        }
        // Runs after the merge even if every upload failed, so the records are submitted with
        // whatever pictures they already had.
        finalLoad()
    }



    var tijiaoPowerList = ArrayList<DeviceFormTijiaoPowerBeans>()
    var tijiaoPowerDeviceList = ArrayList<DeviceFormTijiaoPowerDeviceBeans>()
    /**
     * Sends all of `tiJiaoList` in one request. It closes the screen only when the request
     * succeeds.
     */
    private fun finalLoad() {
        // The list is serialized and then parsed back into a `JSONArray`, and its text is used as
        // the request body.
        val toJSONString = JSON.toJSONString(tiJiaoList)
        val array: JSONArray = JSONArray.parseArray(toJSONString)
        Log.i("info", "array=$array")
        TecentNetworkApi.getService(HttpInterface::class.java).submitEquipmentContent(GetRequestBody.getBody(array.toString()))
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<NullBeans>() {
                override fun onSuccess(beans: NullBeans) {
                    // On failure the error is only logged and the progress dialog hidden; the
                    // screen stays open and the data is kept.
                    finish()
                    cancelProgress()
                }

                override fun onFailure(throwable: Throwable) {
                    throwable.printStackTrace()
                    cancelProgress()
                }
            }))
    }

    /**
     * Hides any progress dialog before finishing.
     */
    override fun onBackPressed() {
        cancelProgress()
        finish()
        super.onBackPressed()
    }
}
