/*
 * Fills one submitted inspection record per row: text fields are copied into TextViews, some bean
 * fields are normalized in place, and planState decides which layouts are visible and which status
 * label and color are shown. The row's three picture grids are handed back to
 * DeviceFormNoOperationActivity through initStratAdapter and initStratRepairAdapter, together with
 * the raw picture strings, the row position and a tag naming the grid. Because convert writes
 * planExplain, repairExplain and planNewStateCopy back into the bean, anything that reads the list
 * after binding sees those normalized values.
 */
package com.dy.safetyinspectionforengineer.order

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans

class DeviceFormNoOperationActivityRecordAdapter(
    private val activity: DeviceFormNoOperationActivity,
    list: MutableList<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>
) : QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>(list) {

    override fun convert(
        holder: VH?,
        data: GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO?,
        position: Int
    ) {
        val firstClickLayout = holder!!.getView(R.id.first_click_layout) as RelativeLayout
        val startImgRecycler = holder.getView(R.id.start_img_recycler) as RecyclerView
        val endImgRecycler = holder.getView(R.id.end_img_recycler) as RecyclerView
        val secondClickLayout = holder.getView(R.id.status_layout) as RelativeLayout
        val remarksLayout = holder.getView(R.id.item_remarks_layout) as RelativeLayout
        val planStateText = holder.getView(R.id.item_plan_state_text) as TextView
        val inspectContentText = holder.getView(R.id.inspect_content_text) as TextView
        val statusLayout = holder.getView(R.id.status_layout) as RelativeLayout
        val repairPriceText = holder.getView(R.id.repair_price_text) as TextView
        val planExplainText = holder.getView(R.id.item_plan_explain_text) as TextView
        val repairPictureRecycler = holder.getView(R.id.repair_img_recycler) as RecyclerView
        val repairText = holder.getView(R.id.repair_text) as TextView
         val faxianText = holder.getView(R.id.faxian_text) as TextView
         val chuliText = holder.getView(R.id.chuli_text) as TextView
        val yichangjiluLayout = holder.getView(R.id.yichangjiluLayout) as LinearLayout
        // toString() on a null value gives the text "null", so a missing inspectContent or
        // repairPrice is displayed literally as "null".
        inspectContentText.text = data?.inspectContent.toString()
        repairPriceText.text = data?.repairPrice.toString()

        // Normalizes planExplain to "" when it is null or is the literal string "null". The bean
        // itself is changed, not only the label.
        if (data?.planExplain != null) {
            if (data?.planExplain.toString() == "null") {
                data?.planExplain = ""
            }
            planExplainText.text = data?.planExplain.toString()
        } else {
            data?.planExplain = ""
            planExplainText.text = data?.planExplain.toString()
        }

        // Multi-part entries are stored with "&.&" between parts and are shown with ";" instead,
        // e.g. "a&.&b" becomes "a;b"; empty or null text is set as is, and TextView shows null as
        // empty.
        if (data?.fieldProblems?.isNotEmpty() == true){
            if (data?.fieldProblems?.contains("&.&") == true){
                val faxianVal = data?.fieldProblems?.replace("&.&",";")
                faxianText.text =faxianVal
            }else{
                faxianText.text = data?.fieldProblems
            }
        }else{
            faxianText.text = data?.fieldProblems
        }
        if (data?.rOpinions?.isNotEmpty() == true){
            if (data?.rOpinions?.contains("&.&") == true){
                val faxianVal = data?.rOpinions?.replace("&.&",";")
                chuliText.text =faxianVal
            }else{
                chuliText.text = data?.rOpinions
            }
        }else{
            chuliText.text = data?.rOpinions
        }

        // repairExplain gets the same "null"-to-"" cleanup as planExplain before it is displayed.
        if (data!=null){
            if (data?.repairExplain.toString() == "null") {
                data?.repairExplain = ""
            }
        }

        if (data?.repairExplain?.isNotEmpty() == true){
            if (data?.repairExplain?.contains("&.&") == true){
                val faxianVal = data?.repairExplain?.replace("&.&",";")
                repairText.text =faxianVal
            }else{
                repairText.text = data?.repairExplain
            }
        }else{
            repairText.text = data?.repairExplain
        }
        //色块
        if ("异常待支付" == data?.planState || "待维修" == data?.planState) {
            statusLayout.visibility = View.VISIBLE
        } else {
            statusLayout.visibility = View.GONE
        }
        // The abnormal-record section is hidden only for "正常" and "无"; a null or unrecognized
        // planState leaves it visible.
        if ("正常" == data?.planState || "无" == data?.planState) {
            yichangjiluLayout.visibility = View.GONE
        } else {
            yichangjiluLayout.visibility = View.VISIBLE
        }
        // Each recognized state sets both the displayed label and planNewStateCopy on the bean,
        // with a color group per outcome. When no branch matches, planStateText keeps whatever
        // text and color it already had.
        when (data?.planState) {
            "正常" -> {
                data?.planNewStateCopy = "设备巡检正常"
                planStateText.text = "设备巡检正常"
                planStateText.setTextColor(
                    activity.resources.getColor(R.color.lp_main_color)
                )
            }
            "无" -> {
                data?.planNewStateCopy = "无"
                planStateText.text = "无"
                planStateText.setTextColor(
                    activity.resources.getColor(R.color.lp_color_blank)
                )
            }
            "异常已修复" -> {
                data?.planNewStateCopy = "设备巡检异常已修复"
                planStateText.text = "设备巡检异常已修复"
                planStateText.setTextColor(
                    activity.resources.getColor(R.color.lp_main_color)
                )
            }

            "异常待支付" -> {
                data?.planNewStateCopy = "维保服务范围外设备异常待修复"
                planStateText.text = "维保服务范围外设备异常待修复"
                planStateText.setTextColor(
                    activity.resources.getColor(R.color.app_color_yellow)
                )
            }
            "待维修" -> {
                data?.planNewStateCopy = "维保服务范围外设备异常待维修"
                planStateText.text = "维保服务范围外设备异常待维修"
                planStateText.setTextColor(
                    activity.resources.getColor(R.color.app_color_yellow)
                )
            }
            "异常不修复" -> {
                data?.planNewStateCopy = "维保服务范围外设备异常不修复"
                planStateText.text = "维保服务范围外设备异常不修复"
                planStateText.setTextColor(
                    activity.resources.getColor(R.color.app_color_red)
                )
            }
            "维修完成" -> {
                data?.planNewStateCopy = "维保服务范围外设备维修完成"
                planStateText.text = "维保服务范围外设备维修完成"
                planStateText.setTextColor(
                    activity.resources.getColor(R.color.lp_main_color)
                )
            }
            "异常稍后修复" -> {
                data?.planNewStateCopy = "设备巡检异常稍后修复"
                planStateText.text = "设备巡检异常稍后修复"
                planStateText.setTextColor(
                    activity.resources.getColor(R.color.lp_color_F0715F)
                )
            }
        }
        // Four columns match the quarter-width cells computed by the image adapters.
        startImgRecycler.layoutManager = GridLayoutManager(activity, 4)
        endImgRecycler.layoutManager = GridLayoutManager(activity, 4)
        repairPictureRecycler.layoutManager = GridLayoutManager(activity, 4)
        // Before and after grids share one builder. The activity gets both the existing and the
        // new picture strings, the row position and a "before"/"after" tag; null fields arrive as
        // the string "null".
        activity.initStratAdapter(
            startImgRecycler,
            data?.planBeforePicture.toString(),
            data?.planNewBeforePicture.toString(),
            position,
            "before",
            data?.planState.toString()
        )
        activity.initStratAdapter(
            endImgRecycler,
            data?.planAfterPicture.toString(),
            data?.planNewAfterPicture.toString(),
            position,
            "after",
            data?.planState.toString()
        )
        // A null repairPicture (or one holding the text "null") is passed as "" so the repair grid
        // is built with no images.
        if (data?.repairPicture.toString() == "null") {
            activity.initStratRepairAdapter(
                repairPictureRecycler, "",
                position, "repair"
            )
        } else {
            activity.initStratRepairAdapter(
                repairPictureRecycler, data?.repairPicture.toString(),
                position, "repair"
            )
        }
        firstClickLayout.setOnClickListener {
        }
        secondClickLayout.setOnClickListener {
        }
        remarksLayout.setOnClickListener {
        }
    }

    /**
     * Every row uses the same layout whatever the viewType.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_device_form_repair_recycler_layout
    }
}
