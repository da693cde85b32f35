/*
 * Binds GetPlanRecordsByMechanicLeaderBeans records into search-result rows for
 * InspectionOrderFragment, using item_order_recycler_layout for every view type. Each row shows
 * the plan name, the start-end span, the record state and the customer address. A tap first hides
 * the fragment's sousuoLayout view. It then opens InspectionDetailsActivity with the record's
 * fields as string extras, so the search view stays hidden when the user returns. The adapter
 * holds only the fragment reference and the list passed to QuickAdapter.
 */
package com.dy.safetyinspectionforengineer.order

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.GetPlanRecordsByMechanicLeaderBeans

class InspectionOrderFragmentManagerSearchAdapter(private val fragment: InspectionOrderFragment, list: ArrayList<GetPlanRecordsByMechanicLeaderBeans.ResponseDTO>) :

    QuickAdapter<GetPlanRecordsByMechanicLeaderBeans.ResponseDTO>(list) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_order_recycler_layout
    }

    override fun convert(holder: VH?, data: GetPlanRecordsByMechanicLeaderBeans.ResponseDTO?, position: Int) {
        val itemLayout = holder!!.getView(R.id.item_layout) as RelativeLayout
        val itemCustomerName = holder.getView(R.id.item_customer_name) as TextView
        val itemEnginner = holder.getView(R.id.item_enginner) as TextView
        val itemTime = holder.getView(R.id.item_time) as TextView
        val itemState = holder.getView(R.id.item_state) as TextView
        val itemAddress = holder.getView(R.id.item_address) as TextView
        val itemCallphone = holder.getView(R.id.item_callphone) as TextView

        itemCustomerName.setText(data?.planName.toString())
        // A start of A and an end of B give "A - B". A null side is appended as the text "null".
        itemTime.setText(data?.planStartTime+" - "+data?.planEndTime)
        // A null state clears the view, since TextView.setText treats null as empty text.
        itemState.setText(data?.planRecordState)
        itemAddress.setText(data?.customerAddress)

        // The search layout is hidden before the launch, so it is already gone when this screen is
        // shown again. The extras that follow use the same keys and toString conversion as the
        // manager order adapter, with null fields sent as "null".
        itemLayout.setOnClickListener {
            (fragment.view?.findViewById(R.id.sousuoLayout) as RelativeLayout ).visibility = View.GONE
            val intent = Intent(fragment.requireActivity(), InspectionDetailsActivity :: class.java)
            intent.putExtra("customerId",data?.customerId.toString())
            intent.putExtra("planRecordId",data?.planRecordId.toString())
            intent.putExtra("planRecordState",data?.planRecordState.toString())
            intent.putExtra("customerName",data?.customerName.toString())
            intent.putExtra("customerAddress",data?.customerAddress.toString())
            intent.putExtra("customerChargeName",data?.customerChargeName.toString())
            intent.putExtra("customerTel",data?.customerTel.toString())
            intent.putExtra("MechanicTel",data?.mechanicTel.toString())
            intent.putExtra("MechanicName",data?.mechanicName.toString())
            // Report values come from the record here, not the fixed empty strings used by the
            // order-list adapters.
            intent.putExtra("generateReport",data?.generateReport.toString())
            intent.putExtra("inspectionReport",data?.inspectionReport.toString())
            fragment.startActivity(intent)
        }
    }
}
