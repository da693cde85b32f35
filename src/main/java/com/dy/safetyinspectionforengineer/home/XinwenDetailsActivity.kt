/*
 * Detail screen built from three Intent extras: titleString and timeString fill the header texts,
 * and webString is HTML rendered in the WebView.
 */
package com.dy.safetyinspectionforengineer.home

import android.os.Bundle
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.utils.MyParameters

class XinwenDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xinwen_details)
        setStatusBarBackground(this, R.color.white)
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_name).text = intent.getStringExtra("titleString")
        findViewById<TextView>(R.id.time_text).text = intent.getStringExtra("timeString")
        // Using ServerUrl as the base lets relative image and link paths in the HTML resolve
        // against the server. A missing webString renders an empty page.
        findViewById<WebView>(R.id.webview).loadDataWithBaseURL(MyParameters.ServerUrl,
            intent.getStringExtra("webString") ?: "", "text/html", "utf-8", null)
    }
}
