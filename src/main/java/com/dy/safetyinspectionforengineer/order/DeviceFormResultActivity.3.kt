package com.dy.safetyinspectionforengineer.order

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans

class DeviceFormResultActivity : BaseActivity() {

    lateinit var recyclerPoweradapter: QuickAdapter<DeviceFormTijiaoPowerBeans>
    lateinit var recyclerPowerDeviceadapter: QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>
    var tijiaoPowerList = ArrayList<DeviceFormTijiaoPowerBeans>()
    lateinit var tijiaoPowerDeviceList: ArrayList<DeviceFormTijiaoPowerDeviceBeans>
    lateinit var recycleradapter: QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>

    var modelContentArray = ArrayList<GetPlanSubmitRecordBeans.ResponseDTO.ModelContentsDTO>()
    var equipmentId: String = ""
    var PEquipmentRecordId: String = ""

    /**
     * 服务影像记录
     */
    var allBeans: GetPlanSubmitRecordBeans? = null

    var allImageString: String = ""
    var allImageNewString: String = ""
    fun setTijiaoallImageNewString(tijiaoallImageNewString: String) {
        allImageNewString = tijiaoallImageNewString
    }

    override fun getBaseTitle(): String {
        return "锅炉作业表"
    }

    override fun getImageBack(): String? {

        return null
    }

    override fun getCentenView(): View? {
        return View.inflate(this, com.dy.safetyinspectionforengineer.R.layout.activity_device_form_result, null)
    }

    override fun onRightImg() {
    }

    override fun onRight1() {

    }

    override fun getRight1(): String? {
        return null
    }

    override fun goBack() {
        finish()
    }


    override fun init() {
        baseRight2.gone()
        val ab_DeviceParticular: TextView = findViewById(R.id.ab_DeviceParticular)


        equipmentId = intent.getStringExtra("equipmentId").toString()
        PEquipmentRecordId = intent.getStringExtra("PEquipmentRecordId").toString()

        ab_DeviceParticular.click {
            CustomAlertDialog(this).builder().setContentText("锅炉额定功率：12")
                    .setNegativeButton("取消", View.OnClickListener {

                    })
                    .setPositiveButton("确定", View.OnClickListener {

                    }).show()
        }
        val btn_convert: AppCompatButton = findViewById(R.id.btn_convert)
        btn_convert.setOnClickListener {
            finish()
        }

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

    private fun initData() {
        showProgress()
        val planSubmitRecord = TecentNetworkApi.getService(HttpInterface::class.java)
            .getPlanSubmitRecord(equipmentId, PEquipmentRecordId)

        planSubmitRecord?.compose(TecentNetworkApi.getInstance().applySchedulers(object :                BaseObserver<GetPlanSubmitRecordBeans>() {
            override fun onSuccess(beansd: GetPlanSubmitRecordBeans) {
                cancelProgress()
                allBeans = beansd
                if (allBeans!!.getResponse().size > 0) {
                    if (allBeans?.getResponse()?.get(0)?.modelContents != null) {
                        if (allBeans!!.getResponse().get(0).modelContents.size > 0) {
                            modelContentArray.clear()
                            modelContentArray.addAll(allBeans!!.getResponse().get(0).modelContents)
                        }
                    }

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
                        allImageString = dto.getRecordEquipmentPicture()
                            .toString()
                        if (allImageString == "" || allImageString == "null") {
                            allImageString = ""
                        }
                        setTijiaoallImageNewString(allImageString)
                        initAllAdapter((findViewById(R.id.all_img_recycler)!!),
                            allImageString,
                            allImageNewString, 0, "allimage")

                        // Strip "null" placeholders from the before/after picture lists
                        for (dto in allBeans!!.getResponse().get(0).submitRecord) {
                            if (dto.getPlanBeforePicture() != null) {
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

                        recycleradapter = SubmitRecordAdapter(this@DeviceFormResultActivity,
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
            }
        }))

    }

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
        recyclerView.adapter = AllImageAdapter(this@DeviceFormResultActivity, list, s, old)


    }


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
            StratImageAdapter(this@DeviceFormResultActivity, list, newString, oldString)

    }


}
