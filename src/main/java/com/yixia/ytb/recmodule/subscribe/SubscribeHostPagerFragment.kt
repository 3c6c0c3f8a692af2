/*
 * Hosts a ViewPager of per-user subscription pages beneath an animated head panel that mirrors a
 * separate main head fragment. Data arrives either through updateData, which rebuilds the adapter,
 * or through onDataLoaded, which appends pages. Both build PageDataModel entries and then move the
 * pager to whichever entry the head fragment's list marks as selected. showHeadPanel and
 * dismissHeadPanel animate the panel in and out, copying offsets between the two head fragments
 * and, on dismissal, copying the list and page token back. Pager, visibility and back events are
 * passed on to the head fragment, the current page, the outer player and the host activity.
 */
package com.yixia.ytb.recmodule.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.player.extras.PlayerExtrasBusiness
import com.mirovex.base.BaseFragment
import com.yixia.ytb.datalayer.entities.PageDataModel
import com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean
import com.yixia.ytb.playermodule.landscape.AbsSquarePlayFragment
import com.yixia.ytb.playermodule.landscape.OuterSquarePlayController
import com.yixia.ytb.playermodule.landscape.PagePlayerFragment
import com.yixia.ytb.recmodule.R
import com.yixia.ytb.recmodule.subscribe.HeadTransitionHelper.HeadTransitionListener
import com.yixia.ytb.recmodule.subscribe.adapter.SubscribePagerAdapter
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeHostHeadViewModel
import android.widget.TextView

class SubscribeHostPagerFragment : BaseFragment(), ViewPager.OnPageChangeListener,
    HeadTransitionListener, View.OnClickListener, SubscribeChannelHostHeadFragment.HostHeadListener {

    private var pagerAdapter: SubscribePagerAdapter? = null
    var hostHeadFragment: SubscribeChannelHostHeadFragment? = null
    private var mainHeadFragment: SubscribeHeadFragment? = null
    /**
     * The setter hands the player to whatever adapter exists now, and applyDataList hands it to
     * each new adapter, so the player reaches the pages whichever is set first.
     */
    var outerSquarePlayFragment: OuterSquarePlayController? = null
        set(value) {
            field = value
            pagerAdapter?.setOuterPlayer(value)
        }

    val wrapperHeadView: View
        get() = wrapper_head_layout

    var isShow = false
    var currentVisible = false

    /**
     * These two lookups go through requireView and throw when no view exists, while the nullable
     * lookups below return null instead.
     */
    private val view_pager: ViewPager get() = requireView().findViewById(R.id.view_pager)
    private val wrapper_head_layout: View get() = requireView().findViewById(R.id.wrapper_head_layout)
    private val view_background: View? get() = view?.findViewById(R.id.view_background)
    private val iv_close: View? get() = view?.findViewById(R.id.iv_close)
    private val txt_tag_main: View? get() = view?.findViewById(R.id.txt_tag_main)
    private val txt_title: TextView? get() = view?.findViewById(R.id.txt_title)

    /**
     * Null unless the hosting activity implements SubscribeListener, so every callback through it
     * is skipped otherwise.
     */
    private val hostActivityCallback: SubscribeListener?
        get() = activity as? SubscribeListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view_pager?.addOnPageChangeListener(this)

        // The head fragment is found by its container id in the child manager. Each emission of
        // its data re-syncs the pager selection, scoped to the view lifecycle.
        hostHeadFragment = childFragmentManager.findFragmentById(R.id.id_head_fragment) as SubscribeChannelHostHeadFragment?
        hostHeadFragment?.viewModel?.dataLiveData?.observe(viewLifecycleOwner,
            Observer<BbSubscribeUserBean> { fixSelected() })
        // ViewPager does not accept a limit below 1 and falls back to its default of 1.
        view_pager.offscreenPageLimit = 0

        iv_close?.setOnClickListener(this)
        // Tapping the main tag scrolls the current page to the top, but only if that page is a
        // FeedFragment. A position with no registered fragment yields null, so nothing happens.
        txt_tag_main?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                var fragment: Fragment? = null
                if (null != view_pager) {
                    val currentItem = view_pager.getCurrentItem()
                    val fragmentSparseArray = pagerAdapter?.getRegisteredFragments()
                    if (null != fragmentSparseArray) {
                        fragment = fragmentSparseArray.get(currentItem)
                    }
                }
                if (fragment is FeedFragment) {
                    fragment.scrollToTop()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<ViewPager>(R.id.view_pager)?.removeOnPageChangeListener(this)
    }


    /**
     * The hidden flag goes to the current page only when the current index is within the adapter
     * count. The outer player is detached from the pager while hidden, and the activity's
     * refreshing state follows the hidden flag.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isShow = !hidden
        pagerAdapter?.run {
            if (getCount() > view_pager.currentItem) {
                getItem(view_pager.currentItem)?.onHiddenChanged(hidden)
            }
        }
        outerSquarePlayFragment?.run {
            setViewPager(if (hidden) null else view_pager)
        }
        hostActivityCallback?.run {
            setRefreshing(hidden)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The position given here is the leftmost visible page, so the title keeps showing the old
        // page until a swipe settles.
        txt_title?.let {
            it.text = pagerAdapter?.getPageTitle(position)
        }
    }

    fun setMainHeadFragment(mainHeadFragment: SubscribeHeadFragment) {
        this.mainHeadFragment = mainHeadFragment
    }

    fun updateSubPage(subPageToken: String, objId: String) {
        hostHeadFragment?.updateSubPage(subPageToken, objId)
    }

    /**
     * This runs the steps in order: copy the head data back, pass play state 4 to every registered
     * page, restore the main head's offset, set its loadState to 1, then animate out. The host
     * activity's onPageShown is called only when the animation ends.
     */
    fun dismissHeadPanel() {
        currentVisible = false
        mainHeadFragment?.run {
            // The !! throws if the host head fragment or its list is absent.
            val list = hostHeadFragment?.recyclerAdapter?.dataList!!
            val viewModel = hostHeadFragment?.viewModel as SubscribeHostHeadViewModel?
            updateHeadData(list, viewModel?.getPageToken())
        }

        val offsets = hostHeadFragment?.headOffsets

        pagerAdapter?.run {
            var fragment: AbsSquarePlayFragment
            registeredFragments?.run {
                for (i in 0 until size()) {
                    // The cast throws if any registered page is not an AbsSquarePlayFragment.
                    fragment = valueAt(i) as AbsSquarePlayFragment
                    fragment.setPlayState(4)
                }
            }
        }

        mainHeadFragment?.run {
            setHeadOffset(offsets!!.first, offsets.second)
        }
        mainHeadFragment?.headViewModel?.loadState?.value = 1

        //移动回原来的位置
        HeadTransitionHelper.resetHeadPosition(mainHeadFragment?.view)

        //隐藏面板
        HeadTransitionHelper.startDismiss(hostHeadFragment?.view,
                view_background, object : HeadTransitionListener {
            override fun onTransitionEnd() {
                hostActivityCallback?.run {
                    onPageShown()
                }
            }
        })
    }

    /**
     * The host head is placed at the main head's current offsets before the show animation starts.
     * When the animation ends, this fragment's onTransitionEnd forwards to the head fragment.
     */
    fun showHeadPanel() {
        currentVisible = true

        //获取HeadFragment原来的位置
        val offsets = mainHeadFragment?.headOffsets
        //移动到指定的位置上
        hostHeadFragment?.run {
            // Throws if the main head fragment or its offsets are missing.
            setOffsets(offsets?.first!!, offsets?.second!!)
        }
        //显示面板
        HeadTransitionHelper.startShow(hostHeadFragment?.view,
                view_background, this)
    }

    fun updateData(dataList: List<BbSubscribeUserBean>, pageToken: String?) {
        hostHeadFragment?.updateData(dataList, pageToken)
        // Registering as host listener routes the head fragment's later loads back through
        // onDataLoaded.
        hostHeadFragment?.setHostListener(this)
        applyDataList(dataList, true)
    }

    override fun onDataLoaded(items: List<BbSubscribeUserBean>) {
        applyDataList(items, false)
    }

    /**
     * When renew is true, a fresh adapter replaces the old one, since isDataValid always returns
     * true. The adapter is cleared before being set so the pager drops its old pages.
     */
    private fun applyDataList(dataList: List<BbSubscribeUserBean>, renew: Boolean) {

        if (renew && isDataValid(dataList)) {
            pagerAdapter = SubscribePagerAdapter(childFragmentManager)
            view_pager?.adapter = null
            view_pager?.adapter = pagerAdapter
            pagerAdapter!!.setOuterPlayer(outerSquarePlayFragment)
        }

        var pages: MutableList<PageDataModel>? = pagerAdapter?.pages
        // Appending keeps the existing pages, so 3 current pages plus 2 loaded items gives 5
        // pages; renew starts from an empty list.
        if (pages == null || renew) {
            pages = ArrayList()
        }

        for (item in dataList) {
            pages?.run{
                val pageDataModel = PageDataModel()
                pageDataModel.setName(item.user?.nickName)
                pageDataModel.id = item.user?.userId
                add(pageDataModel)
            }
        }

        // If no adapter exists yet, for example when onDataLoaded arrives before any updateData,
        // the built list is dropped.
        pagerAdapter?.run {
            this.pages = pages
        }

        fixSelected()
        hostHeadFragment?.notifyDataChanged()
    }

    /**
     * The head fragment is told about the selection even when the adapter is empty. The
     * page-specific handling that follows is skipped for an empty adapter.
     */
    override fun onPageSelected(position: Int) {
        hostHeadFragment?.onPageSelected(position)

        if (pagerAdapter!!.getCount() == 0) {
            return
        }

        val cursor = view_pager.getCurrentItem()
        val fragment = pagerAdapter!!.getItem(cursor)


        if (fragment is PagePlayerFragment) {
            (fragment as PagePlayerFragment)?.setPlayState(4)
        }

        if (fragment is FeedFragment) {
            (fragment as FeedFragment).onSelected()
        }
    }


    override fun onPageScrollStateChanged(state: Int) {
        // The outer player receives scroll states only when hardware decoding is supported.
        if (PlayerExtrasBusiness.isHardwareDecodeSupported) {
            // Every pager scroll state change is passed on to the outer player.
            outerSquarePlayFragment?.setScrollState(state)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container.
        return inflater.inflate(R.layout.subscribe_channel_host_fragment, null)
    }

    /**
     * Only the first selected entry counts, and the pager stays put if none is selected. For
     * example, moving from page 2 to page 3 scrolls smoothly, while moving from 2 to 5 jumps.
     */
    private fun fixSelected() {
        // The !! throws if the head fragment or its list is missing.
        val stateIdentityArray = hostHeadFragment?.recyclerAdapter?.dataList!!
        for (i in stateIdentityArray.indices) {
            if (stateIdentityArray[i].isSelected) {
                // smooth scroll only when the target page is adjacent
                view_pager.setCurrentItem(i, Math.abs(view_pager.getCurrentItem() - i) <= 1)
                break
            }
        }
    }


    private fun isDataValid(dataList: List<BbSubscribeUserBean>?): Boolean {
        return true
    }

    override fun onTransitionEnd() {
        hostHeadFragment?.onTransitionEnd()
    }

    /**
     * Only the close button is handled here; other ids fall through.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.iv_close->dismissHeadPanel()
        }
    }

    /**
     * Back is offered in this order: the outer player, then the current PagePlayerFragment, then
     * the head panel is dismissed. The panel is dismissed only while this fragment is added,
     * visible and not being removed, and that case consumes the press.
     */
    override fun onBackPressed(): Boolean {
        //被播放组件拦截
        if (null != outerSquarePlayFragment
                    && true == outerSquarePlayFragment?.onBackPressed()){
            return true
        }
        if (null == view) {
            return super.onBackPressed()
        }
        view_pager?.run{
            val cursor = view_pager.getCurrentItem()
            val downloadBaseFragment: androidx.fragment.app.Fragment? = pagerAdapter?.run {
                if (getCount() > cursor) {
                    getItem(cursor)
                } else {
                    null
                }
            }
            if (downloadBaseFragment is PagePlayerFragment && downloadBaseFragment!!.onBackPressed()) {
                return true
            }
        }
        if (isAdded && !isHidden && !isRemoving) {
            dismissHeadPanel()
            return true
        }
        return super.onBackPressed()
    }
}
