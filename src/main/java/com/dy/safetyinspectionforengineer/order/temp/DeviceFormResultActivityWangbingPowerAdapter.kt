/*
 * Shows one row per DeviceFormTijiaoPowerBeans, copying nine of its string fields plus temperature
 * into ten text views in order. Tapping a row sets diankongType to "2" and diankongClickPosition
 * to the row's position on DeviceFormResultActivityWangbing, then calls popDiankongInfo. Both
 * fields therefore already hold this row's values when that method runs.
 */
package com.dy.safetyinspectionforengineer.order.temp

import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans

class DeviceFormResultActivityWangbingPowerAdapter(val activity : DeviceFormResultActivityWangbing,
                                                         powerList: ArrayList<DeviceFormTijiaoPowerBeans>) :
        QuickAdapter<DeviceFormTijiaoPowerBeans>(powerList){
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_device_form_power_layout
    }

    override fun convert(holder: VH?, data: DeviceFormTijiaoPowerBeans?, position: Int) {
        val t1 = holder!!.getView(R.id.t1) as TextView
        val t2 = holder.getView(R.id.t2) as TextView
        val t3 = holder.getView(R.id.t3) as TextView
        val t4 = holder.getView(R.id.t4) as TextView
        val t5 = holder.getView(R.id.t5) as TextView
        val t6 = holder.getView(R.id.t6) as TextView
        val t7 = holder.getView(R.id.t7) as TextView
        val t8 = holder.getView(R.id.t8) as TextView
        val t9 = holder.getView(R.id.t9) as TextView
        val t10 = holder.getView(R.id.t10) as TextView
        val itemLayout = holder.getView(R.id.itemLayout) as RelativeLayout

        t1.setText(data?.ab)
        t2.setText(data?.ac)
        t3.setText(data?.bc)
        t4.setText(data?.an)
        t5.setText(data?.bn)
        t6.setText(data?.cn)
        t7.setText(data?.a)
        t8.setText(data?.b)
        t9.setText(data?.c)
        //温度
        if (data?.temperature == "null") {
            t10.setText("")
        }else{
            t10.setText(data?.temperature)
        }

        itemLayout.setOnClickListener{
            activity.diankongType = "2"
            activity.diankongClickPosition = position
            activity.popDiankongInfo()
        }
    }

}
