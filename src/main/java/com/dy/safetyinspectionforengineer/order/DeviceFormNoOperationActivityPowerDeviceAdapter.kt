/*
 * Builds a numbered table of power devices: each bean's name, model, number and record go into one
 * row, with a row index in front.
 */
package com.dy.safetyinspectionforengineer.order

import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans

class DeviceFormNoOperationActivityPowerDeviceAdapter(list: ArrayList<DeviceFormTijiaoPowerDeviceBeans>) : QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>(list) {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_device_form_powerdevice_layout
    override fun convert(holder: VH?, data: DeviceFormTijiaoPowerDeviceBeans?, position: Int) {
        // A null holder throws at this first force-unwrap.
        val t1: TextView = holder!!.getView(R.id.t1)
        val t2: TextView = holder!!.getView(R.id.t2)
        val t3: TextView = holder!!.getView(R.id.t3)
        val t4: TextView = holder!!.getView(R.id.t4)
        val t5: TextView = holder!!.getView(R.id.t5)
        val itemLayout: RelativeLayout = holder!!.getView(R.id.itemLayout)
        // The index is one-based, so position 0 shows "1" and position 4 shows "5".
        t1.text = (position + 1).toString()
        // A null bean leaves these four cells empty.
        t2.text = data?.name
        t3.text = data?.model
        t4.text = data?.number
        t5.text = data?.record
        itemLayout.setOnClickListener {

        }
    }
}
