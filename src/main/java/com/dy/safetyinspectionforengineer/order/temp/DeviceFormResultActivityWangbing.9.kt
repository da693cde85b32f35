package com.dy.safetyinspectionforengineer.order.temp

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultFxListBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans

class DeviceFormResultActivityWangbing : BaseActivity() {
    // 工具

    var recycleradapter: QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>? = null
    // 发现弹窗 -start
    var faxianPopLayout: RelativeLayout? = null
    var faXianFxEdit: EditText? = null
    var faXianYJEdit: EditText? = null
    var faXianPopClickType:String = "-1"
    // 发现弹窗 -end
    // 发现列表 - start
    private var popFaxianListWindow: PopupWindow? = null
    private var popFaxianListrecycler: RecyclerView? = null
    var faxianListRecyclerInfoArray = ArrayList<DeviceFormResultFxListBeans>()
    var popFaxianListRecyclerClickPosition :Int  = -1
    var popFaxianListRecyclerAdapter :QuickAdapter<DeviceFormResultFxListBeans>? = null

        private var popFnWindow: PopupWindow? = null

        private var popInfoWindow: PopupWindow? = null

        private var popRemarksWindow: PopupWindow? = null

        /**
         * 10 发现logo popWindow
         */
        private var popFaxianWindow: PopupWindow? = null
        /**
         * 11 一场情况logo popWindow
         */
        private var popYichangWindow: PopupWindow? = null

        /**
         * 12 点控描述logo popWindow
         */
        private var popDiankongWindow: PopupWindow? = null

        /**
         * 13 控改范围logo popWindow
         */
        private var popKongkaiWindow: PopupWindow? = null


    companion object{
        private     fun showFaxianPop(that:DeviceFormResultActivityWangbing,v: View){
            that.faXianPopClickType = "1";
            that.faxianPopLayout!!.visibility = View.VISIBLE;
        }
        private     fun hideFaxianPop(that:DeviceFormResultActivityWangbing,v: View){
            that.faxianPopLayout!!.visibility = View.GONE;
            that.faXianFxEdit?.setText("");
            that.faXianYJEdit?.setText("");
        }

        private    fun saveFaxianEntry(that:DeviceFormResultActivityWangbing,v: View){
            var fx:String  = that.faXianFxEdit?.text.toString();
            var yj:String  = that.faXianYJEdit?.text.toString();


            if (fx == ""){
                that.showToast("请输入发现的问题");
                return;
            }
            if (yj == ""){
                that.showToast("请输入处理的意见");
                return;
            }

            var yjcontent = yj.trim().replace(" ","")
            if (  yjcontent.contains("()") || yjcontent.contains("（）") || yjcontent.contains("（是/否)") || yjcontent.contains("(是/否)") ||  yjcontent.contains("（是/否）") || yjcontent.contains("(是/否）") ){
                that.showToast("请输入内容");
                return;
            }

            // 保存操作,将输入框的值，进行保存
            try {
                if (that.faXianPopClickType == "1"){
                    var faXianItem =  DeviceFormResultFxListBeans(fx,yjcontent,"true");
                    that.faxianListRecyclerInfoArray.add(faXianItem)
                    that.popFaxianListRecyclerAdapter?.notifyDataSetChanged()
                    that.faXianFxEdit?.setText("");
                    that.faXianYJEdit?.setText("");
                } else{
                    that.faxianListRecyclerInfoArray[that.popFaxianListRecyclerClickPosition].setWenti(fx)
                    that.faxianListRecyclerInfoArray[that.popFaxianListRecyclerClickPosition].setYijian(yjcontent)
                    that.faxianListRecyclerInfoArray[that.popFaxianListRecyclerClickPosition].setIsSelect("true")
                    that.popFaxianListRecyclerAdapter?.notifyDataSetChanged()
                    that.faXianFxEdit?.setText("");
                    that.faXianYJEdit?.setText("");
                }

            }catch (e:Exception){
                e.printStackTrace()
            }

               that.faxianPopLayout!!.visibility = View.GONE;
        }
        private  fun submitFaxianList(that:DeviceFormResultActivityWangbing,v: View){
            var isEnableSubmit = true;
            for (faxianItem in that.faxianListRecyclerInfoArray){
                if (faxianItem.getIsSelect() == "true"){
                    if (faxianItem.getYijian() != null && (faxianItem.getYijian()!!.trim().replace(" ","").contains("()") || faxianItem.getYijian()!!.trim().replace(" ","").contains("（）") ||
                        faxianItem.getYijian()!!.trim().replace(" ","").contains("（是/否)") || faxianItem.getYijian()!!.trim().replace(" ","").contains("(是/否)")
                         ||  faxianItem.getYijian()!!.trim().replace(" ","").contains("（是/否）") || faxianItem.getYijian()!!.trim().replace(" ","").contains("(是/否）"))
                    ){
                        isEnableSubmit = false
                        break
                    }
                }
            }
            if (!isEnableSubmit){
                that.showToast("已选内容有未填项");
                return
            }

            // 将选择好的数据，合并到字符串列表中
            var wentis = "";
            var yijians = "";
            for (faxianItem in that.faxianListRecyclerInfoArray){
                if (faxianItem.getIsSelect() == "true"){
                    if (wentis == ""){
                        wentis = faxianItem.getWenti().toString()
                    }else{
                        wentis = wentis + "&.&"+faxianItem.getWenti()
                    }
                    if (yijians == ""){
                        yijians = faxianItem.getYijian().toString()
                    }else{
                        yijians = yijians + "&.&"+faxianItem.getYijian()
                    }
                }
            }
            // 将字符串列表，赋值到数据列表中
            that.allBeans?.response?.get(0)?.submitRecord?.get(that.clickIndex)?.fieldProblems = wentis;
            that.allBeans?.response?.get(0)?.submitRecord?.get(that.clickIndex)?.rOpinions = yijians;
            that.recycleradapter?.notifyDataSetChanged()

            that.closeFaxianListInfo()
        }
        private     fun popFaxianListInfoClick(v: View){


        }
        private     fun popFaxianListInfoClick43(v: View){
        }
        private     fun popFaxianListInfoClick42(v: View){
        }
        private     fun popChuliInfoClick(v: View){
        }
        private     fun popRamkesInfoClick(v: View){
        }

        private     fun popkongkaiInfoClick(v: View){
        }

        private     fun popDiankongInfoClick(v: View){
        }

        private     fun popItemInfoClick(v: View){
        }

        private     fun popFaxianInfoClick(v: View){
        }
        private     fun popFnMenuClick(v: View){
        }

    }

        fun openFaxianPopLayout(fx:String,yj:String){
            faXianPopClickType = "2";
            faxianPopLayout!!.visibility = View.VISIBLE;
            faXianFxEdit?.setText(fx)

            var ssb:SpannableStringBuilder =   SpannableStringBuilder()
            if (  yj!!.trim().replace(" ","").replace("（箱）","").contains("（") ||  yj!!.trim().replace(" ","").replace("（箱）","").contains("(")  ){
                val yjStyle = SpannableString( "处理意见:" +yj);
                yjStyle.setSpan(ForegroundColorSpan(Color.parseColor("#D50000")), 0, yjStyle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(yjStyle)
            }else{
                val yjStyle = SpannableString( "处理意见:" +yj);
                ssb.append(yjStyle)
            }

            faXianYJEdit?.setText(ssb)
        }

        /**
         * 关闭发现列表弹窗
         */
        fun closeFaxianListInfo(){
            if (popFaxianListWindow != null){
                if (popFaxianListWindow!!.isShowing){
                    popFaxianListWindow!!.dismiss()
                }
            }
        }




    fun FaxianListRecyclerInfo(){

        popFaxianListRecyclerAdapter =  object:QuickAdapter<DeviceFormResultFxListBeans>(this@DeviceFormResultActivityWangbing,
            R.layout.device_form_result_faxian_recycler_item_item,faxianListRecyclerInfoArray){
            override fun convert(helper: QuickAdapter.VH, item: DeviceFormResultFxListBeans, position: Int) {
                // 这些数据需要保存，所以需要提把data传到fragment里面去
                faxianListRecyclerInfoArray.addAll(data)
                var headerOne = helper.getView<ImageView>(R.id.image_fx);
                var icon = helper.getView<ImageView>(R.id.select_fx);
                headerOne.setOnClickListener {
                    // 点击编辑修改
                    popFaxianListRecyclerClickPosition = position
                    openFaxianPopLayout(item.getWenti().toString(),item.getYijian().toString())
                }




                if (item.getIsSelect() == "true"){
                    icon.setImageResource(R.drawable.icon_dui)
                }else{
                    icon.setImageResource(R.drawable.icon_yuan)
                }
                icon.setOnClickListener {
                    if (item.getIsSelect() == "true"){
                        faxianListRecyclerInfoArray[position].setIsSelect("false")
                        icon.setImageResource(R.drawable.icon_yuan)
                    }else{
                        faxianListRecyclerInfoArray[position].setIsSelect("true")
                        icon.setImageResource(R.drawable.icon_dui)
                    }

                }


                helper.setText(R.id.question, "发现问题:"+item.getWenti())
                helper.setText(R.id.edit_fx, item.getYijian())




            }
        }

        popFaxianListrecycler!!.adapter = popFaxianListRecyclerAdapter

    }



    override fun onBackPressed() {
        cancelProgress();
        finish();
        super.onBackPressed()
    }
    override fun onDestroy() {
        super.onDestroy()
        if (popFnWindow !=null){
            popFnWindow!!.dismiss();
            popFnWindow = null;
        }
        if (popInfoWindow !=null){
            popInfoWindow!!.dismiss();
            popInfoWindow = null;
        }
        if (popRemarksWindow !=null){
            popRemarksWindow!!.dismiss();
            popRemarksWindow = null;
        }
        if (popFaxianWindow !=null){
            popFaxianWindow!!.dismiss();
            popFaxianWindow = null;
        }
        if (popYichangWindow !=null){
            popYichangWindow!!.dismiss();
            popYichangWindow = null;
        }
        if (popDiankongWindow !=null){
            popDiankongWindow!!.dismiss();
            popDiankongWindow = null;
        }
        if (popKongkaiWindow !=null){
            popKongkaiWindow!!.dismiss();
            popKongkaiWindow = null;
        }
        if (popFaxianListWindow !=null){
            popFaxianListWindow!!.dismiss();
            popFaxianListWindow = null;
        }
    }
}
