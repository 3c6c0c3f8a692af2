/*
 * Shows one category's feed of cards in a pull-to-refresh list, loads pages through
 * HomeItemViewModel, mixes feed ads into each batch and auto-plays inline video. A load starts
 * from a pull, from lazyLoadData through a delayed handler message, or directly from
 * onViewCreated. onRefresh calls the view model, and its dataSets LiveData comes back to
 * onDataLoaded, which tells a refresh from a load-more only by whether the swipe layout is still
 * spinning. The category's refreshTimes and loadMoreTimes counters and the per-category load time
 * in PrefsStore are shared by item stamping, ad level and the auto-refresh check. Auto-play from
 * scroll-idle, refresh, next-video and resume goes through playItemAt, which records playPosition.
 */
package com.yixia.ytb.recmodule.home

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.mirovex.ad.AdEntity
import com.mirovex.ad.AdShowManager
import com.mirovex.ad.FeedAdManager
import com.mirovex.event.RefreshEvent
import com.mirovex.event.UserLoginEvent
import com.mirovex.event.UserPresentEvent
import com.mirovex.statistic.StatisticReporter
import com.pelteno.prompt.PromptRegistry
import com.daldevik.module.audio.VideoClickEvent
import com.yixia.ytb.datalayer.entities.PageDataModel
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.platformlayer.card.CardClickListener
import com.yixia.ytb.platformlayer.card.CardDataItemForMain
import com.yixia.ytb.platformlayer.card.CardEvent
import com.yixia.ytb.platformlayer.card.CardEventType
import com.yixia.ytb.platformlayer.card.CardItemView
import com.yixia.ytb.platformlayer.card.CardType
import com.yixia.ytb.platformlayer.card.MainCardAdapter
import com.yixia.ytb.platformlayer.card.view.AbsCardItemViewForMain
import com.yixia.ytb.platformlayer.global.CommonConfig
import com.yixia.ytb.platformlayer.global.AppContext
import com.yixia.ytb.platformlayer.global.PlayPageCache
import com.yixia.ytb.platformlayer.page.PageConfig
import com.yixia.ytb.playermodule.landscape.AbsSquarePlayFragment
import com.yixia.ytb.playermodule.landscape.PlayerNavigator
import com.yixia.ytb.playermodule.landscape.VisiblePlayFinder
import com.yixia.ytb.playermodule.widget.WidgetForDataLoadTips
import com.yixia.ytb.recmodule.R
import com.yixia.ytb.recmodule.card.CardViewFactory
import com.yixia.ytb.recmodule.home.holder.CardItemHolder
import com.yixia.ytb.recmodule.home.viewmodel.HomeItemViewModel
import com.yixia.ytb.recmodule.home.viewmodel.HomeItemViewModelFactory
import app.device.DeviceInfo
import app.device.PrefsStore
import app.device.SettingsCache
import lab.com.commonview.endless.EndlessRecyclerAdapter
import lab.com.commonview.endless.LoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import video.yixia.tv.lab.logger.LogUtils
import video.yixia.tv.lab.net.NetworkUtils

/**
 * 首页分类Fragment
 */
open class HomeItemFragment : AbsSquarePlayFragment(),
                         SwipeRefreshLayout.OnRefreshListener,
                         WidgetForDataLoadTips.RetryListener,
                         LoadMoreListener {
    /**
     * 播放位置
     */
    var playPosition: Int = 0

    /**
     * 小窗口模式
     */
    private var isLittleWindow = false
    /**
     * Category this page shows, set by loadPageData or restored in onCreate; onDataLoaded
     * increments its counters. It must be non-null before homeItemViewModel is first touched.
     */
    private var category: PageDataModel? = null
    /**
     * Time in ms of the last successful load for this category, read back from PrefsStore by
     * shouldAutoRefresh; 0 when nothing is stored, which makes the elapsed time exceed any
     * threshold.
     */
    private var lastOutActionTime: Long = 0
    /**
     * Set just before onRefresh by paths that refresh without a user pull; onRefresh reads it to
     * pick the statistic and then clears it.
     */
    private var isAutoRefresh = false
    /**
     * Set when a play was started by a click or a VideoClickEvent, so the next scroll-idle does
     * not auto-play another card; cleared at every idle.
     */
    var isNotScroll = false
    /**
     * Follows resume, pause, hidden changes and changeShowTag; playItemAt and clickVideoEvent do
     * nothing while it is false.
     */
    private var isShow = false
    /**
     * Set by lazyLoadData while the page is not visible; onViewCreated then loads at once and
     * clears it.
     */
    private var needRequestDataOnCreate = false
    private val TagName = "HomeItemFragment"
    /**
     * Bundle key under which category is saved in onSaveInstanceState and read back in onCreate.
     */
    private val saveMetaCategory: String = "save_meta_categoryBean"
    /**
     * True until the first lazyLoadData call made while visible; that call loads even when
     * shouldAutoRefresh returns false.
     */
    private var isFirstTimeCreateView = true
    /**
     * Created on each access, so it binds to whatever layout manager the list has at that moment;
     * requireView() throws if this is touched while no view exists.
     */
    private val orientationHelper: OrientationHelper
        get() = OrientationHelper.createVerticalHelper(requireView().findViewById<RecyclerView>(R.id.id_recycler_view).layoutManager)
    /**
     * Default auto-refresh threshold, 60 * 60 * 1000 = 3,600,000 ms, used when PrefsStore holds no
     * kg_feed_home_refresh_time value.
     */
    val CAN_UPDATE_TIME = 60 * 60 * 1000L
    /**
     * Handler what codes: handleMessage maps MSG_REQUEST_DATA to an automatic refresh and
     * MSG_CLIENT_SHOW, one higher, to reportClientShow.
     */
    val MSG_REQUEST_DATA = 4102
    val MSG_CLIENT_SHOW = 4102 + 1

    /**
     * ViewModel 实例
     */
    private val homeItemViewModel: HomeItemViewModel by viewModels {
        // Built lazily on first access; the factory unwraps category with !!, so touching the view
        // model before a category is set throws.
        HomeItemViewModelFactory(
            category!!,
            requireContext().applicationContext as Application
        )
    }

    /**
     * 设置页面数据对象
     */
    override fun loadPageData(value: PageDataModel?) {
        // Only stores the reference; it takes effect in onCreate for pageConfig and at the first
        // view model access.
        category = value
    }

    /**
     * onCreate方法，注册事件并恢复分类数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Guarded because onViewCreated registers too and onDestroyView unregisters, so each new
        // view registers again without a double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A saved category replaces any value set by loadPageData.
        if (savedInstanceState != null) {
            // 获取保存的分类数据实体
            category = savedInstanceState.getParcelable(saveMetaCategory)
        }
        // Same rule as getPageType: id "0" gives 0, any other id gives 1, and a null category also
        // gives 1.
        if (category != null) {
            pageConfig = PageConfig(if (category?.id != "0") 1 else 0)
        } else {
            pageConfig = PageConfig(1)
        }
    }

    /**
     * 绘制Fragment UI视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.yx_fragment_home_item_layout, container, false)
    }

    /**
     * 销毁
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered with the view rather than the fragment; onViewCreated registers again when
        // a new view is created.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 获取分类tab的高度
     */
    override fun getCategoryTabHeight(): Float {
        // Top offset from PlayerNavigator plus the category tab dimension, in pixels as
        // Resources.getDimension returns them.
        return PlayerNavigator.getTopOffset() + AppContext.getGlobalContext()
            .getResources().getDimension(R.dimen.home_category_tab_height)
    }

    /**
     * 获取底部导航tab的高度
     */
    override fun getNavigationTabHeight(): Float {
        // Returns 0 when DeviceInfo.isStartYong() is true, so no bottom tab space is reserved
        // then.
        return if (DeviceInfo.isStartYong()) 0.0f else AppContext.getGlobalContext()
            .getResources().getDimension(R.dimen.home_navigation_tab_height_soild)
    }

    /**
     * 显示/隐藏的方法
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isShow = !hidden
    }

    /**
     * onPause时标记不可见
     */
    override fun onPause() {
        super.onPause()
        isShow = false
    }

    /**
     * onResume时标记可见
     */
    override fun onResume() {
        super.onResume()
        isShow = true
    }

    /**
     * 保存数据
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so onCreate can restore the category after the fragment is recreated.
        outState.putParcelable(saveMetaCategory, category)
        super.onSaveInstanceState(outState)
    }

    /**
     * 获取页面数据对象
     */
    override fun getPageDataModel(): PageDataModel? {
        return category
    }

    override fun getPageType(): Int {
        // Page type 0 only for category id "0"; any other id, or a null category, gives 1.
        return if (category?.id != "0") 1 else 0
    }

    /**
     * 滚动列表到顶部
     */
    override fun scrollToTopAndRefresh(auto: Boolean): Boolean {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.id_recycler_view)
        recyclerView?.scrollToPosition(0)
        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_refresh_layout)
        // The layout is set refreshing before onRefresh so onDataLoaded treats the result as a
        // refresh that replaces the list. The method returns false in every case.
        refreshLayout.setRefreshing(true)
        onRefresh()
        return false
    }

    /**
     * 封装获取列表实体方法
     */
    override fun getRecyclerView(): RecyclerView {
        return requireView().findViewById(R.id.id_recycler_view)
    }

    /**
     * 处理请求数据
     */
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        // msg is unwrapped with !!, so a null message throws.
        val what = msg!!.what
        if (what == MSG_REQUEST_DATA) {
            // Posted by lazyLoadData with a 50 ms delay; the flag makes onRefresh report an
            // automatic refresh instead of a pull.
            isAutoRefresh = true
            onRefresh()
        } else if (what == MSG_CLIENT_SHOW) {
            reportClientShow()
        }
    }

    /**
     * 方法主入口，初始化界面UI
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be built before observeViewModel attaches the observer, because
        // onDataLoaded unwraps mCardAdapter with !!.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 初始化列表视图
        initRecyclerView()

        // 观察ViewModel的数据变化
        observeViewModel()

        // 通过分类id的http请求到服务端数据
        if (SettingsCache.getInstance().getBoolean("start_yong", false)) {
            // With the start_yong setting on, the page loads at once as an automatic refresh,
            // whatever its visibility.
            isAutoRefresh = true
            onRefresh()
        } else if (needRequestDataOnCreate || getPageType() == 0) {
            // Reached when lazyLoadData asked for a load while invisible, or for the page of type
            // 0; other pages wait for lazyLoadData.
            needRequestDataOnCreate = false
            val refreshLayout =
                requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_refresh_layout)
            refreshLayout.setRefreshing(true)
            isAutoRefresh = true
            onRefresh()
        }
    }

    /**
     * Load-more is allowed whatever count is passed.
     */
    override fun canLoadMore(snackBarExposeRemarkCount: Int): Boolean {
        return true
    }

    override fun isLazyLoadEnabled(): Boolean {
        return true
    }

    /**
     * Page id and unique id are both the category id, null when no category is set.
     */
    override fun getPageId(): String? {
        return category?.id
    }

    override fun getPageUniqueId(): String? {
        return category?.id
    }

    /**
     * 获取Frgment页面名称
     */
    override fun getPageName(): String? {
        return category?.name
    }

    override fun getFragmentType(): Int {
        return 1
    }

    override fun hasCategoryTab(): Boolean {
        return true
    }

    /**
     * 加载更多数据
     */
    override fun onRetry() {
        // Asks the view model for the next page; onDataLoaded appends the result unless the swipe
        // layout is refreshing when it arrives.
        homeItemViewModel.loadMore()
    }

    /**
     * 加载数据
     */
    override fun onRefresh() {
        // Little-window mode is sampled here; onDataLoaded uses this snapshot to decide whether to
        // auto-play the first card after a refresh.
        isLittleWindow = CommonConfig.getInstance().isLittleWindow
        if (isAutoRefresh) {
            // 自动刷新
            StatisticReporter.getInstance()
                .reportAutoRefresh(category?.id, getCategoryType(), "")
        } else {
            // 用户主动下拉刷新
            StatisticReporter.getInstance()
                .reportPullRefresh(category?.id, getCategoryType(), "")
        }
        // Cleared so the next refresh counts as a pull unless a caller sets the flag again.
        isAutoRefresh = false
        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_refresh_layout)
        // Setting refreshing here is what lets onDataLoaded recognise the result as a refresh.
        refreshLayout.setRefreshing(true)
        // Plays the loading animation only when the list is empty; a null adapter compares unequal
        // to 0, so nothing plays then.
        if (mCardAdapter?.getItemCount() == 0) { // 第一次加载时，底部loadingView动画
            requireView().findViewById<LottieAnimationView>(R.id.lottie_data_load_anim)
                .playAnimation()
        }
        Log.d("tagger", "refresh")
        homeItemViewModel.refresh() // 调用刷新(重新请求数据)方法
    }

    /**
     * Same id rule as getPageType, passed with the refresh statistics.
     */
    private fun getCategoryType(): Int {
        return if (category?.id != "0") 1 else 0
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        val context: Context = requireContext()
        // The MainCardAdapter holds the card data and routes clicks to CardEventListener; the
        // endless adapter wraps it for load-more and calls this fragment back as LoadMoreListener.
        val cardAdapter = MainCardAdapter(
            activity,
            CardEventListener(),
            CardViewFactory.getInstance()
        )
        mCardAdapter = cardAdapter
        val endlessRecyclerAdapter: EndlessRecyclerAdapter = EndlessRecyclerAdapter(
            cardAdapter, false
        )
        endlessRecyclerAdapter.setLoadMoreEnabled(true)
        endlessRecyclerAdapter.setPreloadItemCount(3)
        endlessRecyclerAdapter.setLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.id_recycler_view)
            ?.setAdapter(endlessRecyclerAdapter)
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.id_recycler_view)
            ?.setLayoutManager(linearLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.id_recycler_view)?.setHasFixedSize(true)
        requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_refresh_layout)
            .setOnRefreshListener(this)
        requireView().findViewById<WidgetForDataLoadTips>(R.id.id_data_load_tips).setCallback(this)
        requireView().findViewById<WidgetForDataLoadTips>(R.id.id_data_load_tips).reset()
        requireView().findViewById<LottieAnimationView>(R.id.lottie_data_load_anim)
            .visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.id_recycler_view)
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the idle state acts: a play starts when scrolling stops, the adapter's
                    // last position is at least 1 and no click-started play has set isNotScroll.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val mAdapter = mCardAdapter
                            if (mAdapter != null) {
                                if (mAdapter.getLastPosition() >= 1) {
                                    if (!isNotScroll) {
                                        playVisibleItem()
                                    }
                                }
                                // Reset at every idle while an adapter exists, so one isNotScroll
                                // suppresses at most one auto-play.
                                isNotScroll = false
                            }
                        }
                    }
                }
            })
    }

    /**
     * 观察ViewModel的数据变化
     */
    private fun observeViewModel() {
        // Page results go to onDataLoaded; nextVideoSets goes to the shared HomeDataObserver,
        // which overwrites AppContext's home card list.
        homeItemViewModel.dataSets
            .observe(viewLifecycleOwner) { dataResult ->
                onDataLoaded(dataResult)
            }
        homeItemViewModel.nextVideoSets.observe(viewLifecycleOwner, HomeDataObserver)
    }

    /**
     * 服务端数据加载事件
     */
    private fun onDataLoaded(dataResult: ServerDataResult<MutableList<CardDataItemForMain>?>) {
        // A refresh is recognised only by the swipe layout still spinning; onRefresh, lazyLoadData
        // and scrollToTopAndRefresh set it, onRetry does not.
        var isRefresh = false
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_refresh_layout)
                .isRefreshing()
        ) {
            isRefresh = true
            requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_refresh_layout)
                .setRefreshing(false)
        }
        // 结束数据加载动画
        requireView().findViewById<WidgetForDataLoadTips>(R.id.id_data_load_tips).reset()
        // On success with a null data list, this block is skipped and only the tip below runs.
        if (dataResult.code == "A0000" && dataResult.data != null) {
            // 请求数据成功以后
            val newDataItems: MutableList<CardDataItemForMain> = mutableListOf()
            // 服务端的数据卡片集合
            newDataItems.addAll(dataResult.data!!)
            // Without a category nothing is added, the counters stay as they are and only the tip
            // logic below runs.
            val categoryBean = category
            if (null != categoryBean) {
                for (dataItem in newDataItems) {
                    // Each item is stamped with the counters as they were before this load; they
                    // are incremented only after the adapter is updated.
                    dataItem.mediaItem.refreshTimes = categoryBean.refreshTimes
                    dataItem.mediaItem.loadCount = categoryBean.loadMoreTimes
                }
                // 用户数据卡片集合
                val targetList: MutableList<CardDataItemForMain> = mutableListOf()
                // First ad slot and ad spacing come from AdShowManager; the spacing is used as a
                // divisor below, so it must be non-zero here.
                val firstValue = AdShowManager.get().getFirstPosition()
                // Refresh path: the list shown is rebuilt from the new batch alone.
                if (isRefresh) {
                    val mLoadingView = requireView().findViewById<LottieAnimationView>(R.id.lottie_data_load_anim)
                    if (mLoadingView.visibility == View.VISIBLE) {
                        mLoadingView.visibility = View.GONE
                        mLoadingView.cancelAnimation()
                    }
                    // 添加服务端返回的该分类数据结果
                    targetList.addAll(newDataItems)
                    // 添加广告
                    if (!DeviceInfo.isStartYong()) { // 冷启动标识false
                        // Ads are added only when AdShowManager is enabled and not blocked; any
                        // slot where createAdItem returns null is skipped.
                        if (!AdShowManager.get().isBlocked() && AdShowManager.get().isEnabled()) {
                            // 可以加
                            for (index in newDataItems.indices) {
                                // Indexes run over newDataItems while inserts go into targetList,
                                // so each insert shifts later items. Example: firstValue 3,
                                // interval 5, 12 items: index 3 puts an ad at position 2; the
                                // period is 3 + 5 = 8, so index 7 (7 + 1 = 8) puts an ad at
                                // position 8 of the 13-item list, and index 15 would be next. No
                                // ad is placed at an index whose item is already FeedSdkTTAd.
                                if (index == firstValue && newDataItems[index].cardType != CardType.FeedSdkTTAd) {
                                    val ad = createAdItem()
                                    if (ad != null) {
                                        targetList.add(firstValue - 1, ad)
                                    }
                                    continue
                                }
                                if (index + 1 >= firstValue + AdShowManager.get()
                                        .getInterval() && ((index + 1) % (firstValue + AdShowManager.get()
                                        .getInterval()) == 0)
                                    && newDataItems[index].cardType != CardType.FeedSdkTTAd) {
                                    // Appends instead when the list is too short to hold the
                                    // target position.
                                    if (targetList.size > index + 1) {
                                        val ad = createAdItem()
                                        if (ad != null) {
                                            targetList.add(index + 1, ad)
                                        }
                                    } else {
                                        val ad = createAdItem()
                                        if (ad != null) {
                                            targetList.add(ad)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    mCardAdapter?.updateData(targetList, false)
                    // reportClientShow runs 300 ms after the new list is set, through
                    // handleMessage.
                    mHandlerMsg.sendEmptyMessageDelayed(MSG_CLIENT_SHOW, 300)
                } else {
                    targetList.addAll(newDataItems)
                    if (!DeviceInfo.isStartYong()) {
                        if (!AdShowManager.get().isBlocked() && AdShowManager.get().isEnabled()) {
                            // adPosition ends at the index of the last ad already in the adapter,
                            // or 0 when there is none; data!! throws if the adapter is null.
                            val data = mCardAdapter?.getCardDataItemList()
                            var flag = 0
                            var adPosition = 0
                            for (i in data!!.indices) {
                                if (mCardAdapter?.getCardDataItemList()!!.get(i).cardType == CardType.FeedSdkTTAd) {
                                    adPosition = i
                                }
                            }

                            // 当前列表中最后一个广告之后的条目数
                            val a = mCardAdapter?.getCardDataItemList()!!.size - 1 - adPosition
                            Log.d("number", "$a ------")
                            // Case where at most interval items follow the last ad. Example: 20
                            // items with the last ad at 17 give a = 2; with interval 5, new
                            // indexes 3 (3 + 2 = 5) and 8 qualify; the first ad goes at 3 and the
                            // next at 9, one slot later to allow for the first insert.
                            if (a <= AdShowManager.get().getInterval()) {
                                for (data1 in newDataItems.indices) {
                                    Log.d("number", "${(data1 + a) % AdShowManager.get().getInterval()}+++++++")
                                    if (flag == 0 && (data1 + a) % AdShowManager.get()
                                            .getInterval() == 0
                                    ) {
                                        val ad = createAdItem()
                                        if (ad != null) {
                                            targetList.add(data1, ad)
                                        }
                                        flag = 1
                                    } else if (flag != 0 && (data1 + a) % AdShowManager.get()
                                            .getInterval() == 0
                                    ) {
                                        val ad = createAdItem()
                                        if (ad != null) {
                                            targetList.add(data1 + 1, ad)
                                        }
                                    }
                                }
                            } else {
                                // 行数比间隔数大
                                for (data1 in newDataItems.indices) {
                                    // Case where more than interval items follow the last ad: an
                                    // ad goes before the first new item, then one at index + 1 for
                                    // each index divisible by interval. Example: interval 5 and 12
                                    // items give ads at 0, 6 and 11.
                                    if (data1 == 0 && newDataItems[data1].cardType != CardType.FeedSdkTTAd) {
                                        val ad = createAdItem()
                                        if (ad != null) {
                                            targetList.add(0, ad)
                                        }
                                    } else if (data1 % AdShowManager.get().getInterval() == 0
                                        && newDataItems[data1].cardType != CardType.FeedSdkTTAd
                                    ) {
                                        val ad = createAdItem()
                                        if (ad != null) {
                                            targetList.add(data1 + 1, ad)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This path appends the new batch plus ads, while the refresh path
                    // replaces the list.
                    mCardAdapter!!.updateData(targetList, true)
                }
                // These counters feed the item stamps and the ad level of the next load.
                if (isRefresh) {
                    // 记录刷新次数
                    categoryBean.refreshTimes++
                } else {
                    // 记录加载更多次数
                    categoryBean.loadMoreTimes++
                }
                // Stores the load time under the category id; shouldAutoRefresh reads it back to
                // measure how long ago the last load was.
                PrefsStore.getInstance()
                    .putLong(categoryBean.id, System.currentTimeMillis())
                // findViewByPosition in playItemAt finds only laid-out views, so the first card is
                // played 400 ms after the refresh on the lifecycle scope, and not at all if
                // little-window mode was on when the refresh began.
                if (isRefresh && !isLittleWindow) {
                    // 如果是下拉刷新模式400ms后自动播放
                    lifecycleScope.launch {
                        delay(400)
                        playItemAt(0)
                    }
                }
            }
        }
        // The tip uses the raw response: the success code and whether the returned list is empty,
        // with a null list counting as empty.
        val code200 = (dataResult.code == "A0000")
        val data = dataResult.data
        var empty = true
        if (null != data && data.isNotEmpty()) {
            empty = false
        }
        // The third argument picks a full-page tip over a short prompt; a null adapter counts as
        // not empty.
        showLoadDataResultTip(code200, empty, mCardAdapter?.isEmpty() == true)
        // mCardAdapter is unwrapped with !!; initRecyclerView sets it before the observer is
        // attached.
        if (!mCardAdapter!!.isEmpty()) {
            notifyLoadFinished(isRefresh)
        }
    }

    private fun showLoadDataResultTip(
        requestSuccess: Boolean,
        packageError: Boolean,
        listEmpty: Boolean
    ) {
        // No tip after a success with data. Message choice: success but empty gives
        // cannot-find-content, failure with a network gives fetch-failed-retry, failure without
        // one gives no-network.
        if (requestSuccess && !packageError) {
            return
        }
        val isNetWorkAvailable = NetworkUtils.isNetworkAvailable(context)
        val tipMessage = if (requestSuccess) resources.getString(R.string.tip_cannot_find_content) else if (isNetWorkAvailable) resources.getString(R.string.tip_fetch_data_failed_to_retry) else resources.getString(
            R.string.tip_no_net_click_to_retry
        )
        // With nothing on screen, the loading animation stops and the tip widget shows an image
        // for the same three cases; otherwise the message appears through PromptRegistry's
        // provider over the existing list.
        if (listEmpty) {
            val mLoadingView = requireView().findViewById<LottieAnimationView>(R.id.lottie_data_load_anim)
            if (mLoadingView.visibility == View.VISIBLE) {
                mLoadingView.visibility = View.GONE
                mLoadingView.cancelAnimation()
            }
            val kgBgRes = if (requestSuccess) R.mipmap.bb_tip_follow_no_data else if (isNetWorkAvailable) R.mipmap.kg_tip_video_list_no_data else R.mipmap.common_no_net_tip
            requireView().findViewById<WidgetForDataLoadTips>(R.id.id_data_load_tips)
                .showTip(isNetWorkAvailable, tipMessage, kgBgRes)
        } else {
            PromptRegistry.getProvider()
                .show(requireContext(), tipMessage)
        }
    }

    /**
     * 指定index播放功能
     */
    private fun playItemAt(index: Int) {
        // Plays only when square play is on, the page is shown, little-window mode is off and
        // Wi-Fi is connected.
        if (!CommonConfig.getInstance().enableSquarePlay) {
            return
        }
        if (isShow && !CommonConfig.getInstance()
                .isLittleWindow && NetworkUtils.isWifiConnected(requireContext())
        ) {
            val inlineView = view?.findViewById<RecyclerView>(R.id.id_recycler_view)
                ?.layoutManager?.findViewByPosition(index)
            // The card at index must be laid out and be an AbsCardItemViewForMain; otherwise
            // nothing happens and playPosition keeps its old value.
            if (inlineView != null && inlineView is AbsCardItemViewForMain) {
                // 开始播放
                val item = inlineView.cardDataItem
                val playEvent = CardEvent(CardEventType.SquarePlay)
                playEvent.setCardItemView(inlineView as CardItemView)
                playEvent.setTabIndex(2)
                dispatchCardEvent(item, playEvent)
                AppContext.setPlayPageType(PlayPageCache.getListType())
                // Recorded for resumePlayback and for the next-video step in clickVideoEvent.
                playPosition = index
                if (item != null && item.mediaItem != null) {
                    StatisticReporter.getInstance().reportItemClick(
                        item.mediaItem, 32,
                        "", "", "", "", "",
                        ""
                    )
                }
            }
        }
    }

    /**
     * 获取分类对应广告数据
     */
    private fun createAdItem(): CardDataItemForMain? {
        val ttFeedAd =
            FeedAdManager.getInstance().getInfoFlowAd(context, getPageType().toString())
        // Returns null when FeedAdManager has no ad for this page type; callers then skip that
        // slot.
        if (null != ttFeedAd) {
            val ad = CardDataItemForMain(CardType.FeedSdkTTAd)
            ad.setPageType(getPageType())
            val adEntity: AdEntity = AdEntity()
            adEntity.setSdkInfo(ttFeedAd)
            // Level is refreshTimes + loadMoreTimes, so 2 refreshes and 3 loads give 5; both are
            // unwrapped with !!, so a null category throws.
            adEntity.setLevel(category?.refreshTimes!! + category?.loadMoreTimes!!)
            adEntity.clearCache()
            ad.setAdEntity(adEntity)
            return ad
        }
        return null
    }

    /**
     * 当自动刷新条件满足判断，当自动刷新的策略条件满足时，会导致频繁的拉取网络，这在网络环境较差的时候
     * 体验很差，目前策略能自动刷新的几种情况
     */
    private fun shouldAutoRefresh(): Boolean {
        // Reads back the last load time that onDataLoaded stored; the rest of this block is only
        // logging.
        if (category != null) {
            lastOutActionTime = PrefsStore.getInstance()
                .getLong(category?.getId(), 0)
            val pageTitle = category!!.getName().toString()
            LogUtils.d(
                TagName, "loadData pageTitle = " + pageTitle
                        + " ,firstEnterHasUpdate = " + category!!.firstEnterHasUpdate
                        + " ,currentTime = " + System.currentTimeMillis()
            )
        }
        // 外部发送精准刷新指令
        if (mCardAdapter != null && mCardAdapter?.getItemCount()!! > 0) {
            if (LogUtils.isDebug()) {
                LogUtils.d(TagName, "外部要求忽略刷新请求数据")
            }
            // A list that already holds items is never auto-refreshed, however long ago the last
            // load was.
            return false
        }

        // 策略1
        if (LogUtils.isDebug()) {
            LogUtils.d(
                TagName, "loadData 策略1 lastOutActionTime = " + lastOutActionTime
                        + " ,currentTime = " + System.currentTimeMillis()
            )
        }
        // Example with the default threshold of 3,600,000 ms: a load 90 minutes ago gives
        // 5,400,000 ms elapsed and a refresh; 30 minutes gives 1,800,000 and none.
        val entryTimeout = System.currentTimeMillis() - lastOutActionTime
        val canUpdateTime: Long =
            PrefsStore.getInstance().getLong("kg_feed_home_refresh_time", CAN_UPDATE_TIME)
        if (entryTimeout > canUpdateTime) {
            if (LogUtils.isDebug()) {
                LogUtils.d(
                    TagName,
                    (if (category == null) "empty" else category?.name) + "离开时长超过15分钟，触发自动下拉更新操作 "
                )
            }
            return true
        }
        if (LogUtils.isDebug()) {
            LogUtils.d(
                TagName,
                (if (category == null) "empty" else category?.name) + "离开时长未超过15分钟，不触发自动下拉更新 "
            )
        }
        return false
    }

    /**
     * 页面可见时判断是否需要加载数据
     */
    override fun lazyLoadData(isVisibleToUser: Boolean) {
        if (!isPageVisible) {
            // isPageVisible is inherited; while it is false the load is only flagged, and
            // onViewCreated reads the flag.
            needRequestDataOnCreate = true
            return
        }
        // Called even on the first visit, so lastOutActionTime is read before any load.
        val flag = shouldAutoRefresh()
        if (isFirstTimeCreateView || flag) {
            isFirstTimeCreateView = false
            requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_refresh_layout)
                .isRefreshing = true
            // The load goes through the handler after 50 ms; handleMessage then marks it automatic
            // and calls onRefresh.
            mHandlerMsg.sendEmptyMessageDelayed(MSG_REQUEST_DATA, 50)
        }
    }

    override fun onRetryClick() {
        // Retry from the tip widget: shows the loading animation again and clears the tip; the
        // refresh is reported as a pull because isAutoRefresh is false.
        val mLoadingView = requireView().findViewById<LottieAnimationView>(R.id.lottie_data_load_anim)
        if (mLoadingView.visibility == View.GONE) {
            mLoadingView.visibility = View.VISIBLE
        }
        requireView().findViewById<WidgetForDataLoadTips>(R.id.id_data_load_tips).reset()
        onRefresh()
    }

    override fun onMediaRequested(mediaId: String?, requestImmediate: Boolean) {}

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * 播放当前可见区域视频
     */
    protected fun playVisibleItem() {
        // Plays the adapter position stored in the video_play_postion tag of the view
        // VisiblePlayFinder picks; a view without that tag is ignored.
        if (isPageVisible && !CommonConfig.getInstance().isLittleWindow) {
            val detectedView =
                VisiblePlayFinder.find(
                    requireContext(),
                    view?.findViewById<RecyclerView>(R.id.id_recycler_view)
                        ?.getLayoutManager() as LinearLayoutManager,
                    orientationHelper
                )
            if (detectedView != null) {
                val playPosition = detectedView.getTag(R.id.video_play_postion)
                if (playPosition != null) {
                    playItemAt(playPosition as Int)
                }
            }
        }
    }

    /**
     * 当打开详情页情况下
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickVideoEvent(event: VideoClickEvent) {
        // Ignored while this page is not shown. isNotScroll stops the scroll-idle after
        // scrollToPosition from starting a second play.
        if (!isShow) {
            return
        }
        isNotScroll = true
        if (AppContext.getPlayPageType() == PlayPageCache.getListType() ||
            AppContext.getPlayPageType() == PlayPageCache.getThemeType()
        ) {
            // Next video: advances one from playPosition, stopping past the adapter's last
            // position. Example: playPosition 4 and last position 10 scroll to and play 5; with
            // last position 4 nothing happens.
            if (event.isNextVideo) {
                if (DeviceInfo.isStartYong()) {
                    return
                }
                val canPlayPosition = playPosition + 1
                if (mCardAdapter?.getLastPosition()!! < canPlayPosition) {
                    return
                }
                requireView().findViewById<RecyclerView>(R.id.id_recycler_view)
                    ?.scrollToPosition(canPlayPosition)
                playItemAt(canPlayPosition)
            } else {
                // 播放某一个item
                if (event.mediaItem != null && event.mediaItem?.id != null) {
                    // 当滑动结束时
                    if (requireView().findViewById<RecyclerView>(R.id.id_recycler_view).scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 找到对应的数据
                        val model = if (null == mCardAdapter) null else mCardAdapter?.getCardDataItemList()
                            ?.firstOrNull { model1: CardDataItemForMain? -> model1?.mediaItem?.id == event.mediaItem?.id }
                        // The matched model only confirms the media is in this list; the card that
                        // plays is the one at playPosition.
                        if (model != null) {
                            // 获取对应的播放view
                            if (DeviceInfo.isStartYong()) {
                                return
                            }
                            val inlineView =
                                requireView().findViewById<RecyclerView>(R.id.id_recycler_view)
                                    ?.layoutManager?.findViewByPosition(playPosition)
                            // Nothing happens when the view at playPosition is not laid out or
                            // playPosition is past the adapter's last position.
                            if (inlineView == null || mCardAdapter?.getLastPosition()!! < playPosition) {
                                return
                            }
                            val currentPlayItem = mCardAdapter?.getCardDataItemList()?.get(playPosition)
                            currentPlayItem?.setPageId(category?.id)
                            // Starts a Play event, not SquarePlay, and reports it to the click
                            // listener as well.
                            val playEvent = CardEvent(CardEventType.Play)
                            playEvent.setCardItemView(inlineView as CardItemView)
                            dispatchCardEvent(currentPlayItem, playEvent)
                            notifyCardClick(currentPlayItem, playEvent)
                        }
                    }
                }
            }
        }
    }

    /**
     * 修改Fragment显示
     */
    fun changeShowTag(isVisible: Boolean) {
        isShow = isVisible
        // When hidden outside little-window mode, updateState(4) runs 300 ms later on the
        // lifecycle scope.
        if (!isShow && !CommonConfig.getInstance().isLittleWindow) {
            lifecycleScope.launch {
                delay(300)
                updateState(4)
            }
        }
    }

    /**
     * RemoveList
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveCardList(value: CardItemHolder) {
        // Removes the card at once; after 500 ms the whole list is rebound and auto-play is
        // checked again for whatever card is now in view.
        if (mCardAdapter != null) {
            mCardAdapter?.removeCard(value.getCard())
        }
        lifecycleScope.launch {
            delay(500)
            mCardAdapter?.notifyDataSetChanged()
            playVisibleItem()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(ev: UserLoginEvent) {
        // Status 0 posts a RefreshEvent to the bus; other statuses are ignored.
        if (ev.getStatus() == 0) {
            EventBus.getDefault().post(RefreshEvent()) // 刷新首页HomeTab列表
        }
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread, unlike the MAIN
     * handlers.
     */
    @Subscribe
    fun onUserPresentEvent(ev: UserPresentEvent) {
        super.refreshPage()
    }

    /**
     * 恢复播放
     */
    fun resumePlayback() {
        // Marks the page shown and plays playPosition again; playItemAt's Wi-Fi, square-play and
        // little-window checks still apply.
        isShow = true
        playItemAt(playPosition)
    }

    /**
     * 点击事件监听
     */
    private inner class CardEventListener : CardClickListener() {
        /**
         * Both handlers return early when DeviceInfo.isStartYong() is true, stamp the category id
         * on the item and set isNotScroll before dispatching, so the next scroll-idle does not
         * replace the clicked play.
         */
        override fun onPlayClick(item: CardDataItemForMain?, playEvent: CardEvent?) {
            if (DeviceInfo.isStartYong()) {
                return
            }
            item?.setPageId(category?.id)
            isNotScroll = true
            dispatchCardEvent(item, playEvent)
            notifyCardClick(item, playEvent)
        }

        override fun onSquarePlayClick(item: CardDataItemForMain?, playEvent: CardEvent?) {
            if (DeviceInfo.isStartYong()) {
                return
            }
            item?.setPageId(category?.id)
            isNotScroll = true
            dispatchCardEvent(item, playEvent)
            notifyCardClick(item, playEvent)
        }
    }
}
