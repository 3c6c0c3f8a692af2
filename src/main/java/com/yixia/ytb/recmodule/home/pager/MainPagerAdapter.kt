/*
 * Supplies a ViewPager with one fragment per page model, choosing a subscribe fragment or a home
 * item fragment by the page's id. The base FragmentStatePagerAdapter creates or restores each
 * fragment. instantiateItem then hands it its page data and the shared player controller and
 * caches it by position until destroyItem drops it. Callers set, append or clear the page list,
 * and only setPages calls notifyDataSetChanged. Setting a new controller forwards it to every
 * cached fragment that implements PlayerEventListener.
 */
package com.yixia.ytb.recmodule.home.pager

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.player.nativeimpl.PlayerEventListener
import com.yixia.ytb.datalayer.entities.PageDataModel
import com.yixia.ytb.playermodule.landscape.OuterSquarePlayController
import com.yixia.ytb.playermodule.landscape.PagePlayerFragment
import com.yixia.ytb.recmodule.home.HomeItemFragment
import com.yixia.ytb.recmodule.subscribe.SubscribeFragment
import video.yixia.tv.lab.logger.LogUtils

class MainPagerAdapter(
    fm: FragmentManager,
    private val listener: FragmentListener?
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val tag: String = "MainPagerAdapter"
    private var pageModels: MutableList<PageDataModel>? = null
    private var playerCooperation: OuterSquarePlayController? = null
    /**
     * Position-keyed cache of live fragments, filled in instantiateItem and emptied by destroyItem
     * or clearPages.
     */
    private val fragments = SparseArray<Fragment>()

    interface FragmentListener {
        /**
         * Called when new fragment is instantiated
         *
         * @param fragment fragment
         */
        fun onFragmentInstantiated(fragment: Fragment)
    }

    override fun getCount(): Int {
        return pageModels?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        if (LogUtils.isDebug()) {
            LogUtils.debug(tag, "call getItem $position")
        }
        // A cached fragment at this position is returned before a new one is built. pageModels
        // must be non-null here, since getCount reports zero pages while it is null.
        return fragments.get(position) ?: if (PageDataModel.ID_CONST_SUBSCRIBE == pageModels!![position].id) {
            SubscribeFragment()
        } else {
            HomeItemFragment()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is PagePlayerFragment) {
            // Fragments created after setPlayerCooperation receive the stored controller here
            // rather than through the loop in setPlayerCooperation.
            fragment.setPageData(pageModels!![position])
            fragment.setPlayCooperation(playerCooperation)
        }
        fragments.put(position, fragment as Fragment)
        if (LogUtils.isDebug()) {
            LogUtils.debug(tag, "pp call instantiateItem $position")
            LogUtils.debug(tag, "pp fragment call instantiateItem=$fragment")
        }
        listener?.onFragmentInstantiated(fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The fragment's controller is set to null before it leaves the cache, so the destroyed
        // fragment no longer holds it.
        if (fragments.get(position) is PagePlayerFragment) {
            (fragments.get(position) as PagePlayerFragment).setPlayCooperation(null)
        }
        fragments.remove(position)
        if (LogUtils.isDebug()) {
            LogUtils.debug(tag, "call destroyItem $position")
        }
        super.destroyItem(container, position, item)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return pageModels!![position].getName()
    }

    fun setPages(pages: MutableList<PageDataModel>?) {
        pageModels = pages
        notifyDataSetChanged()
    }

    fun addPages(pages: MutableList<PageDataModel>) {
        // The passed list is modified in place. If the existing ids are 1 and 2 and pages holds 2
        // and 3, page 2 is removed from pages and only page 3 is appended. The pager is not
        // notified.
        if (pageModels.isNullOrEmpty()) {
            pageModels = pages
        } else {
            // drop pages whose id is already present before appending
            val iterator = pages.iterator()
            while (iterator.hasNext()) {
                val model = iterator.next()
                if (pageModels!!.any { it.id == model.id }) {
                    iterator.remove()
                }
            }
            pageModels!!.addAll(pages)
        }
    }

    fun clearPages() {
        fragments.clear()
        // The list is emptied before being dropped, so a list passed to setPages or addPages is
        // emptied for its caller too. The pager is not notified.
        pageModels?.let {
            it.clear()
            pageModels = null
        }
    }

    fun getFragmentAt(position: Int): Fragment? {
        return fragments.get(position)
    }

    val pageCount: Int
        get() = pageModels?.size ?: 0

    val pages: List<PageDataModel>?
        get() = pageModels

    fun getFragments(): SparseArray<Fragment> {
        return fragments
    }

    fun setPlayerCooperation(cooperation: OuterSquarePlayController?) {
        playerCooperation = cooperation
        // Only fragments currently in the cache are updated here.
        for (i in 0 until fragments.size()) {
            val fragment = fragments.valueAt(i)
            if ((fragment is PlayerEventListener)) {
                (fragment as PlayerEventListener).onVideoChanged(cooperation)
            }
        }
    }
}
