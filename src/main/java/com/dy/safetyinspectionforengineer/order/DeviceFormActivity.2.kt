package com.dy.safetyinspectionforengineer.order

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans
import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
class DeviceFormActivity : BaseActivity() {

    var equipmentId: String = ""
    lateinit var pEquipmentRecordId: String

    var allBeans: GetModelContentBeans? = null
    var tijiaoImageList = arrayListOf<DeviceFormImageBeans>()
    var tiJiaoList = arrayListOf<DeviceFormTijiaoBeans>()
    var tijiaoImageFinishList = arrayListOf<DeviceFormImageBeans>()
    var tijiaoPowerList = arrayListOf<DeviceFormTijiaoPowerBeans>()
    var tijiaoPowerDeviceList = arrayListOf<DeviceFormTijiaoPowerDeviceBeans>()

    var allImageString: String = ""
    var allImageStringFinal: String = ""
    var isLoad: Boolean = false

    var recyclerPoweradapter: QuickAdapter<DeviceFormTijiaoPowerBeans>? = null
    var recyclerPowerDeviceadapter: QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>? = null

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun initView() {
        initData()
        findViewById<View>(R.id.all_form_layout).clearFocus()
        findViewById<View>(R.id.form_tijiao_layout).setOnClickListener {
            if(isLoad){
                "请稍后提交".showToast()
                return@setOnClickListener
            }
            if(allBeans?.response?.modelContents?.size!! > 0){
                var isOk = true
                allBeans?.response?.modelContents!!.forEach {
                    if(it.equipmentStateCopy == "请选择当前巡检项状态") {
                        isOk = false
                    }
                }
                if(!isOk){
                    "存在未巡检的巡检项".showToast()
                }else{
                    isLoad = true
                    showProgress()
                    tijiaoImageList.clear()
                    tiJiaoList.clear()
                    tijiaoImageFinishList.clear()
                    allImageStringFinal = ""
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
                    allBeans?.response?.modelContents!!.forEach {
                        modelIndex++
                         if(it.equipmentState.toString() != "异常待支付"){
                            it.itemPrice = 0
                        }else{
                            if(it.itemPrice ==  0){
                                cancelProgress()
                                isLoad = false
                                "维修金额为零,请输入维修价格".showToast()
                                return@setOnClickListener
                            }
                        }
                        val beans = DeviceFormTijiaoBeans(
                            pEquipmentRecordId,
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

    private fun initData(){
        showProgress()
        TecentNetworkApi.getService(
            HttpInterface::class.java).getModelContent(equipmentId)?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<GetModelContentBeans>(){
            override fun onSuccess(beansd: GetModelContentBeans) {
                cancelProgress()
                allBeans = beansd

                /*MMKV暂存  打开显示+删除本地保存*/
                try {
                    val any: Any? = getStringMMKV(equipmentId)
                    if (any != null) {
                        try {
                            val oldObj = JSONObject(any.toString())
                            val planSubmitRecords = oldObj.get("planSubmitRecords").toString()
                            val planSubmitRecordsTemp: List<GetModelContentBeans.ResponseDTO.ModelContentsDTO>? =
                                JSON.parseArray(planSubmitRecords, GetModelContentBeans.ResponseDTO.ModelContentsDTO::class.java)
                            if (planSubmitRecordsTemp != null && planSubmitRecordsTemp.size > 0) {
                                allBeans?.response?.modelContents = planSubmitRecordsTemp
                            }

                            allImageString = oldObj.get("RecordEquipmentPicture").toString()
                            //供电
                            tijiaoPowerList.clear()
                            val test1: ArrayList<DeviceFormTijiaoPowerBeans> =
                                JSON.parseArray(oldObj.get("PEquipmentPowerRecords").toString(), DeviceFormTijiaoPowerBeans::class.java)
                                    as ArrayList<DeviceFormTijiaoPowerBeans>
                            if (test1.size > 0) {
                                tijiaoPowerList.addAll(test1)
                                recyclerPoweradapter?.notifyDataSetChanged()
                            }
                            //供电
                            tijiaoPowerDeviceList.clear()
                            val test2: ArrayList<DeviceFormTijiaoPowerDeviceBeans> =
                                JSON.parseArray(oldObj.get("PEquipmentPowerInfoRecord").toString(), DeviceFormTijiaoPowerDeviceBeans::class.java)
                                    as ArrayList<DeviceFormTijiaoPowerDeviceBeans>
                            if (test2.size > 0) {
                                tijiaoPowerDeviceList.addAll(test2)
                                recyclerPowerDeviceadapter?.notifyDataSetChanged()
                            }
                            removeValueForKey(equipmentId)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            removeValueForKey(equipmentId)
                        }
                    } else {
                        if (allBeans?.response?.equipmentPowerInfo?.size!! > 0) {
                            tijiaoPowerDeviceList.clear()
                            allBeans?.response?.equipmentPowerInfo!!.forEach {
                                tijiaoPowerDeviceList.add(
                                    DeviceFormTijiaoPowerDeviceBeans(pEquipmentRecordId.toString(),"0", it.name.toString(), it.model.toString(),
                                        it.number.toString(),it.record.toString())
                                )
                            }
                            recyclerPowerDeviceadapter?.notifyDataSetChanged()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    allBeans = beansd
                    if (allBeans?.response?.equipmentPowerInfo?.size!! > 0) {
                        tijiaoPowerDeviceList.clear()
                        allBeans?.response?.equipmentPowerInfo!!.forEach {
                            tijiaoPowerDeviceList.add(
                                DeviceFormTijiaoPowerDeviceBeans(pEquipmentRecordId.toString(),"0", it.name.toString(), it.model.toString(), it.number.toString(),it.record.toString())
                            )
                        }
                        recyclerPowerDeviceadapter?.notifyDataSetChanged()
                    }
                }


                initAllAdapter(findViewById<RecyclerView>(R.id.all_img_recycler),allImageString,0,"allimage")
                if(allBeans?.response?.modelContents?.size!! > 0)initModelContentInfo(allBeans?.response?.modelContents!!)
            }
            override fun onFailure(e: Throwable) {
                cancelProgress()
                e.printStackTrace()
            }
        }))
    }

}
