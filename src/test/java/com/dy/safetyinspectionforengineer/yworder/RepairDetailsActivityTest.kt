/*
 * Tests a manager dispatching an unassigned repair order. The order record is fetched from the
 * server and passed to RepairDetailsActivity. The test checks that submitting with no engineer
 * chosen is refused, then picks an engineer from the asynchronously loaded list and submits. It
 * then re-reads both order lists to confirm that or-1 moved from "未分配" to "已分配" with the chosen
 * engineer's id.
 */
package com.dy.safetyinspectionforengineer.yworder

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cn.network.TecentNetworkApi
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.row
import com.dy.safetyinspectionforengineer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RepairDetailsActivityTest {
    private val api get() = TecentNetworkApi.getService(HttpInterface::class.java)

    @Before fun setUp() {
        TestServer.restart()
        TestServer.signIn("mech-mgr", "StationManager")
    }

    /**
     * The list is fetched fresh on each call, so the call after submit reflects the dispatch.
     */
    private fun unassigned() = api.getOrderListByMechanic("mech-mgr", "未分配").blockingFirst().response

    @Test fun managerDispatchesAnUnassignedOrder() {
        val order = unassigned().first { it.id == "or-1" }
        val activity = Robolectric.buildActivity(RepairDetailsActivity::class.java, Intent().putExtra("data", order)).setup().get()
        val button = activity.findViewById<TextView>(R.id.inspection_final_btn)
        assertEquals("立即派单", button.text.toString())
        // With no engineer picked, the click only shows "请选择技工" and the activity stays open.
        button.performClick()
        assertEquals("请选择技工", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        val engineers = activity.findViewById<RecyclerView>(R.id.engineerRecycler)
        waitUntil { engineers.adapter != null }
        assertEquals(2, engineers.adapter!!.itemCount)
        // The engineer is picked by the name shown, not by row position.
        val row = (0 until 2).map { engineers.row(it) }.first { it.findViewById<TextView>(R.id.itemName).text == "张强" }
        row.findViewById<View>(R.id.item_layout).performClick()
        button.performClick()
        // The wait ends on the success toast; the activity is also expected to finish.
        waitUntil { ShadowToast.getTextOfLatestToast() == "提交成功" }
        assertTrue(activity.isFinishing)
        // Only or-2 is still unassigned after or-1 is dispatched.
        assertEquals(listOf("or-2"), unassigned().map { it.id })
        // The row labelled "张强" is stored on the server as mech-eng2.
        assertEquals("mech-eng2", api.getOrderListByMechanic("mech-mgr", "已分配").blockingFirst().response.first { it.id == "or-1" }.repairMechanicId)
    }
}
