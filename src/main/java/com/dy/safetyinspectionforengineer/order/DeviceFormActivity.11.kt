package com.dy.safetyinspectionforengineer.order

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
import java.lang.reflect.Field

class DeviceFormActivity : BaseActivity() {

    private var popDiankongWindow: PopupWindow? = null
    private var AbEdit: EditText? = null
    private var AcEdit: EditText? = null
    private var BcEdit: EditText? = null
    private var AnEdit: EditText? = null
    private var BnEdit: EditText? = null
    private var CnEdit: EditText? = null
    private var AEdit: EditText? = null
    private var BEdit: EditText? = null
    private var CEdit: EditText? = null
    private var editWendu: EditText? = null

    //电流数据
    var tijiaoPowerList = ArrayList<DeviceFormTijiaoPowerBeans>()

    //电流添加或者修改标记，默认添加，为了复用添加弹窗
    var diankongType = "1" //1添加，否则修改
    var diankongClickPosition = -1

    var recyclerPoweradapter: QuickAdapter<DeviceFormTijiaoPowerBeans>? = null

    fun popDiankongInfo() {
        if (popDiankongWindow == null) {
            val view = layoutInflater.inflate(R.layout.device_form_pop_diankong_info_layout, null, false)
            val tvClose = view.findViewById<View>(R.id.close_layout)
            val relaged = view.findViewById<RelativeLayout>(R.id.white_layout)
            val btnSave = view.findViewById<Button>(R.id.device_start_btn)
            val btnDelect = view.findViewById<Button>(R.id.device_delect_btn)
            AbEdit = view.findViewById<EditText>(R.id.editAb)
            AcEdit = view.findViewById<EditText>(R.id.editAc)
            BcEdit = view.findViewById<EditText>(R.id.editBc)
            AnEdit = view.findViewById<EditText>(R.id.editAn)
            BnEdit = view.findViewById<EditText>(R.id.editBn)
            CnEdit = view.findViewById<EditText>(R.id.editCn)

            AEdit = view.findViewById<EditText>(R.id.editA)
            BEdit = view.findViewById<EditText>(R.id.editB)
            CEdit = view.findViewById<EditText>(R.id.editC)
            editWendu = view.findViewById<EditText>(R.id.editWendu)

            btnSave.setOnClickListener { v ->
                val editAb = AbEdit?.text.toString()
                val editAc = AcEdit?.text.toString()
                val editBc = BcEdit?.text.toString()
                val editAn = AnEdit?.text.toString()
                val editBn = BnEdit?.text.toString()
                val editCn = CnEdit?.text.toString()
                val editA = AEdit?.text.toString()
                val editB = BEdit?.text.toString()
                val editC = CEdit?.text.toString()
                val editW = editWendu?.text.toString()
                if (diankongType == "1") {
                    if (editAb == "" && editAc == "" && editBc == "" && editAn == "" && editBn == "" && editCn == "" && editA == "" && editB == "" && editC == "" && editW == "") {
                        showToast("至少添加一项")
                    } else {
                        tijiaoPowerList.add(
                            DeviceFormTijiaoPowerBeans(
                                pEquipmentRecordId.toString(),
                                editAb.toString(),
                                editAc.toString(),
                                editBc.toString(),
                                editAn.toString(),
                                editBn.toString(),
                                editCn.toString(),
                                editA.toString(),
                                editB.toString(),
                                editC.toString(),
                                editW.toString(),
                                ""
                            )
                        )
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
                        editWendu?.setText("")
                        closeDiankongInfo()
                    }
                } else {
                    tijiaoPowerList.get(diankongClickPosition).setAB(editAb.toString())
                    tijiaoPowerList.get(diankongClickPosition).setAC(editAc.toString())
                    tijiaoPowerList.get(diankongClickPosition).setBC(editBc.toString())
                    tijiaoPowerList.get(diankongClickPosition).setAN(editAn.toString())
                    tijiaoPowerList.get(diankongClickPosition).setBN(editBn.toString())
                    tijiaoPowerList.get(diankongClickPosition).setCN(editCn.toString())
                    tijiaoPowerList.get(diankongClickPosition).setA(editA.toString())
                    tijiaoPowerList.get(diankongClickPosition).setB(editB.toString())
                    tijiaoPowerList.get(diankongClickPosition).setC(editC.toString())
                    tijiaoPowerList.get(diankongClickPosition).setTemperature(editW.toString())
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
                    editWendu?.setText("")
                    closeDiankongInfo()
                }
            }
            btnDelect.setOnClickListener { v ->
                if (diankongClickPosition == -1) {
                    AbEdit?.setText("")
                    AcEdit?.setText("")
                    BcEdit?.setText("")
                    AnEdit?.setText("")
                    BnEdit?.setText("")
                    CnEdit?.setText("")
                    AEdit?.setText("")
                    BEdit?.setText("")
                    CEdit?.setText("")
                    editWendu?.setText("")
                    closeDiankongInfo()
                } else {
                    if (tijiaoPowerList.size > diankongClickPosition) {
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
                    editWendu?.setText("")
                    closeDiankongInfo()
                }
            }
            relaged.setOnClickListener { }
            tvClose.setOnClickListener { v ->
                AbEdit?.setText("")
                AcEdit?.setText("")
                BcEdit?.setText("")
                AnEdit?.setText("")
                BnEdit?.setText("")
                CnEdit?.setText("")
                AEdit?.setText("")
                BEdit?.setText("")
                CEdit?.setText("")
                editWendu?.setText("")
                closeDiankongInfo()
            }
            popDiankongWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // 设置背景颜色
            popDiankongWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            // 设置可以触摸弹出框以外的区域
            popDiankongWindow!!.isOutsideTouchable = true
            // 设置可以获取焦点
            popDiankongWindow!!.isFocusable = true
            popDiankongWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            //防止虚拟软键盘被弹出菜单遮住
            popDiankongWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            if (Build.VERSION.SDK_INT >= 21) {
                var mLayoutInScreenEnabled: Field
                try {
                    mLayoutInScreenEnabled = PopupWindow::class.java
                        .getDeclaredField("mLayoutInScreen")
                    mLayoutInScreenEnabled.isAccessible = true
                    mLayoutInScreenEnabled[popDiankongWindow!!] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (AbEdit != null && AcEdit != null && BcEdit != null && AnEdit != null && BnEdit != null && CnEdit != null && AEdit != null && BEdit != null && CEdit != null
            && editWendu != null
        ) {
            if (diankongType == "1") {
                AbEdit?.setText("")
                AcEdit?.setText("")
                BcEdit?.setText("")
                AnEdit?.setText("")
                BnEdit?.setText("")
                CnEdit?.setText("")
                AEdit?.setText("")
                BEdit?.setText("")
                CEdit?.setText("")
                editWendu?.setText("")
            } else {
                if (tijiaoPowerList.size > diankongClickPosition) {
                    AbEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getAB().toString())
                    AcEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getAC().toString())
                    BcEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getBC().toString())
                    AnEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getAN().toString())
                    BnEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getBN().toString())
                    CnEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getCN().toString())
                    AEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getA().toString())
                    BEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getB().toString())
                    CEdit?.setText(tijiaoPowerList.get(diankongClickPosition).getC().toString())
                    editWendu?.setText(tijiaoPowerList.get(diankongClickPosition).getTemperature().toString())
                }
            }
            popDiankongWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
        } else {
            popDiankongWindow = null
        }
    }

}
