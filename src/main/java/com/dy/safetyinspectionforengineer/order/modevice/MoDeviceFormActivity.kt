/*
 * Runs an end-device inspection form in four modes taken from the OperationType extra. Mode 0
 * builds inspection items from the equipment template, and the other modes reload a submitted
 * record. Loaded items fill records, and each found problem or repair note goes into faxianList or
 * repairRecycList with a parallel index list naming the record it belongs to, so each pair must
 * grow together. Photos are comma-joined path strings, split into server-side old paths and
 * locally picked new ones. Submitting uploads the new photos first, then posts the form rebuilt
 * from records and those lists, and closes on status 200.
 */
package com.dy.safetyinspectionforengineer.order.modevice

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.net.GetRequestBody
import com.dy.safetyinspectionforengineer.net.HttpUtil
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultTijiaoBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFromRepairTijiaoBeans
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import com.dy.safetyinspectionforengineer.order.beans.UpLoadImgResultBeans
import com.dy.safetyinspectionforengineer.photo.GlideEngine
import com.dy.safetyinspectionforengineer.utils.MyParameters
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import io.reactivex.Observable

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

/**末端设备表单. OperationType: 0 巡检, 1 巡检后修改, 2 维修, 3 只看*/
class MoDeviceFormActivity : BaseActivity() {
    var operationType = ""
    /**
     * Index into faxianList that the popup OK button writes back to; it must point at the shown
     * item before the popup is confirmed.
     */
    var faxianPopPosition = 0 //点击的发现问题
    /**
     * Chooses which new-photo string onActivityResult updates; any value other than repair is
     * treated as before.
     */
    var clickIndexImageType = "" //点击的图片类型: before 现场照片, repair 维修照片
    /**
     * These three texts are the only repair statuses submit accepts in mode 2.
     */
    val xxType1 = "已修复"
    val xxType2 = "稍后修复"
    val xxType3 = "不修复"

    private var data: GetPlanEquipmentListBeans.ResponseDTO? = null
    private val records = ArrayList<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>() //巡检项 (巡检时由模板生成)
    private val faxianList = ArrayList<MoFormFaxianItemBeans>()
    /**
     * faxianIndex[j] is the records position of faxianList[j]; contentSubmit groups selected
     * problems per record by it.
     */
    private val faxianIndex = ArrayList<Int>() //发现问题所属的巡检项
    private val repairRecycList = ArrayList<MoRepairShuomingBeans>()
    /**
     * repairIndex[j] is the records position of repairRecycList[j]; repairSubmit joins statuses
     * per record by it.
     */
    private val repairIndex = ArrayList<Int>() //维修说明所属的巡检项
    /**
     * Old strings hold photo paths already on the server, new strings hold local files still to
     * upload.
     */
    private var beforeOld = ""
    private var beforeNew = ""
    private var repairOld = ""
    private var repairNew = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mo_device_form)
        setStatusBarBackground(this, R.color.lp_main_color)
        // A missing extra becomes the text "null", which matches no mode check: it reloads the
        // record, hides the repair section and submits through the update branch.
        operationType = "${intent.getStringExtra("OperationType")}"
        data = intent.getSerializableExtra("data") as GetPlanEquipmentListBeans.ResponseDTO?
        findViewById<View>(R.id.back_layout).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.mo_faxian_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mo_repair_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mo_before_img_recycler).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.mo_repair_img_recycler).layoutManager = GridLayoutManager(this, 4)
        // The repair section shows only in repair and view modes, and view mode gets no submit
        // button.
        findViewById<View>(R.id.mo_repair_layout).visibility = if (operationType == "2" || operationType == "3") View.VISIBLE else View.GONE
        findViewById<View>(R.id.mo_tijiao_btn).visibility = if (operationType == "3") View.GONE else View.VISIBLE
        findViewById<View>(R.id.mo_tijiao_btn).setOnClickListener { submit() }
        findViewById<View>(R.id.faxianPopBlackLayout).setOnClickListener { findViewById<View>(R.id.faxianPopLayout).visibility = View.GONE }
        findViewById<View>(R.id.faXianPopOkBtn).setOnClickListener {
            faxianList[faxianPopPosition].wenti = findViewById<EditText>(R.id.faXianFxEdit).text.toString()
            faxianList[faxianPopPosition].daan = findViewById<EditText>(R.id.faXianYJEdit).text.toString()
            findViewById<RecyclerView>(R.id.mo_faxian_recycler).adapter?.notifyDataSetChanged()
            findViewById<View>(R.id.faxianPopLayout).visibility = View.GONE
        }
        // Only mode 0 starts from the template; every other value reloads the submitted record.
        if (operationType == "0") initModelContent() else initSubmitRecord()
    }

    /**巡检: 设备模板的巡检项和问题, 服务器没有时用内置的 TempJson*/
    private fun initModelContent() {
        showProgress()
        TecentNetworkApi.getService(HttpInterface::class.java).getModelContent("${data?.equipmentId}")
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<GetModelContentBeans>() {
                override fun onSuccess(beans: GetModelContentBeans) {
                    cancelProgress()
                    var contents = beans.response?.modelContents
                    // When the server returns no template items, the first response entry of the
                    // bundled TempJson text supplies ModelContents instead.
                    if (contents.isNullOrEmpty()) {
                        val temp = JSONObject(TempJson.tempString).getJSONArray("response").getJSONObject(0).getJSONArray("ModelContents")
                        contents = Gson().fromJson(temp.toString(), Array<GetModelContentBeans.ResponseDTO.ModelContentsDTO>::class.java).toList()
                    }
                    // Each template item becomes one record, and each of its problems an
                    // unselected found-problem item with its answers comma-joined and index i. For
                    // example, an item at position 0 with problems P1 (answers a, b) and P2 (no
                    // answers) gives (P1, "a,b") and (P2, ""), both indexed 0.
                    contents.forEachIndexed { i, it ->
                        records.add(GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO().apply {
                            baseModuldContentId = it.modelContentId
                            inspectContent = it.moduleContent
                        })
                        it.bmContentProblem?.forEach { p ->
                            faxianList.add(MoFormFaxianItemBeans(p.content, p.bmContentProblems?.joinToString(",") { o -> "${o.content}" } ?: "", "false"))
                            faxianIndex.add(i)
                        }
                    }
                    initView()
                }

                override fun onFailure(e: Throwable) {
                    cancelProgress()
                    showToast("加载失败")
                    // A failed load leaves the lists empty, so the submit button is hidden.
                    findViewById<View>(R.id.mo_tijiao_btn).visibility = View.GONE
                    e.printStackTrace()
                }
            }))
    }

    /**巡检后: 提交的记录, 发现问题以 &.& 连接, 维修说明(已修复/稍后修复/不修复)同样存于 repairExplain*/
    private fun initSubmitRecord() {
        showProgress()
        TecentNetworkApi.getService(HttpInterface::class.java).getPlanSubmitRecord("${data?.equipmentId}", "${data?.pEquipmentRecordId}")
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<GetPlanSubmitRecordBeans>() {
                override fun onSuccess(beans: GetPlanSubmitRecordBeans) {
                    cancelProgress()
                    // Only the first response entry's records are used; a missing list leaves
                    // records empty.
                    beans.response?.firstOrNull()?.submitRecord?.let { records.addAll(it) }
                    // Records without found problems add no items; a null field renders as "null"
                    // and counts as empty too.
                    records.forEachIndexed { i, r ->
                        if ("${r.fieldProblems}" == "" || "${r.fieldProblems}" == "null") return@forEachIndexed
                        val os = "${r.rOpinions}".split("&.&")
                        val es = "${r.repairExplain}".split("&.&")
                        // The j-th problem pairs with the j-th opinion and j-th repair status, and
                        // shorter lists pad with "". For example, problems "A&.&B" with opinions
                        // "x" give (A, x) and (B, ""). Each problem enters both lists, marked
                        // selected, with record index i.
                        r.fieldProblems.split("&.&").forEachIndexed { j, p ->
                            faxianList.add(MoFormFaxianItemBeans(p, os.getOrElse(j) { "" }, "true"))
                            faxianIndex.add(i)
                            repairRecycList.add(MoRepairShuomingBeans(p, os.getOrElse(j) { "" }, es.getOrElse(j) { "" }))
                            repairIndex.add(i)
                        }
                    }
                    // Site photos come from the first record only; repair photos come from the
                    // first record whose repairPicture has any path.
                    beforeOld = paths(records.firstOrNull()?.recordEquipmentPicture).joinToString(",")
                    repairOld = paths(records.firstOrNull { paths(it.repairPicture).isNotEmpty() }?.repairPicture).joinToString(",")
                    initView()
                }

                override fun onFailure(e: Throwable) {
                    cancelProgress()
                    showToast("加载失败")
                    findViewById<View>(R.id.mo_tijiao_btn).visibility = View.GONE
                    e.printStackTrace()
                }
            }))
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.mo_faxian_recycler).adapter = MoDeviceFormActivityFaxianAdapter(this, faxianList)
        findViewById<RecyclerView>(R.id.mo_repair_recycler).adapter = MoDeviceFormActivityRepairAdapter(this, repairRecycList)
        initStratAdapter(R.id.mo_before_img_recycler, "before", beforeOld, beforeNew)
        initStratAdapter(R.id.mo_repair_img_recycler, "repair", repairOld, repairNew)
    }

    /**
     * Splits on commas and drops empty parts and "null", so null or "" gives an empty list and
     * "a,,b" gives [a, b].
     */
    private fun paths(s: String?) = "$s".split(",").filter { it != "" && it != "null" }

    /**图片列表, 可添加时最后一项为添加按钮*/
    private fun initStratAdapter(id: Int, type: String, oldString: String, newString: String) {
        val list = ArrayList<MoFormImageBeans>()
        paths(oldString).forEach { list.add(MoFormImageBeans(it, type, "old")) }
        paths(newString).forEach { list.add(MoFormImageBeans(it, type, "new")) }
        // Old photos come first, then new ones; the trailing add item is left out in view mode and
        // for site photos in repair mode, which makes those grids read-only.
        if (operationType != "3" && !(operationType == "2" && type == "before")) list.add(MoFormImageBeans("", type, "add"))
        findViewById<RecyclerView>(id).adapter = MoDeviceFormActivityStratAdapter(this, type, list, newString, oldString)
    }

    /**发现问题详情, 可修改*/
    fun openFaxianPopLayout(wenti: String, daan: String) {
        findViewById<EditText>(R.id.faXianFxEdit).setText(wenti)
        findViewById<EditText>(R.id.faXianYJEdit).setText(daan)
        findViewById<View>(R.id.faxianPopLayout).visibility = View.VISIBLE
    }

    /**打开相册或相机*/
    fun openAlbum() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(9)
            .isCamera(true)
            .isCompress(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without a result intent nothing changes.
        if (data == null) return
        val path = when (requestCode) {
            // Picked files are appended to the clicked type's new paths; for example "p1" plus
            // picks p2 and p3 gives "p1,p2,p3".
            PictureConfig.CHOOSE_REQUEST -> (paths(if (clickIndexImageType == "repair") repairNew else beforeNew) + PictureSelector.obtainMultipleResult(data).map { it.compressPath }).joinToString(",")
            // Request 275 returns a type and a full replacement bendipath string for that type's
            // new photos.
            275 -> {
                clickIndexImageType = "${data.getStringExtra("clickIndexImageType")}"
                "${data.getStringExtra("bendipath")}"
            }
            else -> return
        }
        // Only one type's new string changes; its old server paths stay and its grid is rebuilt.
        if (clickIndexImageType == "repair") {
            repairNew = path
            initStratAdapter(R.id.mo_repair_img_recycler, "repair", repairOld, repairNew)
        } else {
            beforeNew = path
            initStratAdapter(R.id.mo_before_img_recycler, "before", beforeOld, beforeNew)
        }
    }

    /**提交: 先上传新照片, 再 0 submitEquipmentContent / 1 submitUpdateContent / 2 mechanicEquipmentUpdate*/
    private fun submit() {
        // Mode 2 requires every repair item to carry one of the three statuses before anything is
        // sent.
        if (operationType == "2" && repairRecycList.any { it.zhuangtai !in listOf(xxType1, xxType2, xxType3) }) {
            showToast("请选择维修状态")
            return
        }
        showProgress()
        // Mode 2 sends repair photos and the others site photos; uploaded paths follow the old
        // ones in the joined string.
        if (operationType == "2") {
            upload(paths(repairNew)) { repairSubmit((paths(repairOld) + it).joinToString(",")) }
        } else {
            upload(paths(beforeNew)) { contentSubmit((paths(beforeOld) + it).joinToString(",")) }
        }
    }

    private fun upload(files: List<String>, done: (List<String>) -> Unit) {
        val results = ArrayList<String>()
        // With nothing to upload, done runs at once with an empty list and the loop below does
        // nothing.
        if (files.isEmpty()) done(results)
        files.forEach {
            HttpUtil.postFile2(MyParameters.ServerUrl + "api/Mechanic/PostFile", null, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    result("onfaile")
                }

                override fun onResponse(call: Call, response: Response) {
                    result(try {
                        JSON.parseObject(response.body()!!.string(), UpLoadImgResultBeans::class.java).response.toString()
                    } catch (e: Exception) {
                        "onfaile"
                    })
                }

                // Every callback adds to the shared results under its lock, and only the call that
                // completes the count decides. A failure marker or "null" path stops the submit
                // with a toast; otherwise done gets the paths in completion order, not file order.
                fun result(path: String) = synchronized(results) {
                    results.add(path)
                    if (results.size < files.size) return@synchronized
                    if (results.any { p -> p == "onfaile" || p == "null" }) runOnUiThread { cancelProgress(); showToast("图片上传失败") } else done(results)
                }
            }, File(it))
        }
    }

    private fun contentSubmit(pictures: String) {
        val list = ArrayList<DeviceFormResultTijiaoBeans>()
        // Selected problems indexed to this record's position belong to it.
        records.forEachIndexed { i, r ->
            val found = faxianList.filterIndexed { j, it -> faxianIndex[j] == i && it.isSelect == "true" }
            // With no selected problem the record is normal; with problems, a null or normal
            // planState becomes 异常待支付 and any other state is kept.
            val state = if (found.isEmpty()) "正常" else if ("${r.planState}" in listOf("null", "正常")) "异常待支付" else r.planState
            // Problems and opinions are each joined with &.&, the separator the record loader
            // splits on, and the last value is the 1-based position. For example, selected A and B
            // on a record with null planState give state 异常待支付 and problems "A&.&B".
            list.add(DeviceFormResultTijiaoBeans(r.id, data?.pEquipmentRecordId, r.baseModuldContentId, r.inspectContent, state,
                getStringMMKV("userid"), r.planBeforePicture, r.planAfterPicture, r.planExplain, r.repairPrice ?: 0,
                found.joinToString("&.&") { it.wenti }, found.joinToString("&.&") { it.daan }, "${i + 1}"))
        }
        val body = JSONObject()
        body.put("planSubmitRecords", JSONArray(Gson().toJson(list)))
        body.put("RecordEquipmentPicture", pictures)
        val api = TecentNetworkApi.getService(HttpInterface::class.java)
        val request = GetRequestBody.getBody(body.toString())
        // Mode 0 creates the record; any other mode reaching here updates it.
        finalLoad(if (operationType == "0") api.submitEquipmentContent(request) else api.submitUpdateContent(request))
    }

    private fun repairSubmit(pictures: String) {
        val list = ArrayList<DeviceFromRepairTijiaoBeans>()
        // Statuses of this record's repair items are joined with &.&, and every record gets the
        // same combined picture string.
        records.forEachIndexed { i, r ->
            val explain = repairRecycList.filterIndexed { j, _ -> repairIndex[j] == i }.joinToString("&.&") { it.zhuangtai }
            list.add(DeviceFromRepairTijiaoBeans(r.id, pictures, explain, r.fieldProblems, r.rOpinions))
        }
        finalLoad(TecentNetworkApi.getService(HttpInterface::class.java).mechanicEquipmentUpdate(GetRequestBody.getBody(Gson().toJson(list))))
    }

    private fun finalLoad(observable: Observable<NullBeans>?) {
        observable?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<NullBeans>() {
            override fun onSuccess(beans: NullBeans) {
                cancelProgress()
                showToast(beans.msg)
                // Only status 200 closes the form; any other status shows the message and keeps
                // the entries for another try.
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
