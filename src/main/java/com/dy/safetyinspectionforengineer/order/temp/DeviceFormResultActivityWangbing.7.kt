package com.dy.safetyinspectionforengineer.order.temp

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans

class DeviceFormResultActivityWangbing : BaseActivity() {

    var tijiaoPowerList =ArrayList<DeviceFormTijiaoPowerBeans>()
    /**
     * 电控信息窗口
     */
    private var popDiankongWindow: PopupWindow? = null
    /**
     * 电控信息
     */
    private var AbEdit: EditText? = null
    private var AcEdit: EditText? = null
    private var BcEdit: EditText? = null
    private var AnEdit: EditText? = null
    private var BnEdit: EditText? = null
    private var CnEdit: EditText? = null
    private var AEdit: EditText? = null
    private var BEdit: EditText? = null
    private var CEdit: EditText? = null
    private var wenduEdit: EditText? = null
    /**
     * 电控信息列表
     */
    var recyclerPoweradapter
            : QuickAdapter<DeviceFormTijiaoPowerBeans>? =null

    /**
     * 电控信息  1:添加，否则：更新
     */
    var diankongType="1"
    var diankongClickPosition=-1

    //电控信息
    @SuppressLint("ClickableViewAccessibility")
    fun  popDiankongInfo(){
        //第一次初始化数据
        if(popDiankongWindow==null) {
            @SuppressLint("InflateParams") val layout = layoutInflater.inflate(R.layout.device_form_pop_diankong_info_layout, null, false)
            //关闭
            val btnClose = layout.findViewById<View>(R.id.close_layout)
            //点击弹框内部 防止其消失
            val popItemClick = layout.findViewById<RelativeLayout>(R.id.white_layout)
            //保存
            val btnSaveItem = layout.findViewById<Button>(R.id.device_start_btn) //添加
            val btnDeleteItem= layout.findViewById<Button>(R.id.device_delect_btn) //删除
            //电控信息
            AbEdit = layout.findViewById(R.id.editAb)
            AcEdit = layout.findViewById(R.id.editAc)
            BcEdit = layout.findViewById(R.id.editBc)
            AnEdit = layout.findViewById(R.id.editAn)
            BnEdit = layout.findViewById(R.id.editBn)
            CnEdit = layout.findViewById(R.id.editCn)
            AEdit = layout.findViewById(R.id.editA)
            BEdit = layout.findViewById(R.id.editB)
            CEdit = layout.findViewById(R.id.editC)
            wenduEdit = layout.findViewById(R.id.editWendu)


            //电控信息
            //保存item
            btnSaveItem.setOnClickListener {

                val edit1 =AbEdit?.text.toString()
                val edit2 =AcEdit?.text.toString()
                val edit3 =BcEdit?.text.toString()
                val edit4 =AnEdit?.text.toString()
                val edit5 =BnEdit?.text.toString()
                val edit6 =CnEdit?.text.toString()
                val edit7 =AEdit?.text.toString()
                val edit8 =BEdit?.text.toString()
                val edit9 =CEdit?.text.toString()
                val edit10 = wenduEdit?.text.toString()
                if(diankongType=="1"){
                    if(edit1 == "" && edit2 == ""&& edit3 == ""&& edit4 == ""&& edit5 == ""&& edit6 == ""&& edit7 == ""&& edit8 == ""&& edit9 == "" && edit10 == ""){
                        showToast("至少添加一项")
                    }else{
                        val str= DeviceFormTijiaoPowerBeans(
                            pEquipmentRecordId.toString(),
                            edit1.toString(),
                            edit2.toString(),
                            edit3.toString(),
                            edit4.toString(),
                            edit5.toString(),
                            edit6.toString(),
                            edit7.toString(),
                            edit8.toString(),
                            edit9.toString(),
                            edit10.toString(),""
                        )
                        tijiaoPowerList.add(str)
                        recyclerPoweradapter?.notifyDataSetChanged()
                        AbEdit?.setText("")
                        AcEdit?.setText("")
                        BcEdit?.setText("")
                        AnEdit?.setText("")
                        BnEdit?.setText("")
                        CnEdit?.setText("")
                        AEdit?.setText("")
                        BEdit?.setText("")
                        CEdit?.setText("")
                        wenduEdit?.setText("")
                        closeDiankongInfo()
                    }
                }else{
                    tijiaoPowerList[diankongClickPosition].AB=edit1.toString()
                    tijiaoPowerList[diankongClickPosition].AC=edit2.toString()
                    tijiaoPowerList[diankongClickPosition].BC=edit3.toString()
                    tijiaoPowerList[diankongClickPosition].AN=edit4.toString()
                    tijiaoPowerList[diankongClickPosition].BN=edit5.toString()
                    tijiaoPowerList[diankongClickPosition].CN=edit6.toString()
                    tijiaoPowerList[diankongClickPosition].A=edit7.toString()
                    tijiaoPowerList[diankongClickPosition].B=edit8.toString()
                    tijiaoPowerList[diankongClickPosition].C=edit9.toString()
                    tijiaoPowerList[diankongClickPosition].temperature=edit10.toString()
                    recyclerPoweradapter?.notifyDataSetChanged()
                    AbEdit?.setText("")
                    AcEdit?.setText("")
                    BcEdit?.setText("")
                    AnEdit?.setText("")
                    BnEdit?.setText("")
                    CnEdit?.setText("")
                    AEdit?.setText("")
                    BEdit?.setText("")
                    CEdit?.setText("")
                    wenduEdit?.setText("")
                    closeDiankongInfo()
                }
            }
            //删除item
            btnDeleteItem.setOnClickListener{
                if( diankongClickPosition == -1){
                    AbEdit?.setText("")
                    AcEdit?.setText("")
                    BcEdit?.setText("")
                    AnEdit?.setText("")
                    BnEdit?.setText("")
                    CnEdit?.setText("")
                    AEdit?.setText("")
                    BEdit?.setText("")
                    CEdit?.setText("")
                    wenduEdit?.setText("")
                    closeDiankongInfo()
                }else{
                    if(tijiaoPowerList!!.size>diankongClickPosition){
                        tijiaoPowerList.removeAt(diankongClickPosition)
                        recyclerPoweradapter?.notifyDataSetChanged()
                    }
                    AbEdit?.setText("")
                    AcEdit?.setText("")
                    BcEdit?.setText("")
                    AnEdit?.setText("")
                    BnEdit?.setText("")
                    CnEdit?.setText("")
                    AEdit?.setText("")
                    BEdit?.setText("")
                    CEdit?.setText("")
                    wenduEdit?.setText("")
                    closeDiankongInfo()
                }
            }
            //点击内容区域不关闭窗口
            popItemClick.setOnClickListener { }
            //关闭添加信息窗口
            btnClose.setOnClickListener {
                AbEdit?.setText("")
                AcEdit?.setText("")
                BcEdit?.setText("")
                AnEdit?.setText("")
                BnEdit?.setText("")
                CnEdit?.setText("")
                AEdit?.setText("")
                BEdit?.setText("")
                CEdit?.setText("")
                wenduEdit?.setText("")
                closeDiankongInfo()
            }

            //设置弹框控件
            popDiankongWindow= PopupWindow(
                layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            //设置弹窗背景
            popDiankongWindow!!.setBackgroundDrawable(ColorDrawable(

                Color.parseColor("#05000000")))
            //外部点击消失
            popDiankongWindow!!.isOutsideTouchable = true
            //获得焦点popup
            popDiankongWindow!!.isFocusable= true
            //用于处理键盘吧popup抵消问题、默认popup不会出现键盘处理popup不被键盘抵消问题
            popDiankongWindow!!.inputMethodMode= PopupWindow.INPUT_METHOD_NEEDED
            //设置键盘弹出模式的是一个popup界面的顶部被抬起
            popDiankongWindow!!.softInputMode= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            //防止虚拟软件键盘被弹出菜单遮住
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popDiankongWindow!!, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if( (AbEdit!=null)
            &&(AcEdit!=null)
            &&(BcEdit!=null)
            &&(AnEdit!=null)
            &&(BnEdit !=null)
            &&(CnEdit!=null)
            &&(AEdit !=null)
            &&(CEdit!=null)
            &&(BEdit!=null)
            &&(wenduEdit !=null)
        ) {
            if(diankongType=="1"){
                AbEdit?.setText("")
                AcEdit?.setText("")
                BcEdit?.setText("")
                AnEdit?.setText("")
                BnEdit?.setText("")
                CnEdit?.setText("")
                AEdit?.setText("")
                BEdit?.setText("")
                CEdit?.setText("")
                wenduEdit?.setText("")
            }else{
                if(tijiaoPowerList.size>diankongClickPosition) {
                    AbEdit?.setText(tijiaoPowerList[diankongClickPosition].AB.toString())
                    AcEdit?.setText(tijiaoPowerList[diankongClickPosition].AC.toString())
                    BcEdit?.setText(tijiaoPowerList[diankongClickPosition].BC.toString())

                    AnEdit?.setText(tijiaoPowerList[diankongClickPosition].AN.toString())
                    BnEdit?.setText(tijiaoPowerList[diankongClickPosition].BN.toString())
                    CnEdit?.setText(tijiaoPowerList[diankongClickPosition].CN.toString())

                    AEdit?.setText(tijiaoPowerList[diankongClickPosition].A.toString())
                    BEdit?.setText(tijiaoPowerList[diankongClickPosition].B.toString())
                    CEdit?.setText(tijiaoPowerList[diankongClickPosition].C.toString())
                    wenduEdit?.setText(tijiaoPowerList[diankongClickPosition].temperature.toString())
                }
            }


            popDiankongWindow!!.showAtLocation(
                window.decorView, Gravity.BOTTOM, 0, 500
            )
        }else{
            popDiankongWindow=null
        }

    }
    //关闭电控信息窗口
    @SuppressLint("ObjectAnimatorBinding")
    fun closeDiankongInfo(){
        if(popDiankongWindow!=null) {
            if (popDiankongWindow!!.isShowing) {
                popDiankongWindow!!.dismiss()
            }
        }
    }


}
