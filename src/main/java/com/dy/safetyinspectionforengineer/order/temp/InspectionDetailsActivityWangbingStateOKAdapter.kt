/*
 * Renders equipment records in the shared row layout. Each row shows position and name, plus a
 * status label that the activity formats from inspectState and equipmentState. Taps are not routed
 * here; the whole record is passed to activity.itemRecycClickToNextAway, which chooses the next
 * screen. Apart from comments, the binding matches the StateNo and StateWai adapters.
 */
package com.dy.safetyinspectionforengineer.order.temp

import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans

internal class  InspectionDetailsActivityWangbingStateOKAdapter(
    /** 全局对象 */
    private val activity: InspectionDetailsActivityWangbing,
    /** 数据源 */
    private val list: ArrayList<GetPlanEquipmentListBeans.ResponseDTO>
) : QuickAdapter<GetPlanEquipmentListBeans.ResponseDTO>(list) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_inspection_details_xiang_item_layout
    }

    override fun convert(
        holder: VH?,
        data: GetPlanEquipmentListBeans.ResponseDTO?,
        position: Int)
    {
        val item_right_text = holder!!.getView(R.id.item_right_text) as TextView
        val item_layout = holder.getView(R.id.item_layout) as RelativeLayout
        val item_name = holder.getView(R.id.item_name) as TextView
        /** 修改设备名称 (设备位置+名称) */
        if (data?.equipmentPosition.toString() == "null") {
            item_name.setText(data?.equipmentName.toString())
        } else {
            item_name.setText(data?.equipmentPosition.toString() + data?.equipmentName.toString())
        }
        /** 获取设备状态值 */
        val str1 = data!!.inspectState.toString()
        val str2 = data.equipmentState.toString()
        // The activity fills item_right_text; this adapter does not set the label itself.
        activity.setTextViewData(str1,str2,item_right_text)
        /** 设备的点击跳转 */
        item_layout.setOnClickListener {
            activity.itemRecycClickToNextAway(data)
        }
    }
}
