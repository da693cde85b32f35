/*
 * Robolectric tests for the plan details screen, opened for several plans as a station engineer or
 * a station manager. open signs in for the role, looks the plan up in the manager's plan list, and
 * passes its fields as the extras that the inspection list sends. Tests cover summary texts,
 * device rows and the screens they start, starting a waiting inspection, the grouped lists of a
 * finished plan, and the manager's confirmation when it succeeds and when it fails. Started
 * screens are checked through the intents Robolectric records, not run.
 */
package com.dy.safetyinspectionforengineer.order

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cn.network.TecentNetworkApi
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.modevice.MoDeviceFormActivity
import com.dy.safetyinspectionforengineer.row
import com.dy.safetyinspectionforengineer.utils.CustomDialog
import com.dy.safetyinspectionforengineer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InspectionDetailsActivityTest {
    private val api get() = TecentNetworkApi.getService(HttpInterface::class.java)

    @Before fun setUp() = TestServer.restart()

    /** Opens a plan's details with the extras that the inspection list passes. */
    private fun open(planId: String, station: String): InspectionDetailsActivity {
        // The role picks the account: the manager account for StationManager, otherwise the first
        // engineer.
        TestServer.signIn(if (station == "StationManager") "mech-mgr" else "mech-eng1", station)
        val leader = station == "StationManager"
        // The manager's list is used for lookup in every role, so a plan missing from it makes
        // first throw.
        val p = api.getPlanRecordsByMechanicLeader("mech-mgr", "").blockingFirst().response.first { it.planRecordId == planId }
        val intent = Intent().putExtra("customerId", p.customerId).putExtra("planRecordId", p.planRecordId)
            .putExtra("planRecordState", p.planRecordState).putExtra("customerName", p.customerName)
            .putExtra("customerAddress", p.customerAddress).putExtra("customerChargeName", p.customerChargeName)
            .putExtra("customerTel", p.customerTel).putExtra("MechanicTel", p.mechanicTel).putExtra("MechanicName", p.mechanicName)
            .putExtra("generateReport", if (leader) p.generateReport else "").putExtra("inspectionReport", if (leader) p.inspectionReport else "")
        return Robolectric.buildActivity(InspectionDetailsActivity::class.java, intent).setup().get()
    }

    /**
     * Clicks the item_layout of a device row.
     */
    private fun RecyclerView.click(position: Int) = row(position).findViewById<View>(R.id.item_layout).performClick()

    @Test fun summaryDevicesAndHistoryOfAPlanInProgress() {
        val activity = open("pr-2", "StationEngineer")
        val list = activity.findViewById<RecyclerView>(R.id.inspection_xiang_recycler)
        // Waits for both the device list and the mechanic name text, which fill in on their own.
        waitUntil { list.adapter != null && activity.findViewById<TextView>(R.id.xjy_mechanic_name).text.isNotEmpty() }
        assertEquals("负责人:李明 13800000002", activity.findViewById<TextView>(R.id.xjy_mechanic_name).text.toString())
        assertEquals("巡检设备:总数量3 已完成3", activity.findViewById<TextView>(R.id.xjy_mechanic_total_equipment).text.toString())
        // The three devices of pr-2 are finished, in progress and waiting, in that row order.
        assertEquals(listOf("巡检完成-正常", "巡检中", "待巡检"), (0 until 3).map { list.row(it).findViewById<TextView>(R.id.item_right_text).text.toString() })
        // The final confirm button stays hidden for an engineer.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.inspection_final_btn).visibility)

        // Each click queues one start request, taken right after it, so opened keeps row order.
        val opened = listOf(0, 1, 2).map { list.click(it); shadowOf(activity).nextStartedActivity }
        // A finished device opens the result screen, one in progress opens the form, and a waiting
        // one opens the details.
        assertEquals(listOf(DeviceFormResultActivity::class.java.name, DeviceFormActivity::class.java.name, DeviceDetailsActivity::class.java.name),
            opened.map { it.component!!.className })
        assertEquals("稍后维修", opened[0].getStringExtra("fromtype"))
        assertEquals("InspectionDetailsActivity", opened[2].getStringExtra("from"))
        // The form receives the device bean of row 1, whose record id is r-2-2.
        assertEquals("r-2-2", (opened[1].getSerializableExtra("data") as com.dy.safetyinspectionforengineer.order.beans.GetPlanEquipmentListBeans.ResponseDTO).pEquipmentRecordId)

        activity.findViewById<View>(R.id.inspection_history_layout).performClick()
        val history = shadowOf(activity).nextStartedActivity
        assertEquals(InspectionHistoryActivity::class.java.name, history.component!!.className)
        // The history screen is opened for the plan's customer.
        assertEquals("cust-1", history.getStringExtra("customerId"))
    }

    @Test fun startsAWaitingInspection() {
        val activity = open("pr-3", "StationEngineer")
        // pr-3 is waiting, so the start button shows until it is pressed.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.inspection_btn).visibility)
        activity.findViewById<View>(R.id.inspection_btn).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.inspection_xiang_recycler)
        waitUntil { list.adapter != null }
        assertEquals("巡检中", activity.findViewById<TextView>(R.id.inspection_state).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.inspection_btn).visibility)
        assertEquals(2, list.adapter!!.itemCount)
        // The server's plan list must show the new state too, not only the screen.
        assertEquals("巡检中", api.getPlanRecordList("mech-eng1", "").blockingFirst().response.first { it.planRecordId == "pr-3" }.planRecordState)
    }

    @Test fun finishedPlanGroupsDevicesAndOpensThemReadOnly() {
        val activity = open("pr-1", "StationEngineer")
        val ok = activity.findViewById<RecyclerView>(R.id.recycler_state_ok)
        val later = activity.findViewById<RecyclerView>(R.id.recycler_state_no)
        // A finished plan fills two lists, recycler_state_ok and recycler_state_no, each with its
        // own adapter.
        waitUntil { ok.adapter != null && later.adapter != null }
        assertEquals(2, ok.adapter!!.itemCount)
        assertEquals(1, later.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.state_ok_wailist_layout).visibility)
        later.click(0)
        // A device from the second list opens the read-only record screen.
        assertEquals(DeviceFormNoOperationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The row is found by its name, because the order within the first list is not assumed.
        val end = (0 until 2).first { ok.row(it).findViewById<TextView>(R.id.item_name).text.contains("照明末端箱") }
        ok.click(end)
        val mo = shadowOf(activity).nextStartedActivity
        assertEquals(MoDeviceFormActivity::class.java.name, mo.component!!.className)
        // That device opens MoDeviceFormActivity with OperationType "3".
        assertEquals("3", mo.getStringExtra("OperationType"))
    }

    @Test fun managerConfirmsTheFinishedInspection() {
        val activity = open("pr-4", "StationManager")
        val button = activity.findViewById<View>(R.id.inspection_final_btn)
        // The confirm button appears only after the plan details have loaded for the manager.
        waitUntil { button.visibility == View.VISIBLE }
        assertEquals("200", activity.findViewById<TextView>(R.id.wai_money_text).text.toString())
        button.performClick()
        // The last CustomDialog among the dialogs shown is the one that the click just opened.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<CustomDialog>().last()
        dialog.findViewById<View>(R.id.dialog_confirm).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "提交成功" }
        // After the success toast the screen has finished.
        assertTrue(activity.isFinishing)
        // The server's plan state moves on once the manager confirms.
        assertEquals("待用户确认", api.getPlanRecordsByMechanicLeader("mech-mgr", "").blockingFirst().response.first { it.planRecordId == "pr-4" }.planRecordState)
    }

    @Test fun aConfirmationThatCannotBeSentSaysSoAndStays() {
        // Both screens open while the server runs, because open reads the plan list.
        val screens = listOf("pr-4", "pr-6").map { open(it, "StationManager") }
        // Waits until each confirm button is visible before the server is stopped.
        for (activity in screens) waitUntil { activity.findViewById<View>(R.id.inspection_final_btn).visibility == View.VISIBLE }
        TestServer.stop()
        for (activity in screens) {
            // Clears the previous screen's toast, so the wait below only sees this screen's
            // result.
            ShadowToast.reset()
            activity.findViewById<View>(R.id.inspection_final_btn).performClick()
            ShadowDialog.getShownDialogs().filterIsInstance<CustomDialog>().last().findViewById<View>(R.id.dialog_confirm).performClick()
            // Waiting on either outcome keeps the test from hanging if the screen finishes; the
            // asserts then require the failure toast.
            waitUntil { ShadowToast.getTextOfLatestToast() != null || activity.isFinishing }
            assertEquals("提交失败", ShadowToast.getTextOfLatestToast())
            // A confirmation that could not be sent leaves the screen open for another try.
            assertFalse(activity.isFinishing)
        }
    }
}
