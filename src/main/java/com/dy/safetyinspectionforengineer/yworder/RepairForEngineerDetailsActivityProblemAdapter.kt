/*
 * Renders the problem entries of an order detail response and shows or hides per-row status
 * controls according to the activity's maintainStateString. The state is read fresh on every bind,
 * so the activity must set it before the list is bound or refreshed. In the 待维修 state a row's
 * remark can be edited through a popup on the activity. The two later states only display the
 * stored remark and icons.
 */
package com.dy.safetyinspectionforengineer.yworder

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.yworder.beans.GetOrderDetailBeans

class RepairForEngineerDetailsActivityProblemAdapter(private val activity: RepairForEngineerDetailsActivity,
                           list: ArrayList<GetOrderDetailBeans.ResponseDTO?>) : QuickAdapter<GetOrderDetailBeans.ResponseDTO?>(list) {

    override fun convert(vh: VH?, data: GetOrderDetailBeans.ResponseDTO?, position: Int) {

        val wentiText: TextView = vh!!.getView(R.id.wentiText)
        val priceText: TextView = vh.getView(R.id.priceText)
        val cailiaoPrice: TextView = vh.getView(R.id.cailiaoPrice)
        val item_layout2_View: View = vh.getView<View>(R.id.item_layout2_view)
        val item_select: RelativeLayout = vh.getView(R.id.item_select)
        val item_select_View: View = vh.getView<View>(R.id.item_select_view)
        val repairRemarkLayout: RelativeLayout = vh.getView(R.id.repairRemarkLayout)
        val repairRemark: TextView = vh.getView(R.id.repairRemark)
        // A null entry or null field is displayed as the text null here.
        wentiText.text = data?.repairExplain.toString()
        priceText.text = data?.repairArtificial.toString()
        cailiaoPrice.text = data?.repairMaterial.toString()

        // Only these four exact state strings change the row, and 待用户确认 hides both the selection
        // icons and the remark area; any other value sets neither visibility nor icons here.
        if (activity.maintainStateString == "待用户确认"){//app界面显示隐藏
            item_select.visibility = View.GONE
            repairRemarkLayout.visibility = View.GONE
        } else if(activity.maintainStateString == "待维修"){
            item_select.visibility = View.VISIBLE
            repairRemarkLayout.visibility = View.VISIBLE

            // The flags are compared as text, so only the exact string 是 gives the ok icon; for
            // example, isRepair null becomes "null" and shows yichang_noselect, as do empty or
            // other values.
            if (data?.isRepair.toString() == "是") {
                item_select_View.setBackgroundResource(R.drawable.inspection_icon_ok2)
            } else {
                item_select_View.setBackgroundResource(R.drawable.yichang_noselect)
            }
            if (data?.isMaterialProvide.toString() == "是") {
                item_layout2_View.setBackgroundResource(R.drawable.inspection_icon_ok2)
            } else {
                item_layout2_View.setBackgroundResource(R.drawable.yichang_noselect)
            }

            // This state shows repairAfterExplainString, the same field copied into the popup
            // below, whereas the two later states show repairAfterExplain.
            repairRemark.text = data?.repairAfterExplainString.toString()
            // The listener is attached only in this state, and the text and position are set on
            // the activity before popRemarkItemInfo() is called, so the popup has this row's data
            // when it starts.
            repairRemarkLayout.setOnClickListener {
                activity.popRepairAfterExplainString = data?.repairAfterExplainString.toString()
                activity.popRepairAfterExplainPosition = position
                activity.popRemarkItemInfo()
            }

        } else if(activity.maintainStateString == "待用户维修确认"){
            item_select.visibility = View.VISIBLE
            repairRemarkLayout.visibility = View.VISIBLE

            if (data?.isRepair.toString() == "是") {
                item_select_View.setBackgroundResource(R.drawable.inspection_icon_ok2)
            } else {
                item_select_View.setBackgroundResource(R.drawable.yichang_noselect)
            }
            if (data?.isMaterialProvide.toString() == "是") {
                item_layout2_View.setBackgroundResource(R.drawable.inspection_icon_ok2)
            } else {
                item_layout2_View.setBackgroundResource(R.drawable.yichang_noselect)
            }

            repairRemark.text = data?.repairAfterExplain.toString()
        }else if (activity.maintainStateString == "运维完成"){
            item_select.visibility = View.VISIBLE
            repairRemarkLayout.visibility = View.VISIBLE

            if (data?.isRepair.toString() == "是") {
                item_select_View.setBackgroundResource(R.drawable.inspection_icon_ok2)
            } else {
                item_select_View.setBackgroundResource(R.drawable.yichang_noselect)
            }
            if (data?.isMaterialProvide.toString() == "是") {
                item_layout2_View.setBackgroundResource(R.drawable.inspection_icon_ok2)
            } else {
                item_layout2_View.setBackgroundResource(R.drawable.yichang_noselect)
            }

            repairRemark.text = data?.repairAfterExplain.toString()
        }
    }

    /**
     * Every entry uses this one row layout, and viewType is ignored.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_repair_repair_item_layout
    }

}
