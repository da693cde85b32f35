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
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans

class DeviceFormResultActivity : BaseActivity() {

    var tijiaoPowerList = ArrayList<DeviceFormTijiaoPowerBeans>()
    //选择了的是哪一个电控信息(默认没有)
    var diankongClickPosition: Int = -1
    //电控信息
    private var popDiankongWindow: PopupWindow? = null
    private var AbEdit: EditText?= null
    private var AcEdit: EditText?=null
    private var BcEdit: EditText?=null
    private var AnEdit: EditText?=null
    private var BnEdit: EditText?=null
    private var CnEdit: EditText?=null
    private var AEdit: EditText?=null
    private var BEdit: EditText?=null
    private var CEdit: EditText?=null
    private var wenduEdit: EditText?=null
    //电控信息类型，新增还是修改(1、新增 其他、修改)
    var diankongType = "1"

    //电控信息
    fun popDiankongInfo() {
        if(popDiankongWindow == null){
            val contentView = layoutInflater.inflate(R.layout.device_form_pop_diankong_info_layout, null, false)
            val black_view =  contentView.findViewById<View>(R.id.close_layout)
            val white_view =  contentView.findViewById<RelativeLayout>(R.id.white_layout)
            val sure_btn =  contentView.findViewById<Button>(R.id.device_start_btn)
            val delete_btn =  contentView.findViewById<Button>(R.id.device_delect_btn)

            AbEdit = contentView.findViewById(R.id.editAb)
            AcEdit = contentView.findViewById(R.id.editAc)
            BcEdit = contentView.findViewById(R.id.editBc)
            AnEdit = contentView.findViewById(R.id.editAn)
            BnEdit = contentView.findViewById(R.id.editBn)
            CnEdit = contentView.findViewById(R.id.editCn)
            AEdit = contentView.findViewById(R.id.editA)
            BEdit = contentView.findViewById(R.id.editB)
            CEdit = contentView.findViewById(R.id.editC)
            wenduEdit = contentView.findViewById(R.id.editWendu)

            sure_btn.setOnClickListener {
                var Ab = AbEdit?.text.toString()
                var Ac = AcEdit?.text.toString()
                var Bc = BcEdit?.text.toString()
                var An = AnEdit?.text.toString()
                var Bn = BnEdit?.text.toString()
                var Cn = CnEdit?.text.toString()
                var A = AEdit?.text.toString()
                var B = BEdit?.text.toString()
                var C = CEdit?.text.toString()
                var Wendu = wenduEdit?.text.toString()
                if(diankongType == "1"){
                    if(Ab == "" && Ac == "" && Bc == "" && An == "" && Bn == "" && Cn == "" && A == "" && B == "" && C == "" && Wendu == ""){
                        showToast("至少添加一项")
                    } else {
                        var tijiaopower = DeviceFormTijiaoPowerBeans(pEquipmentRecordId.toString(),Ab.toString(),Ac.toString(),Bc.toString(),An.toString(),Bn.toString(),Cn.toString(),A.toString(),B.toString(),C.toString(),Wendu.toString(),"")
                        tijiaoPowerList.add(tijiaopower)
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
                } else {
                    tijiaoPowerList[diankongClickPosition].AB = Ab.toString()
                    tijiaoPowerList[diankongClickPosition].AC = Ac.toString()
                    tijiaoPowerList[diankongClickPosition].BC = Bc.toString()
                    tijiaoPowerList[diankongClickPosition].AN = An.toString()
                    tijiaoPowerList[diankongClickPosition].BN = Bn.toString()
                    tijiaoPowerList[diankongClickPosition].CN = Cn.toString()
                    tijiaoPowerList[diankongClickPosition].a = A.toString()
                    tijiaoPowerList[diankongClickPosition].b = B.toString()
                    tijiaoPowerList[diankongClickPosition].c = C.toString()
                    tijiaoPowerList[diankongClickPosition].temperature = Wendu.toString()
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

            delete_btn.setOnClickListener {
                if(diankongClickPosition == -1){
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
                } else {
                    if(tijiaoPowerList.size > diankongClickPosition){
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

            black_view.setOnClickListener {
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

            white_view.setOnClickListener {
                //吃到点击事件
            }
            popDiankongWindow = PopupWindow(contentView, -1, -1)
            val dw = ColorDrawable(Color.parseColor("#05000000"))
            popDiankongWindow!!.setBackgroundDrawable(dw)
            popDiankongWindow!!.isOutsideTouchable = true
            popDiankongWindow!!.isFocusable = true
            popDiankongWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED;
            popDiankongWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popDiankongWindow!!, true)
                } catch ( e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if(AbEdit == null || AcEdit == null || BcEdit == null || AnEdit == null || BnEdit == null || CnEdit == null || AEdit == null|| BEdit == null|| CEdit == null|| wenduEdit == null){
            popDiankongWindow = null
        } else {
            if(diankongType == "1"){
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
            } else {
                if(tijiaoPowerList.size > diankongClickPosition){
                    AbEdit?.setText(tijiaoPowerList[diankongClickPosition].AB.toString())
                    AcEdit?.setText(tijiaoPowerList[diankongClickPosition].AC.toString())
                    BcEdit?.setText(tijiaoPowerList[diankongClickPosition].BC.toString())
                    AnEdit?.setText(tijiaoPowerList[diankongClickPosition].AN.toString())
                    BnEdit?.setText(tijiaoPowerList[diankongClickPosition].BN.toString())
                    CnEdit?.setText(tijiaoPowerList[diankongClickPosition].CN.toString())
                    AEdit?.setText(tijiaoPowerList[diankongClickPosition].a.toString())
                    BEdit?.setText(tijiaoPowerList[diankongClickPosition].b.toString())
                    CEdit?.setText(tijiaoPowerList[diankongClickPosition].c.toString())
                    wenduEdit?.setText(tijiaoPowerList[diankongClickPosition].temperature.toString())
                }
            }
            popDiankongWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
        }
    }

    fun closeDiankongInfo(){
        if (popDiankongWindow != null && popDiankongWindow!!.isShowing) {
            popDiankongWindow!!.dismiss()
        }
    }



    var recyclerPoweradapter: QuickAdapter<DeviceFormTijiaoPowerBeans>? = null


}
