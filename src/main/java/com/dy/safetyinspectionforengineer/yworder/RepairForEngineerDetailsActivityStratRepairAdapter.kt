/*
 * Shows locally stored images as square thumbnails, four per row, where the last list entry is an
 * add button rather than a picture. Tapping a picture opens ImagePagerActivity with arrayString as
 * the local paths and the entry's parendIndex and type, using request code 275. Tapping the add
 * entry stores its type on the activity and calls openAlbum(). The list must therefore end with
 * the add-button entry, and an empty list shows no add button.
 */
package com.dy.safetyinspectionforengineer.yworder

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormImageBeans
import com.dy.safetyinspectionforengineer.order.picture.ImagePagerActivity
import com.dy.safetyinspectionforengineer.utils.UnitUtil

import java.io.File

/**
 * 本地图片列表,最后一项为添加按钮
 */
class RepairForEngineerDetailsActivityStratRepairAdapter(
        private val activity: RepairForEngineerDetailsActivity,
        private val list: ArrayList<DeviceFormImageBeans>,
        private val arrayString: String
) : QuickAdapter<DeviceFormImageBeans>(list) {

    override fun convert(vh: VH?, data: DeviceFormImageBeans?, position: Int) {
        val item_img = vh!!.getView<View>(R.id.item_img) as ImageView
        // 每行四张图片
        val widthPix = ((activity.getResources().getDisplayMetrics().widthPixels
                - UnitUtil.dp2Px(activity, 100f)) /4).toInt()
        item_img.setLayoutParams(
                RelativeLayout.LayoutParams(widthPix, widthPix))
        item_img.scaleType = ImageView.ScaleType.FIT_XY

        if (position == list.size - 1){
            // Clearing Glide here, and resetting the background to 0 in the other branch, keeps a
            // reused view from showing a previous picture together with the add icon.
            Glide.with(activity).clear(item_img)
            item_img.setBackgroundResource(R.drawable.add_image)
        } else {
            item_img.setBackgroundResource(0)
            val imgPath = list[position].imgPath
            val imgfile = File(imgPath)
            Glide.with(activity).load(imgfile).into(item_img)
        }

        item_img.setOnClickListener {
            if (position == list.size - 1){
                activity.clickIndexImageType = list[position].type
                activity.openAlbum()
            } else {
                val imageIntent =
                        Intent(activity, ImagePagerActivity::class.java)
                imageIntent.putExtra("bendipath", arrayString)
                imageIntent.putExtra("wangluopath", "")
                imageIntent.putExtra("clickIndex", "${list[position].parendIndex}")
                imageIntent.putExtra("clickIndexImageType", "${list[position].type}")
                activity.startActivityForResult(imageIntent, 275)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_device_form_img_layout
    }
}
