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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.SelectkongkaiBeans

class DeviceFormActivity : BaseActivity() {

    /**
     * 控开信息选择界面的布局
     */
    private var centerNumberLayout: RelativeLayout? = null
    private var centerKuigeLayout: RelativeLayout? = null


    /**
     * 控开信息界面相关
     */
    private var popKongkaiWindow: PopupWindow? = null

    // 控开信息界面UI组件
    private var NameEdit: EditText? = null
    private var XinghaoEdit: EditText? = null
    private var NumberEdit: EditText? = null
    private var RemarkEdit: EditText? = null

    /**
     * 添加电控柜，这个界面,列表的变量
     */
    private var popSelectKongkaiWindow: PopupWindow? = null
    private var popRecycler: RecyclerView? = null

    var tijiaoPowerDeviceList: ArrayList<DeviceFormTijiaoPowerDeviceBeans> =
        ArrayList()
    var recyclerPowerDeviceadapter: QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>? = null

    // 标记控开信息界面操作类型："1"-添加新控开信息, 其他-查看/编辑已有控开信息
    var kongkaiType: String = "1"

    // 控开信息界面当前点击的位置，-1表示新增
    var kongkaiClickPosition: Int = -1

    /**
     * 控开信息选择界面相关
     */
    private var editNumber: EditText? = null
    private var editKuige: EditText? = null
    private var centerNumberBackLayout: View? = null
    private var centerKuigeBackLayout: View? = null

    /**
     * 添加电控柜相关
     */
    private var popDiankongWindow: PopupWindow? = null

    /**
     * 添加电控柜界面的关闭方法
     */
    fun closeDiankongInfo() {
        if (popDiankongWindow != null) {
            if (popDiankongWindow!!.isShowing) {
                popDiankongWindow!!.dismiss()
            }
        }
    }

    /**
     * 弹出控开信息界面的功能
     */
    fun popkongkaiInfo() {

        if (popKongkaiWindow == null) {
            val view =
                layoutInflater.inflate(R.layout.device_form_pop_kongkai_info_layout, null, false)
            val popCloseView = view.findViewById<View>(R.id.close_layout)
            val popLayout = view.findViewById<View>(R.id.white_layout) as RelativeLayout
            val popHadEditBtn = view.findViewById<View>(R.id.device_start_btn) as Button
            val popDeleteBtn = view.findViewById<View>(R.id.device_delect_btn) as Button

            NameEdit = view.findViewById(R.id.editName)
            XinghaoEdit = view.findViewById(R.id.editXinghao)
            NumberEdit = view.findViewById(R.id.editNumber)
            RemarkEdit = view.findViewById(R.id.editRemark)

            // 删除按钮
            popDeleteBtn.setOnClickListener {
                if (kongkaiClickPosition == -1) {
                    // 新增模式，清空输入框
                    NameEdit?.setText("")
                    XinghaoEdit?.setText("")
                    NumberEdit?.setText("")
                    RemarkEdit?.setText("")

                    closeKongkaiInfo()
                } else {
                    // 编辑模式，删除选中项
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

            // 修改/添加按钮
            popHadEditBtn.setOnClickListener {
                val name = NameEdit?.text.toString()
                val xinghao = XinghaoEdit?.text.toString()
                val number = NumberEdit?.text.toString()
                val remark = RemarkEdit?.text.toString()

                var isAllOk = true
                if (name == "") {
                    isAllOk = false
                } else if (xinghao == "") {
                    isAllOk = false
                } else if (number == "") {
                    isAllOk = false
                }

                if (isAllOk) {
                    if (kongkaiType == "1") {
                        // 新增模式（kongkaiType="1"）
                        var isAllNo = true
                        if (name != "") {
                            isAllNo = false
                        } else if (xinghao != "") {
                            isAllNo = false
                        } else if (number != "") {
                            isAllNo = false
                        } else if (remark != "") {
                            isAllNo = false
                        }

                        if (isAllNo) {
                            showToast("至少添加一项")
                        } else {
                            tijiaoPowerDeviceList.add(
                                DeviceFormTijiaoPowerDeviceBeans(
                                    pEquipmentRecordId.toString(), "0",
                                    name.toString(), xinghao.toString(), number.toString(),
                                    remark.toString()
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
                        // 编辑模式
                        tijiaoPowerDeviceList[kongkaiClickPosition].name = name.toString()
                        tijiaoPowerDeviceList[kongkaiClickPosition].model = xinghao.toString()
                        tijiaoPowerDeviceList[kongkaiClickPosition].number = number.toString()
                        tijiaoPowerDeviceList[kongkaiClickPosition].record = remark.toString()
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

            popLayout.setOnClickListener { }
            popCloseView.setOnClickListener {
                NameEdit?.setText("")
                XinghaoEdit?.setText("")
                NumberEdit?.setText("")
                RemarkEdit?.setText("")

                closeKongkaiInfo()
            }
            popKongkaiWindow = PopupWindow(view, -1, -1)
            // 设置一个透明的背景
            popKongkaiWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            // 设置点击窗口外边窗口消失
            popKongkaiWindow!!.setOutsideTouchable(true)
            // 设置此参数获得焦点
            popKongkaiWindow!!.setFocusable(true)
            // 输入法模式与软键盘调整方式
            popKongkaiWindow!!.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
            popKongkaiWindow!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            // Android 5.0 及以上，通过反射设置 mLayoutInScreen
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val f = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    f.isAccessible = true
                    f[popKongkaiWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (NameEdit != null) {
            if (XinghaoEdit != null) {
                if (NumberEdit != null) {
                    if (RemarkEdit != null) {
                        if (kongkaiType == "1") {
                            NameEdit?.setText("")
                            XinghaoEdit?.setText("")
                            NumberEdit?.setText("")
                            RemarkEdit?.setText("")
                        } else {
                            if (tijiaoPowerDeviceList.size > kongkaiClickPosition) {
                                NameEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].name.toString())
                                XinghaoEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].model.toString())
                                NumberEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].number.toString())
                                RemarkEdit?.setText(tijiaoPowerDeviceList[kongkaiClickPosition].record.toString())
                            }

                        }
                        popKongkaiWindow!!.showAtLocation(
                            window.decorView,
                            Gravity.BOTTOM,
                            0,
                            500
                        )
                    } else {
                        popKongkaiWindow = null
                    }
                } else {
                    popKongkaiWindow = null
                }
            } else {
                popKongkaiWindow = null
            }
        } else {
            popKongkaiWindow = null
        }
    }

    /**
     * 控开信息界面的关闭方法
     */
    fun closeKongkaiInfo() {
        if (popKongkaiWindow != null) {
            if (popKongkaiWindow!!.isShowing) {
                popKongkaiWindow!!.dismiss()
            }
        }
    }

    /**
     * 控开信息的选择界面（弹窗）
     */
    fun popSelectkongkaiInfo() {
        if (popSelectKongkaiWindow == null) {
            val view =
                layoutInflater.inflate(
                    R.layout.device_form_pop_select_kongkai_info_layout,
                    null,
                    false
                )
            val popCloseView = view.findViewById<View>(R.id.close_layout)
            val popLayout = view.findViewById<View>(R.id.white_layout) as RelativeLayout
            val popHadEditBtn = view.findViewById<View>(R.id.device_start_btn) as Button

            centerNumberLayout = view.findViewById<RelativeLayout>(R.id.centerNumberLayout)
            centerKuigeLayout = view.findViewById<RelativeLayout>(R.id.centerKuigeLayout)
            centerNumberBackLayout = view.findViewById<View>(R.id.centerNumberBackLayout)
            centerKuigeBackLayout = view.findViewById<View>(R.id.centerKuigeBackLayout)


            popRecycler = view.findViewById(R.id.popRecycler)
            popRecycler!!.setLayoutManager(LinearLayoutManager(this))

            editNumber = view.findViewById(R.id.editNumber)
            editKuige = view.findViewById(R.id.editKuige)
            val numberBtn = view.findViewById<View>(R.id.num_btn) as Button
            val kuigeBtn = view.findViewById<View>(R.id.guige_btn) as Button


            SelectkongkaiRecyclerInfo()

            popHadEditBtn.setOnClickListener { popSelectkongkaiInfo(window) }
            //点击回退按钮
            centerKuigeBackLayout!!.setOnClickListener { tabSelectkongkai(window, 1) }
            centerNumberBackLayout!!.setOnClickListener { tabSelectkongkai(window, 2) }
            kuigeBtn.setOnClickListener { backSelectkongkai(window, 1) }
            numberBtn.setOnClickListener { backSelectkongkai(window, 2) }
            //布局
            popLayout.setOnClickListener { }
            //关闭
            popCloseView.setOnClickListener { popDiankongInfo(window) }
            popSelectKongkaiWindow = PopupWindow(view, -1, -1)
            // 设置一个透明的背景
            popSelectKongkaiWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            // 设置点击窗口外边窗口消失
            popSelectKongkaiWindow!!.setOutsideTouchable(true)
            // 设置此参数获得焦点
            popSelectKongkaiWindow!!.setFocusable(true)
            // 输入法模式与软键盘调整方式
            popSelectKongkaiWindow!!.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
            popSelectKongkaiWindow!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            // Android 5.0 及以上，通过反射设置 mLayoutInScreen
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val f = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    f.isAccessible = true
                    f[popSelectKongkaiWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        popSelectKongkaiWindow!!.showAtLocation(
            window.decorView,
            Gravity.BOTTOM,
            0,
            500
        )

    }

    var selectList: ArrayList<SelectkongkaiBeans> = ArrayList()
}
