/*
 * Renders power readings into list rows: the QuickAdapter base supplies the row layout and a view
 * holder, and convert copies each bean's string fields into ten TextViews by position. The per-row
 * views are fetched from the holder on every bind, so nothing is cached in this adapter.
 */
package com.dy.safetyinspectionforengineer.order

import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans

/**
 * The list is handed unchanged to QuickAdapter, which owns it and calls convert once per visible
 * row.
 */
class DeviceFormNoOperationActivityPowerAdapter(list: ArrayList<DeviceFormTijiaoPowerBeans>) : QuickAdapter<DeviceFormTijiaoPowerBeans>(list) {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_device_form_power_layout
    override fun convert(holder: VH?, data: DeviceFormTijiaoPowerBeans?, position: Int) {
        // The holder is force-unwrapped, so a null holder throws here before any text is set.
        val t1: TextView = holder!!.getView(R.id.t1)
        val t2: TextView = holder!!.getView(R.id.t2)
        val t3: TextView = holder!!.getView(R.id.t3)
        val t4: TextView = holder!!.getView(R.id.t4)
        val t5: TextView = holder!!.getView(R.id.t5)
        val t6: TextView = holder!!.getView(R.id.t6)
        val t7: TextView = holder!!.getView(R.id.t7)
        val t8: TextView = holder!!.getView(R.id.t8)
        val t9: TextView = holder!!.getView(R.id.t9)
        val t10: TextView = holder!!.getView(R.id.t10)
        val itemLayout: RelativeLayout = holder!!.getView(R.id.itemLayout)
        // With a null bean every field resolves to null and each TextView shows empty text.
        t1.text = data?.ab
        t2.text = data?.ac
        t3.text = data?.bc
        t4.text = data?.an
        t5.text = data?.bn
        t6.text = data?.cn
        t7.text = data?.a
        t8.text = data?.b
        t9.text = data?.c
        // A temperature stored as the literal text "null" is blanked instead of being shown.
        if (data?.temperature == "null") {
            t10.text = ""
        } else {
            t10.text = data?.temperature
        }
        itemLayout.setOnClickListener {

        }
    }
}
