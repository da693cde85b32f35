/*
 * Binds equipment rows for a list in InspectionDetailsActivity and leaves all navigation to the
 * activity: taps pass the item to itemRecycClickToNextAway. Its row layout, name building and
 * status styling match the other list adapters.
 */
package com.dy.safetyinspectionforengineer.order

import android.annotation.SuppressLint
import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans

class InspectionDetailsActivityStateWaiAdapter(private val activity: InspectionDetailsActivity,list: ArrayList<GetPlanEquipmentListBeans.ResponseDTO>): QuickAdapter<GetPlanEquipmentListBeans.ResponseDTO>(list){
    @SuppressLint("ResourceAsColor")
    override fun convert(holder: VH?, data: GetPlanEquipmentListBeans.ResponseDTO?, position: Int) {
        val right: TextView = holder!!.getView(R.id.item_right_text)
        val itemLayout: RelativeLayout = holder.getView(R.id.item_layout)
        val name: TextView = holder.getView(R.id.item_name)
        // Because null's toString is "null", a row without a position shows just the name; with
        // one, the two strings are joined as-is.
        if(data?.equipmentPosition.toString()=="null"){
            name.text= data?.equipmentName.toString()
        }else{
            name.text= data?.equipmentPosition.toString()+data?.equipmentName.toString()
        }
        // The !! here is where a null item fails, after the name has been set from the safe-call
        // results.
        val state = data!!.inspectState.toString()
        val equipmentState = data.equipmentState.toString()
        // setTextViewData receives both inspectState and equipmentState, so the label can depend
        // on either value.
        activity.setTextViewData(state,equipmentState,right)
        itemLayout.setOnClickListener {
            activity.itemRecycClickToNextAway(data)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_inspection_details_xiang_item_layout
    }
}
