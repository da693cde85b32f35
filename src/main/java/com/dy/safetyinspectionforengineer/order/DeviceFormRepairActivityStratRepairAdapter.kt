/*
 * Shows square image thumbnails for the repair record, where the last position of the list acts as
 * an add-image button rather than a picture. Tapping a picture opens ImagePagerActivity, passing
 * oldString under "bendipath" and an empty "wangluopath", while tapping the button stores the
 * button's group on the activity and then asks the activity to open the album.
 */
package com.dy.safetyinspectionforengineer.order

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

/**维修记录-图片水电气维修记录*/
class DeviceFormRepairActivityStratRepairAdapter(private val activity: DeviceFormRepairActivity, private val images: ArrayList<DeviceFormResultImageBeans>,
                         private val oldString: String) :
        QuickAdapter<DeviceFormResultImageBeans>(images) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_device_form_img_layout

    override fun convert(holder: VH?, data: DeviceFormResultImageBeans?, position: Int) {
        //关联
        val itemImg = holder!!.getView(R.id.item_img) as ImageView
        val imgWidth = ((activity.resources.displayMetrics.widthPixels - UnitUtil.dp2Px(activity, 100f)) / 4).toInt()
        itemImg.layoutParams = RelativeLayout.LayoutParams(imgWidth, imgWidth)
        itemImg.scaleType = ImageView.ScaleType.FIT_XY
        // the last item is the "add image" button
        if (position == images.size - 1) {
            Glide.with(activity).clear(itemImg)
            itemImg.setBackgroundResource(R.drawable.add_image)
        } else {
            itemImg.setBackgroundResource(0)
            val imgPath = data!!.imgPath
            val file = File(imgPath)
            Glide.with(activity).load(file).into(itemImg)
        }
        itemImg.setOnClickListener {
            if (position == images.size - 1) {
                // clickIndex and clickIndexImageType are set before openAlbum so the activity
                // knows which group a picked image belongs to; the button's own bean must
                // therefore be present in images for these reads.
                activity.clickIndex = images[position].parendIndex
                activity.clickIndexImageType = images[position].type
                activity.openAlbum()
            } else {
                val intent = Intent(activity, ImagePagerActivity::class.java)
                intent.putExtra("bendipath", "" + oldString)
                intent.putExtra("wangluopath", "")
                intent.putExtra("clickIndex", "" + images[position].parendIndex)
                intent.putExtra("clickIndexImageType", "" + images[position].type)
                activity.startActivityForResult(intent, 275)
            }
        }
    }
}
