/*
 * Binds each DeviceFormResultFxListBeans to a row that shows its wenti, its yijian behind a
 * "处理意见:" label, and a checkbox drawn from isSelect. Tapping the row stores the position in
 * activity.popFaxianListRecyclerClickPosition. It then calls openFaxianPopLayout with wenti and
 * yijian, passing "" when yijian is null. Tapping the checkbox area flips isSelect on the bean
 * itself, so the selection lives in the shared data list rather than in the view, and rebinds the
 * list.
 */
package com.dy.safetyinspectionforengineer.order

import android.annotation.SuppressLint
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

import java.util.ArrayList

/**
 * For: 问题发现列表适配器
 */
class DeviceFormResultActivityFaxianListAdapter(private val activity: DeviceFormResultActivity, datas: ArrayList<DeviceFormResultFxListBeans>) : QuickAdapter<DeviceFormResultFxListBeans>(datas) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: VH?, data: DeviceFormResultFxListBeans?, position: Int) {
        val tv1 = holder!!.getView<TextView>(R.id.t1)
        val tv2 = holder.getView<TextView>(R.id.t2)
        val t5Layout = holder.getView<RelativeLayout>(R.id.t5Layout)//多选框的父布局
        val itemLayout = holder.getView<RelativeLayout>(R.id.itemLayout)
        val t5View = holder.getView<View>(R.id.t5View)
        // The `!!` makes a null bean throw here, before any later field access.
        tv1.text = data!!.wenti.toString()

        val builder = SpannableStringBuilder()
        if (data!!.yijian != null)
        {
            // 意见中带括号时整段标红
            if (!data.yijian!!.trim { it <= ' ' }.replace(" ", "").replace("（箱）", "").contains("(") && !data!!.yijian!!.trim { it <= ' ' }.replace(" ", "").replace("（箱）", "").contains("（"))
            {
                // Reached when no "(" or "（" is left after removing spaces and the literal "（箱）".
                // For example, "更换（箱）" lands here uncoloured, while "更换(A)" and "更换（A）" go to the
                // red branch. The unstripped text is what gets displayed.
                builder.append(SpannableString("处理意见:" + data.yijian))
            }
            else
            {
                var span1 = SpannableString("处理意见:" + data?.yijian)
                // The span runs from 0 to span1.length, so the label is red as well as the opinion
                // text.
                span1.setSpan(ForegroundColorSpan(Color.parseColor("#D50000")), 0, span1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(span1)
            }
            tv2.setText(builder)
        }
        else
        {
            // A null yijian shows only the label and no colouring.
            tv2.setText("处理意见: ")
        }


        //多选的点击事件
        if (data.isSelect == "false")
        {
            // Only the exact string "false" draws the unselected login_xy2 state; any other value,
            // including null, shows as selected.
            t5View.setBackgroundResource(R.drawable.login_xy2)
        }
        else
        {
            t5View.setBackgroundResource(R.drawable.login_xy1)
        }

        itemLayout.setOnClickListener {
            activity.popFaxianListRecyclerClickPosition = position
            activity.openFaxianPopLayout(data.wenti.toString(),data.yijian ?: "")
        }

        t5Layout.setOnClickListener {
            if (data.isSelect == "false")
            {
                data.isSelect = "true"
                t5View.setBackgroundResource(R.drawable.login_xy1)
            }
            else
            {
                data.isSelect = "false"
                t5View.setBackgroundResource(R.drawable.login_xy2)
            }
            // This row's drawable was already switched above. The full rebind makes every row
            // redraw from its bean's isSelect.
            notifyDataSetChanged()
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_popfaxian_list_item_layout
    }
}
