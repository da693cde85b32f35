package com.dy.safetyinspectionforengineer.order

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.photo.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.tools.SdkVersionUtils

class DeviceFormActivity : BaseActivity() {

    private val mWindowAnimationStyle = PictureWindowAnimationStyle() // 相册窗口动画样式

    /**
     * 价格设置框
     */
    private var popInfoWindow: PopupWindow? = null
    private var priceEdit: EditText? = null

    fun popItemInfo(type: Int, position: Int) {
        if (popInfoWindow == null) {
            val popInfoView = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val bg = popInfoView.findViewById(R.id.close_layout) as View
            val popBack = popInfoView.findViewById(R.id.white_layout) as RelativeLayout
            val popPrice = popInfoView.findViewById(R.id.price) as RelativeLayout
            val popRemarks = popInfoView.findViewById(R.id.remarks) as RelativeLayout
            val confim = popInfoView.findViewById(R.id.device_start_btn) as Button
            priceEdit = popInfoView.findViewById(R.id.price_edit)

            // 配置初始显示和响应数据
            popPrice.visibility = View.VISIBLE
            popRemarks.visibility = View.GONE

            confim.setOnClickListener {
                val filedText = priceEdit?.text.toString()
                if (filedText != "") {
                    val filed = filedText.toInt()
                    if (filed > 0) {
                        allBeans?.response?.modelContents?.get(clickIndex)?.itemPrice = filed
                        recycleradapter?.notifyDataSetChanged()
                        priceEdit?.setText("")
                        closeItemInfo()
                    } else {
                        "请输入正确金额".showToast()
                    }
                } else {
                    "请输入正确金额".showToast()
                }
            }

            popBack.setOnClickListener {
                // 防止误触
            }
            bg.setOnClickListener {
                priceEdit?.setText("")
                closeItemInfo()
            }

            popInfoWindow = PopupWindow(popInfoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popInfoWindow?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor("#05000000")
                )
            )
            popInfoWindow?.isOutsideTouchable = true
            popInfoWindow?.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    val declaredField = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    declaredField.isAccessible = true
                    declaredField[popInfoWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (priceEdit != null) {
            val price = allBeans?.response?.modelContents?.get(clickIndex)?.itemPrice
            if (price != null && price != 0) {
                priceEdit?.setText(price.toString())
            }else{
                priceEdit?.setText("")
            }
            popInfoWindow!!.showAtLocation(window.decorView, 80, 0, 500)
        } else {
            popInfoWindow = null
        }
    }

    fun closeItemInfo() {
        popInfoWindow?.let {
            if (it.isShowing)
                popInfoWindow?.dismiss()
        }
    }

    /**
     * 备注
     */
    private var popRemarksWindow: PopupWindow? = null
    private var remarksEdit: EditText? = null

    fun getRemarksEdit(): EditText? {
        return remarksEdit
    }


     fun setRemarksEdit(remarksEdit: EditText?) {
        this.remarksEdit = remarksEdit
    }

    fun popRamkesInfo(type: Int, position: Int) {
        if (popRemarksWindow == null) {
            val popInfoView = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val bg = popInfoView.findViewById(R.id.close_layout) as View
            val popBack = popInfoView.findViewById(R.id.white_layout) as RelativeLayout
            val popPrice = popInfoView.findViewById(R.id.price) as RelativeLayout
            val popRemarks = popInfoView.findViewById(R.id.remarks) as RelativeLayout
            val confim = popInfoView.findViewById(R.id.device_start_btn) as Button
            remarksEdit = popInfoView.findViewById(R.id.remarks_edit)

            // 配置初始显示和响应数据
            popPrice.visibility = View.GONE
            popRemarks.visibility = View.VISIBLE

            confim.setOnClickListener {
                val remarks = remarksEdit?.text.toString()
                if (remarks != "") {
                    allBeans?.response?.modelContents?.get(clickIndex)?.remark = remarks
                    recycleradapter?.notifyDataSetChanged()
                    remarksEdit?.setText("")
                    closeRemarksInfo()
                } else {
                    "备注为空".showToast()
                }
            }

            popBack.setOnClickListener {
                // 防止误触
            }
            bg.setOnClickListener {
                remarksEdit?.setText("")
                closeRemarksInfo()
            }

            popRemarksWindow = PopupWindow(popInfoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popRemarksWindow?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor("#05000000")
                )
            )
            popRemarksWindow?.isOutsideTouchable = true
            popRemarksWindow?.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    val declaredField = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    declaredField.isAccessible = true
                    declaredField[popRemarksWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (remarksEdit != null) {
            val remarks = allBeans?.response?.modelContents?.get(clickIndex)?.remark
            remarksEdit?.setText(remarks ?: "")
            popRemarksWindow!!.showAtLocation(window.decorView, 80, 0, 500)
        } else {
            popRemarksWindow = null
        }
    }

    fun closeRemarksInfo() {
        popRemarksWindow?.let {
            if (it.isShowing)
                popRemarksWindow?.dismiss()
        }
    }


    fun openAlbum() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
            .setPictureWindowAnimationStyle(mWindowAnimationStyle)
            .isWeChatStyle(true) // 是否开启微信图片选择风格
            .isUseCustomCamera(false) // 是否使用自定义相机
            .setLanguage(-1) // 设置语言
            .isPageStrategy(true) // 分页模式
            .setRecyclerAnimationMode(-1) // 设置RecyclerView动画模式
            .isWithVideoImage(true) // 图片和视频是否可以同选
            .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
            .setCustomCameraFeatures(259)
            .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.app_color_blue))
            .maxSelectNum(9)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .maxVideoSelectNum(1) // 视频最大选择数量
            .imageSpanCount(4)// 每行显示个数
            .isReturnEmpty(false) // 未选择数据时点击按钮是否可以返回
            .closeAndroidQChangeWH(true) //如果裁剪或压缩了，显示的图片大小是否需要和实际图片宽高不一样  true为一样 false 则不一样
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q()) // 如果视频有旋转角度，则对换宽高,默认为true 解决某些视频在Android Q上出现的需要旋转90、180的问题。
            .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(); 和.isEnableCrop();有效,默认处理
            .setRequestedOrientation(-1)//Activity方向：-1未设置，Activity.SCREEN_ORIENTATION_PORTRAIT竖屏，Activity.SCREEN_ORIENTATION_LANDSCAPE横屏
            .isOriginalImageControl(false)//是否显示原图控制按钮
            .isDisplayOriginalSize(true) //使用原图时，是否展示原图大小
            .isEditorImage(true)// 是否开启图片编辑功能
            .selectionMode(PictureConfig.MULTIPLE)// 单选或多选模式
            .isSingleDirectReturn(true)// 单选模式下是否直接返回
            .isPreviewImage(true)// 是否可预览图片
            .isPreviewVideo(true)// 是否可预览视频也可预览音频
            .isEnablePreviewAudio(true)
            .isCamera(true)// 是否显示拍照按钮 true or false
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .setCameraImageFormat(".jpeg")// 相机图片格式后缀,默认jpeg
            .setCameraVideoFormat(".mp4")// 相机视频格式后缀,默认.mp4
            .setCameraAudioFormat(".amr")// 录音音频格式后缀,默认amr
            .isEnableCrop(false)// 是否裁剪
            .isCompress(true)// 是否压缩
            .compressFocusAlpha(false)
            .compressQuality(40)// 图片压缩后输出质量
            .synOrAsy(true)//同步true或异步false 压缩 默认同步
            .isGif(false)// 是否显示gif图片
            .isOpenClickSound(false)// 是否开启点击声音
            .cutOutQuality(90)  //裁剪输出质量 默认100
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)

    }
}
