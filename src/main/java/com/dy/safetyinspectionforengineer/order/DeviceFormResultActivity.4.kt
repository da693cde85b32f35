package com.dy.safetyinspectionforengineer.order

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans
import java.io.File

class DeviceFormResultActivity : BaseActivity() {

    var close_layout : View? = null
    var popLayout1 : RelativeLayout? = null
    var popLayout0 : RelativeLayout? = null
    var popLayout2 : RelativeLayout? = null
    var popLayout3 : RelativeLayout? = null
    var popLayout4 : RelativeLayout? = null
    var popLayout1View0 : View? = null
    var popLayout1View1 : View? = null
    var popLayout1View2 : View? = null
    var popLayout1View3 : View? = null
    var popLayout1View4 : View? = null
    var white_layout : RelativeLayout? = null
    var  state_ok : TextView? = null


    private fun imgLayoutShow(path: String) {
        val r_layout = findViewById<RelativeLayout>(R.id.blank_layout)
        r_layout.visibility = View.VISIBLE
        val imageFile = File(path)
        Glide.with(this).load(imageFile).into(findViewById<ImageView>(R.id.blank_image))
        val tex_text = findViewById<TextView>(R.id.blank_text)
        tex_text.text= path+"  --  "+imageFile.length()
    }

    private var popFnWindow: PopupWindow? = null

    /**
     * 表单 页面 - 功能 弹框 **/
    fun popFnMenu() {
        val view = layoutInflater.inflate(R.layout.device_form_pop_layout, null, false)
        if (popFnWindow == null) {
            close_layout =view.findViewById(R.id.close_layout)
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
                setStateType(0)

                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState="无"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy="无"

                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout1?.setOnClickListener{
                setStateType(1)

                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState="正常"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy="设备巡检正常"

                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout2?.setOnClickListener {
                setStateType(2)

                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState="异常已修复"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy="设备巡检异常已修复"


                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }
            popLayout3?.setOnClickListener {
                setStateType(3)

                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planState="异常稍后修复"
                allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.planNewStateCopy="设备巡检异常稍后修复"

                popLayout1View0?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View1?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View2?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
                popLayout1View3?.setBackgroundResource(R.drawable.lp_icon_select_fomr)
                popLayout1View4?.setBackgroundResource(R.drawable.lp_icon_noselect_fomr)
            }

            popLayout4?.setOnClickListener {
                if (allBeans?.response?.get(0)?.submitRecord!![clickIndex].planState=="异常稍后修复"){
                    tanChuangXiuRepair(allBeans?.response?.get(0)?.submitRecord!![clickIndex].id,allBeans?.response?.get(0)?.submitRecord!![clickIndex].planNewState)
                }else{
                    if(allBeans?.response?.get(0)?.submitRecord!![clickIndex].planState=="正常"){
                        engineerWorkSaveFunc(true,"Allow")
                    }else{
                        engineerWorkSaveFunc(true,allBeans?.response?.get(0)?.submitRecord!![clickIndex].planNewState)
                    }

                }
            }
            // Swallows clicks on the panel so they don't reach the backdrop
            white_layout?.setOnClickListener {
            }
            state_ok?.setOnClickListener {
                    popFnWindow!!.dismiss()
                }
            close_layout?.setOnClickListener {
                popFnWindow!!.dismiss()
            }

            popFnWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            popFnWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFnWindow!!.isOutsideTouchable = true
            popFnWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popFnWindow!!] = true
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
        popFnWindow!!.showAtLocation(
            window.decorView,
            Gravity.BOTTOM,
            0,
            500
        )
    }



}
