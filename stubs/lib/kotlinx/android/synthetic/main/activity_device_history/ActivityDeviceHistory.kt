// Stand-in for the views that the kotlin-android-extensions plugin generates from activity_device_history.xml.
package kotlinx.android.synthetic.main.activity_device_history

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dy.safetyinspectionforengineer.R

/**
 * Each read calls findViewById anew; the real plugin caches views.
 */
val Activity.back_layout: View get() = findViewById<View>(R.id.back_layout)
val Activity.devicehistory_recycler: RecyclerView get() = findViewById<RecyclerView>(R.id.devicehistory_recycler)
val Activity.devicehistory_swipeRefresh: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.devicehistory_swipeRefresh)
