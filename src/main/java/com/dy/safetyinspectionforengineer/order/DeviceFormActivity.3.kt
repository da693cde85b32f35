package com.dy.safetyinspectionforengineer.order

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormImageBeans
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans
import java.io.File

class DeviceFormActivity : BaseActivity() {

    private var recycleradapter: QuickAdapter<GetModelContentBeans.ResponseDTO.ModelContentsDTO>? = null

    //底部弹窗
    private var popFnWindow: PopupWindow? = null
    var close_layout: View? = null
    var white_layout: RelativeLayout? = null
    var state_ok: TextView? = null
    var popLayout0: RelativeLayout? = null
    var popLayout1: RelativeLayout? = null
    var popLayout2: RelativeLayout? = null
    var popLayout3: RelativeLayout? = null
    var popLayout4: RelativeLayout? = null
    var popLayout1View0: View? = null
    var popLayout1View1: View? = null
    var popLayout1View2: View? = null
    var popLayout1View3: View? = null
    var popLayout1View4: View? = null


    @SuppressLint("MissingInflatedId")
    private fun initModelContentInfo(bean: List<GetModelContentBeans.ResponseDTO.ModelContentsDTO>?) {
        recycleradapter = object : QuickAdapter<GetModelContentBeans.ResponseDTO.ModelContentsDTO>(bean) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_device_form_recycler_layout
            }

            override fun convert(
                holder: VH?,
                data: GetModelContentBeans.ResponseDTO.ModelContentsDTO?,
                position: Int
            ) {
                val itemLayout = holder!!.getView<RelativeLayout>(R.id.item_layout)
                val before_recycler = holder.getView<RecyclerView>(R.id.before_recycler)
                val after_recycler = holder.getView<RecyclerView>(R.id.after_recycler)
                val item_remarks = holder.getView<RelativeLayout>(R.id.item_remarks)
                val item_remarks_layout = holder.getView<RelativeLayout>(R.id.item_remarks_layout)
                val item_used_method = holder.getView<TextView>(R.id.item_used_method)
                val picture_layout = holder.getView<RelativeLayout>(R.id.picture_layout)
                val yichangjiluLayout = holder.getView<LinearLayout>(R.id.yichangjiluLayout)
                val item_faxian_layout = holder.getView<RelativeLayout>(R.id.item_faxian_layout)
                val item_state_layout = holder.getView<RelativeLayout>(R.id.item_state_layout)


                val item_state = holder.getView<TextView>(R.id.item_state)
                val item_price = holder.getView<TextView>(R.id.item_price)
                val item_remarks_text = holder.getView<TextView>(R.id.item_remarks_text)
                val order_state_textview: TextView = holder.getView(R.id.faxian_text)
                val order_state_textview_length: TextView = holder.getView(R.id.chuli_text)
                val other_btn: Button = holder.getView(R.id.other_btn)

                item_used_method.text = data?.moduleContent
                item_state.text = data?.equipmentStateCopy
                item_price.text = data?.itemPrice.toString()
                item_remarks_text.text = data?.remark
                order_state_textview.text = data?.faxianContentXianshi
                order_state_textview_length.text = data?.yicangContentXianshi


                if ("异常待支付" == data?.equipmentState) {
                    item_remarks.visibility = View.VISIBLE
                } else {
                    item_remarks.visibility = View.GONE
                }

                if ("请选择当前巡检项状态" == data?.equipmentStateCopy || "设备巡检正常" == data?.equipmentStateCopy || "无" == data?.equipmentStateCopy) {
                    picture_layout.visibility = View.GONE
                    yichangjiluLayout.visibility = View.GONE
                } else {
                    picture_layout.visibility = View.VISIBLE
                    yichangjiluLayout.visibility = View.VISIBLE
                }

                if (data?.equipmentStateCopy == "设备巡检正常") {
                    item_state.setTextColor(getResources().getColor(R.color.lp_main_color))
                } else if (data?.equipmentStateCopy == "设备巡检异常已修复") {
                    item_state.setTextColor(getResources().getColor(R.color.lp_main_color))
                } else if (data?.equipmentStateCopy == "设备巡检异常稍后修复") {
                    item_state.setTextColor(getResources().getColor(R.color.lp_color_F0715F))
                } else if (data?.equipmentStateCopy == "维保服务范围外设备异常待修复") {
                    item_state.setTextColor(getResources().getColor(R.color.app_color_yellow))
                } else {
                    item_state.setTextColor(getResources().getColor(R.color.lp_text_blank_color1))
                }

                itemLayout.setOnClickListener {
                    setClickIndex(position)
                    setStateType(-1)
                    popFnMenu()
                }
                before_recycler.setLayoutManager(GridLayoutManager(this@DeviceFormActivity, 4))
                after_recycler.setLayoutManager(GridLayoutManager(this@DeviceFormActivity, 4))
                data?.setItemindex(position)
                initStratAdapter(before_recycler, data?.pictureBefour.toString(), position, "before")
                initStratAdapter(after_recycler, data?.pictureAfter.toString(), position, "after")
                item_remarks.setOnClickListener {
                    setClickIndex(position)
                    popItemInfo(1, position)
                }
                item_remarks_layout.setOnClickListener {
                    setClickIndex(position)
                    popRamkesInfo(2, position)

                }
                item_faxian_layout.setOnClickListener {
                    setClickIndex(position)
                    popFaxianListInfo()

                }
                other_btn.setOnClickListener {
                    setClickIndex(position)
                    popFaxianInfo()
                }

                item_state_layout.setOnClickListener {
                    setClickIndex(position)
                    popFaxianListInfo()
                }
            }

        }
        var form_recycler = findViewById<RecyclerView>(R.id.form_recycler)
        form_recycler.setAdapter(recycleradapter)
    }


private fun initAllAdapter(recyclerView: RecyclerView, arrayString: String, position: Int,type: String) {
    var beforpicList = mutableListOf<DeviceFormImageBeans>()

    if (arrayString.length > 0) {
        if (arrayString.contains(",")) {
            val beforePicture = arrayString.split(",")
            beforePicture.forEach { it ->
                beforpicList.add(DeviceFormImageBeans(it, position,type))
            }
        } else {
            beforpicList.add(DeviceFormImageBeans(arrayString, position,type))
        }
    }
    // 末尾追加一个空项，用作添加图片的入口
    beforpicList.add(DeviceFormImageBeans("", position,type))
    var page = InitAllAdapter(this, beforpicList, arrayString)
    recyclerView.adapter = page
}
    
    private fun initStratAdapter(recyclerView: RecyclerView, arrayString: String, position: Int,type: String) {
        var beforpicList = mutableListOf<DeviceFormImageBeans>()

        if (arrayString.length > 0) {
            if (arrayString.contains(",")) {
                val beforePicture = arrayString.split(",")
                beforePicture.forEach { it ->
                    beforpicList.add(DeviceFormImageBeans(it, position,type))
                }
            } else {
                beforpicList.add(DeviceFormImageBeans(arrayString, position,type))
            }

        }
        // 末尾追加一个空项，用作添加图片的入口
        beforpicList.add(DeviceFormImageBeans("", position,type))
        var page = InitStratAdapter(this, beforpicList, arrayString)
        recyclerView.adapter = page
    }


    private fun imgLayoutShow(path: String) {
        val backgroundLayout = findViewById<RelativeLayout>(R.id.blank_layout)
        backgroundLayout.visibility = View.VISIBLE
        var file = File(path)
        var img = findViewById<ImageView>(R.id.blank_image)
        Glide.with(this).load(file).into(img)
        var text = findViewById<TextView>(R.id.blank_text)
        text.text = "${path}  --  ${file.length()}"

    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun popFnMenu() {
        var window =
            getLayoutInflater().inflate(R.layout.device_form_pop_layout, null, false);
        if (popFnWindow == null) {
            close_layout = window.findViewById(R.id.close_layout)
            white_layout = window.findViewById(R.id.white_layout)
            state_ok = window.findViewById(R.id.state_ok)
            popLayout0 = window.findViewById(R.id.pop_layout0)
            popLayout1 = window.findViewById(R.id.pop_layout1)
            popLayout2 = window.findViewById(R.id.pop_layout2)
            popLayout3 = window.findViewById(R.id.pop_layout3)
            popLayout4 = window.findViewById(R.id.pop_layout4)
            popLayout1View0 = window.findViewById(R.id.pop_layout1_view0)
            popLayout1View1 = window.findViewById(R.id.pop_layout1_view1)
            popLayout1View2 = window.findViewById(R.id.pop_layout1_view2)
            popLayout1View3 = window.findViewById(R.id.pop_layout1_view3)
            popLayout1View4 = window.findViewById(R.id.pop_layout1_view4)
            popLayout0?.setOnClickListener {
                setStateType(0)
            }
            popLayout1?.setOnClickListener {
                setStateType(1)
            }
            popLayout2?.setOnClickListener {
                setStateType(2)
            }
            popLayout3?.setOnClickListener {
                setStateType(3)
            }
            popLayout4?.setOnClickListener {
                setStateType(4)
            }
            // 拦截内容区域的点击，避免穿透
            white_layout?.setOnClickListener {

            }
            state_ok?.setOnClickListener { v: View? ->

                when (stateType) {
                    0 -> {
                        listmodel.get(clickIndex).setEquipmentState("已修复")
                        listmodel.get(clickIndex).setEquipmentStateCopy("设备巡检异常已修复")
                    }

                    1 -> {
                        listmodel.get(clickIndex).setEquipmentState("正常")
                        listmodel.get(clickIndex).setEquipmentStateCopy("设备巡检正常")
                    }

                    2 -> {
                        listmodel.get(clickIndex).setEquipmentState("异常")
                        listmodel.get(clickIndex).setEquipmentStateCopy("设备巡检异常稍后修复")
                    }

                    3 -> {
                        listmodel.get(clickIndex).setEquipmentState("异常待支付")
                        listmodel.get(clickIndex).setEquipmentStateCopy("维保服务范围外设备异常待修复")
                    }

                    4 -> {
                        listmodel.get(clickIndex).setEquipmentState("暂不巡检")
                        listmodel.get(clickIndex).setEquipmentStateCopy("无")
                    }
                }
                recycleradapter?.notifyItemChanged(clickIndex)
                popFnWindow?.dismiss()

            }
            close_layout?.setOnClickListener {
                popFnWindow?.dismiss()
            }
            //处理popWindow 显示内容
            // 创建一个PopupWindow对象
            popFnWindow = PopupWindow(window, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

            //需要设置一下此参数，点击外边可消失
            popFnWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")));
            //设置点击窗口外边窗口消失
            popFnWindow!!.setOutsideTouchable(true);
            // 设置此参数获得焦点，否则无法点击
            popFnWindow!!.setFocusable(true);
            // 通过反射允许弹窗铺满整个屏幕
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val clazz: Class<PopupWindow> = PopupWindow::class.java
                    val declaredField = clazz.getDeclaredField("mLayoutInScreen")
                    declaredField.isAccessible = true
                    declaredField[popFnWindow!!] = true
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
            getWindow().decorView, Gravity.BOTTOM, 0, 500
        )
    }

}
