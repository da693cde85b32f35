/*
 * Shows the engineer service agreement: the back row finishes the activity, and the WebView loads
 * MyParameters.ServiceAgreementForEngineer after preCreateSession is called on that same URL.
 */
package com.dy.safetyinspectionforengineer.home

import android.os.Bundle
import android.webkit.WebView
import android.widget.RelativeLayout
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.extension.preCreateSession
import com.dy.safetyinspectionforengineer.utils.MyParameters

class XieyiActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xieyi)
        // Only the status bar is coloured; the title text stays as the layout defines it.
        setStatusBarBackground(this, R.color.white)
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            finish()
        }
        MyParameters.ServiceAgreementForEngineer.preCreateSession()
        findViewById<WebView>(R.id.webview).loadUrl(MyParameters.ServiceAgreementForEngineer)
    }
}
