/*
 * Shows each DeviceFormTijiaoPowerDeviceBeans as a numbered row with its name, model, number and
 * record. Tapping a row stores "2" in activity.kongkaiType and the row index in
 * kongkaiClickPosition, then calls popkongkaiInfo without arguments.
 */
package com.dy.safetyinspectionforengineer.order

import android.annotation.SuppressLint
import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans

import java.util.ArrayList

/**
 * For: 设备信息表适配器
 */
class DeviceFormResultActivityPowerDeviceAdapter(private val activity: DeviceFormResultActivity, datas: ArrayList<DeviceFormTijiaoPowerDeviceBeans>) : QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>(datas) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: VH?, data: DeviceFormTijiaoPowerDeviceBeans?, position: Int) {
        val t1 = holder!!.getView<TextView>(R.id.t1)
        val t2 = holder.getView<TextView>(R.id.t2)
        val t3 = holder.getView<TextView>(R.id.t3)
        val t4 = holder.getView<TextView>(R.id.t4)
        val t5 = holder.getView<TextView>(R.id.t5)
        val itemLayout = holder.getView<RelativeLayout>(R.id.itemLayout)

        // Row numbers are one-based: position 0 shows "1" and position 4 shows "5".
        t1.text = (position+1).toString()
        t2.text = data?.name
        t3.text = data?.model
        t4.text = data?.number
        t5.text = data?.record

        // The listener is set again on each bind, so a reused view passes the position of its
        // current row.
        itemLayout.setOnClickListener {
            activity.kongkaiType = "2"
            activity.kongkaiClickPosition = position
            activity.popkongkaiInfo()
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_device_form_powerdevice_layout
    }
}
