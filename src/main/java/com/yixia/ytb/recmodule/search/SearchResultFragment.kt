/*
 * Lists a keyword's results as SearchResultCardItem cards and pages in more as the list nears its
 * end. search() resets the keyword, a generation counter, the adapter's list and the page token,
 * then asks loadPage for page one. Pull-to-refresh and the scroll listener also call loadPage.
 * keyword, generation, nextPageToken and loading are shared by these paths and decide whether a
 * request goes out and whether its answer is still wanted. Card taps come back through
 * SearchCallback to open a video or to follow a user.
 */
package com.yixia.ytb.recmodule.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.recmodule.R
import com.yixia.ytb.recmodule.binding.SearchResultListBinding
import com.yixia.ytb.recmodule.search.adapter.SearchResultAdapter
import com.yixia.ytb.recmodule.search.di.SearchResultFragmentComponentImpl
import com.yixia.ytb.recmodule.search.result.SearchResultCardItem
import com.yixia.ytb.recmodule.search.viewmodel.SearchViewModel
import com.yixia.ytb.recmodule.search.viewmodel.ViewModelFactory
import com.yixia.ytb.recmodule.util.action.PageNavigator

/**
 * The results of a keyword (users, topics and videos), a page at a time as the list nears its end.
 * A video opens its page; a user's follow button follows or unfollows the user.
 */
class SearchResultFragment : Fragment(), SearchCallback<SearchResultCardItem> {
    /**
     * Set by the component in onCreate and read right after; being lateinit, reading it before
     * that throws.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: SearchResultListBinding
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var adapter: SearchResultAdapter
    private var keyword: String = ""
    /**
     * null until the first page answers; "" once the server gives no next page.
     */
    private var nextPageToken: String? = null
    private var loading = false
    /**
     * Raised by each search(), so answers to an earlier search can be recognised and dropped.
     */
    private var generation = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, as the next line reads the factory.
        SearchResultFragmentComponentImpl.builder().appComponent(BaseApp.getApp().appComponent).build().inject(this)
        searchViewModel = ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.yx_search_result_list_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SearchResultAdapter(requireContext(), this, SearchViewModel.SEARCH_TYPE_ALL)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = adapter
        // Pull-to-refresh starts the current keyword over from page one.
        binding.refreshLayout.setOnRefreshListener { search(keyword) }
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With 20 cards, a last visible position of 18 (18 >= 20 - 2) asks for the next
                // page.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 2) {
                    loadPage(nextPageToken)
                }
            }
        })
        // With no keyword argument the keyword is "", and loadPage then sends nothing.
        search(arguments?.getString(KEY_WORD) ?: "")
    }

    /**
     * Shows the first page of the keyword's results.
     */
    fun search(key: String) {
        keyword = key
        generation++
        adapter.setCurrentQueryKey(key)
        adapter.dataList.clear()
        adapter.notifyDataSetChanged()
        nextPageToken = null
        // Cleared so that a request of the old search, whose answer will be dropped, does not
        // block the new one.
        loading = false
        loadPage(null)
    }

    private fun loadPage(pageToken: String?) {
        // a later page is asked for only while the server gives a next page
        if (loading || keyword.isEmpty() || (pageToken != null && pageToken.isEmpty())) {
            return
        }
        // Page one is asked for only while the list is empty.
        if (pageToken == null && adapter.itemCount > 0) {
            return
        }
        loading = true
        val key = keyword
        val gen = generation
        searchViewModel.search(key, pageToken).observe(viewLifecycleOwner) { result ->
            if (key != keyword || gen != generation) {
                // A stale answer leaves loading and the list alone, since search() has already
                // reset them.
                return@observe
            }
            loading = false
            binding.refreshLayout.isRefreshing = false
            val items = result.data?.resultItems
            // On failure nextPageToken is kept, so the next scroll retries the same page; the tip
            // shows only when no card is listed.
            if (result.code != "A0000" || items == null) {
                if (adapter.itemCount == 0) {
                    binding.loadTips.showTip(true, getString(R.string.tip_fetch_data_failed_to_retry), R.mipmap.kg_tip_video_list_no_data)
                }
                return@observe
            }
            // A missing token becomes "", which stops further pages.
            nextPageToken = result.data.pageToken ?: ""
            // New cards go after the current ones: a page of 10 after 20 cards gets the values 20
            // to 29 and a range insert of 10 at position 20.
            val start = adapter.itemCount
            items.forEachIndexed { index, item ->
                adapter.dataList.add(SearchResultCardItem(item.mediaItem, item.user, item.type, null, start + index))
            }
            adapter.notifyItemRangeInserted(start, items.size)
            if (adapter.itemCount == 0) {
                binding.loadTips.showTip(true, getString(R.string.tip_cannot_find_content), R.mipmap.bb_tip_follow_no_data)
            } else {
                binding.loadTips.reset()
            }
        }
    }

    override fun onItemClick(item: SearchResultCardItem?) {
        item?.mediaItem?.let { PageNavigator.openMediaDetail(requireContext(), it, FROM_SEARCH) }
    }

    override fun onFavoriteClick(item: SearchResultCardItem?) {
        val user = item?.user ?: return
        val details = user.bbMediaUserDetails ?: return
        // A missing relation counts as not followed, so the tap follows.
        val followed = user.userRelation?.isContribute == true
        searchViewModel.subscribe(details, !followed).observe(viewLifecycleOwner) { result ->
            if (result.code == "A0000") {
                // On success the list is rebuilt from page one to show the new state.
                search(keyword)
            }
        }
    }

    override fun onNameClick(item: SearchResultCardItem?) {
        // A name tap acts like a card tap and opens the card's video, if it has one.
        onItemClick(item)
    }

    override fun onMediaItemClick(mediaItem: BbMediaItem?) {
        mediaItem?.let { PageNavigator.openMediaDetail(requireContext(), it, FROM_SEARCH) }
    }

    companion object {
        const val TAG = "SearchResultFragment"
        const val KEY_WORD = "keyword"
        private const val FROM_SEARCH = 6
    }
}
