package com.dy.safetyinspectionforengineer.order

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans
import com.dy.safetyinspectionforengineer.order.beans.SelectkongkaiBeans
import org.json.JSONObject

class DeviceFormActivity : BaseActivity() {
    private var popInfoWindow: PopupWindow? = null
    private var popFnWindow: PopupWindow? = null
    private var popRemarksWindow: PopupWindow? = null
    private var popFaxianWindow: PopupWindow? = null
    private var popYichangWindow: PopupWindow? = null
    private var popDiankongWindow: PopupWindow? = null
    private var popKongkaiWindow: PopupWindow? = null
    private var popFaxianListWindow: PopupWindow? = null
    private var popSelectKongkaiWindow: PopupWindow? = null
    private var editNumber: EditText? = null
    private var editKuige: EditText? = null
    private var centerNumberLayout: RelativeLayout? = null
    private var centerKuigeLayout: RelativeLayout? = null
    private var popRecycler: RecyclerView? = null
    var popRecyclerAdapter: QuickAdapter<SelectkongkaiBeans>? = null
    var allBeans: GetModelContentBeans? = null
    private var PEquipmentRecordId: String = ""
    var tijiaoPowerList: ArrayList<DeviceFormTijiaoPowerBeans> = ArrayList()
    var tijiaoPowerDeviceList: ArrayList<DeviceFormTijiaoPowerDeviceBeans> = ArrayList()
    private var recyclerPoweradapter: QuickAdapter<DeviceFormTijiaoPowerBeans>? = null
    var recyclerPowerDeviceadapter: QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>? = null
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    var selectClickNumber = 0;// 选中项的下标
    var selectList: ArrayList<SelectkongkaiBeans> = ArrayList()

    private fun popkongkaiInfoEmptyClick(view: View) {}

    private fun popSelectkongkaiConfirmClick(view: View) {
        var ModelBeans: ArrayList<DeviceFormTijiaoPowerDeviceBeans> = ArrayList();
        try {
            for (item in selectList) {
                //isSelect number model
                if (item.getIsSelect() == "true") {
                    ModelBeans.add(
                        DeviceFormTijiaoPowerDeviceBeans(
                            item.getPlanEquipmentRecordId().toString(),
                            "0",
                            item.getName().toString(),
                            item.getModel().toString(),
                            item.number.toString(),
                            "",
                        )
                    )
                }
            }
            tijiaoPowerDeviceList.addAll(ModelBeans)
            recyclerPowerDeviceadapter?.notifyDataSetChanged()
            for (item in selectList) {
                //isSelect number model
                item.isSelect = "false";
                item.number = "0";
                item.model = ""
            }
            popRecyclerAdapter?.notifyDataSetChanged()
            closeSelectKongkaiInfo()
        } catch (E: Exception) {
            showToast("数据异常请重新编辑")
            E.printStackTrace()
        }


    }

    private fun popSelectkongkaiKuigeCancelClick(view: View) {
        editKuige?.setText("")
        closeCenterKuigeLayoutInfo()
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)

    }

    private fun popSelectkongkaiNumberCancelClick(view: View) {
        editNumber?.setText("")
        closeCenterNumberLayoutInfo()
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun popSelectkongkaiKuigeConfirmClick(view: View) {
        val sKuige = editKuige?.text.toString();
        if (sKuige == "") {
            showToast("规格不能为空");
        } else {
            selectList[selectClickNumber].model = sKuige;
            popRecyclerAdapter?.notifyDataSetChanged()
            editKuige?.setText("")
            closeCenterKuigeLayoutInfo()
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun popSelectkongkaiNumberConfirmClick(view: View) {
        val sNumber = editNumber?.text.toString();
        if (sNumber == "") {
            showToast("数字不能为空");
        } else {
            selectList[selectClickNumber].number = sNumber;
            popRecyclerAdapter?.notifyDataSetChanged()
            editNumber?.setText("")
            closeCenterNumberLayoutInfo()
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun popSelectkongkaiEmptyClick(view: View) {}
    private fun popSelectkongkaiCloseClick(view: View) {
        closeSelectKongkaiInfo()
    }

    fun centerNumberLayoutInfo() {
        centerNumberLayout?.visibility = View.VISIBLE;
    }

    fun closeCenterNumberLayoutInfo() {
        centerNumberLayout?.visibility = View.GONE;
    }

    fun centerKuigeLayoutInfo() {
        centerKuigeLayout?.visibility = View.VISIBLE;
    }

    fun closeCenterKuigeLayoutInfo() {
        centerKuigeLayout?.visibility = View.GONE;
    }

    fun closeSelectKongkaiInfo() {
        if (popSelectKongkaiWindow?.isShowing == true) {
            popSelectKongkaiWindow?.dismiss()
        }
    }

    fun SelectkongkaiRecyclerInfo() {
        //adapter
        selectList.add(
            SelectkongkaiBeans(
                PEquipmentRecordId.toString(),
                "0",
                "断路器",
                "",
                "0",
                ""
            )
        )
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "1P", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "1P+N", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "2P", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "2P漏保", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "3P", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "3P+N", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "3P漏保", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "4P", "", "0", ""))
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "4P漏保", "", "0", ""))
        selectList.add(
            SelectkongkaiBeans(
                PEquipmentRecordId.toString(),
                "0",
                "隔离开关",
                "",
                "0",
                ""
            )
        )
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "刀开关", "", "0", ""))
        selectList.add(
            SelectkongkaiBeans(
                PEquipmentRecordId.toString(),
                "0",
                "浪涌保护器",
                "",
                "0",
                ""
            )
        )
        selectList.add(
            SelectkongkaiBeans(
                PEquipmentRecordId.toString(),
                "0",
                "断路器总开",
                "",
                "0",
                ""
            )
        )
        selectList.add(SelectkongkaiBeans(PEquipmentRecordId.toString(), "0", "漏电断路器", "", "0", ""))

        popRecyclerAdapter = SelectkongkaiRecyclerInfoAdapter(this, selectList)
        popRecycler!!.adapter = popRecyclerAdapter
    }


    override fun onBackPressed() {
        cancelProgress()
        finish()
        super.onBackPressed()
    }

    private fun recyclerinitPower() {
        if (tijiaoPowerList.size == 0) {
            tijiaoPowerList.add(
                DeviceFormTijiaoPowerBeans(
                    PEquipmentRecordId.toString(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            )
        }
        recyclerPoweradapter = recyclerinitPowerAdapter(this, tijiaoPowerList)
        findViewById<RecyclerView>(R.id.powerRecycler).adapter = recyclerPoweradapter
    }

    private fun recyclerinitPowerDevice() {
        recyclerPowerDeviceadapter = recyclerinitPowerDeviceAdapter(this, tijiaoPowerDeviceList)
        findViewById<RecyclerView>(R.id.powerDeviceRecycler).adapter = recyclerPowerDeviceadapter
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        popFnWindow?.let {
            it.dismiss()
            popFnWindow = null
        }
        popInfoWindow?.let {
            it.dismiss()
            popInfoWindow = null
        }
        popRemarksWindow?.let {
            it.dismiss()
            popRemarksWindow = null
        }
        popFaxianWindow?.let {
            it.dismiss()
            popFaxianWindow = null
        }
        popYichangWindow?.let {
            it.dismiss()
            popYichangWindow = null
        }
        popDiankongWindow?.let {
            it.dismiss()
            popDiankongWindow = null
        }
        popKongkaiWindow?.let {
            it.dismiss()
            popKongkaiWindow = null
        }
        popSelectKongkaiWindow?.let {
            it.dismiss()
            popSelectKongkaiWindow = null
        }
        popFaxianListWindow?.let {
            it.dismiss()
            popFaxianListWindow = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i("info", "onKeyDown  processBackPressed-------------------------")
            // 返回true表示已经处理了返回键事件
            save()
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    fun save() {
        showDialog("尚未提交", null, "取消", {

        }, "保存", {
            val zongbiao = JSONArray.parseArray(
                JSON.toJSONString(
                    allBeans?.response?.modelContents
                )
            )
            val power = JSONArray.parseArray(
                JSON.toJSONString(
                    tijiaoPowerList
                )
            )
            val info = JSONArray.parseArray(
                JSON.toJSONString(
                    tijiaoPowerDeviceList
                )
            )

            var save = JSONObject()
            save.put("planSubmitRecords", zongbiao)
            save.put("RecordEquipmentPicture", allImageString)
            save.put("PEquipmentPowerRecords", power)
            save.put("PEquipmentPowerInfoRecord", info)
            putStringMMKV(equipmentId, "$save")
            finish()
        })
    }


    private fun popItemInfoEmptyClick(view: View) {}
    private fun popRamkesInfoEmptyClick(view: View) {}

    private fun popFaxianInfoEmptyClick(view: View) {
    }

    private fun popChuliInfoEmptyClick(view: View) {
    }

    private fun popDiankongInfoEmptyClick(view: View) {
    }

    private fun popFaxianListInfoFirstEmptyClick(view: View) {
    }

    private fun popFaxianListInfoSecondEmptyClick(view: View) {
    }

    private fun popFaxianListInfoThirdEmptyClick(view: View) {
    }


    private fun popFnMenuEmptyClick(view: View) {}
}
