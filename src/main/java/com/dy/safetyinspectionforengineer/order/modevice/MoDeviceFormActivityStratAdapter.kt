/*
 * Shows MoFormImageBeans as square Glide thumbnails, each a quarter of the screen width left after
 * subtracting the dp2Px result for 100. The activity's operationType and this adapter's type
 * decide the mode. In view-only modes every cell opens ImagePagerActivity. Otherwise the last list
 * entry is an add cell whose tap records its type on the activity and calls openAlbum. Viewer
 * launches go through startActivityForResult with request code 275 and pass the constructor's
 * newString and oldString plus the tapped bean's type.
 */
package com.dy.safetyinspectionforengineer.order.modevice

import com.dy.safetyinspectionforengineer.utils.MyParameters
import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.picture.ImagePagerActivity
import com.dy.safetyinspectionforengineer.utils.UnitUtil

import java.io.File
import java.util.ArrayList

class MoDeviceFormActivityStratAdapter(private val activity: MoDeviceFormActivity,private val type: String,private val list: ArrayList<MoFormImageBeans>,private val newString: String,private val oldString: String
) : QuickAdapter<MoFormImageBeans>(list) {

    override fun convert(holder: QuickAdapter.VH?, data: MoFormImageBeans?, position: Int) {
        val item_img = holder!!.getView(R.id.item_img) as ImageView
        // With widthPixels 1080 and dp2Px giving 300, each side is (1080 - 300) / 4 = 195 px.
        val size = ((activity.resources.displayMetrics.widthPixels - UnitUtil.dp2Px(activity, 100f)) / 4).toInt()
        val layoutParams = RelativeLayout.LayoutParams(size,size)
        item_img.layoutParams = layoutParams
        // FIT_XY stretches every image to the square, whatever its aspect ratio.
        item_img.scaleType = ImageView.ScaleType.FIT_XY

        // Operation "3", or operation "2" on the "before" grid, is view-only: every entry, the
        // last one included, is drawn as a photo and there is no add cell.
        if (activity.operationType == "2" && type =="before"){
            // Beans marked "old" load from MyParameters.ServerUrl plus path; any other oldType
            // treats path as a local file.
            if (data!!.oldType == "old"){
                Glide.with(activity).load(MyParameters.ServerUrl + data.path).into(item_img)
            }else{
                val file = File(data.path)
                Glide.with(activity).load(file).into(item_img)
            }
        }else{
            if (activity.operationType =="3"){
                if (data!!.oldType == "old"){
                    Glide.with(activity).load(MyParameters.ServerUrl + data.path).into(item_img)
                }else{
                    val file = File(data.path)
                    Glide.with(activity).load(file).into(item_img)
                }
            }else{
                // the last item is the "add image" placeholder
                if (position == list.size - 1){
                    // Clearing cancels any Glide request still bound to this recycled view, so a
                    // late image cannot cover the add_image background.
                    Glide.with(activity).clear(item_img)
                    item_img.setBackgroundResource(R.drawable.add_image)
                }else{
                    // Removes the add_image background that a recycled view may keep from once
                    // being the last cell.
                    item_img.setBackgroundResource(0)
                    if (data!!.oldType == "old"){
                        Glide.with(activity).load(MyParameters.ServerUrl + data.path).into(item_img)
                    }else{
                        val file = File(data.path)
                        Glide.with(activity).load(file).into(item_img)
                    }
                }
            }
        }

        //预览图片
        item_img.setOnClickListener {
            // The tap follows the same mode checks as binding, so view-only cells never open the
            // album.
            if (activity.operationType == "2" && type =="before"){
                val intent = Intent(activity, ImagePagerActivity::class.java)
                // clickIndex is "0" in every branch; the tapped cell is identified only by its
                // type.
                intent.putExtra("clickIndex", "0")
                intent.putExtra("clickIndexImageType", "" + list[position].type)
                intent.putExtra("bendipath", "" + newString)
                intent.putExtra("wangluopath", "" + oldString)
                activity.startActivityForResult(intent, 275)
            }else{
                if (activity.operationType =="3"){
                    val intent = Intent(activity, ImagePagerActivity::class.java)
                    intent.putExtra("clickIndex", "0")
                    intent.putExtra("clickIndexImageType", "" + list[position].type)
                    intent.putExtra("bendipath", "" + newString)
                    intent.putExtra("wangluopath", "" + oldString)
                    activity.startActivityForResult(intent, 275)
                }else{
                    //选择图片
                    if (position == list.size - 1){
                        // The placeholder's type is stored on the activity before openAlbum is
                        // called.
                        activity.clickIndexImageType = list[position].type
                        activity.openAlbum()
                    } else {
                        val intent = Intent(activity, ImagePagerActivity::class.java)
                        intent.putExtra("clickIndex", "0")
                        intent.putExtra("clickIndexImageType", "" + list[position].type)
                        intent.putExtra("bendipath", "" + newString)
                        intent.putExtra("wangluopath", "" + oldString)
                        activity.startActivityForResult(intent, 275)
                    }
                }
            }
        }
    }



    override fun getLayoutId(viewType: Int): Int { return R.layout.item_device_form_img_layout }
}
