package com.dy.safetyinspectionforengineer.order

import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans

class DeviceFormActivity : BaseActivity() {

    var priceEdit: EditText? = null


    var recycleradapter: QuickAdapter<GetModelContentBeans.ResponseDTO.ModelContentsDTO>? = null

    private var popFnWindow: PopupWindow? = null

    var allBeans: GetModelContentBeans? = null

    private fun onPopFnMenuNone(unit: DeviceFormActivity, view: View?) {
        unit.apply {
            stateType = 0
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentState = "无"
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentStateCopy = "无"
            popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
            popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        }
    }

    private fun onPopFnMenuNormal(unit: DeviceFormActivity, view: View?) {
        unit.apply {
            stateType = 1
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentState = "正常"
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentStateCopy = "设备巡检正常"
            popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
            popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        }
    }

    private fun onPopFnMenuFixed(unit: DeviceFormActivity, view: View?) {
        unit.apply {
            stateType = 2
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentState = "异常已修复"
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentStateCopy = "设备巡检异常已修复"
            popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
            popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        }
    }


    private fun onPopFnMenuPostponed(unit: DeviceFormActivity, view: View?) {
        unit.apply {
            stateType = 3
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentState = "异常稍后修复"
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentStateCopy = "设备巡检异常稍后修复"
            popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
            popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        }
    }

    private fun onPopFnMenuPending(unit: DeviceFormActivity, view: View?) {
        unit.apply {
            stateType = 4
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentState = "异常待支付"
            allBeans?.response?.modelContents?.get(clickIndex)?.equipmentStateCopy =
                "维保服务范围外设备异常待修复"
            popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
        }
    }

    private fun onPopFnMenuConfirm(unit: DeviceFormActivity, view: View?) {
        unit.apply {
            // No state picked yet: fall back to "normal"
            if (stateType == -1) {
                allBeans?.response?.modelContents?.get(clickIndex)?.equipmentState = "正常"
                allBeans?.response?.modelContents?.get(clickIndex)?.equipmentStateCopy = "设备巡检正常"
            }
            showProgress()
            Handler().postDelayed({ onPopFnMenuConfirmDelayed(unit) }, 200)
            recycleradapter?.notifyDataSetChanged()
            closeFnMenu()
        }
    }


    private fun onPopFnMenuConfirmDelayed(unit: DeviceFormActivity) {
        unit.apply {
            cancelProgress()
        }
    }

    private fun onPopFnMenuCancel(unit: DeviceFormActivity, view: View?) {
        unit.apply {
            closeFnMenu()
        }

    }


    fun closeFnMenu() {
        popFnWindow?.let {
            if (it.isShowing) {
                popFnWindow?.dismiss()
            }
        }
    }

}
