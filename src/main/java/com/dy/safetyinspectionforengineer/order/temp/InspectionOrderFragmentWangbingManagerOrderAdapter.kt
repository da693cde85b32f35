/*
 * Binds plan-record items into rows of one layout, showing the plan name, time range, state and
 * address, and makes each row open InspectionDetailsActivityWangbing. A tap copies the bound
 * item's customer, mechanic, state and report fields into string extras and starts that activity
 * from the fragment given to the constructor.
 */
package com.dy.safetyinspectionforengineer.order.temp

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.GetPlanRecordsByMechanicLeaderBeans

/**
 *检测订单界面的适配器
 * */
class InspectionOrderFragmentWangbingManagerOrderAdapter(private val fragment: InspectionOrderFragmentWangbing,list: java.util.ArrayList<GetPlanRecordsByMechanicLeaderBeans.ResponseDTO>) :
    QuickAdapter<GetPlanRecordsByMechanicLeaderBeans.ResponseDTO>(list) {

    override fun convert(holder: VH, data: GetPlanRecordsByMechanicLeaderBeans.ResponseDTO?, position: Int) {
        val item_layout = holder.getView<RelativeLayout>(R.id.item_layout)
        val item_problem_text = holder.getView<TextView>(R.id.item_problem_text)
        val item_enginner = holder.getView<TextView>(R.id.item_enginner)
        val item_time = holder.getView<TextView>(R.id.item_time)
        val item_state = holder.getView<TextView>(R.id.item_state)
        val item_address = holder.getView<TextView>(R.id.item_address)
        val item_callphone = holder.getView<TextView>(R.id.item_callphone)
        // Kotlin's toString() on a nullable value gives the text "null", so a missing item or plan
        // name is shown as "null" rather than left blank.
        item_problem_text.text = data?.planName.toString()
        // For a start of 08:00 and an end of 17:00 the row reads "08:00 - 17:00"; a missing end
        // reads "08:00 - null".
        item_time.text = data?.planStartTime.toString() + " - " + data?.planEndTime.toString()
        item_state.text = data?.planRecordState
        item_address.text = data?.customerAddress
        item_callphone.setOnClickListener { }
        // setOnClickListener replaces any listener set by an earlier binding of this view, so a
        // tap sends the item bound last.
        item_layout.setOnClickListener {
            val intent = Intent(fragment.requireActivity(), InspectionDetailsActivityWangbing::class.java)
            intent.putExtra("customerId", data?.customerId.toString())
            intent.putExtra("planRecordId", data?.planRecordId.toString())
            intent.putExtra("planRecordState", data?.planRecordState.toString())
            intent.putExtra("customerName", data?.customerName.toString())
            intent.putExtra("customerAddress", data?.customerAddress.toString())
            intent.putExtra("customerChargeName", data?.customerChargeName.toString())
            intent.putExtra("customerTel", data?.customerTel.toString())
            // Extras are matched by exact key, so readers must use MechanicTel and MechanicName
            // with this capitalisation.
            intent.putExtra("MechanicTel", data?.mechanicTel.toString())
            intent.putExtra("MechanicName", data?.mechanicName.toString())
            intent.putExtra("generateReport",data?.generateReport.toString())//生成检测单的地址
            intent.putExtra("inspectionReport",data?.inspectionReport.toString())//生成的检测单地址
            fragment.startActivity(intent)
        }
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_order_recycler_layout
    }
}
