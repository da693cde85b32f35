/*
 * Tests MainActivity's home screen as a station manager: the news list, opening one item into
 * XinwenDetailsActivity, the banner, and the shortcut that jumps to the order tab. The second test
 * destroys the activity while the server process is paused, then idles so that any exception from
 * a late callback fails the test. Every check on loaded data goes through waitUntil, because the
 * app's requests answer asynchronously on the main looper.
 */
package com.dy.safetyinspectionforengineer.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dy.safetyinspectionforengineer.MainActivity
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.idleFor
import com.dy.safetyinspectionforengineer.row
import com.dy.safetyinspectionforengineer.utils.MyParameters
import com.dy.safetyinspectionforengineer.waitUntil
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /**
     * Restarting before each test resets the server's data; each test does its own sign-in.
     */
    @Before fun setUp() = TestServer.restart()

    @Test fun managerSeesNewsOpensOneAndJumpsToUnassignedRepairs() {
        TestServer.signIn("mech-mgr", "StationManager")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.home_recycler)
        // The row count is awaited, because checking straight away would see an absent or empty
        // list before the news request answers.
        waitUntil { list.adapter?.itemCount == 3 }
        assertEquals("新能源组网系统级涉网试验完成", list.row(0).findViewById<TextView>(R.id.title).text.toString())
        assertEquals("2024-05-18", list.row(0).findViewById<TextView>(R.id.time).text.toString())

        // Row 1 is opened, not row 0, so the extras asserted next come from a different item than
        // the one checked above.
        list.row(1).findViewById<View>(R.id.item_layout).performClick()
        val news = shadowOf(main).nextStartedActivity
        assertEquals(XinwenDetailsActivity::class.java.name, news.component!!.className)
        assertEquals("2024-06-01 09:45:01", news.getStringExtra("timeString"))
        assertEquals(true, news.getStringExtra("webString")!!.contains("配电柜"))
        val page = Robolectric.buildActivity(XinwenDetailsActivity::class.java, news).setup().get()
        assertEquals("夏季用电高峰安全检查指引", page.findViewById<TextView>(R.id.title_name).text.toString())

        val banner = main.findViewById<Banner>(R.id.banner)
        // bannerList holds ServerUrl plus each image path, so matching the first entry shows the
        // banner request has answered before the pager count is read.
        waitUntil { main.homeFragment.bannerList.firstOrNull() == MyParameters.ServerUrl + "upload/Banner/1.png" }
        assertEquals(3, (banner.getChildAt(0) as ViewPager).adapter!!.count)

        val weipai = main.findViewById<View>(R.id.weipai_layout)
        // The shortcut stays hidden until its data arrives, so a click made earlier would not be
        // tested.
        waitUntil { weipai.visibility == View.VISIBLE }
        weipai.performClick()
        waitUntil { main.orderFragment.isResumed }
        // The jump must record orderFragment as fromFragment and move the pager to page 1.
        assertEquals(main.orderFragment, main.fromFragment)
        assertEquals(1, main.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test fun closingBeforeTheHomeRequestsAnswerIsNoCrash() {
        TestServer.signIn("mech-mgr", "StationManager")
        // held pauses the server process, so the home requests stay open while the activity runs
        // through to destroy. idleFor then lets their late answers arrive and rethrows any error
        // RxJava passed to its handler.
        TestServer.held { Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy() }
        idleFor(1500)
    }
}
