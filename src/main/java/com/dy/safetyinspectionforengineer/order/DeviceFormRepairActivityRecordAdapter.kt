/*
 * Binds each submitted inspection record to a list row on the repair screen, showing its content,
 * price, problems, opinions, repair explanation and a colored state label, and sets up three image
 * grids. Multi-item text fields use "&.&" as the separator: it is shown as ";", and a field that
 * has ";" but no "&.&" is rewritten on the record to use "&.&". Most actions go back to the owning
 * DeviceFormRepairActivity, which sets clickIndex, fills the image grids, builds repairRecycList
 * and opens menus. Several rows only show a toast because they cannot be edited.
 */
package com.dy.safetyinspectionforengineer.order

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO
import com.dy.safetyinspectionforengineer.order.modevice.MoRepairShuomingBeans

/**
 * The activity is kept for resources, toasts, its shared fields and its menu and image-adapter
 * methods; the list goes to QuickAdapter.
 */
class DeviceFormRepairActivityRecordAdapter(
    private val activity: DeviceFormRepairActivity,
    list: MutableList<SubmitRecordDTO>
) :
    QuickAdapter<SubmitRecordDTO>(list) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_device_form_repair_recycler_layout
    }
    /**
     * The holder is force-unwrapped, but data may be null; in that case each string template below
     * shows the text "null".
     */
    override fun convert(holder: QuickAdapter.VH?, data: SubmitRecordDTO?, position: Int) {
        val deviceLayout = holder!!.getView(R.id.device_layout) as RelativeLayout
        val startImgRecycler = holder.getView(R.id.recycler_start_img_one) as RecyclerView
        val endImgRecycler = holder.getView(R.id.recycler_end_img_one) as RecyclerView
        val repairImgRecycler = holder.getView(R.id.repair_img_recycler) as RecyclerView
        val remarksLayout = holder.getView(R.id.item_remarks_layout) as RelativeLayout
        val repairLayout = holder.getView(R.id.repair_layout) as RelativeLayout
        val repairText = holder.getView(R.id.repair_text) as TextView
        val itemStateOne = holder.getView(R.id.item_state_one) as TextView
        val itemNumberOne = holder.getView(R.id.item_number_one) as TextView
        val itemParamsLayout = holder.getView(R.id.item_params_layout) as RelativeLayout
        val itemMoneyOne = holder.getView(R.id.item_money_one) as TextView
        val itemProjectOne = holder.getView(R.id.item_project_one) as TextView
        val itemOptionsLayout =
            holder.getView(R.id.item_options_layout) as RelativeLayout
        val itemProblemLayout =
            holder.getView(R.id.item_problem_layout) as RelativeLayout
        val zhuangKuangText = holder.getView(R.id.faxian_text) as TextView
        val chuLiText = holder.getView(R.id.chuli_text) as TextView
        val yichangjiluLayout =
            holder.getView(R.id.yichangjiluLayout) as LinearLayout
        // A null field shows as the literal text "null", not as blank.
        itemNumberOne.text = "${data?.inspectContent}"
        itemMoneyOne.text = "${data?.repairPrice}"
        itemProjectOne.text = "${data?.planExplain}"
        // Starts with the raw text. "a&.&b" is shown as "a;b". "a;b" is shown unchanged, but the
        // record is changed to "a&.&b" so the repair click handler can split it on one separator.
        var zhuangKuang = "${data?.fieldProblems}"
        val fieldProblems = data?.fieldProblems
        if (!fieldProblems.isNullOrEmpty()){
            if (fieldProblems.contains("&.&")) {
                zhuangKuang = fieldProblems.replace("&.&", ";")
            } else if (fieldProblems.contains(";")) {
                data?.fieldProblems = fieldProblems.replace(";", "&.&")
            }
        }
        // Same separator handling as the problems text, applied to the handling opinions.
        var chuLi = "${data?.rOpinions}"
        val rOpinions = data?.rOpinions
        if (!rOpinions.isNullOrEmpty()){
            if (rOpinions.contains("&.&")) {
                chuLi = rOpinions.replace("&.&", ";")
            } else if (rOpinions.contains(";")) {
                data?.rOpinions = rOpinions.replace(";", "&.&")
            }
        }
        //状况和处理意见
        zhuangKuangText.text = zhuangKuang
        chuLiText.text = chuLi

        repairText.hint = "请输入维修后说明"
        //维修后说明
        val repairExplain = data?.repairExplain
        // Matches both null and the literal text "null". Either way the record is set to "", so
        // the repair click later reads an empty string.
        if ("${data?.repairExplain}" == "null") {
            repairText.text = ""
            data?.repairExplain = ""
        } else if (!repairExplain.isNullOrEmpty()) {
            if (repairExplain.contains("&.&")) {
                repairText.text = repairExplain.replace("&.&", ";")
            } else {
                repairText.text = repairExplain
            }
        } else {
            // Only reached when the explanation is an empty string.
            repairText.text = repairExplain
        }
        //状态
        val state = data?.planState
        // Maps the state code to a label and a color, and copies the label into planNewStateCopy.
        // A null or unlisted state sets neither the text nor the color.
        if (state != null) {
            when (state) {
                "无" -> {
                    data?.planNewStateCopy = "无"
                    itemStateOne.text = "无"
                    itemStateOne.setTextColor(activity.resources.getColor(R.color.lp_color_blank))
                }
                "正常" -> {
                    data?.planNewStateCopy = "设备巡检正常"
                    itemStateOne.text = "设备巡检正常"
                    itemStateOne.setTextColor(activity.resources.getColor(R.color.lp_main_color))
                }
                "异常已修复" -> {
                    data?.planNewStateCopy = "设备巡检异常已修复"
                    itemStateOne.text = "设备巡检异常已修复"
                    itemStateOne.setTextColor(activity.resources.getColor(R.color.lp_main_color))
                }
                "异常不修复" -> {
                    data?.planNewStateCopy = "维保服务范围外设备异常不修复"
                    itemStateOne.text = "维保服务范围外设备异常不修复"
                    itemStateOne.setTextColor(activity.resources.getColor(R.color.app_color_yellow))
                }
                "异常待支付" -> {
                    data?.planNewStateCopy = "维保服务范围外设备异常待修复"
                    itemStateOne.text = "维保服务范围外设备异常待修复"
                    itemStateOne.setTextColor(activity.resources.getColor(R.color.app_color_yellow))
                }
                "异常稍后修复" -> {
                    data?.planNewStateCopy = "设备巡检异常稍后修复"
                    itemStateOne.text = "设备巡检异常稍后修复"
                    itemStateOne.setTextColor(activity.resources.getColor(R.color.lp_color_F0715F))
                }
                "维修完成" -> {
                    // The stored copy is shorter than the displayed label.
                    data?.planNewStateCopy = "维修完成"
                    itemStateOne.text = "设备维修完成"
                    itemStateOne.setTextColor(activity.resources.getColor(R.color.lp_main_color))
                }
                "待维修" ->{
                    data?.planNewStateCopy = "维保服务范围外设备异常待维修"
                    itemStateOne.text = "维保服务范围外设备异常待维修"
                    itemStateOne.setTextColor(activity.resources.getColor(R.color.app_color_yellow))
                }
            }
        }
        //设备详情
        deviceLayout.setOnClickListener {
            // Records this bind-time position and resets stateType to -1 before the activity opens
            // the device menu.
            activity.clickIndex = position
            activity.stateType = -1
            activity.popFnMenu()
        }
        //故障前图片数据
        val startRecyManager = GridLayoutManager(activity, 4)
        // Each grid gets its own four-column manager, because a layout manager can only be
        // attached to one RecyclerView at a time. A new manager is created on every bind.
        startImgRecycler.layoutManager = startRecyManager
        //故障后图片数据
        val endRecyManager = GridLayoutManager(activity, 4)
        endImgRecycler.layoutManager = endRecyManager
        //维修后图片数据
        val repairRecyManager = GridLayoutManager(activity, 4)
        repairImgRecycler.layoutManager = repairRecyManager
        // The old and new picture strings are both passed, tagged "before" or "after". Null values
        // arrive as "null" text.
        activity.initStratAdapter(
            startImgRecycler,
            "${data?.planBeforePicture}","${data?.planNewBeforePicture}", position, "before"
        )
        activity.initStratAdapter(
            endImgRecycler,
            "${data?.planAfterPicture}", "${data?.planNewAfterPicture}", position, "after"
        )
        // Unlike the before and after grids, a null repair picture is passed as "" instead of
        // "null".
        if ("${data?.repairPicture}" == "null") {
            activity.initStratRepairAdapter(repairImgRecycler, "", position, "repair")
        } else {
            activity.initStratRepairAdapter(
                repairImgRecycler,
                "${data?.repairPicture}",
                position,
                "repair"
            )
        }
        // These detail rows are read-only; tapping one only shows a toast.
        itemParamsLayout.setOnClickListener {
            activity.showToast("无法修改该项内容")
        }
        remarksLayout.setOnClickListener {
            activity.showToast("无法修改该项内容")
        }
        itemOptionsLayout.setOnClickListener {
            activity.showToast("无法修改该项内容")
        }
        itemProblemLayout.setOnClickListener {
            activity.showToast("无法修改该项内容")
        }
        repairLayout.setOnClickListener {
            // Points the activity at this row before the repair menu reads repairRecycList.
            activity.clickIndex = position
            if (data?.fieldProblems.isNullOrEmpty()) {
                activity.showToast("设备无问题")
            } else {
                // The shared list is cleared so that items from an earlier tapped row do not carry
                // over.
                activity.repairRecycList.clear()
                // Splits only when both problems and opinions contain "&.&". For example, "a&.&b"
                // with "x&.&y" gives two items. If the opinions have fewer parts, the missing ones
                // become "".
                if (data?.fieldProblems?.contains("&.&") == true && data.rOpinions?.contains("&.&") == true) {
                    var fieldProblems = data.fieldProblems!!.split("&.&")
                    var rOpinions = data.rOpinions!!.split("&.&")
                    if ("${data?.repairExplain}".contains("&.&")) {
                        var explains = data.repairExplain!!.split("&.&")
                        // The explanations are paired by index only when the counts match. For
                        // example, "e1&.&e2" gives (a,x,e1) and (b,y,e2). With any other count,
                        // every item gets activity.xxType1.
                        if (explains.size == fieldProblems.size) {
                            for (j in fieldProblems.indices) {
                                activity.repairRecycList.add(
                                    MoRepairShuomingBeans(
                                        "${fieldProblems[j]}",
                                        rOpinions.getOrElse(j) { "" },
                                        "${explains[j]}"
                                    )
                                )
                            }
                        } else {
                            for (j in fieldProblems.indices) {
                                activity.repairRecycList.add(
                                    MoRepairShuomingBeans(
                                        "${fieldProblems[j]}",
                                        rOpinions.getOrElse(j) { "" },
                                        activity.xxType1
                                    )
                                )
                            }
                        }
                    } else {
                        // The explanation has no separator, so each split item gets
                        // activity.xxType1 instead of the stored text.
                        for (j in fieldProblems.indices) {
                            activity.repairRecycList.add(
                                MoRepairShuomingBeans(
                                    "${fieldProblems[j]}",
                                    rOpinions.getOrElse(j) { "" },
                                    activity.xxType1
                                )
                            )
                        }
                    }
                } else {
                    // Used when either field is unsplit. For example, problems "a&.&b" with
                    // opinions "x" gives one item holding the whole strings; a null opinion
                    // becomes "null".
                    activity.repairRecycList.add(
                        MoRepairShuomingBeans(
                            "${data?.fieldProblems}", "${data?.rOpinions}",
                            "${data?.repairExplain}"
                        )
                    )
                }
                // Opened only after repairRecycList has been filled for this row.
                activity.popRepairFnMenu()
            }
        }
    }
}
