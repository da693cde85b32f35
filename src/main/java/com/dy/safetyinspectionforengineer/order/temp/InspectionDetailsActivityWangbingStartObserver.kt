/*
 * Handles the reply to the request that starts an inspection plan. On success it switches the
 * screen from the history view to the full equipment list, marks the plan "巡检中" and hands the
 * reply to the activity to fill the list. On failure it only stops the progress indicator and logs
 * the error, leaving the screen as it was.
 */
package com.dy.safetyinspectionforengineer.order.temp

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans

import www.linwg.org.lib.LCardView

/**
*描述：巡检计划
*/
internal class  InspectionDetailsActivityWangbingStartObserver(
    /** 全局对象 */
    private val activity: InspectionDetailsActivityWangbing
) : BaseObserver<GetPlanEquipmentListBeans>() {
    override fun onSuccess(beans: GetPlanEquipmentListBeans) {
        activity.cancelProgress()
        /** 巡检历史隐藏 */
        activity.findViewById<LCardView>(R.id.state_history).setVisibility(View.GONE)
        activity.findViewById<Button>(R.id.inspection_btn).setVisibility(View.GONE)
        /** 巡检详情列表 */
        activity.findViewById<RelativeLayout>(R.id.state_alllist).setVisibility(View.VISIBLE)
        // Set before the label is updated, since the label reads planState back.
        activity.planState = "巡检中"
        activity.findViewById<TextView>(R.id.inspection_state).setText(activity.planState)
        activity.findViewById<TextView>(R.id.inspection_state)
            .setTextColor(activity.getResources().getColor(R.color.lp_color_F0715F))
        /** 列表展示 */
        activity.initAllListData(beans)
    }

    override fun onFailure(e: Throwable) {
        activity.cancelProgress()
        e.printStackTrace()
    }
}
