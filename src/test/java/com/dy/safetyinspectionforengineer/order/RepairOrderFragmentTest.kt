package com.dy.safetyinspectionforengineer.order

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dy.safetyinspectionforengineer.MainActivity
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.row
import com.dy.safetyinspectionforengineer.waitUntil
import com.dy.safetyinspectionforengineer.yworder.RepairDetailsActivity
import com.dy.safetyinspectionforengineer.yworder.RepairForEngineerDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RepairOrderFragmentTest {

    @Before fun setUp() = TestServer.restart()

    /** Opens the repair tab of the order screen and waits for both loads of the list (create and resume). */
    private fun openRepairTab(userid: String, station: String): Pair<MainActivity, View> {
        TestServer.signIn(userid, station)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.r2).performClick()
        waitUntil { activity.orderFragment.fragments2.size == 2 }
        activity.orderFragment.requireView().findViewById<View>(R.id.order_text_repair).performClick()
        val fragment = activity.orderFragment.fragments2[1] as RepairOrderFragment
        waitUntil { fragment.view?.findViewById<RecyclerView>(R.id.order_recycler_repair)?.adapter != null &&
            fragment.tempListManager.size + fragment.tempListdata.size > 0 }
        return activity to fragment.requireView()
    }

    private fun tabs(view: View) = listOf(R.id.order_state_all, R.id.order_state_no, R.id.order_state_ing, R.id.order_state_ok)
        .map { view.findViewById<TextView>(it).text.toString() }

    @Test fun managerTabsListAndOpenTheDispatchScreen() {
        val (activity, view) = openRepairTab("mech-mgr", "StationManager")
        val list = view.findViewById<RecyclerView>(R.id.order_recycler_repair)
        assertEquals(listOf("全部", "未分配", "已分配", "已完成"), tabs(view))
        assertEquals(8, list.adapter!!.itemCount)
        view.findViewById<View>(R.id.order_state_no).performClick()
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals("待分配", list.row(0).findViewById<TextView>(R.id.item_state).text.toString())
        list.row(0).findViewById<View>(R.id.item_layout).performClick()
        assertEquals(RepairDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test fun engineerTabsListAndOpenTheRepairScreen() {
        val (activity, view) = openRepairTab("mech-eng1", "StationEngineer")
        val list = view.findViewById<RecyclerView>(R.id.order_recycler_repair)
        assertEquals(listOf("全部", "未维修", "维修中", "维修完成"), tabs(view))
        assertEquals(5, list.adapter!!.itemCount)
        view.findViewById<View>(R.id.order_state_ing).performClick()
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("待维修", list.row(0).findViewById<TextView>(R.id.item_state).text.toString())
        list.row(0).findViewById<View>(R.id.item_layout).performClick()
        assertEquals(RepairForEngineerDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
