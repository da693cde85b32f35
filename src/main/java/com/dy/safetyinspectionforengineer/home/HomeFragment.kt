package com.dy.safetyinspectionforengineer.home

import com.dy.safetyinspectionforengineer.utils.MyParameters
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cn.network.TecentNetworkApi
import com.cn.network.observer.BaseObserver
import com.dy.safetyinspectionforengineer.MainActivity
import com.dy.safetyinspectionforengineer.R
import com.dy.safetyinspectionforengineer.base.BaseFragment
import com.dy.safetyinspectionforengineer.base.QuickAdapter
import com.dy.safetyinspectionforengineer.home.beans.GetMechanicRotionChartBeans
import com.dy.safetyinspectionforengineer.home.beans.GetNewsListBeans
import com.dy.safetyinspectionforengineer.home.beans.GetNoticeListBeans
import com.dy.safetyinspectionforengineer.net.interface_.HttpInterface
import com.dy.safetyinspectionforengineer.utils.ui.MarqueeTextView
import com.dy.safetyinspectionforengineer.yworder.beans.GetOrderListByMechanicBeans
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader

/**
 *首页Fragment
 */
class HomeFragment : BaseFragment(){

    var toplayoutisShow = false

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if(msg.what == 1){
                view?.findViewById<SwipeRefreshLayout>(R.id.home_swipeRefresh)?.isRefreshing = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun initView() {

        requireView().findViewById<RelativeLayout>(R.id.weipai_layout).setOnClickListener {
            putStringMMKV("isHomeClick", "true")
            (requireActivity() as MainActivity).toOrderFragment()
        }

        requireView().findViewById<RelativeLayout>(R.id.message_layout).setOnClickListener {
            startActivity(Intent(requireActivity(), MessageActivity::class.java))
        }

        requireView().findViewById<NestedScrollView>(R.id.scrollerview).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {


                if(scrollY > requireView().findViewById<View>(R.id.cankaozhi_view).height){
                    if(!toplayoutisShow){
                        Log.i("info","toplayoutisShow = true")
                        requireView().findViewById<RelativeLayout>(R.id.top_layout).visibility = View.VISIBLE
                        toplayoutisShow = true
                    }
                }else{
                    if(toplayoutisShow){
                        Log.i("info","toplayoutisShow = false")
                        requireView().findViewById<RelativeLayout>(R.id.top_layout).visibility = View.GONE
                        toplayoutisShow = false
                    }
                }

            }

        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.home_swipeRefresh).setOnRefreshListener {

            initData()
        }

        requireView().findViewById<RecyclerView>(R.id.home_recycler).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.home_recycler).isFocusable = false

        //初始化Banner数据
        val bannerInitBeans: GetMechanicRotionChartBeans = JSON.parseObject(bannerString, GetMechanicRotionChartBeans::class.java)
        setBannerList(bannerInitBeans.response)

        val newsInitBeans: GetNewsListBeans = JSON.parseObject(listNewString, GetNewsListBeans::class.java)
        initRecycler(newsInitBeans.response)

    }

    private fun initData(){

        TecentNetworkApi.getService(HttpInterface::class.java)
            .getMechanicRotionChart("1")?.compose(
                TecentNetworkApi.getInstance()
                    .applySchedulers(object : BaseObserver<GetMechanicRotionChartBeans>() {
                        override fun onSuccess(beans: GetMechanicRotionChartBeans) {
                            view ?: return

                            if(beans.response != null && beans.response.size > 0){
                                setBannerList(beans.response)
                            }

                        }

                        override fun onFailure(e: Throwable) {
                            e.printStackTrace()
                        }
                    })
            )


        TecentNetworkApi.getService(HttpInterface::class.java)
            .getNoticeList(getStringMMKV("userid"))?.compose(
                TecentNetworkApi.getInstance()
                    .applySchedulers(object : BaseObserver<GetNoticeListBeans>() {
                        override fun onSuccess(beans: GetNoticeListBeans) {
                            view ?: return

                            if(beans.response != null && beans.response.size > 0){
                                val notReadlist = arrayListOf<String>()
                                for(item in beans.response){
                                    if(item.noticeState.toString() == "未读"){
                                        notReadlist.add(item.title + "  " + item.noticeExplain)
                                    }
                                }

                                if(notReadlist.size > 0){
                                    requireView().findViewById<MarqueeTextView>(R.id.tvMarqueeOne).text = notReadlist[0]
                                }else{
                                    requireView().findViewById<MarqueeTextView>(R.id.tvMarqueeOne).text = "                            暂无新消息                         "
                                }

                            }

                        }

                        override fun onFailure(e: Throwable) {
                            e.printStackTrace()
                        }
                    })
            )


        TecentNetworkApi.getService(HttpInterface::class.java)
            .getNewsList("969855b1-cf75-4ab9-b16c-01d18f01ae08","1")?.compose(
                TecentNetworkApi.getInstance()
                    .applySchedulers(object : BaseObserver<GetNewsListBeans>() {
                        override fun onSuccess(beans: GetNewsListBeans) {
                            mHandler.sendEmptyMessage(1)
                            view ?: return
                            if(beans.response != null && beans.response.size > 0){
                                initRecycler(beans.response)
                            }

                        }

                        override fun onFailure(e: Throwable) {
                            mHandler.sendEmptyMessage(1)
                            e.printStackTrace()
                        }
                    })
            )

    }

    /**
     * 设置新闻列表
     */
    private fun initRecycler(list : List<GetNewsListBeans.ResponseDTO>?){

        requireView().findViewById<RecyclerView>(R.id.home_recycler).adapter = object : QuickAdapter<GetNewsListBeans.ResponseDTO>(list){
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_home_recycler_layout
            }

            override fun convert(holder: VH?, data: GetNewsListBeans.ResponseDTO?, position: Int) {
                val imageView : ImageView = holder!!.getView(R.id.image)
                val title : TextView = holder.getView(R.id.title)
                val time : TextView = holder.getView(R.id.time)
                val item_layout : RelativeLayout = holder.getView(R.id.item_layout)
                val line : View = holder.getView(R.id.line)

                if(position == 0){
                    line.visibility = View.GONE
                }else{
                    line.visibility = View.VISIBLE
                }

                title.text = data?.title.toString()
                if(data?.createTime.toString().contains(" ")){
                    val list = data?.createTime.toString().split(" ")
                    if(list.isNotEmpty()){
                        time.text = list[0].toString()
                    }else{
                        time.text = data?.createTime.toString()
                    }
                }else{
                    time.text = data?.createTime.toString()
                }


                val options =
                    RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.temp_img1)
                        .error(R.drawable.temp_img1).priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(GlideRoundTransform(3))
                Glide.with(requireActivity()).load(MyParameters.ServerUrl+data?.imgUrl).apply(options).into(imageView)

                item_layout.setOnClickListener {
                    val intent = Intent()
                    intent.setClass(requireActivity(), XinwenDetailsActivity::class.java)
                    intent.putExtra("titleString", data?.title.toString())
                    intent.putExtra("timeString", data?.createTime.toString())
                    intent.putExtra("webString", data?.content.toString())
                    startActivity(intent)
                }

            }

        }
    }

    private fun initGetOrderListByMechanic(){
        showProgress()
        TecentNetworkApi.getService(HttpInterface::class.java)
            .getOrderListByMechanic(getStringMMKV("userid"), "未分配")?.compose(
                TecentNetworkApi.getInstance()
                    .applySchedulers(object : BaseObserver<GetOrderListByMechanicBeans>() {
                        override fun onSuccess(beans: GetOrderListByMechanicBeans) {
                            cancelProgress()
                            view ?: return
                            if(beans.response != null && beans.response.size > 0){
                                requireView().findViewById<RelativeLayout>(R.id.weipai_layout).visibility = View.VISIBLE
                            }else{
                                requireView().findViewById<RelativeLayout>(R.id.weipai_layout).visibility = View.GONE
                            }
                        }

                        override fun onFailure(e: Throwable) {
                            cancelProgress()
                            e.printStackTrace()
                        }
                    })
            )
    }


    override fun onResume() {
        super.onResume()

        if(getStringMMKV("Station") == "StationManager"){
            initGetOrderListByMechanic()
        }else{
            requireView().findViewById<RelativeLayout>(R.id.weipai_layout).visibility = View.GONE
        }

        initData()

    }


    var bannerimagePath = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F230189.com%2Ftupian%2Fweimeitupian%2F160503%2Fxingkongtupian1.jpg&refer=http%3A%2F%2F230189.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1640508224&t=bac4443d4510e1fb4840d1d7ebb32340"

    private class MyLoader : ImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            Glide.with(context).load(path as String).into(imageView)
        }
    }


    val bannerList = arrayListOf<String>()
    private fun setBannerList(banners: List<GetMechanicRotionChartBeans.ResponseDTO>){
        bannerList.clear()
        for(item in banners){
            bannerList.add(MyParameters.ServerUrl+item.coverPhoto)
        }
        requireView().findViewById<Banner>(R.id.banner).setBannerStyle(1)
        requireView().findViewById<Banner>(R.id.banner).setImageLoader(MyLoader())
        requireView().findViewById<Banner>(R.id.banner).setImages(bannerList)
        requireView().findViewById<Banner>(R.id.banner).setBannerAnimation(Transformer.Default)
        requireView().findViewById<Banner>(R.id.banner).setDelayTime(3000)
        requireView().findViewById<Banner>(R.id.banner).isAutoPlay(true)
        requireView().findViewById<Banner>(R.id.banner).setIndicatorGravity(6)
            .setOnBannerListener { }
            .start()
    }


    var bannerString =  "{\"status\":200,\"success\":true,\"msg\":\"获取成功\",\"response\":[{\"LazyLoader\":{},\"Id\":\"7e513dd2-e339-43c5-b759-92bb9bfb0281\",\"Type\":1,\"Title\":\"新一代运维解决方案\",\"CoverPhoto\":\"/upload/Base_Mechanic/20211210/2021121017564666576.png\",\"Url\":\"#\",\"TopOrder\":1,\"ReleaseTime\":\"2021-12-10 17:56:49\",\"ReleaseUser\":\"9e0a6d57-17cf-4de7-ac48-c1929955df1e\",\"IsDel\":\"否\"},{\"LazyLoader\":{},\"Id\":\"6b42ca94-c5e4-4f73-b7bd-2ed17013c8af\",\"Type\":1,\"Title\":\"一站式服务运维体系\",\"CoverPhoto\":\"/upload/Base_Mechanic/20211210/2021121017570935910.png\",\"Url\":\"#\",\"TopOrder\":2,\"ReleaseTime\":\"2021-12-10 17:57:12\",\"ReleaseUser\":\"9e0a6d57-17cf-4de7-ac48-c1929955df1e\",\"IsDel\":\"否\"},{\"LazyLoader\":{},\"Id\":\"e054bd32-a803-41e2-9c73-38faf382bec3\",\"Type\":1,\"Title\":\"订单信息实时更新\",\"CoverPhoto\":\"/upload/Base_Mechanic/20211210/2021121017573482491.png\",\"Url\":\"#\",\"TopOrder\":3,\"ReleaseTime\":\"2021-12-10 17:57:36\",\"ReleaseUser\":\"9e0a6d57-17cf-4de7-ac48-c1929955df1e\",\"IsDel\":\"否\"}]}"


    var listNewString = "{\"status\":200,\"success\":true,\"msg\":\"获取成功\",\"response\":[{\"LazyLoader\":{},\"Id\":\"bb54a124-2630-4d54-87cc-4e525f9d7580\",\"Title\":\"国家风光储输示范基地，完成新 能源组网系统级涉网试验\",\"Content\":\"<p><img src=\\\"http://203.0.113.20:6016/upload/News/20211218/2021121809422831564.png\\\" alt=\\\"2021121809422831564.png\\\"></p><p class=\\\"p\\\"><span>目前，新能源组网系统级涉网性能试验在国家风光储输示范基地完成。本次试验聚焦高比例可再生能源接入、高比例电力电子装备接入条件下的电网运行稳定性问题，以国家风光储输示范基地站内原有多条输电线路的多类型风机、光伏设备为主体电源，对多机运行特性开展测试，形成不同新能源电源占比下的局部电网，对以新能源为主体电源组网的典型运行工况开展测试，实现了以新能源为主体电源的系统级涉网试验。</span><span><o:p></o:p></span></p><p class=\\\"p\\\"><span>&nbsp;</span></p><p class=\\\"p\\\"><span><font face=\\\"Helvetica Neue\\\">本次试验由国网冀北电力有限公司风光储公司承担，该公司联合冀北电力科学研究院等单位共同组建骨干攻坚团队。试验依托基地内各类型风机、光伏、储能等设备构建系统试验环境，应用和许继集团、南瑞集团、中国电科院等单位合作研发的含储能及可调负荷的涉网模拟装置，通过改变激励源和运行条件，模拟了国内外电网典型事故，完成了光伏、风机、储能等设备对电网适应能力的真实涉网测试。同时，本次试验还结合我国新能源开发利用</font>“大规模并网、远距离输送、高效率消纳”的实际，结合冀北地区特高压、柔性直流电网特点，完成了特高压直流闭锁、特高压电网电压复合穿越等专项研究测试。风光储公司负责人王某介绍：“本次试验的成功，探索出了一条真实工况下研究新能源组网的新路径，为新能源设备集群运行交互特性及系统稳定性研究提供了试验平台，进一步支撑新能源电源实现从并网到组网的技术跨越。”作为世界上第一个集“风力发电、光伏发电、储能系统、智能输电”于一体的工程，国家风光储输示范工程自2011年12月25日投运以来，先后攻克了风光储最佳容量配比原则、中短期功率预测、风光储优化调度、新能源设备低电压穿越等核心技术，为解决以风电、光伏发电为代表的新能源大规模集中并网、集成应用形成了良好示范。</span><span><o:p></o:p></span></p><p class=\\\"p\\\"><span>&nbsp;</span></p><p class=\\\"p\\\"><span><font face=\\\"Helvetica Neue\\\">本次新能源组网系统级涉网性能试验完成，是国家风光储输示范工程在推进科研、生产两线高质量发展中取得的成果，在培育验证与新型电力系统关联的新技术、新装备、新模式上取得新的突破。国网冀北电力将聚焦新型电力系统特征、目标原则和重点任务要求，发挥国家风光储输示范工程</font>“中试基地”“赛马场”的优势，在本次新能源组网系统级涉网性能试验的基础上，为建设新型电力系统提供支撑。</span><span><o:p></o:p></span></p>\",\"ImgUrl\":\"/upload/News/20211218/2021121809423835145.png\",\"SortNumber\":1,\"NewsType\":\"969855b1-cf75-4ab9-b16c-01d18f01ae08\",\"ReleaseTime\":null,\"ReadCount\":0,\"IsDel\":\"否\",\"CraeteUId\":\"9e0a6d57-17cf-4de7-ac48-c1929955df1e\",\"CreateTime\":\"2021-12-18 09:42:40\"},{\"LazyLoader\":{},\"Id\":\"074b5407-9f1e-4b4f-8933-36e6ed7e0947\",\"Title\":\"山西下发首批780MW“新能源+ 储能”试点项目！\",\"Content\":\"<p><img src=\\\"http://203.0.113.20:6016/upload/News/20211218/2021121809444965021.png\\\" alt=\\\"2021121809444965021.png\\\"></p><p class=\\\"p\\\"><span><font face=\\\"宋体\\\">北极星风力发电网讯</font>:11<font face=\\\"宋体\\\">月</font><font face=\\\"Calibri\\\">26</font><font face=\\\"宋体\\\">日，山西省发改委、山西省能源局、国家能源局山西监管办公室联合发布了《关于首批</font><font face=\\\"Calibri\\\">“</font><font face=\\\"宋体\\\">新能源</font><font face=\\\"Calibri\\\">+</font><font face=\\\"宋体\\\">储能</font><font face=\\\"Calibri\\\">”</font><font face=\\\"宋体\\\">试点示范项目的公示》，拟将</font><font face=\\\"Calibri\\\">15</font><font face=\\\"宋体\\\">个项目列为首批 </font><font face=\\\"Calibri\\\">“</font><font face=\\\"宋体\\\">新能源</font><font face=\\\"Calibri\\\">+</font><font face=\\\"宋体\\\">储能</font><font face=\\\"Calibri\\\">”</font><font face=\\\"宋体\\\">试点示范项目。</font></span><span><o:p></o:p></span></p><p class=\\\"p\\\"><span>&nbsp;</span></p><p class=\\\"p\\\"><span><font face=\\\"宋体\\\">此次首批</font>“<font face=\\\"宋体\\\">新能源</font><font face=\\\"Calibri\\\">+</font><font face=\\\"宋体\\\">储能</font><font face=\\\"Calibri\\\">”</font><font face=\\\"宋体\\\">中，国家电网</font><font face=\\\"Calibri\\\">15</font><font face=\\\"宋体\\\">万千瓦规模，金风科技、晋能、山西展源储能科技、晶能智慧新能源、山西襄矿集团等企业为</font><font face=\\\"Calibri\\\">5</font><font face=\\\"宋体\\\">万千瓦。</font></span><span><o:p></o:p></span></p>\",\"ImgUrl\":\"/upload/News/20211218/2021121809450029867.png\",\"SortNumber\":2,\"NewsType\":\"969855b1-cf75-4ab9-b16c-01d18f01ae08\",\"ReleaseTime\":null,\"ReadCount\":0,\"IsDel\":\"否\",\"CraeteUId\":\"9e0a6d57-17cf-4de7-ac48-c1929955df1e\",\"CreateTime\":\"2021-12-18 09:45:01\"},{\"LazyLoader\":{},\"Id\":\"4cc0eab4-e9a2-4ba6-a884-b121bcae570f\",\"Title\":\"2030年全球海上风电市场展望\",\"Content\":\"<p class=\\\"MsoNormal\\\"><span><font face=\\\"宋体\\\">全球风能理事会（</font>GWEC）发布的《2021年全球海上风电报告》（GLOBAL OFFSHORE WIND REPORT 2021）“2030市场展望”一节以图文形式展示了未来十年全球海上风电市场有望实现的新增装机与累计装机规模，并特别介绍了海上风电发展所能带动的沿海地区经济社会发展情况。以下内容摘自该报告。</span><span><o:p></o:p></span></p>\",\"ImgUrl\":\"/upload/News/20211218/2021121809502484145.jpeg\",\"SortNumber\":3,\"NewsType\":\"969855b1-cf75-4ab9-b16c-01d18f01ae08\",\"ReleaseTime\":null,\"ReadCount\":0,\"IsDel\":\"否\",\"CraeteUId\":\"9e0a6d57-17cf-4de7-ac48-c1929955df1e\",\"CreateTime\":\"2021-12-18 09:50:25\"},{\"LazyLoader\":{},\"Id\":\"9c699f31-8fdc-42c2-a887-2dcb9b735aff\",\"Title\":\"鼓励配储、新增140万千瓦！辽宁发布风电建设规模增补方案\",\"Content\":\"<p class=\\\"MsoNormal\\\"><span>12月14日，辽宁省发改委发布关于《全省风电建设规模增补方案》公开征求意见建议的公告，据公告显示本次新增风电示范项目规模140万千瓦，其中，沈阳市30万千瓦、大连市20万千瓦、阜新市40万千瓦、铁岭市50万千瓦。鼓励配套建设不少于风电装机规模15%（时长4小时以上）的新型储能设施。</span><span><o:p></o:p></span></p><p class=\\\"p\\\"><span>&nbsp;</span></p>\",\"ImgUrl\":\"/upload/News/20211218/2021121809504851888.jpeg\",\"SortNumber\":4,\"NewsType\":\"969855b1-cf75-4ab9-b16c-01d18f01ae08\",\"ReleaseTime\":null,\"ReadCount\":0,\"IsDel\":\"否\",\"CraeteUId\":\"9e0a6d57-17cf-4de7-ac48-c1929955df1e\",\"CreateTime\":\"2021-12-18 09:50:49\"},{\"LazyLoader\":{},\"Id\":\"94e70b31-2c03-4e04-942f-2424c97787cf\",\"Title\":\"乘风而起！变流器“闯关”新能源\",\"Content\":\"<p class=\\\"p\\\"><b><span class=\\\"15\\\">高比例新能源并网呼唤</span></b><span><o:p></o:p></span></p><p class=\\\"p\\\"><span><font face=\\\"宋体\\\">受益于</font>“双碳”目标的提出，风电行业一片飙红。业内分析指出“十四五”风电要保证年均新增装机5000万千瓦以上，2025年后不低于6000万千瓦，助力12亿千瓦装机目标的实现。</span><span><o:p></o:p></span></p><p class=\\\"p\\\"><span><font face=\\\"宋体\\\">当前</font>“双碳”目标背景下的新一代能源系统，清洁低碳参与博弈，电能质量领域也面临前所未有的新机遇、新挑战、新需求。</span><span><o:p></o:p></span></p><p class=\\\"p\\\"><span>风电作为主体能源、发展主力军，市场迎来巨大红利的同时，我们也应看到，新能源发电也有其固有的波动性、低抗扰、弱支撑特征，大规模并入电网给其安全稳定性造成一定程度的隐患。</span><span><o:p></o:p></span></p><p class=\\\"p\\\"><span>2011年，甘肃酒泉风电基地598台、84万千瓦风电机组相继脱网，而事故的起因是某风电场一次“一般性电网电压波动”的事故。脱网事故导致电压大幅波动，甚至波及甘肃电网，对整个西北电网造成威胁，这在当时引起了行业巨大反响。</span><span><o:p></o:p></span></p><p class=\\\"p\\\"><span>风电与电网建设之间的协调是其大规模发展的瓶颈之一。风电变流器可以使风机处于最佳发电功率状态，同时将风力发电机发出的频率、幅值不稳定的电能，转换为频率、幅值稳定的、符合电网要求的电能后并入电网。</span><span><o:p></o:p></span></p><p class=\\\"p\\\"><span><font face=\\\"宋体\\\">一方面是需求旺盛的装机市场，另一方面是新能源并网友好型求解，风电变流器市场前景可期的同时，未来还有多个</font>“关卡”要闯。</span><span><o:p></o:p></span></p><p class=\\\"p\\\"><b><span class=\\\"15\\\">国产化品牌替代需加速</span></b><span><o:p></o:p></span></p><p class=\\\"p\\\"><span>1986年5月，我国第一座陆上风电场成功并网发电，揭开了我国风电从无到有的发展大幕。在逐渐走向成熟的同时，风电技术也在突破创新，关键设备方面国产化的水平明显提高。</span><span><o:p></o:p></span></p><p class=\\\"p\\\"><span>在发展早期，因技术及工艺设计难度大，可靠性要求高等因素，风电变流器等变频技术被国外电气巨头所垄断，设备主要依靠国外厂家供应。</span><span><o:p></o:p></span></p>\",\"ImgUrl\":\"/upload/News/20211218/2021121809513340141.jpeg\",\"SortNumber\":5,\"NewsType\":\"969855b1-cf75-4ab9-b16c-01d18f01ae08\",\"ReleaseTime\":null,\"ReadCount\":0,\"IsDel\":\"否\",\"CraeteUId\":\"9e0a6d57-17cf-4de7-ac48-c1929955df1e\",\"CreateTime\":\"2021-12-18 09:51:34\"}]}"

}
