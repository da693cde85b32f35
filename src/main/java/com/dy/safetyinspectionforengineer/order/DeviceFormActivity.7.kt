package com.dy.safetyinspectionforengineer.order

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO
import java.util.ArrayList

public class DeviceFormActivity : BaseActivity() {

    var faXianPopClickType = "0"
    var faXianFxEdit: EditText? = null
    var faXianYJEdit: EditText? = null
    private var popFaxianWindow: PopupWindow? = null
    // 发现的问题 弹窗
    fun popFaxianInfo() {
        if (popFaxianWindow == null) {
            val inflater = layoutInflater
            val view = inflater.inflate(
                R.layout.device_form_pop_item_info_layout,
                null,
                false
            )
            val detailed_cancle = view.findViewById<View>(R.id.close_layout)
            val popup_blank_ = view.findViewById<RelativeLayout>(R.id.white_layout)
            val diality_prices_ = view.findViewById<RelativeLayout>(R.id.remarks)
            val price_layout = view.findViewById<RelativeLayout>(R.id.price) as RelativeLayout
            val detailed_ok = view.findViewById<Button>(R.id.device_start_btn)
            val item_remarks_text_bj = view.findViewById<TextView>(R.id.item_remarks_text_bj)
            faxianEdit = view.findViewById(R.id.remarks_edit)

            price_layout.visibility = View.GONE
            diality_prices_.visibility = View.VISIBLE

            item_remarks_text_bj.text = "发现的问题"
            detailed_ok.setOnClickListener {
                val inputManager = faxianEdit?.text.toString()
                if (inputManager != "") {
                    allBeans?.response?.modelContents?.get(clickIndex)?.faxianContent = inputManager
                    recycleradapter?.notifyDataSetChanged()
                    faxianEdit?.setText("")
                    closeFaxianInfo()
                } else {
                    "内容不能为空".showToast()
                }
            }
            popup_blank_.setOnClickListener {}
            detailed_cancle.setOnClickListener {
                faxianEdit?.setText("")
                closeFaxianInfo()
            }

            //获取popupWindow焦点
            popFaxianWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popFaxianWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFaxianWindow!!.isOutsideTouchable = true
            popFaxianWindow!!.isFocusable = true
            // 设置PopW全屏
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popFaxianWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (faxianEdit != null) {
            var faxianStr: String? = allBeans?.response?.modelContents?.get(clickIndex)?.faxianContent
            if (faxianStr.isNullOrEmpty()) {
                faxianEdit?.setText("")
            } else {
                faxianEdit?.setText("${faxianStr}")
            }
            popFaxianWindow!!.showAtLocation(
                window.decorView,
                Gravity.BOTTOM, 0, 500
            )
        } else {
            popFaxianWindow = null
        }
    }
    // 发现的问题弹窗关闭
    fun closeFaxianInfo(){
        if (popFaxianWindow != null) {
            if (popFaxianWindow!!.isShowing) {
                popFaxianWindow!!.dismiss()
            }
        }
    }

    // 发现的问题 问题列表弹窗
    private var popFaxianListWindow: PopupWindow? = null
    var popFaxianListrecycler: RecyclerView? = null
    var faxianPopLayout: RelativeLayout? = null
    var faxianPopWhiteLayout: RelativeLayout? = null
    var faxianPopBlackLayout: View? = null
    var faXianPopOkBtn: Button? = null
    fun popFaxianListInfo() {
        if (popFaxianListWindow == null) {

            val inflater = layoutInflater
            val view = inflater.inflate(
                R.layout.device_form_pop_faxian_list_info_layout,
                null,
                false
            )
            val detailed_cancle = view.findViewById<View>(R.id.close_layout)
            val popup_blank_ = view.findViewById<RelativeLayout>(R.id.white_layout)
            val detailed_ok = view.findViewById<Button>(R.id.device_start_btn)
            val addBtn = view.findViewById<Button>(R.id.device_add_btn)

            // 发现的问题弹窗
            faxianPopLayout = view.findViewById(R.id.faxianPopLayout)
            faxianPopBlackLayout = view.findViewById(R.id.faxianPopBlackLayout)
            faXianPopOkBtn = view.findViewById(R.id.faXianPopOkBtn)
            faxianPopWhiteLayout = view.findViewById(R.id.faxianPopWhiteLayout)
            faXianFxEdit = view.findViewById(R.id.faXianFxEdit)
            faXianYJEdit = view.findViewById(R.id.faXianYJEdit)
            popFaxianListrecycler = view.findViewById(R.id.popFaxianListrecycler)
            popFaxianListrecycler!!.layoutManager = LinearLayoutManager(this)
            // 添加按钮
            addBtn.setOnClickListener {
                faXianPopClickType = "1"
                faxianPopLayout!!.visibility =View.VISIBLE
            }
            faxianPopBlackLayout!!.setOnClickListener{
                faxianPopLayout!!.visibility =View.GONE
                faXianFxEdit?.setText("")
                faXianYJEdit?.setText("")
            }
            faxianPopWhiteLayout!!.setOnClickListener {}
            // 添加按钮
            faXianPopOkBtn!!.setOnClickListener {
                if (faXianPopClickType == "1") {
                    // 有一个为空 则 继续输入
                    if (faXianFxEdit?.text.toString() == "" || faXianYJEdit?.text.toString() == "") {
                        "请输入".showToast()
                    }else { // 都填写了
                        faxianPopLayout?.visibility =View.GONE
                        // 刷新接口
                        getModelContentInfoServer(API_11, "deviceForm")
                    }
                }
            }
            detailed_ok.setOnClickListener {
                getModelContentInfoServer(API_11, "deviceForm")

                closeFaxianListInfo()
            }
            popup_blank_.setOnClickListener {}
            detailed_cancle.setOnClickListener {}

            //获取popupWindow焦点
            popFaxianListWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popFaxianListWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popFaxianListWindow!!.isOutsideTouchable = true
            popFaxianListWindow!!.isFocusable = true
            // 设置PopW全屏
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popFaxianListWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // 显示默认数据 没有问题列表时 设为空列表
        if (allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem != null
            && allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem?.size!! > 0) { // 有参数
            FaxianListRecyclerInfo(allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem)
            popFaxianListWindow!!.showAtLocation(
                    window.decorView,
                    Gravity.BOTTOM, 0, 500
            )
        } else {
            val list: MutableList<BMContentProblemDTO> = ArrayList<BMContentProblemDTO>()
            allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem = list
            FaxianListRecyclerInfo(allBeans?.response?.modelContents?.get(clickIndex)?.bmContentProblem)
            popFaxianListWindow!!.showAtLocation(
                    window.decorView,
                    Gravity.BOTTOM,
                    0,
                    500
            )
        }
    }
}
