package com.dy.safetyinspectionforengineer.order

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultFxListBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans

class DeviceFormResultActivity : BaseActivity() {
    private var popFnWindow: PopupWindow? = null
    private var popInfoWindow: PopupWindow? = null
    private var popRemarksWindow: PopupWindow? = null
    private var popFaxianWindow: PopupWindow? = null
    private var popYichangWindow: PopupWindow? = null
    private var popDiankongWindow: PopupWindow? = null
    private var popKongkaiWindow: PopupWindow? = null
    private var popFaxianListWindow: PopupWindow? = null
    private var popFaxianListrecycler: RecyclerView? = null
    var recycleradapter: QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>? = null
    var faXianPopClickType: String? = "-1" //status 1：新增 2：修改
    var popFaxianListRecyclerAdapter: QuickAdapter<DeviceFormResultFxListBeans>? = null
    //适配器列表中的点击位置
    var popFaxianListRecyclerClickPosition = -1

    var faxianListRecyclerInfoArray = ArrayList<DeviceFormResultFxListBeans>()

    var faxianPopLayout: RelativeLayout? = null
    var faXianFxEdit: EditText? = null
    var faXianYJEdit: EditText? = null

    override fun onBackPressed() {
        cancelProgress()
        finish()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        //PopupWindow对象不为null则消除
        if (popFnWindow != null) {
            popFnWindow!!.dismiss() //popupWindow 消失
            popFnWindow =
                null //把popupWindow 对象设置 null
        }
        if (popInfoWindow != null) {
            popInfoWindow!!.dismiss() //popupWindow 消失
            popInfoWindow =
                null //把popupWindow 对象设置 null
        }
        if (popRemarksWindow != null) {
            popRemarksWindow!!.dismiss() //popupWindow 消失
            popRemarksWindow =
                null //把popupWindow 对象设置 null
        }
        if (popFaxianWindow != null) {
            popFaxianWindow!!.dismiss() //popupWindow 消失
            popFaxianWindow =
                null //把popupWindow 对象设置 null
        }
        if (popYichangWindow != null) {
            popYichangWindow!!.dismiss() //popupWindow 消失
            popYichangWindow =
                null //把popupWindow 对象设置 null
        }
        if (popDiankongWindow != null) {
            popDiankongWindow!!.dismiss() //popupWindow 消失
            popDiankongWindow =
                null //把popupWindow 对象设置 null
        }
        if (popKongkaiWindow != null) {
            popKongkaiWindow!!.dismiss() //popupWindow 消失
            popKongkaiWindow =
                null //把popupWindow 对象设置 null
        }
        if (popFaxianListWindow != null) {
            popFaxianListWindow!!.dismiss() //popupWindow 消失
            popFaxianListWindow =
                null //把popupWindow 对象设置 null
        }
    }

    private fun popFnMenuClick12(view: View) {}

    private fun popItemInfoClick17(view: View) {}

    /**
     * ramkes
     */
    private fun popRamkesInfoClick20(view: View) {}
    /**
     * 发现
     */
    private fun popFaxianInfoClick24(view: View) {}
    /**
     * 处理
     */
    private fun popChuliInfoClick27(view: View) {}
    /**
     * 电空
     */
    private fun popDiankongInfoClick31(view: View) {}
    /**
     * 空开
     */
    private fun popkongkaiInfoClick35(view: View) {}

    fun openFaxianPopLayout(fx: String, yj: String) {
        faXianPopClickType = "2"
        faxianPopLayout!!.visibility = View.VISIBLE
        faXianFxEdit?.setText(fx)
        val wordtoSpan2 = SpannableStringBuilder()
        if (yj.trim().replace(" ", "").replace("（箱）", "").contains("(") || yj.trim().replace(
                " ",
                ""
            ).replace("（箱）", "").contains("（")
        ) {
            val spannString2 = SpannableString("处理意见:$yj")
            val foregroundColorSpan2 = ForegroundColorSpan(Color.parseColor("#D50000"))
            spannString2.setSpan(foregroundColorSpan2, 0, spannString2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            wordtoSpan2.append(spannString2)
        } else {
            val spannString2 = SpannableString("处理意见:$yj")
            wordtoSpan2.append(spannString2)
        }
        faXianYJEdit?.setText(wordtoSpan2)
    }

    /**
     * 发现列表
     */
    private fun popFaxianListInfoClick37(view: View) {
        faXianPopClickType = "1"
        faxianPopLayout!!.visibility = View.VISIBLE
    }

    /**
     * 发现列表取消添加
     */
    private fun popFaxianListInfoClick38(view: View) {
        faxianPopLayout!!.visibility = View.GONE
        faXianFxEdit?.setText("")
        faXianYJEdit?.setText("")

    }

    fun closeFaxianListInfo() {
        if (popFaxianListWindow != null && popFaxianListWindow!!.isShowing) {
            popFaxianListWindow!!.dismiss()
        }
    }

    private fun popFaxianListInfoClick39(view: View) {}

    /**
     * 添加发现
     */
    private fun popFaxianListInfoClick40(view: View) {
        val wenti = faXianFxEdit?.text.toString()
        val yijian = faXianYJEdit?.text.toString()

        if (wenti == "") {
            showToast("请输入发现的问题")
            return
        }
        if (yijian == "") {
            showToast("请输入处理的意见")
            return
        }
        val yijianTrim = yijian.trim().replace(" ", "")
        if (yijianTrim.contains("()") || yijianTrim.contains("（）") || yijianTrim.contains("（是/否)") || yijianTrim.contains("(是/否)") || yijianTrim.contains(
                "（是/否）"
            ) || yijianTrim.contains("(是/否）")
        ) {
            showToast("请输入内容")
            return
        }
        try {
            if (faXianPopClickType == "1") {
                faxianListRecyclerInfoArray.add(
                    DeviceFormResultFxListBeans(
                        wenti,
                        yijianTrim,
                        "true"
                    )
                )
                popFaxianListRecyclerAdapter?.notifyDataSetChanged()
                faXianFxEdit?.setText("")
                faXianYJEdit?.setText("")

            } else {
                faxianListRecyclerInfoArray[popFaxianListRecyclerClickPosition].wenti = wenti
                faxianListRecyclerInfoArray[popFaxianListRecyclerClickPosition].yijian = yijianTrim
                faxianListRecyclerInfoArray[popFaxianListRecyclerClickPosition].isSelect = "true"
                popFaxianListRecyclerAdapter?.notifyDataSetChanged()
                faXianFxEdit?.setText("")
                faXianYJEdit?.setText("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        faxianPopLayout!!.visibility = View.GONE
    }

    /**
     * 点击发现弹框提交按钮
     */
    private fun popFaxianListInfoClick41(view: View) {
        for (data in faxianListRecyclerInfoArray) {
            if (data.isSelect == "true") {
                if (data.yijian != null) {
                    val trim = data.yijian!!.trim().replace(" ", "")
                    if (trim.contains("()") ||
                        trim.contains("（）") ||
                        trim.contains("（是/否)") ||
                        trim.contains("(是/否)") ||
                        trim.contains("（是/否）") ||
                        trim.contains("(是/否）")
                    ) {
                        showToast("已选内容有未填项")
                        return
                    }
                }
            }
        }
        var msg = ""
        var yjmsg = ""
        for (shuju in faxianListRecyclerInfoArray) {
            if (shuju.isSelect == "true") {
                msg = if (msg == "") {
                    "" + shuju.wenti
                } else {
                    msg + "&.&" + shuju.wenti
                }
                yjmsg = if (yjmsg == "") {
                        "" + shuju.yijian
                    } else {
                        yjmsg + "&.&" + shuju.yijian
                    }
            }
        }
        allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.fieldProblems = msg
        allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.rOpinions = yjmsg
        recycleradapter?.notifyDataSetChanged()
        closeFaxianListInfo()
    }

    private fun popFaxianListInfoClick42(view: View) {}

    private fun popFaxianListInfoClick43(view: View) {}

    fun FaxianListRecyclerInfo() {
        popFaxianListRecyclerAdapter = FaxianListRecyclerInfoAdapter(this, faxianListRecyclerInfoArray)
        popFaxianListrecycler!!.adapter = popFaxianListRecyclerAdapter
    }


}
