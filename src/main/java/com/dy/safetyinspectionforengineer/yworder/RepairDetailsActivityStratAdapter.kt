/*
 * Shows each image path in the list as a square thumbnail loaded from the server with Glide.
 * Tapping a thumbnail opens ImagePagerActivity for a result. On each bind the ImageView gets new
 * layout params, replacing the cell layout's own size.
 */
package com.dy.safetyinspectionforengineer.yworder

import com.dy.safetyinspectionforengineer.utils.MyParameters
import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.picture.ImagePagerActivity
import com.dy.safetyinspectionforengineer.utils.UnitUtil

class RepairDetailsActivityStratAdapter(private val activity: RepairDetailsActivity, private val oldString: String, list: ArrayList<String>): QuickAdapter<String>(list) {
    override fun convert(holder: VH?, data: String?, position: Int) {
        val item_img = holder!!.getView<ImageView>(R.id.item_img)

        // three square images per row
        val itemWidth = ((activity.resources.displayMetrics.widthPixels - UnitUtil.dp2Px(activity, 156f)) / 3).toInt()
        // As an example, a 1080 px wide screen at density 3 gives (1080 − 468) / 3 = 204 px per
        // side.
        val layoutParams = RelativeLayout.LayoutParams(
            itemWidth, itemWidth)
        item_img.layoutParams = layoutParams
        item_img.scaleType = ImageView.ScaleType.FIT_XY
        // The URL is the item string appended directly to MyParameters.ServerUrl, with no
        // separator added.
        Glide.with(activity).load(MyParameters.ServerUrl+data).into(item_img)
        // Every thumbnail passes the whole oldString and clickIndex "0", whatever its position.
        // Request code 275 identifies the result in the activity's onActivityResult.
        item_img.setOnClickListener {
            val intent = Intent(activity, ImagePagerActivity::class.java)
            intent.putExtra("bendipath", "")
            intent.putExtra("wangluopath", "" + oldString)
            intent.putExtra("clickIndex", "0")
            intent.putExtra("clickIndexImageType","before")
            activity.startActivityForResult(intent, 275)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_device_form_img_layout
    }
}
