/*
 * Shows server images as square thumbnails, three per row, and loads each one through Glide by
 * prefixing its path with MyParameters.ServerUrl. Tapping any thumbnail opens ImagePagerActivity
 * with the whole oldString as the network path, index 0 and type before. The result of that screen
 * comes back to the activity with request code 275.
 */
package com.dy.safetyinspectionforengineer.yworder

import com.dy.safetyinspectionforengineer.utils.MyParameters
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.picture.ImagePagerActivity
import com.dy.safetyinspectionforengineer.utils.UnitUtil


class RepairForEngineerDetailsActivityStratAdapter(
        private val activity: RepairForEngineerDetailsActivity,
        private val oldString: String,
        list: ArrayList<String>
) : QuickAdapter<String>(list) {

    override fun convert(vh: VH?, data: String?, position: Int) {
        val item_img = vh!!.getView<View>(R.id.item_img) as ImageView
        // 每行三张图片
        val widthPix = ((activity.getResources().getDisplayMetrics().widthPixels
                - UnitUtil.dp2Px(activity, 156f)) /3).toInt()
        item_img.setLayoutParams(
                RelativeLayout.LayoutParams(widthPix, widthPix))
        // FIT_XY stretches each image to fill the square, ignoring its aspect ratio.
        item_img.scaleType = ImageView.ScaleType.FIT_XY
        Glide.with(activity).load(MyParameters.ServerUrl + data).into(item_img)
        item_img.setOnClickListener {
            val imageIntent =
                    Intent(activity, ImagePagerActivity::class.java)
            imageIntent.putExtra("bendipath", "")
            imageIntent.putExtra("wangluopath", oldString)
            imageIntent.putExtra("clickIndex", "0")
            imageIntent.putExtra("clickIndexImageType", "before")
            activity.startActivityForResult(imageIntent, 275)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_device_form_img_layout
    }
}
