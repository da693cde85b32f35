package com.dy.safetyinspectionforengineer.order

import com.dy.safetyinspectionforengineer.utils.MyParameters
import android.content.Intent
import android.content.pm.ActivityInfo
import android.util.Log
import android.widget.EditText
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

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
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultTijiaoBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import com.dy.safetyinspectionforengineer.order.beans.UpLoadImgResultBeans
import com.dy.safetyinspectionforengineer.photo.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.tools.SdkVersionUtils

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONObject

class DeviceFormResultActivity : BaseActivity(){
    private var allBeans: GetPlanSubmitRecordBeans?=null //检修列表数据
    private var clickIndex:Int=0   //点击的检修列表
    var faxianEdit: EditText? = null

    private var recycleradapter: QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>? = null

    private var clickIndexImageType: String="" //选择图片的类型
    private var tiJiaoList: ArrayList<DeviceFormResultTijiaoBeans> = ArrayList()
    var tijiaoImageFinishList: ArrayList<DeviceFormImageBeans> = ArrayList()

    private var allImageString: String=""  //设备上传的照片
    private var allImageNewString: String=""  //设备上传的照片
    private var tijiaoallImageNewString: String=""  //设备提交的照片

    private var tijiaoPowerList: ArrayList<DeviceFormTijiaoPowerBeans> = ArrayList()
    private var tijiaoPowerDeviceList: ArrayList<DeviceFormTijiaoPowerDeviceBeans> = ArrayList()

    private var popRemarksWindow: PopupWindow? = null

    fun closeRemarksInfo() {
        if (popRemarksWindow!=null) {
            if (popRemarksWindow!!.isShowing) {
                popRemarksWindow!!.dismiss()
            }
        }
    }

    private val mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()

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
            .setCustomCameraFeatures(259) // 自定义相机功能
            .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.app_color_blue))
            .maxSelectNum(9) // 最大图片选择数量
            .minSelectNum(1) // 最小选择数量
            .maxVideoSelectNum(1) // 视频最大选择数量
            .imageSpanCount(4) // 每行显示个数
            .isReturnEmpty(numComplete) // 未选择数据时点击按钮是否可以返回
            .closeAndroidQChangeWH(true) // 如果图片有旋转角度则对换宽高(只针对Android 10以下)
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q()) // 如果视频有旋转角度则对换宽高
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
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            188->{  // 图片选择结果回调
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
                    initAllAdapter(all_img_recycler, allImageString, allImageNewString, 0, "allimage")
                }
            }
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
        val file = File(path)
        HttpUtil.postFile2(MyParameters.ServerUrl + "api/Mechanic/PostFile",
        {
                currentBytes, contentLength, done ->
            Log.i("info","currentBytes=="+currentBytes+"==contentLength=="+contentLength+"==done=="+done);
            val progress = (currentBytes * 100 / contentLength).toInt()
            Log.i("info","progress==="+progress);
        }, object : Callback {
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
    var lock: String = ""

    /**
     * 上传结果
     */
    fun imgResult() {
        for (it in tijiaoImageFinishList!!) {
            if (it.imgPath.toString() !="onfaile") {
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
                cancelProgress()
            }
        }))
    }
}
