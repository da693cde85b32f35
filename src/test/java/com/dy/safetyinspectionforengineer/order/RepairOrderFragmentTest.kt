/*
 * Covers the repair order list, which is the second child of MainActivity's order fragment, for a
 * manager and for an engineer. openRepairTab signs in, switches to the repair tab and waits for
 * loaded orders. The tests then check the role-specific tab labels, the filtered counts and which
 * details screen a row opens. The resume tests dispatch orders through the API so that a tab keeps
 * its length but changes its content. They then require the fragment's lists, and the rows shown,
 * to match the server after pause and resume.
 */
package com.dy.safetyinspectionforengineer.order

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cn.network.TecentNetworkApi
import com.dy.safetyinspectionforengineer.MainActivity
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.net.GetRequestBody
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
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
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class RepairOrderFragmentTest {
    /**
     * A getter, so the service is looked up on each use; controller is set by openRepairTab and
     * used later for pause and resume.
     */
    private val api get() = TecentNetworkApi.getService(HttpInterface::class.java)
    private lateinit var controller: ActivityController<MainActivity>

    @Before fun setUp() = TestServer.restart()

    /** Opens the repair tab of the order screen and waits for both loads of the list (create and resume). */
    private fun openRepairTab(userid: String, station: String): Pair<MainActivity, View> {
        TestServer.signIn(userid, station)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.r2).performClick()
        // The order fragment must hold both children before the repair tab is clicked, because
        // index 1 is cast to RepairOrderFragment just below.
        waitUntil { activity.orderFragment.fragments.size == 2 }
        activity.orderFragment.requireView().findViewById<View>(R.id.order_text_repair).performClick()
        val fragment = activity.orderFragment.fragments[1] as RepairOrderFragment
        waitUntil { fragment.view?.findViewById<RecyclerView>(R.id.order_recycler_repair)?.adapter != null &&
            fragment.tempListManager.size + fragment.tempListdata.size > 0 }
        return activity to fragment.requireView()
    }

    /**
     * Reads the labels of the four state tabs in a fixed order; the labels depend on the signed-in
     * role.
     */
    private fun tabs(view: View) = listOf(R.id.order_state_all, R.id.order_state_no, R.id.order_state_ing, R.id.order_state_ok)
        .map { view.findViewById<TextView>(it).text.toString() }

    @Test fun managerTabsListAndOpenTheDispatchScreen() {
        val (activity, view) = openRepairTab("mech-mgr", "StationManager")
        val list = view.findViewById<RecyclerView>(R.id.order_recycler_repair)
        assertEquals(listOf("全部", "未分配", "已分配", "已完成"), tabs(view))
        // The manager's "全部" tab holds 8 orders, and "未分配" narrows them to 2 rows showing "待分配".
        assertEquals(8, list.adapter!!.itemCount)
        view.findViewById<View>(R.id.order_state_no).performClick()
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals("待分配", list.row(0).findViewById<TextView>(R.id.item_state).text.toString())
        list.row(0).findViewById<View>(R.id.item_layout).performClick()
        // A manager's row opens the dispatch screen, while an engineer's row opens
        // RepairForEngineerDetailsActivity (see 251).
        assertEquals(RepairDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test fun engineerTabsListAndOpenTheRepairScreen() {
        val (activity, view) = openRepairTab("mech-eng1", "StationEngineer")
        val list = view.findViewById<RecyclerView>(R.id.order_recycler_repair)
        assertEquals(listOf("全部", "未维修", "维修中", "维修完成"), tabs(view))
        // The engineer's "全部" tab holds 5 orders, and the "维修中" tab narrows them to the single
        // "待维修" one.
        assertEquals(5, list.adapter!!.itemCount)
        view.findViewById<View>(R.id.order_state_ing).performClick()
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("待维修", list.row(0).findViewById<TextView>(R.id.item_state).text.toString())
        list.row(0).findViewById<View>(R.id.item_layout).performClick()
        assertEquals(RepairForEngineerDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Assigns the given order to mech-eng1 as mech-mgr and blocks until the server answers.
     */
    private fun dispatch(order: String) =
        api.changeMechanicSave(GetRequestBody.getBody("""{"Id":"$order","MechanicId":"mech-mgr","RepairMechanicId":"mech-eng1"}""")).blockingFirst()

    /** A tab that keeps its length with another order (or-1 dispatched before the screen opens, or-2 instead of it while
     *  the screen is away) shows the server's orders on resume. */
    private fun resumeShowsTheCurrentOrders(userid: String, station: String, tab: Int, state: String) {
        val manager = station == "StationManager"
        // orderTime stands in for each order, because rows show it in item_time and both sides are
        // compared through it.
        fun orders() = if (manager) api.getOrderListByMechanic(userid, state).blockingFirst().response.map { it.orderTime }
            else api.getOrderListByPlainMechanic(userid, state).blockingFirst().response.map { it.orderTime }
        // or-1 is dispatched before the screen opens, so the first load already reflects it.
        dispatch("or-1")
        val (activity, view) = openRepairTab(userid, station)
        val fragment = activity.orderFragment.fragments[1] as RepairOrderFragment
        val list = view.findViewById<RecyclerView>(R.id.order_recycler_repair)
        view.findViewById<View>(tab).performClick()
        val before = orders()
        waitUntil { list.adapter!!.itemCount == before.size }
        // The restart discards the earlier dispatch; with or-2 dispatched instead, the tab keeps
        // the same number of orders but different ones.
        TestServer.restart()
        dispatch("or-2")
        val after = orders()
        assertEquals(before.size, after.size)
        controller.pause().resume()
        // The manager list is concatenated before the plain list, and the wait ends only when this
        // sequence equals the server's answer, in order.
        waitUntil { fragment.tempListManager.map { it.orderTime } + fragment.tempListdata.map { it.orderTime } == after }
        assertEquals(after, (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.item_time).text.toString() })
    }

    /**
     * Both roles use the order_state_no tab, but the server state passed differs: "未分配" for a
     * manager, "未维修" for an engineer.
     */
    @Test fun managerResumeShowsTheCurrentOrders() = resumeShowsTheCurrentOrders("mech-mgr", "StationManager", R.id.order_state_no, "未分配")

    @Test fun engineerResumeShowsTheCurrentOrders() = resumeShowsTheCurrentOrders("mech-eng1", "StationEngineer", R.id.order_state_no, "未维修")
}
