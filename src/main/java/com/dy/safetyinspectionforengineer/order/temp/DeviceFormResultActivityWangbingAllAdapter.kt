/*
 * Binds a grid of square image tiles for DeviceFormResultActivityWangbing. Every row except the
 * last shows a photo, and the last row is always an add-image tile. Photos whose pathType is "old"
 * load through Glide from MyParameters.ServerUrl plus imgPath; all others load from a local file.
 * Tapping a photo opens ImagePagerActivity with both path strings and the tapped bean's
 * parendIndex and type. Tapping the add tile copies those two bean values into the activity's
 * clickIndex fields and then calls openAlbum.
 */
package com.dy.safetyinspectionforengineer.order.temp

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

class DeviceFormResultActivityWangbingAllAdapter(val activity : DeviceFormResultActivityWangbing,
                                                      val imageList: ArrayList<DeviceFormResultImageBeans>,
                                                      val newPath: String,
                                                      val oldPath: String) :
        QuickAdapter<DeviceFormResultImageBeans>(imageList){

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_device_form_img_layout
    }

    override fun convert(holder: VH?, data: DeviceFormResultImageBeans?, position: Int) {
        val view = holder!!.getView(R.id.item_img) as ImageView

        // Each tile's side is a quarter of the screen width left after subtracting 100dp. For
        // example, a 1080 px screen where dp2Px returns 300 gives (1080 - 300) / 4 = 195 px.
        val i = ((activity.resources.displayMetrics.widthPixels - UnitUtil.dp2Px(activity, 100f)) / 4).toInt()
        view.layoutParams = RelativeLayout.LayoutParams(i, i)
        view.scaleType = ImageView.ScaleType.FIT_XY

        if (position == imageList.size - 1) {
            // Clearing any pending Glide load keeps a recycled view from drawing an earlier photo
            // over the add-image background.
            Glide.with(activity).clear(view)
            view.setBackgroundResource(R.drawable.add_image)
        } else {
            view.background = null
            if (data!!.pathType == "old") {//服务器图片
                Glide.with(activity).load(MyParameters.ServerUrl + data.imgPath).into(view)
            } else {//本地图片
                val file = File(data.imgPath)
                Glide.with(activity).load(file).into(view)
            }
        }

        //点击 查看图片 和 添加图片
        view.setOnClickListener {
            if (position == imageList.size - 1) {
                //添加
                activity.clickIndex = imageList.get(position).parendIndex
                activity.clickIndexImageType = imageList.get(position).type
                activity.openAlbum()
            }else{
                val intent = Intent(activity, ImagePagerActivity::class.java)
                intent.putExtra("bendipath", "" + newPath)
                intent.putExtra("wangluopath", "" + oldPath)
                intent.putExtra("clickIndex", "" + imageList.get(position).parendIndex)
                intent.putExtra("clickIndexImageType", "" + imageList.get(position).type)
                activity.startActivityForResult(intent, 275)
            }
        }

    }

}
