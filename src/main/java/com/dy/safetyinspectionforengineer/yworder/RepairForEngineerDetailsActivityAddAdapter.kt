/*
 * Binds the locally added repair items into rows, each showing a description, a labor price and a
 * material price, and sends row actions back to the owning RepairForEngineerDetailsActivity.
 * Tapping a row copies that item's values and position into the activity's pop fields and only
 * then calls popItemInfo(2, position). The delete button asks for confirmation first; choosing 删除
 * removes the item from activity.addList and refreshes the list.
 */
package com.dy.safetyinspectionforengineer.yworder

import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.yworder.beans.RepairWentiBeans

class RepairForEngineerDetailsActivityAddAdapter(
        private val activity: RepairForEngineerDetailsActivity,
        list: ArrayList<RepairWentiBeans>) : QuickAdapter<RepairWentiBeans>(list) {

    override fun convert(vh: VH?, data: RepairWentiBeans?, position: Int) {

        val wentiText: TextView = vh!!.getView(R.id.wentiText)
        val priceText: TextView = vh.getView(R.id.priceText)
        val cailiaoPrice: TextView = vh.getView(R.id.cailiaoPrice)
        val item_layout: RelativeLayout = vh.getView(R.id.item_layout)
        val deleteBtn: Button = vh.getView(R.id.deleteBtn)

        // Because of the safe call followed by toString, a null item or null field is shown as the
        // literal text null.
        wentiText.text = data?.repairExplain.toString()
        priceText.text = data?.repairArtificial.toString()
        cailiaoPrice.text = data?.repairMaterial.toString()

        item_layout.setOnClickListener {
            activity.popPrice = data?.repairArtificial.toString()
            activity.popCailiaoPrice = data?.repairMaterial.toString()
            activity.popRemark = data?.repairExplain.toString()
            activity.popType = 2 //编辑状态
            activity.popPosition = position
            activity.popItemInfo(2, position)//设备问题 点击编辑 弹窗
        }

        deleteBtn.setOnClickListener {
            activity.showDialog("是否删除该条信息", null, "取消", {

            }, "删除", {
                activity.addList.remove(data)
                notifyDataSetChanged()
            })
        }

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_repair_add_item_layout
    }

}
