// Stand-in for the views that the kotlin-android-extensions plugin generates from activity_main.xml.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.dy.safetyinspectionforengineer.R

/**
 * Every read repeats findViewById, without the plugin's per-Activity view cache.
 */
val Activity.i1: View get() = findViewById<View>(R.id.i1)
val Activity.i2: View get() = findViewById<View>(R.id.i2)
val Activity.i3: View get() = findViewById<View>(R.id.i3)
val Activity.r1: View get() = findViewById<View>(R.id.r1)
val Activity.r2: View get() = findViewById<View>(R.id.r2)
val Activity.r3: View get() = findViewById<View>(R.id.r3)
val Activity.t1: TextView get() = findViewById<TextView>(R.id.t1)
val Activity.t2: TextView get() = findViewById<TextView>(R.id.t2)
val Activity.t3: TextView get() = findViewById<TextView>(R.id.t3)
