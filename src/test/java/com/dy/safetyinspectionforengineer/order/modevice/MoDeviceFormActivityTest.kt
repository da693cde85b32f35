/*
 * Tests the device form for the terminal devices of a plan. open() builds MoDeviceFormActivity
 * from a device record fetched from the server, plus an OperationType extra, and waits for the
 * findings list. Tests then submit and re-read the device from the server to check the states it
 * saved. OperationType "0" gives an editable inspection, "3" a read-only view with no submit
 * button, and "2" a repair form. Two tests stop TestServer partway through, to check the toast
 * shown when a load or a photo upload fails and that the form does not close.
 */
package com.dy.safetyinspectionforengineer.order.modevice

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cn.network.TecentNetworkApi
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.addPhotoFromAlbum
import com.dy.safetyinspectionforengineer.net.GetRequestBody
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.InspectionDetailsActivity
import com.dy.safetyinspectionforengineer.row
import com.dy.safetyinspectionforengineer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoDeviceFormActivityTest {
    private val api get() = TecentNetworkApi.getService(HttpInterface::class.java)

    @Before fun setUp() {
        TestServer.restart()
        // The third argument, "李明", matches the mechanicName and MechanicName extras passed to the
        // screens below.
        TestServer.signIn("mech-eng1", "StationEngineer", "李明")
    }

    /**
     * The device is fetched fresh on each call, so a call made after submit sees the states the
     * server saved.
     */
    private fun device() = api.getPlanEquipmentInfoList("pr-2").blockingFirst().response.first { it.equipmentId == "eq-3" }

    /** Opens the terminal device eq-3 of plan pr-2 with the extras its callers pass, and waits for its findings. */
    private fun open(operationType: String): Pair<MoDeviceFormActivity, RecyclerView> {
        val intent = Intent().putExtra("data", device()).putExtra("OperationType", operationType).putExtra("mechanicName", "李明")
        val activity = Robolectric.buildActivity(MoDeviceFormActivity::class.java, intent).setup().get()
        val found = activity.findViewById<RecyclerView>(R.id.mo_faxian_recycler)
        waitUntil { found.adapter != null }
        return activity to found
    }

    @Test fun inspectsATerminalDeviceThenShowsItReadOnly() {
        // The equipment record of eq-3 in pr-2 is started on the server before the form is opened
        // with OperationType "0".
        api.startPlanEquipmentRecord(GetRequestBody.getBody("""{"PlanRecordId":"pr-2","EquipmentId":"eq-3","StartPlanUser":"mech-eng1"}""")).blockingFirst()
        val (activity, found) = open("0")
        // The editable form offers 2 findings; clicking t5Layout in the second one is the only
        // input before submit.
        assertEquals(2, found.adapter!!.itemCount)
        found.row(1).findViewById<View>(R.id.t5Layout).performClick()
        activity.findViewById<View>(R.id.mo_tijiao_btn).performClick()
        // The activity finishing is taken as the sign that the submit succeeded.
        waitUntil { activity.isFinishing }
        // After submit, the server holds "巡检完成" as the inspection state and "异常待修复" as the device
        // state.
        assertEquals(listOf("巡检完成", "异常待修复"), device().let { listOf(it.inspectState, it.equipmentState) })

        // Reopened with "3", the form hides submit and lists only the 1 recorded finding, as "问题:
        // " followed by its text.
        val (done, shown) = open("3")
        assertEquals(View.GONE, done.findViewById<View>(R.id.mo_tijiao_btn).visibility)
        assertEquals(1, shown.adapter!!.itemCount)
        assertEquals("问题: 线路私拉乱接", shown.row(0).findViewById<TextView>(R.id.item_tv1).text.toString())
    }

    @Test fun repairsATerminalDeviceOpenedFromItsPlanAndLeavesAProblemForLater() {
        // The form is reached through the plan details screen of pr-5 in state "待维修", so the
        // Intent used is the one that screen builds.
        val plan = Intent().putExtra("customerId", "cust-2").putExtra("planRecordId", "pr-5").putExtra("planRecordState", "待维修").putExtra("MechanicName", "李明")
        val details = Robolectric.buildActivity(InspectionDetailsActivity::class.java, plan).setup().get()
        val waiting = details.findViewById<RecyclerView>(R.id.recycler_state_no)
        waitUntil { waiting.adapter != null }
        // The device row is located by name rather than by position.
        val end = (0 until waiting.adapter!!.itemCount).first { waiting.row(it).findViewById<TextView>(R.id.item_name).text.contains("走廊照明末端箱") }
        waiting.row(end).findViewById<View>(R.id.item_layout).performClick()
        val intent = shadowOf(details).nextStartedActivity
        // A device opened from a "待维修" plan is given OperationType "2".
        assertEquals("2", intent.getStringExtra("OperationType"))

        val activity = Robolectric.buildActivity(MoDeviceFormActivity::class.java, intent).setup().get()
        val repairs = activity.findViewById<RecyclerView>(R.id.mo_repair_recycler)
        waitUntil { repairs.adapter != null }
        // Clicking itemLayout2 on the first repair row is recorded as "稍后修复" with plan state
        // "异常稍后修复" (checked at 361).
        repairs.row(0).findViewById<View>(R.id.itemLayout2).performClick()
        activity.findViewById<View>(R.id.mo_tijiao_btn).performClick()
        waitUntil { activity.isFinishing }
        val record = api.getPlanEquipmentInfoList("pr-5").blockingFirst().response.first { it.equipmentId == "eq-8" }
        // The device keeps "待维修" as its inspection state, while its device state and first submit
        // record move to the later-repair values.
        assertEquals(listOf("待维修", "异常稍后修复", "稍后修复", "异常稍后修复"), listOf(record.inspectState, record.equipmentState,
            record.planSubmitRecord[0].repairExplain, record.planSubmitRecord[0].planState))
    }

    @Test fun aFailedTemplateLoadIsToldAndTheEmptyFormCannotBeSubmitted() {
        // The device is fetched before the server stops, because the lookup itself needs the
        // server.
        val data = device()
        TestServer.stop()
        val activity = Robolectric.buildActivity(MoDeviceFormActivity::class.java, Intent().putExtra("data", data).putExtra("OperationType", "0")).setup().get()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast())
        // When the template load fails, the toast reads "加载失败" and submit stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mo_tijiao_btn).visibility)
    }

    @Test fun aFailedPhotoUploadIsToldAndTheRepairIsNotSubmitted() {
        val data = api.getPlanEquipmentInfoList("pr-5").blockingFirst().response.first { it.equipmentId == "eq-8" }
        val activity = Robolectric.buildActivity(MoDeviceFormActivity::class.java, Intent().putExtra("data", data).putExtra("OperationType", "2")).setup().get()
        val repairs = activity.findViewById<RecyclerView>(R.id.mo_repair_recycler)
        waitUntil { repairs.adapter != null }
        // One repair choice and one album photo are set while the server is still up; it is
        // stopped just before submit, so the upload is the step that fails.
        repairs.row(0).findViewById<View>(R.id.itemLayout1).performClick()
        activity.findViewById<RecyclerView>(R.id.mo_repair_img_recycler).row(0).findViewById<View>(R.id.item_img).addPhotoFromAlbum()
        TestServer.stop()
        activity.findViewById<View>(R.id.mo_tijiao_btn).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast())
        // A failed upload shows "图片上传失败" and leaves the form open.
        assertFalse(activity.isFinishing)
    }
}
