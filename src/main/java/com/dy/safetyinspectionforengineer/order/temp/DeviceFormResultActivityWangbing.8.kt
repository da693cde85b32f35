package com.dy.safetyinspectionforengineer.order.temp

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans

class DeviceFormResultActivityWangbing : BaseActivity() {
    //控件点击 声明
    private var popKongkaiWindow: PopupWindow? = null
    private var NameEdit: EditText? = null
    private var XinghaoEdit: EditText? = null
    private var NumberEdit: EditText? = null
    private var RemarkEdit: EditText? = null
    var kongkaiClickPosition = -1//pop 窟塞位置
    var kongkaiType = "1"//pop 窟塞 1 添加，否则修改
    var recyclerPowerDeviceadapter: QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>? = null
    var tijiaoPowerDeviceList = ArrayList<DeviceFormTijiaoPowerDeviceBeans>()

    private var faXianFxEdit: EditText? = null
    private var faXianYJEdit: EditText? = null
    private var popFaxianListWindow: PopupWindow? = null
    var popFaxianListrecycler: RecyclerView? = null
    var faxianPopLayout: RelativeLayout? = null
    var faxianPopBlackLayout: View? = null
    var faXianPopOkBtn: Button? = null
    var faxianPopWhiteLayout: RelativeLayout? = null
    var faXianPopClickType = "-1"

    fun popkongkaiInfo() {
        if (popKongkaiWindow == null) {
            val layout =
                layoutInflater.inflate(R.layout.device_form_pop_kongkai_info_layout, null, false)
            val close_layout = layout.findViewById<View>(R.id.close_layout)
            val white_layout = layout.findViewById<RelativeLayout>(R.id.white_layout)
            val device_start_btn = layout.findViewById<Button>(R.id.device_start_btn)
            val device_delect_btn = layout.findViewById<Button>(R.id.device_delect_btn)
            NameEdit = layout.findViewById<EditText>(R.id.editName)
            XinghaoEdit = layout.findViewById<EditText>(R.id.editXinghao)
            NumberEdit = layout.findViewById<EditText>(R.id.editNumber)
            RemarkEdit = layout.findViewById<EditText>(R.id.editRemark)
            device_delect_btn.setOnClickListener { view ->
                if (kongkaiClickPosition == -1) {
                    NameEdit?.setText("")
                    XinghaoEdit?.setText("")
                    NumberEdit?.setText("")
                    RemarkEdit?.setText("")
                    closeKongkaiInfo()
                } else {
                    if (tijiaoPowerDeviceList.size > kongkaiClickPosition) {
                        tijiaoPowerDeviceList.removeAt(kongkaiClickPosition)
                        recyclerPowerDeviceadapter?.notifyDataSetChanged()
                    }
                    NameEdit?.setText("")
                    XinghaoEdit?.setText("")
                    NumberEdit?.setText("")
                    RemarkEdit?.setText("")
                    closeKongkaiInfo()
                }
            }
            device_start_btn.setOnClickListener {
                val editName = NameEdit?.text.toString()
                val editXinghao = XinghaoEdit?.text.toString()
                val editNumber = NumberEdit?.text.toString()
                val editRemark = RemarkEdit?.text.toString()
                if (editName != "" && editXinghao != "" && editNumber != "") {
                    if (kongkaiType == "1") {
                        if (editName == "" && editXinghao == "" && editNumber == "" && editRemark == "") {
                            showToast("至少添加一项")
                        } else {
                            tijiaoPowerDeviceList.add(
                                DeviceFormTijiaoPowerDeviceBeans(
                                    pEquipmentRecordId.toString(),
                                    "0", editName.toString(), editXinghao.toString(),
                                    editNumber.toString(), editRemark.toString()
                                )
                            )
                            recyclerPowerDeviceadapter?.notifyDataSetChanged()
                            NameEdit?.setText("")
                            XinghaoEdit?.setText("")
                            NumberEdit?.setText("")
                            RemarkEdit?.setText("")
                            closeKongkaiInfo()
                        }
                    } else {
                        tijiaoPowerDeviceList.get(kongkaiClickPosition)
                            .name = editName.toString()
                        tijiaoPowerDeviceList.get(kongkaiClickPosition)
                            .model = editXinghao.toString()
                        tijiaoPowerDeviceList.get(kongkaiClickPosition)
                            .number = editNumber.toString()
                        tijiaoPowerDeviceList.get(kongkaiClickPosition)
                            .record = editRemark.toString()
                        recyclerPowerDeviceadapter?.notifyDataSetChanged()
                        NameEdit?.setText("")
                        XinghaoEdit?.setText("")
                        NumberEdit?.setText("")
                        RemarkEdit?.setText("")
                        closeKongkaiInfo()
                    }
                } else {
                    showToast("名称,型号,数量不能为空")
                }

            }
            white_layout.setOnClickListener {

            }
            close_layout.setOnClickListener {
                NameEdit?.setText("")
                XinghaoEdit?.setText("")
                NumberEdit?.setText("")
                RemarkEdit?.setText("")
                closeKongkaiInfo()
            }
            popKongkaiWindow = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popKongkaiWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popKongkaiWindow!!.isOutsideTouchable = true //点击外部可关闭窗口
            popKongkaiWindow!!.isFocusable = true
            popKongkaiWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            //键盘
            popKongkaiWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val mLayoutInScreen =
                        PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popKongkaiWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (NameEdit == null || XinghaoEdit == null || NumberEdit == null || RemarkEdit == null) {
            popKongkaiWindow = null
            return
        }
        if (kongkaiType == "1") {
            NameEdit?.setText("")
            XinghaoEdit?.setText("")
            NumberEdit?.setText("")
            RemarkEdit?.setText("")
        } else {
            if (tijiaoPowerDeviceList.size > kongkaiClickPosition) {
                NameEdit?.setText(tijiaoPowerDeviceList.get(kongkaiClickPosition).name.toString())
                XinghaoEdit?.setText(tijiaoPowerDeviceList.get(kongkaiClickPosition).model.toString())
                NumberEdit?.setText(tijiaoPowerDeviceList.get(kongkaiClickPosition).number.toString())
                RemarkEdit?.setText(tijiaoPowerDeviceList.get(kongkaiClickPosition).record.toString())
            }
        }
        popKongkaiWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
    }

    fun closeKongkaiInfo() {
        if (popKongkaiWindow != null) {
            if (popKongkaiWindow!!.isShowing) {
                popKongkaiWindow!!.dismiss()
            }
        }
    }

    fun getFaXianFxEdit(): EditText? {
        return faXianFxEdit
    }

    fun setFaXianFxEdit(faXianFxEdit: EditText?) {
        this.faXianFxEdit = faXianFxEdit
    }

    fun getFaXianYJEdit(): EditText? {
        return faXianYJEdit
    }

    fun setFaXianYJEdit(faXianYJEdit: EditText?) {
        this.faXianYJEdit = faXianYJEdit
    }

    fun popFaxianListInfo() {
        if (popFaxianListWindow == null) {
            val layout =
                layoutInflater.inflate(R.layout.device_form_pop_faxian_list_info_layout, null, false)
            val close_layout = layout.findViewById<View>(R.id.close_layout)
            val white_layout = layout.findViewById<RelativeLayout>(R.id.white_layout)
            val device_start_btn = layout.findViewById<Button>(R.id.device_start_btn)
            val device_add_btn = layout.findViewById<Button>(R.id.device_add_btn)
            faxianPopLayout = layout.findViewById(R.id.faxianPopLayout)
            faxianPopBlackLayout = layout.findViewById(R.id.faxianPopBlackLayout)
            faXianPopOkBtn = layout.findViewById(R.id.faXianPopOkBtn)
            faxianPopWhiteLayout = layout.findViewById(R.id.faxianPopWhiteLayout)
            faXianFxEdit = layout.findViewById(R.id.faXianFxEdit)
            faXianYJEdit = layout.findViewById(R.id.faXianYJEdit)
            popFaxianListrecycler = layout.findViewById(R.id.popFaxianListrecycler)
            popFaxianListrecycler!!.layoutManager = LinearLayoutManager(this)
            device_add_btn.setOnClickListener {
                faxianPopLayout!!.visibility = View.VISIBLE
                faXianFxEdit!!.setText("")
                faXianYJEdit!!.setText("")
                faXianPopClickType = "-1"
            }
            faxianPopBlackLayout!!.setOnClickListener {
                faxianPopLayout!!.visibility = View.GONE
                faXianFxEdit!!.setText("")
                faXianYJEdit!!.setText("")
                faXianPopClickType = "-1"
            }
            faxianPopWhiteLayout!!.setOnClickListener {
                //点击白色布局什么都不处理
            }

            faXianPopOkBtn!!.setOnClickListener {
                val editfaxian = faXianFxEdit!!.text.toString()
                val edityjfaxian = faXianYJEdit!!.text.toString()
                if (editfaxian != "" && edityjfaxian != "" && editfaxian != "-1" && edityjfaxian != "-1") {
                    if (faXianPopClickType == "-1") {
                        findingsList.add(
                            FindingsListBeans(
                                pEquipmentRecordId.toString(),
                                "0", editfaxian, edityjfaxian, "0"
                            )
                        )
                        findingsListAdapter.notifyDataSetChanged()
                        faXianFxEdit!!.setText("")
                        faXianYJEdit!!.setText("")
                    } else {
                        if (findingsList.size > faXianPopClickType.toInt()) {
                            findingsList.get(faXianPopClickType.toInt()).findings = editfaxian
                            findingsList.get(faXianPopClickType.toInt()).rectification =
                                edityjfaxian
                            findingsListAdapter.notifyDataSetChanged()
                            faXianFxEdit!!.setText("")
                            faXianYJEdit!!.setText("")
                        }
                    }
                    faxianPopLayout!!.visibility = View.GONE
                } else {
                    showToast("发现问题和修改意见不能为空")
                }
            }
            device_start_btn.setOnClickListener {
                faxianPopLayout!!.visibility = View.GONE
                faXianFxEdit!!.setText("")
                faXianYJEdit!!.setText("")
                faXianPopClickType = "-1"
            }
            white_layout.setOnClickListener {

            }
            close_layout.setOnClickListener {

            }
            popFaxianListWindow = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popFaxianListWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFaxianListWindow!!.isOutsideTouchable = true //点击外部可关闭窗口
            popFaxianListWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val mLayoutInScreen =
                        PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popFaxianListWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        FaxianListRecyclerInfo()
        popFaxianListWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
    }
}
