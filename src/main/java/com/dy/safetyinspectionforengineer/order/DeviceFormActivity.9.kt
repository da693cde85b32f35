package com.dy.safetyinspectionforengineer.order

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans

class DeviceFormActivity: BaseActivity() {
  private var faxianPopLayout: RelativeLayout? = null
  private var popFaxianListWindow: PopupWindow? = null
  private var faXianPopClickType: String? = null
  var popFaxianListRecyclerAdapter: QuickAdapter<GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO>? =
    null
  var popFaxianListRecyclerClickPosition =0
  private fun onPopFaxianListInfoClick(v: View?) {

    for(item in allBeans?.response?.modelContents?.get(clickIndex)!!.bmContentProblem!!){
      //仅处理已选中的项
      if (item.isSelect.equals("true")) {
        if (item.bmContentProblems != null && item.bmContentProblems!!.size > 0) {
          for(item1 in item.bmContentProblems!!){
            if (item1!!.content.trim().replace(" ","").contains("()") ||item1!!.content.trim().replace(" ","").contains("（）")
              || item1!!.content.trim().replace(" ","").contains("（是/否)") ||item1!!.content.trim().replace(" ","").contains("(是/否)")
              || item1!!.content.trim().replace(" ","").contains("（是/否）") ||item1!!.content.trim().replace(" ","").contains("(是/否）")){
              showToast("已选内容有未填项")
              return
            }
          }
        }
      }
    }


    var yicangS : String = "";
    var faXianS : String = "";
    var faXianXianShiS : String = "";
    var yiCangXianShiS : String = "";
    for(item in allBeans?.response?.modelContents?.get(clickIndex)!!.bmContentProblem!!){
      //仅处理已选中的项
      if (item.isSelect.equals("true")) {
        if(faXianS.equals("")){
          faXianS += ""+item.content
        }else {
          faXianS += "&.&"+item.content
        }
        if(faXianXianShiS.equals("")){
          faXianXianShiS += ""+item.content
        }else {
          faXianXianShiS += ";"+item.content
        }

        if (item.bmContentProblems != null && item.bmContentProblems!!.size > 0) {
          var tempS : String = "";
          for(item1 in item.bmContentProblems!!){
            if(tempS.equals("")){
              tempS += ""+item1!!.content
            }else {
              tempS += ","+item1!!.content
            }
          }
          if(yicangS.equals("")){
            yicangS += tempS
          }else {
            yicangS += "&.&"+tempS
          }

          if(yiCangXianShiS.equals("")){
            yiCangXianShiS += tempS
          }else {
            yiCangXianShiS += ";"+tempS
          }
        }
      }
    }

    allBeans?.response?.modelContents?.get(clickIndex)?.faxianContent = faXianS
    allBeans?.response?.modelContents?.get(clickIndex)?.yicangContent = yicangS
    allBeans?.response?.modelContents?.get(clickIndex)?.faxianContentXianshi = faXianXianShiS
    allBeans?.response?.modelContents?.get(clickIndex)?.yicangContentXianshi = yiCangXianShiS






    recycleradapter?.notifyDataSetChanged()


    closeFaxianListInfo()

  }

  private var faXianFxEdit: EditText? = null
  private var faXianYJEdit: EditText? = null
  fun openFaxianPopLayout(
    fx: String,
    yj: List<GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO.BMContentProblemsDTO?>
  ) {
    faXianPopClickType = "2"

    faxianPopLayout!!.visibility = View.VISIBLE
    faXianFxEdit?.setText(fx)
    if(yj.size >0){
      var spannableString2 = SpannableStringBuilder()
      for (i in yj.indices) {
        var spanString = SpannableString("")

        if (yj.get(i)?.content != null) {
          if(yj.get(i)?.content!!.trim().replace(" ","").replace("（箱）","").contains("(") ||yj.get(i)?.content!!.trim().replace(" ","").replace("（箱）","").contains("（")){
            if (i == 0) {
              spanString = SpannableString("处理意见:"+yj.get(i)?.content!!.replace(";", ","))
            } else{
              spanString = SpannableString(" * "+yj.get(i)?.content!!.replace(";", ","))
            }
            //隐藏危险项为 红色
            val fontColor = Color.parseColor("#D50000")
            //设置字体颜色
            spanString.setSpan(ForegroundColorSpan(fontColor), 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
          }else{
            if (i == 0) {
              spanString = SpannableString("处理意见:"+yj.get(i)?.content!!.replace(";", ","))
            } else{
              spanString = SpannableString(" * "+yj.get(i)?.content!!.replace(";", ","))
            }

          }


          spannableString2.append(spanString)
        }
      }
      faXianYJEdit?.setText(spannableString2)

    }else{
      faXianYJEdit?.setText(yj.toString())
    }

  }

  fun closeFaxianListInfo() {
    if (popFaxianListWindow != null) {
      if (popFaxianListWindow!!.isShowing) {
        popFaxianListWindow!!.dismiss()
      }
    }
  }
}
