package com.dy.safetyinspectionforengineer.order

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans

class DeviceFormResultActivity : BaseActivity() {
    var recycleradapter: QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>? = null
    var allBeans: GetPlanSubmitRecordBeans?=null
    var clickIndex:Int = 0


    private var popFaxianWindow: PopupWindow? = null
    var faxianEdit:EditText?=null
    fun popFaxianInfo(){
        if (popFaxianWindow == null) {
            val view = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val close = view.findViewById<View>(R.id.close_layout)
            val modify =view.findViewById<View>(R.id.white_layout) as RelativeLayout
            val remarks =view.findViewById<View>(R.id.remarks) as RelativeLayout
            val price =view.findViewById<View>(R.id.price)  as RelativeLayout
            val sure =view.findViewById<View>(R.id.device_start_btn)  as Button
            val remarksTitle =view.findViewById<View>(R.id.item_remarks_text_bj) as TextView
            faxianEdit = view.findViewById<View>(R.id.remarks_edit) as EditText?
            price.setVisibility(View.GONE);
            remarks.setVisibility(View.VISIBLE);
            remarksTitle.setText("\u53d1\u73b0\u7684\u95ee\u9898");
            sure.setOnClickListener { view ->
                var content = faxianEdit?.getText().toString()
                if(content!=""){
                    var tempBean = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)
                    tempBean?.fieldProblems = content
                    recycleradapter?.notifyDataSetChanged()
                    faxianEdit?.setText("")
                    closeFaxianInfo()
                }else{
                    "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a".showToast()
                }

            }
            modify.setOnClickListener{
            }
            close.setOnClickListener{
                view ->
                faxianEdit?.setText("")
                closeFaxianInfo()
            }
            popFaxianWindow = PopupWindow(view,  WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            popFaxianWindow?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFaxianWindow?.setOutsideTouchable(true)
            popFaxianWindow?.setFocusable(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // let the popup cover the whole screen, status bar included
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.setAccessible(true)
                    mLayoutInScreen.set(popFaxianWindow!!, true)

                } catch (e:Exception ) {
                    e.printStackTrace()
                }

            }
        }
        if(faxianEdit!=null){
            var content = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.fieldProblems
            if(content=="")
                faxianEdit?.setText("")
            else
                faxianEdit?.setText(content.toString())
            popFaxianWindow!!.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 500)
        }else{
            popFaxianWindow = null
        }

    }
    fun closeFaxianInfo(){
        if(popFaxianWindow!=null) {
            if (popFaxianWindow!!.isShowing) {
                popFaxianWindow!!.dismiss()
            }
        }
    }


    private var popYichangWindow: PopupWindow? = null
    var chuliEdit:EditText?=null

    fun popChuliInfo(){
        if (popYichangWindow == null) {
            val view = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val close = view.findViewById<View>(R.id.close_layout)
            val modify =view.findViewById<View>(R.id.white_layout) as RelativeLayout
            val remarks =view.findViewById<View>(R.id.remarks) as RelativeLayout
            val price =view.findViewById<View>(R.id.price)  as RelativeLayout
            val sure =view.findViewById<View>(R.id.device_start_btn)  as Button
            val remarksTitle =view.findViewById<View>(R.id.item_remarks_text_bj) as TextView
            chuliEdit = view.findViewById<View>(R.id.remarks_edit) as EditText?
            price.setVisibility(View.GONE);
            remarks.setVisibility(View.VISIBLE);
            remarksTitle.setText("\u5904\u7406\u7684\u529e\u6cd5");
            sure.setOnClickListener { view ->
                var content = chuliEdit?.getText().toString()
                if(content!=""){
                    var tempBean = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)
                    tempBean?.ROpinions = content
                    recycleradapter?.notifyDataSetChanged()
                    chuliEdit?.setText("")
                    closeChuliInfo()
                }else{
                    "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a".showToast()
                }

            }
            modify.setOnClickListener{
            }
            close.setOnClickListener{
                view ->
                chuliEdit?.setText("")
                closeChuliInfo()
            }
            popYichangWindow = PopupWindow(view,  WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            popYichangWindow?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popYichangWindow?.setOutsideTouchable(true)
            popYichangWindow?.setFocusable(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // let the popup cover the whole screen, status bar included
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.setAccessible(true)
                    mLayoutInScreen.set(popYichangWindow!!, true)

                } catch (e:Exception ) {
                    e.printStackTrace()
                }

            }
        }
        if(chuliEdit!=null){
            var content = allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.ROpinions
            if(content=="")
                chuliEdit?.setText("")
            else
                chuliEdit?.setText(content.toString())

            popYichangWindow!!.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 500)
        }else{
            popYichangWindow = null
        }

    }
    fun closeChuliInfo(){
        if(popYichangWindow!=null){
            if(popYichangWindow!!.isShowing){
                popYichangWindow!!.dismiss()
            }
        }
    }


    private var tijiaoPowerList :ArrayList<DeviceFormTijiaoPowerBeans> = ArrayList()
    private var recyclerPoweradapter : QuickAdapter<DeviceFormTijiaoPowerBeans>?=null
    private fun recyclerinitPower(){
        recyclerPoweradapter = object : QuickAdapter<DeviceFormTijiaoPowerBeans>(this, tijiaoPowerList, R.layout.powerrecyclerinititem) {
            override fun bindData(holder: VH, model: DeviceFormTijiaoPowerBeans) {
            }
        }
        findViewById<RecyclerView>(R.id.powerRecycler).adapter=recyclerPoweradapter
    }

    private var tijiaoPowerDeviceList :ArrayList<DeviceFormTijiaoPowerDeviceBeans> = ArrayList()
    private var recyclerPowerDeviceadapter : QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>?=null
    private fun recyclerinitPowerDevice(){
        recyclerPowerDeviceadapter = object : QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>(this, tijiaoPowerDeviceList, R.layout.powerdevicerecyclerinititem) {
            override fun bindData(holder: VH, model: DeviceFormTijiaoPowerDeviceBeans) {
            }
        }
        findViewById<RecyclerView>(R.id.powerDeviceRecycler).adapter=recyclerPowerDeviceadapter
    }
}
