/*
 * Tests UpdataPasswordActivity as an engineer. The account field shows the stored phone, a valid
 * change finishes the page with a success toast, and the new password then signs in through
 * LoginActivity. The second test covers the checks made before any request and the server refusing
 * a wrong old password. The server is restarted before each test, so a changed password does not
 * carry over.
 */
package com.dy.safetyinspectionforengineer.my

import android.widget.EditText
import android.widget.TextView
import com.dy.safetyinspectionforengineer.MainActivity
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.login.LoginActivity
import com.dy.safetyinspectionforengineer.waitUntil
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdataPasswordActivityTest {

    @Before fun setUp() {
        TestServer.restart()
        TestServer.signIn("mech-eng1", "StationEngineer")
        // The page fills its account field from Telephone, so the key must be set before the
        // activity is built.
        MMKV.defaultMMKV().encode("Telephone", "13800000002")
    }

    /**
     * Fills the old, new and repeated passwords and clicks OK; the caller asserts the outcome.
     */
    private fun UpdataPasswordActivity.submit(old: String, new: String, again: String) {
        findViewById<EditText>(R.id.edit_pass).setText(old)
        findViewById<EditText>(R.id.edit_pass_new).setText(new)
        findViewById<EditText>(R.id.edit_pass_new2).setText(again)
        findViewById<android.view.View>(R.id.okbtn).performClick()
    }

    @Test fun changesPasswordThenSignsInWithIt() {
        val page = Robolectric.buildActivity(UpdataPasswordActivity::class.java).setup().get()
        assertEquals("13800000002", page.findViewById<TextView>(R.id.edit_user).text.toString())
        page.submit("123456", "abc789", "abc789")
        // The page finishing marks that the server accepted the change; the toast is checked after
        // it.
        waitUntil { page.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())

        // Logging in with the new password shows the change was stored on the server, not only
        // acknowledged.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<android.view.View>(R.id.xieyi_view).performClick()
        login.findViewById<EditText>(R.id.edit_user).setText("13800000002")
        login.findViewById<EditText>(R.id.edit_pass).setText("abc789")
        login.findViewById<android.view.View>(R.id.login_btn).performClick()
        waitUntil { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test fun refusesEmptyMismatchedAndWrongOldPassword() {
        val page = Robolectric.buildActivity(UpdataPasswordActivity::class.java).setup().get()
        // An empty old password, an empty new one and a mismatched repeat are each refused at once
        // with a toast, so no wait is needed.
        page.submit("", "abc789", "abc789")
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast())
        page.submit("123456", "", "")
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast())
        page.submit("123456", "abc789", "abc780")
        assertEquals("两次输入密码不同", ShadowToast.getTextOfLatestToast())
        // A wrong old password does reach the server, so its toast is awaited, and the page must
        // stay open.
        page.submit("000000", "abc789", "abc789")
        waitUntil { ShadowToast.getTextOfLatestToast() == "原密码错误" }
        assertFalse(page.isFinishing)
    }
}
