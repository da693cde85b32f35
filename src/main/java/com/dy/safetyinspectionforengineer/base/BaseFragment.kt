/*
 * Base fragment that gives subclasses one-time view setup, root-view detachment, toasts, MMKV
 * key-value access and a loading dialog. A subclass passes its inflated view through
 * onCreateView(view) so rootView is recorded. The first onResume then calls initView.
 * onDestroyView detaches rootView from its parent so the same view can be attached again. Toasts
 * and the dialog use the activity captured in onAttach, so they need the fragment to be attached
 * first.
 */
package com.dy.safetyinspectionforengineer.base

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dy.safetyinspectionforengineer.utils.CustomProgressDialog
import com.tencent.mmkv.MMKV

open class BaseFragment : Fragment() {

    protected var rootView: View? = null

    private var mHasLoadedData = false

    private lateinit var activity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity = requireActivity()
    }

    open fun initView() {}

    override fun onResume() {
        super.onResume()
        // mHasLoadedData is never reset, so initView runs on the first resume of this instance
        // only, not on later resumes.
        if (!mHasLoadedData) {
            initView()
            mHasLoadedData = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val parent = rootView?.parent
        if (parent != null) (parent as ViewGroup).removeView(rootView)
    }

    fun onCreateView(view: View): View {
        rootView = view
        return view
    }

    /**
     * Toast 显示内容
     */
    open fun showToast(msg: String?) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    open fun getBoolMMKV(key: String?): Boolean? {
        val mmkv = MMKV.defaultMMKV()
        return mmkv.decodeBool(key)
    }

    open fun putBoolMMKV(key: String?, bool: Boolean?) {
        val mmkv = MMKV.defaultMMKV()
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

    open fun showProgress() {
        Handler().post { CustomProgressDialog.showLoading(activity) }
    }

    open fun cancelProgress() {
        Handler().post { CustomProgressDialog.stopLoading() }
    }
}
