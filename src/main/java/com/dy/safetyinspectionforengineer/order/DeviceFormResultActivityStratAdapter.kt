/*
 * Renders list2 as a grid of square picture cells whose final entry is an add-image button. Cells
 * other than the last show the entry's picture through Glide. When pathType is "old", the source
 * is the server address MyParameters.ServerUrl joined with imgPath; otherwise it is a file on the
 * device. Tapping the add button hands parendIndex and type to the activity before openAlbum runs.
 * Tapping a picture starts ImagePagerActivity with newString, oldString and that entry's indices.
 */
package com.dy.safetyinspectionforengineer.order

import com.dy.safetyinspectionforengineer.utils.MyParameters
import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultImageBeans
import com.dy.safetyinspectionforengineer.order.picture.ImagePagerActivity
import com.dy.safetyinspectionforengineer.utils.UnitUtil

import java.io.File
import java.util.ArrayList

/**
 * For: 初始化图片的适配器
 */
class DeviceFormResultActivityStratAdapter(private val activity: DeviceFormResultActivity, private val list2: ArrayList<DeviceFormResultImageBeans>,private val newString:String,private val oldString:String) : QuickAdapter<DeviceFormResultImageBeans>(list2) {

    override fun convert(holder: VH?, data: DeviceFormResultImageBeans?, position: Int) {
        val itemImg = holder!!.getView<ImageView>(R.id.item_img)
        // The cell side is one quarter of the screen width minus UnitUtil.dp2Px(activity, 100f).
        // For example, 1440px minus 400 gives 260px.
        val width: Int = ((activity.resources.displayMetrics.widthPixels - UnitUtil.dp2Px(activity, 100.0f)) / 4).toInt()
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(width, width)
        itemImg.layoutParams = params
        itemImg.scaleType = ImageView.ScaleType.FIT_XY
        // 最后一项为添加图片按钮
        if (position == list2.size - 1)
        {
            // Cancels any pending Glide request on this recycled view before the add_image
            // background is drawn.
            Glide.with(activity).clear(itemImg)
            itemImg.setBackgroundResource(R.drawable.add_image)
        }
        else
        {
            // Clears a possible add_image background inherited from the view's previous use as the
            // last cell.
            itemImg.background = null
            if (data!!.pathType == "old")
            {
                Glide.with(activity).load(MyParameters.ServerUrl + data.imgPath).into(itemImg)
            }
            else
            {
                var file = File(data.imgPath)
                Glide.with(activity).load(file).into(itemImg)
            }
        }

        itemImg.setOnClickListener {
            if (position == list2.size - 1)
            {
                activity.clickIndex = list2[position].parendIndex
                activity.clickIndexImageType = list2[position].type
                activity.openAlbum()
            }
            else
            {
                var intent = Intent(activity, ImagePagerActivity::class.java)
                intent.putExtra("bendipath", "" + newString)
                intent.putExtra("wangluopath", "" + oldString)
                intent.putExtra("clickIndex", "${list2[position].parendIndex}")
                intent.putExtra("clickIndexImageType", "${list2[position].type}")
                // Request code 275 identifies this viewer's result in the activity's
                // onActivityResult. All extras are strings, including both indices.
                activity.startActivityForResult(intent, 275)
            }
        }
    }


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_device_form_img_layout
    }
}
