/*
 * Tests the engineer's repair order screen. An order is looked up from the engineer's full list
 * and passed to RepairForEngineerDetailsActivity. submit clicks the final button, waits for the
 * activity to finish and expects the "提交成功" toast. The tests then re-read the order from the
 * server to check its saved state, remarks and problem details. The last test stops the server
 * after adding a photo, to check that a failed upload is reported and the screen stays open.
 */
package com.dy.safetyinspectionforengineer.yworder

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cn.network.TecentNetworkApi
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.addPhotoFromAlbum
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.row
import com.dy.safetyinspectionforengineer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RepairForEngineerDetailsActivityTest {
    private val api get() = TecentNetworkApi.getService(HttpInterface::class.java)

    @Before fun setUp() {
        TestServer.restart()
        TestServer.signIn("mech-eng1", "StationEngineer")
    }

    /**
     * An empty state is passed, and the answer contains both or-3 and or-5. The order is fetched
     * fresh, so a call after submit sees the saved fields.
     */
    private fun order(id: String) = api.getOrderListByPlainMechanic("mech-eng1", "").blockingFirst().response.first { it.id == id }

    private fun open(id: String) = Robolectric.buildActivity(RepairForEngineerDetailsActivity::class.java, Intent().putExtra("data", order(id))).setup().get()

    /**
     * The activity finishing is awaited before the toast is read, so the toast checked is the one
     * shown on success.
     */
    private fun submit(activity: RepairForEngineerDetailsActivity) {
        activity.findViewById<View>(R.id.inspection_final_btn).performClick()
        waitUntil { activity.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    @Test fun engineerConfirmsADispatchedOrder() {
        val activity = open("or-3")
        // Clicking R.id.wai shows the problem section; its effect on the saved order is the "否"
        // checked at 540.
        activity.findViewById<View>(R.id.wai).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.shebei_wenti_layout).visibility)
        // The popup adds one problem, with a remark and a price; after confirming, the problem
        // list holds 1 row.
        activity.findViewById<View>(R.id.add_wenti_btn).performClick()
        activity.findViewById<EditText>(R.id.pop_remark_edit).setText("更换断路器")
        activity.findViewById<EditText>(R.id.pop_price_edit).setText("80")
        activity.findViewById<View>(R.id.pop_ok_btn).performClick()
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.recycler_wenti).adapter!!.itemCount)
        activity.findViewById<EditText>(R.id.remarks_text).setText("一层断路器烧毁")
        submit(activity)
        val o = order("or-3")
        // The dispatched order moves to "待用户确认", and remarks_text is saved as problemDetail.
        assertEquals(listOf("待用户确认", "否", "一层断路器烧毁"), listOf(o.maintainState, o.isMaintenanceScope, o.problemDetail))
        // The popup's remark is stored as the repairExplain of the order detail.
        assertEquals(listOf("更换断路器"), api.getOrderDetail("or-3").blockingFirst().response.map { it.repairExplain })
    }

    @Test fun engineerSubmitsARepair() {
        val activity = open("or-5")
        // or-5 arrives with 2 problems loaded asynchronously; the test waits for them before
        // filling the repair remarks.
        waitUntil { activity.findViewById<RecyclerView>(R.id.recycler_wenti).adapter?.itemCount == 2 }
        activity.findViewById<EditText>(R.id.repair_remarks_text).setText("已更换插座和线路")
        submit(activity)
        // Submitting the repair moves or-5 to "待用户维修确认" and saves repair_remarks_text as
        // afterRepairExplain.
        assertEquals(listOf("待用户维修确认", "已更换插座和线路"), order("or-5").let { listOf(it.maintainState, it.afterRepairExplain) })
    }

    @Test fun aFailedPhotoUploadIsToldAndTheRepairIsNotSubmitted() {
        val activity = open("or-5")
        waitUntil { activity.findViewById<RecyclerView>(R.id.recycler_wenti).adapter?.itemCount == 2 }
        // A photo is added while the server is up; stopping the server before submit makes the
        // upload the step that fails.
        activity.findViewById<RecyclerView>(R.id.end_img_recycler).row(0).findViewById<View>(R.id.item_img).addPhotoFromAlbum()
        TestServer.stop()
        activity.findViewById<View>(R.id.inspection_final_btn).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
