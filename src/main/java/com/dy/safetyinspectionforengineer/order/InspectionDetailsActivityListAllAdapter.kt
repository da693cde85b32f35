/*
 * Binds each planned-equipment row of the inspection details list and routes a tap to the screen
 * that fits the item. The owning InspectionDetailsActivity styles the status label through
 * setTextViewData and supplies the mechanicName that every launched screen receives. A tap
 * branches first on equipmentTypeName, then on inspectState, and for finished inspections on
 * equipmentState. Each launched Intent carries the whole item as a Serializable under "data".
 */
package com.dy.safetyinspectionforengineer.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans
import com.dy.safetyinspectionforengineer.order.modevice.MoDeviceFormActivity

/**
 * The activity is used both to style the status label and as the Context for every startActivity
 * call.
 */
class InspectionDetailsActivityListAllAdapter(private val activity: InspectionDetailsActivity,list: List<GetPlanEquipmentListBeans.ResponseDTO>): QuickAdapter<GetPlanEquipmentListBeans.ResponseDTO>(list) {
    @SuppressLint("ResourceAsColor")
    override fun convert(holder: VH?, data: GetPlanEquipmentListBeans.ResponseDTO?, position: Int) {
        // holder and data are forced non-null with !!, so a null row throws NullPointerException
        // before anything is bound.
        val stateText: TextView = holder!!.getView(R.id.item_right_text)
        val itemLayout: RelativeLayout = holder.getView(R.id.item_layout)
        val name: TextView = holder.getView(R.id.item_name)
        val state = data!!.inspectState.toString()
        val equipmentState = data.equipmentState.toString()
        activity.setTextViewData(state,equipmentState,stateText)
        // Kotlin's toString on a null value yields "null", so a missing position, or one stored as
        // the literal text "null", shows only the name. Otherwise position and name are joined
        // with no separator: position "3F" and name "Pump" give "3FPump".
        if(data.equipmentPosition.toString()=="null"){
            name.text=data.equipmentName.toString()
        }else{
            name.text=data.equipmentPosition.toString()+data.equipmentName.toString()
        }
        // Opens the screen matching the device type and its inspection state
        itemLayout.setOnClickListener {
            // Items of type "末端设备" open MoDeviceFormActivity in every state except "待巡检". All
            // other types open one of three form screens and ignore states not listed below.
            if(data.equipmentTypeName.toString()=="末端设备"){
                when(data.inspectState.toString()){
                    "待巡检"->{
                        val intent =  Intent(activity, DeviceDetailsActivity::class.java)
                        val bundle=Bundle()
                        bundle.putSerializable("data",data)
                        intent.putExtras(bundle)
                        intent.putExtra("from","InspectionDetailsActivity")
                        intent.putExtra("mechanicName",activity.mechanicName.toString())
                        activity.startActivity(intent)
                    }
                    else ->{
                        // The OperationType extra is chosen per state below; a state not matched
                        // here still opens this screen, but with no OperationType extra.
                        val intent =  Intent(activity, MoDeviceFormActivity::class.java)
                        when(data.inspectState.toString()){
                            "巡检中"-> {
                                intent.putExtra("OperationType","0")
                            }
                            "待支付"->{
                                intent.putExtra("OperationType","1")
                            }
                            "待维修"->{
                                intent.putExtra("OperationType","2")
                            }
                            "巡检完成"-> {
                                // For a finished inspection, "异常不修复" gives "3", the four other
                                // listed values give "1", and any unlisted equipmentState leaves
                                // OperationType unset.
                                when (data.equipmentState.toString()) {
                                    "异常待修复", "异常已修复"->{
                                        intent.putExtra("OperationType", "1")
                                    }
                                    "异常不修复"->{
                                        intent.putExtra("OperationType", "3")
                                    }
                                    "异常稍后修复","正常"->{
                                        intent.putExtra("OperationType", "1")
                                    }
                                }
                            }
                            "维修完成"->{
                                intent.putExtra("OperationType","3")
                            }
                            "待技工维修确认"->{
                                intent.putExtra("OperationType","3")
                            }
                        }
                        // The item and mechanicName are attached after the when block, so every
                        // state reaching this branch receives them whatever OperationType was
                        // chosen.
                        val bundle=Bundle()
                        bundle.putSerializable("data",data)
                        intent.putExtras(bundle)
                        intent.putExtra("mechanicName",activity.mechanicName.toString())
                        activity.startActivity(intent)
                    }
                }
            }else{
                // Only "巡检中", "待巡检" and "巡检完成" are handled here; tapping a row in any other state
                // does nothing.
                when(data.inspectState.toString()){
                    "巡检中"->{
                        val intent =  Intent(activity, DeviceFormActivity::class.java)
                        val bundle=Bundle()
                        bundle.putSerializable("data",data)
                        intent.putExtras(bundle)
                        intent.putExtra("mechanicName",activity.mechanicName.toString())
                        activity.startActivity(intent)
                    }
                    "待巡检"->{
                        val intent =  Intent(activity, DeviceDetailsActivity::class.java)
                        val bundle=Bundle()
                        bundle.putSerializable("data",data)
                        intent.putExtras(bundle)
                        intent.putExtra("from","InspectionDetailsActivity")
                        intent.putExtra("mechanicName",activity.mechanicName.toString())
                        activity.startActivity(intent)
                    }
                    "巡检完成"->{
                        // "正常" and the three abnormal states listed first all open
                        // DeviceFormResultActivity with fromtype "稍后维修". Only "异常不修复" goes to
                        // DeviceFormNoOperationActivity, with fromtype "巡检完成", and any other value
                        // opens nothing.
                        when(data.equipmentState.toString()){
                            "异常待修复","异常已修复","异常稍后修复"->{
                                val intent =  Intent(activity, DeviceFormResultActivity::class.java)
                                val bundle=Bundle()
                                bundle.putSerializable("data",data)
                                intent.putExtras(bundle)
                                intent.putExtra("fromtype","稍后维修")
                                intent.putExtra("mechanicName",activity.mechanicName.toString())
                                activity.startActivity(intent)
                            }
                            "异常不修复"->{
                                val intent =  Intent(activity, DeviceFormNoOperationActivity::class.java)
                                val bundle=Bundle()
                                bundle.putSerializable("data",data)
                                intent.putExtras(bundle)
                                intent.putExtra("fromtype","巡检完成")
                                intent.putExtra("mechanicName",activity.mechanicName.toString())
                                activity.startActivity(intent)
                            }
                            "正常"->{
                                val intent =  Intent(activity, DeviceFormResultActivity::class.java)
                                val bundle=Bundle()
                                bundle.putSerializable("data",data)
                                intent.putExtras(bundle)
                                intent.putExtra("fromtype","稍后维修")
                                intent.putExtra("mechanicName",activity.mechanicName.toString())
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every viewType maps to one row layout, which must contain item_right_text, item_layout and
     * item_name for convert to find its views.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_inspection_details_xiang_item_layout
    }
}
