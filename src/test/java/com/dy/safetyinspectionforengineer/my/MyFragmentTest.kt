/*
 * Tests the "my" tab of MainActivity as a station manager: name and phone read from MMKV, a badge
 * shown once its data arrives, and links to three pages. The second test destroys the activity
 * while the server is paused, right after the tab asks for data. It then idles, so an exception
 * from a late callback fails the test.
 */
package com.dy.safetyinspectionforengineer.my

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dy.safetyinspectionforengineer.MainActivity
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.idleFor
import com.dy.safetyinspectionforengineer.waitUntil
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFragmentTest {

    @Before fun setUp() {
        TestServer.restart()
        TestServer.signIn("mech-mgr", "StationManager", "王建国")
        // signIn does not write Telephone, so it is set here for the phone field.
        MMKV.defaultMMKV().encode("Telephone", "13800000001")
    }

    @Test fun showsProfileBadgeAndOpensPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.r3).performClick()
        // Idling lets the tab's fragment be added and its view created before requireView is
        // called.
        shadowOf(Looper.getMainLooper()).idle()
        val my = main.myFragment.requireView()
        assertEquals("王建国", my.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("13800000001", my.findViewById<TextView>(R.id.phone).text.toString())
        // kawei becomes visible only after the server answers, so it is awaited.
        waitUntil { my.findViewById<View>(R.id.kawei).visibility == View.VISIBLE }

        // nextStartedActivity takes one entry from the queue, so each assert sees only the
        // activity started by its own click.
        for ((id, page) in listOf(R.id.personLayout to PersonInfoActivity::class.java, R.id.cantract_layout to ContractActivity::class.java,
                R.id.abousus_layout to AboutUsActivity::class.java)) {
            my.findViewById<View>(id).performClick()
            assertEquals(page.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // AboutUsActivity is built on its own, and its version text must start with the app-name
        // prefix.
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertTrue(about.findViewById<TextView>(R.id.version_text).text.startsWith("安全巡检工程师版"))
    }

    @Test fun closingBeforeTheUnassignedRepairsAnswerIsNoCrash() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Startup requests are allowed to answer first, so only the tab's own request is pending
        // when the server is paused.
        idleFor(1000)
        TestServer.held {
            controller.get().findViewById<View>(R.id.r3).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            controller.pause().stop().destroy()
        }
        // After held resumes the server, idleFor rethrows any error a callback raised against the
        // destroyed activity.
        idleFor(1000)
    }
}
