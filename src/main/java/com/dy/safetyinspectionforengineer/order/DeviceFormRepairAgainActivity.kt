/*
 * Screen for re-entering repair results on equipment that already has a submitted repair. It
 * follows the same load, edit, upload and post flow as the first repair form, with two
 * differences. A record keeps its submitted pictures in repairPicture and its newly picked local
 * ones in planNewRepairPicture. submit sends the submitted paths, appends the server paths of the
 * new uploads through imgResult, and finalLoad posts to equipmentUpdateSubmit, closing on status
 * 200.
 */
package com.dy.safetyinspectionforengineer.order

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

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
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFromRepairTijiaoAgainBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import com.dy.safetyinspectionforengineer.order.beans.UpLoadImgResultBeans
import com.dy.safetyinspectionforengineer.order.modevice.MoRepairShuomingBeans
import com.dy.safetyinspectionforengineer.photo.GlideEngine
import com.dy.safetyinspectionforengineer.utils.MyParameters
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**已维修设备: 再次填写维修结果*/
class DeviceFormRepairAgainActivity : BaseActivity() {
    /**
     * Index into the first response's submitRecord list, which the repair popup and
     * onActivityResult write to. It must point at the intended row first.
     */
    var clickIndex: Int = 0 //选择了哪一个item的弹框
    /**
     * Only the value "repair" lets a picker result be stored.
     */
    var clickIndexImageType = "" //点击的图片类型
    /**
     * These three strings are the only values popRepairFnMenu accepts for an item's zhuangtai.
     */
    val xxType1 = "已修复"
    val xxType2 = "稍后修复"
    val xxType3 = "不修复"
    var repairRecycList = ArrayList<MoRepairShuomingBeans>() //维修说明弹框的列表

    /**
     * Result of getPlanSubmitRecord. Only response element 0 is read, edited and later submitted.
     */
    var allBeans: GetPlanSubmitRecordBeans? = null
    var recycleradapter: QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO?>? = null
    /**
     * Shown in the two power lists only; submit never reads these two lists.
     */
    var tijiaoPowerList = ArrayList<DeviceFormTijiaoPowerBeans>()
    var tijiaoPowerDeviceList = ArrayList<DeviceFormTijiaoPowerDeviceBeans>()
    /**
     * Rebuilt on each submit in record order, so parendIndex from imgResult addresses the right
     * bean.
     */
    var tiJiaoList = ArrayList<DeviceFromRepairTijiaoAgainBeans>()
    var tijiaoImageList = ArrayList<DeviceFormImageBeans>()
    /**
     * Filled in upload completion order. The submit proceeds once its size equals
     * tijiaoImageList's size.
     */
    var tijiaoImageFinishList = ArrayList<DeviceFormImageBeans>()
    var equipmentId = ""
    var PEquipmentRecordId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_form)
        setStatusBarBackground(this, R.color.lp_main_color)
        // A missing data extra turns both ids into the text "null" through the templates.
        val data = intent.getSerializableExtra("data") as GetPlanEquipmentListBeans.ResponseDTO?
        equipmentId = "${data?.equipmentId}"
        PEquipmentRecordId = "${data?.pEquipmentRecordId}"
        findViewById<View>(R.id.back_layout).setOnClickListener { finish() }
        findViewById<View>(R.id.history_top_layout).setOnClickListener {
            val intent = Intent(this, DeviceDetailsActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("from", "DeviceFormRepairAgainActivity")
            startActivity(intent)
        }
        findViewById<View>(R.id.addPowerBtn).visibility = View.GONE
        findViewById<View>(R.id.addPowerDeviceBtn).visibility = View.GONE
        findViewById<View>(R.id.device_start_btn).visibility = View.GONE
        // Compared in upper case; these two module ids hide both power sections.
        if ("${data?.moduleId}".uppercase() in listOf("D08073CF-C4D0-4ADA-A90F-ABF43C1A7D04", "74F2249E-BFDF-4597-AED6-E17E9EFA1017")) {
            findViewById<View>(R.id.zongkongkaiLayout).visibility = View.GONE
            findViewById<View>(R.id.dianlishebeiLayout).visibility = View.GONE
        }
        findViewById<RecyclerView>(R.id.form_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.all_img_recycler).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.powerRecycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.powerDeviceRecycler).layoutManager = LinearLayoutManager(this)
        // submit returns while allBeans is null, so a tap before loading finishes does nothing.
        findViewById<View>(R.id.form_tijiao_layout).setOnClickListener { submit() }
        initData()
    }

    private fun initData() {
        showProgress()
        TecentNetworkApi.getService(HttpInterface::class.java).getPlanSubmitRecord(equipmentId, PEquipmentRecordId)
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<GetPlanSubmitRecordBeans>() {
                override fun onSuccess(beans: GetPlanSubmitRecordBeans) {
                    cancelProgress()
                    allBeans = beans
                    // Only the first response is used. An empty submitRecord leaves the lists and
                    // adapters unset, although allBeans is kept.
                    val res = beans.response?.firstOrNull()
                    if (res?.submitRecord.isNullOrEmpty()) return
                    res!!.powers?.forEach {
                        // Null readings become the text "null" through the templates; the last
                        // field is left empty.
                        tijiaoPowerList.add(DeviceFormTijiaoPowerBeans("${it.planEquipmentRecordId}", "${it.ab}", "${it.ac}", "${it.bc}",
                            "${it.an}", "${it.bn}", "${it.cn}", "${it.a}", "${it.b}", "${it.c}", "${it.temperature}", ""))
                    }
                    res.powerInfos?.forEach {
                        tijiaoPowerDeviceList.add(DeviceFormTijiaoPowerDeviceBeans(PEquipmentRecordId, "${it.order}", "${it.name}", "${it.model}", "${it.number}", "${it.record}"))
                    }
                    findViewById<RecyclerView>(R.id.powerRecycler).adapter = DeviceFormRepairAgainActivityPowerAdapter(tijiaoPowerList)
                    findViewById<RecyclerView>(R.id.powerDeviceRecycler).adapter = DeviceFormRepairAgainActivityPowerDeviceAdapter(tijiaoPowerDeviceList)
                    // The first record's recordEquipmentPicture fills the read-only grid as "old"
                    // images at index 0.
                    initStratAdapter(findViewById(R.id.all_img_recycler), "${res.submitRecord[0].recordEquipmentPicture}", "", 0, "allimage")
                    // The adapter shares the record list with allBeans, so popup edits show after
                    // notifyDataSetChanged.
                    recycleradapter = DeviceFormRepairAgainActivityRecordAdapter(this@DeviceFormRepairAgainActivity, res.submitRecord)
                    findViewById<RecyclerView>(R.id.form_recycler).adapter = recycleradapter
                }

                override fun onFailure(e: Throwable) {
                    cancelProgress()
                    showToast("加载失败")
                    e.printStackTrace()
                }
            }))
    }

    /**
     * Same splitting rule as the first form: null, empty and "null" entries vanish. For example,
     * "s1,null" gives [s1].
     */
    private fun paths(s: String?) = "$s".split(",").filter { it != "" && it != "null" }

    /**巡检前/后图片(只看)*/
    fun initStratAdapter(recyclerView: RecyclerView, oldImage: String, newString: String, index: Int, type: String) {
        val list = ArrayList<DeviceFormResultImageBeans>()
        paths(oldImage).forEach { list.add(DeviceFormResultImageBeans(it, index, type, "old")) }
        paths(newString).forEach { list.add(DeviceFormResultImageBeans(it, index, type, "new")) }
        recyclerView.adapter = DeviceFormRepairAgainActivityStratAdapter(this, newString, oldImage, list)
    }

    /**维修后图片: 已提交的(old) + 本地新增的(new), 最后一项为添加按钮*/
    fun initStratRepairAdapter(recyclerView: RecyclerView, oldImage: String, newString: String, index: Int, type: String) {
        val list = ArrayList<DeviceFormResultImageBeans>()
        // Submitted pictures are tagged "old" and local additions "new", followed by a trailing
        // "add" entry with an empty path.
        paths(oldImage).forEach { list.add(DeviceFormResultImageBeans(it, index, type, "old")) }
        paths(newString).forEach { list.add(DeviceFormResultImageBeans(it, index, type, "new")) }
        list.add(DeviceFormResultImageBeans("", index, type, "add"))
        recyclerView.adapter = DeviceFormRepairAgainActivityStratRepairAdapter(this, list, newString, oldImage)
    }

    private var popRepairWindow: PopupWindow? = null

    /**维修说明弹框: 每个发现问题选 已修复/稍后修复/不修复, 以 &.& 连接存入 repairExplain*/
    fun popRepairFnMenu() {
        val view = layoutInflater.inflate(R.layout.device_form_repair_pop_layout, null, false)
        val recycler = view.findViewById<RecyclerView>(R.id.repair_pop_recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = DeviceFormRepairAgainActivityRepairAdapter(this, repairRecycList)
        view.findViewById<View>(R.id.close_layout).setOnClickListener { popRepairWindow?.dismiss() }
        view.findViewById<View>(R.id.state_ok).setOnClickListener {
            // Every item needs one of the three strings. An empty list passes and stores "". For
            // example, two items become "已修复&.&稍后修复".
            if (repairRecycList.any { it.zhuangtai !in listOf(xxType1, xxType2, xxType3) }) {
                showToast("请选择维修状态")
                return@setOnClickListener
            }
            allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.repairExplain = repairRecycList.joinToString("&.&") { it.zhuangtai }
            recycleradapter?.notifyDataSetChanged()
            popRepairWindow?.dismiss()
        }
        // Full-screen and focusable, anchored at the bottom of the decor view.
        popRepairWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popRepairWindow!!.isFocusable = true
        popRepairWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**打开相册或相机*/
    fun openAlbum() {
        // Up to 9 compressed images, with a camera entry; the picks come back with CHOOSE_REQUEST.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(9)
            .isCamera(true)
            .isCompress(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that arrives before loading finishes is dropped.
        val records = allBeans?.response?.get(0)?.submitRecord ?: return
        if (requestCode == PictureConfig.CHOOSE_REQUEST && clickIndexImageType == "repair") {
            val record = records[clickIndex]
            // Only planNewRepairPicture grows, so submitted pictures in repairPicture are left
            // unchanged. For example, "n1" plus pick n2 gives "n1,n2".
            record.planNewRepairPicture = (paths(record.planNewRepairPicture) + PictureSelector.obtainMultipleResult(data).map { it.compressPath }).joinToString(",")
        } else if (requestCode == 275 && data?.getStringExtra("clickIndexImageType") == "repair") {
            // Request code 275 sets the row's whole local list from "bendipath", with the row
            // taken from the string extra "clickIndex".
            records[data.getStringExtra("clickIndex")!!.toInt()].planNewRepairPicture = data.getStringExtra("bendipath")
        } else {
            return
        }
        recycleradapter?.notifyDataSetChanged()
    }

    /**提交: 先上传新增的维修后图片, 再 equipmentUpdateSubmit*/
    private fun submit() {
        val records = allBeans?.response?.get(0)?.submitRecord ?: return
        showProgress()
        // Cleared so that a retry counts only its own uploads.
        tiJiaoList.clear()
        tijiaoImageList.clear()
        tijiaoImageFinishList.clear()
        records.forEachIndexed { i, it ->
            tiJiaoList.add(DeviceFromRepairTijiaoAgainBeans(it.id, paths(it.repairPicture).joinToString(","), it.repairExplain, it.fieldProblems, it.rOpinions))
            // Only the new local pictures are uploaded.
            paths(it.planNewRepairPicture).forEach { p -> tijiaoImageList.add(DeviceFormImageBeans(p, i, "repair")) }
        }
        // With nothing new the list is posted directly; otherwise all uploads start at once and
        // the last result triggers finalLoad.
        if (tijiaoImageList.isEmpty()) finalLoad() else tijiaoImageList.forEach { uploadImage(it) }
    }

    private fun uploadImage(image: DeviceFormImageBeans) {
        HttpUtil.postFile2(MyParameters.ServerUrl + "api/Mechanic/PostFile", null, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // The "onfaile" marker lets the completion count reach the total even on failure.
                imgResult(DeviceFormImageBeans("onfaile", image.parendIndex, image.type))
            }

            override fun onResponse(call: Call, response: Response) {
                val path = try {
                    // A null response field becomes "null", which imgResult rejects just as it
                    // rejects "onfaile".
                    JSON.parseObject(response.body()!!.string(), UpLoadImgResultBeans::class.java).response.toString()
                } catch (e: Exception) {
                    "onfaile"
                }
                imgResult(DeviceFormImageBeans(path, image.parendIndex, image.type))
            }
        }, File(image.imgPath))
    }

    /**
     * Serializes adding to the finish list, counting and merging per upload result.
     */
    @Synchronized
    private fun imgResult(image: DeviceFormImageBeans) {
        tijiaoImageFinishList.add(image)
        if (tijiaoImageFinishList.size < tijiaoImageList.size) return
        // Any failed upload cancels the submit with a toast on the UI thread, and nothing is
        // posted.
        if (tijiaoImageFinishList.any { it.imgPath == "onfaile" || it.imgPath == "null" }) {
            runOnUiThread { cancelProgress(); showToast("图片上传失败") }
            return
        }
        tijiaoImageFinishList.forEach {
            val bean = tiJiaoList[it.parendIndex]
            // For example, a bean holding "s1" with uploads n1 then n2 ends as "s1,n1,n2". An
            // empty bean starts directly with the first upload's path.
            bean.repairPicture = if (bean.repairPicture == "") it.imgPath else "${bean.repairPicture},${it.imgPath}"
        }
        finalLoad()
    }

    private fun finalLoad() {
        // The whole tiJiaoList is serialized by Gson into the request body.
        TecentNetworkApi.getService(HttpInterface::class.java).equipmentUpdateSubmit(GetRequestBody.getBody(Gson().toJson(tiJiaoList)))
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<NullBeans>() {
                override fun onSuccess(beans: NullBeans) {
                    cancelProgress()
                    showToast(beans.msg)
                    // Only status 200 finishes the screen. Otherwise msg is shown and the records
                    // stay as they are for a retry.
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
