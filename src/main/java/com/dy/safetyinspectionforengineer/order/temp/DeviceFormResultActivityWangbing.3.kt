package com.dy.safetyinspectionforengineer.order.temp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans

class DeviceFormResultActivityWangbing : BaseActivity() {
    private var popFnWindow: PopupWindow? = null
    var popLayout0: RelativeLayout? = null
    var popLayout1: RelativeLayout? = null
    var popLayout2: RelativeLayout? = null
    var popLayout3: RelativeLayout? = null
    var popLayout4: RelativeLayout? = null
    var popLayout1View0: View? = null
    var popLayout1View1: View? = null
    var popLayout1View2: View? = null
    var popLayout1View3: View? = null
    var popLayout1View4: View? = null

    var close_layout: View? = null
    var white_layout: RelativeLayout? = null
    var state_ok: TextView? = null

    fun popFnMenu() {
        //为弹出窗口实现布局
        val view = layoutInflater.inflate(R.layout.device_form_pop_layout, null, false)
        if (popFnWindow == null) {

            close_layout = view.findViewById(R.id.close_layout)
            white_layout = view.findViewById(R.id.white_layout)
            state_ok = view.findViewById(R.id.state_ok)
            popLayout0 = view.findViewById(R.id.pop_layout0)
            popLayout1 = view.findViewById(R.id.pop_layout1)
            popLayout2 = view.findViewById(R.id.pop_layout2)
            popLayout3 = view.findViewById(R.id.pop_layout3)
            popLayout4 = view.findViewById(R.id.pop_layout4)
            popLayout1View0 = view.findViewById(R.id.pop_layout1_view0)
            popLayout1View1 = view.findViewById(R.id.pop_layout1_view1)
            popLayout1View2 = view.findViewById(R.id.pop_layout1_view2)
            popLayout1View3 = view.findViewById(R.id.pop_layout1_view3)
            popLayout1View4 = view.findViewById(R.id.pop_layout1_view4)

            popLayout0?.setOnClickListener {
                stateType = 0
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "无"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy = "无"

                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout1?.setOnClickListener {
                stateType = 1

                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "正常"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy =
                    "设备巡检正常"

                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout2?.setOnClickListener {
                stateType = 2

                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "异常已修复"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy =
                    "设备巡检异常已修复"

                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout3?.setOnClickListener {
                stateType = 3

                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = "异常稍后修复"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy =
                    "设备巡检异常稍后修复"
                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout4?.setOnClickListener {
                stateType = 4
                if (positive_value?.text.toString().isNullOrEmpty()) return@setOnClickListener
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState =
                    positive_value?.text.toString()
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy =
                    positive_value?.text.toString()

                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
            }
            white_layout?.setOnClickListener { }
            state_ok?.setOnClickListener {
                val code = when (stateType) {
                    0 -> "无"
                    1 -> "正常"
                    2 -> "异常已修复"
                    3 -> "异常稍后修复"
                    4 -> "手动变任务值"
                    else -> "无"
                }
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState = code
                mAdapterForPoint.notifyDataSetChanged()
                popFnWindow?.dismiss()
            }
            close_layout?.setOnClickListener { popFnWindow?.dismiss() }
            popFnWindow = PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            //设置窗口背景
            popFnWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))

            //设置点击外部窗口隐藏
            popFnWindow!!.isOutsideTouchable = true
            //设置弹出窗获取焦点
            popFnWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // 通过反射让弹窗布局延伸到整个屏幕
                    val popFiled = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    popFiled.isAccessible = true
                    popFiled.set(popFnWindow!!, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
        popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
        popFnWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
    }


}
