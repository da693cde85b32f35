package com.dy.safetyinspectionforengineer.order

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans

class DeviceFormResultActivity : BaseActivity() {

    var recycleradapter: QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>? = null

    var clickIndex = 0
    var allBeans: GetPlanSubmitRecordBeans? = null
    private var popFnWindow: PopupWindow? = null
    private var popInfoWindow: PopupWindow? = null
    private var popRemarksWindow: PopupWindow? = null
    var priceEdit: EditText? = null
    var remarksEdit: EditText? = null

    private fun onFnRepairPendingClick(activity: DeviceFormResultActivity, v: View) {
        activity.stateType = 4
        val data = activity.allBeans?.response?.get(0)?.submitRecord?.get(activity.clickIndex)
        data?.planState = "异常待支付"
        activity.allBeans?.response?.get(0)?.submitRecord?.get(activity.clickIndex)?.planNewStateCopy = "维保服务范围外设备异常待修复"
        activity.popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        activity.popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        activity.popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        activity.popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        activity.popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
    }

    private fun onFnConfirmClick(activity: DeviceFormResultActivity, v: View) {
        if (activity.stateType == -1) {
            val data = activity.allBeans?.response?.get(0)?.submitRecord?.get(activity.clickIndex)
            data?.planState = "正常"
            activity.allBeans?.response?.get(0)?.submitRecord?.get(activity.clickIndex)?.planNewStateCopy = "设备巡检正常"
        }
        activity.showProgress()
        Handler().postDelayed({
            activity.cancelProgress()
        }, 200)
        activity.recycleradapter?.notifyDataSetChanged()
        activity.closeFnMenu()
    }

    private fun onFnCloseClick(activity: DeviceFormResultActivity, v: View) {
        activity.closeFnMenu()
    }

    fun closeFnMenu() {
        if (popFnWindow != null) {
            if (popFnWindow!!.isShowing) {
                popFnWindow!!.dismiss()
            }
        }
    }

    fun popItemInfo(type: Int, position: Int) {
        if (popInfoWindow == null) {
            val contentView =
                layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val close_layout = contentView.findViewById<View>(R.id.close_layout)
            val white_layout = contentView.findViewById<View>(R.id.white_layout) as RelativeLayout
            val remarks_layout = contentView.findViewById<View>(R.id.remarks) as RelativeLayout
            val price_layout = contentView.findViewById<View>(R.id.price) as RelativeLayout
            val submit_btn = contentView.findViewById<View>(R.id.device_start_btn) as Button
            priceEdit = contentView.findViewById(R.id.price_edit)
            price_layout.visibility = View.VISIBLE
            remarks_layout.visibility = View.GONE
            submit_btn.setOnClickListener { v -> onItemInfoSubmitClick(this, v) }
            white_layout.setOnClickListener { v -> onItemInfoWhiteLayoutClick(v) }
            close_layout.setOnClickListener { v -> onItemInfoResetClick(this, v) }

            popInfoWindow = PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            popInfoWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popInfoWindow!!.isOutsideTouchable = true
            popInfoWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                // Let the popup lay out over the whole screen
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popInfoWindow, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (priceEdit != null) {
            val price = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.repairPrice
            if (price != null && price != 0)
                priceEdit!!.setText(price.toString())
            else
                priceEdit!!.setText("")
            popInfoWindow!!.showAtLocation(
                window.decorView,
                Gravity.BOTTOM, 0, 500
            )
        } else {
            popInfoWindow = null
        }
    }

    private fun onItemInfoSubmitClick(activity: DeviceFormResultActivity, v: View) {
        val priceStr = activity.priceEdit?.text.toString()
        var price = 0
        if (priceStr != "") price = priceStr.toInt()
        if (price > 0) {
            val state = activity.allBeans?.response?.get(0)?.submitRecord?.get(activity.clickIndex)
            state?.repairPrice = price
            activity.recycleradapter?.notifyDataSetChanged()
            activity.priceEdit?.setText("")
            activity.closeItemInfo()
        } else {
            "请输入正确金额".showToast()
        }
    }

    private fun onItemInfoResetClick(activity: DeviceFormResultActivity, v: View) {
        activity.priceEdit?.setText("")
        activity.closeItemInfo()
    }

    fun closeItemInfo() {
        if (popInfoWindow != null) {
            if (popInfoWindow!!.isShowing) {
                popInfoWindow!!.dismiss()
            }
        }
    }

    fun popRamkesInfo(type: Int, position: Int) {
        if (popRemarksWindow == null) {
            val contentView =
                layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val close_layout = contentView.findViewById<View>(R.id.close_layout)
            val white_layout = contentView.findViewById<View>(R.id.white_layout) as RelativeLayout
            val remarks_layout = contentView.findViewById<View>(R.id.remarks) as RelativeLayout
            val price_layout = contentView.findViewById<View>(R.id.price) as RelativeLayout
            val submit_btn = contentView.findViewById<View>(R.id.device_start_btn) as Button
            remarksEdit = contentView.findViewById(R.id.remarks_edit)
            price_layout.visibility = View.GONE
            remarks_layout.visibility = View.VISIBLE
            submit_btn.setOnClickListener { v -> onRemarksSubmitClick(this, v) }
            white_layout.setOnClickListener { v -> onRemarksWhiteLayoutClick(v) }
            close_layout.setOnClickListener { v -> onRemarksResetClick(this, v) }

            popRemarksWindow = PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            popRemarksWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popRemarksWindow!!.isOutsideTouchable = true
            popRemarksWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                // Let the popup lay out over the whole screen
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popRemarksWindow, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (remarksEdit != null) {
            var planExplain = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planExplain
            planExplain = planExplain.toString()
            remarksEdit!!.setText(planExplain)


            popRemarksWindow!!.showAtLocation(
                window.decorView,
                Gravity.BOTTOM, 0, 500
            )
        } else {
            popRemarksWindow = null
        }
    }

    private fun onRemarksSubmitClick(activity: DeviceFormResultActivity, v: View) {
        val remarksStr = activity.remarksEdit?.text.toString()
        if (remarksStr != "") {
            val state = activity.allBeans?.response?.get(0)?.submitRecord?.get(activity.clickIndex)
            state?.planExplain = remarksStr
            activity.recycleradapter?.notifyDataSetChanged()
            activity.remarksEdit?.setText("")
            activity.closeRemarksInfo()
        } else {
            "备注为空".showToast()
        }
    }

    private fun onRemarksResetClick(activity: DeviceFormResultActivity, v: View) {
        activity.remarksEdit?.setText("")
        activity.closeRemarksInfo()
    }

}
