/*
 * Tests DeviceDetailsActivity opened from an inspection plan and from a record. HttpInterface is
 * called directly through TecentNetworkApi, with blocking calls, to fetch a plan's device row for
 * the intent and to read back what the page stored. Starting an inspection is refused until the
 * device is renamed. After a rename, it starts MoDeviceFormActivity and the server records the
 * device as in progress under the new name. Opened from a record, the button only confirms the
 * rename.
 */
package com.dy.safetyinspectionforengineer.order

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cn.network.TecentNetworkApi
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.modevice.MoDeviceFormActivity
import com.dy.safetyinspectionforengineer.utils.CustomDialog
import com.dy.safetyinspectionforengineer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DeviceDetailsActivityTest {
    /**
     * Used for direct, blocking calls that build intents and read back server state without going
     * through any screen.
     */
    private val api get() = TecentNetworkApi.getService(HttpInterface::class.java)

    @Before fun setUp() {
        TestServer.restart()
        TestServer.signIn("mech-eng1", "StationEngineer")
    }

    /** Opens a device of a plan as its callers do: data (the device row of the plan) and from. */
    private fun open(plan: String, equipment: String, from: String): DeviceDetailsActivity {
        // The device row is fetched as the plan's list would fetch it and passed whole as the data
        // extra; first throws if the plan lacks that device.
        val data = api.getPlanEquipmentInfoList(plan).blockingFirst().response.first { it.equipmentId == equipment }
        val intent = Intent().putExtra("data", data).putExtra("from", from).putExtra("mechanicName", "李明")
        return Robolectric.buildActivity(DeviceDetailsActivity::class.java, intent).setup().get()
    }

    /**
     * Opens the rename popup, types the name and confirms it; the stored result is checked through
     * record.
     */
    private fun rename(activity: DeviceDetailsActivity, name: String) {
        activity.findViewById<View>(R.id.updata_btn).performClick()
        activity.findViewById<EditText>(R.id.shebei_edit).setText(name)
        activity.findViewById<View>(R.id.popupdatabtn).performClick()
    }

    private fun record(plan: String, equipment: String) = api.getPlanEquipmentInfoList(plan).blockingFirst().response.first { it.equipmentId == equipment }

    @Test fun startsTheInspectionOnlyAfterARename() {
        val activity = open("pr-2", "eq-3", "InspectionDetailsActivity")
        val state = activity.findViewById<TextView>(R.id.lishi_state)
        // The history state text stays empty until the device's history loads.
        waitUntil { state.text.isNotEmpty() }
        assertEquals("巡检状态:巡检完成(正常)", state.text.toString())
        assertEquals("巡检员:李明 13800000002", activity.findViewById<TextView>(R.id.lishi_xunjinayuan).text.toString())
        assertEquals("开始巡检", activity.findViewById<TextView>(R.id.device_start_btn).text.toString())

        activity.findViewById<View>(R.id.device_start_btn).performClick()
        // filterIsInstance skips dialogs of any other type, so the refusal dialog is the last
        // CustomDialog shown.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<CustomDialog>().last()
        assertEquals("尚未更改设备名称", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        // The refusal starts nothing and leaves the server record in its pending state.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("待巡检", record("pr-2", "eq-3").inspectState)

        rename(activity, "操场照明箱")
        assertEquals("操场照明箱", activity.findViewById<TextView>(R.id.device_name).text.toString())
        activity.findViewById<View>(R.id.device_start_btn).performClick()
        waitUntil { activity.isFinishing }
        val form = shadowOf(activity).nextStartedActivity
        assertEquals(MoDeviceFormActivity::class.java.name, form.component!!.className)
        // The form must receive OperationType "0" for a start from this page.
        assertEquals("0", form.getStringExtra("OperationType"))
        val started = record("pr-2", "eq-3")
        // Both the new state and the new name must reach the server by the time the page finishes.
        assertEquals(listOf("巡检中", "操场照明箱"), listOf(started.inspectState, started.equipmentName))

        // The page is finishing but not destroyed, so its history link can still be clicked.
        activity.findViewById<View>(R.id.history_layout).performClick()
        val history = shadowOf(activity).nextStartedActivity
        assertEquals(DeviceHistoryActivity::class.java.name, history.component!!.className)
        assertEquals("eq-3", history.getStringExtra("equipmentId"))
    }

    @Test fun renamesTheDeviceFromARecord() {
        // Opened from DeviceFormNoOperationActivity, the button reads as a confirm, not a start.
        val activity = open("pr-1", "eq-1", "DeviceFormNoOperationActivity")
        assertEquals("确认修改", activity.findViewById<TextView>(R.id.device_start_btn).text.toString())
        rename(activity, "一号总配电柜")
        activity.findViewById<View>(R.id.device_start_btn).performClick()
        waitUntil { activity.isFinishing }
        assertEquals("一号总配电柜", record("pr-1", "eq-1").equipmentName)
    }
}
