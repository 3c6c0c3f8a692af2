/*
 * Shows one followed user's videos as a vertical card list inside the player-hosting base
 * fragment. Loading is lazy. onSelected or the base class's lazy-load call reaches loadVideos,
 * which needs a page id from loadPageData and an existing view. It fetches through the injected
 * view model's hostSource, builds card items and replaces the adapter's data. The loaded flag
 * blocks repeat loads until the view is destroyed. Play taps on cards go back to the base class's
 * dispatch and notify methods.
 */
package com.yixia.ytb.recmodule.subscribe

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yixia.ytb.datalayer.entities.PageDataModel
import com.yixia.ytb.platformlayer.card.CardClickListener
import com.yixia.ytb.platformlayer.card.CardDataItemForMain
import com.yixia.ytb.platformlayer.card.CardEvent
import com.yixia.ytb.platformlayer.card.MainCardAdapter
import com.yixia.ytb.platformlayer.card.RecommendCardBuilder
import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.playermodule.landscape.AbsSquarePlayFragment
import com.yixia.ytb.recmodule.card.CardViewFactory
import com.yixia.ytb.recmodule.subscribe.component.DaggerSubscribeComponent
import com.yixia.ytb.recmodule.subscribe.viewmodel.SubscribeHostPageViewModel
import kotlinx.coroutines.launch

/**
 * One page of the subscribed-channels panel: the videos of one user followed, as cards that play in
 * the outer player. The videos are asked for when the page first shows.
 */
class FeedFragment : AbsSquarePlayFragment() {
    /**
     * Set only by loadPageData. Its id is both the user whose videos load and the page id and
     * unique id reported to the base class.
     */
    private var pageData: PageDataModel? = null
    private lateinit var viewModel: SubscribeHostPageViewModel
    private var recyclerView: RecyclerView? = null
    /**
     * True once a load has started for the current view. It is cleared in onDestroyView, so a
     * recreated view loads again.
     */
    private var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and then injected. Injection must come before
        // loadVideos reads hostSource. It runs on every onCreate, even when the provider hands
        // back a retained instance.
        viewModel = ViewModelProvider(this).get(SubscribeHostPageViewModel::class.java)
        DaggerSubscribeComponent.builder().setPlatformDependencies(BaseApp.getApp().appComponent).build()
            .injectHostPageViewModel(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        val adapter = MainCardAdapter(activity, CardEventListener(), CardViewFactory.getInstance())
        // Published through the inherited mCardAdapter, so loadVideos and the base class's player
        // code work on the same adapter.
        mCardAdapter = adapter
        list.adapter = adapter
        recyclerView = list
        return list
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
        loaded = false
    }

    private fun loadVideos() {
        // Without a page id nothing happens and loaded stays false, so a selection after
        // loadPageData still loads.
        val userId = pageData?.id ?: return
        loaded = true
        // The coroutine is tied to the view's lifecycle and is cancelled if the view goes before
        // the result arrives. The second argument is always null and canLoadMore reports false, so
        // the list holds only what one call returns.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = viewModel.hostSource.loadVideos(userId, null)
            mCardAdapter?.replaceData(RecommendCardBuilder.instance.buildCardItems(result, userId))
            notifyLoadFinished(true)
        }
    }

    /** Back at the top of the user's videos. */
    fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    /** The pager shows this page now. */
    fun onSelected() {
        lazyLoadData(true)
    }

    override fun loadPageData(pageData: PageDataModel?) {
        this.pageData = pageData
    }

    override fun getPageDataModel(): PageDataModel? = pageData

    override fun getPageType(): Int = 3

    override fun getPageId(): String? = pageData?.id

    override fun getPageUniqueId(): String? = pageData?.id

    override fun getPageName(): String? = pageData?.getName()

    override fun getFragmentType(): Int = 3

    override fun hasCategoryTab(): Boolean = false

    override fun getCategoryTabHeight(): Float = 0f

    override fun getNavigationTabHeight(): Float = 0f

    /**
     * Callers may ask only between onCreateView and onDestroyView, where the field is set and
     * cleared.
     */
    override fun getRecyclerView(): RecyclerView = recyclerView!!

    override fun scrollToTopAndRefresh(auto: Boolean): Boolean {
        scrollToTop()
        // Reloads even when loaded is already true, unlike lazyLoadData.
        loadVideos()
        return true
    }

    override fun canLoadMore(snackBarExposeRemarkCount: Int): Boolean = false

    override fun isLazyLoadEnabled(): Boolean = true

    override fun lazyLoadData(isVisibleToUser: Boolean) {
        // A call before the view exists does nothing and leaves loaded false, so the next visible
        // call still loads.
        if (isVisibleToUser && !loaded && view != null) {
            loadVideos()
        }
    }

    override fun onMediaRequested(mediaId: String?, requestImmediate: Boolean) {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false

    override fun onBackPressed(): Boolean = false

    /**
     * Both kinds of play tap take one path: the base class dispatches the card event first, then
     * reports the click.
     */
    private inner class CardEventListener : CardClickListener() {
        override fun onPlayClick(item: CardDataItemForMain?, playEvent: CardEvent?) {
            dispatchCardEvent(item, playEvent)
            notifyCardClick(item, playEvent)
        }

        override fun onSquarePlayClick(item: CardDataItemForMain?, playEvent: CardEvent?) {
            dispatchCardEvent(item, playEvent)
            notifyCardClick(item, playEvent)
        }
    }
}
