/*
 * Shows a password change form whose user field is prefilled with the stored Telephone. On OK it
 * checks in order that the old password is non-empty, the new password is non-empty and the
 * confirmation matches it, showing a toast and stopping at the first failed check. When all checks
 * pass it shows progress and calls updatePassword. The server msg is toasted on any reply, and the
 * screen closes only when the status is 200.
 */
package com.dy.safetyinspectionforengineer.my

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.order.beans.NullBeans

class UpdataPasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_updata_password)
        // 沉浸状态栏
        setStatusBarBackground(this,R.color.lp_main_color)
        initView()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.edit_user).text = "${getStringMMKV("Telephone")}"
        findViewById<Button>(R.id.okbtn).setOnClickListener {
            // The user field is read at click time, so any edit to it is what gets sent.
            val username = findViewById<TextView>(R.id.edit_user).text.toString()
            val oldPass = findViewById<EditText>(R.id.edit_pass).text.toString()
            if (oldPass == "") {
                "请输入旧密码".showToast()
                return@setOnClickListener
            }
            val newPass = findViewById<EditText>(R.id.edit_pass_new).text.toString()
            if (newPass == "") {
                "请输入新密码".showToast()
                return@setOnClickListener
            }
            val password_comfirm = findViewById<EditText>(R.id.edit_pass_new2).text.toString()
            // With a new password of "abc" and a confirmation of "abd", a toast is shown and no
            // request is made. An empty confirmation cannot match, because an empty new password
            // already returned above.
            if (password_comfirm != newPass) {
                "两次输入密码不同".showToast()
                return@setOnClickListener
            }

            showProgress()

            TecentNetworkApi.getService(HttpInterface::class.java)
                .updatePassword(username, newPass, oldPass,"1")
                ?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<NullBeans>(){
                    override fun onSuccess(beans: NullBeans) {
                        cancelProgress()
                        beans.msg?.showToast()
                        // A reply with status 500 still toasts its msg but leaves the form open
                        // for another attempt.
                        if (beans.status != null && beans.status == 200)
                            finish()
                    }

                    // A failed request closes the progress without a toast and keeps the entered
                    // fields.
                    override fun onFailure(e: Throwable) {
                        cancelProgress()
                        e.printStackTrace()
                    }

                })
            )
        }
    }
}
