package com.dy.safetyinspectionforengineer.order

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dy.safetyinspectionforengineer.MainActivity
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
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
class InspectionOrderFragmentTest {

    @Before fun setUp() = TestServer.restart()

    /** Opens the order tab of MainActivity and waits for both loads of the inspection list (create and resume). */
    private fun openList(userid: String, station: String): Pair<MainActivity, InspectionOrderFragment> {
        TestServer.signIn(userid, station)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.r2).performClick()
        waitUntil { activity.orderFragment.fragments2.isNotEmpty() }
        val fragment = activity.orderFragment.fragments2[0] as InspectionOrderFragment
        waitUntil { fragment.view?.findViewById<RecyclerView>(R.id.order_recycler)?.adapter != null &&
            (fragment.tempAllBeansResponseList.size + fragment.tempAllBeansResponseListManager.size) > 0 }
        return activity to fragment
    }

    @Test fun engineerTabsSearchAndOpen() {
        val (activity, fragment) = openList("mech-eng1", "StationEngineer")
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.order_recycler)
        assertEquals(7, list.adapter!!.itemCount)
        view.findViewById<View>(R.id.order_state_no).performClick()
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("待巡检", list.row(0).findViewById<TextView>(R.id.item_state).text.toString())
        view.findViewById<View>(R.id.order_state_all).performClick()
        waitUntil { list.adapter!!.itemCount == 7 }

        activity.findViewById<View>(R.id.sousuo).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.sousuoLayout).visibility)
        view.findViewById<EditText>(R.id.sousuoEdit).setText("医院")
        view.findViewById<View>(R.id.sousuoText).performClick()
        val found = view.findViewById<RecyclerView>(R.id.sousuoRecycler)
        assertEquals(3, found.adapter!!.itemCount)
        val row = (0 until 3).map { found.row(it) }.first { it.findViewById<TextView>(R.id.item_state).text == "待巡检" }
        row.findViewById<View>(R.id.item_layout).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(InspectionDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("cust-2", "pr-3", "待巡检", "示例医院", "李明", ""),
            listOf("customerId", "planRecordId", "planRecordState", "customerName", "MechanicName", "generateReport").map { intent.getStringExtra(it) })
    }

    @Test fun managerSeesTheWholeProviderAndReportExtras() {
        val (activity, fragment) = openList("mech-mgr", "StationManager")
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.order_recycler)
        assertEquals(11, list.adapter!!.itemCount)
        view.findViewById<View>(R.id.order_state_ok).performClick()
        waitUntil { list.adapter!!.itemCount == 4 }
        val done = (0 until 4).map { list.row(it) }.first { it.findViewById<TextView>(R.id.item_customer_name).text.contains("商场2023") }
        done.findViewById<View>(R.id.item_layout).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("pr-10", intent.getStringExtra("planRecordId"))
        assertEquals("是", intent.getStringExtra("generateReport"))
    }
}
