/*
 * Robolectric tests for eq-1's device history list, the read-only record screen it opens, the
 * state-label helper setTextViewData, and pull-to-refresh. setUp restarts TestServer and signs in
 * an engineer, and every test builds a new history screen. The history list loads asynchronously,
 * so tests wait for its adapter before reading rows. The record screen is not launched by
 * Robolectric; the test builds it itself from the intent that the click queued.
 */
package com.dy.safetyinspectionforengineer.order

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cn.network.TecentNetworkApi
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.net.GetRequestBody
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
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
class DeviceHistoryActivityTest {
    private val api get() = TecentNetworkApi.getService(HttpInterface::class.java)

    @Before fun setUp() {
        TestServer.restart()
        TestServer.signIn("mech-eng1", "StationEngineer")
    }

    /**
     * Builds a new history screen for eq-1 each time it is called.
     */
    private fun history() = Robolectric.buildActivity(DeviceHistoryActivity::class.java,
        Intent().putExtra("equipmentId", "eq-1")).setup().get()

    @Test fun listsRecordsAndOpensOneReadOnly() {
        val activity = history()
        val list = activity.findViewById<RecyclerView>(R.id.devicehistory_recycler)
        waitUntil { list.adapter != null }
        // Three records, in the order the screen lists them, each labelled with its state text.
        assertEquals(listOf("巡检完成(正常)", "巡检完成(正常)", "巡检完成(待修复)"),
            (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.item_status).text.toString() })
        list.row(1).findViewById<View>(R.id.item_layout).performClick()
        // Robolectric only records the start request, so the intent is taken here and launched by
        // hand below.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DeviceFormNoOperationActivity::class.java.name, intent.component!!.className)
        // The record is identified by its equipment id and record id; fromtype names the history
        // screen.
        assertEquals(listOf("DeviceHistoryActivity", "eq-1", "r-1-1"), listOf("fromtype", "EquipmentId", "PEquipmentRecordId").map { intent.getStringExtra(it) })

        val record = Robolectric.buildActivity(DeviceFormNoOperationActivity::class.java, intent).setup().get()
        val items = record.findViewById<RecyclerView>(R.id.form_recycler)
        waitUntil { items.adapter != null }
        // The record shows three items; the second has one start picture and the whole record one
        // picture.
        assertEquals(3, items.adapter!!.itemCount)
        assertEquals("设备巡检正常", items.row(0).findViewById<TextView>(R.id.item_plan_state_text).text.toString())
        assertEquals(1, items.row(1).findViewById<RecyclerView>(R.id.start_img_recycler).adapter!!.itemCount)
        assertEquals(1, record.findViewById<RecyclerView>(R.id.all_img_recycler).adapter!!.itemCount)
        // The first power row's t1 shows the stored value "380".
        assertEquals("380", record.findViewById<RecyclerView>(R.id.powerRecycler).row(0).findViewById<TextView>(R.id.t1).text.toString())
        // The hidden submit button is what makes this screen read-only.
        assertEquals(View.GONE, record.findViewById<View>(R.id.device_start_btn).visibility)
    }

    @Test fun stateTextsAndColour() {
        val activity = history()
        val view = TextView(activity)
        // Each case pairs (inspection state, equipment state) with the expected label: ("巡检完成",
        // "异常待修复") gives "巡检完成(待修复)". Non-finished states come with an empty second value and are
        // shown unchanged.
        val cases = listOf("待巡检" to "" to "待巡检", "巡检中" to "" to "巡检中", "待支付" to "" to "待支付", "待维修" to "" to "待维修",
            "巡检完成" to "正常" to "巡检完成(正常)", "巡检完成" to "异常待修复" to "巡检完成(待修复)",
            "巡检完成" to "异常不修复" to "巡检完成(不修复)", "巡检完成" to "异常已修复" to "巡检完成(已修复)",
            "巡检完成" to "异常稍后修复" to "巡检完成(稍后修复)", "维修完成" to "异常已修复" to "维修完成(已修复)",
            "维修完成" to "异常不修复" to "维修完成(不修复)")
        for ((states, text) in cases) {
            // Clears the view, so a case that writes no text cannot pass on the previous case's
            // text.
            view.text = ""
            activity.setTextViewData(states.first, states.second, view)
            assertEquals(text, view.text.toString())
            // Every case is expected to use the same lp_main_color.
            assertEquals(ContextCompat.getColor(activity, R.color.lp_main_color), view.currentTextColor)
        }
    }

    @Test fun pullToRefreshLoadsTheListAgain() {
        val activity = history()
        val list = activity.findViewById<RecyclerView>(R.id.devicehistory_recycler)
        waitUntil { list.adapter != null }
        val loaded = list.adapter
        // Renames eq-1 on the server, so row 0 only shows the new name if the list was loaded
        // again.
        api.updateEquipmentName(GetRequestBody.getBody("""{"Id":"eq-1","EquipmentName":"一号总配电柜"}""")).blockingFirst()
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.devicehistory_swipeRefresh)
        // the listener that a pull on the list runs
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh sets a new adapter, so an identity check tells the reload has finished.
        waitUntil { list.adapter !== loaded }
        assertEquals("一号总配电柜", list.row(0).findViewById<TextView>(R.id.item_title).text.toString())
    }
}
