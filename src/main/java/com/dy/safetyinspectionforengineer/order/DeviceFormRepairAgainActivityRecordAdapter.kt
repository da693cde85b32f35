/*
 * Binds each submitted inspection record to one repair-form row, showing its content, price,
 * remarks, state text and three photo grids. Multi-entry text fields are stored joined by "&.&"
 * and shown joined by ";". When a field arrives joined only by ";", the bound item is rewritten in
 * place to the "&.&" form. Photo grids and the repair-description popup are handled by the hosting
 * activity. The adapter shares clickIndex, repairRecycList and xxType1 with that activity and
 * fills them before calling popRepairFnMenu.
 */
package com.dy.safetyinspectionforengineer.order

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans
import com.dy.safetyinspectionforengineer.order.modevice.MoRepairShuomingBeans

/**
 * The activity supplies resources, the grid layout context, toasts, the photo adapters and the
 * shared popup state.
 */
class DeviceFormRepairAgainActivityRecordAdapter(
    private val activity: DeviceFormRepairAgainActivity,
    list: List<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO?>?
) : QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO?>(list) {
    /**
     * Every row uses the same layout, whatever viewType is.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_device_form_repair_recycler_layout
    }

    override fun convert(
        holder: QuickAdapter.VH?,
        item: GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO?,
        position: Int
    ) {
        // The holder is asserted non-null, and every view lookup below goes through it.
        val mLayout = holder!!.getView<RelativeLayout>(R.id.item_root_layout)
        val startBeforeRecycler = holder.getView<RecyclerView>(R.id.start_before_recycler)
        val startAfterRecycler = holder.getView<RecyclerView>(R.id.start_after_recycler)
        val repairRecycler = holder.getView<RecyclerView>(R.id.repair_img_recycler)
        val mItemRemarksLayout = holder.getView<RelativeLayout>(R.id.item_remarks_layout)
        val mRepairTextLayout = holder.getView<RelativeLayout>(R.id.repair_text_layout)
        val mRepairText = holder.getView<TextView>(R.id.repair_text)
        val mRepairState = holder.getView<TextView>(R.id.repair_state)
        val mInspectContent = holder.getView<TextView>(R.id.inspect_content)
        val mStageOneLayout = holder.getView<RelativeLayout>(R.id.stage_one_layout)
        val mRepairPrice = holder.getView<TextView>(R.id.repair_price)
        val mRepairRemarksText = holder.getView<TextView>(R.id.item_repair_remarks_text)
        val mLeftLayout = holder.getView<RelativeLayout>(R.id.left_layout)
        val mBcLayout = holder.getView<RelativeLayout>(R.id.bc_layout)
        val mFaultText = holder.getView<TextView>(R.id.faxian_text)
        val mOpinionsText = holder.getView<TextView>(R.id.chuli_text)
        val mYichangjiluLayout = holder.getView<LinearLayout>(R.id.yichangjiluLayout)
        // Calling toString on a null value gives the text "null", so a missing item or field is
        // shown as that literal word.
        mInspectContent.setText(item?.inspectContent.toString())
        mRepairPrice.setText(item?.repairPrice.toString())
        mRepairRemarksText.setText(item?.planExplain.toString())
        // The display value starts as the raw text. For example, "a&.&b" is shown as "a;b". A
        // value "a;b" is shown unchanged, but the item is rewritten to "a&.&b" so the click
        // handler's split finds separate entries.
        var fieldProblem = item?.fieldProblems.toString()
        if (item != null && item.fieldProblems != null && item.fieldProblems.length > 0) {
            if (item.fieldProblems.contains("&.&")) {
                fieldProblem = item.fieldProblems.replace("&.&", ";")
            } else if (item.fieldProblems.contains(";")) {
                fieldProblem = item.fieldProblems
                item.fieldProblems = item.fieldProblems.replace(";".toRegex(), "&.&")
            }
        }
        // Opinions follow the same display and rewrite rules as the field problems above.
        var opinions = item?.rOpinions.toString()
        if (item != null && item.rOpinions != null && item.rOpinions.length > 0) {
            if (item.rOpinions.contains("&.&")) {
                opinions = item.rOpinions.replace("&.&", ";")
            } else if (item.rOpinions.contains(";")) {
                opinions = item.rOpinions
                item.rOpinions = item.rOpinions.replace(";".toRegex(), "&.&")
            }
        }
        mFaultText.setText(fieldProblem)
        mOpinionsText.setText(opinions)
        mRepairText.setHint("请输入维修后说明")
        // Matches both a null item or field and a stored literal "null". It clears the item so the
        // hint shows and later toString calls give "" instead of "null".
        if (item?.repairExplain.toString() == 'n'.toString() + "ull") {
            mRepairText.setText("")
            item?.repairExplain = ""
        } else if (item != null && item.repairExplain != null && item.repairExplain.length > 0) {
            if (item.repairExplain.contains("&.&")) {
                mRepairText.setText(item.repairExplain.replace("&.&", ";"))
            } else {
                mRepairText.setText(item.repairExplain)
            }
        } else {
            // Reached for an empty repair explanation, or for one containing no "&.&".
            mRepairText.setText(item?.repairExplain)
        }
        // The plan state chooses the label and colour, and the label is kept on the item in
        // planNewStateCopy. Any state not listed leaves the label, colour and copy untouched.
        when (item?.planState) {
            "正常" -> {
                item?.planNewStateCopy = "设备巡检正常"
                mRepairState.setText("设备巡检正常")
                mRepairState.setTextColor(activity.resources.getColor(R.color.lp_main_color))
            }

            "无" -> {
                item?.planNewStateCopy = "无"
                mRepairState.setText("无")
                mRepairState.setTextColor(activity.resources.getColor(R.color.lp_color_blank))
            }

            "异常已修复" -> {
                item?.planNewStateCopy = "设备巡检异常已修复"
                mRepairState.setText("设备巡检异常已修复")
                mRepairState.setTextColor(activity.resources.getColor(R.color.lp_main_color))
            }

            "异常不修复" -> {
                item?.planNewStateCopy = "维保服务范围外设备异常不修复"
                mRepairState.setText("维保服务范围外设备异常不修复")
                mRepairState.setTextColor(activity.resources.getColor(R.color.app_color_yellow))
            }

            "维修完成" -> {
                // Here the stored copy is shorter than the label shown.
                item?.planNewStateCopy = "维修完成"
                mRepairState.setText("设备维修完成")
                mRepairState.setTextColor(activity.resources.getColor(R.color.lp_main_color))
            }

            "异常待支付" -> {
                item?.planNewStateCopy = "维保服务范围外设备异常待修复"
                mRepairState.setText("维保服务范围外设备异常待修复")
                mRepairState.setTextColor(activity.resources.getColor(R.color.app_color_yellow))
            }

            "待维修" -> {
                item?.planNewStateCopy = "维保服务范围外设备异常待维修"
                mRepairState.setText("维保服务范围外设备异常待维修")
                mRepairState.setTextColor(activity.resources.getColor(R.color.app_color_yellow))
            }

            "异常稍后修复" -> {
                item?.planNewStateCopy = "设备巡检异常稍后修复"
                mRepairState.setText("设备巡检异常稍后修复")
                mRepairState.setTextColor(activity.resources.getColor(R.color.lp_color_F0715F))
            }
        }

        // 根布局空点击事件
        mLayout.setOnClickListener { }
        // Each of the three photo grids shows four images per row.
        startBeforeRecycler.setLayoutManager(GridLayoutManager(activity, 4))
        startAfterRecycler.setLayoutManager(GridLayoutManager(activity, 4))
        repairRecycler.setLayoutManager(GridLayoutManager(activity, 4))
        // The activity builds the photo adapter from the old and new picture strings. The position
        // and the "before", "after" or "repair" tag tell it which row and grid it is serving.
        activity.initStratAdapter(
            startBeforeRecycler,
            item?.planBeforePicture.toString(),
            item?.planNewBeforePicture.toString(),
            position,
            "before"
        )
        activity.initStratAdapter(
            startAfterRecycler,
            item?.planAfterPicture.toString(),
            item?.planNewAfterPicture.toString(),
            position,
            "after"
        )
        // Clears a null or literal "null" picture value so the repair grid receives "" rather than
        // the text "null".
        if (item?.repairPicture.toString() == 'n'.toString() + "ull") {
            item?.repairPicture = ""
        }
        activity.initStratRepairAdapter(
            repairRecycler,
            item?.repairPicture.toString(),
            item?.planNewRepairPicture.toString(),
            position,
            "repair"
        )

        // These sections are display-only, and tapping any of them only shows a toast.
        mStageOneLayout.setOnClickListener { activity.showToast("无法修改该项内容") }
        mLeftLayout.setOnClickListener { activity.showToast("无法修改该项内容") }
        mBcLayout.setOnClickListener { activity.showToast("无法修改该项内容") }
        mItemRemarksLayout.setOnClickListener { activity.showToast("无法修改该项内容") }

        // 维修描述记录
        mRepairTextLayout.setOnClickListener {
            // Records which row opened the popup so the activity can tell which item to act on.
            activity.clickIndex = position
            if (item?.fieldProblems.isNullOrEmpty()) {
                activity.showToast("设备无问题")
            } else {
                // The shared list is rebuilt on every tap, so it holds only the current row's
                // entries.
                activity.repairRecycList.clear()
                // Entries are split only when both problems and opinions contain "&.&". Otherwise
                // one entry is built from the raw values, where null fields become "null".
                if (item != null && item.fieldProblems?.contains("&.&") == true && item.rOpinions?.contains("&.&") == true) {
                    val fieldProblems = item.fieldProblems.split("&.&")
                    val opinions = item.rOpinions.split("&.&")
                    var remarks: List<String> = ArrayList()
                    if (item?.repairExplain.toString().contains("&.&")) {
                        remarks = item.repairExplain.split("&.&")
                        // Saved remarks pair with problems only when the counts match; otherwise
                        // each problem gets activity.xxType1. Opinions missing an index become "".
                        // For example, problems "a&.&b" with opinions "x&.&" and remarks "r1&.&r2"
                        // give (a,x,r1) and (b,"",r2).
                        if (remarks.size == fieldProblems.size) {
                            for (i in fieldProblems.indices) {
                                activity.repairRecycList.add(MoRepairShuomingBeans(fieldProblems[i], opinions.getOrElse(i) { "" }, remarks[i]))
                            }
                        } else {
                            for (i in fieldProblems.indices) {
                                activity.repairRecycList.add(MoRepairShuomingBeans(fieldProblems[i], opinions.getOrElse(i) { "" }, activity.xxType1))
                            }
                        }
                    } else {
                        for (i in fieldProblems.indices) {
                            activity.repairRecycList.add(MoRepairShuomingBeans(fieldProblems[i], opinions.getOrElse(i) { "" }, activity.xxType1))
                        }
                    }
                } else {
                    activity.repairRecycList.add(MoRepairShuomingBeans(item?.fieldProblems.toString(), item?.rOpinions.toString(), item?.repairExplain.toString()))
                }

                // The popup is opened only after the shared list has been filled.
                activity.popRepairFnMenu()
            }

        }
    }
}
