/*
 * Shows a profile settings screen with the stored name and phone, the current cache size, and rows
 * for version check, password change, cache clearing and logout. The version and cache rows both
 * show progress and post a delayed message to mHandler, which runs on the main looper. After one
 * second the handler closes the progress: message 1 also resets the cache label, and message 2
 * shows a "latest version" toast. Logout empties the stored profile keys, opens LoginActivity,
 * posts a MessageEvent to MainActivity over EventBus and finishes this screen.
 */
package com.dy.safetyinspectionforengineer.my

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.eventbeans.MessageEvent
import com.dy.safetyinspectionforengineer.login.LoginActivity
import com.dy.safetyinspectionforengineer.utils.DataCleanManager
import org.greenrobot.eventbus.EventBus

class PersonInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_person_info)
        // 沉浸状态栏
        setStatusBarBackground(this, R.color.lp_main_color)

        initView()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.name).text = "${getStringMMKV("NickName")}"
        findViewById<TextView>(R.id.phone).text = "${getStringMMKV("Telephone")}"

        findViewById<RelativeLayout>(R.id.banbenLayout).setOnClickListener {
            showProgress()
            // No request is sent here. Message 2 arrives after 1000 ms, shows the toast and closes
            // the progress.
            mHandler.sendEmptyMessageDelayed(2, 1000)
        }

        findViewById<RelativeLayout>(R.id.updatapasswordLayout).setOnClickListener {
            startActivity(Intent(this, UpdataPasswordActivity::class.java))
        }

        findViewById<RelativeLayout>(R.id.huancunLayout).setOnClickListener {
            showDialog("确认清除缓存吗", null, "取消", {}, "确认", {
                showProgress()
                try {
                    // If clearAllCache throws, no message is posted, so the progress must be
                    // cancelled here rather than by the handler.
                    DataCleanManager.clearAllCache(this@PersonInfoActivity)
                    mHandler.sendEmptyMessageDelayed(1, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                    cancelProgress()
                    showToast("清除失败")
                }
            })
        }

        try {
            // If reading the cache size throws, the label keeps the text from the layout.
            findViewById<TextView>(R.id.huancun_text).text = "${DataCleanManager.getTotalCacheSize(this@PersonInfoActivity)}"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        findViewById<RelativeLayout>(R.id.fuwuxieyi1).setOnClickListener {

        }

        findViewById<RelativeLayout>(R.id.fuwuxieyi2).setOnClickListener {

        }

        findViewById<Button>(R.id.loginOut).setOnClickListener {
            showDialog("退出登录", null, "取消", {}, "确认", {
                // Only the isLogin flag and the profile strings listed here are reset. Other keys,
                // such as userid and Station, keep their values.
                putBoolMMKV("isLogin", false);
                putStringMMKV("NickName", "");
                putStringMMKV("SkillTag", "");
                putStringMMKV("SkillTagName", "");
                putStringMMKV("Age", "");
                putStringMMKV("Sex", "");
                putStringMMKV("Telephone", "");
                putStringMMKV("IDCard", "");
                putStringMMKV("IDCardContraryImg", "");
                putStringMMKV("IDCardFrontalImg", "");
                putStringMMKV("SkillCertificate", "");
                putStringMMKV("EntryTime", "");
                putStringMMKV("ServiceProviderId", "");
                putStringMMKV("ServiceProviderName", "");
                // LoginActivity is started before the event is posted and before this activity
                // finishes. The event names this screen as sender, MainActivity as target and
                // "loginOut" as action, so a subscriber there can react to it.
                startActivity(Intent(this, LoginActivity::class.java))
                // 发送数据
                EventBus.getDefault().post(MessageEvent(
                    "PersonInfoActivity",
                    "MainActivity",
                    "loginOut"
                ))
                finish()
            })
        }
    }

    /**
     * The handler is bound to the main looper, so its code touches views on the UI thread. Message
     * 1 follows a cache clear, message 2 follows a version check, and any other what value is
     * ignored.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // After clearing, the label is set to "0K" without re-reading the actual cache
                    // size.
                    findViewById<TextView>(R.id.huancun_text).text = "0K"
                    cancelProgress()
                }
                2 -> {
                    showToast("已是最新版本")
                    cancelProgress()
                }
            }
        }
    }
}
