package com.dy.safetyinspectionforengineer.order.temp

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans
import java.io.File

class DeviceFormResultActivityWangbing : BaseActivity() {

    private var allBeans: GetPlanSubmitRecordBeans? = null
    private var recyclerPoweradapter: QuickAdapter<DeviceFormTijiaoPowerBeans>? = null
    private var recyclerPowerDeviceadapter: QuickAdapter<DeviceFormTijiaoPowerDeviceBeans>? = null
    private var equipmentId = ""
    private var PEquipmentRecordId = ""
    private var tijiaoPowerList = ArrayList<DeviceFormTijiaoPowerBeans>()
    private var modelContentArray = ArrayList<GetPlanSubmitRecordBeans.ResponseDTO.ModelContentsDTO>()

    var close_layout: View? = null
    var white_layout: RelativeLayout? = null
    var state_ok: TextView? = null
    var popLayout0: RelativeLayout? = null
    var popLayout1: RelativeLayout? = null
    var popLayout2: RelativeLayout? = null
    var popLayout3: RelativeLayout? = null
    var popLayout4: RelativeLayout? = null
    var popLayout1View0: View? = null
    var popLayout1View1: View? = null
    var popLayout1View2: View? = null
    var popLayout1View3: View? = null


    private fun initData() {
        showProgress()
        val acountApi = TecentNetworkApi.getService(HttpInterface::class.java)
        acountApi.getPlanSubmitRecord(equipmentId, PEquipmentRecordId)
            ?.compose(
                TecentNetworkApi.getInstance().applySchedulers(
                    object : BaseObserver<GetPlanSubmitRecordBeans>() {
                        override fun onSuccess(beansd: GetPlanSubmitRecordBeans) {
                            this@DeviceFormResultActivityWangbing.cancelProgress()
                            allBeans = beansd
                            if (this@DeviceFormResultActivityWangbing.allBeans?.response?.size!! > 0) {
                                if (this@DeviceFormResultActivityWangbing.allBeans?.response?.get(0)?.modelContents != null) {
                                    if (this@DeviceFormResultActivityWangbing.allBeans?.response?.get(
                                            0
                                        )?.modelContents?.size!! > 0
                                    ) {
                                        modelContentArray.clear()
                                        modelContentArray.addAll(this@DeviceFormResultActivityWangbing.allBeans?.response?.get(
                                            0
                                        )?.modelContents!!)
                                    }
                                }
                                //动力仪表类型_测量参数
                                if (this@DeviceFormResultActivityWangbing.allBeans?.response?.get(0)?.powers?.size!! > 0) {
                                    tijiaoPowerList.clear()
                                    for (dto in this@DeviceFormResultActivityWangbing.allBeans?.response?.get(
                                        0
                                    )?.powers!!) {
                                        tijiaoPowerList.add(
                                            DeviceFormTijiaoPowerBeans(
                                                dto.getPlanEquipmentRecordId().toString(),
                                                dto.getAB().toString(),
                                                dto.getAC().toString(),
                                                dto.getBC().toString(),
                                                dto.getAN().toString(),
                                                dto.getBN().toString(),
                                                dto.getCN().toString(),
                                                dto.getA().toString(),
                                                dto.getB().toString(),
                                                dto.getC().toString(),
                                                dto.getTemperature().toString(),
                                                dto.getOrder().toString()
                                            )
                                        )
                                    }

                                }
                                //动力仪表设备信息
                                if (this@DeviceFormResultActivityWangbing.allBeans?.response?.get(0)?.powerInfos?.size!! > 0) {
                                    tijiaoPowerDeviceList.clear()
                                    for (dto in this@DeviceFormResultActivityWangbing.allBeans?.response?.get(
                                        0
                                    )?.powerInfos!!) {
                                        tijiaoPowerDeviceList.add(
                                            DeviceFormTijiaoPowerDeviceBeans(
                                                PEquipmentRecordId.toString(),
                                                dto.getOrder().toString(),
                                                dto.getName().toString(),
                                                dto.getModel().toString(),
                                                dto.getNumber().toString(),
                                                dto.getRecord().toString()
                                            )
                                        )
                                    }

                                }
                                //刷新列表
                                recyclerPoweradapter?.notifyDataSetChanged()
                                recyclerPowerDeviceadapter?.notifyDataSetChanged()
                                if (this@DeviceFormResultActivityWangbing.allBeans?.response?.get(0)?.submitRecord?.size!! > 0) {
                                    allImageString =
                                        this@DeviceFormResultActivityWangbing.allBeans?.response?.get(
                                            0
                                        )?.submitRecord?.get(0)!!.getRecordEquipmentPicture().toString()
                                    if (allImageString == "" || allImageString == "null") {
                                        allImageString = ""
                                    }
                                    tijiaoallImageNewString = allImageString
                                    val all_img_recycler =
                                        findViewById<RecyclerView>(R.id.all_img_recycler)
                                    initAllAdapter(all_img_recycler, allImageString, allImageNewString, 0, "allimage")
                                    // form_recycler
                                    recycleradapter = SubmitRecordAdapter(
                                        this@DeviceFormResultActivityWangbing,
                                        this@DeviceFormResultActivityWangbing.allBeans?.response?.get(
                                            0
                                        )?.submitRecord
                                    )
                                    val findViewById = findViewById<RecyclerView>(R.id.form_recycler)
                                    findViewById.adapter = recycleradapter
                                }


                            }
                        }

                        override fun onFailure(e: Throwable) {
                            this@DeviceFormResultActivityWangbing.cancelProgress()
                            e.printStackTrace()
                        }
                    })
            )
    }

    private fun initAllAdapter(
        allImgRecycler: RecyclerView,
        allImageString: String,
        allImageNewString: String,
        position: Int,
        all: String
    ) {
        //已提交列表中
        var allImageOld = ArrayList<DeviceFormResultImageBeans>()
        if (allImageString.length > 0) {
            if (allImageString.contains(",")) {
                val split = allImageString.split(",")
                for (s in split) {
                    allImageOld.add(DeviceFormResultImageBeans(s, position, all, "old"))
                }
            } else {
                allImageOld.add(DeviceFormResultImageBeans(allImageString, position, all, "old"))
            }

        }
        //操作过程中
        if (allImageNewString.length > 0) {
            if (allImageNewString.contains(",")) {
                val split = allImageNewString.split(",")
                for (s in split) {
                    allImageOld.add(DeviceFormResultImageBeans(s, position, all, "new"))
                }
            } else {
                allImageOld.add(DeviceFormResultImageBeans(allImageNewString, position, all, "new"))
            }

        }
        allImageOld.add(DeviceFormResultImageBeans("", position, all, "add"))
        allImgRecycler.adapter =
            AllImageAdapter(this@DeviceFormResultActivityWangbing, allImageOld,allImageNewString,allImageString)
    }

    //设备台账图片的列表
    fun initStratAdapter(
        equipment_img_recycler: RecyclerView,
        all_img_string: String,
        all_img_newString: String,
        position: Int,
        all: String
    ) {
        //已提交列表中
        var allImageOld = ArrayList<DeviceFormResultImageBeans>()
        if (all_img_string.length > 0) {
            if (all_img_string.contains(",")) {
                val split = all_img_string.split(",")
                for (s in split) {
                    allImageOld.add(DeviceFormResultImageBeans(s, position, all, "old"))
                }
            } else {
                allImageOld.add(DeviceFormResultImageBeans(all_img_string, position, all, "old"))
            }

        }
        //操作过程中
        if (all_img_newString.length > 0) {
            if (all_img_newString.contains(",")) {
                val split = all_img_newString.split(",")
                for (s in split) {
                    allImageOld.add(DeviceFormResultImageBeans(s, position, all, "new"))
                }
            } else {
                allImageOld.add(DeviceFormResultImageBeans(all_img_newString, position, all, "new"))
            }

        }


        allImageOld.add(DeviceFormResultImageBeans("", position, all, "add"))
        equipment_img_recycler.adapter =
            StratImageAdapter(this@DeviceFormResultActivityWangbing, allImageOld,all_img_newString,all_img_string)
    }

    private fun imgLayoutShow(path: String) {
        val findViewById = findViewById<RelativeLayout>(R.id.blank_layout)
        findViewById.visibility = View.VISIBLE
        //显示大图
        val file = File(path)
        Glide.with(this).load(file).into(findViewById<ImageView>(R.id.blank_image))
        //显示路径
        findViewById<TextView>(R.id.blank_text).setText(path + "  --  " + file.length())
    }

}
