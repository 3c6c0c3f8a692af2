/*
 * Shows a topic's header and a two-tab pager of its videos. onViewCreated fetches the topic by the
 * id in the arguments, fills the header binding and keeps the item for the collect button. Each
 * pager page is a PageHolder with its own video adapter and paging state. A scroll near the end of
 * the list, or a retry from the tips view, calls loadPage, which fetches the next page for the
 * tab's sort. One repository serves the header, the collect call and both lists.
 */
package com.yixia.ytb.recmodule.discover.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.datalayer.entities.media.BbMediaRelation
import com.yixia.ytb.platformlayer.image.ImageBindings
import com.yixia.ytb.recmodule.R
import com.yixia.ytb.recmodule.binding.FragmentTopicDetailBinding
import com.yixia.ytb.recmodule.binding.TopicDetailPagerFragmentBinding
import com.yixia.ytb.recmodule.login.LoginHelper
import com.yixia.ytb.recmodule.subscribe.MediaRowAdapter
import kotlinx.coroutines.launch

/**
 * A topic's page (TopicLauncher: a /topic link, a topic's header or tile on the discover page; the
 * topic's id comes under "topicId"): the topic's name, video count and collect button over its
 * videos, the hottest or the newest by the tabs, each list asking for its next page at its end. A
 * tap on a video opens its player page.
 */
class DetailFragment : Fragment() {
    /**
     * Shared by the header fetch, the collect call and both tabs' page fetches.
     */
    private val repository = TopicDetailRepository()
    private lateinit var binding: FragmentTopicDetailBinding
    /**
     * Null until the topic info arrives; until then the collect button does nothing.
     */
    private var topic: BbMediaItem? = null

    private val topicId: String?
        get() = arguments?.getString("topicId")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.yx_fragment_topic_detail, container, false)
        // The listener is shared by the layout's clickable views; only the collect text reacts.
        binding.setClickListener(View.OnClickListener { v ->
            if (v === binding.collectText) {
                toggleCollect()
            }
        })
        binding.viewPager.adapter = PageAdapter()
        // Tab titles follow the same order as PageAdapter: position 0 is hot, 1 is new.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.string_topic_sort_hot else R.string.string_topic_sort_new)
        }.attach()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a topic id, the header stays empty; each tab's loadPage also returns on a
        // missing id.
        val id = topicId ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed call or a reply without a media item leaves the header as inflated.
            val item = repository.getTopicInfo(id).data?.media ?: return@launch
            topic = item
            binding.setLabel(item.bbMediaBasic?.title)
            // The count is formatted into the string resource; a missing count shows as "0".
            binding.setSubtitle(getString(R.string.string_topic_video_num, item.bbMediaStat?.videoNum ?: "0"))
            binding.setCollected(item.bbMediaRelation?.isSubChannel() == true)
            // Applies the new values at once rather than at the next frame, before the image load
            // below.
            binding.executePendingBindings()
            ImageBindings.loadImage(binding.coverImage, item.logo, null, null)
        }
    }

    /** The collect button collects the topic, or drops it when collected already; signed in. */
    private fun toggleCollect() {
        val item = topic ?: return
        // The block runs once the user is signed in, possibly after a login flow.
        LoginHelper.INSTANCE.runWithLogin(activity, 5) {
            // Read inside the block, so the direction follows the relation at the time it runs:
            // not yet subscribed means collect, subscribed means drop.
            val collect = item.bbMediaRelation?.isSubChannel() != true
            viewLifecycleOwner.lifecycleScope.launch {
                // The item and the button change only when the reply's code is A0000; any other
                // reply leaves both as they were.
                if (repository.collectTopic(item.mediaId, collect).code == "A0000") {
                    // Creates and attaches a relation when the item has none, so the next tap sees
                    // the new state.
                    val relation = item.bbMediaRelation ?: BbMediaRelation().also { item.bbMediaRelation = it }
                    relation.setSubChannel(collect)
                    binding.setCollected(collect)
                    binding.executePendingBindings()
                }
            }
        }
    }

    /** The two tabs' lists: the hottest videos first, then the newest. */
    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        /**
         * Always two pages, matching the two tab titles.
         */
        override fun getItemCount() = 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.yx_topic_detail_pager_fragment, parent, false))

        /**
         * Called again on rebind; show ignores a call with the sort it already has.
         */
        override fun onBindViewHolder(holder: PageHolder, position: Int) = holder.show(position == 0)
    }

    /** One tab's list of the topic's videos, a page more at the list's end while the server has more. */
    private inner class PageHolder(val page: TopicDetailPagerFragmentBinding) : RecyclerView.ViewHolder(page.root) {
        /**
         * Each page owns its adapter, so the two sorts keep separate lists.
         */
        private val videos = MediaRowAdapter(FROM_TOPIC)
        /**
         * Null until the first show; loadPage does nothing while it is null.
         */
        private var hot: Boolean? = null
        /**
         * Counts the pages received; the next request asks for page loaded + 1.
         */
        private var loaded = 0
        private var noMore = false
        /**
         * Stays true while one request is in flight, so scroll events during it do not start a
         * second one.
         */
        private var loading = false

        init {
            val manager = LinearLayoutManager(page.root.context)
            page.setLayoutManager(manager)
            page.setAdapter(videos)
            page.executePendingBindings()
            page.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // With 20 videos, the next page is requested once position 18 or later is
                    // visible.
                    if (manager.findLastVisibleItemPosition() >= videos.itemCount - 2) {
                        loadPage()
                    }
                }
            })
            // The retry button of the tips view asks for the same next page again.
            page.loadTipsView.setCallback { loadPage() }
        }

        fun show(hot: Boolean) {
            // A rebind with the same sort keeps the current list and paging state.
            if (this.hot == hot) {
                return
            }
            this.hot = hot
            loaded = 0
            noMore = false
            // Clears the list and paging for the new sort before fetching its first page.
            videos.videos = emptyList()
            loadPage()
        }

        private fun loadPage() {
            val id = topicId ?: return
            val sortHot = hot ?: return
            if (loading || noMore) {
                return
            }
            loading = true
            viewLifecycleOwner.lifecycleScope.launch {
                // The first request asks for page 1, because loaded starts at 0.
                val result = repository.getVideoTopic(id, loaded + 1, sortHot)
                loading = false
                // The tab's sort changed while the request was out, so the older result is
                // dropped.
                if (sortHot != hot) {
                    return@launch
                }
                val items = result.data?.mediaItems
                if (items == null) {
                    // A failure shows the retry tips only when the list is still empty; a failed
                    // later page leaves the list as it is.
                    if (videos.itemCount == 0) {
                        page.loadTipsView.visibility = View.VISIBLE
                        page.loadTipsView.setErrorStatusInfo(getString(R.string.tip_fetch_data_failed_to_retry))
                    }
                    return@launch
                }
                page.loadTipsView.visibility = View.GONE
                loaded++
                noMore = result.data?.pageToken.isNullOrEmpty()
                // Appends the page to the adapter's list, building a new list from the old list
                // and the new items.
                videos.videos = videos.videos + items
            }
        }
    }

    companion object {
        /** the statistics source of the discover part's videos */
        private const val FROM_TOPIC = 5
    }
}
