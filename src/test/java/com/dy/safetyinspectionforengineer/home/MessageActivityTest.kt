/*
 * Tests MessageActivity's notice list as an engineer. Of the two notices, one is unread and shows
 * a visible state marker; clicking it marks it read. The read state must still hold in a freshly
 * built activity, which shows it was stored on the server and not only in the row.
 */
package com.dy.safetyinspectionforengineer.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {

    @Before fun setUp() {
        TestServer.restart()
        TestServer.signIn("mech-eng1", "StationEngineer")
    }

    @Test fun listsNoticesAndMarksOneRead() {
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.message_recycler)
        waitUntil { list.adapter != null }
        assertEquals(2, list.adapter!!.itemCount)
        // The unread row is found by its visible marker rather than a fixed position, so the order
        // of the list does not matter.
        val unread = (0 until 2).first { list.row(it).findViewById<View>(R.id.state).visibility == View.VISIBLE }
        assertEquals("巡检任务提醒", list.row(unread).findViewById<TextView>(R.id.title).text.toString())
        list.row(unread).findViewById<View>(R.id.item_layout).performClick()
        // The toast shows that the mark-read request has answered, so the marker is checked only
        // after it.
        waitUntil { ShadowToast.getTextOfLatestToast() == "已读" }
        assertEquals(View.GONE, list.row(unread).findViewById<View>(R.id.state).visibility)

        // A second activity loads the list again from the server, at the same position.
        val again = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list2 = again.findViewById<RecyclerView>(R.id.message_recycler)
        waitUntil { list2.adapter != null }
        assertEquals(View.GONE, list2.row(unread).findViewById<View>(R.id.state).visibility)
    }
}
