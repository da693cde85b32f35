package com.dy.safetyinspectionforengineer.order.temp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans
import java.lang.reflect.Field

class DeviceFormResultActivityWangbing : BaseActivity() {

    var allBeans: GetPlanSubmitRecordBeans? = null

    var recycleradapter: QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>? = null
    var clickIndex = 0

    private var popFnWindow: PopupWindow? = null
    private var popInfoWindow: PopupWindow? = null

    private var popRemarksWindow: PopupWindow? = null

    var priceEdit: EditText? = null
    var remarksEdit: EditText? = null

    private fun setFnMenuAbnormalPending(
        activity: DeviceFormResultActivityWangbing,
        v: View
    ) {
        // 异常待支付
        stateType = 4

        allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "异常待支付"
        allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy =
            "维保服务范围外设备异常待修复"
        popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
    }

    private fun confirmFnMenuNormal(activity: DeviceFormResultActivityWangbing, v: View) {
        // 正常
        if (stateType == -1) {
            allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "正常"
            allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy =
                "设备巡检正常"
        }

        showProgress()
        Handler().postDelayed({
            cancelProgress()
        }, 200)

        recycleradapter?.notifyDataSetChanged()

        closeFnMenu()
    }

    private fun closeFnMenuOnClick(activity: DeviceFormResultActivityWangbing, v: View) {
        closeFnMenu()
    }

    fun closeFnMenu() {
        if (popFnWindow != null) {
            if (popFnWindow!!.isShowing)
                popFnWindow!!.dismiss()
        }
    }

    fun popItemInfo(type: Int, position: Int) {
        if (popInfoWindow == null) {
            val popUpView: View =
                layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)

            val closeLayout = popUpView.findViewById<View>(R.id.close_layout)
            val whiteLayout =
                popUpView.findViewById<View>(R.id.white_layout) as RelativeLayout
            val remarksLL = popUpView.findViewById<View>(R.id.remarks) as RelativeLayout
            val priceLL = popUpView.findViewById<View>(R.id.price) as RelativeLayout
            val btnAll = popUpView.findViewById<View>(R.id.device_start_btn) as Button
            //-----------------price-----------------------------------------------
            priceEdit = popUpView.findViewById<View>(R.id.edit) as EditText?

            priceLL.visibility = View.VISIBLE
            remarksLL.visibility = View.GONE

            btnAll.setOnClickListener { v ->
                val etPriceText = priceEdit?.text.toString()
                val etPriceInt = if (etPriceText == "") 0 else etPriceText.toIntOrNull() ?: 0
                if (etPriceInt > 0) {
                    allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.repairPrice =
                        etPriceInt
                    recycleradapter?.notifyDataSetChanged()

                    priceEdit?.setText("")
                    closeItemInfo()
                } else {
                    "请输入正确金额".showToast()

                }
            }
            whiteLayout.setOnClickListener { }
            closeLayout.setOnClickListener { v ->
                priceEdit?.setText("")
                closeItemInfo()
            }
            popInfoWindow =
                PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popInfoWindow!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor("#05000000")
                )
            )
            popInfoWindow!!.isOutsideTouchable = true

            popInfoWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                val mLayoutInScreen: Field
                try {
                    mLayoutInScreen =
                        PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popInfoWindow!!] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (null != priceEdit) {
            val price: Int? =
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.repairPrice
            if (null == price || price == 0) {
                priceEdit?.setText("")
            } else {
                priceEdit?.setText(price.toString())
            }
            popInfoWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
        } else {
            popInfoWindow = null
        }
    }

    fun closeItemInfo() {
        if (popInfoWindow != null) {
            if (popInfoWindow!!.isShowing)
                popInfoWindow!!.dismiss()
        }
    }

    fun popRamkesInfo(type: Int, position: Int) {
        if (popRemarksWindow == null) {
            val popUpView: View =
                layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)

            val closeLayout =
                popUpView.findViewById<View>(R.id.close_layout)
            val whiteLayout =
                popUpView.findViewById<View>(R.id.white_layout) as RelativeLayout

            val remarksLL = popUpView.findViewById<View>(R.id.remarks) as RelativeLayout
            val priceLL = popUpView.findViewById<View>(R.id.price) as RelativeLayout
            val btnAll = popUpView.findViewById<View>(R.id.device_start_btn) as Button
            //-----------------remarks-----------------------------------------------
            remarksEdit = popUpView.findViewById<View>(R.id.remarks_edit) as EditText?
            priceLL.visibility = View.GONE
            remarksLL.visibility = View.VISIBLE
            btnAll.setOnClickListener { v ->
                val remarksString = remarksEdit?.text.toString()
                if (remarksString != "") {
                    allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planExplain =
                        remarksString
                    recycleradapter?.notifyDataSetChanged()

                    remarksEdit?.setText("")
                    closeRemarksInfo()
                } else {
                    "备注为空".showToast()
                }
            }
            whiteLayout.setOnClickListener { }
            closeLayout.setOnClickListener { v ->
                remarksEdit?.setText("")
                closeRemarksInfo()
            }
            popRemarksWindow =
                PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popRemarksWindow!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor("#05000000")
                )
            )
            popRemarksWindow!!.isOutsideTouchable = true
            popRemarksWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                val mLayoutInScreen: Field
                try {
                    mLayoutInScreen =
                        PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popRemarksWindow!!] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (null != remarksEdit) {
            val remarks = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planExplain

            val stringBuffer = StringBuffer()
            stringBuffer.append(remarks ?: "")
            remarksEdit?.setText(stringBuffer.toString())

            popRemarksWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
        } else {
            popRemarksWindow = null
        }
    }

}
