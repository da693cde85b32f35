/*
 * Binds each planned equipment record to a row showing its position and name, plus a status label
 * that the activity formats. It also makes the row open a follow-up screen. The screen is chosen
 * at tap time from inspectState and, for finished inspections, from equipmentState. Each target
 * gets the record as a serializable "data" extra plus the activity's mechanicName. Rows whose
 * equipmentTypeName is "末端设备" get a listener that does nothing.
 */
package com.dy.safetyinspectionforengineer.order.temp

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.DeviceDetailsActivity
import com.dy.safetyinspectionforengineer.order.DeviceFormActivity
import com.dy.safetyinspectionforengineer.order.DeviceFormNoOperationActivity
import com.dy.safetyinspectionforengineer.order.DeviceFormResultActivity
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans

/**
 * Keeps the activity for its status formatter, mechanicName and startActivity; newList is passed
 * straight to QuickAdapter as the row source.
 */
class  InspectionDetailsActivityWangbingListAllAdapter(
    /** 全局对象 */
    private val activity: InspectionDetailsActivityWangbing,
    /** 数据源 */
    private val newList: List<GetPlanEquipmentListBeans.ResponseDTO>
) : QuickAdapter<GetPlanEquipmentListBeans.ResponseDTO>(newList) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_inspection_details_xiang_item_layout
    }

    override fun convert(
        holder: VH?,
        data: GetPlanEquipmentListBeans.ResponseDTO?,
        position: Int)
    {
        // Assumes QuickAdapter never passes a null holder or data; either null throws here or at
        // data!! below.
        val item_right_text = holder!!.getView(R.id.item_right_text) as TextView
        val item_layout = holder.getView(R.id.item_layout) as RelativeLayout
        val item_name = holder.getView(R.id.item_name) as TextView
        val isState = data!!.inspectState.toString()
        val isStateResult = data.equipmentState.toString()
        // The activity decides the label text from both states; this adapter only supplies the
        // view.
        activity.setTextViewData(isState, isStateResult, item_right_text)
        /** 修改名称为 巡检位置 + 设备名称 */
        if (data.equipmentPosition.toString() == "null") {
            // A null position becomes the text "null" through toString, so this branch shows the
            // name alone; a position stored as the literal text "null" lands here too.
            item_name.setText(data.equipmentName.toString())
        } else {
            // No separator is inserted, so position "B2" and name "Pump" show as "B2Pump".
            item_name.setText(data.equipmentPosition.toString() + data.equipmentName.toString())
        }
        /** 区分 设备和 传感器*/
        item_layout.setOnClickListener {
            /** 控制 传感器 是否可点击 */
            if (data.equipmentTypeName.toString() != "末端设备") {
                // Read again inside the listener, so the route follows the record's state when
                // tapped, not when bound.
                val isState = data.inspectState.toString()
                // Any other inspectState value matches no branch, and the tap is ignored.
                when (isState) {
                    "待巡检" -> {
                        val intent = Intent(activity, DeviceDetailsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("data",data)
                        intent.putExtras(bundle)
                        // Only this route tells the target screen where it came from.
                        intent.putExtra("from", "InspectionDetailsActivity")
                        intent.putExtra("mechanicName", activity.mechanicName.toString())
                        activity.startActivity(intent)
                    }
                    "巡检中" -> {
                        val intent = Intent(activity, DeviceFormActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("data",data)
                        intent.putExtras(bundle)
                        intent.putExtra("mechanicName", activity.mechanicName.toString())
                        activity.startActivity(intent)
                    }
                    "巡检完成" -> {
                        val isStateResult = data.equipmentState.toString()
                        when (isStateResult) {
                            "正常", "异常已修复", "异常待修复", "异常稍后修复" -> {
                                val intent = Intent(activity, DeviceFormResultActivity::class.java)
                                val bundle = Bundle()
                                bundle.putSerializable("data",data)
                                intent.putExtras(bundle)
                                intent.putExtra("fromtype", "稍后维修")
                                intent.putExtra("mechanicName", activity.mechanicName.toString())
                                activity.startActivity(intent)
                            }
                            "异常不修复" -> {
                                // An equipmentState not listed in either branch opens nothing.
                                val intent = Intent(activity, DeviceFormNoOperationActivity::class.java)
                                val bundle = Bundle()
                                bundle.putSerializable("data",data)
                                intent.putExtras(bundle)
                                intent.putExtra("fromtype", "巡检完成")
                                intent.putExtra("mechanicName", activity.mechanicName.toString())
                                activity.startActivity(intent)
                            }
                        }
                    }
                }

            }
        }
    }
}
