package com.dy.safetyinspectionforengineer.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.GetModelContentBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans
import com.dy.safetyinspectionforengineer.order.beans.SelectkongkaiBeans
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import java.util.ArrayList
import www.linwg.org.lib.LCardView

class DeviceFormActivity : BaseActivity() {

    private var popRemarksWindow: PopupWindow? = null

    private var popFnWindow: PopupWindow? = null
    private var popFaxianWindow: PopupWindow? = null
    private var popYichangWindow: PopupWindow? = null

    private var popLayout0: RelativeLayout? = null

    private var popLayout1View0: View? = null
    private var popLayout1View1: View? = null
    private var popLayout1View2: View? = null
    private var popLayout1View3: View? = null
    private var popLayout1View4: View? = null

    private var NameEdit: EditText? = null
    private var XinghaoEdit: EditText? = null
    private var NumberEdit: EditText? = null
    private var chuliEdit: EditText? = null
    private var RemarkEdit: EditText? = null

    private var popLayout1: RelativeLayout? = null
    private var popRecycler: RecyclerView? = null
    private var popRecyclerAdapter: QuickAdapter<SelectkongkaiBeans>? = null
    private var popLayout2: RelativeLayout? = null
    private var popLayout3: RelativeLayout? = null
    private var popLayout4: RelativeLayout? = null
    private var popInfoWindow: PopupWindow? = null
    private var popDiankongWindow: PopupWindow? = null

    private var popKongkaiWindow: PopupWindow? = null
    private var popSelectKongkaiWindow: PopupWindow? = null


    var allBeans: GetModelContentBeans? = null

    var recycleradapter: QuickAdapter<GetModelContentBeans.ResponseDTO.ModelContentsDTO>? = null

    var recyclerPoweradapter: QuickAdapter<DeviceFormTijiaoPowerBeans>? = null
    var recyclerPowerDeviceadapter: QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>? = null

    var equipmentId: String = ""
    var PEquipmentRecordId: String = ""

    var clickIndex: Int = 0

    var clickIndexImageType: String = ""
    var tiJiaoList: ArrayList<DeviceFormTijiaoBeans> = ArrayList<DeviceFormTijiaoBeans>()
    var tijiaoImageList: ArrayList<DeviceFormImageBeans> = ArrayList<DeviceFormImageBeans>()
    var tijiaoImageFinishList: ArrayList<DeviceFormImageBeans> = ArrayList<DeviceFormImageBeans>()

    var tijiaoPowerList: ArrayList<DeviceFormTijiaoPowerBeans> = ArrayList<DeviceFormTijiaoPowerBeans>()

    var tijiaoPowerDeviceList: ArrayList<DeviceFormTijiaoPowerDeviceBeans> =
        ArrayList<DeviceFormTijiaoPowerDeviceBeans>()


    var stateType = -1

    private var close_layout: View? = null
    private var white_layout: RelativeLayout? = null
    private var state_ok: TextView? = null

    private var AEdit: EditText? = null
    private var BEdit: EditText? = null
    private var CEdit: EditText? = null
    private var AnEdit: EditText? = null
    private var BnEdit: EditText? = null
    private var CnEdit: EditText? = null
    private var AbEdit: EditText? = null
    private var BcEdit: EditText? = null
    private var AcEdit: EditText? = null
    private var faxianEdit: EditText? = null
    private var remarksEdit: EditText? = null
    private var priceEdit: EditText? = null

    private var editKuige: EditText? = null
    private var editNumber: EditText? = null
    private var editWendu: EditText? = null

    var allImageString: String = ""
    var allImageStringFinal: String = ""

    var isLoad = false

    private var faxianPopWhiteLayout: RelativeLayout? = null
    private var faxianPopLayout: RelativeLayout? = null
    private var faxianPopBlackLayout: View? = null

    private var faXianFxEdit: EditText? = null
    private var faXianYJEdit: EditText? = null
    private var faXianPopOkBtn: Button? = null

    private var centerKuigeBackLayout: View? = null
    private var centerNumberBackLayout: View? = null

    private var centerKuigeLayout: RelativeLayout? = null
    private var centerNumberLayout: RelativeLayout? = null

    var diankongType: String = "1"

    var diankongClickPosition: Int = -1

    var kongkaiType: String = "1"

    var kongkaiClickPosition: Int = -1

    var isSaveInfo = false

    var isClick = false

    private var popFaxianListWindow: PopupWindow? = null
    private var popFaxianListrecycler: RecyclerView? = null
    private var popFaxianListRecyclerAdapter: QuickAdapter<GetModelContentBeans.ResponseDTO.ModelContentsDTO.BMContentProblemDTO>? =
        null

    @SuppressLint("MissingInflatedId", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_form)
        setStatusBarBackground(this, R.color.lp_main_color)

        initView()
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            Log.i("info", "back_layout  processBackPressed-------------------------")
            save()
        }

        var data = intent.getSerializableExtra("data") as? GetPlanEquipmentListBeans.ResponseDTO

        if (data == null) {
            finish()
        }

        equipmentId = data?.equipmentId.toString()
        PEquipmentRecordId = data?.PEquipmentRecordId.toString()
        if (equipmentId == "" || PEquipmentRecordId == "") {
            "数据异常,请重试".showToast()
            finish()
        }

        findViewById<View>(R.id.blank_view).setOnClickListener {
            findViewById<RelativeLayout>(R.id.blank_layout).visibility = View.GONE
        }


        findViewById<RelativeLayout>(R.id.history_top_layout).setOnClickListener {
            val intent = Intent(this, DeviceDetailsActivity::class.java)
            val b = Bundle()
            b.putSerializable("data", data)
            intent.putExtras(b)

            intent.putExtra("from", "DeviceFormActivity")

            startActivity(intent)
        }

        findViewById<RelativeLayout>(R.id.addPowerBtn).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.addPowerDeviceBtn).visibility = View.VISIBLE

        findViewById<RecyclerView>(R.id.form_recycler).layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.powerRecycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.powerDeviceRecycler).layoutManager = LinearLayoutManager(this)


        // These two modules have no main switch or power device sections
        if (data?.moduleId != null && data.moduleId.uppercase() == "D08073CF-C4D0-4ADA-A90F-ABF43C1A7D04" ||
            data?.moduleId != null && data.moduleId.uppercase() == "74F2249E-BFDF-4597-AED6-E17E9EFA1017"
        ) {
            findViewById<LCardView>(R.id.zongkongkaiLayout).visibility = View.GONE
            findViewById<LCardView>(R.id.dianlishebeiLayout).visibility = View.GONE
        } else {
            findViewById<LCardView>(R.id.zongkongkaiLayout).visibility = View.VISIBLE
            findViewById<LCardView>(R.id.dianlishebeiLayout).visibility = View.VISIBLE

            recyclerinitPower()

            recyclerinitPowerDevice()
        }

        findViewById<RelativeLayout>(R.id.addPowerBtn).setOnClickListener {

            // A single, still empty entry is edited in place instead of adding a new one
            if (tijiaoPowerList.size == 1 && tijiaoPowerList[0].AB == "" && tijiaoPowerList[0].AC == "" && tijiaoPowerList[0].BC == "" &&
                tijiaoPowerList[0].AN == "" && tijiaoPowerList[0].BN == "" && tijiaoPowerList[0].CN == "" &&
                tijiaoPowerList[0].A == "" && tijiaoPowerList[0].B == "" && tijiaoPowerList[0].C == "" &&
                tijiaoPowerList[0].temperature == ""
            ) {
                diankongType = "2"
                diankongClickPosition = 0
                popDiankongInfo()
            } else {
                diankongType = "1"
                diankongClickPosition = -1
                popDiankongInfo()
            }

        }

        findViewById<RelativeLayout>(R.id.addPowerDeviceBtn).setOnClickListener {

            popSelectkongkaiInfo()

        }



        findViewById<Button>(R.id.device_start_btn).setOnClickListener {
            if (!FastClick.isFastClick()) {
                if (stateType == -1) {
                    "请选择故障状态".showToast()
                    return@setOnClickListener
                }

                for (i in 0..allBeans?.responseDTO?.modelContents!!.size - 1) {

                    for (j in 0..allBeans?.responseDTO?.modelContents!![i].bmContentProblems?.size!! - 1) {





                        tiJiaoList.add(
                            DeviceFormTijiaoBeans(
                                PEquipmentRecordId,
                                allBeans!!.responseDTO!!.modelContents!![i].lock,
                                allBeans!!.responseDTO!!.modelContents!![i].bmContentProblems!![j].boxConTentProId,
                                allBeans!!.responseDTO!!.modelContents!![i].bmContentProblems!![j].remark,
                                allBeans!!.responseDTO!!.modelContents!![i].bmContentProblems!![j].standardCode2,

                                allBeans!!.responseDTO!!.modelContents!![i].bmContentProblems!![j].problemPlaceTypeCode,
                                allBeans!!.responseDTO!!.modelContents!![i].bmContentProblems!![j].readId,
                                allBeans!!.responseDTO!!.modelContents!![i].bmContentProblems!![j].problemPlace
                            )
                        )
                    }

                }

                val handler = Handler(Looper.getMainLooper())
                val runnable = Runnable {
                    InspectionWebSocket.sendWebMsg(PEquipmentRecordId, "0")
                }
                handler.postDelayed(runnable, 1000L)


            } else {
                "正在保存中,请稍等".showToast()

            }
        }


        findViewById<RecyclerView>(R.id.all_img_recycler).layoutManager = GridLayoutManager(this, 4)

    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 289 ends the loading state
            when (msg.what) {
                289 -> {
                    isLoad = false
                }
            }
        }
    }

    private val mWindowAnimationStyle: PictureWindowAnimationStyle =
        PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()

    private var lock: String = ""

    private var faXianPopClickType: String = "-1"

    private var popFaxianListRecyclerClickPosition: Int = -1

    private var selectClickNumber: Int = -1

    private var selectList: ArrayList<SelectkongkaiBeans> = ArrayList<SelectkongkaiBeans>()

}
