/*
 * Tests DeviceFormActivity for device eq-2 of plan pr-2: setting each item's state through a
 * popup, adding a site photo, submitting, and what the server then records. Other tests cover a
 * failed photo upload and its retry, a failed form load, editing a found problem's opinion,
 * refused submissions, and a draft saved on back and restored at the next opening. Popups are
 * reached by taps and read through the application's latest PopupWindow. Server state is read back
 * with direct blocking calls.
 */
package com.dy.safetyinspectionforengineer.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cn.network.TecentNetworkApi
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.TestServer
import com.dy.safetyinspectionforengineer.addPhotoFromAlbum
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.row
import com.dy.safetyinspectionforengineer.tap
import com.dy.safetyinspectionforengineer.utils.CustomDialog
import com.dy.safetyinspectionforengineer.waitUntil
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeviceFormActivityTest {
    private val api get() = TecentNetworkApi.getService(HttpInterface::class.java)

    @Before fun setUp() {
        TestServer.restart()
        TestServer.signIn("mech-eng1", "StationEngineer", "李明")
    }

    /**
     * Reads eq-2's current row in pr-2 straight from the server; it is used both to build the
     * intent and to check results.
     */
    private fun record() = api.getPlanEquipmentInfoList("pr-2").blockingFirst().response.first { it.equipmentId == "eq-2" }

    /** Opens the 巡检中 device eq-2 of plan pr-2 as the plan's device list does, and waits for its form. */
    private fun open(): Pair<DeviceFormActivity, RecyclerView> {
        val intent = Intent().putExtra("data", record()).putExtra("mechanicName", "李明")
        val activity = Robolectric.buildActivity(DeviceFormActivity::class.java, intent).setup().get()
        val form = activity.findViewById<RecyclerView>(R.id.form_recycler)
        // The form list's adapter is set only once the form's items have loaded.
        waitUntil { form.adapter != null }
        return activity to form
    }

    /**
     * The pickers are PopupWindows, not dialogs, so they are found through the application
     * shadow's latest popup.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /** Picks a state for an item through the state popup, opened by a touch on the item's state label, as the user does. */
    private fun setState(form: RecyclerView, position: Int, state: Int) {
        // A real touch is dispatched because performClick would reach only a click listener, not a
        // touch handler.
        form.row(position).findViewById<View>(R.id.item_state).tap()
        // The chosen state is applied to the row only after state_ok confirms it.
        popup().findViewById<View>(state).performClick()
        popup().findViewById<View>(R.id.state_ok).performClick()
    }

    /**
     * Reads the label that the chosen state's text is written into.
     */
    private fun state(form: RecyclerView, position: Int) = form.row(position).findViewById<TextView>(R.id.item_state).text.toString()

    /** Adds a site photo through the album, as picked and compressed there; returns the site photos' list. */
    private fun addPhoto(activity: Activity): RecyclerView {
        val photos = activity.findViewById<RecyclerView>(R.id.all_img_recycler)
        // Row 0 of the photo list is the add image.
        photos.row(0).findViewById<View>(R.id.item_img).addPhotoFromAlbum()
        return photos
    }

    /**
     * Submitting is a click on the submit layout and opens no popup.
     */
    private fun submit(activity: Activity) = activity.findViewById<View>(R.id.form_tijiao_layout).performClick()

    @Test fun fillsInTheFormAddsAPhotoAndSubmits() {
        val (activity, form) = open()
        assertEquals(3, form.adapter!!.itemCount)
        (0 until 3).forEach { setState(form, it, R.id.pop_layout1) }
        // With all three items set through pop_layout1, the third row's label must show that
        // state's text.
        assertEquals("设备巡检正常", state(form, 2))

        assertEquals(2, addPhoto(activity).adapter!!.itemCount)

        submit(activity)
        waitUntil { activity.isFinishing }
        val done = record()
        // After submission, the server must show the device as finished and normal.
        assertEquals(listOf("巡检完成", "正常"), listOf(done.inspectState, done.equipmentState))
        // The submitted record's picture field must hold a path under the engineer image folder.
        val picture = api.getPlanSubmitRecord("eq-2", "r-2-2").blockingFirst().response[0].submitRecord[0].recordEquipmentPicture
        assertTrue(picture.startsWith("images/Engineer/"))
    }

    @Test fun aFailedPhotoUploadStopsTheSubmissionAndARetrySendsThePhotoOnce() {
        val (activity, form) = open()
        (0 until 3).forEach { setState(form, it, R.id.pop_layout1) }
        addPhoto(activity)
        // The server is stopped after the photo is picked, so the upload is the first request to
        // fail.
        TestServer.stop()
        submit(activity)
        // Any toast is awaited first and its text checked after, showing that the upload failure
        // is what stopped the submission.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // The restart brings back the seed data, so the retry submits against the device in
        // progress again.
        TestServer.restart()
        submit(activity)
        waitUntil { activity.isFinishing }
        val picture = api.getPlanSubmitRecord("eq-2", "r-2-2").blockingFirst().response[0].submitRecord[0].recordEquipmentPicture
        // A comma would mean more than one path was stored, so the photo must have been sent once.
        assertTrue(picture.startsWith("images/Engineer/") && !picture.contains(","))
    }

    @Test fun aFailedLoadIsShownAndSubmitThenDoesNotCrash() {
        val intent = Intent().putExtra("data", record()).putExtra("mechanicName", "李明")
        // Stopping the server before the activity is built makes the form load itself fail.
        TestServer.stop()
        val activity = Robolectric.buildActivity(DeviceFormActivity::class.java, intent).setup().get()
        waitUntil { ShadowToast.getTextOfLatestToast() == "加载失败" }
        // Submitting with no loaded items must neither crash nor finish the page.
        submit(activity)
        assertFalse(activity.isFinishing)
    }

    @Test fun editingAFoundProblemKeepsTheOpinionAsTyped() {
        val (_, form) = open()
        // pop_layout3 is the state this test uses for a found problem, which gives the row its
        // problem layout.
        setState(form, 0, R.id.pop_layout3)
        form.row(0).findViewById<View>(R.id.item_faxian_layout).tap()
        val list = popup()
        val problems = list.findViewById<RecyclerView>(R.id.popFaxianListrecycler)
        // Clicking a problem row fills the opinion field with that problem's default text.
        problems.row(0).performClick()
        val opinion = list.findViewById<EditText>(R.id.faXianYJEdit)
        assertEquals("保持配电柜（箱）通风、干燥", opinion.text.toString())
        // The edited opinion differs from the default, including an added space, and must reach
        // the row exactly as typed.
        opinion.setText("保持配电柜（箱） 通风")
        list.findViewById<View>(R.id.faXianPopOkBtn).performClick()
        // Selects the problem row again, then confirms the popup.
        problems.row(0).findViewById<View>(R.id.t5Layout).performClick()
        list.findViewById<View>(R.id.device_start_btn).performClick()
        // The item's handling text must equal the edited opinion, not the default.
        assertEquals("保持配电柜（箱） 通风", form.row(0).findViewById<TextView>(R.id.chuli_text).text.toString())
    }

    @Test fun submitIsRefusedWhileAnItemIsUnsetOrAPricedItemHasNoPrice() {
        val (activity, form) = open()
        setState(form, 0, R.id.pop_layout1)
        submit(activity)
        // With only item 0 set, the submission is refused at once with a toast.
        assertEquals("存在未巡检的巡检项", ShadowToast.getTextOfLatestToast())

        setState(form, 1, R.id.pop_layout1)
        // pop_layout4 gives the out-of-scope fault state, which this test expects to need a price.
        setState(form, 2, R.id.pop_layout4)
        assertEquals("维保服务范围外设备异常待修复", state(form, 2))
        submit(activity)
        // The zero-price refusal is awaited rather than read at once. The server record must stay
        // in progress.
        waitUntil { ShadowToast.getTextOfLatestToast() == "维修金额为零,请输入维修价格" }
        assertFalse(activity.isFinishing)
        assertEquals("巡检中", record().inspectState)

        // Price and remarks each open through a touch on the row's field and are saved by the
        // popup's button.
        form.row(2).findViewById<View>(R.id.item_price).tap()
        popup().findViewById<EditText>(R.id.price_edit).setText("300")
        popup().findViewById<View>(R.id.device_start_btn).performClick()
        form.row(2).findViewById<View>(R.id.item_remarks_text).tap()
        popup().findViewById<EditText>(R.id.remarks_edit).setText("柜门锁损坏")
        popup().findViewById<View>(R.id.device_start_btn).performClick()
        assertEquals(listOf("300", "柜门锁损坏"), listOf(R.id.item_price, R.id.item_remarks_text).map { form.row(2).findViewById<TextView>(it).text.toString() })
        submit(activity)
        waitUntil { activity.isFinishing }
        // Once priced, the submission finishes and the server records the device as awaiting
        // repair.
        assertEquals("异常待修复", record().equipmentState)
    }

    @Test fun backSavesADraftThatTheNextOpeningRestores() {
        val (activity, form) = open()
        setState(form, 0, R.id.pop_layout3)
        // Back with unsaved changes asks first; confirming finishes the page and leaves a draft in
        // MMKV under the device id.
        activity.findViewById<View>(R.id.back_layout).performClick()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<CustomDialog>().last()
        assertEquals("尚未提交", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        dialog.findViewById<View>(R.id.dialog_confirm).performClick()
        assertTrue(activity.isFinishing)
        assertNotNull(MMKV.defaultMMKV().decodeString("eq-2"))

        val intent = Intent().putExtra("data", record()).putExtra("mechanicName", "李明")
        // A second opening with the server stopped fails to load; backing out of it must not lose
        // the draft, as the third opening shows.
        TestServer.stop()
        val offline = Robolectric.buildActivity(DeviceFormActivity::class.java, intent).setup().get()
        waitUntil { ShadowToast.getTextOfLatestToast() == "加载失败" }
        offline.findViewById<View>(R.id.back_layout).performClick()
        ShadowDialog.getShownDialogs().filterIsInstance<CustomDialog>().last().findViewById<View>(R.id.dialog_confirm).performClick()
        assertTrue(offline.isFinishing)
        TestServer.restart()

        // The draft restores item 0's state and leaves item 1 unset, and the key is gone from MMKV
        // afterwards.
        val (_, again) = open()
        assertEquals(listOf("设备巡检异常稍后修复", "请选择当前巡检项状态"), listOf(state(again, 0), state(again, 1)))
        assertNull(MMKV.defaultMMKV().decodeString("eq-2"))
    }
}
