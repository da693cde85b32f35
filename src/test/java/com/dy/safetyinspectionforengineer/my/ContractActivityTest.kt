/*
 * Tests the contract list and ContractDetailsActivity as a station manager: three contracts, the
 * first row's company and period, and a click that passes the contract id in the intent. The
 * details page is built from that intent and waited on until its fields load, then each of its
 * three nested lists is checked for two rows.
 */
package com.dy.safetyinspectionforengineer.my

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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContractActivityTest {

    @Before fun setUp() {
        TestServer.restart()
        TestServer.signIn("mech-mgr", "StationManager")
    }

    @Test fun listsContractsAndOpensDetails() {
        val activity = Robolectric.buildActivity(ContractActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.contract_recycler)
        waitUntil { list.adapter != null }
        assertEquals(3, list.adapter!!.itemCount)
        val row = list.row(0)
        assertEquals("示例学校", row.findViewById<TextView>(R.id.contract_company_name).text.toString())
        // The expected period joins a start that keeps its time and an end that is a bare date,
        // with " - " between them.
        assertEquals("2024-01-01 00:00:00 - 2024-12-31", row.findViewById<TextView>(R.id.contract_time).text.toString())
        row.findViewById<View>(R.id.item_layout).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("ct-1", intent.getStringExtra("id"))

        // The intent recorded by the click is replayed, so the details page gets exactly the
        // extras the list sends.
        val details = Robolectric.buildActivity(ContractDetailsActivity::class.java, intent).setup().get()
        val text = { id: Int -> details.findViewById<TextView>(id).text.toString() }
        // The company name is awaited as the sign that the details request has answered; the other
        // fields are read after it.
        waitUntil { text(R.id.company_name) == "示例学校" }
        assertEquals("赵老师", text(R.id.company_lianxiren))
        assertEquals("学校", text(R.id.company_type))
        assertEquals("每季度", text(R.id.content_zhouqi))
        assertEquals("履行中", text(R.id.content_hetongzhaungtai))
        assertEquals("2024-01-01 00:00:00 - 2024-12-31", text(R.id.content_time))
        // The image, scope and payment lists must each hold two rows; adapter!! fails if a list
        // never got an adapter.
        for (id in listOf(R.id.imagerecycler, R.id.fanweirecycler, R.id.pay_recycler))
            assertEquals(2, details.findViewById<RecyclerView>(id).adapter!!.itemCount)
    }
}
