/*
 * Shows a grid of square photo thumbnails for DeviceFormActivity from a list of
 * DeviceFormImageBeans, and always draws the final entry as an add-image tile. Tapping that tile
 * copies its parendIndex and type onto the activity and then calls openAlbum. Tapping a photo
 * starts ImagePagerActivity, and its result comes back to the activity under request code 275.
 */
package com.dy.safetyinspectionforengineer.order

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormImageBeans
import com.dy.safetyinspectionforengineer.order.picture.ImagePagerActivity
import com.dy.safetyinspectionforengineer.utils.UnitUtil
import java.io.File
import java.util.ArrayList

class DeviceFormActivityAllAdapter(private val activity: DeviceFormActivity, private val list2:ArrayList<DeviceFormImageBeans>, private val arrayString:String) : QuickAdapter<DeviceFormImageBeans>(list2) {
    override fun convert(holder: VH?, data: DeviceFormImageBeans?, position: Int) {
        val itemImg = holder!!.getView(R.id.item_img) as ImageView

        // The width left after subtracting 100dp is split into four equal squares: if dp2Px
        // returns 300 on a 1080-pixel screen, w = (1080-300)/4 = 195 pixels.
        val w=((activity.resources.displayMetrics.widthPixels - UnitUtil.dp2Px(activity,100F))/4).toInt()
        itemImg.layoutParams = RelativeLayout.LayoutParams(w, w)
        itemImg.scaleType = ImageView.ScaleType.FIT_XY

        //最后一项为添加图片
        if (position==list2.size-1){
            // If this view last showed another entry, clearing cancels any Glide load still aimed
            // at it, so that photo cannot land on the add tile.
            Glide.with(activity).clear(itemImg)
            itemImg.setBackgroundResource(R.drawable.add_image)
        }else{
            // Resetting the background removes an add_image tile left over from an earlier bind of
            // this view.
            itemImg.setBackgroundResource(0)
            val f=File(list2[position].imgPath)
            Glide.with(activity).load(f).into(itemImg)
        }

        itemImg.setOnClickListener {
            if (position==list2.size-1){
                activity.clickIndex = list2.get(position).parendIndex
                activity.clickIndexImageType = list2.get(position).type
                activity.openAlbum()
            }else{
                val intent= Intent(activity, ImagePagerActivity::class.java)
                intent.putExtra("bendipath","$arrayString")
                intent.putExtra("wangluopath","")
                intent.putExtra("clickIndex","${list2.get(position).parendIndex}")
                intent.putExtra("clickIndexImageType","${list2.get(position).type}")
                activity.startActivityForResult(intent,275)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_device_form_img_layout
    }

}
