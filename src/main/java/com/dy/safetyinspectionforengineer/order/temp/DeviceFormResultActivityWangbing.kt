package com.dy.safetyinspectionforengineer.order.temp

import android.view.View
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormImageBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultTijiaoBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerBeans
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormTijiaoPowerDeviceBeans
import com.dy.safetyinspectionforengineer.order.beans.GetPlanSubmitRecordBeans

class DeviceFormResultActivityWangbing : BaseActivity() {
    var allBeans: GetPlanSubmitRecordBeans? = null


    // Handles the submit click: checks the station and the repair records, builds the
    // submit list and the image lists, then uploads the images or finishes loading.
    private fun onSubmitClick(v: View) {
        if (getStringMMKV("Station") != "StationManager") {
            "技工负责人进行修改".showToast()
            return
        }
        if (allBeans?.response?.size!! > 0 && allBeans?.response?.get(0)?.submitRecord?.size!! > 0
        ) {
            showProgress()
            tijiaoImageList.clear()
            tiJiaoList.clear()
            tijiaoImageFinishList.clear()
            for ((index, bean) in allBeans?.response?.get(0)?.submitRecord!!.withIndex()) {
                if ("${bean.planState}" != "异常待支付") {
                    bean.repairPrice = 0//非异常待支付时不计维修金额
                } else {
                    if (bean.repairPrice == 0) {
                        cancelProgress()
                        "维修金额为零,请输入维修价格".showToast()
                        return
                    }
                }
                tiJiaoList.add(
                    DeviceFormResultTijiaoBeans(
                        "${bean.id}",
                        pEquipmentRecordId,
                        "${bean.baseModuldContentId}",
                        "${bean.inspectContent}",
                        "${bean.planState}",
                        getStringMMKV("userid"),
                        "${bean.planBeforePicture}",
                        "${bean.planAfterPicture}",
                        "${bean.planExplain}",
                        bean.repairPrice,
                        bean.fieldProblems,
                        bean.rOpinions,
                        "${bean.order}"
                    )
                )

                if (bean.planNewBeforePicture.isNotEmpty()) {
                    if (bean.planNewBeforePicture.contains(",")) {
                        for (string in bean.planNewBeforePicture.split(",")) {
                            tijiaoImageList.add(
                                DeviceFormImageBeans(
                                    string, index, "before"
                                )
                            )
                        }
                    } else {
                        tijiaoImageList.add(
                            DeviceFormImageBeans(
                                bean.planNewBeforePicture, index, "before"
                            )
                        )
                    }
                }
                if (bean.planNewAfterPicture.isNotEmpty()) {
                    if (bean.planNewAfterPicture.contains(",")) {
                        for (string in bean.planNewAfterPicture.split(",")) {
                            tijiaoImageList.add(
                                DeviceFormImageBeans(
                                    string, index, "after"
                                )
                            )
                        }
                    } else {
                        tijiaoImageList.add(
                            DeviceFormImageBeans(
                                bean.planNewAfterPicture , index, "after"
                            )
                        )
                    }
                }
            }

            if (tijiaoPowerDeviceList.size > 0) {
                for ((index, bean) in tijiaoPowerDeviceList.withIndex()) {
                    bean.order = "${index + 1}"
                }
            }
            if (tijiaoPowerList.size > 0) {
                for ((index, bean) in tijiaoPowerList.withIndex()) {
                    bean.order = "${index + 1}"
                }
            }
            //加入整体图片
            if (allImageNewString.isNotEmpty()) {
                if (allImageNewString.contains(",")) {
                    for (string in allImageNewString.split(",")) {
                        tijiaoImageList.add(
                            DeviceFormImageBeans(
                                string, 0, "allimage"
                            )
                        )
                    }
                } else {
                    tijiaoImageList.add(
                        DeviceFormImageBeans(
                            allImageNewString, 0, "allimage"
                        )
                    )
                }
            }

            if (tijiaoImageList.size > 0) {
                for (bean in tijiaoImageList) {
                    uploadVideo(bean.imgPath, bean.parendIndex, bean.type)
                }
            } else {
                finalLoad()
            }
        }

    }

}
