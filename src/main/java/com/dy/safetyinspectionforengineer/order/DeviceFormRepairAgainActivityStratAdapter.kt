/*
 * Shows DeviceFormResultImageBeans as square thumbnails. Glide loads server images by URL and
 * local ones from a file. Tapping a thumbnail opens ImagePagerActivity with both path strings and
 * the tapped bean's parendIndex and type, started for result from DeviceFormRepairAgainActivity
 * with request code 275.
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

class DeviceFormRepairAgainActivityStratAdapter(private val activity: DeviceFormRepairAgainActivity, private val newString: String,
                        private val oldString: String ,private val images: ArrayList<DeviceFormResultImageBeans>)
    : QuickAdapter<DeviceFormResultImageBeans>(images) {

    override fun getLayoutId(type: Int): Int {
        return R.layout.item_device_form_img_layout
    }

    override fun convert(holder: VH?, data: DeviceFormResultImageBeans?, position: Int) {

        val view = holder!!.getView(R.id.item_img) as ImageView
        // The side is a quarter of the screen width minus 100dp. For example, 1080px at 3x density
        // gives (1080 − 300) / 4 = 195px square.
        val w = activity.getResources().getDisplayMetrics().widthPixels - UnitUtil.dp2Px(activity, 100f)
        val h = (w / 4).toInt()
        val lp = RelativeLayout.LayoutParams(h, h)
        view.layoutParams = lp
        view.scaleType = ImageView.ScaleType.FIT_XY

        // "old" images are stored on the server, others are local files
        if (data!!.pathType == "old") {
            // imgPath is appended to MyParameters.ServerUrl by plain concatenation, so the two
            // must join into a valid URL. data is forced non-null just above.
            Glide.with(activity).load(MyParameters.ServerUrl + data.imgPath).into(view)
        } else {
            val file = File(data.imgPath)
            Glide.with(activity).load(file).into(view)
        }

        view.setOnClickListener {
            val intent = Intent(activity, ImagePagerActivity::class.java)
            // The extras are sent as strings, with "" + turning each value, including the index
            // and type below, into text.
            intent.putExtra("bendipath", "" + newString)
            intent.putExtra("wangluopath", "" + oldString)
            intent.putExtra("clickIndex", "" + images.get(position).parendIndex)
            intent.putExtra("clickIndexImageType", "" + images.get(position).type)
            activity.startActivityForResult(intent, 275)
        }


    }

}
