package com.dy.safetyinspectionforengineer.order.temp

import com.dy.safetyinspectionforengineer.utils.MyParameters
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.net.HttpUtil
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultTijiaoBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans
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
import okhttp3.Response

class DeviceFormResultActivityWangbing : BaseActivity() {

    private var allBeans: GetPlanSubmitRecordBeans? = null;
    private var clickIndex = 0;
    private var allImageString = "";
    private var allImageNewString = "";
    private var tijiaoallImageNewString = "";
    private var clickIndexImageType: String = "";
    private val mWindowAnimationStyle: PictureWindowAnimationStyle =
        PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()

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
            .setCustomCameraFeatures(259)
            .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.app_color_blue))
            .maxSelectNum(9)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .maxVideoSelectNum(1)// 视频最大选择数量
            .imageSpanCount(4)// 每行显示个数
            .isReturnEmpty(false)// 没有选择图片或者关闭页面时是否回调，防止出现异常
            .closeAndroidQChangeWH(true)//如果图片有旋转角度则对其处理
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对其处理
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
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            188 -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                var imageOne = "";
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
            275->{
                var bendipath = data?.getStringExtra("bendipath");
                var wangluopath = data?.getStringExtra("wangluopath");
                var clickIndexTemp = data?.getStringExtra("clickIndex")?.toInt();
                var clickIndexImageType = data?.getStringExtra("clickIndexImageType");
                try {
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
        parent.getRemarksEdit()?.setText("")
        parent.closeRemarksInfo()
    }

    private var popRemarksWindow: PopupWindow? = null
    private var tiJiaoList: ArrayList<DeviceFormResultTijiaoBeans> =
        arrayListOf<DeviceFormResultTijiaoBeans>()
    private var tijiaoImageFinishList = arrayListOf<DeviceFormImageBeans>()
    var lock = ""
    private fun uploadVideo(path: String, i: Int, type: String) {
        var file = File(path);

        HttpUtil.postFile2(
            MyParameters.ServerUrl + "api/Mechanic/PostFile",
            { currentBytes, contentLength, done ->
                Log.i(
                    "info",
                    "currentBytes==${currentBytes}==contentLength==${contentLength}==done==${done}"
                );

                val progress = currentBytes * 100 / contentLength;
                Log.i("info", "progress===${progress.toInt()}")
            },
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {

                    synchronized(lock) {
                        tijiaoImageFinishList.add(DeviceFormImageBeans("onfaile", i, type));
                        if (tijiaoImageFinishList.size >= getTijiaoImageList().size) {
                            imgResult()
                        }

                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    synchronized(lock) {
                        try {
                            val result = response.body!!.string();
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
                            if (tijiaoImageFinishList.size >= getTijiaoImageList().size) {
                                imgResult()
                            }
                        } catch (e: Exception) {
                            tijiaoImageFinishList.add(DeviceFormImageBeans("onfaile", i, type));
                            if (tijiaoImageFinishList.size >= getTijiaoImageList().size) {
                                imgResult()
                            }
                        }
                    }
                }
            },
            file
        );
    }

    private var recycleradapter: QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>? =
        null;

    fun imgResult() {
        for (i in tijiaoImageFinishList.indices) {
            if (tijiaoImageFinishList[i].imgPath.toString() != "onfaile") {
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

}
