/*
 * Binds each image bean into a square thumbnail sized for a four-per-row grid. The image is loaded
 * from the server when pathType is "old" and from a local file otherwise. Tapping a thumbnail
 * opens ImagePagerActivity with both path strings and the tapped bean's indices, and the outcome
 * returns to the activity under request code 275.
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

class DeviceFormNoOperationActivityAllAdapter(
    private val activity: DeviceFormNoOperationActivity,
    private val newPath: String,
    private val oldPath: String,
    private val list: ArrayList<DeviceFormResultImageBeans>
) : QuickAdapter<DeviceFormResultImageBeans>(list) {

    override fun convert(holder: VH?, data: DeviceFormResultImageBeans?, position: Int) {
        val itemImg = holder!!.getView(R.id.item_img) as ImageView
        // Cell side is a quarter of the screen width minus 100dp, so four cells fit one row of the
        // 4-column grids; e.g. 1080 px wide with dp2Px giving 300 yields (1080 - 300) / 4 = 195
        // px.
        val mScreenWidth =
            ((activity.resources.displayMetrics.widthPixels - UnitUtil.dp2Px(activity, 100f)) / 4).toInt()

        // 设置ImageView的宽高
        val layoutParams =
            RelativeLayout.LayoutParams(mScreenWidth, mScreenWidth)
        itemImg.layoutParams = layoutParams
        itemImg.scaleType = ImageView.ScaleType.FIT_XY
        // "old" entries are server-relative paths, so the server URL is prefixed; any other
        // pathType is treated as a local file path.
        if (data!!.pathType == "old") {
            Glide.with(activity).load(MyParameters.ServerUrl + data.imgPath)
                .into(itemImg)
        } else {
            val file = File(data.imgPath)
            Glide.with(activity).load(file).into(itemImg)
        }
        itemImg.setOnClickListener {
            val intent = Intent(activity, ImagePagerActivity::class.java)
            // Extras are sent as strings built with "" +, so a null value arrives as the text
            // "null" rather than a missing extra.
            intent.putExtra("bendipath", "" + newPath)
            intent.putExtra("wangluopath", "" + oldPath)
            // Index and type are read from list[position] at click time using the position
            // captured when the row was bound.
            intent.putExtra("clickIndex", "" + list[position].parendIndex)
            intent.putExtra("clickIndexImageType", "" + list[position].type)

        activity.startActivityForResult(intent, 275)

        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_device_form_img_layout
    }
}
