package com.dy.safetyinspectionforengineer.order

import com.dy.safetyinspectionforengineer.utils.MyParameters
import android.content.Intent
import android.util.Log
import android.widget.EditText
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.net.GetRequestBody
import com.dy.safetyinspectionforengineer.net.HttpUtil
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import com.dy.safetyinspectionforengineer.order.beans.UpLoadImgResultBeans
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException

class DeviceFormActivity : BaseActivity() {
    private var recycleradapter: QuickAdapter<GetModelContentBeans.ResponseDTO.ModelContentsDTO>? = null
    private var allBeans: GetModelContentBeans? = null
    var faxianEdit: EditText? = null

    lateinit var lock: String

    private var clickIndex=0
    private var tiJiaoList=ArrayList<DeviceFormTijiaoBeans>()
    var tijiaoImageFinishList=ArrayList<DeviceFormImageBeans>()
    private var tijiaoPowerList=ArrayList<DeviceFormTijiaoPowerBeans>()
    private var tijiaoPowerDeviceList=ArrayList<DeviceFormTijiaoPowerDeviceBeans>()

    private var clickIndexImageType=""

    private var allImageString=""
    private var allImageStringFinal=""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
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
            188 ->{
                // 图片选择结果回调
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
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
                        if(tijiaoImageFinishList.size>=tijiaoImageList.size){
                            imgResult()
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    synchronized(lock) {
                        try {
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

    fun imgResult() {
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
                    setLoad(false)
                    if (info.status != null && info.status == 200) {
                        finish()
                    } else {
                        showToast(info.msg)
                    }
                    cancelProgress()
                }

                override fun onFailure(e: Throwable) {
                    e.printStackTrace()
                    setLoad(false)
                    showToast("提交失败")
                    cancelProgress()
                }
            }))
    }
}
