/*
 * Shows the signed-in user's profile tab, with name and phone read from MMKV and rows that open
 * personal info, contract and about-us screens or switch the host MainActivity to its order
 * fragment. Each onStart fills the labels and attaches the click listeners. Each onResume checks
 * the stored "Station" value: for "StationManager" it asks the server for this user's orders with
 * the status "未分配" and shows the kawei badge only when that list is non-empty, and for any other
 * value it hides the badge.
 */
package com.dy.safetyinspectionforengineer.my

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.MainActivity
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseFragment
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.yworder.beans.GetOrderListByMechanicBeans

class MyFragment: BaseFragment() {



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my, container, false)
    }

    override fun onStart() {
        super.onStart()
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Only the "StationManager" station triggers the order query, and every other value hides
        // the badge without a request.
        if (getStringMMKV("Station").equals("StationManager"))
            initGetOrderListByMechanic()
        else
            view!!.findViewById<View>(R.id.kawei).visibility = View.GONE
    }

    override fun initView() {
        view!!.findViewById<TextView>(R.id.name).text = "${getStringMMKV("NickName")}"
        view!!.findViewById<TextView>(R.id.phone).text = "${getStringMMKV("Telephone")}"

        view!!.findViewById<RelativeLayout>(R.id.kawei_layout).setOnClickListener {
            // The "isHomeClick" flag is stored before the switch. The cast means this fragment
            // must be hosted by MainActivity or the click throws.
            putStringMMKV("isHomeClick", "true")
            (requireActivity() as MainActivity).toOrderFragment()
        }

        view!!.findViewById<LinearLayout>(R.id.whiteLayout).setOnClickListener {

        }

        view!!.findViewById<RelativeLayout>(R.id.personLayout).setOnClickListener {
            startActivity(Intent(activity, PersonInfoActivity::class.java))
        }

        view!!.findViewById<RelativeLayout>(R.id.cantract_layout).setOnClickListener {
            startActivity(Intent(activity, ContractActivity::class.java))
        }

        view!!.findViewById<RelativeLayout>(R.id.abousus_layout).setOnClickListener {
            startActivity(Intent(activity, AboutUsActivity::class.java))
        }
    }

    private fun initData() {
        Log.i("info", "HomeFragment - initData")
    }

    private fun initGetOrderListByMechanic() {
        showProgress()

        // The callbacks use view?. because the response can arrive after the fragment's view is
        // gone, and in that case the update is skipped.
        TecentNetworkApi.getService(HttpInterface::class.java)
            .getOrderListByMechanic(getStringMMKV("userid"), "未分配")
            ?.compose(TecentNetworkApi.getInstance().applySchedulers(object : BaseObserver<GetOrderListByMechanicBeans>() {
                override fun onSuccess(beans: GetOrderListByMechanicBeans) {
                    cancelProgress()
                    // A response list of 3 orders makes the badge VISIBLE. A null or empty list
                    // hides it.
                    if (beans.response != null && beans.response!!.size > 0) {
                        view?.findViewById<View>(R.id.kawei)?.visibility = View.VISIBLE
                    } else {
                        view?.findViewById<View>(R.id.kawei)?.visibility = View.GONE
                    }
                }

                // On failure only the progress is closed, so the badge keeps whatever visibility
                // it had.
                override fun onFailure(e: Throwable) {
                    cancelProgress()
                    e.printStackTrace()
                }
            }))
    }
}
