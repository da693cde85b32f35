/*
 * Base screen giving subclasses a status-bar colour setter, a short toast, a two-button
 * CustomDialog, MMKV key-value helpers and a loading indicator. The MMKV helpers use the default
 * instance and rely on MMKV.initialize having run in MyApplication.onCreate.
 */
package com.dy.safetyinspectionforengineer.base

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dy.safetyinspectionforengineer.utils.CustomDialog
import com.dy.safetyinspectionforengineer.utils.CustomProgressDialog
import com.tencent.mmkv.MMKV

open class BaseActivity : AppCompatActivity() {

    /**
     * 设置状态栏颜色
     */
    open fun setStatusBarBackground(activity: Activity, colorId: Int) {
        val window = activity.window
        // The system paints statusBarColor only when the window draws its own system-bar
        // backgrounds, so this flag is set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, colorId)
    }

    /**
     * Toast 显示内容
     */
    open fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 提示框：取消 / 确认
     */
    open fun showDialog(
        title: String?, message: String?,
        cancelText: String?, onCancel: () -> Unit,
        confirmText: String?, onConfirm: () -> Unit
    ) {
        val dialog = CustomDialog(this)
        dialog.setTitle(title)
        dialog.setMessage(message)
        // The cancel label and callback go into CustomDialog's positive-button slot, and the
        // confirm pair goes into the negative slot.
        dialog.setPositiveButton(cancelText) { onCancel() }
        dialog.setNegativeButton(confirmText) { onConfirm() }
        dialog.show()
    }

    open fun getBoolMMKV(key: String?): Boolean? {
        val mmkv = MMKV.defaultMMKV()
        return mmkv.decodeBool(key)
    }

    open fun putBoolMMKV(key: String?, bool: Boolean?) {
        val mmkv = MMKV.defaultMMKV()
        // A null bool throws NullPointerException here through !!, so callers must pass a value.
        mmkv.encode(key, bool!!)
    }

    open fun getStringMMKV(key: String?): String? {
        val mmkv = MMKV.defaultMMKV()
        return mmkv.decodeString(key)
    }

    open fun putStringMMKV(key: String?, msg: String?) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode(key, msg)
    }

    open fun removeValueForKey(key: String?) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.removeValueForKey(key)
    }

    open fun showProgress() {
        // Posting to the main looper lets this be called from any thread. Even on the main thread,
        // the dialog shows on a later loop turn.
        Handler(Looper.getMainLooper()).post { CustomProgressDialog.showLoading(this) }
    }

    open fun cancelProgress() {
        Handler(Looper.getMainLooper()).post { CustomProgressDialog.stopLoading() }
    }
}
