package com.dy.safetyinspectionforengineer.order

import android.view.View
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultTijiaoBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans

class DeviceFormResultActivity: BaseActivity() {

    var allBeans : GetPlanSubmitRecordBeans ? = null

    // 提交按钮
    private fun onSubmitClick(view: View) {
        // 校验您是否修改别人的数据
        if (getStringMMKV("Station") != "StationManager" && allBeans?.response?.size!! > 0 && allBeans?.response?.get(0)?.submitRecord?.size!! > 0) {
            if (getStringMMKV("NickName") != allBeans?.response?.get(0)?.submitRecord?.get(0)?.planUserName) {
                "不能修改其他技工提交的设备信息".showToast()
                return
            }
        }
        if (allBeans?.response?.size!! > 0) {
            if (allBeans?.response?.get(0)?.submitRecord?.size!! > 0) {
                showProgress()
                tijiaoImageList.clear()
                tiJiaoList.clear()
                tijiaoImageFinishList.clear()
                for ((index, beans) in allBeans?.response?.get(0)?.submitRecord!!.withIndex()) {
                    if (beans.planState.toString() != "异常待支付") {
                        beans.repairPrice = 0
                    } else {
                        if (beans.repairPrice == 0) {
                            cancelProgress()
                            "维修金额为零,请输入维修价格".showToast()
                            return
                        }
                    }
                    val tijiaoBeans = DeviceFormResultTijiaoBeans(beans.id.toString(), pEquipmentRecordId, beans.baseModuldContentId.toString(), beans.inspectContent.toString(), beans.planState.toString(), getStringMMKV("userid"), beans.planBeforePicture.toString(), beans.planAfterPicture.toString(), beans.planExplain.toString(), beans.repairPrice, beans.fieldProblems, beans.rOpinions, beans.order.toString())
                    tiJiaoList.add(tijiaoBeans)

                    if (beans.planNewBeforePicture.isNotEmpty()) {
                        if (beans.planNewBeforePicture.contains(",")) {
                            for (img in beans.planNewBeforePicture.split(",")) {
                                val imageBeans = DeviceFormImageBeans(img, index, "before")
                                tijiaoImageList.add(imageBeans)
                            }
                        } else {
                            val imageBeans = DeviceFormImageBeans(beans.planNewBeforePicture, index, "before")
                            tijiaoImageList.add(imageBeans)
                        }
                    }

                    if (beans.planNewAfterPicture.isNotEmpty()) {
                        if (beans.planNewAfterPicture.contains(",")) {
                            for (img in beans.planNewAfterPicture.split(",")) {
                                val imageBeans = DeviceFormImageBeans(img, index, "after")
                                tijiaoImageList.add(imageBeans)
                            }
                        } else {
                            val imageBeans = DeviceFormImageBeans(beans.planNewAfterPicture, index, "after")
                            tijiaoImageList.add(imageBeans)
                        }
                    }

                }

                var powerNum = 0
                if (tijiaoPowerDeviceList.size > 0) {
                    tijiaoPowerDeviceList.forEach {
                        powerNum += 1
                        val beans = it
                        beans.order = powerNum.toString()
                    }
                }

                var powerNum1 = 0
                if (tijiaoPowerList.size > 0) {
                    tijiaoPowerList.forEach {
                        powerNum1 += 1
                        val beans = it
                        beans.order = powerNum1.toString()
                    }
                }

                // 提交所有照片

                if (allImageNewString.isNotEmpty()) {
                    if (allImageNewString.contains(",")) {
                        for (img in allImageNewString.split(",")) {
                            val imageBeans = DeviceFormImageBeans(img, 0, "allimage")
                            tijiaoImageList.add(imageBeans)
                        }
                    } else {
                        val imageBeans = DeviceFormImageBeans(allImageNewString, 0, "allimage")
                        tijiaoImageList.add(imageBeans)
                    }
                }

                // 提交照片
                if (tijiaoImageList.size > 0) {
                    for (beans in tijiaoImageList) {
                        uploadVideo(beans.imgPath, beans.parendIndex, beans.type)
                    }
                } else {
                    finalLoad()
                }
            }
        }
    }

}
