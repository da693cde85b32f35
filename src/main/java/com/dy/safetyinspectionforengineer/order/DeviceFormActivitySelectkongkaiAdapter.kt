/*
 * Binds a numbered list of SelectkongkaiBeans for DeviceFormActivity, showing each item's name,
 * model and number plus a check mark drawn from its isSelect string. Tapping the check area flips
 * that string in the item itself. Tapping the model or number cell stores the row in
 * selectClickNumber and opens the matching activity layout.
 */
package com.dy.safetyinspectionforengineer.order

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.SelectkongkaiBeans
import java.util.ArrayList

/**
 * 开闭所
 * */
class DeviceFormActivitySelectkongkaiAdapter(private val activity: DeviceFormActivity, list: ArrayList<SelectkongkaiBeans>) : QuickAdapter<SelectkongkaiBeans>(list) {
    override fun convert(holder: VH?, data: SelectkongkaiBeans?, position: Int) {
        val t1 = holder!!.getView(R.id.t1) as TextView
        val t2 = holder.getView(R.id.t2) as TextView
        val t3 = holder.getView(R.id.t3) as TextView
        val t4 = holder.getView(R.id.t4) as TextView//编号
        val t5Layout = holder.getView(R.id.t5Layout) as RelativeLayout
        val itemLayout = holder.getView(R.id.itemLayout) as RelativeLayout
        val t5View = holder.getView(R.id.t5View) as View

        t1.text = "${position + 1}"
        t2.text = data?.name
        t3.text = data?.model
        t4.text = data?.number

        // Only the exact string "false" counts as unselected. "true", any other text, or null all
        // draw the selected login_xy1 mark.
        if (data?.isSelect == "false"){
            t5View.setBackgroundResource(R.drawable.login_xy2)
        }else{
            t5View.setBackgroundResource(R.drawable.login_xy1)
        }

        t5Layout.setOnClickListener {
            // For a null item the else branch still switches the background to login_xy2 but
            // stores nothing. The next bind then shows login_xy1 again.
            if (data?.isSelect == "false"){
                data?.isSelect = "true"
                t5View.setBackgroundResource(R.drawable.login_xy1)
            }else{
                data?.isSelect = "false"
                t5View.setBackgroundResource(R.drawable.login_xy2)
            }
            notifyDataSetChanged()
        }

        t3.setOnClickListener {
            //柜型
            activity.selectClickNumber=position
            activity.centerKuigeLayoutInfo()
        }
        t4.setOnClickListener {
            //编号
            activity.selectClickNumber=position
            activity.centerNumberLayoutInfo()
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_selectkongkai_form_img_layout
    }

}
