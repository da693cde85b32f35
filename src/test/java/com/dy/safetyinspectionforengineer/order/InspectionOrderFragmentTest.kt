/*
 * Drives the inspection order list inside MainActivity's order tab for an engineer account and for
 * a manager account. openList signs in, opens the tab and waits until the fragment holds loaded
 * plans; every test starts with it. Most tests then work the state tabs, search or row clicks, and
 * check the row count or the extras of the started Intent. The resume tests change plans directly
 * through the HTTP API while the screen is away. They then require the fragment to replace its
 * list with the server's current one, even when the length stays the same.
 */
package com.dy.safetyinspectionforengineer.order

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cn.network.TecentNetworkApi
import com.dy.safetyinspectionforengineer.MainActivity
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.idleFor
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
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InspectionOrderFragmentTest {
    /**
     * A getter, so the service is looked up on each use rather than once when the test class is
     * built.
     */
    private val api get() = TecentNetworkApi.getService(HttpInterface::class.java)
    /**
     * Assigned by openList and used by later lifecycle calls, so those calls must come after
     * openList.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before fun setUp() = TestServer.restart()

    /** Opens the order tab of MainActivity and waits for both loads of the inspection list (create and resume). */
    private fun openList(userid: String, station: String): Pair<MainActivity, InspectionOrderFragment> {
        TestServer.signIn(userid, station)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // R.id.r2 is the bottom control that shows the order tab; the inspection fragment is
        // created only after this click.
        activity.findViewById<View>(R.id.r2).performClick()
        waitUntil { activity.orderFragment.fragments.isNotEmpty() }
        val fragment = activity.orderFragment.fragments[0] as InspectionOrderFragment
        // The wait needs both a set adapter and at least one plan in the engineer list or the
        // manager list, because the adapter can exist before the data arrives.
        waitUntil { fragment.view?.findViewById<RecyclerView>(R.id.order_recycler)?.adapter != null &&
            (fragment.tempAllBeansResponseList.size + fragment.tempAllBeansResponseListManager.size) > 0 }
        return activity to fragment
    }

    @Test fun engineerTabsSearchAndOpen() {
        val (activity, fragment) = openList("mech-eng1", "StationEngineer")
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.order_recycler)
        // The engineer's "全部" tab holds 7 plans.
        assertEquals(7, list.adapter!!.itemCount)
        view.findViewById<View>(R.id.order_state_no).performClick()
        // The order_state_no tab narrows the 7 plans to the single "待巡检" one; switching back to
        // "全部" must restore all 7.
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("待巡检", list.row(0).findViewById<TextView>(R.id.item_state).text.toString())
        view.findViewById<View>(R.id.order_state_all).performClick()
        waitUntil { list.adapter!!.itemCount == 7 }

        // The search button lives on the activity, yet it shows a search area inside the
        // fragment's view.
        activity.findViewById<View>(R.id.sousuo).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.sousuoLayout).visibility)
        view.findViewById<EditText>(R.id.sousuoEdit).setText("医院")
        view.findViewById<View>(R.id.sousuoText).performClick()
        val found = view.findViewById<RecyclerView>(R.id.sousuoRecycler)
        // Searching "医院" matches 3 plans in their own list, separate from order_recycler.
        assertEquals(3, found.adapter!!.itemCount)
        // The row is chosen by its state, not by its position, so the test does not depend on the
        // order of the results.
        val row = (0 until 3).map { found.row(it) }.first { it.findViewById<TextView>(R.id.item_state).text == "待巡检" }
        row.findViewById<View>(R.id.item_layout).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(InspectionDetailsActivity::class.java.name, intent.component!!.className)
        // The Intent carries the plan's identifiers, state, customer name and engineer name.
        // generateReport is empty here, while the manager test below expects "是".
        assertEquals(listOf("cust-2", "pr-3", "待巡检", "示例医院", "李明", ""),
            listOf("customerId", "planRecordId", "planRecordState", "customerName", "MechanicName", "generateReport").map { intent.getStringExtra(it) })
    }

    @Test fun managerSeesTheWholeProviderAndReportExtras() {
        val (activity, fragment) = openList("mech-mgr", "StationManager")
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.order_recycler)
        // The manager sees 11 plans against the engineer's 7, because manager plans come from a
        // separate leader endpoint (see inProgress).
        assertEquals(11, list.adapter!!.itemCount)
        view.findViewById<View>(R.id.order_state_ok).performClick()
        waitUntil { list.adapter!!.itemCount == 4 }
        // Among the 4 finished plans, the one whose customer name contains "商场2023" is pr-10.
        val done = (0 until 4).map { list.row(it) }.first { it.findViewById<TextView>(R.id.item_customer_name).text.contains("商场2023") }
        done.findViewById<View>(R.id.item_layout).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("pr-10", intent.getStringExtra("planRecordId"))
        assertEquals("是", intent.getStringExtra("generateReport"))
    }

    /** The plan names of the 巡检中 tab as the server has them now. */
    private fun inProgress(manager: Boolean) = if (manager) api.getPlanRecordsByMechanicLeader("mech-mgr", "巡检中").blockingFirst().response.map { it.planName }
        else api.getPlanRecordList("mech-eng1", "巡检中").blockingFirst().response.map { it.planName }

    /** The 巡检中 tab, after pr-3 entered it and pr-4 left it while the screen was away, shows the server's plans on resume. */
    private fun resumeShowsTheCurrentPlans(userid: String, station: String) {
        // The role is decided only by the station string; any value other than "StationManager" is
        // treated as an engineer.
        val manager = station == "StationManager"
        val (_, fragment) = openList(userid, station)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.order_recycler)
        fragment.requireView().findViewById<View>(R.id.order_state_ing).performClick()
        val before = inProgress(manager)
        // The test waits until the row count matches the server. The count alone cannot separate
        // old rows from new ones, which is why 159 waits on something else.
        waitUntil { list.adapter!!.itemCount == before.size }
        // These two calls go straight to the server while the fragment is unaware of them.
        api.startPlanRecord(GetRequestBody.getBody("""{"Id":"pr-3","MechanicId":"mech-eng1"}""")).blockingFirst()
        api.mechanicLeaderConfirm(GetRequestBody.getBody("""{"id":"pr-4","MechanicConfirmUser":"mech-mgr"}""")).blockingFirst()
        val after = inProgress(manager)
        // The size must not change, so that only the content, not the length, shows whether the
        // fragment reloaded.
        assertEquals(before.size, after.size)
        // A reference to the list currently held is kept, so the reload can be detected by
        // identity.
        val loaded = if (manager) fragment.allBeansManager else fragment.allBeans
        controller.pause().resume()
        // The !== check ends the wait once the fragment has swapped in a new list object after
        // resume, even when it holds the same number of plans.
        waitUntil { (if (manager) fragment.allBeansManager else fragment.allBeans) !== loaded }
        // Each row's item_customer_name text is compared with the server's planName values, in
        // order.
        assertEquals(after, (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.item_customer_name).text.toString() })
    }

    @Test fun engineerResumeShowsTheCurrentPlans() = resumeShowsTheCurrentPlans("mech-eng1", "StationEngineer")

    @Test fun managerResumeShowsTheCurrentPlans() = resumeShowsTheCurrentPlans("mech-mgr", "StationManager")

    /**
     * There are no assertions. The test passes only if no exception escapes while the main looper
     * runs after each activity is destroyed.
     */
    @Test fun leavingRightAfterALoadOrBeforeItDoesNotCrash() {
        openList("mech-eng1", "StationEngineer")
        // First case: the activity is torn down right after a finished load, and one second of
        // idling lets any pending callbacks run.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Second case: inside TestServer.held the screen is opened, its tab is clicked and it is
        // destroyed before the block ends. idleFor(1500) then runs whatever arrives afterwards.
        TestServer.held {
            controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            controller.get().findViewById<View>(R.id.r2).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            controller.pause().stop().destroy()
        }
        idleFor(1500)
    }
}
