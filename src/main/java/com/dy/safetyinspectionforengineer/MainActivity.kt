/*
 * Hosts three bottom-tab screens in one container and keeps the tab icons, text colors and status
 * bar color matched to the one shown. initView puts the home screen in place. After that, each tab
 * click and toOrderFragment clear all tabs, highlight the chosen one and call switchFragment,
 * which hides the current fragment and adds or shows the target. fromFragment records the visible
 * fragment and must be updated after every switch. From onCreate to onDestroy the activity listens
 * on the default EventBus and closes on a logout message, and with no back stack entries the back
 * key must be pressed twice within two seconds to leave.
 */
package com.dy.safetyinspectionforengineer

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.eventbeans.MessageEvent
import com.dy.safetyinspectionforengineer.block.BlockCanary
import com.dy.safetyinspectionforengineer.home.HomeFragment
import com.dy.safetyinspectionforengineer.my.MyFragment
import com.dy.safetyinspectionforengineer.order.OrderFragment

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {

    /**
     * Created once with the activity; the click handlers compare fromFragment against these same
     * instances to find the selected tab.
     */
    var homeFragment = HomeFragment()
    var orderFragment = OrderFragment()
    var myFragment = MyFragment()
    /**
     * Time in milliseconds of the last back press that showed the toast; starting at 0 makes the
     * first press always show it.
     */
    private var backPressTime = 0L
    /**
     * Currently visible tab fragment; it stays null only until initView sets it to the home
     * fragment.
     */
    var fromFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The check stops a second registration of the same instance; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        BlockCanary.install()
        setStatusBarBackground(this, R.color.white)
        initView()
    }

    private fun initView() {
        Log.i("info", "MainActivityK - initData")
        fromFragment = homeFragment
        val ft = supportFragmentManager.beginTransaction()
        // The home fragment is added here, so a later switch back to it finds isAdded true and
        // shows it instead of adding it again.
        ft.replace(R.id.container, fromFragment!!, fromFragment!!::class.java.simpleName).commit()
        r1.setOnClickListener {
            // Tapping the tab that is already selected skips the switch but still plays the
            // bounce.
            if (fromFragment != homeFragment) {
                // Must run before the highlight lines, because it resets all three tabs and would
                // otherwise undo the selection.
                setBottomViewChange()
                setStatusBarBackground(this, R.color.white)
                i1.setBackgroundResource(R.drawable.main_bottom_0201)
                t1.setTextColor(ContextCompat.getColor(this, R.color.lp_text_select))
                switchFragment(fromFragment, homeFragment)
                fromFragment = homeFragment
            }
            viewChangeAnimator(i1)
        }
        r2.setOnClickListener {
            if (fromFragment != orderFragment) {
                setBottomViewChange()
                setStatusBarBackground(this, R.color.lp_main_color)
                i2.setBackgroundResource(R.drawable.main_bottom_0101)
                t2.setTextColor(ContextCompat.getColor(this, R.color.lp_text_select))
                switchFragment(fromFragment, orderFragment)
                fromFragment = orderFragment
            }
            viewChangeAnimator(i2)
        }
        r3.setOnClickListener {
            if (fromFragment != myFragment) {
                setBottomViewChange()
                setStatusBarBackground(this, R.color.lp_main_color)
                i3.setBackgroundResource(R.drawable.main_bottom_0301)
                t3.setTextColor(ContextCompat.getColor(this, R.color.lp_text_select))
                switchFragment(fromFragment, myFragment)
                fromFragment = myFragment
            }
            viewChangeAnimator(i3)
        }

    }

    fun setBottomViewChange() {
        i1.setBackgroundResource(R.drawable.main_bottom_0202)
        i2.setBackgroundResource(R.drawable.main_bottom_0102)
        i3.setBackgroundResource(R.drawable.main_bottom_0302)
        t1.setTextColor(ContextCompat.getColor(this, R.color.lp_text_noselect))
        t2.setTextColor(ContextCompat.getColor(this, R.color.lp_text_noselect))
        t3.setTextColor(ContextCompat.getColor(this, R.color.lp_text_noselect))
    }

    /**
     * 使用属性动画实现控件缩放抖动
     */
    fun viewChangeAnimator(view: View) {
        // Keyframes run from 0.95 up to 1.05 and settle at 1.0 over 200 ms, so the view ends at
        // its normal size.
        val valueAnimator = ValueAnimator.ofFloat(0.95f, 1.05f, 1.0f)
        valueAnimator.duration = 200
        valueAnimator.start()
        valueAnimator.addUpdateListener {
            val s = it.animatedValue as Float
            view.scaleX = (s)
            view.scaleY = (s)
        }
    }


    /**
     * Hides the old fragment instead of removing it, so its view and state survive, and each
     * fragment is added at most once. For example, going home to order the first time hides home
     * and adds order; going back hides order and shows home.
     */
    private fun switchFragment(from: Fragment?, to: Fragment?) {
        if (from != to) {
            val transaction = supportFragmentManager.beginTransaction()
            if (!to!!.isAdded) {
                if (from != null) {
                    transaction.hide(from)
                }
                transaction.add(R.id.container, to, to::class.java.name).commit()
            } else {
                if (from != null) {
                    transaction.hide(from)
                }
                transaction.show(to).commit()
            }
        }
    }

    /**
     * Same steps as the order tab's click handler, so code outside the tab bar can select the
     * order tab.
     */
    fun toOrderFragment() {
        if (fromFragment != orderFragment) {
            setBottomViewChange()
            setStatusBarBackground(this, R.color.lp_main_color)
            i2.setBackgroundResource(R.drawable.main_bottom_0101)
            t2.setTextColor(ContextCompat.getColor(this, R.color.lp_text_select))
            switchFragment(fromFragment, orderFragment)
            fromFragment = orderFragment
        }
        viewChangeAnimator(i2)
    }


    /**
     * Collects only the permissions not yet granted and makes a request only when at least one is
     * missing on API level M or higher.
     */
    fun checkPermission() {
        val list: MutableList<String> = ArrayList()
        if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            list.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE)) {
            list.add(android.Manifest.permission.READ_PHONE_STATE)
        }
        if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(android.Manifest.permission.CAMERA)) {
            list.add(android.Manifest.permission.CAMERA)
        }
        if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            list.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            list.add(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(android.Manifest.permission.READ_SMS)) {
            list.add(android.Manifest.permission.READ_SMS)
        }
        if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(android.Manifest.permission.READ_PHONE_NUMBERS)) {
            list.add(android.Manifest.permission.READ_PHONE_NUMBERS)
        }
        if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(android.Manifest.permission.READ_PHONE_NUMBERS)) {
            list.add(android.Manifest.permission.READ_PHONE_NUMBERS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && list.size > 0) {
            // The number is the request code that comes back in onRequestPermissionsResult.
            requestPermissions(list.toTypedArray(), 12343)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results are only passed on to the superclass; this class does not act on grants or
        // denials.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: MessageEvent?) {
        // Finishes only when sender, receiver and message text all match exactly.
        if (msg!!.from == "PersonInfoActivity" && msg.to == "MainActivity" && msg.msg == "loginOut") {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Tab switches here never add back stack entries, so a count above zero comes from other
        // fragment transactions.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            processBackPressed()
        }
    }

    private fun processBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: a press at 10000 with the stored time at 0 shows the toast and stores 10000. A
        // press at 11500 is 1500 later, so the app exits. A press at 13000 instead is 3000 later,
        // so the toast shows again and the timer resets.
        if (currentTime - backPressTime > 2000) {
            showToast("再按一次退出程序")
            backPressTime = currentTime
        } else {
            // Passes the second press to the superclass back handling.
            super.onBackPressed()
        }
    }

}
