package com.dy.safetyinspectionforengineer.order

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans

class DeviceFormActivity : BaseActivity(){

    var recycleradapter: QuickAdapter<GetModelContentBeans.ResponseDTO.ModelContentsDTO>? = null
    var popFaxianListrecycler: RecyclerView? = null
    var popFaxianListRecyclerAdapter: QuickAdapter<GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO>? = null

    var allBeans: GetModelContentBeans? = null
    var clickIndex = 0



    fun FaxianListRecyclerInfo(faxianList: List<GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO>) {
        popFaxianListRecyclerAdapter = object : QuickAdapter<GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO>(faxianList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_popfaxian_list_item_layout
            }
            @SuppressLint("ClickableViewAccessibility")
            override fun convert(holder: VH?, data: GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO?, position: Int) {
                val t1 = holder!!.getView<TextView>(R.id.t1)
                val t2 = holder!!.getView<TextView>(R.id.t2)
                val t5Layout = holder!!.getView<RelativeLayout>(R.id.t5Layout)
                val itemLayout = holder!!.getView<RelativeLayout>(R.id.itemLayout)
                val t5view = holder!!.getView<View>(R.id.t5View)

                t1.text = data?.content.toString()
                if (data?.bmContentProblems?.size!! > 0) {
                    var spannableString = SpannableStringBuilder()
                    for (i in 0..data.bmContentProblems?.size!!-1) {
                        if (data?.bmContentProblems?.get(i)?.content!=null) {
                            var s3: SpannableString
                            if (data?.bmContentProblems?.get(i)?.content?.trim()?.replace(" ","")?.replace("（箱）","")!!.contains("(") ||
                                data?.bmContentProblems?.get(i)?.content?.trim()?.replace(" ","")?.replace("（箱）","")!!.contains("（") ) {
                                val num = 0
                                s3 = if (i == num) SpannableString("处理意见:" + data?.bmContentProblems!![i].content) else SpannableString(" , " + data?.bmContentProblems!![i].content)
                                val color = Color.parseColor("#D50000")
                                s3.setSpan(ForegroundColorSpan(color), 0, s3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                spannableString.append(s3)
                            }else{
                                val num = 0
                                s3 = if (i == num) SpannableString("处理意见:" + data?.bmContentProblems!![i].content) else SpannableString(" , " + data?.bmContentProblems!![i].content)
                                spannableString.append(s3)
                            }

                        }
                    }
                    t2.text = spannableString
                }
                if (data?.isSelect == "false") {
                    t5view.setBackgroundResource(R.drawable.login_xy2)
                } else {
                    t5view.setBackgroundResource(R.drawable.login_xy1)
                }


                itemLayout.setOnClickListener {
                    popFaxianListRecyclerClickPosition = position

                    if (data?.bmContentProblems?.size!! > 0) {
                        openFaxianPopLayout(data.content.toString(), data?.bmContentProblems!!)
                    } else {
                        openFaxianPopLayout(data.content.toString(), data?.bmContentProblems!!)
                    }

                }


                t5Layout.setOnClickListener {
                    if (data?.isSelect == "false") {
                        data?.isSelect = "true"
                        t5view.setBackgroundResource(R.drawable.login_xy1)
                    } else {
                        data?.isSelect = "false"
                        t5view.setBackgroundResource(R.drawable.login_xy2)
                    }

                    notifyDataSetChanged()
                }
            }
        }
        popFaxianListrecycler!!.adapter = popFaxianListRecyclerAdapter
    }


    /**
     * Pop-up for entering the handling note of the selected item.
     */
    var chuliEdit: EditText? = null
    var popYichangWindow: PopupWindow? = null
    @SuppressLint("UseCompatLoadingForDrawables")
    fun popChuliInfo() {
        if (popYichangWindow == null) {
            val yichangLayout = layoutInflater.inflate(R.layout.device_form_pop_item_info_layout, null, false)
            val closeLayout = yichangLayout.findViewById<View>(R.id.close_layout)
            val whiteLayout = yichangLayout.findViewById<RelativeLayout>(R.id.white_layout)
            val remarks = yichangLayout.findViewById<RelativeLayout>(R.id.remarks)
            val price = yichangLayout.findViewById<RelativeLayout>(R.id.price)
            val deviceStartBtn = yichangLayout.findViewById<Button>(R.id.device_start_btn)
            val itemRemarksTextBj = yichangLayout.findViewById<TextView>(R.id.item_remarks_text_bj)
            chuliEdit = yichangLayout.findViewById<EditText>(R.id.remarks_edit)
            price.visibility= View.GONE
            remarks.visibility=View.VISIBLE
            itemRemarksTextBj.text = "处理的办法"
            deviceStartBtn.setOnClickListener {
                val yichangValue = chuliEdit?.text.toString()
                if (yichangValue!="") {
                    allBeans?.response?.modelContents?.get(clickIndex)?.yicangContent = yichangValue
                    recycleradapter?.notifyDataSetChanged()
                    chuliEdit?.setText("")
                    closeChuliInfo()
                }else{
                    "内容不能为空".showToast()
                }

            }
            whiteLayout.setOnClickListener { }

            closeLayout.setOnClickListener {
                chuliEdit?.setText("")
                closeChuliInfo()
            }
            popYichangWindow = PopupWindow(yichangLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popYichangWindow?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#05000000")))
            popYichangWindow!!.isOutsideTouchable = true
            popYichangWindow!!.isFocusable = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Let the pop-up be laid out over the whole screen
                try {
                    val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                    mLayoutInScreen.isAccessible = true
                    mLayoutInScreen[popYichangWindow] = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }
        if (chuliEdit!=null) {
            var content: String? = null

            if (allBeans?.response?.modelContents != null) {
                content = allBeans?.response?.modelContents!![clickIndex]?.yicangContent
            }

            if (content == "") {
                chuliEdit?.setText("")
            } else {
                chuliEdit?.setText(content.toString())
            }
            popYichangWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 500)
        }else{
            popYichangWindow=null
        }

    }

    fun closeChuliInfo() {
        if (popYichangWindow!=null) {
            if (popYichangWindow!!.isShowing) popYichangWindow!!.dismiss()
        }
    }



}
