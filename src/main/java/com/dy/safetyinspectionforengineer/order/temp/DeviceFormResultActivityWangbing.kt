/*
 * Shows an equipment inspection submit record fetched from the server and lets a station manager
 * edit it and send it back. initData loads the record into allBeans and fills two editable row
 * lists, tijiaoPowerList and tijiaoPowerDeviceList, whose adapters are already bound to them. The
 * popup editors then write straight into allBeans.response[0].submitRecord[clickIndex] or into
 * those row lists. Picked images stay as comma-joined local paths until submit: onSubmitClick
 * copies each record into tiJiaoList, queues every new image path in tijiaoImageList and calls
 * uploadVideo for each one. Upload callbacks fill tijiaoImageFinishList under a shared lock, the
 * last one triggers imgResult to merge the returned server paths, and finalLoad posts the whole
 * result as JSON. Every PopupWindow is built on its first show, reused afterwards and dismissed in
 * onDestroy.
 */
package com.dy.safetyinspectionforengineer.order.temp

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultFxListBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultTijiaoBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import com.dy.safetyinspectionforengineer.order.beans.UpLoadImgResultBeans
import com.dy.safetyinspectionforengineer.photo.GlideEngine
import com.dy.safetyinspectionforengineer.utils.MyParameters
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.camera.CustomCameraType
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.tools.SdkVersionUtils
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * All working state lives in fields of the activity: the fetched record, the row lists being
 * edited, the chosen item index and one PopupWindow per editor. Most fields are public, and the
 * adapters and companion helpers are handed this activity, so they can reach them.
 */
class DeviceFormResultActivityWangbing : BaseActivity() {
    /**
     * Reads the list item passed under the "data" extra, sets up layout managers and the two row
     * adapters, wires the add buttons and then starts the load. The adapters are attached before
     * any data arrives, so initData has to refill the same list objects rather than replace them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_form)
        setStatusBarBackground(this@DeviceFormResultActivityWangbing, R.color.lp_main_color)
        // If the extra is absent, the ?. chain yields null and toString turns it into the text
        // "null", so equipmentId and PEquipmentRecordId become "null" rather than empty.
        val intentData = intent.getSerializableExtra("data") as GetPlanEquipmentListBeans.ResponseDTO?
        equipmentId = intentData?.equipmentId.toString()
        PEquipmentRecordId = intentData?.pEquipmentRecordId.toString()
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.form_recycler).layoutManager = LinearLayoutManager(this)
        // The whole-equipment images are laid out as a four-column grid; its items are built by
        // initAllAdapter.
        findViewById<RecyclerView>(R.id.all_img_recycler).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.powerRecycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.powerDeviceRecycler).layoutManager = LinearLayoutManager(this)
        recyclerinitPower()
        recyclerinitPowerDevice()
        // Both add buttons set type "1" and position -1 before opening; popDiankongInfo and
        // popkongkaiInfo treat that pair as add mode, clearing the inputs and appending a new row
        // on save, while any other type edits the row at the stored position.
        findViewById<RelativeLayout>(R.id.addPowerBtn).setOnClickListener {
            diankongType = "1"
            diankongClickPosition = -1
            popDiankongInfo()
        }
        findViewById<RelativeLayout>(R.id.addPowerDeviceBtn).setOnClickListener {
            kongkaiType = "1"
            kongkaiClickPosition = -1
            popkongkaiInfo()
        }
        findViewById<Button>(R.id.device_start_btn).setOnClickListener { onSubmitClick(it) }
        initData()
    }

    /**
     * Holds the whole server reply; this screen reads and edits only its first response entry,
     * response[0], whose submitRecord list backs the main form.
     */
    var allBeans: GetPlanSubmitRecordBeans? = null
    /**
     * Last option picked in the state popup: 0 to 4 match pop_layout0 to pop_layout4, and -1 means
     * none picked, in which case confirmFnMenuNormal falls back to the normal state.
     */
    var stateType = -1
    /**
     * Images waiting to be uploaded for the current submit: one entry per local path, tagged with
     * the record index it belongs to and "before", "after" or "allimage". Its size is the count
     * the upload callbacks wait for.
     */
    private var tijiaoImageList = arrayListOf<DeviceFormImageBeans>()


    // Handles the submit click: checks the station and the repair records, builds the
    // submit list and the image lists, then uploads the images or finishes loading.
    private fun onSubmitClick(v: View) {
        // Only a user whose stored Station value is "StationManager" may submit; anyone else gets
        // a toast and nothing is changed.
        if (getStringMMKV("Station") != "StationManager") {
            "技工负责人进行修改".showToast()
            return
        }
        // When the reply has no response entry, or its first entry has no submit records, the
        // click does nothing and shows nothing.
        if ((allBeans?.response?.size ?: 0) > 0 && (allBeans?.response?.get(0)?.submitRecord?.size ?: 0) > 0
        ) {
            showProgress()
            // The three working lists are cleared on each attempt, so an earlier failed or aborted
            // submit leaves no stale rows. The progress dialog stays up until finalLoad, a failed
            // imgResult or the zero-price abort cancels it.
            tijiaoImageList.clear()
            tiJiaoList.clear()
            tijiaoImageFinishList.clear()
            // The whole-equipment picture string to be posted starts from the saved server value,
            // and imgResult appends newly uploaded paths to it; for example saved "s1" plus upload
            // "s2" gives "s1,s2".
            tijiaoallImageNewString = allImageString
            // withIndex gives the record position. Because tiJiaoList is appended in the same
            // loop, position i in submitRecord is also position i in tiJiaoList, which imgResult
            // relies on when it uses parendIndex to find the row to extend.
            for ((index, bean) in allBeans?.response?.get(0)?.submitRecord!!.withIndex()) {
                // Any state other than the pending-payment one "异常待支付" has its repair price set to
                // 0 on the record itself, so the value also changes in the form. For that state a
                // price of 0 aborts the whole submit with a toast, leaving tiJiaoList partly
                // filled until the next attempt clears it.
                if ("${bean.planState}" != "异常待支付") {
                    bean.repairPrice = 0//非异常待支付时不计维修金额
                } else {
                    if (bean.repairPrice == 0) {
                        cancelProgress()
                        "维修金额为零,请输入维修价格".showToast()
                        return
                    }
                }
                // String templates turn a null field into the text "null", so the submit bean may
                // carry "null" for missing ids, pictures or remarks. planBeforePicture and
                // planAfterPicture hold the already saved server paths; new uploads are appended
                // to them later in imgResult.
                tiJiaoList.add(
                    DeviceFormResultTijiaoBeans(
                        "${bean.id}",
                        PEquipmentRecordId,
                        "${bean.baseModuldContentId}",
                        "${bean.inspectContent}",
                        "${bean.planState}",
                        getStringMMKV("userid"),
                        "${bean.planBeforePicture}",
                        "${bean.planAfterPicture}",
                        "${bean.planExplain}",
                        bean.repairPrice,
                        bean.fieldProblems,
                        bean.rOpinions,
                        "${bean.order}"
                    )
                )

                // New picture strings are comma-joined local paths set by onActivityResult. A
                // value without a comma becomes one upload and "p1,p2" becomes two, both tagged
                // with this record's index and "before"; split on a comma-free string would give
                // the same single entry as the else branch.
                if (bean.planNewBeforePicture.isNotEmpty()) {
                    if (bean.planNewBeforePicture.contains(",")) {
                        for (string in bean.planNewBeforePicture.split(",")) {
                            tijiaoImageList.add(
                                DeviceFormImageBeans(
                                    string, index, "before"
                                )
                            )
                        }
                    } else {
                        tijiaoImageList.add(
                            DeviceFormImageBeans(
                                bean.planNewBeforePicture, index, "before"
                            )
                        )
                    }
                }
                // Same as the before pictures, tagged "after" so that imgResult appends the server
                // paths to planAfterPicture.
                if (bean.planNewAfterPicture.isNotEmpty()) {
                    if (bean.planNewAfterPicture.contains(",")) {
                        for (string in bean.planNewAfterPicture.split(",")) {
                            tijiaoImageList.add(
                                DeviceFormImageBeans(
                                    string, index, "after"
                                )
                            )
                        }
                    } else {
                        tijiaoImageList.add(
                            DeviceFormImageBeans(
                                bean.planNewAfterPicture , index, "after"
                            )
                        )
                    }
                }
            }

            // Rows are renumbered 1-based by their current list position before posting, so rows
            // added with an empty or "0" order and gaps left by deletions get consecutive numbers:
            // after removing the second of three rows the remaining two get "1" and "2".
            if (tijiaoPowerDeviceList.size > 0) {
                for ((index, bean) in tijiaoPowerDeviceList.withIndex()) {
                    bean.order = "${index + 1}"
                }
            }
            if (tijiaoPowerList.size > 0) {
                for ((index, bean) in tijiaoPowerList.withIndex()) {
                    bean.order = "${index + 1}"
                }
            }
            //加入整体图片
            if (allImageNewString.isNotEmpty()) {
                // Newly picked whole-equipment images carry parent index 0 and type "allimage".
                // Index 0 only has to pass the bounds check in imgResult, which holds because at
                // least one record was added above; their server paths go to
                // tijiaoallImageNewString instead of a record.
                if (allImageNewString.contains(",")) {
                    for (string in allImageNewString.split(",")) {
                        tijiaoImageList.add(
                            DeviceFormImageBeans(
                                string, 0, "allimage"
                            )
                        )
                    }
                } else {
                    tijiaoImageList.add(
                        DeviceFormImageBeans(
                            allImageNewString, 0, "allimage"
                        )
                    )
                }
            }

            // All uploads are started at once without waiting; completion is detected by counting
            // results in the callbacks, not here. With no new images the record is posted straight
            // away.
            if (tijiaoImageList.size > 0) {
                for (bean in tijiaoImageList) {
                    uploadVideo(bean.imgPath, bean.parendIndex, bean.type)
                }
            } else {
                finalLoad()
            }
        }

    }


    /**
     * Ids taken from the intent item. They are the two arguments of getPlanSubmitRecord, and
     * PEquipmentRecordId is also put on the submit rows, on power rows added by hand and on all
     * device rows.
     */
    private var equipmentId = ""
    private var PEquipmentRecordId = ""
    /**
     * Copy of the reply's modelContents, refilled by initData when that list is non-empty.
     */
    var modelContentArray = ArrayList<GetPlanSubmitRecordBeans.ResponseDTO.ModelContentsDTO>()



    /**
     * Fetches the record for equipmentId and PEquipmentRecordId and spreads it out:
     * modelContentArray, the two row lists, the whole-equipment image grid and the main record
     * list. The result arrives through the observer wrapped by applySchedulers, and the progress
     * dialog shown here is cancelled in both onSuccess and onFailure.
     */
    private fun initData() {
        showProgress()
        val acountApi = TecentNetworkApi.getService(HttpInterface::class.java)
        acountApi.getPlanSubmitRecord(equipmentId, PEquipmentRecordId)
            ?.compose(
                TecentNetworkApi.getInstance().applySchedulers(
                    object : BaseObserver<GetPlanSubmitRecordBeans>() {
                        override fun onSuccess(beans: GetPlanSubmitRecordBeans) {
                            this@DeviceFormResultActivityWangbing.cancelProgress()
                            allBeans = beans
                            // This block expects response, powers, powerInfos and submitRecord to
                            // be non-null, since their sizes are read with !!; only modelContents
                            // is checked for null first.
                            if (this@DeviceFormResultActivityWangbing.allBeans?.response?.size!! > 0) {
                                if (this@DeviceFormResultActivityWangbing.allBeans?.response?.get(0)?.modelContents != null) {
                                    if (this@DeviceFormResultActivityWangbing.allBeans?.response?.get(
                                            0
                                        )?.modelContents?.size!! > 0
                                    ) {
                                        // The cached copy is only replaced when the reply has at
                                        // least one entry, so an empty list leaves the previous
                                        // contents in place.
                                        modelContentArray.clear()
                                        modelContentArray.addAll(this@DeviceFormResultActivityWangbing.allBeans?.response?.get(
                                            0
                                        )?.modelContents!!)
                                    }
                                }
                                //动力仪表类型_测量参数
                                if (this@DeviceFormResultActivityWangbing.allBeans?.response?.get(0)?.powers?.size!! > 0) {
                                    // Server power rows are rebuilt as submit beans; toString on
                                    // each getter means a missing value is carried as the text
                                    // "null". The list is cleared and refilled, not replaced,
                                    // because the power adapter was built on this object in
                                    // onCreate.
                                    tijiaoPowerList.clear()
                                    for (dto in this@DeviceFormResultActivityWangbing.allBeans?.response?.get(
                                        0
                                    )?.powers!!) {
                                        tijiaoPowerList.add(
                                            DeviceFormTijiaoPowerBeans(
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
                                            )
                                        )
                                    }

                                }
                                //动力仪表设备信息
                                if (this@DeviceFormResultActivityWangbing.allBeans?.response?.get(0)?.powerInfos?.size!! > 0) {
                                    // Device rows take the record id from the intent, not from the
                                    // server item, so rows loaded here and rows added by hand
                                    // carry the same id.
                                    tijiaoPowerDeviceList.clear()
                                    for (dto in this@DeviceFormResultActivityWangbing.allBeans?.response?.get(
                                        0
                                    )?.powerInfos!!) {
                                        tijiaoPowerDeviceList.add(
                                            DeviceFormTijiaoPowerDeviceBeans(
                                                PEquipmentRecordId.toString(),
                                                dto.getOrder().toString(),
                                                dto.getName().toString(),
                                                dto.getModel().toString(),
                                                dto.getNumber().toString(),
                                                dto.getRecord().toString()
                                            )
                                        )
                                    }

                                }
                                //刷新列表
                                recyclerPoweradapter?.notifyDataSetChanged()
                                recyclerPowerDeviceadapter?.notifyDataSetChanged()
                                // The whole-equipment pictures are read from the first submit
                                // record only. toString turns a missing value into "null", so both
                                // "" and "null" are reduced to an empty string before being split.
                                if (this@DeviceFormResultActivityWangbing.allBeans?.response?.get(0)?.submitRecord?.size!! > 0) {
                                    allImageString =
                                        this@DeviceFormResultActivityWangbing.allBeans?.response?.get(
                                            0
                                        )?.submitRecord?.get(0)!!.getRecordEquipmentPicture().toString()
                                    if (allImageString == "" || allImageString == "null") {
                                        allImageString = ""
                                    }
                                    tijiaoallImageNewString = allImageString
                                    val all_img_recycler =
                                        findViewById<RecyclerView>(R.id.all_img_recycler)
                                    // allImageNewString is still empty when this runs after the
                                    // first load, so the grid shows only saved pictures plus the
                                    // trailing add cell.
                                    initAllAdapter(all_img_recycler, allImageString, allImageNewString, 0, "allimage")
                                    // form_recycler
                                    recycleradapter = DeviceFormResultActivityWangbingRecordAdapter(
                                        this@DeviceFormResultActivityWangbing,
                                        this@DeviceFormResultActivityWangbing.allBeans?.response?.get(
                                            0
                                        )?.submitRecord!!
                                    )
                                    // The adapter gets the submitRecord list itself, so edits that
                                    // popups write into allBeans become visible after
                                    // recycleradapter.notifyDataSetChanged without building a new
                                    // adapter.
                                    findViewById<RecyclerView>(R.id.form_recycler).adapter = recycleradapter
                                }


                            }
                        }

                        // On failure the screen stays without data and only a toast is shown;
                        // nothing here retries the load.
                        override fun onFailure(e: Throwable) {
                            this@DeviceFormResultActivityWangbing.cancelProgress()
                            e.printStackTrace()
                            showToast("加载失败")
                        }
                    })
            )
    }

    /**
     * Builds the display list for the whole-equipment grid from two comma-joined strings: saved
     * paths tagged "old", newly picked local paths tagged "new", and a last empty entry tagged
     * "add" for the add cell. For example "s1,s2" and "p1" give s1 old, s2 old, p1 new, then the
     * add entry. A new adapter is created on each call, so calling it again after a pick replaces
     * the grid's adapter.
     */
    private fun initAllAdapter(
        allImgRecycler: RecyclerView,
        allImageString: String,
        allImageNewString: String,
        position: Int,
        all: String
    ) {
        //已提交列表中
        var allImageOld = ArrayList<DeviceFormResultImageBeans>()
        // Splitting is only done for a non-empty string, since splitting "" would yield one empty
        // path; for a single path the contains check and the else branch give the same result.
        if (allImageString.length > 0) {
            if (allImageString.contains(",")) {
                val split = allImageString.split(",")
                for (s in split) {
                    allImageOld.add(DeviceFormResultImageBeans(s, position, all, "old"))
                }
            } else {
                allImageOld.add(DeviceFormResultImageBeans(allImageString, position, all, "old"))
            }

        }
        //操作过程中
        if (allImageNewString.length > 0) {
            if (allImageNewString.contains(",")) {
                val split = allImageNewString.split(",")
                for (s in split) {
                    allImageOld.add(DeviceFormResultImageBeans(s, position, all, "new"))
                }
            } else {
                allImageOld.add(DeviceFormResultImageBeans(allImageNewString, position, all, "new"))
            }

        }
        allImageOld.add(DeviceFormResultImageBeans("", position, all, "add"))
        allImgRecycler.adapter =
            DeviceFormResultActivityWangbingAllAdapter(this@DeviceFormResultActivityWangbing, allImageOld,allImageNewString,allImageString)
    }

    //设备台账图片的列表
    fun initStratAdapter(
        equipment_img_recycler: RecyclerView,
        all_img_string: String,
        all_img_newString: String,
        position: Int,
        all: String
    ) {
        //已提交列表中
        var allImageOld = ArrayList<DeviceFormResultImageBeans>()
        // Same list building as initAllAdapter, but the target recycler and strings come from the
        // caller and the list goes to DeviceFormResultActivityWangbingStratAdapter; position and
        // the type string are copied into every entry.
        if (all_img_string.length > 0) {
            if (all_img_string.contains(",")) {
                val split = all_img_string.split(",")
                for (s in split) {
                    allImageOld.add(DeviceFormResultImageBeans(s, position, all, "old"))
                }
            } else {
                allImageOld.add(DeviceFormResultImageBeans(all_img_string, position, all, "old"))
            }

        }
        //操作过程中
        if (all_img_newString.length > 0) {
            if (all_img_newString.contains(",")) {
                val split = all_img_newString.split(",")
                for (s in split) {
                    allImageOld.add(DeviceFormResultImageBeans(s, position, all, "new"))
                }
            } else {
                allImageOld.add(DeviceFormResultImageBeans(all_img_newString, position, all, "new"))
            }

        }


        allImageOld.add(DeviceFormResultImageBeans("", position, all, "add"))
        equipment_img_recycler.adapter =
            DeviceFormResultActivityWangbingStratAdapter(this@DeviceFormResultActivityWangbing, allImageOld,all_img_newString,all_img_string)
    }

    /**
     * Shows the full-screen preview overlay: Glide loads the local file into blank_image, and
     * blank_text shows the path followed by File.length, which is 0 when the file does not exist.
     */
    private fun imgLayoutShow(path: String) {
        val findViewById = findViewById<RelativeLayout>(R.id.blank_layout)
        findViewById.visibility = View.VISIBLE
        //显示大图
        val file = File(path)
        Glide.with(this).load(file).into(findViewById<ImageView>(R.id.blank_image))
        //显示路径
        findViewById<TextView>(R.id.blank_text).setText(path + "  --  " + file.length())
    }

    /**
     * State picker window; its option rows and indicator views are kept in fields so the option
     * handlers and each later show can move the selected indicator.
     */
    private var popFnWindow: PopupWindow? = null
    var popLayout0: RelativeLayout? = null
    var popLayout1: RelativeLayout? = null
    var popLayout2: RelativeLayout? = null
    var popLayout3: RelativeLayout? = null
    var popLayout4: RelativeLayout? = null
    var popLayout1View0: View? = null
    var popLayout1View1: View? = null
    var popLayout1View2: View? = null
    var popLayout1View3: View? = null
    var popLayout1View4: View? = null

    var close_layout: View? = null
    var white_layout: RelativeLayout? = null
    var state_ok: TextView? = null

    /**
     * Opens the state picker for submitRecord[clickIndex]. The window and its handlers are built
     * once; later calls still inflate a layout but use it only when the window is null. Each
     * option handler writes planState and planNewStateCopy to the record at once and moves the
     * selected indicator, so the choice is already stored before state_ok is pressed.
     */
    fun popFnMenu() {
        //为弹出窗口实现布局
        val view = layoutInflater.inflate(R.layout.device_form_pop_layout, null, false)
        if (popFnWindow == null) {

            close_layout = view.findViewById(R.id.close_layout)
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

            // Option 0 stores "无" in both state fields; options 1 to 3 store a short state in
            // planState and a longer text in planNewStateCopy.
            popLayout0?.setOnClickListener {
                stateType = 0
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "无"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy = "无"

                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout1?.setOnClickListener {
                stateType = 1

                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "正常"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy =
                    "设备巡检正常"

                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout2?.setOnClickListener {
                stateType = 2

                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "异常已修复"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy =
                    "设备巡检异常已修复"

                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout3?.setOnClickListener {
                stateType = 3

                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "异常稍后修复"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy =
                    "设备巡检异常稍后修复"
                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            // Option 4 is the pending-payment state, the one state for which onSubmitClick
            // requires a non-zero repair price.
            popLayout4?.setOnClickListener { setFnMenuAbnormalPending(this, it) }
            // The empty listener consumes taps on the content area so they do not fall through and
            // close the window, the same pattern the other popups use.
            white_layout?.setOnClickListener { }
            state_ok?.setOnClickListener { confirmFnMenuNormal(this, it) }
            close_layout?.setOnClickListener { popFnWindow?.dismiss() }
            popFnWindow = PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            //设置窗口背景
            popFnWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))

            //设置点击外部窗口隐藏
            popFnWindow!!.isOutsideTouchable = true
            //设置弹出窗获取焦点
            popFnWindow!!.isFocusable = true
            // mLayoutInScreen is a private field of PopupWindow, so it is set by reflection; if
            // the lookup or the write throws, the stack trace is printed and the window is shown
            // without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // 通过反射让弹窗布局延伸到整个屏幕
                    val popFiled = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    popFiled.isAccessible = true
                    popFiled.set(popFnWindow!!, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Each show resets the indicators to option 1 whatever the record's current state is,
        // while stateType keeps its previous value.
        popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
        popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popFnWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
    }




    /**
     * Adapter of the main record list, created in initData. Popups call notifyDataSetChanged on it
     * after changing a record; until the load succeeds it is null and those ?. calls do nothing.
     */
    var recycleradapter: QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>? = null
    /**
     * Index in submitRecord that the record popups and the picker result read and write. It has to
     * point at the item being edited before popFnMenu, popItemInfo, popRamkesInfo, popFaxianInfo,
     * popChuliInfo or a picker result uses it; an out-of-range value throws from submitRecord.get.
     */
    var clickIndex = 0

    private var popInfoWindow: PopupWindow? = null

    private var popRemarksWindow: PopupWindow? = null

    /**
     * Input fields of the price and remarks popups; each stays null until its window is built.
     */
    var priceEdit: EditText? = null
    var remarksEdit: EditText? = null

    /**
     * Stores the pending-payment state for the current record and selects the fifth indicator.
     */
    private fun setFnMenuAbnormalPending(
        activity: DeviceFormResultActivityWangbing,
        v: View
    ) {
        // 异常待支付
        stateType = 4

        allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "异常待支付"
        allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy =
            "维保服务范围外设备异常待修复"
        popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
    }

    /**
     * Finishes the state picker: if stateType is still -1 the record is set to the normal state,
     * then the list is refreshed and the window closed. The progress dialog is shown and cancelled
     * 200 ms later by a Handler on the current thread's looper.
     */
    private fun confirmFnMenuNormal(activity: DeviceFormResultActivityWangbing, v: View) {
        // 正常
        if (stateType == -1) {
            allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "正常"
            allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy =
                "设备巡检正常"
        }

        showProgress()
        Handler().postDelayed({
            cancelProgress()
        }, 200)

        recycleradapter?.notifyDataSetChanged()

        closeFnMenu()
    }

    private fun closeFnMenuOnClick(activity: DeviceFormResultActivityWangbing, v: View) {
        closeFnMenu()
    }

    /**
     * Dismisses the state picker if it exists and is showing; the window object is kept for reuse.
     */
    fun closeFnMenu() {
        if (popFnWindow != null) {
            if (popFnWindow!!.isShowing)
                popFnWindow!!.dismiss()
        }
    }

    /**
     * Edits the repair price of submitRecord[clickIndex]. The window is built on the first call
     * from the shared item layout with only the price block visible. Saving accepts only whole
     * numbers above 0: "" and text rejected by toIntOrNull both count as 0, so "150" is stored as
     * 150 while "12.5" or "-3" gets a toast and the window stays open.
     */
    fun popItemInfo(type: Int, position: Int) {
        if (popInfoWindow == null) {
            val popUpView: View =
                layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)

            val closeLayout = popUpView.findViewById<View>(R.id.close_layout)
            val whiteLayout =
                popUpView.findViewById<View>(R.id.white_layout) as RelativeLayout
            val remarksLL = popUpView.findViewById<View>(R.id.remarks) as RelativeLayout
            val priceLL = popUpView.findViewById<View>(R.id.price) as RelativeLayout
            val btnAll = popUpView.findViewById<View>(R.id.device_start_btn) as Button
            //-----------------price-----------------------------------------------
            priceEdit = popUpView.findViewById<View>(R.id.edit) as EditText?

            priceLL.visibility = View.VISIBLE
            remarksLL.visibility = View.GONE

            btnAll.setOnClickListener { v ->
                val etPriceText = priceEdit?.text.toString()
                val etPriceInt = if (etPriceText == "") 0 else etPriceText.toIntOrNull() ?: 0
                if (etPriceInt > 0) {
                    allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.repairPrice =
                        etPriceInt
                    recycleradapter?.notifyDataSetChanged()

                    priceEdit?.setText("")
                    closeItemInfo()
                } else {
                    "请输入正确金额".showToast()

                }
            }
            whiteLayout.setOnClickListener { }
            closeLayout.setOnClickListener { v ->
                priceEdit?.setText("")
                closeItemInfo()
            }
            popInfoWindow =
                PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popInfoWindow!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor("#05000000")
                )
            )
            popInfoWindow!!.isOutsideTouchable = true

            popInfoWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                val mLayoutInScreen: Field
                try {
                    mLayoutInScreen =
                        PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popInfoWindow!!] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // When the layout has no edit field the window is dropped instead of shown, so the next
        // call builds it again. Otherwise the field is prefilled with the current price, with 0 or
        // null shown as empty.
        if (null != priceEdit) {
            val price: Int? =
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.repairPrice
            if (null == price || price == 0) {
                priceEdit?.setText("")
            } else {
                priceEdit?.setText(price.toString())
            }
            popInfoWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
        } else {
            popInfoWindow = null
        }
    }

    fun closeItemInfo() {
        if (popInfoWindow != null) {
            if (popInfoWindow!!.isShowing)
                popInfoWindow!!.dismiss()
        }
    }

    /**
     * Edits planExplain of submitRecord[clickIndex] with the same layout as the price popup but
     * only the remarks block shown. Any non-empty text is saved, including whitespace only; an
     * empty field shows a toast and keeps the window open.
     */
    fun popRamkesInfo(type: Int, position: Int) {
        if (popRemarksWindow == null) {
            val popUpView: View =
                layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)

            val closeLayout =
                popUpView.findViewById<View>(R.id.close_layout)
            val whiteLayout =
                popUpView.findViewById<View>(R.id.white_layout) as RelativeLayout

            val remarksLL = popUpView.findViewById<View>(R.id.remarks) as RelativeLayout
            val priceLL = popUpView.findViewById<View>(R.id.price) as RelativeLayout
            val btnAll = popUpView.findViewById<View>(R.id.device_start_btn) as Button
            //-----------------remarks-----------------------------------------------
            remarksEdit = popUpView.findViewById<View>(R.id.remarks_edit) as EditText?
            priceLL.visibility = View.GONE
            remarksLL.visibility = View.VISIBLE
            btnAll.setOnClickListener { v ->
                val remarksString = remarksEdit?.text.toString()
                if (remarksString != "") {
                    allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planExplain =
                        remarksString
                    recycleradapter?.notifyDataSetChanged()

                    remarksEdit?.setText("")
                    closeRemarksInfo()
                } else {
                    "备注为空".showToast()
                }
            }
            whiteLayout.setOnClickListener { }
            closeLayout.setOnClickListener { v ->
                remarksEdit?.setText("")
                closeRemarksInfo()
            }
            popRemarksWindow =
                PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popRemarksWindow!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor("#05000000")
                )
            )
            popRemarksWindow!!.isOutsideTouchable = true
            popRemarksWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                val mLayoutInScreen: Field
                try {
                    mLayoutInScreen =
                        PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popRemarksWindow!!] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Prefills the current remarks; a null planExplain is appended as "" so the field is
        // cleared instead of showing "null".
        if (null != remarksEdit) {
            val remarks = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planExplain

            val stringBuffer = StringBuffer()
            stringBuffer.append(remarks ?: "")
            remarksEdit?.setText(stringBuffer.toString())

            popRemarksWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
        } else {
            popRemarksWindow = null
        }
    }


    /**
     * Saved whole-equipment picture paths from the server, comma-joined; set in initData.
     */
    private var allImageString = "";
    /**
     * Whole-equipment pictures picked in this session, as comma-joined local paths; extended by
     * onActivityResult and uploaded on submit.
     */
    private var allImageNewString = "";
    /**
     * Value posted as RecordEquipmentPicture: reset to allImageString at submit and extended by
     * imgResult with the uploaded server paths.
     */
    private var tijiaoallImageNewString = "";
    /**
     * Target of the next picker result: "before" or "after" of submitRecord[clickIndex], or
     * "allimage" for the whole-equipment grid; with any other value the picks are not stored
     * anywhere.
     */
    var clickIndexImageType: String = "";
    private val mWindowAnimationStyle: PictureWindowAnimationStyle =
        PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()

    /**
     * Opens the PictureSelector gallery for images with up to 9 picks and a camera button.
     * Compression is on, so onActivityResult reads each result's compressPath; the result comes
     * back under PictureConfig.CHOOSE_REQUEST.
     */
    fun openAlbum() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
            .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
            .isWeChatStyle(true)// 是否开启微信图片选择风格
            .isUseCustomCamera(false)// 是否使用自定义相机
            .setLanguage(-1)// 设置语言
            .isPageStrategy(true)// 是否开启分页策略
            .setRecyclerAnimationMode(-1)// 列表动画效果
            .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
            .isMaxSelectEnabledMask(true)// 选择数到了时，是否开启蒙层
            .setCustomCameraFeatures(CustomCameraType.BUTTON_STATE_BOTH)
            .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.app_color_blue))
            .maxSelectNum(9)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .maxVideoSelectNum(1)// 视频最大选择数量
            .imageSpanCount(4)// 每行显示个数
            .isReturnEmpty(false)// 没有选择图片或者关闭页面时是否回调，防止出现异常
            .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && .isEnableCrop(false);有效
            .setRequestedOrientation(-1)// 设置屏幕旋转方向
            .isOriginalImageControl(false)// 是否显示原图控制按钮
            .isDisplayOriginalSize(true)//  是否显示原图大小
            .isEditorImage(true)
            .selectionMode(2)// 多选 or 单选
            .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
            .isPreviewImage(true)// 是否可预览图片
            .isPreviewVideo(true)// 是否可预览视频
            .isEnablePreviewAudio(true) // 是否可播放音频
            .isCamera(true)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .setCameraImageFormat(".jpeg")// 拍照保存图片格式后缀,默认jpeg
            .setCameraVideoFormat(".mp4")// 拍照录视频视频格式后缀,默认mp4
            .setCameraAudioFormat(".amr")// 录音音频格式后缀,默认amr
            .isEnableCrop(false)// 是否裁剪
            .isCompress(true)// 是否压缩
            .compressFocusAlpha(false)// 是否开启压缩后是否保留图片的透明通道,默认false
            .compressQuality(40)// 压缩图片保存质量 1-100
            .synOrAsy(true)//同步true或异步false 压缩 默认同步
            .isGif(false)// 是否显示gif图片
            .isOpenClickSound(false)// 拍照或录video是否开启声音
            .cutOutQuality(90)// 裁剪输出质量 默认100
            .minimumCompressSize(100)// 小于多少kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Handles two results: the picker, whose picks are appended to the current target, and request
     * 275, whose single path replaces a target's new pictures.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                var imageOne = "";
                // The target's current new-picture string is the starting point, so picks add to
                // earlier ones: "p1" plus two picks c1 and c2 gives "p1,c1,c2".
                if(clickIndexImageType=="before"){
                    imageOne = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewBeforePicture.toString()
                }else if(clickIndexImageType=="after"){
                    imageOne = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewAfterPicture.toString()
                }else if(clickIndexImageType=="allimage"){
                    imageOne = allImageNewString
                }
                for (i in selectList.indices) {
                    if(imageOne==""){
                        imageOne =selectList[i].compressPath
                    }else{
                        imageOne += ","+selectList[i].compressPath
                    }
                }
                // Record fields are written back and the list refreshed; whole-equipment picks
                // instead rebuild the grid adapter through initAllAdapter.
                if(clickIndexImageType=="before"){
                    allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)
                        ?.planNewBeforePicture = imageOne
                    recycleradapter?.notifyDataSetChanged()
                }else if(clickIndexImageType=="after"){
                    allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)
                        ?.planNewAfterPicture = imageOne
                    recycleradapter?.notifyDataSetChanged()
                }else if(clickIndexImageType=="allimage"){
                    allImageNewString = imageOne
                    var allImageRecycle = findViewById<RecyclerView>(R.id.all_img_recycler)
                    initAllAdapter(allImageRecycle, allImageString, allImageNewString, 0, "allimage")
                }
            }
            // Result from another screen carrying extras; bendipath becomes the new picture value
            // of the target, replacing earlier picks rather than appending. The local
            // clickIndexImageType shadows the field, so the field is left as it was, and the
            // record index comes from the extras instead of clickIndex.
            275->{
                var bendipath = data?.getStringExtra("bendipath");
                var wangluopath = data?.getStringExtra("wangluopath");
                var clickIndexTemp = data?.getStringExtra("clickIndex")?.toInt();
                var clickIndexImageType = data?.getStringExtra("clickIndexImageType");
                try {
                    // The record index must be below the submitRecord size and the type must be
                    // present, otherwise nothing is written; exceptions raised inside, such as
                    // from a null index, are printed and ignored.
                    if(allBeans?.response?.get(0)?.submitRecord?.size!!>clickIndexTemp!!&&clickIndexImageType!=null){

                        when(clickIndexImageType){
                            "before"->{
                                allBeans?.response?.get(0)?.submitRecord?.get(clickIndexTemp)
                                    ?.planNewBeforePicture = bendipath
                                recycleradapter?.notifyDataSetChanged()
                            }
                            "after"->{
                                allBeans?.response?.get(0)?.submitRecord?.get(clickIndexTemp)
                                    ?.planNewAfterPicture = bendipath
                                recycleradapter?.notifyDataSetChanged()
                            }
                            "allimage"->{
                                allImageNewString = bendipath.toString()
                                var allImageRecycle = findViewById<RecyclerView>(R.id.all_img_recycler)
                                initAllAdapter(allImageRecycle, allImageString, allImageNewString, 0, "allimage")
                            }
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
        }

    }

    fun closeRemarksInfo() {
        if (popRemarksWindow != null) {
            if (popRemarksWindow?.isShowing ?: false) {
                popRemarksWindow?.dismiss()
            }
        }
    }

    private fun onPopRemarksClick(parent: DeviceFormResultActivityWangbing, view: View) {
        parent.remarksEdit?.setText("")
        parent.closeRemarksInfo()
    }

    /**
     * Submit rows built by onSubmitClick, one per submit record in the same order; imgResult
     * extends their picture fields and finalLoad posts them as planSubmitRecords.
     */
    private var tiJiaoList: ArrayList<DeviceFormResultTijiaoBeans> =
        arrayListOf<DeviceFormResultTijiaoBeans>()
    /**
     * Upload results collected by the callbacks: the returned server path, or the marker "onfaile"
     * when the request or parsing failed, each keeping the parent index and type of its image.
     */
    private var tijiaoImageFinishList = arrayListOf<DeviceFormImageBeans>()
    /**
     * Monitor object for the upload callbacks: they all lock on this same instance, so appending a
     * result and comparing the count with tijiaoImageList happen one callback at a time, and
     * imgResult is entered when the last result is in.
     */
    var lock = ""
    /**
     * Uploads one local file to ServerUrl + "api/Mechanic/PostFile" through HttpUtil.postFile2; i
     * and type only travel along so the result can be matched to its record. OkHttp callbacks run
     * off the main thread.
     */
    private fun uploadVideo(path: String, i: Int, type: String) {
        var file = File(path);

        HttpUtil.postFile2(
            MyParameters.ServerUrl + "api/Mechanic/PostFile",
            { currentBytes, contentLength, done ->
                Log.i(
                    "info",
                    "currentBytes==${currentBytes}==contentLength==${contentLength}==done==${done}"
                );

                // Percentage for the log only; for example 512 of 2048 bytes gives 25.
                val progress = currentBytes * 100 / contentLength;
                Log.i("info", "progress===${progress.toInt()}")
            },
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {

                    // A failed request still adds an entry, marked "onfaile", so the count reaches
                    // the number of queued images and imgResult is reached even when uploads fail.
                    synchronized(lock) {
                        tijiaoImageFinishList.add(DeviceFormImageBeans("onfaile", i, type));
                        if (tijiaoImageFinishList.size >= tijiaoImageList.size) {
                            imgResult()
                        }

                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    synchronized(lock) {
                        try {
                            // The body is parsed with fastjson into UpLoadImgResultBeans and its
                            // response field is taken as the server path; a missing field becomes
                            // the text "null", which imgResult treats as a failure. A missing body
                            // or unparsable JSON lands in the catch and is recorded as "onfaile".
                            val result = response.body()!!.string();
                            val bean = JSON.parseObject<UpLoadImgResultBeans>(
                                result,
                                UpLoadImgResultBeans::class.java
                            );
                            Log.i("info", "result==onResponse=${result}")
                            tijiaoImageFinishList.add(
                                DeviceFormImageBeans(
                                    bean.response.toString(),
                                    i,
                                    type
                                )
                            );
                            if (tijiaoImageFinishList.size >= tijiaoImageList.size) {
                                imgResult()
                            }
                        } catch (e: Exception) {
                            tijiaoImageFinishList.add(DeviceFormImageBeans("onfaile", i, type));
                            if (tijiaoImageFinishList.size >= tijiaoImageList.size) {
                                imgResult()
                            }
                        }
                    }
                }
            },
            file
        );
    }


    /**
     * Called by the last upload callback. One failed or "null" result aborts the submit: the
     * progress dialog is cancelled, a toast is posted to the UI thread and nothing is sent, so
     * submitting again uploads all images again. Otherwise each server path is appended,
     * comma-joined, to its row's picture field or to tijiaoallImageNewString, and finalLoad posts
     * the result.
     */
    fun imgResult() {
        if (tijiaoImageFinishList.any { it.imgPath == "onfaile" || it.imgPath == "null" }) {
            cancelProgress()
            runOnUiThread { showToast("图片上传失败") }
            return
        }
        // Paths are merged in the order the uploads finished, not the order they were picked: a
        // row with saved "s1" whose uploads finish as "u2" then "u1" ends with "s1,u2,u1".
        for (i in tijiaoImageFinishList.indices) {
            if (tijiaoImageFinishList[i].imgPath.toString() != "onfaile") {
                // The parent index must fall inside tiJiaoList; an entry outside it is skipped.
                if (tiJiaoList.size > tijiaoImageFinishList[i].parendIndex) {

                    if(tijiaoImageFinishList[i].type=="before"){
                        var planBeforePicture =tiJiaoList[tijiaoImageFinishList[i].parendIndex].planBeforePicture;
                        if(planBeforePicture==""){
                            planBeforePicture = "${tijiaoImageFinishList[i].imgPath}";
                        }else{
                            planBeforePicture = "${planBeforePicture},${tijiaoImageFinishList[i].imgPath}";
                        }
                        tiJiaoList[tijiaoImageFinishList[i].parendIndex].planBeforePicture =planBeforePicture;
                    }else if(tijiaoImageFinishList[i].type=="after"){
                        var planAfterPicture =tiJiaoList[tijiaoImageFinishList[i].parendIndex].planAfterPicture;
                        if(planAfterPicture==""){
                            planAfterPicture = "${tijiaoImageFinishList[i].imgPath}";
                        }else{
                            planAfterPicture = "${planAfterPicture},${tijiaoImageFinishList[i].imgPath}";
                        }
                        tiJiaoList[tijiaoImageFinishList[i].parendIndex].planAfterPicture =planAfterPicture;
                    }else if(tijiaoImageFinishList[i].type=="allimage"){
                        if(tijiaoallImageNewString==""){
                            tijiaoallImageNewString = tijiaoImageFinishList[i].imgPath.toString()
                        }else{
                            tijiaoallImageNewString += ","+tijiaoImageFinishList[i].imgPath.toString()
                        }
                    }

                }
            }
        }
        finalLoad()
    }

    /**
     * Windows and fields for the single-field problem and handling editors; popYichangWindow is
     * the window popChuliInfo builds.
     */
    private var popFaxianWindow: PopupWindow? = null
    var faxianEdit : EditText? = null
    var chuliEdit : EditText? = null


    private var popYichangWindow: PopupWindow? = null

    //提交全部记录
    private fun finalLoad() {
        // Each list is turned into a fastjson JSONArray by serialising it and parsing it back,
        // then put into an org.json object under the four keys the update call sends; the power
        // rows already carry the 1-based order set in onSubmitClick.
        val array = JSONArray.parseArray(JSON.toJSONString(tiJiaoList))
        val powerarray = JSONArray.parseArray(JSON.toJSONString(tijiaoPowerList))
        val powerdevicearray = JSONArray.parseArray(JSON.toJSONString(tijiaoPowerDeviceList))
        val jsonObject = JSONObject()
        jsonObject.put("planSubmitRecords", array)
        jsonObject.put("RecordEquipmentPicture", tijiaoallImageNewString)
        jsonObject.put("PEquipmentPowerRecords", powerarray)
        jsonObject.put("PEquipmentPowerInfoRecord", powerdevicearray)
        Log.i("info", "array=$array")
        Log.i("info", "powerarray=$powerarray")
        Log.i("info", "powerdevicearray=$powerdevicearray")
        // The progress dialog is cancelled before the request is sent, and cancelled again in both
        // callbacks.
        cancelProgress()
        val service = TecentNetworkApi.getService(HttpInterface::class.java)
        val body = GetRequestBody.getBody(jsonObject.toString())
        service.updateSubmitContent(body)
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<NullBeans>() {
                override fun onSuccess(beans: NullBeans) {
                    // Here only a status of 200 finishes the activity; any other status shows the
                    // server message and keeps all edits, and a new submit rebuilds the rows from
                    // the form.
                    if (beans.status == 200) {
                        showToast(beans.msg)
                        finish()
                    } else {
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

    //弹出编辑发现的问题
    fun popFaxianInfo(){
        // Edits fieldProblems of submitRecord[clickIndex] with the shared item layout, showing the
        // remarks block with its label replaced; empty text gets a toast and is not saved.
        if(popFaxianWindow==null){
            val view = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val close = view.findViewById<View>(R.id.close_layout)
            val windows = view.findViewById<RelativeLayout>(R.id.white_layout)
            val remarks1 = view.findViewById<RelativeLayout>(R.id.remarks)
            val price1 = view.findViewById<RelativeLayout>(R.id.price)
            val okbtn = view.findViewById<Button>(R.id.device_start_btn)
            val itemRemarksTextBj = view.findViewById<TextView>(R.id.item_remarks_text_bj)
            faxianEdit = view.findViewById<EditText>(R.id.remarks_edit)

            price1.visibility = View.GONE
            remarks1.visibility = View.VISIBLE
            itemRemarksTextBj.text = "发现的问题"
            okbtn.setOnClickListener(View.OnClickListener {
                var text = faxianEdit?.text.toString()
                if (text!=""){
                    allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.fieldProblems = text
                    recycleradapter?.notifyDataSetChanged()

                    faxianEdit?.setText("")
                    closeFaxianInfo()
                }else{
                    "内容不能为空".showToast()
                }
            })
            //拦截内容区域的点击
            windows.setOnClickListener{
            }

            close.setOnClickListener(View.OnClickListener {
                faxianEdit?.setText("")
                closeFaxianInfo()
            })

            popFaxianWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            popFaxianWindow?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFaxianWindow?.isOutsideTouchable = true
            popFaxianWindow?.isFocusable = true
            //通过反射开启mLayoutInScreen，使弹窗可覆盖全屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popFaxianWindow, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // Prefills the current text; when the layout had no edit field the window is dropped so
        // the next call builds it again.
        if (faxianEdit!=null) {
            if (allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.fieldProblems==""){
                faxianEdit?.setText("")
            }else {
                faxianEdit?.setText("${allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.fieldProblems}")
            }
            popFaxianWindow!!.showAtLocation(this.window.decorView, Gravity.BOTTOM, 0, 500)
        }else{
            popFaxianWindow = null
        }
    }
    //关闭编辑发现的问题
    fun closeFaxianInfo(){
        if (popFaxianWindow!=null){
            if (popFaxianWindow!!.isShowing){
                popFaxianWindow!!.dismiss()
            }
        }
    }

    //弹出编辑处理的办法
    fun popChuliInfo(){
        // Same editor for rOpinions of submitRecord[clickIndex]; its window is kept in
        // popYichangWindow.
        if(popYichangWindow==null){
            val view = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val close = view.findViewById<View>(R.id.close_layout)
            val windows = view.findViewById<RelativeLayout>(R.id.white_layout)
            val remarks1 = view.findViewById<RelativeLayout>(R.id.remarks)
            val price1 = view.findViewById<RelativeLayout>(R.id.price)
            val okbtn = view.findViewById<Button>(R.id.device_start_btn)
            val itemRemarksTextBj = view.findViewById<TextView>(R.id.item_remarks_text_bj)
            chuliEdit = view.findViewById<EditText>(R.id.remarks_edit)

            price1.visibility = View.GONE
            remarks1.visibility = View.VISIBLE
            itemRemarksTextBj.text = "处理的办法"
            okbtn.setOnClickListener(View.OnClickListener {
                var text = chuliEdit?.text.toString()
                if (text!=""){
                    allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.rOpinions = text
                    recycleradapter?.notifyDataSetChanged()

                    chuliEdit?.setText("")
                    closeChuliInfo()
                }else{
                    "内容不能为空".showToast()
                }
            })

            //拦截内容区域的点击
            windows.setOnClickListener{
            }
            close.setOnClickListener(View.OnClickListener {
                chuliEdit?.setText("")
                closeChuliInfo()
            })

            popYichangWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            popYichangWindow?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popYichangWindow?.isOutsideTouchable = true
            popYichangWindow?.isFocusable = true
            //通过反射开启mLayoutInScreen，使弹窗可覆盖全屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popYichangWindow, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        if (chuliEdit!=null) {
            if (allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.rOpinions==""){
                chuliEdit?.setText("")
            }else {
                chuliEdit?.setText("${allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.rOpinions}")
            }
            popYichangWindow!!.showAtLocation(this.window.decorView, Gravity.BOTTOM, 0, 500)
        }else{
            popYichangWindow = null
        }
    }
    //关闭编辑处理的办法
    fun closeChuliInfo(){
        if (popYichangWindow!=null){
            if (popYichangWindow!!.isShowing){
                popYichangWindow!!.dismiss()
            }
        }
    }



    /**
     * Binds the power adapter to tijiaoPowerList once; later changes go through the same list
     * object and notifyDataSetChanged.
     */
    private fun recyclerinitPower(){
        recyclerPoweradapter = DeviceFormResultActivityWangbingPowerAdapter(this, tijiaoPowerList)
        findViewById<RecyclerView>(R.id.powerRecycler).adapter = recyclerPoweradapter
    }
    private fun recyclerinitPowerDevice(){
        recyclerPowerDeviceadapter = DeviceFormResultActivityWangbingPowerDeviceAdapter(this, tijiaoPowerDeviceList)
        findViewById<RecyclerView>(R.id.powerDeviceRecycler).adapter = recyclerPowerDeviceadapter

    }




    /**
     * Power reading rows posted as PEquipmentPowerRecords, filled from the server in initData and
     * changed through popDiankongInfo.
     */
    var tijiaoPowerList =ArrayList<DeviceFormTijiaoPowerBeans>()
    /**
     * 电控信息窗口
     */
    private var popDiankongWindow: PopupWindow? = null
    /**
     * 电控信息
     */
    private var AbEdit: EditText? = null
    private var AcEdit: EditText? = null
    private var BcEdit: EditText? = null
    private var AnEdit: EditText? = null
    private var BnEdit: EditText? = null
    private var CnEdit: EditText? = null
    private var AEdit: EditText? = null
    private var BEdit: EditText? = null
    private var CEdit: EditText? = null
    private var wenduEdit: EditText? = null
    /**
     * 电控信息列表
     */
    var recyclerPoweradapter
            : QuickAdapter<DeviceFormTijiaoPowerBeans>? =null

    /**
     * 电控信息  1:添加，否则：更新
     */
    var diankongType="1"
    /**
     * Row of tijiaoPowerList being edited when diankongType is not "1"; -1 in add mode.
     */
    var diankongClickPosition=-1

    //电控信息
    @SuppressLint("ClickableViewAccessibility")
    fun  popDiankongInfo(){
        //第一次初始化数据
        if(popDiankongWindow==null) {
            // Builds the ten-field power row editor on first use. Save appends a row in add mode
            // or overwrites the row at diankongClickPosition otherwise; delete removes that row,
            // or only closes in add mode. Every path that closes the window clears the ten fields
            // first, so the next show starts empty.
            @SuppressLint("InflateParams") val layout = layoutInflater.inflate(R.layout.device_form_pop_diankong_info_layout, null, false)
            //关闭
            val btnClose = layout.findViewById<View>(R.id.close_layout)
            //点击弹框内部 防止其消失
            val popItemClick = layout.findViewById<RelativeLayout>(R.id.white_layout)
            //保存
            val btnSaveItem = layout.findViewById<Button>(R.id.device_start_btn) //添加
            val btnDeleteItem= layout.findViewById<Button>(R.id.device_delect_btn) //删除
            //电控信息
            AbEdit = layout.findViewById(R.id.editAb)
            AcEdit = layout.findViewById(R.id.editAc)
            BcEdit = layout.findViewById(R.id.editBc)
            AnEdit = layout.findViewById(R.id.editAn)
            BnEdit = layout.findViewById(R.id.editBn)
            CnEdit = layout.findViewById(R.id.editCn)
            AEdit = layout.findViewById(R.id.editA)
            BEdit = layout.findViewById(R.id.editB)
            CEdit = layout.findViewById(R.id.editC)
            wenduEdit = layout.findViewById(R.id.editWendu)


            //电控信息
            //保存item
            btnSaveItem.setOnClickListener {

                // The texts are read into edit1 to edit10 in the order of the fields above, which
                // is also the order of the constructor arguments and of the row setters below.
                val edit1 =AbEdit?.text.toString()
                val edit2 =AcEdit?.text.toString()
                val edit3 =BcEdit?.text.toString()
                val edit4 =AnEdit?.text.toString()
                val edit5 =BnEdit?.text.toString()
                val edit6 =CnEdit?.text.toString()
                val edit7 =AEdit?.text.toString()
                val edit8 =BEdit?.text.toString()
                val edit9 =CEdit?.text.toString()
                val edit10 = wenduEdit?.text.toString()
                if(diankongType=="1"){
                    // In add mode a row needs at least one non-empty field; a new row gets
                    // PEquipmentRecordId and an empty order, which onSubmitClick renumbers.
                    if(edit1 == "" && edit2 == ""&& edit3 == ""&& edit4 == ""&& edit5 == ""&& edit6 == ""&& edit7 == ""&& edit8 == ""&& edit9 == "" && edit10 == ""){
                        showToast("至少添加一项")
                    }else{
                        val str= DeviceFormTijiaoPowerBeans(
                            PEquipmentRecordId.toString(),
                            edit1.toString(),
                            edit2.toString(),
                            edit3.toString(),
                            edit4.toString(),
                            edit5.toString(),
                            edit6.toString(),
                            edit7.toString(),
                            edit8.toString(),
                            edit9.toString(),
                            edit10.toString(),""
                        )
                        tijiaoPowerList.add(str)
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
                }else{
                    // Edit mode overwrites all ten values of the row, empty strings included, and
                    // expects diankongClickPosition to be a valid index.
                    tijiaoPowerList[diankongClickPosition].ab=edit1.toString()
                    tijiaoPowerList[diankongClickPosition].ac=edit2.toString()
                    tijiaoPowerList[diankongClickPosition].bc=edit3.toString()
                    tijiaoPowerList[diankongClickPosition].an=edit4.toString()
                    tijiaoPowerList[diankongClickPosition].bn=edit5.toString()
                    tijiaoPowerList[diankongClickPosition].cn=edit6.toString()
                    tijiaoPowerList[diankongClickPosition].a=edit7.toString()
                    tijiaoPowerList[diankongClickPosition].b=edit8.toString()
                    tijiaoPowerList[diankongClickPosition].c=edit9.toString()
                    tijiaoPowerList[diankongClickPosition].temperature=edit10.toString()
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
            //删除item
            btnDeleteItem.setOnClickListener{
                if( diankongClickPosition == -1){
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
                }else{
                    // The row is removed only when the position is inside the list; the fields are
                    // cleared and the window closed either way.
                    if(tijiaoPowerList!!.size>diankongClickPosition){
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
            //点击内容区域不关闭窗口
            popItemClick.setOnClickListener { }
            //关闭添加信息窗口
            btnClose.setOnClickListener {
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

            //设置弹框控件
            popDiankongWindow= PopupWindow(
                layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            //设置弹窗背景
            popDiankongWindow!!.setBackgroundDrawable(ColorDrawable(

                Color.parseColor("#05000000")))
            //外部点击消失
            popDiankongWindow!!.isOutsideTouchable = true
            //获得焦点popup
            popDiankongWindow!!.isFocusable= true
            //用于处理键盘吧popup抵消问题、默认popup不会出现键盘处理popup不被键盘抵消问题
            popDiankongWindow!!.inputMethodMode= PopupWindow.INPUT_METHOD_NEEDED
            //设置键盘弹出模式的是一个popup界面的顶部被抬起
            popDiankongWindow!!.softInputMode= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            //防止虚拟软件键盘被弹出菜单遮住
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popDiankongWindow!!, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The window is only shown when all ten fields were found; otherwise it is dropped so the
        // next call builds it again.
        if( (AbEdit!=null)
            &&(AcEdit!=null)
            &&(BcEdit!=null)
            &&(AnEdit!=null)
            &&(BnEdit !=null)
            &&(CnEdit!=null)
            &&(AEdit !=null)
            &&(CEdit!=null)
            &&(BEdit!=null)
            &&(wenduEdit !=null)
        ) {
            // Add mode opens with empty fields; edit mode loads the row's ten values when the
            // position is below the list size.
            if(diankongType=="1"){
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
            }else{
                if(tijiaoPowerList.size>diankongClickPosition) {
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


            popDiankongWindow!!.showAtLocation(
                window.decorView, Gravity.BOTTOM, 0, 500
            )
        }else{
            popDiankongWindow=null
        }

    }
    //关闭电控信息窗口
    @SuppressLint("ObjectAnimatorBinding")
    fun closeDiankongInfo(){
        if(popDiankongWindow!=null) {
            if (popDiankongWindow!!.isShowing) {
                popDiankongWindow!!.dismiss()
            }
        }
    }


    //控件点击 声明
    private var popKongkaiWindow: PopupWindow? = null
    private var NameEdit: EditText? = null
    private var XinghaoEdit: EditText? = null
    private var NumberEdit: EditText? = null
    private var RemarkEdit: EditText? = null
    var kongkaiClickPosition = -1//pop 窟塞位置
    var kongkaiType = "1"//pop 窟塞 1 添加，否则修改
    var recyclerPowerDeviceadapter: QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>? = null
    /**
     * Device rows posted as PEquipmentPowerInfoRecord; the device adapter is built on this list
     * object in onCreate, so it is cleared and refilled rather than replaced.
     */
    var tijiaoPowerDeviceList = ArrayList<DeviceFormTijiaoPowerDeviceBeans>()

    /**
     * Fields of the problem list popup: the window, its recycler, and the inner add or edit panel
     * with its backdrop, OK button and content area.
     */
    private var popFaxianListWindow: PopupWindow? = null
    var popFaxianListrecycler: RecyclerView? = null
    var faxianPopLayout: RelativeLayout? = null
    var faxianPopBlackLayout: View? = null
    var faXianPopOkBtn: Button? = null
    var faxianPopWhiteLayout: RelativeLayout? = null
    /**
     * Mode of the inner panel's OK button in popFaxianListInfo: "-1" adds a new entry, any other
     * value edits the entry at popFaxianListRecyclerClickPosition.
     */
    var faXianPopClickType = "-1"

    /**
     * Builds and shows the device row editor, using the same add or edit scheme as popDiankongInfo
     * through kongkaiType and kongkaiClickPosition.
     */
    fun popkongkaiInfo() {
        if (popKongkaiWindow == null) {
            val layout =
                layoutInflater.inflate(R.layout.device_form_pop_kongkai_info_layout, null, false)
            val close_layout = layout.findViewById<View>(R.id.close_layout)
            val white_layout = layout.findViewById<RelativeLayout>(R.id.white_layout)
            val device_start_btn = layout.findViewById<Button>(R.id.device_start_btn)
            val device_delect_btn = layout.findViewById<Button>(R.id.device_delect_btn)
            NameEdit = layout.findViewById<EditText>(R.id.editName)
            XinghaoEdit = layout.findViewById<EditText>(R.id.editXinghao)
            NumberEdit = layout.findViewById<EditText>(R.id.editNumber)
            RemarkEdit = layout.findViewById<EditText>(R.id.editRemark)
            // Delete removes the row at kongkaiClickPosition when it is inside the list; in add
            // mode it only clears the fields and closes.
            device_delect_btn.setOnClickListener { view ->
                if (kongkaiClickPosition == -1) {
                    NameEdit?.setText("")
                    XinghaoEdit?.setText("")
                    NumberEdit?.setText("")
                    RemarkEdit?.setText("")
                    closeKongkaiInfo()
                } else {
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
            device_start_btn.setOnClickListener {
                val editName = NameEdit?.text.toString()
                val editXinghao = XinghaoEdit?.text.toString()
                val editNumber = NumberEdit?.text.toString()
                val editRemark = RemarkEdit?.text.toString()
                // Name, model and number must all be filled; the remark may stay empty. New rows
                // get order "0", which onSubmitClick replaces with the 1-based position.
                if (editName != "" && editXinghao != "" && editNumber != "") {
                    if (kongkaiType == "1") {
                        if (editName == "" && editXinghao == "" && editNumber == "" && editRemark == "") {
                            showToast("至少添加一项")
                        } else {
                            tijiaoPowerDeviceList.add(
                                DeviceFormTijiaoPowerDeviceBeans(
                                    PEquipmentRecordId.toString(),
                                    "0", editName.toString(), editXinghao.toString(),
                                    editNumber.toString(), editRemark.toString()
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
                        // Edit mode overwrites the four values of the row at kongkaiClickPosition.
                        tijiaoPowerDeviceList.get(kongkaiClickPosition)
                            .name = editName.toString()
                        tijiaoPowerDeviceList.get(kongkaiClickPosition)
                            .model = editXinghao.toString()
                        tijiaoPowerDeviceList.get(kongkaiClickPosition)
                            .number = editNumber.toString()
                        tijiaoPowerDeviceList.get(kongkaiClickPosition)
                            .record = editRemark.toString()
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
            white_layout.setOnClickListener {

            }
            close_layout.setOnClickListener {
                NameEdit?.setText("")
                XinghaoEdit?.setText("")
                NumberEdit?.setText("")
                RemarkEdit?.setText("")
                closeKongkaiInfo()
            }
            popKongkaiWindow = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popKongkaiWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popKongkaiWindow!!.isOutsideTouchable = true //点击外部可关闭窗口
            popKongkaiWindow!!.isFocusable = true
            popKongkaiWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            //键盘
            popKongkaiWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val mLayoutInScreen =
                        PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popKongkaiWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // If any of the four fields is missing, the window is dropped unshown so the next call
        // builds it again.
        if (NameEdit == null || XinghaoEdit == null || NumberEdit == null || RemarkEdit == null) {
            popKongkaiWindow = null
            return
        }
        if (kongkaiType == "1") {
            NameEdit?.setText("")
            XinghaoEdit?.setText("")
            NumberEdit?.setText("")
            RemarkEdit?.setText("")
        } else {
            // Edit mode prefills from the selected row when the position is below the list size.
            if (tijiaoPowerDeviceList.size > kongkaiClickPosition) {
                NameEdit?.setText(tijiaoPowerDeviceList.get(kongkaiClickPosition).name.toString())
                XinghaoEdit?.setText(tijiaoPowerDeviceList.get(kongkaiClickPosition).model.toString())
                NumberEdit?.setText(tijiaoPowerDeviceList.get(kongkaiClickPosition).number.toString())
                RemarkEdit?.setText(tijiaoPowerDeviceList.get(kongkaiClickPosition).record.toString())
            }
        }
        popKongkaiWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
    }

    fun closeKongkaiInfo() {
        if (popKongkaiWindow != null) {
            if (popKongkaiWindow!!.isShowing) {
                popKongkaiWindow!!.dismiss()
            }
        }
    }

    /**
     * Shows the list of found problems with their handling opinions, each with a select flag. The
     * inner faxianPopLayout panel adds or edits one entry, and the bottom button copies the
     * selected entries into the current record through submitFaxianList. The adapter is rebuilt on
     * each show over faxianListRecyclerInfoArray, so entries and their selection persist between
     * shows.
     */
    fun popFaxianListInfo() {
        if (popFaxianListWindow == null) {
            val layout =
                layoutInflater.inflate(R.layout.device_form_pop_faxian_list_info_layout, null, false)
            val close_layout = layout.findViewById<View>(R.id.close_layout)
            val white_layout = layout.findViewById<RelativeLayout>(R.id.white_layout)
            val device_start_btn = layout.findViewById<Button>(R.id.device_start_btn)
            val device_add_btn = layout.findViewById<Button>(R.id.device_add_btn)
            faxianPopLayout = layout.findViewById(R.id.faxianPopLayout)
            faxianPopBlackLayout = layout.findViewById(R.id.faxianPopBlackLayout)
            faXianPopOkBtn = layout.findViewById(R.id.faXianPopOkBtn)
            faxianPopWhiteLayout = layout.findViewById(R.id.faxianPopWhiteLayout)
            faXianFxEdit = layout.findViewById(R.id.faXianFxEdit)
            faXianYJEdit = layout.findViewById(R.id.faXianYJEdit)
            popFaxianListrecycler = layout.findViewById(R.id.popFaxianListrecycler)
            popFaxianListrecycler!!.layoutManager = LinearLayoutManager(this)
            // The add button opens the inner panel empty in add mode.
            device_add_btn.setOnClickListener {
                faxianPopLayout!!.visibility = View.VISIBLE
                faXianFxEdit!!.setText("")
                faXianYJEdit!!.setText("")
                faXianPopClickType = "-1"
            }
            // Tapping the backdrop closes the panel without saving and returns to add mode.
            faxianPopBlackLayout!!.setOnClickListener {
                faxianPopLayout!!.visibility = View.GONE
                faXianFxEdit!!.setText("")
                faXianYJEdit!!.setText("")
                faXianPopClickType = "-1"
            }
            faxianPopWhiteLayout!!.setOnClickListener {
                //点击白色布局什么都不处理
            }

            faXianPopOkBtn!!.setOnClickListener {
                val editfaxian = faXianFxEdit!!.text.toString()
                val edityjfaxian = faXianYJEdit!!.text.toString()
                // Both texts must be non-empty and not the literal "-1". In add mode the entry is
                // appended with "true" as its third value; in edit mode the entry at
                // popFaxianListRecyclerClickPosition is updated only when that index is inside the
                // list, yet the panel closes in both cases.
                if (editfaxian != "" && edityjfaxian != "" && editfaxian != "-1" && edityjfaxian != "-1") {
                    if (faXianPopClickType == "-1") {
                        faxianListRecyclerInfoArray.add(
                            DeviceFormResultFxListBeans(
                                editfaxian, edityjfaxian, "true"
                            )
                        )
                        popFaxianListRecyclerAdapter?.notifyDataSetChanged()
                        faXianFxEdit!!.setText("")
                        faXianYJEdit!!.setText("")
                    } else {
                        if (faxianListRecyclerInfoArray.size > popFaxianListRecyclerClickPosition) {
                            faxianListRecyclerInfoArray.get(popFaxianListRecyclerClickPosition).wenti = editfaxian
                            faxianListRecyclerInfoArray.get(popFaxianListRecyclerClickPosition).yijian =
                                edityjfaxian
                            popFaxianListRecyclerAdapter?.notifyDataSetChanged()
                            faXianFxEdit!!.setText("")
                            faXianYJEdit!!.setText("")
                        }
                    }
                    faxianPopLayout!!.visibility = View.GONE
                } else {
                    showToast("发现问题和修改意见不能为空")
                }
            }
            // Submitting first closes and resets the inner panel, then merges the selected entries
            // into the record; submitFaxianList closes the window itself.
            device_start_btn.setOnClickListener {
                faxianPopLayout!!.visibility = View.GONE
                faXianFxEdit!!.setText("")
                faXianYJEdit!!.setText("")
                faXianPopClickType = "-1"
                submitFaxianList(this, it)
            }
            white_layout.setOnClickListener {

            }
            // The close area of this window has an empty listener, so tapping it does nothing.
            close_layout.setOnClickListener {

            }
            popFaxianListWindow = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popFaxianListWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFaxianListWindow!!.isOutsideTouchable = true //点击外部可关闭窗口
            popFaxianListWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val mLayoutInScreen =
                        PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popFaxianListWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        FaxianListRecyclerInfo()
        popFaxianListWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
    }
    // 工具

    // 发现弹窗 -start
    var faXianFxEdit: EditText? = null
    /**
     * Text fields of the inner panel: the found problem and its opinion.
     */
    var faXianYJEdit: EditText? = null
    // 发现弹窗 -end
    // 发现列表 - start
    var faxianListRecyclerInfoArray = ArrayList<DeviceFormResultFxListBeans>()
    /**
     * Entry last tapped for editing; set by the item click and used when the panel is saved in
     * edit mode.
     */
    var popFaxianListRecyclerClickPosition :Int  = -1
    var popFaxianListRecyclerAdapter :QuickAdapter<DeviceFormResultFxListBeans>? = null


    /**
     * Helpers that take the activity as an argument and work on its fields, since companion
     * functions have no activity instance of their own.
     */
    companion object{
        /**
         * Opens the inner panel with type "1", which saveFaxianEntry treats as add; the OK handler
         * in popFaxianListInfo treats any value other than "-1", "1" included, as edit.
         */
        private     fun showFaxianPop(activity:DeviceFormResultActivityWangbing,v: View){
            activity.faXianPopClickType = "1";
            activity.faxianPopLayout!!.visibility = View.VISIBLE;
        }
        private     fun hideFaxianPop(activity:DeviceFormResultActivityWangbing,v: View){
            activity.faxianPopLayout!!.visibility = View.GONE;
            activity.faXianFxEdit?.setText("");
            activity.faXianYJEdit?.setText("");
        }

        /**
         * Saves the inner panel: both texts are required, and the opinion is trimmed and stripped
         * of spaces before it is checked and stored. An opinion still holding an empty bracket
         * pair or a yes/no bracket placeholder, ASCII or full-width, is rejected; for example "更换
         * ( )" becomes "更换()" and gets a toast. Type "1" appends a new entry; any other type
         * rewrites the entry at popFaxianListRecyclerClickPosition and marks it selected, with an
         * index error caught and printed.
         */
        private    fun saveFaxianEntry(activity:DeviceFormResultActivityWangbing,v: View){
            var fx:String  = activity.faXianFxEdit?.text.toString();
            var yj:String  = activity.faXianYJEdit?.text.toString();


            if (fx == ""){
                activity.showToast("请输入发现的问题");
                return;
            }
            if (yj == ""){
                activity.showToast("请输入处理的意见");
                return;
            }

            var yjcontent = yj.trim().replace(" ","")
            if (  yjcontent.contains("()") || yjcontent.contains("（）") || yjcontent.contains("（是/否)") || yjcontent.contains("(是/否)") ||  yjcontent.contains("（是/否）") || yjcontent.contains("(是/否）") ){
                activity.showToast("请输入内容");
                return;
            }

            // 保存操作,将输入框的值，进行保存
            try {
                if (activity.faXianPopClickType == "1"){
                    var faXianItem =  DeviceFormResultFxListBeans(fx,yjcontent,"true");
                    activity.faxianListRecyclerInfoArray.add(faXianItem)
                    activity.popFaxianListRecyclerAdapter?.notifyDataSetChanged()
                    activity.faXianFxEdit?.setText("");
                    activity.faXianYJEdit?.setText("");
                } else{
                    activity.faxianListRecyclerInfoArray[activity.popFaxianListRecyclerClickPosition].setWenti(fx)
                    activity.faxianListRecyclerInfoArray[activity.popFaxianListRecyclerClickPosition].setYijian(yjcontent)
                    activity.faxianListRecyclerInfoArray[activity.popFaxianListRecyclerClickPosition].setIsSelect("true")
                    activity.popFaxianListRecyclerAdapter?.notifyDataSetChanged()
                    activity.faXianFxEdit?.setText("");
                    activity.faXianYJEdit?.setText("");
                }

            }catch (e:Exception){
                e.printStackTrace()
            }

               // The panel closes after every save that passed validation, even when the edit
               // threw.
               activity.faxianPopLayout!!.visibility = View.GONE;
        }
        /**
         * Checks each selected entry's opinion with the same space-stripped placeholder test as
         * saveFaxianEntry and stops with a toast at the first hit. Otherwise the selected problems
         * and opinions are joined with "&.&" in list order, so two entries give "w1&.&w2" and
         * "y1&.&y2", and written to fieldProblems and rOpinions of submitRecord[clickIndex]. With
         * nothing selected both fields become empty strings.
         */
        private  fun submitFaxianList(activity:DeviceFormResultActivityWangbing,v: View){
            var isEnableSubmit = true;
            for (faxianItem in activity.faxianListRecyclerInfoArray){
                if (faxianItem.getIsSelect() == "true"){
                    if (faxianItem.getYijian() != null && (faxianItem.getYijian()!!.trim().replace(" ","").contains("()") || faxianItem.getYijian()!!.trim().replace(" ","").contains("（）") ||
                        faxianItem.getYijian()!!.trim().replace(" ","").contains("（是/否)") || faxianItem.getYijian()!!.trim().replace(" ","").contains("(是/否)")
                         ||  faxianItem.getYijian()!!.trim().replace(" ","").contains("（是/否）") || faxianItem.getYijian()!!.trim().replace(" ","").contains("(是/否）"))
                    ){
                        isEnableSubmit = false
                        break
                    }
                }
            }
            if (!isEnableSubmit){
                activity.showToast("已选内容有未填项");
                return
            }

            // 将选择好的数据，合并到字符串列表中
            var wentis = "";
            var yijians = "";
            var first = true
            for (faxianItem in activity.faxianListRecyclerInfoArray){
                if (faxianItem.getIsSelect() == "true"){
                    if (first){
                        wentis = faxianItem.getWenti().toString()
                    }else{
                        wentis = wentis + "&.&"+faxianItem.getWenti()
                    }
                    if (first){
                        yijians = faxianItem.getYijian().toString()
                    }else{
                        yijians = yijians + "&.&"+faxianItem.getYijian()
                    }
                    first = false
                }
            }
            // 将字符串列表，赋值到数据列表中
            activity.allBeans?.response?.get(0)?.submitRecord?.get(activity.clickIndex)?.fieldProblems = wentis;
            activity.allBeans?.response?.get(0)?.submitRecord?.get(activity.clickIndex)?.rOpinions = yijians;
            activity.recycleradapter?.notifyDataSetChanged()

            activity.closeFaxianListInfo()
        }
        private     fun popFaxianListInfoClick(v: View){


        }
        private     fun popFaxianListInfoClick43(v: View){
        }
        private     fun popFaxianListInfoClick42(v: View){
        }
        private     fun popChuliInfoClick(v: View){
        }
        private     fun popRamkesInfoClick(v: View){
        }

        private     fun popkongkaiInfoClick(v: View){
        }

        private     fun popDiankongInfoClick(v: View){
        }

        private     fun popItemInfoClick(v: View){
        }

        private     fun popFaxianInfoClick(v: View){
        }
        private     fun popFnMenuClick(v: View){
        }

    }

        /**
         * Opens the inner panel in edit mode for the tapped entry. The opinion is shown in a
         * highlight colour when, after removing spaces and the token "（箱）", it still contains an
         * opening bracket, ASCII or full-width; for example "检查(是/否)" is highlighted and "更换（箱）"
         * is not.
         */
        fun openFaxianPopLayout(fx:String,yj:String){
            faXianPopClickType = "2";
            faxianPopLayout!!.visibility = View.VISIBLE;
            faXianFxEdit?.setText(fx)

            var ssb:SpannableStringBuilder =   SpannableStringBuilder()
            if (  yj!!.trim().replace(" ","").replace("（箱）","").contains("（") ||  yj!!.trim().replace(" ","").replace("（箱）","").contains("(")  ){
                val yjStyle = SpannableString(yj);
                yjStyle.setSpan(ForegroundColorSpan(Color.parseColor("#D50000")), 0, yjStyle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(yjStyle)
            }else{
                val yjStyle = SpannableString(yj);
                ssb.append(yjStyle)
            }

            faXianYJEdit?.setText(ssb)
        }

        /**
         * 关闭发现列表弹窗
         */
        fun closeFaxianListInfo(){
            if (popFaxianListWindow != null){
                if (popFaxianListWindow!!.isShowing){
                    popFaxianListWindow!!.dismiss()
                }
            }
        }




    /**
     * Creates the problem list adapter over faxianListRecyclerInfoArray; it needs
     * popFaxianListrecycler, which popFaxianListInfo sets first. Tapping an item's image stores
     * its position and opens the edit panel; tapping the select icon flips isSelect in the backing
     * list and swaps the icon at once without notifying the adapter. The position used is the one
     * captured when the row was bound.
     */
    fun FaxianListRecyclerInfo(){

        popFaxianListRecyclerAdapter =  object:QuickAdapter<DeviceFormResultFxListBeans>(faxianListRecyclerInfoArray){
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.device_form_result_faxian_recycler_item_item
            }
            override fun convert(helper: QuickAdapter.VH?, item: DeviceFormResultFxListBeans?, position: Int) {
                var headerOne = helper!!.getView<ImageView>(R.id.image_fx);
                var icon = helper.getView<ImageView>(R.id.select_fx);
                headerOne.setOnClickListener {
                    // 点击编辑修改
                    popFaxianListRecyclerClickPosition = position
                    openFaxianPopLayout(item!!.getWenti().toString(),item.getYijian() ?: "")
                }




                if (item!!.getIsSelect() == "true"){
                    icon.setImageResource(R.drawable.icon_dui)
                }else{
                    icon.setImageResource(R.drawable.icon_yuan)
                }
                icon.setOnClickListener {
                    if (item.getIsSelect() == "true"){
                        faxianListRecyclerInfoArray[position].setIsSelect("false")
                        icon.setImageResource(R.drawable.icon_yuan)
                    }else{
                        faxianListRecyclerInfoArray[position].setIsSelect("true")
                        icon.setImageResource(R.drawable.icon_dui)
                    }

                }


                // The problem line gets a fixed label prefix; the opinion is set as plain text,
                // without the highlighting that openFaxianPopLayout applies.
                helper.setText(R.id.question, "发现问题:"+item.getWenti())
                helper.setText(R.id.edit_fx, item.getYijian())




            }
        }

        popFaxianListrecycler!!.adapter = popFaxianListRecyclerAdapter

    }



    /**
     * The progress dialog is cancelled first so it does not stay on screen while the activity
     * finishes.
     */
    override fun onBackPressed() {
        cancelProgress();
        finish();
        super.onBackPressed()
    }
    /**
     * Dismisses and drops all eight popup windows so none stays attached to this activity's window
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (popFnWindow !=null){
            popFnWindow!!.dismiss();
            popFnWindow = null;
        }
        if (popInfoWindow !=null){
            popInfoWindow!!.dismiss();
            popInfoWindow = null;
        }
        if (popRemarksWindow !=null){
            popRemarksWindow!!.dismiss();
            popRemarksWindow = null;
        }
        if (popFaxianWindow !=null){
            popFaxianWindow!!.dismiss();
            popFaxianWindow = null;
        }
        if (popYichangWindow !=null){
            popYichangWindow!!.dismiss();
            popYichangWindow = null;
        }
        if (popDiankongWindow !=null){
            popDiankongWindow!!.dismiss();
            popDiankongWindow = null;
        }
        if (popKongkaiWindow !=null){
            popKongkaiWindow!!.dismiss();
            popKongkaiWindow = null;
        }
        if (popFaxianListWindow !=null){
            popFaxianListWindow!!.dismiss();
            popFaxianListWindow = null;
        }
    }
}
