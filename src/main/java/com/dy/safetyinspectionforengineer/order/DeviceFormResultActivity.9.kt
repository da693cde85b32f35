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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoTowerInfoBeans

class DeviceFormResultActivity : BaseActivity() {

    // 空开弹出的窗口
    private var popKongkaiWindow: PopupWindow? = null
    private var NameEdit: EditText? = null
    private var XinghaoEdit: EditText? = null
    private var NumberEdit: EditText? = null
    private var RemarkEdit: EditText? = null

    var recyclerPowerDeviceadapter: QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>? = null  // (已打包的)电力设备列表(整改项)适配器
    var tijiaoPowerDeviceList : ArrayList<DeviceFormTijiaoPowerDeviceBeans> = ArrayList()        // (已打包的)电力设备列表(整改项)数据
    var kongkaiType = "1"       // 1=添加，否则为编辑
    var kongkaiClickPosition = -1       // 空开条目点击时 的 index

    // 发现 弹出窗口
    private var popFaxianListWindow: PopupWindow? = null
    var popFaxianListrecycler: RecyclerView? = null
    var faxianPopLayout: RelativeLayout? = null
    var faxianPopBlackLayout: View? = null     // 半透明背景layout
    var faxianPopWhiteLayout: RelativeLayout? = null   // 白色view层
    var faXianPopOkBtn: Button? = null     // 修改保存按钮
    var faXianPopClickType = "-1"           // 0=新增，其他=修改
    var faXianFxEdit: EditText? = null     // 发现
    var faXianYJEdit: EditText? = null     // 远景

    // 空开条目 点击 的 弹出的View
    fun popkongkaiInfo() {
        if (popKongkaiWindow == null){
            // 创建窗口
            val contentView: View = layoutInflater.inflate(R.layout.device_form_pop_kongkai_info_layout, null, false)
            val popupBackBtn: View = contentView.findViewById(R.id.close_layout)
            val popupWhiteLayout: RelativeLayout = contentView.findViewById(R.id.white_layout)
            val deviceStartBtn: Button = contentView.findViewById(R.id.device_start_btn)
            val deviceDelectBtn: Button = contentView.findViewById(R.id.device_delect_btn)
            NameEdit = contentView.findViewById(R.id.editName)          // 名称（已打包的）电力设备
            XinghaoEdit = contentView.findViewById(R.id.editXinghao)    // 型号（已打包的）电力设备
            NumberEdit = contentView.findViewById(R.id.editNumber)      // 数量（已打包的）电力设备
            RemarkEdit = contentView.findViewById(R.id.editRemark)      // 整改（已打包的）电力设备隐患内容汇总
            deviceDelectBtn.setOnClickListener {
                if (kongkaiClickPosition == -1){
                    NameEdit?.setText("")
                    XinghaoEdit?.setText("")
                    NumberEdit?.setText("")
                    RemarkEdit?.setText("")
                    closeKongkaiInfo()
                }else{
                    if (tijiaoPowerDeviceList.size > kongkaiClickPosition){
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
            deviceStartBtn.setOnClickListener {
                // 名称   型号   数量
                val name = NameEdit?.text.toString()
                val model = XinghaoEdit?.text.toString()
                val number = NumberEdit?.text.toString()
                val record = RemarkEdit?.text.toString()
                if (name == "" || model == "" || number == ""){
                    showToast("名称,型号,数量不能为空")
                }else{
                    if (kongkaiType == "1"){
                        if (name == "" && model == "" && number == "" && record == ""){
                            showToast("至少添加一项")
                        }else{
                            tijiaoPowerDeviceList.add(
                                DeviceFormTijiaoPowerDeviceBeans(pEquipmentRecordId.toString(), "0", name, model,number,record)
                            )
                            recyclerPowerDeviceadapter?.notifyDataSetChanged()
                            NameEdit?.setText("")
                            XinghaoEdit?.setText("")
                            NumberEdit?.setText("")
                            RemarkEdit?.setText("")
                            closeKongkaiInfo()
                        }

                    }else{
                        tijiaoPowerDeviceList[kongkaiClickPosition].setName(name)
                        tijiaoPowerDeviceList[kongkaiClickPosition].setModel(model)
                        tijiaoPowerDeviceList[kongkaiClickPosition].setNumber(number)
                        tijiaoPowerDeviceList[kongkaiClickPosition].setRecord(record)
                        recyclerPowerDeviceadapter?.notifyDataSetChanged()
                        NameEdit?.setText("")
                        XinghaoEdit?.setText("")
                        NumberEdit?.setText("")
                        RemarkEdit?.setText("")
                        closeKongkaiInfo()
                    }
                }
            }
            popupWhiteLayout.setOnClickListener {
                // 空方法，防止向下穿透
            }
            popupBackBtn.setOnClickListener {
                NameEdit?.setText("")
                XinghaoEdit?.setText("")
                NumberEdit?.setText("")
                RemarkEdit?.setText("")
                closeKongkaiInfo()
            }
            popKongkaiWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popKongkaiWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popKongkaiWindow!!.isOutsideTouchable = true
            popKongkaiWindow!!.isFocusable = true
            popKongkaiWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            popKongkaiWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popKongkaiWindow!!, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (NameEdit != null && XinghaoEdit != null && NumberEdit != null && RemarkEdit != null){
            if (kongkaiType == "1"){
                NameEdit?.setText("")
                XinghaoEdit?.setText("")
                NumberEdit?.setText("")
                RemarkEdit?.setText("")
            }else{
                if (tijiaoPowerDeviceList.size > kongkaiClickPosition){
                    NameEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].getName().toString())
                    XinghaoEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].getModel().toString())
                    NumberEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].getNumber().toString())
                    RemarkEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].getRecord().toString())
                }
            }
            popKongkaiWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM,0,500) //设置layout在PopupWindow中显示的位置
        }else{
            // 控件绑定失败时取消初始化，下次重新创建窗口
            popKongkaiWindow = null
        }
    }

    fun closeKongkaiInfo(){
        if (popKongkaiWindow != null){
            if (popKongkaiWindow!!.isShowing){
                popKongkaiWindow!!.dismiss()
            }
        }

    }

    // 发现列表 点击 的 弹出的View
    fun popFaxianListInfo() {
        if (popFaxianListWindow == null){
            // 创建窗口
            val contentView: View = layoutInflater.inflate(R.layout.device_form_pop_faxian_list_info_layout, null, false)
            val popupBackBtn: View = contentView.findViewById(R.id.close_layout)
            val popupWhiteLayout: RelativeLayout = contentView.findViewById(R.id.white_layout)
            val deviceStartBtn: Button = contentView.findViewById(R.id.device_start_btn)
            val deviceAddBtn: Button = contentView.findViewById(R.id.device_add_btn)
            faxianPopLayout = contentView.findViewById(R.id.faxianPopLayout)
            faxianPopBlackLayout = contentView.findViewById(R.id.faxianPopBlackLayout)
            faXianPopOkBtn = contentView.findViewById(R.id.faXianPopOkBtn)
            faxianPopWhiteLayout = contentView.findViewById(R.id.faxianPopWhiteLayout)
            faXianFxEdit = contentView.findViewById(R.id.faXianFxEdit)
            faXianYJEdit = contentView.findViewById(R.id.faXianYJEdit)
            // 发现列表（铁塔RecyclerView）
            popFaxianListrecycler = contentView.findViewById(R.id.popFaxianListrecycler)
            popFaxianListrecycler!!.layoutManager = LinearLayoutManager(this)    //设置RecyclerView布局管理器
            deviceAddBtn.setOnClickListener {
                faxianPopLayout?.visibility = View.VISIBLE
                faXianPopClickType = "0"
                faXianFxEdit?.setText("")
                faXianYJEdit?.setText("")
            }

            faxianPopBlackLayout!!.setOnClickListener {
                faxianPopLayout?.visibility = View.GONE
            }
            faxianPopWhiteLayout!!.setOnClickListener {
                // 空方法，防止向下穿透
            }
            faXianPopOkBtn!!.setOnClickListener {
                // 0=新增，其他=修改隐患详情
                if (faXianPopClickType == "0"){
                    if(faXianFxEdit?.text.toString() == "" && faXianYJEdit?.text.toString() == ""){
                        showToast("至少添加一条信息")
                    }else{
                        tijiaoTowerInfoList.add(
                            DeviceFormTijiaoTowerInfoBeans(faXianFxEdit?.text.toString(),faXianYJEdit?.text.toString())
                        )
                        FaxianListRecyclerInfo()
                        faxianPopLayout?.visibility = View.GONE
                    }
                }else{
                    if(faXianFxEdit?.text.toString() == "" && faXianYJEdit?.text.toString() == ""){
                        showToast("至少添加一条信息")
                    }else{
                        tijiaoTowerInfoList[faXianClickPosition].setTiaofaxian(faXianFxEdit?.text.toString())
                        tijiaoTowerInfoList[faXianClickPosition].setYuanjing(faXianYJEdit?.text.toString())
                        FaxianListRecyclerInfo()
                        faxianPopLayout?.visibility = View.GONE
                    }
                }
            }
            deviceStartBtn.setOnClickListener {
                closeFaxianListInfo()
            }
            popupWhiteLayout.setOnClickListener {
                // 空方法，防止向下穿透
            }
            popupBackBtn.setOnClickListener {
                // 空方法，防止向下穿透
            }
            popFaxianListWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popFaxianListWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFaxianListWindow!!.isOutsideTouchable = true
            popFaxianListWindow!!.isFocusable = true
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen.set(popFaxianListWindow!!, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        FaxianListRecyclerInfo()
        popFaxianListWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM,0,500) //设置layout在PopupWindow中显示的位置
    }

}
