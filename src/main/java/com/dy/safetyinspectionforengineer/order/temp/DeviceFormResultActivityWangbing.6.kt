package com.dy.safetyinspectionforengineer.order.temp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.net.GetRequestBody
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.NullBeans
import org.json.JSONObject

class DeviceFormResultActivityWangbing : BaseActivity(){
    private var popFaxianWindow: PopupWindow? = null
    var faxianEdit : EditText? = null
    var chuliEdit : EditText? = null


    private var popYichangWindow: PopupWindow? = null

    //提交全部记录
    private fun finalLoad() {
        val array = JSONArray.parseArray(JSON.toJSONString(tiJiaoList))
        val powerarray = JSONArray.parseArray(JSON.toJSONString(tijiaoPowerList))
        val powerdevicearray = JSONArray.parseArray(JSON.toJSONString(tijiaoPowerDeviceList))
        val jsonObject = JSONObject()
        jsonObject.put("planSubmitRecords", array)
        jsonObject.put("RecordEquipmentPicture", tijiaoallImageNewString)
        jsonObject.put("PEquipmentPowerRecords", powerarray)
        jsonObject.put("PEquipmentPowerInfoRecord", powerdevicearray)
        Log.i("info", "array=$array")
        Log.i("info", "powerarray=$powerarray")
        Log.i("info", "powerdevicearray=$powerdevicearray")
        cancelProgress()
        val service = TecentNetworkApi.getService(HttpInterface::class.java)
        val body = GetRequestBody.getBody(jsonObject.toString())
        service.updateSubmitContent(body)
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<NullBeans>() {
                override fun onSuccess(beans: NullBeans) {
                    if (beans.status == 200) {
                        showToast(beans.msg)
                        finish()
                    } else {
                        showToast(beans.msg)
                    }
                    cancelProgress()
                }

                override fun onFailure(e: Throwable) {
                    e.printStackTrace()
                    cancelProgress()
                }
            }))
    }

    //弹出编辑发现的问题
    fun popFaxianInfo(){
        if(popFaxianWindow==null){
            val view = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val close = view.findViewById<View>(R.id.close_layout)
            val windows = view.findViewById<RelativeLayout>(R.id.white_layout)
            val remarks1 = view.findViewById<RelativeLayout>(R.id.remarks)
            val price1 = view.findViewById<RelativeLayout>(R.id.price)
            val okbtn = view.findViewById<Button>(R.id.device_start_btn)
            val itemRemarksTextBj = view.findViewById<TextView>(R.id.item_remarks_text_bj)
            faxianEdit = view.findViewById<EditText>(R.id.remarks_edit)

            price1.visibility = View.GONE
            remarks1.visibility = View.VISIBLE
            itemRemarksTextBj.text = "发现的问题"
            okbtn.setOnClickListener(View.OnClickListener {
                var text = faxianEdit?.text.toString()
                if (text!=""){
                    allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.fieldProblems = text
                    recycleradapter?.notifyDataSetChanged()

                    faxianEdit?.setText("")
                    closeFaxianInfo()
                }else{
                    "内容不能为空".showToast()
                }
            })
            //拦截内容区域的点击
            windows.setOnClickListener{
            }

            close.setOnClickListener(View.OnClickListener {
                faxianEdit?.setText("")
                closeFaxianInfo()
            })

            popFaxianWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            popFaxianWindow?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFaxianWindow?.isOutsideTouchable = true
            popFaxianWindow?.isFocusable = true
            //通过反射开启mLayoutInScreen，使弹窗可覆盖全屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popFaxianWindow, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        if (faxianEdit!=null) {
            if (allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.fieldProblems==""){
                faxianEdit?.setText("")
            }else {
                faxianEdit?.setText("${allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.fieldProblems}")
            }
            popFaxianWindow!!.showAtLocation(this.window.decorView, Gravity.BOTTOM, 0, 500)
        }else{
            popFaxianWindow = null
        }
    }
    //关闭编辑发现的问题
    fun closeFaxianInfo(){
        if (popFaxianWindow!=null){
            if (popFaxianWindow!!.isShowing){
                popFaxianWindow!!.dismiss()
            }
        }
    }

    //弹出编辑处理的办法
    fun popChuliInfo(){
        if(popYichangWindow==null){
            val view = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val close = view.findViewById<View>(R.id.close_layout)
            val windows = view.findViewById<RelativeLayout>(R.id.white_layout)
            val remarks1 = view.findViewById<RelativeLayout>(R.id.remarks)
            val price1 = view.findViewById<RelativeLayout>(R.id.price)
            val okbtn = view.findViewById<Button>(R.id.device_start_btn)
            val itemRemarksTextBj = view.findViewById<TextView>(R.id.item_remarks_text_bj)
            chuliEdit = view.findViewById<EditText>(R.id.remarks_edit)

            price1.visibility = View.GONE
            remarks1.visibility = View.VISIBLE
            itemRemarksTextBj.text = "处理的办法"
            okbtn.setOnClickListener(View.OnClickListener {
                var text = chuliEdit?.text.toString()
                if (text!=""){
                    allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.rOpinions = text
                    recycleradapter?.notifyDataSetChanged()

                    chuliEdit?.setText("")
                    closeChuliInfo()
                }else{
                    "内容不能为空".showToast()
                }
            })

            //拦截内容区域的点击
            windows.setOnClickListener{
            }
            close.setOnClickListener(View.OnClickListener {
                chuliEdit?.setText("")
                closeChuliInfo()
            })

            popYichangWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            popYichangWindow?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popYichangWindow?.isOutsideTouchable = true
            popYichangWindow?.isFocusable = true
            //通过反射开启mLayoutInScreen，使弹窗可覆盖全屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popYichangWindow, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        if (chuliEdit!=null) {
            if (allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.rOpinions==""){
                chuliEdit?.setText("")
            }else {
                chuliEdit?.setText("${allBeans?.response?.get(0)?.submitRecord?.get(clickIndex)?.rOpinions}")
            }
            popYichangWindow!!.showAtLocation(this.window.decorView, Gravity.BOTTOM, 0, 500)
        }else{
            popYichangWindow = null
        }
    }
    //关闭编辑处理的办法
    fun closeChuliInfo(){
        if (popYichangWindow!=null){
            if (popYichangWindow!!.isShowing){
                popYichangWindow!!.dismiss()
            }
        }
    }


    private var recyclerPoweradapter: QuickAdapter<DeviceFormTijiaoPowerBeans>?=null
    private var recyclerPowerDeviceadapter: QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>?=null

    private fun recyclerinitPower(){
        var data = tijiaoPowerList
        recyclerPoweradapter = RecyclerinitPower1(this, data)
        findViewById<RecyclerView>(R.id.powerRecycler).adapter = recyclerPoweradapter
    }
    private fun recyclerinitPowerDevice(){
        var data = tijiaoPowerDeviceList
        recyclerPowerDeviceadapter = RecyclerinitPowerDevice1(this, data)
        findViewById<RecyclerView>(R.id.powerDeviceRecycler).adapter = recyclerPowerDeviceadapter

    }



}
