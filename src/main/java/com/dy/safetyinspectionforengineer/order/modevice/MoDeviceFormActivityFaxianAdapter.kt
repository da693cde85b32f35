/*
 * Binds each MoFormFaxianItemBeans row to two labelled texts and a tick view. Tapping t5Layout
 * flips the bean's string isSelect flag and rebinds every row. Tapping the rest of the row stores
 * the position in activity.faxianPopPosition before calling openFaxianPopLayout with wenti and
 * daan, so the adapter and the activity work on the same list beans and row index.
 */
package com.dy.safetyinspectionforengineer.order.modevice

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter

import java.util.ArrayList

class MoDeviceFormActivityFaxianAdapter(private val activity: MoDeviceFormActivity, list: ArrayList<MoFormFaxianItemBeans>) : QuickAdapter<MoFormFaxianItemBeans>(list) {
    override fun convert(holder: QuickAdapter.VH?, data: MoFormFaxianItemBeans?, position: Int) {
        val wentiText = holder!!.getView(R.id.item_tv1) as TextView
        val daanText = holder.getView(R.id.item_tv2) as TextView
        val itemLayout = holder.getView(R.id.itemLayout) as RelativeLayout

        val t5Layout = holder.getView(R.id.t5Layout) as RelativeLayout
        val t5View = holder.getView<View>(R.id.t5View)

        wentiText.text  = "问题: ${data?.wenti}"
        daanText.text  = "处理意见: ${data?.daan}"
        // Only the exact string "true" counts as selected; null or any other value shows
        // login_xy2.
        if (data?.isSelect == "true"){
            t5View.setBackgroundResource(R.drawable.login_xy1)
        }else{
            t5View.setBackgroundResource(R.drawable.login_xy2)
        }

        //选择状态
        t5Layout.setOnClickListener {
            if (data?.isSelect == "true"){
                data?.isSelect = "false"
            }else{
                data?.isSelect = "true"
            }
            notifyDataSetChanged()
        }

        // 查看详情分析并修改
        itemLayout.setOnClickListener {
            activity.faxianPopPosition = position
            // A null field reaches the popup as the text "null", because toString is called on a
            // nullable value.
            activity.openFaxianPopLayout(data?.wenti.toString(),data?.daan.toString())
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_mo_faxian_recyc_item_layout
    }
}
