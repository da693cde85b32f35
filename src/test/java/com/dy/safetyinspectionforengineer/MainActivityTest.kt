/*
 * Checks MainActivity's bottom tabs and its back-press exit guard, signed in as a station engineer
 * against a freshly restarted test server. After each tab click the main looper is idled so that
 * the fragment transaction commits before visibility is read.
 */
package com.dy.safetyinspectionforengineer

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before fun setUp() {
        TestServer.restart()
        TestServer.signIn("mech-eng1", "StationEngineer")
    }

    @Test fun tabsSwitchAndBackTwiceExits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each pair maps a tab button to the one fragment that must be visible afterwards. Ending
        // on r1 also checks the switch back to home.
        for ((tab, shown) in listOf(R.id.r2 to main.orderFragment, R.id.r3 to main.myFragment, R.id.r1 to main.homeFragment)) {
            main.findViewById<android.view.View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val visible = listOf(main.homeFragment, main.orderFragment, main.myFragment).filter { it.isAdded && !it.isHidden }
            assertEquals(listOf(shown), visible)
        }

        // The first back press only shows the toast and keeps the activity open; the second press,
        // made straight after, finishes it.
        main.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
