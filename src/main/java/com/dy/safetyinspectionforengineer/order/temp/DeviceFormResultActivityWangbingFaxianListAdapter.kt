/*
 * Lists DeviceFormResultFxListBeans rows, showing the wenti text and a yijian line, and lets each
 * row be edited or ticked. Tapping the row stores its position in
 * popFaxianListRecyclerClickPosition and passes the row's text to openFaxianPopLayout. Tapping the
 * tick area flips the bean's string flag isSelect and redraws the whole list.
 */
package com.dy.safetyinspectionforengineer.order.temp

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultFxListBeans

class DeviceFormResultActivityWangbingFaxianListAdapter(val activity : DeviceFormResultActivityWangbing,
                                                              list: ArrayList<DeviceFormResultFxListBeans>) :
        QuickAdapter<DeviceFormResultFxListBeans>(list){

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_popfaxian_list_item_layout;
    }

    override fun convert(holder: VH?, data: DeviceFormResultFxListBeans?, position: Int) {
        val t1 = holder!!.getView(R.id.t1) as TextView
        val t2 = holder.getView<TextView>(R.id.t2)
        val t5Layout = holder.getView<RelativeLayout>(R.id.t5Layout)
        val itemLayout = holder.getView<RelativeLayout>(R.id.itemLayout)
        val t5View = holder.getView<View>(R.id.t5View)

        t1.setText("${data!!.wenti}")
        //处理意见


        val hs = SpannableStringBuilder()
        if (data.yijian != null) {
            val yijian = data.yijian!!
            // The text is trimmed, then all spaces and every "（箱）" are removed. If an ASCII "(" or
            // a full-width "（" still remains, the whole line turns red. For example, "abc（箱）"
            // stays plain but "abc(1)" is red.
            if (yijian.trim().toString().replace(" ","").replace("（箱）","").contains("(")
                    || yijian.trim().toString().replace(" ","").replace("（箱）","").contains("（")) {
                val redSS = SpannableString("处理意见:" + data.yijian)
                redSS.setSpan(ForegroundColorSpan(Color.parseColor("#D50000")), 0, redSS.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                hs.append(redSS)
            } else {
                val hs2 = SpannableString("处理意见:" + data.yijian)
                hs.append(hs2)
            }
            t2.setText(hs)
        } else {
            t2.setText("处理意见: ")
        }


        // Only the exact string "false" counts as unticked. Any other value, null included, shows
        // the ticked drawable.
        if (data.isSelect == "false") {
            t5View.setBackgroundResource(R.drawable.login_xy2)
        } else {
            t5View.setBackgroundResource(R.drawable.login_xy1)
        }

        itemLayout.setOnClickListener{
            //修改
            activity.popFaxianListRecyclerClickPosition = position
            // wenti goes through a string template, so a null wenti reaches the popup as the text
            // "null". A null yijian becomes an empty string instead.
            activity.openFaxianPopLayout("${data.wenti}", data.yijian ?: "")
        }

        t5Layout.setOnClickListener {
            if (data.isSelect == "false") {
                data.isSelect = "true"
                t5View.setBackgroundResource(R.drawable.login_xy1)
            } else {
                data.isSelect = "false"
                t5View.setBackgroundResource(R.drawable.login_xy2)
            }
            // Rebinding every row runs the isSelect check above again, now with the flipped value.
            notifyDataSetChanged()
        }

    }

}
