/*
 * Checks the inspection history flow for the engineer signed in as mech-eng1. It opens the history
 * list for customer cust-1 and opens one plan from it. Each click's started Intent is read back
 * from Robolectric's shadow and then passed to the next activity, so the extras that one screen
 * sets are the ones the next screen receives. The test then checks which device screen and which
 * extras each of the plan's two device lists leads to.
 */
package com.dy.safetyinspectionforengineer.order

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.order.modevice.MoDeviceFormActivity
import com.dy.safetyinspectionforengineer.row
import com.dy.safetyinspectionforengineer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InspectionHistoryActivityTest {

    /**
     * Each test begins from a restarted TestServer with this user signed in, because the rows and
     * counts asserted below depend on what the server returns.
     */
    @Before fun setUp() {
        TestServer.restart()
        TestServer.signIn("mech-eng1", "StationEngineer")
    }

    @Test fun customerHistoryOpensAPlanWithItsDevices() {
        // setup() runs the activity through create, start and resume; the history list is
        // requested for the customer named in the customerId extra.
        val activity = Robolectric.buildActivity(InspectionHistoryActivity::class.java, Intent().putExtra("customerId", "cust-1")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.history_recycler)
        // The adapter is set only after the load answers, so the test waits for it instead of
        // reading rows straight after setup.
        waitUntil { list.adapter != null }
        // The first three rows must show these states in this order.
        assertEquals(listOf("巡检中", "巡检完成", "待用户确认"), (0 until 3).map { list.row(it).findViewById<TextView>(R.id.item_state).text.toString() })
        // Row 1 is the "巡检完成" plan; Robolectric records the Intent this click starts rather than
        // launching the next screen.
        list.row(1).findViewById<View>(R.id.item_layout).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(InspectionHistoryDetailsActivity::class.java.name, intent.component!!.className)

        val details = Robolectric.buildActivity(InspectionHistoryDetailsActivity::class.java, intent).setup().get()
        val ok = details.findViewById<RecyclerView>(R.id.recycler_state_ok)
        val later = details.findViewById<RecyclerView>(R.id.recycler_state_no)
        // The details screen fills its two device lists separately, so both adapters must exist
        // before either is counted.
        waitUntil { ok.adapter != null && later.adapter != null }
        assertEquals("示例学校2024年第一季度巡检", details.findViewById<TextView>(R.id.company_name).text.toString())
        // The finished plan holds three devices, split 2 in the ok list and 1 in the later list.
        assertEquals(listOf(2, 1), listOf(ok.adapter!!.itemCount, later.adapter!!.itemCount))
        assertEquals(View.GONE, details.findViewById<View>(R.id.state_ok_wailist_layout).visibility)
        // The only device in the later list opens the no-operation form.
        later.row(0).findViewById<View>(R.id.item_layout).performClick()
        val record = shadowOf(details).nextStartedActivity
        assertEquals(DeviceFormNoOperationActivity::class.java.name, record.component!!.className)
        // fromtype carries "巡检完成", the state shown on the history row that opened these details.
        assertEquals("巡检完成", record.getStringExtra("fromtype"))
        // The second device in the ok list opens MoDeviceFormActivity instead.
        ok.row(1).findViewById<View>(R.id.item_layout).performClick()
        val end = shadowOf(details).nextStartedActivity
        assertEquals(MoDeviceFormActivity::class.java.name, end.component!!.className)
        // "3" is the OperationType that MoDeviceFormActivityTest uses to open a device read-only,
        // with its submit button hidden.
        assertEquals("3", end.getStringExtra("OperationType"))
    }
}
