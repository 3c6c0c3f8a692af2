/*
 * Shows the home page as category tabs over a ViewPager. The ViewModel's LiveData supplies the
 * category list, which becomes the pager's pages. The pages receive the host's square player
 * controller before the adapter is set. The fragment registers with EventBus for its whole
 * lifetime, and three kinds of event trigger a reload of the categories. A pending categoryId
 * selects its tab once a list containing it arrives.
 */
package com.yixia.ytb.recmodule.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mirovex.event.AdCallbacks
import com.mirovex.event.AdLoader
import com.mirovex.event.LoginEvent
import com.yixia.ytb.recmodule.R
import com.yixia.ytb.playermodule.landscape.OuterSquarePlayController
import com.yixia.ytb.recmodule.home.pager.MainPagerAdapter
import com.yixia.ytb.recmodule.home.viewmodel.HomeViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home page: the category tabs (HomeViewModel) over one page per category (MainPagerAdapter).
 * A login, a change of the user's interests or an update of the index reloads the tabs.
 */
class HomeFragment : Fragment(), MainPagerAdapter.FragmentListener {
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var pagerAdapter: MainPagerAdapter
    private lateinit var viewPager: ViewPager

    /** The square player the pages hand their cards to (the host activity's). */
    var squarePlayController: OuterSquarePlayController? = null

    /** The category tab to show once the tabs are loaded (a /homePage link's cateId). */
    var categoryId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the ViewModel and its LiveData outlive a view that is
        // destroyed and recreated.
        homeViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application))
            .get(HomeViewModel::class.java)
        // EventBus throws when an object registers twice, so registration is skipped if this
        // fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.yx_fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById<ViewPager>(R.id.home_view_pager)!!
        pagerAdapter = MainPagerAdapter(childFragmentManager, this)
        // Must be set before the player controller is read by the pages; it may still be null if
        // the host has not set it.
        pagerAdapter.setPlayerCooperation(squarePlayController)
        viewPager.adapter = pagerAdapter
        view.findViewById<TabLayout>(R.id.home_category_tabs)!!.setupWithViewPager(viewPager)
        homeViewModel.liveData.observe(viewLifecycleOwner) { result ->
            val pages = result.data?.top
            // Tabs change only on code A0000 with a non-empty list; otherwise the current tabs
            // stay.
            if (result.code == "A0000" && !pages.isNullOrEmpty()) {
                pagerAdapter.setPages(pages)
                // A categoryId not in the list stays pending and is tried again on the next
                // reload.
                val index = pages.indexOfFirst { it.id == categoryId }
                if (index >= 0) {
                    viewPager.currentItem = index
                    // Cleared once applied, so later reloads keep the tab the user is on.
                    categoryId = null
                }
            }
        }
        homeViewModel.loadCategories()
    }

    override fun onFragmentInstantiated(fragment: Fragment) {}

    @Subscribe
    fun onUserChoiceInterest(event: AdCallbacks) {
        homeViewModel.loadCategories()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: LoginEvent) {
        homeViewModel.loadCategories()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIndexPagerUpdateEvent(event: AdLoader) {
        homeViewModel.loadCategories()
    }
}
