/*
 * Robolectric tests that drive the two repair screens against TestServer. setUp restarts the
 * server and signs in a station engineer before every test. Each test fetches a plan's device
 * through the HttpInterface service and passes it in an Intent, then clicks through form rows, the
 * repair popup and the submit button form_tijiao_layout. After the activity finishes, results are
 * read back through the same API. Popups are found through Robolectric's latest popup window, so
 * every lookup has to follow the click that opened that popup.
 */
package com.dy.safetyinspectionforengineer.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cn.network.TecentNetworkApi
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.addPhotoFromAlbum
import com.dy.safetyinspectionforengineer.net.GetRequestBody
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The repair of an inspected device (DeviceFormRepairActivity) and the repeat repair (DeviceFormRepairAgainActivity). */
@RunWith(RobolectricTestRunner::class)
class DeviceFormRepairActivityTest {
    /**
     * A getter rather than a stored value, so each access calls getService again and nothing is
     * held by the test across server restarts.
     */
    private val api get() = TecentNetworkApi.getService(HttpInterface::class.java)

    @Before fun setUp() {
        TestServer.restart()
        TestServer.signIn("mech-eng1", "StationEngineer", "李明")
    }

    /**
     * Reads the plan's device list synchronously with blockingFirst and keeps the entry whose
     * equipmentId matches; first throws if none matches, which fails the test. It is also called
     * after a submit to read the device's updated states.
     */
    private fun device(plan: String, equipment: String) = api.getPlanEquipmentInfoList(plan).blockingFirst().response.first { it.equipmentId == equipment }

    /** Opens a device of a plan as InspectionDetailsActivity does, and waits for its record. */
    private fun <T : Activity> open(type: Class<T>, plan: String, equipment: String, fromtype: String): Pair<T, RecyclerView> {
        // The device bean goes in whole as "data", and fromtype is passed through exactly as each
        // test gives it.
        val intent = Intent().putExtra("data", device(plan, equipment)).putExtra("fromtype", fromtype).putExtra("mechanicName", "李明")
        // setup() takes the activity through create, start and resume, but the record arrives
        // asynchronously from the server.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        val form = activity.findViewById<RecyclerView>(R.id.form_recycler)
        // The form adapter is only set once the record has loaded, so row lookups before this
        // point would find nothing.
        waitUntil { form.adapter != null }
        return activity to form
    }

    /**
     * Content view of the most recently shown PopupWindow in the application; calling it again
     * after a click returns a popup that click opened.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /** Picks a repair state (itemLayout1..3) for the one problem of an item in the repair popup. */
    private fun pickRepair(choice: Int) {
        // Row 0 is the problem row these tests use; choice is the view id of one repair-state
        // option in that row.
        popup().findViewById<RecyclerView>(R.id.repair_pop_recycler).row(0).findViewById<View>(choice).performClick()
        popup().findViewById<View>(R.id.state_ok).performClick()
    }

    @Test fun repairsTheProblemsOfADeviceAndSubmits() {
        val (activity, form) = open(DeviceFormRepairActivity::class.java, "pr-5", "eq-4", "待维修")
        // The device's record in pr-5 has three items, and row 2, the third, is the one repaired
        // here.
        assertEquals(3, form.adapter!!.itemCount)
        form.row(2).findViewById<View>(R.id.repair_layout).performClick()
        // Confirming before any state is chosen is expected to raise only the prompt toast checked
        // next.
        popup().findViewById<View>(R.id.state_ok).performClick()
        assertEquals("请选择维修状态", ShadowToast.getTextOfLatestToast())
        pickRepair(R.id.itemLayout1)
        // The chosen state is written back into the form row's repair_text.
        assertEquals("已修复", form.row(2).findViewById<TextView>(R.id.repair_text).text.toString())

        activity.findViewById<View>(R.id.form_tijiao_layout).performClick()
        // The activity finishes only after the submit has been accepted, so the reads below see
        // the stored result.
        waitUntil { activity.isFinishing }
        val repaired = device("pr-5", "eq-4")
        // The device's inspectState and equipmentState are both checked, in that order, after the
        // repair.
        assertEquals(listOf("维修完成", "异常已修复"), listOf(repaired.inspectState, repaired.equipmentState))
        // submitRecord[2] is the stored item for form row 2, so its repairExplain must equal the
        // text the row showed.
        assertEquals("已修复", api.getPlanSubmitRecord("eq-4", "r-5-1").blockingFirst().response[0].submitRecord[2].repairExplain)
    }

    @Test fun resubmitsARepairedDeviceAsNotToBeRepaired() {
        val (activity, form) = open(DeviceFormRepairAgainActivity::class.java, "pr-6", "eq-6", "巡检完成")
        // The repeat-repair screen opens with the repair state the item already holds.
        assertEquals("已修复", form.row(0).findViewById<TextView>(R.id.repair_text).text.toString())
        form.row(0).findViewById<View>(R.id.repair_text_layout).performClick()
        pickRepair(R.id.itemLayout3)

        activity.findViewById<View>(R.id.form_tijiao_layout).performClick()
        waitUntil { activity.isFinishing }
        val item = api.getPlanSubmitRecord("eq-6", "r-6-1").blockingFirst().response[0].submitRecord[0]
        assertEquals(listOf("不修复", "异常不修复"), listOf(item.repairExplain, item.planState))
        // A fresh history screen for eq-6 shows whether the resubmitted state reaches the history
        // list; row 1 is expected to carry it.
        val history = Robolectric.buildActivity(DeviceHistoryActivity::class.java, Intent().putExtra("equipmentId", "eq-6")).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.devicehistory_recycler)
        waitUntil { list.adapter != null }
        assertEquals("维修完成(不修复)", list.row(1).findViewById<TextView>(R.id.item_status).text.toString())
    }

    /**
     * Counts the rows of the open repair popup, one per listed problem.
     */
    private fun repairPopupRows() = popup().findViewById<RecyclerView>(R.id.repair_pop_recycler).adapter!!.itemCount

    @Test fun opensTheRepairPopupOfAnItemWithMoreProblemsThanOpinions() {
        for (id in listOf("r-5-1-3", "r-6-1-1")) {
            // Gives two records three problems but only two opinions, joined with the "&.&"
            // separator; blockingFirst waits for each update before a screen opens.
            api.mechanicEquipmentUpdate(GetRequestBody.getBody("""[{"Id":"$id","FieldProblems":"未接地&.&漏电&.&积尘","ROpinions":"接地线&.&更换开关"}]""")).blockingFirst()
        }
        val (_, form) = open(DeviceFormRepairActivity::class.java, "pr-5", "eq-4", "待维修")
        form.row(2).findViewById<View>(R.id.repair_layout).performClick()
        // The popup still lists three rows, one per problem, even though only two opinions exist.
        assertEquals(3, repairPopupRows())
        val (_, again) = open(DeviceFormRepairAgainActivity::class.java, "pr-6", "eq-6", "巡检完成")
        again.row(0).findViewById<View>(R.id.repair_text_layout).performClick()
        assertEquals(3, repairPopupRows())
    }

    /** Adds a photo through the add button, the last image of the list, as the album returns it. */
    private fun addPhoto(activity: Activity, images: RecyclerView) {
        // The last image of the list is the add button; addPhotoFromAlbum returns a picture to it
        // as the album would.
        images.row(images.adapter!!.itemCount - 1).findViewById<View>(R.id.item_img).addPhotoFromAlbum()
    }

    /** Submits with the server stand-in stopped: the photo upload fails, the form is not submitted and can be submitted again. */
    private fun submitWithAFailedUpload(activity: Activity) {
        // Clears earlier toasts, so the wait below can only end on a toast raised by this submit.
        ShadowToast.reset()
        // With the server stopped the photo upload cannot succeed.
        TestServer.stop()
        activity.findViewById<View>(R.id.form_tijiao_layout).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast())
        // A failed upload must keep the screen open with the form unsent.
        assertFalse(activity.isFinishing)
        // After the restart the same screen can submit again and finish.
        TestServer.restart()
        activity.findViewById<View>(R.id.form_tijiao_layout).performClick()
        waitUntil { activity.isFinishing }
    }

    @Test fun aFailedPhotoUploadIsToldAndTheRepairIsNotSubmitted() {
        val (activity, form) = open(DeviceFormRepairActivity::class.java, "pr-5", "eq-4", "待维修")
        addPhoto(activity, form.row(2).findViewById(R.id.repair_img_recycler))
        submitWithAFailedUpload(activity)
        // repairPicture is a comma-separated list; after the failed attempt and the retry, eq-4's
        // third item holds 1 entry.
        assertEquals(1, api.getPlanSubmitRecord("eq-4", "r-5-1").blockingFirst().response[0].submitRecord[2].repairPicture.split(",").size)

        val (again, items) = open(DeviceFormRepairAgainActivity::class.java, "pr-6", "eq-6", "巡检完成")
        addPhoto(again, items.row(0).findViewById(R.id.repair_img_recycler))
        submitWithAFailedUpload(again)
        // Here eq-6's first item is expected to hold 2 comma-separated entries after the retry.
        assertEquals(2, api.getPlanSubmitRecord("eq-6", "r-6-1").blockingFirst().response[0].submitRecord[0].repairPicture.split(",").size)
    }
}
