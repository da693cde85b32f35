/*
 * Shows one contract's details. On creation it reads a contract id from the launching intent,
 * requests that contract from the server, and fills the customer and contract text fields plus
 * three lists. The photo grid, the service-scope list and the payment list each get an anonymous
 * QuickAdapter, built only after the response arrives. Tapping a photo opens a full-screen overlay
 * in the same layout, and tapping the overlay's background hides it again. initView must run
 * before initData, because the request uses the id that initView stores.
 */
package com.dy.safetyinspectionforengineer.my

import com.dy.safetyinspectionforengineer.utils.MyParameters
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseActivity
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.home.GlideRoundTransform
import com.dy.safetyinspectionforengineer.my.beans.GetContractInfoBeans
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.utils.UnitUtil

class ContractDetailsActivity : BaseActivity() {
    /**
     * Contract id passed to getContractInfo; it stays empty until initView copies it from the
     * intent.
     */
    var id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_details)
        initView()
        // Runs after initView, so the id and all three layout managers are set before the response
        // callback attaches adapters.
        initData()
    }

    private fun initView() {
        // A missing "id" extra becomes the text "null" through Kotlin's nullable toString, and
        // that text is what the request then sends.
        id = intent.getStringExtra("id").toString()
        findViewById<RelativeLayout>(R.id.back_layout).setOnClickListener {
            finish()
        }
        // Three columns, matching the screen width divided by three in initAllAdapter.
        findViewById<RecyclerView>(R.id.imagerecycler).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.fanweirecycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.pay_recycler).layoutManager = LinearLayoutManager(this)

        findViewById<View>(R.id.bigview).setOnClickListener {
            findViewById<RelativeLayout>(R.id.biglayout).visibility = View.GONE
        }
        // The enlarged image gets an empty click listener, so a tap on it does nothing, while a
        // tap on bigview hides biglayout.
        findViewById<ImageView>(R.id.bigiamge).setOnClickListener { }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // The progress indicator stays up until onSuccess or onFailure calls cancelProgress.
        showProgress()
        val observable = TecentNetworkApi.getService(HttpInterface::class.java)
            .getContractInfo(id)
        // The request runs through applySchedulers with the observer below; onSuccess fills the
        // views and onFailure only hides the progress and logs the error.
        observable?.compose(
            TecentNetworkApi.getInstance()
                .applySchedulers(object : BaseObserver<GetContractInfoBeans>() {
                    override fun onSuccess(beans: GetContractInfoBeans) {
                        cancelProgress()
                        // A null response leaves every field at its layout default, although the
                        // progress is still cancelled first.
                        if (beans.response != null) {
                            findViewById<TextView>(R.id.company_name).text =
                                beans.response!!.customerName.toString()
                            findViewById<TextView>(R.id.company_address).text =
                                beans.response!!.address.toString()
                            findViewById<TextView>(R.id.company_lianxiren).text =
                                beans.response!!.chargeName.toString()
                            findViewById<TextView>(R.id.company_phone).text =
                                beans.response!!.telephone.toString()
                            findViewById<TextView>(R.id.company_type).text =
                                beans.response!!.customerCategory.toString()


                            findViewById<TextView>(R.id.content_zhouqi).text =
                                beans.response!!.planCycle.toString()
                            findViewById<TextView>(R.id.content_jine).text =
                                beans.response!!.totalAmount.toString()
                            findViewById<TextView>(R.id.content_fangshi).text =
                                beans.response!!.payWay.toString()
                            findViewById<TextView>(R.id.content_payzhaungtai).text =
                                beans.response!!.payState.toString()
                            findViewById<TextView>(R.id.content_hetongzhaungtai).text =
                                beans.response!!.contractState.toString()
                            // Sets a start-only range first; the try block below replaces it with
                            // the start time and the end date.
                            findViewById<TextView>(R.id.content_time).text =
                                beans.response!!.signStartTime + " - "
                            try{
                                // Keep only the date part of the end time
                                val arr = beans.response!!.signEndTime.toString().split(" ")
                                findViewById<TextView>(R.id.content_time).text =
                                    beans.response!!.signStartTime + " - " + arr[0]
                            }catch (e:Exception){
                                e.printStackTrace()
                                // Fallback shows the end time unchanged, after the start time and
                                // the dash.
                                findViewById<TextView>(R.id.content_time).text =
                                    beans.response!!.signStartTime + " - " +beans.response!!.signEndTime
                            }

                            // contractPhoto holds image paths in one comma-separated string, which
                            // initAllAdapter splits into grid items.
                            initAllAdapter(
                                findViewById(R.id.imagerecycler),
                                beans.response!!.contractPhoto.toString()
                            )
                            // An empty list leaves its RecyclerView with no adapter, so that
                            // section draws nothing.
                            if (beans.response!!.ccServiceRelation.size > 0) {
                                initCCServiceRelationAdapter(
                                    findViewById(R.id.fanweirecycler),
                                    beans.response!!.ccServiceRelation
                                )
                            }
                            if (beans.response!!.paymentRecord.size>0){
                                initPayAdapter(findViewById(R.id.pay_recycler),beans.response!!.paymentRecord)
                            }
                        }
                    }

                    override fun onFailure(e: Throwable) {
                        cancelProgress()
                        e.printStackTrace()
                    }
                })
        )
    }
    var imageString = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2F945cad7c7105d352aa3c513c94846bb0c2f1a61342067-OWFZcE_fw658&refer=http%3A%2F%2Fhbimg.b0.upaiyun.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1641968392&t=d215d3848cd71c9038d2dcc1f58247ef"
    /**
     * Turns the comma-separated old string into one grid item per path: "a.jpg,b.jpg" gives two
     * items, "a.jpg" gives one, and an empty string gives an empty grid. Entries are not trimmed,
     * so "a.jpg, b.jpg" makes " b.jpg" the second path.
     */
    private fun initAllAdapter(recyclerView: RecyclerView, old: String) {
        val list = mutableListOf<String>()
        if (old.isNotEmpty()) {
            if (old.contains(",")) {
                for (str in old.split(",")) {
                    list.add(str)
                }
            } else {
                list.add(old)
            }

        }
        recyclerView.adapter = object : QuickAdapter<String>(list) {
            override fun convert(holder: VH, data: String, position: Int) {
                val img = holder.getView(R.id.item_img) as ImageView
                // Three thumbnails per row
                val width = ((resources.displayMetrics.widthPixels - UnitUtil.dp2Px(
                    this@ContractDetailsActivity,
                    90f
                )) / 3).toInt()
                // Height is 1.3 times width. For example, on a 1080-pixel-wide screen where dp2Px
                // returns 270 for 90dp, width is (1080 - 270) / 3 = 270 and height is 351.
                img.layoutParams = RelativeLayout.LayoutParams(
                    width,
                    (width * 1.3).toInt()
                )
                img.scaleType = ImageView.ScaleType.FIT_XY
                // The same options serve both the thumbnail and the enlarged view. With
                // DiskCacheStrategy.NONE, Glide keeps nothing on disk, so every load comes from
                // memory or the network. htempty shows both while loading and on error.
                val options: RequestOptions = RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.htempty)
                    .error(R.drawable.htempty)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(GlideRoundTransform(3))
                // data is a path relative to MyParameters.ServerUrl, joined by plain string
                // concatenation.
                Glide.with(this@ContractDetailsActivity).load(MyParameters.ServerUrl + data)
                    .apply(options)
                    .into(img)
                // Each tap shows biglayout and loads the same URL with the same options into
                // bigiamge, so the enlarged image is also center-cropped and passed through
                // GlideRoundTransform.
                img.setOnClickListener {
                    findViewById<RelativeLayout>(R.id.biglayout).visibility = View.VISIBLE
                    Glide.with(this@ContractDetailsActivity)
                        .load(MyParameters.ServerUrl + data).apply(options)
                        .into(findViewById<ImageView>(R.id.bigiamge))
                }
            }

            override fun getLayoutId(viewType: Int): Int = R.layout.item_device_form_img_layout
        }
    }

    /**
     * Binds each service-scope row: the service name goes in the title, and v1 and v2 each get an
     * ok or a no icon.
     */
    private fun initCCServiceRelationAdapter(
        recyclerView: RecyclerView,
        list: List<GetContractInfoBeans.ResponseDTO.CCServiceRelationDTO>
    ) {
        recyclerView.adapter = object :
            QuickAdapter<GetContractInfoBeans.ResponseDTO.CCServiceRelationDTO>(list) {
            override fun convert(
                holder: VH,
                data: GetContractInfoBeans.ResponseDTO.CCServiceRelationDTO?,
                position: Int
            ) {
                val title = holder.getView(R.id.title) as TextView
                val v1 = holder.getView<View>(R.id.v1)
                val v2 = holder.getView<View>(R.id.v2)
                title.text = data?.serviceName.toString()

                // v1 follows isContainWork and v2 follows isContailStuff. Both branches set a
                // background on every bind, so a recycled row never keeps a stale icon.
                if (data!!.isContainWork) {
                    v1.setBackgroundResource(R.drawable.inspection_icon_ok)
                } else {
                    v1.setBackgroundResource(R.drawable.inspection_icon_no)
                }
                if (data.isContailStuff) {
                    v2.setBackgroundResource(R.drawable.inspection_icon_ok)
                } else {
                    v2.setBackgroundResource(R.drawable.inspection_icon_no)
                }
            }

            override fun getLayoutId(viewType: Int): Int =
                R.layout.item_device_form_ccservice_layout
        }
    }


    /**
     * Binds each payment row: a labelled payment date, a labelled amount, and the state text as
     * given. Because the values are joined with +, a null field shows as "null".
     */
    private fun initPayAdapter(
        recyclerView: RecyclerView,
        list: List<GetContractInfoBeans.ResponseDTO.PaymentRecordDTO>
    ) {
        recyclerView.adapter = object :
            QuickAdapter<GetContractInfoBeans.ResponseDTO.PaymentRecordDTO>(list) {
            override fun convert(
                holder: VH,
                data: GetContractInfoBeans.ResponseDTO.PaymentRecordDTO?,
                position: Int
            ) {
                val time = holder.getView(R.id.time) as TextView
                val price = holder.getView(R.id.price) as TextView
                val state = holder.getView(R.id.state) as TextView
                time.text = "支付时间 : "+data?.paymentDate
                price.text = "支付金额 : "+data?.paySumMoney
                state.text = data?.payState.toString()
            }

            override fun getLayoutId(viewType: Int): Int = R.layout.item_contract_form_pay_layout
        }
    }

    /**
     * Handler bound to the main looper; its when has no branches, so every message gets only the
     * base handling.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
            }
        }
    }
}
