/*
 * Tests LoginActivity. A successful sign-in finishes the page, starts MainActivity and writes the
 * profile keys into MMKV, with Station following the account's role. Other checks cover the
 * agreement links, the refusals made before any request, a wrong password, and a failed connection
 * that leaves nothing stored. The agreement box must be ticked before a login is accepted.
 */
package com.dy.safetyinspectionforengineer.login

import android.webkit.WebView
import android.widget.EditText
import com.dy.safetyinspectionforengineer.MainActivity
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.home.XieyiActivity
import com.dy.safetyinspectionforengineer.home.YonghuXieyiActivity
import com.dy.safetyinspectionforengineer.utils.CustomProgressDialog
import com.dy.safetyinspectionforengineer.utils.MyParameters
import com.dy.safetyinspectionforengineer.waitUntil
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before fun setUp() = TestServer.restart()

    /**
     * open ticks the agreement box by default because login is refused without it; agree = false
     * leaves it unticked for the refusal test.
     */
    private fun open(agree: Boolean = true) = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also {
        if (agree) it.findViewById<android.view.View>(R.id.xieyi_view).performClick()
    }

    /**
     * Fills both fields and clicks login; the caller asserts the toast or navigation that follows.
     */
    private fun LoginActivity.login(account: String, password: String) {
        findViewById<EditText>(R.id.edit_user).setText(account)
        findViewById<EditText>(R.id.edit_pass).setText(password)
        findViewById<android.view.View>(R.id.login_btn).performClick()
    }

    /**
     * decodeString gives null for a key that was never written, which the failure test relies on.
     */
    private fun mmkv(key: String) = MMKV.defaultMMKV().decodeString(key)

    @Test fun signInStoresProfileAndRoleAndOpensMain() {
        val manager = open()
        manager.login("13800000001", "123456")
        waitUntil { manager.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(manager).nextStartedActivity.component!!.className)
        assertEquals("mech-mgr", mmkv("userid"))
        assertEquals("王建国", mmkv("NickName"))
        assertEquals("13800000001", mmkv("Telephone"))
        assertEquals("高压电工", mmkv("SkillTagName"))
        assertEquals("sp-1", mmkv("ServiceProviderId"))
        assertEquals("StationManager", mmkv("Station"))

        // The second login, on a new activity, overwrites the same keys, so userid and Station
        // must change to the engineer's values; a stale role would fail here.
        val engineer = open()
        engineer.login("13800000002", "123456")
        waitUntil { engineer.isFinishing }
        assertEquals("mech-eng1", mmkv("userid"))
        assertEquals("StationEngineer", mmkv("Station"))
    }

    @Test fun refusalsAndFailedRequestStartNothing() {
        val activity = open(agree = false)
        // Both agreement links open their pages even while the box is unticked, and each page's
        // WebView must load the matching MyParameters URL.
        activity.findViewById<android.view.View>(R.id.xieyi_text).performClick()
        val xieyi = shadowOf(activity).nextStartedActivity
        assertEquals(XieyiActivity::class.java.name, xieyi.component!!.className)
        val page = Robolectric.buildActivity(XieyiActivity::class.java, xieyi).setup().get()
        assertEquals(MyParameters.ServiceAgreementForEngineer, shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        activity.findViewById<android.view.View>(R.id.yonghuxieyi_text).performClick()
        val yonghu = shadowOf(activity).nextStartedActivity
        assertEquals(YonghuXieyiActivity::class.java.name, yonghu.component!!.className)
        val page2 = Robolectric.buildActivity(YonghuXieyiActivity::class.java, yonghu).setup().get()
        assertEquals(MyParameters.PrivacyAgreementForEngineer, shadowOf(page2.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        // With the box unticked, the refusal toast is shown at once, with no wait. The
        // empty-account and empty-password checks below are also immediate.
        activity.login("13800000001", "123456")
        assertEquals("请阅读后勾选用户协议与隐私政策", ShadowToast.getTextOfLatestToast())
        activity.findViewById<android.view.View>(R.id.xieyi_view).performClick()
        activity.login("", "123456")
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast())
        activity.login("13800000001", "")
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        // A wrong password does reach the server, so its toast is awaited.
        activity.login("13800000001", "654321")
        waitUntil { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" }

        // reset drops the earlier identical toast, so the wait below passes only on a new toast
        // from the failed connection.
        ShadowToast.reset()
        TestServer.stop()
        activity.login("13800000001", "123456")
        // With the server stopped, the same toast is expected. The progress dialog must then be
        // dismissed, with no activity started, the page not finishing, and userid still unset.
        waitUntil { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" }
        waitUntil { ShadowDialog.getLatestDialog() is CustomProgressDialog && !ShadowDialog.getLatestDialog().isShowing }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        assertNull(mmkv("userid"))
    }
}
