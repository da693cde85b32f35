/*
 * Adapts GetPlanEquipmentListBeans items into equipment rows for InspectionHistoryDetailsActivity,
 * always inflating the same item layout. The name is set here. The state text and the click
 * handling are delegated to the activity, which receives item_right_text and the tapped bean, so
 * no state lives in the adapter apart from the activity reference and the list.
 */
package com.dy.safetyinspectionforengineer.order

import android.widget.RelativeLayout
import android.widget.TextView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans

class InspectionHistoryDetailsActivityStateWaiAdapter(private val activity: InspectionHistoryDetailsActivity, list: ArrayList<GetPlanEquipmentListBeans.ResponseDTO>) :

    QuickAdapter<GetPlanEquipmentListBeans.ResponseDTO>(list) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_inspection_details_xiang_item_layout
    }

    override fun convert(holder: VH?, data: GetPlanEquipmentListBeans.ResponseDTO?, position: Int) {
        val textView = holder!!.getView(R.id.item_right_text) as TextView
        val itemLayout = holder.getView(R.id.item_layout) as RelativeLayout
        val itemName = holder.getView(R.id.item_name) as TextView

        // A null equipment name shows as the literal text "null", because toString is applied
        // after the safe call.
        itemName.setText(data?.equipmentName.toString())

        // The states are passed as strings, with null turned into "null". The activity chooses the
        // text for item_right_text from the pair.
        activity.setTextViewData(data!!.inspectState.toString(),data.equipmentState.toString(),textView)

        itemLayout.setOnClickListener {
            activity.itemRecycClickToNextAway(data)
        }
    }
}
