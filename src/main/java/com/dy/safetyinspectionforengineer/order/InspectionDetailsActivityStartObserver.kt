/*
 * Handles the response of the request that returns the plan's equipment list. On success it swaps
 * InspectionDetailsActivity from its history card and start button to the full list, marks
 * planState as "巡检中", and hands the returned beans to initAllListData.
 */
package com.dy.safetyinspectionforengineer.order

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans

import www.linwg.org.lib.LCardView

class InspectionDetailsActivityStartObserver(private val activity: InspectionDetailsActivity):BaseObserver<GetPlanEquipmentListBeans>() {
    override fun onSuccess(beans: GetPlanEquipmentListBeans) {
        activity.cancelProgress()
        activity.findViewById<LCardView>(R.id.state_history).visibility= View.GONE
        activity.findViewById<Button>(R.id.inspection_btn).visibility= View.GONE
        activity.findViewById<RelativeLayout>(R.id.state_alllist).visibility=View.VISIBLE
        activity.planState = "巡检中"
        activity.findViewById<TextView>(R.id.inspection_state).text=activity.planState
        activity.findViewById<TextView>(R.id.inspection_state).setTextColor(activity.resources.getColor(R.color.lp_color_F0715F))
        activity.initAllListData(beans)
    }

    /**
     * Failure only dismisses the progress indicator and prints the error, so the history card, the
     * button and planState keep their previous values.
     */
    override fun onFailure(e: Throwable) {
        activity.cancelProgress()
        e.printStackTrace()
    }
}
