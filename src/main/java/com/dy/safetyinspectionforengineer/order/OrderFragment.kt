/*
 * Shows an order screen with two pages in a ViewPager, an inspection-order page at position 0 and
 * a repair-order page at position 1, under two tab labels. Tapping a label and swiping a page both
 * set the same state: which header layout is visible, which label is bold, and clickType, which
 * sends the search button to the current page's sousuo(). initView builds the adapter only once
 * and then wires the listeners. A stored "isHomeClick" flag, checked in initView and in
 * onHiddenChanged, moves the screen to the repair page and is then set back to "false" so the
 * switch happens only once.
 */
package com.dy.safetyinspectionforengineer.order

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseFragment

class OrderFragment : BaseFragment() {

     /**
      * Also serves as the build-once guard in initView: while it is non-null, the child pages are
      * not added to fragments again.
      */
     var adapter:MyViewPagerAdapter? = null
    /**
     * Created once with this fragment; the pager shows this same instance, and the search button
     * calls it directly.
     */
    private var inspectionFragment:InspectionOrderFragment = InspectionOrderFragment()
    private var repairFragment:RepairOrderFragment = RepairOrderFragment()
    var fragments: ArrayList<Fragment> = arrayListOf()
    /**
     * 1 means the inspection page (position 0) is current and 2 means the repair page (position
     * 1); it starts at 1 to match the pager's first page.
     */
    private var clickType:Int = 1

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order, container, false)
    }

    override fun initView() {
        if(adapter == null){
            val bundle1 = Bundle()
            // Each child gets a Bundle under the key "id": "1" for the inspection page and "2" for
            // the repair page.
            bundle1.putString("id", "1")
            inspectionFragment.arguments = bundle1
            fragments.add(inspectionFragment)
            val bundle2 = Bundle()
            bundle2.putString("id", "2")
            repairFragment.arguments = bundle2
            fragments.add(repairFragment)
            // Adding the pages in this order fixes inspection at index 0 and repair at index 1,
            // which the tab handlers and onPageSelected rely on. childFragmentManager is used
            // because the pages are nested inside this fragment.
            this.adapter = MyViewPagerAdapter(fragments, childFragmentManager)
            requireView().findViewById<ViewPager>(R.id.viewPager).adapter = this.adapter
        }
        // Sends the search tap to whichever page clickType marks as current.
        requireView().findViewById<RelativeLayout>(R.id.sousuo).setOnClickListener {
            if(clickType == 1){
                inspectionFragment.sousuo()
            }else{
                repairFragment.sousuo()
            }
        }
        requireView().findViewById<TextView>(R.id.order_text_inspection).setOnClickListener {
            requireView().findViewById<RelativeLayout>(R.id.order_layout_inspection_view).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.order_layout_repair_view).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.order_text_inspection).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            requireView().findViewById<TextView>(R.id.order_text_repair).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            clickType = 1
            // If this changes the page, onPageSelected also runs and applies the same view
            // changes, so a tap and a swipe end in the same state.
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        }
        requireView().findViewById<TextView>(R.id.order_text_repair).setOnClickListener {
            requireView().findViewById<RelativeLayout>(R.id.order_layout_inspection_view).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.order_layout_repair_view).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.order_text_inspection).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            requireView().findViewById<TextView>(R.id.order_text_repair).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            clickType = 2
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        }
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Any position other than 0 counts as the repair page; with two pages that means
                // position 1.
                if(position == 0){
                    requireView().findViewById<RelativeLayout>(R.id.order_layout_inspection_view).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.order_layout_repair_view).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.order_text_inspection).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    requireView().findViewById<TextView>(R.id.order_text_repair).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    clickType = 1
                }else{
                    requireView().findViewById<RelativeLayout>(R.id.order_layout_inspection_view).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.order_layout_repair_view).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.order_text_inspection).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    requireView().findViewById<TextView>(R.id.order_text_repair).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    clickType = 2
                }
            }
        })
        Log.i("info", "OrderFragment-initView")
        // Opened from the home screen: switch to the repair tab
        if(getStringMMKV("isHomeClick") == "true"){
            // The flag is cleared first so later calls from initView or onHiddenChanged do not
            // switch again. clickType is not set here; it becomes 2 through onPageSelected when
            // the page actually changes.
            putStringMMKV("isHomeClick", "false")
            requireView().findViewById<RelativeLayout>(R.id.order_layout_inspection_view).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.order_layout_repair_view).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.order_text_inspection).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            requireView().findViewById<TextView>(R.id.order_text_repair).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        }
    }

    /**
     * Runs on both hide and show because hidden is not checked, so a pending home-screen request
     * is also handled when this fragment is shown again rather than rebuilt.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.i("info", "OrderFragment-onHiddenChanged")
        if(getStringMMKV("isHomeClick") == "true"){
            putStringMMKV("isHomeClick", "false")
            requireView().findViewById<RelativeLayout>(R.id.order_layout_inspection_view).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.order_layout_repair_view).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.order_text_inspection).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            requireView().findViewById<TextView>(R.id.order_text_repair).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        }
    }

    override fun onStart() {
        super.onStart()
        initData()
    }

    override fun onPause() {
        super.onPause()
        Log.i("info", "OrderFragment-onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter holds this same list object, so clearing it also drops the adapter's count
        // to 0.
        fragments.clear()
    }

    private fun initData() {

    }

    /**
     * Pages come straight from the given list by index, so the count and order follow fragments.
     * fm!! throws if no manager is passed.
     */
    class MyViewPagerAdapter(private val fragments: List<Fragment>, fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {
        override fun getItem(i: Int): Fragment {
            return fragments[i]
        }
        override fun getCount(): Int {
            return fragments.size
        }
        override fun getPageTitle(position: Int): CharSequence {
            // Titles are empty because the tab labels are separate TextViews in the layout.
            return ""
        }

        /**
         * Returning null means the adapter gives the pager no saved page state to keep.
         */
        override fun saveState(): Parcelable? {
            return null
        }

    }

}
