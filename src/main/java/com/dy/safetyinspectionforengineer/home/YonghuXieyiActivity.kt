/*
 * Shows the user agreement and privacy policy by reusing the activity_xieyi layout, overwriting
 * its title, and loading MyParameters.PrivacyAgreementForEngineer after preCreateSession is called
 * on that URL.
 */
package com.dy.safetyinspectionforengineer.home

import android.os.Bundle
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.extension.preCreateSession
import com.dy.safetyinspectionforengineer.utils.MyParameters

class YonghuXieyiActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xieyi)
        setStatusBarBackground(this, R.color.white)
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            finish()
        }
        // Set at runtime so this screen shows its own heading in the layout it shares with
        // XieyiActivity.
        findViewById<TextView>(R.id.title_name).text = "用户协议与隐私政策"
        MyParameters.PrivacyAgreementForEngineer.preCreateSession()
        findViewById<WebView>(R.id.webview).loadUrl(MyParameters.PrivacyAgreementForEngineer)
    }
}
