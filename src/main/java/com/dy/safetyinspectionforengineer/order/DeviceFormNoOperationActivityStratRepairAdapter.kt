/*
 * Shows result photos as a square thumbnail grid and opens a full-screen pager when one is tapped.
 * Each image is loaded from the server URL joined with the bean's path. On a tap, the shared
 * oldString and the bean's index and type are passed to ImagePagerActivity, and the owning
 * activity receives the outcome through its result callback.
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


class DeviceFormNoOperationActivityStratRepairAdapter(private val activity: DeviceFormNoOperationActivity, val oldString: String, val list2: ArrayList<DeviceFormResultImageBeans>) : QuickAdapter<DeviceFormResultImageBeans>(list2) {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_device_form_img_layout
    override fun convert(holder: VH?, data: DeviceFormResultImageBeans?, position: Int) {
        val iv = holder!!.getView<ImageView>(R.id.item_img)
        // Four thumbnails per row, with 100dp of horizontal margins subtracted
        val width = (activity.resources.displayMetrics.widthPixels - UnitUtil.dp2Px(activity, 100f)) / 4
        // For example, a 1080px-wide screen with 100dp equal to 300px gives (1080 - 300) / 4 =
        // 195, so each cell is a 195×195 square; toInt drops any fraction.
        iv.layoutParams = RelativeLayout.LayoutParams(width.toInt(), width.toInt())
        iv.scaleType = ImageView.ScaleType.FIT_XY
        // The bean is force-unwrapped, so a null item throws here.
        Glide.with(activity).load(MyParameters.ServerUrl + data!!.imgPath).into(iv)
        iv.setOnClickListener {
            val intent = Intent(activity, ImagePagerActivity::class.java)
            intent.putExtra("bendipath", "")
            intent.putExtra("wangluopath", "" + oldString)
            // "" + concatenation turns the values into strings, so a null field arrives as "null".
            intent.putExtra("clickIndex", "" + list2[position].parendIndex)
            intent.putExtra("clickIndexImageType", "" + list2[position].type)
            // Request code 275 is the code the activity's result handler sees for this pager.
            activity.startActivityForResult(intent, 275)
        }
    }
}
