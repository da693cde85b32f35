/*
 * Fills each row of a ten-column reading table in DeviceFormActivity from a
 * DeviceFormTijiaoPowerBeans item. The ab, ac, bc, an, bn, cn, a, b, c and temperature strings go
 * into t1 to t10 in that order. Tapping a row passes its position to the activity and opens the
 * diankong popup with diankongType set to "2".
 */
package com.dy.safetyinspectionforengineer.order

import android.widget.RelativeLayout
import android.widget.TextView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import java.util.ArrayList

/**
 * 变压器电容等的记录
 * */
class DeviceFormActivityPowerAdapter(private val activity: DeviceFormActivity, list: ArrayList<DeviceFormTijiaoPowerBeans>) : QuickAdapter<DeviceFormTijiaoPowerBeans>(list) {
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

        t1.text = data?.ab
        t2.text = data?.ac
        t3.text = data?.bc
        t4.text = data?.an
        t5.text = data?.bn
        t6.text = data?.cn
        t7.text = data?.a
        t8.text = data?.b
        t9.text = data?.c
        // A temperature stored as the literal text "null" is shown blank. A real null, or a null
        // item, also shows blank, because setText(null) leaves a TextView empty.
        if (data?.temperature == "null") t10.text = "" else t10.text = data?.temperature

        // Both activity fields are written before popDiankongInfo is called, so they already
        // describe this row when it runs.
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
