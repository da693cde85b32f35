/*
 * About screen that shows a fixed app title and the installed versionName read from the package
 * manager.
 */
package com.dy.safetyinspectionforengineer.my

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity

class AboutUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        setStatusBarBackground(this, R.color.lp_main_color)
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            finish()
        }
        // Reads this app's own PackageInfo. versionName is whatever the build declared, and a null
        // would appear as the text null in the template below.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.version_text).text = "安全巡检工程师版\n版本 $versionName"
    }
}
