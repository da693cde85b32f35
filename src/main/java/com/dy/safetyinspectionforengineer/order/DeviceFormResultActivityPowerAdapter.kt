/*
 * Fills each row of the power table with the nine readings of a DeviceFormTijiaoPowerBeans, ab
 * through c, and its temperature. Tapping a row stores "2" in activity.diankongType and the row
 * index in activity.diankongClickPosition, then calls popDiankongInfo. That call passes no
 * arguments, so the tapped row is conveyed only through those two fields.
 */
package com.dy.safetyinspectionforengineer.order

import android.annotation.SuppressLint
import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans

import java.util.ArrayList

/**
 * For: 设备信息表适配器
 */
class DeviceFormResultActivityPowerAdapter(private val activity: DeviceFormResultActivity, datas: ArrayList<DeviceFormTijiaoPowerBeans>) : QuickAdapter<DeviceFormTijiaoPowerBeans>(datas) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: VH?, data: DeviceFormTijiaoPowerBeans?, position: Int) {
        val t1 = holder!!.getView<TextView>(R.id.t1)
        val t2 = holder.getView<TextView>(R.id.t2)
        val t3 = holder.getView<TextView>(R.id.t3)
        val t4 = holder.getView<TextView>(R.id.t4)
        val t5 = holder.getView<TextView>(R.id.t5)
        val t6 = holder.getView<TextView>(R.id.t6)
        val t7 = holder.getView<TextView>(R.id.t7)
        val t8 = holder.getView<TextView>(R.id.t8)
        val t9 = holder.getView<TextView>(R.id.t9)
        val t10 = holder.getView<TextView>(R.id.t10)
        val itemLayout = holder.getView<RelativeLayout>(R.id.itemLayout)


        t1.text = data?.ab
        t2.text = data?.ac
        t3.text = data?.bc
        t4.text = data?.an
        t5.text = data?.bn
        t6.text = data?.cn
        t7.text = data?.a
        t8.text = data?.b
        t9.text = data?.c
        // A temperature holding the literal text "null" is shown as an empty cell instead of that
        // word.
        if (data?.temperature.equals("null")){
            t10.text = ""
        }else{
            t10.text = data?.temperature
        }

        // The listener is replaced on every bind, so a recycled view always reports the position
        // it currently shows.
        itemLayout.setOnClickListener {
            activity.diankongType = "2"
            activity.diankongClickPosition = position
            activity.popDiankongInfo()
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_device_form_power_layout
    }
}
