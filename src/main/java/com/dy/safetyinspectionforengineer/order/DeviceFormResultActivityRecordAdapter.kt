/*
 * Binds each submitted inspection record to one row of the device form result list. It turns the
 * record's raw plan state into a display label and colour, and shows or hides the state, exception
 * and picture sections to match. The adapter keeps no state of its own. Each of its five click
 * handlers first stores the row position in the activity's clickIndex and then calls an activity
 * method. The two problem/opinion rows share one activity list, faxianListRecyclerInfoArray, which
 * each click clears and refills before popFaxianListInfo is called.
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
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultFxListBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans

/**
 * Holds the hosting activity so rows can fill the activity's before/after photo adapters, read its
 * template list modelContentArray and open its popups; the nullable list is handed straight to
 * QuickAdapter.
 */
class DeviceFormResultActivityRecordAdapter(
    private val activity: DeviceFormResultActivity,
    list: MutableList<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>?
) : QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>(list) {
    /**
     * The holder is forced non-null with !!, while the item is read through ?. everywhere, so a
     * null item still binds: each field passed through toString() shows the text "null" rather
     * than failing.
     */
    override fun convert(
        holder: VH?,
        item: GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO?,
        position: Int
    ) {


        val fnMenuLayout = holder!!.getView<RelativeLayout>(R.id.menu_layout)
        val startImgRecycler = holder.getView<RecyclerView>(R.id.stary_img_recycler_view)
        val endImgRecycler = holder.getView<RecyclerView>(R.id.end_img_recycler_view)
        // itemInfoLayout and planStateLayout below look up the same id, so the visibility set on
        // planStateLayout also decides whether the click target set on itemInfoLayout can be
        // reached.
        val itemInfoLayout = holder.getView<RelativeLayout>(R.id.plan_state_layout)

        val remarksLayout = holder.getView<RelativeLayout>(R.id.item_remarks_layout)

        val stateText = holder.getView<TextView>(R.id.plan_state_artv)
        val contentText = holder.getView<TextView>(R.id.plan_content_artv)
        val planStateLayout = holder.getView<RelativeLayout>(R.id.plan_state_layout)

        val priceText = holder.getView<TextView>(R.id.price_artv)
        val explainText = holder.getView<TextView>(R.id.explain_artv)
        val pictureLayout = holder.getView<RelativeLayout>(R.id.picture_layout)


        val faxianLayout = holder.getView<RelativeLayout>(R.id.item_faxian_layout)
        val chuliLayout = holder.getView<RelativeLayout>(R.id.item_chuli_layout)
        val faxianText: TextView = holder.getView(R.id.faxian_text)
        val chuliText: TextView = holder.getView(R.id.chuli_text)

        val yichangLayout = holder.getView<LinearLayout>(R.id.yichangjiluLayout)


        contentText.text = item?.inspectContent.toString()
        priceText.text = item?.repairPrice.toString()
        // The literal string "null" is treated the same as a real null; in that case the bean
        // itself is also changed to hold "", so later readers of planExplain see an empty string.
        if (item?.planExplain != null && item?.planExplain.toString() != "null") {
            explainText.text = item?.planExplain.toString()
        } else {
            item?.planExplain = ""
            explainText.text = ""
        }

        //现场问题
        if (item?.fieldProblems.isNullOrEmpty() == false) {
            // Several entries are joined with the separator "&.&"; the inline row shows them
            // joined by ";" instead, e.g. "leak&.&rust" is shown as "leak;rust".
            if (item?.fieldProblems!!.contains("&.&")) {
                faxianText.text = item?.fieldProblems!!.replace("&.&", ";")
            } else {
                faxianText.text = item?.fieldProblems

            }
        } else {
            // A null or empty value is assigned unchanged, which clears whatever a recycled row
            // showed before.
            faxianText.text = item?.fieldProblems

        }

        //处理意见
        if (item?.rOpinions.isNullOrEmpty() == false) {
            if (item?.rOpinions!!.contains("&.&")) {
                chuliText.text = item?.rOpinions!!.replace("&.&", ";")
            } else {
                chuliText.text = item?.rOpinions
            }
        } else {
            chuliText.text = item?.rOpinions
        }


        // The state row is visible only for these two states; every other state, including null,
        // hides it.
        if (item?.planState == "异常待支付" || item?.planState == "待维修"
        ) {
            planStateLayout.visibility = View.VISIBLE
        } else {
            planStateLayout.visibility = View.GONE

        }



        // A null item or null state differs from both values, so in that case the exception
        // section is shown.
        if (item?.planState != "正常" && item?.planState != "无") {
            yichangLayout.visibility = View.VISIBLE
        } else {
            yichangLayout.visibility = View.GONE
        }



        // A state matching none of these branches, null included, leaves stateText and the bean's
        // planNewStateCopy as they already were.
        when (item?.planState) {
            "正常" -> {
                // planNewStateCopy is written back to the bean because the picture-visibility
                // check after this when block reads it, not planState.
                item?.planNewStateCopy = "设备巡检正常"
                stateText.text = "设备巡检正常"
                stateText.setTextColor(activity.resources.getColor(R.color.lp_main_color))

            }
            "异常待支付" -> {
                item?.planNewStateCopy = "维保服务范围外设备异常待修复"
                stateText.text = "维保服务范围外设备异常待修复"
                stateText.setTextColor(activity.resources.getColor(R.color.app_color_yellow))
            }
            "待维修" -> {
                item?.planNewStateCopy = "维保服务范围外设备异常待维修"
                stateText.text = "维保服务范围外设备异常待维修"
                stateText.setTextColor(activity.resources.getColor(R.color.app_color_yellow))
            }
            "维修完成" -> {
                item?.planNewStateCopy = "维保服务范围外设备维修完成"
                stateText.text = "维保服务范围外设备维修完成"
                stateText.setTextColor(activity.resources.getColor(R.color.lp_main_color))
            }
            "异常已修复" -> {
                item?.planNewStateCopy = "设备巡检异常已修复"
                stateText.text = "设备巡检异常已修复"
                stateText.setTextColor(activity.resources.getColor(R.color.lp_main_color))
            }
            "异常不修复" -> {
                item?.planNewStateCopy = "维保服务范围外设备异常不修复"
                stateText.text = "维保服务范围外设备异常不修复"
                stateText.setTextColor(activity.resources.getColor(R.color.lp_color_blank))
            }
            "异常稍后修复" -> {
                item?.planNewStateCopy = "设备巡检异常稍后修复"
                stateText.text = "设备巡检异常稍后修复"
                stateText.setTextColor(activity.resources.getColor(R.color.lp_color_F0715F))
            }
            "无" -> {
                item?.planNewStateCopy = "无"
                stateText.text = "无"
                stateText.setTextColor(activity.resources.getColor(R.color.lp_color_blank))
            }
        }


        //对比才显示 正常不显示 无 不显示
        if (item?.planNewStateCopy == "设备巡检正常" || item?.planNewStateCopy == "无") {
            // Pictures are hidden only for the normal and "无" labels; any other label, including
            // an unchanged earlier one, shows them.
            pictureLayout.visibility = View.GONE
        } else {
            pictureLayout.visibility = View.VISIBLE
        }



        fnMenuLayout.setOnClickListener {
            activity.clickIndex = position
            // stateType is reset to -1 before the menu opens for this row.
            activity.stateType = -1
            activity.popFnMenu()

        }

        // Both photo grids get a fresh four-column layout manager on every bind. initStratAdapter
        // receives the two picture strings for each side, the row position and a "before" or
        // "after" tag; a null picture field arrives as the string "null".
        startImgRecycler.layoutManager = GridLayoutManager(activity, 4)
        endImgRecycler.layoutManager = GridLayoutManager(activity, 4)
        activity.initStratAdapter(
            startImgRecycler,
            item?.planBeforePicture.toString(),
            item?.planNewBeforePicture.toString(),
            position,
            "before"
        )
        activity.initStratAdapter(
            endImgRecycler,
            item?.planAfterPicture.toString(),
            item?.planNewAfterPicture.toString(),
            position,
            "after"
        )

        itemInfoLayout.setOnClickListener {
            activity.clickIndex = position
            // The argument 1 here and 2 in the remarks handler are passed unchanged to the
            // activity's popup methods.
            activity.popItemInfo(1, position)
        }

        remarksLayout.setOnClickListener {
            activity.clickIndex = position
            activity.popRamkesInfo(2, position)

        }
        faxianLayout.setOnClickListener {
            activity.clickIndex = position

            // Clearing first means the shared list holds only this row's entries when the popup
            // opens.
            activity.faxianListRecyclerInfoArray.clear()

            //现场问题
            if (item?.fieldProblems.isNullOrEmpty() == false && item?.rOpinions.isNullOrEmpty() == false) {

                //都有
                if (item?.fieldProblems!!.contains("&.&") && item?.rOpinions!!.contains("&.&")) {
                    // Problems and opinions are paired by index, e.g. "a&.&b&.&c" with "x&.&y"
                    // gives (a,x), (b,y), (c,""); opinions beyond the problem count are dropped.
                    var mFieldProblemArr = item?.fieldProblems!!.split("&.&")
                    var mRopinionArr = item?.rOpinions!!.split("&.&")
                    for (i in mFieldProblemArr.indices) {
                        activity.faxianListRecyclerInfoArray.add(
                            DeviceFormResultFxListBeans(
                                mFieldProblemArr[i],
                                mRopinionArr.getOrElse(i) { "" },"true"
                            )
                        )
                    }
                    activity.popFaxianListInfo()
                } else {

                    // When both strings are non-empty but at least one of them lacks the
                    // separator, the two whole strings become a single unsplit entry.
                    activity.faxianListRecyclerInfoArray.add(
                        DeviceFormResultFxListBeans(
                            item?.fieldProblems,
                            item?.rOpinions,"true"
                        )
                    )
                    activity.popFaxianListInfo()
                }

            } else {

                // Fallback when either field is empty: the template whose modelContentId equals
                // this record's baseModuldContentId supplies one entry per bmContentProblem. Each
                // entry takes the content of that problem's first nested problem, or " " when
                // there is none, and is flagged "false" rather than "true". With no match the list
                // stays empty, but the popup still opens.
                if (activity.modelContentArray.size > 0) {
                    for (modelContent in activity.modelContentArray) {
                        if (item?.baseModuldContentId == modelContent.modelContentId) {
                            if (modelContent.bmContentProblem != null) {
                                if (modelContent.bmContentProblem.size > 0) {
                                    for (bmContentPro in modelContent.bmContentProblem) {
                                        if (bmContentPro.bmContentProblems != null && bmContentPro.bmContentProblems.size > 0) {
                                            activity.faxianListRecyclerInfoArray.add(
                                                DeviceFormResultFxListBeans(
                                                    bmContentPro.content,
                                                    bmContentPro.bmContentProblems?.get(0)?.content,
                                                    "false"
                                                )
                                            )
                                        } else {

                                            activity.faxianListRecyclerInfoArray.add(
                                                DeviceFormResultFxListBeans(
                                                    bmContentPro.content,
                                                    " ",
                                                    "false"
                                                )
                                            )
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

                activity.popFaxianListInfo()
            }


        }
        // Builds the same list with the same rules as the problem row above, so both rows open
        // identical popups.
        chuliLayout.setOnClickListener {

            activity.clickIndex = position

            activity.faxianListRecyclerInfoArray.clear()
            //处理意见
            if (item?.fieldProblems.isNullOrEmpty() == false && item?.rOpinions.isNullOrEmpty() == false) {
                //都有
                if (item?.fieldProblems!!.contains("&.&") && item?.rOpinions!!.contains("&.&")) {
                    var mFieldProblemArr = item?.fieldProblems!!.split("&.&")
                    var mRopinionArr = item?.rOpinions!!.split("&.&")
                    for (i in mFieldProblemArr.indices) {
                        activity.faxianListRecyclerInfoArray.add(
                            DeviceFormResultFxListBeans(
                                mFieldProblemArr[i],
                                mRopinionArr.getOrElse(i) { "" },
                                "true"
                            )
                        )
                    }
                    activity.popFaxianListInfo()
                } else {
                    activity.faxianListRecyclerInfoArray.add(
                        DeviceFormResultFxListBeans(
                            item?.fieldProblems,
                            item?.rOpinions,
                            "true"
                        )
                    )
                    activity.popFaxianListInfo()
                }

            } else {


                if (activity.modelContentArray.size > 0) {
                    for (modelContent in activity.modelContentArray) {
                        if (item?.baseModuldContentId == modelContent.modelContentId) {
                            if (modelContent.bmContentProblem != null) {
                                if (modelContent.bmContentProblem.size > 0) {
                                    for (bmContentPro in modelContent.bmContentProblem) {
                                        if (bmContentPro.bmContentProblems != null && bmContentPro.bmContentProblems.size > 0) {
                                            activity.faxianListRecyclerInfoArray.add(
                                                DeviceFormResultFxListBeans(
                                                    bmContentPro.content,
                                                    bmContentPro.bmContentProblems?.get(0)?.content,
                                                    "false"
                                                )
                                            )
                                        } else {

                                            activity.faxianListRecyclerInfoArray.add(
                                                DeviceFormResultFxListBeans(
                                                    bmContentPro.content,
                                                    " ",
                                                    "false"
                                                )
                                            )
                                        }
                                    }

                                }
                            }
                        }
                    }
                }



                activity.popFaxianListInfo()
            }
        }


    }

    /**
     * Every view type uses the same row layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_device_form_recycler_layout
    }
}
