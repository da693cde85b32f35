/*
 * Runs the login screen. A consent toggle must be switched on, then the account and password
 * fields are read, checked for emptiness and sent to the login endpoint of HttpInterface through
 * TecentNetworkApi. On a response with status 200, the user's profile is written into MMKV under
 * fixed keys, a push alias is set from the user id and a "Station" role value is chosen.
 * MainActivity then starts and this screen finishes. Any other status, or a failure, shows a toast
 * and keeps the user here, and isXieyi is the only state shared between the toggle listener and
 * login().
 */
package com.dy.safetyinspectionforengineer.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.MainActivity
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.extension.showToast
import com.dy.safetyinspectionforengineer.home.XieyiActivity
import com.dy.safetyinspectionforengineer.home.YonghuXieyiActivity
import com.dy.safetyinspectionforengineer.login.beans.LoginBeans
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface

class LoginActivity : BaseActivity() {

    /**
     * Consent state; it starts false, so login() refuses until the toggle view has been tapped an
     * odd number of times.
     */
    var isXieyi = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initView()
    }

    fun initView() {
        findViewById<Button>(R.id.login_btn).setOnClickListener {
            login()
        }

        findViewById<View>(R.id.xieyi_view).setOnClickListener {
            // Each tap flips the flag and swaps the background so the drawable matches it:
            // login_xy1 when on, login_xy2 when off.
            isXieyi = !isXieyi
            if(isXieyi){
                findViewById<View>(R.id.xieyi_view).setBackgroundResource(R.drawable.login_xy1)
            }else{
                findViewById<View>(R.id.xieyi_view).setBackgroundResource(R.drawable.login_xy2)
            }
        }

        findViewById<TextView>(R.id.xieyi_text).setOnClickListener {
            val intent = Intent()
            intent.setClass(this,XieyiActivity::class.java)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.yonghuxieyi_text).setOnClickListener {

            val intent = Intent()
            intent.setClass(this,YonghuXieyiActivity::class.java)
            startActivity(intent)

        }

    }

    private fun login() {
        // Checks run in the order consent, account, password, and the first failing one shows its
        // toast and returns before any progress or network call.
        if(!isXieyi){
            "请阅读后勾选用户协议与隐私政策".showToast()
            return
        }
        val phoneNum = findViewById<EditText>(R.id.edit_user).text.toString()
        // Only an exactly empty string is rejected; text made of spaces passes on to the request.
        if (phoneNum == "") {
            "请输入账号".showToast()
            return
        }

        val code = findViewById<EditText>(R.id.edit_pass).text.toString()
        if (code == "") {
            "请输入密码".showToast()
            return
        }

        // The progress shown here is cancelled in both onSuccess and onFailure.
        showProgress()
        TecentNetworkApi.getService(HttpInterface::class.java).login(phoneNum,code)
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object: BaseObserver<LoginBeans>() {
            override fun onSuccess(beans: LoginBeans) {
                cancelProgress()
                // A delivered response with any status other than 200 is handled the same as
                // rejected credentials.
                if(beans.status == 200){
                    beans.msg?.showToast()
                    // The alias is the user id with every hyphen removed, so "ab-12-cd" becomes
                    // "ab12cd"; 1 is passed as the sequence argument.
                    JPushInterface.setAlias(this@LoginActivity,1, beans.response.id.toString().replace("-",""))
                    // Other screens read these keys back, such as ContractActivity reading
                    // "userid" for its request.
                    putBoolMMKV("isLogin",true)
                    putStringMMKV("userid",beans.response.id)
                    putStringMMKV("NickName",beans.response.name)
                    putStringMMKV("SkillTag",beans.response.skillTag)
                    putStringMMKV("SkillTagName",beans.response.skillTagName)
                    putStringMMKV("Age",beans.response.age.toString())
                    putStringMMKV("Sex",beans.response.sex)
                    putStringMMKV("Telephone",beans.response.telephone)
                    putStringMMKV("IDCard",beans.response.idCard)
                    putStringMMKV("IDCardContraryImg",beans.response.idCardContraryImg)
                    putStringMMKV("IDCardFrontalImg",beans.response.idCardFrontalImg)
                    putStringMMKV("SkillCertificate",beans.response.skillCertificate)
                    putStringMMKV("EntryTime",beans.response.entryTime)
                    putStringMMKV("ServiceProviderId",beans.response.serviceProviderId)
                    putStringMMKV("ServiceProviderName",beans.response.serviceProviderName)
                    // Only an exact match with this role label stores "StationManager"; any other
                    // role name, including null, stores "StationEngineer".
                    if(beans.response.roleName == "技工管理员"){
                        putStringMMKV("Station","StationManager")
                    }else{
                        putStringMMKV("Station","StationEngineer")
                    }
                    startActivity(Intent(this@LoginActivity,MainActivity::class.java))
                    // Finishing after starting MainActivity removes the login screen, so Back does
                    // not return to it.
                    finish()
                }else{
                    showToast("用户名或密码错误")
                }
            }

            override fun onFailure(e: Throwable) {
                // A network or parsing failure shows the same message as wrong credentials.
                showToast("用户名或密码错误")
                cancelProgress()
                e.printStackTrace()
            }
        }))
    }


}
