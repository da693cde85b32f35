/*
 * Binds MoRepairShuomingBeans rows, showing chuliwenti and yijian, and presents three tappable
 * layouts as a single-choice group over zhuangtai. The option codes live on the activity as
 * xxType1, xxType2 and xxType3. Binding compares zhuangtai with them to pick the one marker that
 * gets login_xy1. A tap writes the chosen code into the bean and rebinds the whole list. The beans
 * are changed in place, so the activity sees the choices in the list it passed in.
 */
package com.dy.safetyinspectionforengineer.order.modevice

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter

import java.util.ArrayList

class MoDeviceFormActivityRepairAdapter(private val activity: MoDeviceFormActivity,list: ArrayList<MoRepairShuomingBeans>) : QuickAdapter<MoRepairShuomingBeans>(list) {
    override fun convert(holder: QuickAdapter.VH?, data: MoRepairShuomingBeans?, position: Int) {
        val itemLayout = holder!!.getView(R.id.itemLayout) as RelativeLayout
        val itemLayout1 = holder.getView(R.id.itemLayout1) as RelativeLayout
        val itemLayout2 = holder.getView(R.id.itemLayout2) as RelativeLayout
        val itemLayout3 = holder.getView(R.id.itemLayout3) as RelativeLayout

        val itemView1 = holder.getView<View>(R.id.itemView1)
        val itemView2 = holder.getView<View>(R.id.itemView2)
        val itemView3 = holder.getView<View>(R.id.itemView3)

        val wentiText = holder.getView(R.id.item_tv1) as TextView
        val yijianText = holder.getView(R.id.item_tv2) as TextView

        wentiText.text = "发现问题: ${data?.chuliwenti}"
        yijianText.text = "处理意见: ${data?.yijian}"


        // Branches are checked in order, so if two xxType values were equal the earlier marker
        // would win; for example, zhuangtai equal to xxType2 lights only itemView2.
        if (data?.zhuangtai == activity.xxType1){
            itemView1.setBackgroundResource(R.drawable.login_xy1)
            itemView2.setBackgroundResource(R.drawable.login_xy2)
            itemView3.setBackgroundResource(R.drawable.login_xy2)
        }else if (data?.zhuangtai == activity.xxType2){
            itemView1.setBackgroundResource(R.drawable.login_xy2)
            itemView2.setBackgroundResource(R.drawable.login_xy1)
            itemView3.setBackgroundResource(R.drawable.login_xy2)
        }else if (data?.zhuangtai == activity.xxType3){
            itemView1.setBackgroundResource(R.drawable.login_xy2)
            itemView2.setBackgroundResource(R.drawable.login_xy2)
            itemView3.setBackgroundResource(R.drawable.login_xy1)
        }else{
            // A zhuangtai that matches none of the three codes leaves all markers unlit.
            itemView1.setBackgroundResource(R.drawable.login_xy2)
            itemView2.setBackgroundResource(R.drawable.login_xy2)
            itemView3.setBackgroundResource(R.drawable.login_xy2)
        }

        itemLayout1.setOnClickListener {
            // A tap sets the code rather than toggling it, so tapping the chosen option again
            // keeps it chosen.
            data?.zhuangtai = activity.xxType1
            notifyDataSetChanged()
        }
        itemLayout2.setOnClickListener {
            data?.zhuangtai = activity.xxType2
            notifyDataSetChanged()
        }
        itemLayout3.setOnClickListener {
            data?.zhuangtai = activity.xxType3
            notifyDataSetChanged()
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_mo_repair_recyc_item_layout
    }
}
