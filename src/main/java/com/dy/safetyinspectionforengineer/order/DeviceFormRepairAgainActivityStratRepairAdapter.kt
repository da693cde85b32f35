/*
 * Shows DeviceFormResultImageBeans as square thumbnails, keeping the last list entry as an
 * add-image tile. Other entries load from the server or a local file with Glide. Tapping one opens
 * ImagePagerActivity for result 275. Tapping the last tile copies its parendIndex and type into
 * the activity's clickIndex and clickIndexImageType, then calls openAlbum.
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

class DeviceFormRepairAgainActivityStratRepairAdapter(private val activity: DeviceFormRepairAgainActivity,
                              private val images: ArrayList<DeviceFormResultImageBeans>,
                              private val newString: String, private val oldString: String)
    : QuickAdapter<DeviceFormResultImageBeans>(images) {

    override fun getLayoutId(type: Int): Int {
        return R.layout.item_device_form_img_layout
    }

    override fun convert(holder: VH?, data: DeviceFormResultImageBeans?, position: Int) {

        val view = holder!!.getView(R.id.item_img) as ImageView
        val w = activity.getResources().getDisplayMetrics().widthPixels - UnitUtil.dp2Px(activity, 100f)
        val h = (w / 4).toInt()
        val lp = RelativeLayout.LayoutParams(h, h)
        view.layoutParams = lp
        view.scaleType = ImageView.ScaleType.FIT_XY
        // the last item is the "add image" button
        if (position == images.size - 1) {
            // clear cancels any pending Glide load on this recycled view, so an image meant for
            // another row cannot land over the add_image background.
            Glide.with(activity).clear(view)
            view.setBackgroundResource(R.drawable.add_image)
        } else {
            // Resetting the background drops the add_image drawable a recycled view may still
            // carry from the last position.
            view.setBackgroundResource(0)
            if (data!!.pathType == "old") {
                Glide.with(activity).load(MyParameters.ServerUrl + data.imgPath).into(view)
            } else {
                val file = File(data.imgPath)
                Glide.with(activity).load(file).into(view)
            }
        }

        view.setOnClickListener {
            if (position == images.size - 1) {
                // Both fields are set before openAlbum, so they are already in place on the
                // activity when it runs.
                activity.clickIndex = images.get(position).parendIndex
                activity.clickIndexImageType = images.get(position).type
                activity.openAlbum()
            } else {
                val intent = Intent(activity, ImagePagerActivity::class.java)
                intent.putExtra("bendipath", "" + newString)
                intent.putExtra("wangluopath", "" + oldString)
                intent.putExtra("clickIndex", "" + images.get(position).parendIndex)
                intent.putExtra("clickIndexImageType", "" + images.get(position).type)
                activity.startActivityForResult(intent, 275)
            }

        }


    }

}
