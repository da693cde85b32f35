/*
 * Checks that the photo pager can delete a local photo but not a network one, and that it returns
 * the remaining paths when closed. Local paths arrive comma-joined in bendipath and network ones
 * in wangluopath, and the pager shows one page per path. The back button sets result code 275 with
 * the remaining paths and echoes clickIndex and clickIndexImageType unchanged.
 */
package com.dy.safetyinspectionforengineer.order.picture

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.dy.safetyinspectionforengineer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ImagePagerActivityTest {

    @Test fun deletesLocalPhotoKeepsNetworkOneAndReturnsTheRest() {
        // Two local paths and one network path give 3 pages; clickIndex and the image type are
        // passed only to be returned.
        val intent = Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity::class.java)
            .putExtra("bendipath", "/sdcard/a.jpg,/sdcard/b.jpg").putExtra("wangluopath", "upload/c.jpg")
            .putExtra("clickIndex", "2").putExtra("clickIndexImageType", "巡检")
        val activity = Robolectric.buildActivity(ImagePagerActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewpage)
        assertEquals(3, pager.adapter!!.count)

        // The pager starts on item 0, so this delete removes /sdcard/a.jpg and leaves 2 pages.
        activity.findViewById<View>(R.id.right_layout).performClick()
        assertEquals(2, pager.adapter!!.count)
        // After that delete, page 0 is /sdcard/b.jpg and page 1 is the network photo. Deleting
        // page 1 is refused with a toast, and the count stays at 2.
        pager.currentItem = 1
        activity.findViewById<View>(R.id.right_layout).performClick()
        assertEquals("该照片无法删除", ShadowToast.getTextOfLatestToast())
        assertEquals(2, pager.adapter!!.count)

        activity.findViewById<View>(R.id.back_layout).performClick()
        assertEquals(275, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        // Only b.jpg remains local; the network path comes back unchanged.
        assertEquals("/sdcard/b.jpg", result.getStringExtra("bendipath"))
        assertEquals("upload/c.jpg", result.getStringExtra("wangluopath"))
        assertEquals("2", result.getStringExtra("clickIndex"))
        assertEquals("巡检", result.getStringExtra("clickIndexImageType"))
    }
}
