/*
 * Binds each submit record of a device inspection form to one row of a list, showing its content,
 * price, explanation, problem and opinion texts, and a coloured state label. Binding writes back
 * into the record: a null explanation becomes empty, and the display label is stored in
 * planNewStateCopy. All work beyond plain text setting goes to the hosting
 * DeviceFormResultActivityWangbing. The activity fills the two picture grids, and the click
 * handlers first write shared fields on it (clickIndex, stateType, faxianListRecyclerInfoArray)
 * and then call one of its popup methods. The problem and opinion popups take their rows from the
 * record, or else from the activity's modelContentArray.
 */
package com.dy.safetyinspectionforengineer.order.temp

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

class DeviceFormResultActivityWangbingRecordAdapter(
    val activity: DeviceFormResultActivityWangbing,
    list: MutableList<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>
) :
    QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>(list) {
    /**
     * Every row uses the same layout whatever the view type.
     */
    override fun getLayoutId(viewType: Int): Int {

        return R.layout.item_device_form_recycler_layout
    }

    /**
     * holder is force-unwrapped, so a null holder throws here; data stays nullable and each access
     * is null-safe.
     */
    override fun convert(
        holder: VH?,
        data: GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO?,
        position: Int
    ) {
        val item_state_menu: RelativeLayout = holder!!.getView(R.id.item_state_menu)
        val item_picture_start: RecyclerView = holder.getView(R.id.item_picture_list_start)
        val item_picture_end: RecyclerView = holder.getView(R.id.item_picture_list_end)
        val item_details_analyze: RelativeLayout = holder.getView(R.id.item_details_analyze)
        val item_remarks_layout: RelativeLayout = holder.getView(R.id.item_remarks_layout)
        val item_state: TextView = holder.getView(R.id.item_state)
        val item_inspectContent: TextView = holder.getView(R.id.item_inspectContent)
        val item_details_problem: RelativeLayout = holder.getView(R.id.item_details_analyze)

        val item_planPrice: TextView = holder.getView(R.id.item_planPrice)
        val item_planExplain: TextView = holder.getView(R.id.item_planExplain)

        val picture_layout: RelativeLayout = holder.getView(R.id.picture_layout)
        val faxian_layout: RelativeLayout = holder.getView(R.id.faxian_layout)
        val chuli_layout: RelativeLayout = holder.getView(R.id.chuli_layout)
        val faxian_text: TextView = holder.getView(R.id.faxian_text)
        val chuli_text: TextView = holder.getView(R.id.chuli_text)
        val yichangjilu_layout: LinearLayout = holder.getView(R.id.yichangjiluLayout)


        item_inspectContent.setText(data?.inspectContent.toString())
        item_planPrice.setText(data?.repairPrice.toString())

        // Covers both a real null and a value whose text is the word "null". It normalises the
        // record itself, so later reads of planExplain also see an empty string.
        if (data?.planExplain == null || data?.planExplain.toString() == "null") {
            data?.planExplain =""
        }
        item_planExplain.setText(data?.planExplain ?: "")

        // Entries are stored joined by the "&.&" separator and shown joined by ";". For example,
        // "A&.&B" is shown as "A;B". Null or empty values are set unchanged.
        if(data?.fieldProblems?.isNotEmpty() == true){
            if(data?.fieldProblems?.contains("&.&") ?: false){
                faxian_text.setText(data?.fieldProblems?.replace("&.&",";"))
            }else{
                faxian_text.setText(data?.fieldProblems)
            }
        }else{
            faxian_text.setText(data?.fieldProblems)
        }

        if(data?.rOpinions?.isNotEmpty() == true){
            if(data?.rOpinions?.contains("&.&") ?: false){
                chuli_text.setText(data?.rOpinions?.replace("&.&",";"))
            }else{
                chuli_text.setText(data?.rOpinions)
            }
        }else{
            chuli_text.setText(data?.rOpinions)
        }

        // Only the two awaiting-repair states make this row visible. The view is looked up with
        // the item_details_analyze id, so this toggles that row.
        if("异常待支付" == data?.planState || "待维修" == data?.planState  ){
            item_details_problem.visibility = View.VISIBLE
        }else{
            item_details_problem.visibility = View.GONE
        }

        // The abnormal-record block is hidden only for the normal state and the "无" state; every
        // other state shows it.
        if("正常" == data?.planState || "无" == data?.planState ){
            yichangjilu_layout.visibility = View.GONE
        }else{
            yichangjilu_layout.visibility = View.VISIBLE
        }

        // Maps the server state to a longer display label and a colour, and stores the label in
        // planNewStateCopy. A state not listed here leaves any earlier planNewStateCopy and the
        // label text untouched.
        when (data?.planState) {
            "正常" -> {
                data?.planNewStateCopy = "设备巡检正常"
                item_state.setText( data?.planNewStateCopy)
                item_state.setTextColor(activity.getResources().getColor(R.color.lp_main_color))
            }
            "无" -> {
                data?.planNewStateCopy = "无"
                item_state.setText( data?.planNewStateCopy)
                item_state.setTextColor(activity.getResources().getColor(R.color.lp_color_blank))
            }
            "维修完成" -> {
                data?.planNewStateCopy = "维保服务范围外设备维修完成"
                item_state.setText( data?.planNewStateCopy)
                item_state.setTextColor(activity.getResources().getColor(R.color.lp_main_color))
            }
            "异常不修复" -> {
                data?.planNewStateCopy = "维保服务范围外设备异常不修复"
                item_state.setText(data?.planNewStateCopy)
                item_state.setTextColor(activity.getResources().getColor(R.color.lp_color_blank))
            }
            "异常待支付" -> {
                data?.planNewStateCopy = "维保服务范围外设备异常待修复"
                item_state.setText(data?.planNewStateCopy)
                item_state.setTextColor(activity.getResources().getColor(R.color.app_color_yellow))
            }
            "待维修" -> {
                data?.planNewStateCopy = "维保服务范围外设备异常待维修"
                item_state.setText(data?.planNewStateCopy)
                item_state.setTextColor(activity.getResources().getColor(R.color.app_color_yellow))
            }
            "异常稍后修复" -> {
                data?.planNewStateCopy = "设备巡检异常稍后修复"
                item_state.setText( data?.planNewStateCopy)
                item_state.setTextColor(activity.getResources().getColor(R.color.lp_color_F0715F))
            }
            "异常已修复" -> {
                data?.planNewStateCopy = "设备巡检异常已修复"
                item_state.setText( data?.planNewStateCopy)
                item_state.setTextColor(activity.getResources().getColor(R.color.lp_main_color))
            }
        }

        // Tests the derived label rather than planState, so it depends on the when block above
        // having run first.
        if("设备巡检正常" == data?.planNewStateCopy || "无" == data?.planNewStateCopy ){
            picture_layout.visibility = View.GONE
        }else{
            picture_layout.visibility = View.VISIBLE
        }

        // Sets stateType to -1 after recording the row position, before opening the function menu.
        item_state_menu.setOnClickListener({
            activity.clickIndex = position
            activity.stateType = -1
            activity.popFnMenu()
        })

        // Each bind installs a fresh four-column grid on both picture lists.
        item_picture_start.layoutManager = GridLayoutManager(activity, 4)
        item_picture_end.layoutManager = GridLayoutManager(activity, 4)

        // Passes both the stored and the newly added picture strings through toString, so a null
        // arrives as the text "null". The "before" and "after" tags tell the two calls apart.
        activity.initStratAdapter(
            item_picture_start,
            data?.planBeforePicture.toString(),
            data?.planNewBeforePicture.toString(),
            position,
            "before"
        )
        activity.initStratAdapter(
            item_picture_end,
            data?.planAfterPicture.toString(),
            data?.planNewAfterPicture.toString(),
            position,
            "after"
        )

        // The details handler passes 1 and the remarks handler passes 2, each together with the
        // row position.
        item_details_analyze.setOnClickListener({
            activity.clickIndex = position
            activity.popItemInfo(1, position)
        })

        item_remarks_layout.setOnClickListener({
            activity.clickIndex = position
            activity.popRamkesInfo(2, position)
        })

        // Rebuilds the activity's shared problem list from scratch on each click, so rows from an
        // earlier popup never remain.
        faxian_layout.setOnClickListener({
            activity.clickIndex = position

            activity.faxianListRecyclerInfoArray.clear()

            //查看是否有新发现 本地保存的
            if(data?.fieldProblems?.isNotEmpty() == true &&  data?.rOpinions?.isNotEmpty() == true){
                // Pairs are split by index only when both strings contain the separator. For
                // example, "A&.&B&.&C" with "x&.&y" gives (A,x), (B,y), (C,""), since getOrElse
                // fills a missing opinion. If only one string contains it, both whole strings form
                // one entry.
                if(data?.fieldProblems?.contains("&.&") ?: false && data?.rOpinions?.contains("&.&") ?: false){
                    val faxianList = data?.fieldProblems?.split("&.&")
                    val chuliList = data?.rOpinions?.split("&.&")

                    for(i in faxianList!!.indices){
                        activity.faxianListRecyclerInfoArray.add( DeviceFormResultFxListBeans(faxianList.get(i).toString(), chuliList!!.getOrElse(i) { "" }, "true") )
                    }

                }else{
                    activity.faxianListRecyclerInfoArray.add( DeviceFormResultFxListBeans(data?.fieldProblems, data?.rOpinions, "true") )
                }

                activity.popFaxianListInfo()
                // Returning here keeps the model content lookup below from appending to the list
                // already shown.
                return@setOnClickListener
            }

            /**新数据未保存过，
            服务器有没分类过，走这个
             */
            if(activity.modelContentArray.size>0){
                for(modelContent in activity.modelContentArray) {
                    if(data?.baseModuldContentId == modelContent.modelContentId){
                        if(modelContent.bmContentProblem !=null && modelContent.bmContentProblem.size>0){
                            for(bm_contentProblem in modelContent.bmContentProblem){
                                if(bm_contentProblem.bmContentProblems!=null && bm_contentProblem.bmContentProblems.size>0){
                                    // Only the first nested problem's content is used as the
                                    // opinion. Without nested problems, a single space is used
                                    // instead.
                                    activity.faxianListRecyclerInfoArray.add( DeviceFormResultFxListBeans(bm_contentProblem.content, bm_contentProblem.bmContentProblems?.get(0)?.content,"false") )
                                }else{
                                    activity.faxianListRecyclerInfoArray.add( DeviceFormResultFxListBeans(bm_contentProblem.content, " ", "false") )
                                }
                            }
                        }
                    }
                }
            }
            // Runs even when nothing matched, so the popup can open with an empty list.
            activity.popFaxianListInfo()
        })

        // Repeats the problem handler's logic: the same list building, flags and popup call,
        // triggered from the opinion row.
        chuli_layout.setOnClickListener({
            activity.clickIndex = position
            activity.faxianListRecyclerInfoArray.clear()

            //查看是否有新发现 本地保存的
            if(data?.fieldProblems?.isNotEmpty() == true &&  data?.rOpinions?.isNotEmpty() == true){
                if(data?.fieldProblems?.contains("&.&") ?: false && data?.rOpinions?.contains("&.&") ?: false){
                    val faxianList = data?.fieldProblems?.split("&.&")
                    val chuliList = data?.rOpinions?.split("&.&")

                    for(i in faxianList!!.indices){
                        activity.faxianListRecyclerInfoArray.add( DeviceFormResultFxListBeans(faxianList.get(i).toString(), chuliList!!.getOrElse(i) { "" }, "true") )
                    }

                }else{
                    activity.faxianListRecyclerInfoArray.add( DeviceFormResultFxListBeans(data?.fieldProblems, data?.rOpinions, "true") )
                }

                activity.popFaxianListInfo()
                return@setOnClickListener
            }

            /**新数据未保存过，
            服务器有没分类过，走这个
             */
            if(activity.modelContentArray.size>0){
                // A record can match several model content entries, and the rows from all of them
                // are added in array order.
                for(modelContent in activity.modelContentArray) {
                    if(data?.baseModuldContentId == modelContent.modelContentId){
                        if(modelContent.bmContentProblem !=null && modelContent.bmContentProblem.size>0){
                            for(bm_contentProblem in modelContent.bmContentProblem){
                                if(bm_contentProblem.bmContentProblems!=null &&bm_contentProblem.bmContentProblems.size>0){
                                    activity.faxianListRecyclerInfoArray.add( DeviceFormResultFxListBeans(bm_contentProblem.content, bm_contentProblem.bmContentProblems?.get(0)?.content,"false"))
                                }else{
                                    activity.faxianListRecyclerInfoArray.add( DeviceFormResultFxListBeans(bm_contentProblem.content, " ", "false"))
                                }
                            }
                        }
                    }
                }
            }

            // The popup opens even if no row was added.
            activity.popFaxianListInfo()
        })
    }

}
