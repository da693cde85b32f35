/*
 * Robolectric tests for the result screen of device eq-1, already inspected in plan pr-2. Each
 * test opens the screen with the extras that the plan's device list passes and waits for the form
 * adapter. It then drives row views, popups and the submit button device_start_btn, and reads the
 * outcome back from the server through getPlanSubmitRecord and getPlanEquipmentInfoList. Sign-in
 * happens inside each test rather than in setUp, because one test signs in a second engineer to
 * check that the record cannot be edited. Stopping and restarting TestServer within a test covers
 * loads and uploads that fail.
 */
package com.dy.safetyinspectionforengineer.order

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cn.network.TecentNetworkApi
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.addPhotoFromAlbum
import com.dy.safetyinspectionforengineer.net.GetRequestBody
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.row
import com.dy.safetyinspectionforengineer.tap
import com.dy.safetyinspectionforengineer.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Runs under Robolectric so that activities, popup windows and toasts work in a JVM test.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceFormResultActivityTest {
    private val api get() = TecentNetworkApi.getService(HttpInterface::class.java)

    /**
     * Only restarts the server; each test signs in its own engineer.
     */
    @Before fun setUp() = TestServer.restart()

    /**
     * The stored items of record r-2-1 for eq-1, in the same order as the form rows, so items()[1]
     * is the item shown in form row 1.
     */
    private fun items() = api.getPlanSubmitRecord("eq-1", "r-2-1").blockingFirst().response[0].submitRecord

    /**
     * Content view of the most recently shown popup window; it is called again after each click
     * that opens a new popup.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /** The inspected device eq-1 of plan pr-2 (李明's record), as the plan's device list passes it. */
    private fun intent(): Intent {
        // This reads from the server, so a test that stops the server must build the intent first.
        val data = api.getPlanEquipmentInfoList("pr-2").blockingFirst().response.first { it.equipmentId == "eq-1" }
        // The fromtype value is the one the details screen passes when opening this device's row.
        return Intent().putExtra("data", data).putExtra("fromtype", "稍后维修").putExtra("mechanicName", "李明")
    }

    /** Opens the record as the plan's device list does, and waits for it. */
    private fun open(): Pair<DeviceFormResultActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(DeviceFormResultActivity::class.java, intent()).setup().get()
        val form = activity.findViewById<RecyclerView>(R.id.form_recycler)
        // The form adapter is set only after the record has loaded.
        waitUntil { form.adapter != null }
        return activity to form
    }

    @Test fun ownerEditsAnItemAndResubmits() {
        TestServer.signIn("mech-eng1", "StationEngineer", "李明")
        val (activity, form) = open()
        assertEquals(3, form.adapter!!.itemCount)
        // Opens the state popup for the second item; pop_layout3 below selects one option and
        // state_ok confirms it.
        form.row(1).findViewById<View>(R.id.plan_state_artv).tap()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        popup.findViewById<View>(R.id.pop_layout3).performClick()
        popup.findViewById<View>(R.id.state_ok).performClick()
        // The confirmed state is shown in the row before anything is sent.
        assertEquals("设备巡检异常稍后修复", form.row(1).findViewById<TextView>(R.id.plan_state_artv).text.toString())

        activity.findViewById<View>(R.id.device_start_btn).performClick()
        waitUntil { activity.isFinishing }
        // Only the edited item changes: the three planStates go from all normal to normal,
        // later-repair, normal.
        assertEquals(listOf("正常", "异常稍后修复", "正常"), items().map { it.planState })
        // The device's equipmentState follows the changed item's state.
        assertEquals("异常稍后修复", api.getPlanEquipmentInfoList("pr-2").blockingFirst().response.first { it.equipmentId == "eq-1" }.equipmentState)
    }

    @Test fun anotherEngineerCannotEditTheRecord() {
        TestServer.signIn("mech-eng2", "StationEngineer", "张强")
        // The record is signed in as a second engineer, not the one who submitted it.
        val (activity, _) = open()
        activity.findViewById<View>(R.id.device_start_btn).performClick()
        // Submitting is refused with a toast, and the screen stays open.
        assertEquals("不能修改其他技工提交的设备信息", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test fun submitBeforeTheRecordHasLoadedOrAfterItFailedDoesNothing() {
        TestServer.signIn("mech-eng1", "StationEngineer", "李明")
        // The intent is built while the server still answers, because intent() reads the device
        // list.
        val intent = intent()
        TestServer.stop()
        val activity = Robolectric.buildActivity(DeviceFormResultActivity::class.java, intent).setup().get()
        val submit = activity.findViewById<View>(R.id.device_start_btn)
        // This first click comes before the record has loaded.
        submit.performClick()
        // The load fails because the server is stopped, and the screen shows the load-failure
        // toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "加载失败" }
        submit.performClick()
        // Neither click, before the load or after it failed, may finish the screen.
        assertFalse(activity.isFinishing)
    }

    /** Stores an item's findings and opinions (the device form stores fewer opinions when a checked problem has no handling text). */
    private fun saveFindings(id: String, problems: String, opinions: String) = api.submitUpdateContent(GetRequestBody.getBody(
        """{"planSubmitRecords":[{"Id":"$id","PlanState":"异常稍后修复","FieldProblems":"$problems","ROpinions":"$opinions"}]}""")).blockingFirst()

    /**
     * Item r-2-1-1 gets three problems but two opinions, and item r-2-1-2 gets one problem with
     * one opinion.
     */
    @Test fun findingsOpenWithFewerOpinionsAndEditsKeepEachOpinionWithItsProblem() {
        TestServer.signIn("mech-eng1", "StationEngineer", "李明")
        saveFindings("r-2-1-1", "门锁损坏&.&柜体锈蚀&.&接线松动", "更换门锁&.&除锈")
        saveFindings("r-2-1-2", "指示灯不亮", "更换指示灯")
        val (_, form) = open()
        // Both the findings row and the handling row of item 0 open a list of three entries, one
        // per problem, despite the missing third opinion.
        for (row in listOf(R.id.item_faxian_layout, R.id.item_chuli_layout)) {
            form.row(0).findViewById<View>(row).tap()
            assertEquals(3, popup().findViewById<RecyclerView>(R.id.popFaxianListrecycler).adapter!!.itemCount)
        }

        form.row(1).findViewById<View>(R.id.item_faxian_layout).tap()
        val list = popup()
        // Selects the first finding in the popup, confirms it with faXianPopOkBtn, then closes the
        // list with device_start_btn.
        list.findViewById<RecyclerView>(R.id.popFaxianListrecycler).row(0).findViewById<View>(R.id.itemLayout).performClick()
        list.findViewById<View>(R.id.faXianPopOkBtn).performClick()
        list.findViewById<View>(R.id.device_start_btn).performClick()
        // The single opinion stays paired with its finding and is shown as the handling text.
        assertEquals("更换指示灯", form.row(1).findViewById<TextView>(R.id.chuli_text).text.toString())

        // its opinion cleared and a second finding added: each opinion stays with its problem
        form.row(1).findViewById<View>(R.id.item_faxian_layout).tap()
        list.findViewById<RecyclerView>(R.id.popFaxianListrecycler).row(0).findViewById<View>(R.id.itemLayout).performClick()
        // Clearing the first opinion has to keep its slot; the second finding's opinion may not
        // move into it.
        list.findViewById<EditText>(R.id.faXianYJEdit).setText("")
        list.findViewById<View>(R.id.faXianPopOkBtn).performClick()
        list.findViewById<View>(R.id.device_add_btn).performClick()
        list.findViewById<EditText>(R.id.faXianFxEdit).setText("柜门变形")
        list.findViewById<EditText>(R.id.faXianYJEdit).setText("更换柜门")
        list.findViewById<View>(R.id.faXianPopOkBtn).performClick()
        list.findViewById<View>(R.id.device_start_btn).performClick()
        // Findings and opinions are joined with ";", so an empty first opinion leaves ";更换柜门",
        // keeping each opinion level with its problem.
        assertEquals(listOf("指示灯不亮;柜门变形", ";更换柜门"), listOf(R.id.faxian_text, R.id.chuli_text).map { form.row(1).findViewById<TextView>(it).text.toString() })
    }

    @Test fun aFailedPhotoUploadIsToldAndNotSubmittedAndARetrySendsThePhotoOnce() {
        TestServer.signIn("mech-eng1", "StationEngineer", "李明")
        val (activity, _) = open()
        // The overall image list is empty at first, so its row 0 is the add button.
        activity.findViewById<RecyclerView>(R.id.all_img_recycler).row(0).findViewById<View>(R.id.item_img).addPhotoFromAlbum()

        TestServer.stop()
        activity.findViewById<View>(R.id.device_start_btn).performClick()
        // The upload fails while the server is stopped, and a toast reports it.
        waitUntil { ShadowToast.getTextOfLatestToast() == "图片上传失败" }
        assertFalse(activity.isFinishing)

        TestServer.restart()
        activity.findViewById<View>(R.id.device_start_btn).performClick()
        waitUntil { activity.isFinishing }
        // After the retry the stored picture field holds a single path under images/Engineer/ with
        // no comma, so the photo was sent once.
        assertTrue(items()[0].recordEquipmentPicture.matches(Regex("images/Engineer/[^,]+")))
    }
}
