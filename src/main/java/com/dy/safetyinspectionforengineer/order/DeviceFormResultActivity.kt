package com.dy.safetyinspectionforengineer.order

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultFxListBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultTijiaoBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import www.linwg.org.lib.LCardView

class DeviceFormResultActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_form)
        setStatusBarBackground(this@DeviceFormResultActivity, R.color.lp_main_color)
        initView()
        initData()
    }

    var allBeans: GetPlanSubmitRecordBeans? = null


    var clickIndex = 0

    private var popRemarksWindow: PopupWindow? = null
    private var popYichangWindow: PopupWindow? = null
    private var popFnWindow: PopupWindow? = null
    private var popFaxianWindow: PopupWindow? = null
    private var popFaxianListWindow: PopupWindow? = null
    private var popDiankongWindow: PopupWindow? = null
    private var popKongkaiWindow: PopupWindow? = null
    private var popInfoWindow: PopupWindow? = null

    private var RemarkEdit: EditText? = null
    private var remarksEdit: EditText? = null
    private var chuliEdit: EditText? = null
    private var AEdit: EditText? = null
    private var BEdit: EditText? = null
    private var CEdit: EditText? = null
    private var AbEdit: EditText? = null
    private var BcEdit: EditText? = null
    private var AcEdit: EditText? = null
    private var AnEdit: EditText? = null
    private var BnEdit: EditText? = null
    private var CnEdit: EditText? = null
    private var priceEdit: EditText? = null
    private var wenduEdit: EditText? = null
    private var XinghaoEdit: EditText? = null
    private var NameEdit: EditText? = null
    private var NumberEdit: EditText? = null
    private var popLayout0: RelativeLayout? = null
    private var popLayout1: RelativeLayout? = null
    private var popLayout2: RelativeLayout? = null
    private var popLayout3: RelativeLayout? = null
    private var popLayout4: RelativeLayout? = null

    private var popLayout1View0: View? = null
    private var popLayout1View1: View? = null
    private var popLayout1View2: View? = null
    private var popLayout1View3: View? = null
    private var popLayout1View4: View? = null

    private var close_layout: View? = null
    private var white_layout: RelativeLayout? = null
    private var state_ok: TextView? = null

    private var faxianEdit: EditText? = null
    var recycleradapter: QuickAdapter<GetPlanSubmitRecordBeans.ResponseDTO.SubmitRecordDTO>? = null
    var recyclerPoweradapter: QuickAdapter<DeviceFormTijiaoPowerBeans>? = null
    var recyclerPowerDeviceadapter: QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>? = null
    var equipmentId = "";
    var PEquipmentRecordId = "";
    var clickIndexImageType = ""
    var tiJiaoList = arrayListOf<DeviceFormResultTijiaoBeans>()
    var tijiaoImageList = arrayListOf<DeviceFormImageBeans>()
    var tijiaoImageFinishList = arrayListOf<DeviceFormImageBeans>()
    var stateType = -1
    var allImageString: String = ""
    var allImageNewString: String = ""
    var tijiaoallImageNewString = ""
    var tijiaoPowerList = arrayListOf<DeviceFormTijiaoPowerBeans>()
    var tijiaoPowerDeviceList = arrayListOf<DeviceFormTijiaoPowerDeviceBeans>()


    var diankongType = "1"
    var diankongClickPosition = -1

    private var faXianYJEdit: EditText? = null
    private var faXianFxEdit: EditText? = null
    private var faXianPopOkBtn: Button? = null
    private var faxianPopLayout: RelativeLayout? = null
    private var faxianPopWhiteLayout: RelativeLayout? = null
    private var faxianPopBlackLayout: View? = null

    var kongkaiType = "1"
    var kongkaiClickPosition = -1

    var modelContentArray = arrayListOf<GetPlanSubmitRecordBeans.ResponseDTO.ModelContentsDTO>()
    private val mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()
    private var lock = ""

    private var faXianPopClickType = "-1"
    private var popFaxianListrecycler: RecyclerView? = null
    private var popFaxianListRecyclerAdapter: QuickAdapter<DeviceFormResultFxListBeans>? = null
    private var faxianListRecyclerInfoArray = arrayListOf<DeviceFormResultFxListBeans>()
    private var popFaxianListRecyclerClickPosition = -1


    private fun initView() {
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            finish()
        }

        val intentData: GetPlanEquipmentListBeans.ResponseDTO? =
            intent.getSerializableExtra("data") as GetPlanEquipmentListBeans.ResponseDTO?
        mechanicName = intent.getStringExtra("mechanicName").toString()
        Log.i("info", "mechanicName = ${mechanicName}")
        if (intentData == null) {
            finish()
        }
        equipmentId = intentData?.equipmentId.toString()
        PEquipmentRecordId = intentData?.pEquipmentRecordId.toString()
        if (equipmentId == "" || PEquipmentRecordId == "") {
            "数据异常,请重试".showToast()
            finish()
        }
        findViewById<RelativeLayout>(R.id.addPowerBtn).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.addPowerDeviceBtn).visibility = View.VISIBLE

        findViewById<View>(R.id.blank_view).setOnClickListener {
            findViewById<RelativeLayout>(R.id.blank_layout).visibility = View.GONE
        }
        findViewById<RelativeLayout>(R.id.history_top_layout).setOnClickListener {
            val intent: Intent = Intent(this, DeviceDetailsActivity::class.java);//新建意图对象
            val bundle: Bundle = Bundle();
            bundle.putSerializable("data", intentData);
            intent.putExtras(bundle);
            intent.putExtra("from", "DeviceFormResultActivity")
            intent.putExtra("mechanicName", mechanicName)
            startActivity(intent);
        }

        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.form_recycler).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.all_img_recycler).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.powerRecycler).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.powerDeviceRecycler).setLayoutManager(
            LinearLayoutManager(
                this
            )
        )
        // These two modules have no master switch or power device sections
        var moudleFlag = false
        if (intentData?.moduleId?.uppercase() == "D08073CF-C4D0-4ADA-A90F-ABF43C1A7D04") {
            moudleFlag = true
        } else if (intentData?.moduleId?.uppercase() == "74F2249E-BFDF-4597-AED6-E17E9EFA1017") {
            moudleFlag = true
        }
        if (moudleFlag) {
            findViewById<LCardView>(R.id.zongkongkaiLayout).visibility = View.GONE
            findViewById<LCardView>(R.id.dianlishebeiLayout).visibility = View.GONE
        } else {
            findViewById<LCardView>(R.id.zongkongkaiLayout).visibility = View.VISIBLE
            findViewById<LCardView>(R.id.dianlishebeiLayout).visibility = View.VISIBLE
            recyclerinitPower()
            recyclerinitPowerDevice()
        }


        findViewById<RelativeLayout>(R.id.addPowerBtn).setOnClickListener {
            diankongType = "1"
            diankongClickPosition = -1
            popDiankongInfo()
        }
        findViewById<RelativeLayout>(R.id.addPowerDeviceBtn).setOnClickListener {
            kongkaiType = "1"
            kongkaiClickPosition = -1
            popkongkaiInfo()
        }

        findViewById<Button>(R.id.device_start_btn).setOnClickListener {
            "advance_record_index".put(1)

            if (tiJiaoList.isNullOrEmpty()) {
                "请先完成所有数据填写".showToast()
                return@setOnClickListener
            }
            for (child in 0 until tiJiaoList.size) {
                if (child == tiJiaoList.size - 1) {
                    break
                }
                val bol2st = bol_2_st(tiJiaoList[child].R_STATE)
                if (bol2st == MyState.ZERO) {
                    "请先完成所有数据填写".showToast()
                    return@setOnClickListener
                }

            }

            if (tiJiaoList[tiJiaoList.size - 1].R_PART_IDS.equals("")) {
                "请先点击完成操作".showToast()
                return@setOnClickListener
            }
            if (tijiaoImageFinishList.isNullOrEmpty()) {
                "请先点击完成照片操作".showToast()
                return@setOnClickListener
            }
            onLoading("正在提交...")
            submitReset()
        }


    }

    var mechanicName: String = ""
    private fun initData() {
        for (i in 0..4) {
            tiJiaoList.add(
                DeviceFormResultTijiaoBeans(
                    "",
                    "",
                    "",
                    "moduleId",
                    "分组名称" + i + "",
                    "1",
                    arrayListOf()
                )
            )
        }

        getPlanSubmitRecord()

    }

    private fun recyclerinitPower() {
        val recyclerview = findViewById<RecyclerView>(R.id.powerRecycler)
        recyclerPoweradapter = object :
            QuickAdapter<DeviceFormTijiaoPowerBeans>(
                arrayListOf()
            ) {
            @SuppressLint("SetTextI18n")
            override fun convert(
                holder: BaseViewHolder?,
                data: DeviceFormTijiaoPowerBeans?,
                position: Int
            ) {
                holder?.setText(R.id.nameText, "${data?.kongkai_indexStr}#名称：${data?.name}")
                holder?.setText(R.id.numberText, "编号：${data?.number}")
                Glide.with(App.context)
                    .load(data?.url)
                    .error(R.mipmap.device_left_icon_3x)
                    .into(holder?.getView(R.id.headerImg)!!)


                holder.getView<RelativeLayout>(R.id.lastBtn)
                    .setOnClickListener {
                        diankongType = "2"
                        diankongClickPosition = position
                        popDiankongInfo()
                    }
                holder.getView<RelativeLayout>(R.id.itemClick)
                    .setOnLongClickListener {
                        if (data?.lock == "0") {
                            holder.getView<LCardView>(R.id.popMeunLayout)
                                .visibility = if (holder.getView<LCardView>(R.id.popMeunLayout).visibility == View.GONE) View.VISIBLE else View.GONE
                        }
                        return@setOnLongClickListener true
                    }
                holder.getView<TextView>(R.id.edtBtn)
                    .setOnClickListener {
                        holder.getView<LCardView>(R.id.popMeunLayout)
                            .visibility = if (holder.getView<LCardView>(R.id.popMeunLayout).visibility == View.GONE) View.VISIBLE else View.GONE
                        diankongType = "2"
                        diankongClickPosition = position
                        popDiankongInfo()
                        lock = "1"
                    }
                holder.getView<TextView>(R.id.delBtn).setOnClickListener {
                    holder.getView<LCardView>(R.id.popMeunLayout).visibility = View.GONE

                    val alertDialog2 = AlertDialog.Builder(this@DeviceFormResultActivity)
                        .setTitle("系统提示") //标题
                        .setMessage("确定删除？") //内容
                        .setIcon(R.mipmap.icon_small_logo) //图标
                        .setNegativeButton("取消", null)
                        .setPositiveButton(
                            "确定"
                        ) { _, _ ->
                            if (data != null) {
                                tijiaoPowerList.remove(data)
                                notifyDataSetChanged()
                                if (tijiaoPowerList.isNullOrEmpty()) {
                                    findViewById<LCardView>(R.id.dianlishebeiLen).visibility =
                                        View.VISIBLE
                                    findViewById<LCardView>(R.id.powerLayout).visibility = View.GONE
                                    findViewById<RecyclerView>(R.id.powerRecycler).visibility =
                                        View.GONE
                                } else {
                                    findViewById<RecyclerView>(R.id.powerRecycler).visibility =
                                        View.VISIBLE
                                    findViewById<LCardView>(R.id.dianlishebeiLen).visibility =
                                        View.GONE
                                    findViewById<LCardView>(R.id.powerLayout).visibility =
                                        View.VISIBLE
                                }
                            }

                        }.create() //创建对话框
                    alertDialog2.show() //显示对话框
                }
                if (data?.lock == "0") {
                    holder.getView<LCardView>(R.id.edtBtnLayout).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.lock).visibility = View.GONE
                } else {
                    holder.getView<LCardView>(R.id.edtBtnLayout).visibility = View.GONE
                    holder.getView<TextView>(R.id.lock).visibility = View.VISIBLE
                }


            }

            override fun getItemLayoutID(viewType: Int): Int {
                return R.layout.dy_recycler_item_tijiao_power

            }
        }
        recyclerview.setAdapter(recyclerPoweradapter)
    }

    private fun recyclerinitPowerDevice() {
        val recyclerview = findViewById<RecyclerView>(R.id.powerDeviceRecycler)
        recyclerPowerDeviceadapter = object :
            QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>(
                arrayListOf()
            ) {
            @SuppressLint("SetTextI18n")
            override fun convert(
                holder: BaseViewHolder?,
                data: DeviceFormTijiaoPowerDeviceBeans?,
                position: Int
            ) {
                holder?.setText(
                    R.id.device_nameText, "${data?.kongkai_indexStr}#名称：${data?.name}"
                )
                holder?.setText(R.id.device_numberText, "编号：${data?.number}")
                Glide.with(App.context)
                    .load(data?.url)
                    .error(R.mipmap.device_left_icon_3x)
                    .into(holder?.getView(R.id.device_headerImg)!!)

                holder.getView<RelativeLayout>(R.id.device_lastBtn)
                    .setOnClickListener {
                        kongkaiType = "2"
                        kongkaiClickPosition = position
                        popkongkaiInfo()
                    }
                holder.getView<RelativeLayout>(R.id.device_itemClick)
                    .setOnLongClickListener {
                        if (data?.lock == "0") {
                            holder.getView<LCardView>(R.id.device_popMeunLayout)
                                .visibility =
                                if (holder.getView<LCardView>(R.id.device_popMeunLayout).visibility == View.GONE) View.VISIBLE else View.GONE
                        }
                        return@setOnLongClickListener true
                    }
                holder.getView<TextView>(R.id.device_edtBtn)
                    .setOnClickListener {
                        holder.getView<LCardView>(R.id.device_popMeunLayout)
                            .visibility =
                            if (holder.getView<LCardView>(R.id.device_popMeunLayout).visibility == View.GONE) View.VISIBLE else View.GONE
                        kongkaiType = "2"
                        kongkaiClickPosition = position
                        popkongkaiInfo()
                        lock = "1"
                    }
                holder.getView<TextView>(R.id.device_delBtn).setOnClickListener {
                    holder.getView<LCardView>(R.id.device_popMeunLayout).visibility = View.GONE
                    val alertDialog2 = AlertDialog.Builder(this@DeviceFormResultActivity)
                        .setTitle("系统提示") //标题
                        .setMessage("确定删除？") //内容
                        .setIcon(R.mipmap.icon_small_logo) //图标
                        .setNegativeButton("取消", null)
                        .setPositiveButton(
                            "确定"
                        ) { _, _ ->
                            if (data != null) {
                                tijiaoPowerDeviceList.remove(data)
                                notifyDataSetChanged()
                            }

                            if (tijiaoPowerDeviceList.isNullOrEmpty()) {
                                findViewById<LCardView>(R.id.dianlishebeiLen).visibility =
                                    View.VISIBLE
                                findViewById<LCardView>(R.id.powerDeviceLayout).visibility =
                                    View.GONE
                                findViewById<RecyclerView>(R.id.powerDeviceRecycler).visibility =
                                    View.GONE
                            } else {
                                findViewById<LCardView>(R.id.powerDeviceLayout).visibility =
                                    View.VISIBLE
                                findViewById<LCardView>(R.id.dianlishebeiLen).visibility =
                                    View.GONE
                                findViewById<RecyclerView>(R.id.powerDeviceRecycler).visibility =
                                    View.VISIBLE

                            }
                        }.create() //创建对话框
                    alertDialog2.show() //显示对话框
                }
                if (data?.lock == "0") {
                    holder.getView<LCardView>(R.id.device_edtBtnLayout).visibility =
                        View.VISIBLE
                    holder.getView<TextView>(R.id.device_lock).visibility = View.GONE
                } else {
                    holder.getView<LCardView>(R.id.device_edtBtnLayout).visibility =
                        View.GONE
                    holder.getView<TextView>(R.id.device_lock).visibility = View.VISIBLE
                }

            }

            override fun getItemLayoutID(viewType: Int): Int {
                return R.layout.dy_recycler_item_tijiao_power_device

            }
        }
        recyclerview.setAdapter(recyclerPowerDeviceadapter)
    }

}
