/*
 * Fills each row of a numbered table in DeviceFormActivity with a DeviceFormTijiaoPowerDeviceBeans
 * item's name, model, number and record. A tap on a row goes to the activity's kongkai popup.
 */
package com.dy.safetyinspectionforengineer.order

import android.widget.RelativeLayout
import android.widget.TextView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import java.util.ArrayList

/**
 * 变压器电容等的记录
 * */
class DeviceFormActivityPowerDeviceAdapter(private val activity: DeviceFormActivity, list: ArrayList<DeviceFormTijiaoPowerDeviceBeans>) : QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>(list) {
    override fun convert(holder: VH?, data: DeviceFormTijiaoPowerDeviceBeans?, position: Int) {
        val t1 = holder!!.getView(R.id.t1) as TextView
        val t2 = holder.getView(R.id.t2) as TextView
        val t3 = holder.getView(R.id.t3) as TextView
        val t4 = holder.getView(R.id.t4) as TextView
        val t5 = holder.getView(R.id.t5) as TextView
        val itemLayout = holder.getView(R.id.itemLayout) as RelativeLayout

        // Row numbers start at one, so position 0 shows "1".
        t1.text = "${position+1}"
        t2.text = data?.name
        t3.text = data?.model
        t4.text = data?.number
        t5.text = data?.record

        // Sets kongkaiType to "2" and stores the tapped position on the activity before
        // popkongkaiInfo runs, so those fields describe this row when it is called.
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
