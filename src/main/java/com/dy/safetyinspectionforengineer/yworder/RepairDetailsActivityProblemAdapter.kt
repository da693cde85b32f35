/*
 * Binds each repair-problem entry of an order to a list row. The row shows repairExplain,
 * repairArtificial and repairMaterial. Which sections appear depends on the owning
 * RepairDetailsActivity's maintainStateString. QuickAdapter calls convert for each row and
 * inflates the layout from getLayoutId. The state is read on every bind, so a row reflects
 * whatever state the activity holds when it is bound or rebound.
 */
package com.dy.safetyinspectionforengineer.yworder

import android.widget.RelativeLayout
import android.widget.TextView
import android.view.View
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.yworder.beans.GetOrderDetailBeans.ResponseDTO

class RepairDetailsActivityProblemAdapter(private val activity: RepairDetailsActivity, list: ArrayList<ResponseDTO>): QuickAdapter<ResponseDTO>(list) {
    override fun convert(holder: VH?, data: ResponseDTO?, position: Int) {
        // The holder is force-unwrapped, so a null holder from QuickAdapter throws
        // NullPointerException here.
        val wentiText = holder!!.getView<TextView>(R.id.wentiText)
        val priceText = holder.getView<TextView>(R.id.priceText)
        val cailiaoPrice = holder.getView<TextView>(R.id.cailiaoPrice)
        val item_layout2_view = holder.getView<View>(R.id.item_layout2_view)
        val item_select = holder.getView<RelativeLayout>(R.id.item_select)
        val item_select_view = holder.getView<View>(R.id.item_select_view)
        val repairRemarkLayout = holder.getView<RelativeLayout>(R.id.repairRemarkLayout)
        val repairRemark = holder.getView<TextView>(R.id.repairRemark)

        // A null item or field shows as the text "null", because toString on a nullable value
        // returns "null".
        wentiText.text = data?.repairExplain.toString()
        priceText.text = data?.repairArtificial.toString()
        cailiaoPrice.text = data?.repairMaterial.toString()

        // In this state both the selection area and the after-repair remark row are hidden. The
        // icons and remark text are left as a previous bind set them.
        if (activity.maintainStateString=="待用户确认"){
            item_select.visibility = View.GONE
            repairRemarkLayout.visibility = View.GONE
        } else if(activity.maintainStateString=="待维修"){
            // The selection area is shown but the remark row stays hidden. The remark text is
            // still filled below, so it is ready if the state changes.
            item_select.visibility = View.VISIBLE
            repairRemarkLayout.visibility = View.GONE
            // The icon is chosen by comparing the flag's string form with "是". A null flag becomes
            // "null" and gets yichang_noselect.
            if(data?.isRepair.toString()=="是"){
                item_select_view.setBackgroundResource(R.drawable.inspection_icon_ok2)
            } else{
                item_select_view.setBackgroundResource(R.drawable.yichang_noselect)
            }
            if(data?.isMaterialProvide.toString()=="是"){
                item_layout2_view.setBackgroundResource(R.drawable.inspection_icon_ok2)
            } else{
                item_layout2_view.setBackgroundResource(R.drawable.yichang_noselect)
            }
            repairRemark.text = data?.repairAfterExplain.toString()
        } else if(activity.maintainStateString=="待用户维修确认"){
            // This is the same icon and remark logic as the previous branch, except that the
            // remark row is shown.
            item_select.visibility = View.VISIBLE
            repairRemarkLayout.visibility = View.VISIBLE
            if(data?.isRepair.toString()=="是"){
                item_select_view.setBackgroundResource(R.drawable.inspection_icon_ok2)
            } else{
                item_select_view.setBackgroundResource(R.drawable.yichang_noselect)
            }
            if(data?.isMaterialProvide.toString()=="是"){
                item_layout2_view.setBackgroundResource(R.drawable.inspection_icon_ok2)
            } else{
                item_layout2_view.setBackgroundResource(R.drawable.yichang_noselect)
            }
            repairRemark.text = data?.repairAfterExplain.toString()
        } else if(activity.maintainStateString=="运维完成"){
            // This branch is identical to the previous one, so a change to either must be mirrored
            // in both.
            item_select.visibility = View.VISIBLE
            repairRemarkLayout.visibility = View.VISIBLE
            if(data?.isRepair.toString()=="是"){
                item_select_view.setBackgroundResource(R.drawable.inspection_icon_ok2)
            } else{
                item_select_view.setBackgroundResource(R.drawable.yichang_noselect)
            }
            if(data?.isMaterialProvide.toString()=="是"){
                item_layout2_view.setBackgroundResource(R.drawable.inspection_icon_ok2)
            } else{
                item_layout2_view.setBackgroundResource(R.drawable.yichang_noselect)
            }
            repairRemark.text = data?.repairAfterExplain.toString()
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_repair_repair_item_layout
    }
}
