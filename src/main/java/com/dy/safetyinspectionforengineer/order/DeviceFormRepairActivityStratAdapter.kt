/*
 * Shows a grid of square image thumbnails, loading each either from the server or from a local
 * file according to the bean's pathType. Tapping a thumbnail opens ImagePagerActivity with both
 * path strings given at construction plus the tapped image's parendIndex and type, and the result
 * comes back to DeviceFormRepairActivity under request code 275.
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

/**图片*/
class DeviceFormRepairActivityStratAdapter(private val activity: DeviceFormRepairActivity, private val newString: String, private val oldString: String, private val images: ArrayList<DeviceFormResultImageBeans>
) :
        QuickAdapter<DeviceFormResultImageBeans>(images) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_device_form_img_layout

    override fun convert(holder: VH?, data: DeviceFormResultImageBeans?, position: Int) {
        //关联
        val itemImg = holder!!.getView(R.id.item_img) as ImageView
        // Four cells share the screen width less UnitUtil.dp2Px(activity, 100f); for example a
        // 1080 px width with that call returning 300 gives (1080 - 300) / 4 = 195 px, truncated to
        // Int.
        val imgWidth = ((activity.resources.displayMetrics.widthPixels - UnitUtil.dp2Px(activity, 100f)) / 4).toInt()
        itemImg.layoutParams = RelativeLayout.LayoutParams(imgWidth, imgWidth)
        itemImg.scaleType = ImageView.ScaleType.FIT_XY
        // Only pathType "old" is fetched as MyParameters.ServerUrl plus imgPath; any other value
        // treats imgPath as a local file path.
        if (data!!.pathType == "old") {
            Glide.with(activity).load(MyParameters.ServerUrl + data.imgPath).into(itemImg)
        } else {
            val file = File(data.imgPath)
            Glide.with(activity).load(file).into(itemImg)
        }
        itemImg.setOnClickListener {
            val intent = Intent(activity, ImagePagerActivity::class.java)
            intent.putExtra("bendipath",""+newString)
            intent.putExtra("wangluopath",""+oldString)
            intent.putExtra("clickIndex", "" + images[position].parendIndex)
            intent.putExtra("clickIndexImageType", "" + images[position].type)
            activity.startActivityForResult(intent,275)
        }
    }
}
