package com.dy.safetyinspectionforengineer.order

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cn.network.TecentNetworkApi
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.row
import com.dy.safetyinspectionforengineer.tap
import com.dy.safetyinspectionforengineer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeviceFormResultActivityTest {
    private val api get() = TecentNetworkApi.getService(HttpInterface::class.java)

    @Before fun setUp() = TestServer.restart()

    private fun items() = api.getPlanSubmitRecord("eq-1", "r-2-1").blockingFirst().response[0].submitRecord

    /** Opens the inspected device eq-1 of plan pr-2 (李明's record) as the plan's device list does, and waits for the record. */
    private fun open(): Pair<DeviceFormResultActivity, RecyclerView> {
        val data = api.getPlanEquipmentInfoList("pr-2").blockingFirst().response.first { it.equipmentId == "eq-1" }
        val intent = Intent().putExtra("data", data).putExtra("fromtype", "稍后维修").putExtra("mechanicName", "李明")
        val activity = Robolectric.buildActivity(DeviceFormResultActivity::class.java, intent).setup().get()
        val form = activity.findViewById<RecyclerView>(R.id.form_recycler)
        waitUntil { form.adapter != null }
        return activity to form
    }

    @Test fun ownerEditsAnItemAndResubmits() {
        TestServer.signIn("mech-eng1", "StationEngineer", "李明")
        val (activity, form) = open()
        assertEquals(3, form.adapter!!.itemCount)
        form.row(1).findViewById<View>(R.id.plan_state_artv).tap()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        popup.findViewById<View>(R.id.pop_layout3).performClick()
        popup.findViewById<View>(R.id.state_ok).performClick()
        assertEquals("设备巡检异常稍后修复", form.row(1).findViewById<TextView>(R.id.plan_state_artv).text.toString())

        activity.findViewById<View>(R.id.device_start_btn).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(listOf("正常", "异常稍后修复", "正常"), items().map { it.planState })
        assertEquals("异常稍后修复", api.getPlanEquipmentInfoList("pr-2").blockingFirst().response.first { it.equipmentId == "eq-1" }.equipmentState)
    }

    @Test fun anotherEngineerCannotEditTheRecord() {
        TestServer.signIn("mech-eng2", "StationEngineer", "张强")
        val (activity, _) = open()
        activity.findViewById<View>(R.id.device_start_btn).performClick()
        assertEquals("不能修改其他技工提交的设备信息", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
