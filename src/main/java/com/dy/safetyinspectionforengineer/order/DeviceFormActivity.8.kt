package com.dy.safetyinspectionforengineer.order

import android.view.View
import android.widget.RelativeLayout
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO.BMContentProblemsDTO

/**
 * Device form screen. Holds the state of the fault-finding pop-up and the
 * handler that validates and saves its entries.
 */
class DeviceFormActivity : BaseActivity() {

    var faxianPopLayout: RelativeLayout? = null

    var popFaxianListRecyclerAdapter: QuickAdapter<BMContentProblemDTO>? = null

    var allBeans: GetModelContentBeans? = null

    private fun onPopFaxianConfirmClick(view: View) {
        val fx = faXianFxEdit?.text.toString()
        val yj = faXianYJEdit?.text.toString()
        if (fx == "") {
            showToast("请输入发现的问题")
            return
        } else if (yj == "") {
            showToast("请输入处理的意见")
            return
        }
        val yjTrim = yj.trim().replace(" ", "")
        if (yjTrim.contains("()") || yjTrim.contains("（）") || yjTrim.contains("（是/否)") || yjTrim.contains(
                "(是/否)"
            ) || yjTrim.contains("（是/否）") || yjTrim.contains("(是/否）")
        ) {
            showToast("请输入内容")
            return
        }
        try {
            if (faXianPopClickType == "1") {
                // 添加
                val content = BMContentProblemDTO()
                content.content = fx
                content.isSelect = "true"
                content.bmContentProblems = ArrayList()
                val contentProblems = BMContentProblemsDTO()
                contentProblems.content = yjTrim
                content.bmContentProblems.add(contentProblems)
                if (allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem != null) {
                    allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem?.add(
                        content
                    )
                    popFaxianListRecyclerAdapter?.notifyDataSetChanged()
                    faXianFxEdit?.setText("")
                    faXianYJEdit?.setText("")
                }
            } else {
                // 编辑
                val item =
                    allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem?.get(popFaxianListRecyclerClickPosition)
                item?.content = fx
                var isLiQies = false
                if (yjTrim.contains("*")) {
                    isLiQies = true
                    // 发现多条意见
                    val list = yjTrim.split("*")
                    val contentProblems =
                        allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem?.get(
                            popFaxianListRecyclerClickPosition
                        )?.bmContentProblems
                    if (contentProblems!!.size == list.size) {
                        // 条数相等 直接更更新汇总的循环
                        for (i in list.indices) {
                            allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem?.get(
                                popFaxianListRecyclerClickPosition
                            )?.bmContentProblems?.get(i)?.content = list[i]
                        }
                    }
                }
                if (!isLiQies) {
                    allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem?.get(
                        popFaxianListRecyclerClickPosition
                    )?.bmContentProblems?.get(0)?.content = yjTrim
                }
                popFaxianListRecyclerAdapter?.notifyDataSetChanged()
                faXianFxEdit?.setText("")
                faXianYJEdit?.setText("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        faxianPopLayout!!.visibility = View.GONE
    }
}
