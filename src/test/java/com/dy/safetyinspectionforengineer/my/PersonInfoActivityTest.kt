/*
 * Tests PersonInfoActivity as an engineer: clearing the cache after confirming a dialog, and
 * signing out after confirming another. Sign-out must start LoginActivity, finish both this page
 * and the MainActivity opened earlier, and blank the name and phone keys while keeping userid.
 */
package com.dy.safetyinspectionforengineer.my

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dy.safetyinspectionforengineer.MainActivity
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.login.LoginActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PersonInfoActivityTest {

    @Before fun setUp() {
        TestServer.restart()
        TestServer.signIn("mech-eng1", "StationEngineer", "李明")
        MMKV.defaultMMKV().encode("Telephone", "13800000002")
    }

    /**
     * Both actions ask first; this clicks confirm on whichever dialog was shown last.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_confirm).performClick()

    @Test fun clearsCacheAndSignsOut() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A 4096-byte file inside a subfolder gives the cache a non-zero size, so the label must
        // not read "0K" before clearing.
        File(main.cacheDir, "img/a.jpg").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(4096))
        val info = Robolectric.buildActivity(PersonInfoActivity::class.java).setup().get()
        assertEquals("李明", info.findViewById<TextView>(R.id.name).text.toString())
        assertNotEquals("0K", info.findViewById<TextView>(R.id.huancun_text).text.toString())
        info.findViewById<View>(R.id.huancunLayout).performClick()
        confirm()
        // Idling the looper for a second lets the clearing run and the label refresh before they
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The cache folder must be left empty, which means the subfolder is gone as well as its
        // file.
        assertEquals(0, info.cacheDir.list()!!.size)
        assertEquals("0K", info.findViewById<TextView>(R.id.huancun_text).text.toString())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        info.findViewById<View>(R.id.loginOut).performClick()
        confirm()
        assertEquals(LoginActivity::class.java.name, shadowOf(info).nextStartedActivity.component!!.className)
        assertTrue(info.isFinishing)
        // main was opened first so the test can see that sign-out closes it too.
        assertTrue(main.isFinishing)
        assertEquals("", MMKV.defaultMMKV().decodeString("NickName"))
        assertEquals("", MMKV.defaultMMKV().decodeString("Telephone"))
        // The cleared keys read as empty strings rather than null, so they were overwritten, not
        // removed. isLogin reads false and userid keeps its value.
        assertFalse(MMKV.defaultMMKV().decodeBool("isLogin"))
        assertEquals("mech-eng1", MMKV.defaultMMKV().decodeString("userid"))
    }
}
