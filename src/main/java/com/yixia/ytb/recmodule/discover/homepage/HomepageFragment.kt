/*
 * Builds the discovery page in a single RecyclerView driven by a VirtualLayoutManager and a
 * DelegateAdapter. The recommended-topic grid adapter comes first, followed by one HomepageAdapter
 * per hot topic. The adapters share the view model's state LiveData, where a collect tap is
 * posted. The page observes that LiveData and sends the collect or undo request. When the result
 * comes back, it updates the tapped item's relation and refreshes the topic sections. Pull to
 * refresh and the tips view's retry both reload the two lists.
 */
package com.yixia.ytb.recmodule.discover.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.datalayer.entities.media.BbMediaRelation
import com.yixia.ytb.recmodule.R
import com.yixia.ytb.recmodule.binding.DiscoveryFragmentBinding
import com.yixia.ytb.recmodule.binding.DiscoveryGridItemBinding
import com.yixia.ytb.recmodule.discover.adapter.BindingViewHolder
import com.yixia.ytb.recmodule.util.action.ClickEvent
import com.yixia.ytb.recmodule.util.action.PageNavigator

/**
 * The discovery page: the recommended topics in a grid, then each hot topic as a HomepageAdapter
 * section (its header with the collect button over its videos). A collect tap is sent through
 * DiscoveryViewModel and the header shows the topic collected once the server agrees.
 */
class HomepageFragment : Fragment() {
    private lateinit var binding: DiscoveryFragmentBinding
    /**
     * Made directly with its repository, so it lives as long as the fragment instance.
     */
    private val viewModel = DiscoveryViewModel(DiscoveryRepository())
    private lateinit var delegateAdapter: DelegateAdapter
    private val recommendAdapter = RecommendAdapter()
    /**
     * Rebuilt on each hot-topic result; the collect result refreshes these sections.
     */
    private val topicAdapters = ArrayList<HomepageAdapter>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.yx_fragment_discovery, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = VirtualLayoutManager(requireContext())
        // The delegate adapter lays out each sub-adapter with that adapter's own layout helper on
        // this manager.
        delegateAdapter = DelegateAdapter(layoutManager)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = delegateAdapter
        binding.swipeRefresh.setOnRefreshListener { load() }
        binding.tipsView.setCallback { load() }

        viewModel.topicListLiveData.observe(viewLifecycleOwner) { result ->
            recommendAdapter.topics = result.data?.mediaItems ?: emptyList()
        }
        viewModel.hotTopicListLiveData.observe(viewLifecycleOwner) { result ->
            binding.swipeRefresh.isRefreshing = false
            val medias = result.data?.medias
            if (medias == null) {
                // A failed reply keeps the sections already shown and shows the retry tips over
                // them.
                binding.tipsView.visibility = View.VISIBLE
                binding.tipsView.setErrorStatusInfo(getString(R.string.tip_fetch_data_failed_to_retry))
                return@observe
            }
            binding.tipsView.visibility = View.GONE
            // New section adapters replace the old ones, so a reload does not repeat sections.
            topicAdapters.clear()
            medias.forEach { wrapper ->
                val adapter = HomepageAdapter(requireActivity())
                // Each section posts its taps into the shared state LiveData observed below.
                adapter.liveData = viewModel.viewStateLiveData
                adapter.bindWrapper(wrapper, true, false)
                topicAdapters.add(adapter)
            }
            val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
            adapters.add(recommendAdapter)
            adapters.addAll(topicAdapters)
            // The grid always goes first, with the topic sections following in reply order.
            delegateAdapter.setAdapters(adapters)
        }
        // the adapters post a collect or undo tap; the page sends it
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state.clickEvent) {
                ClickEvent.EVENT_COLLECT -> viewModel.collectMedia(state.clickId, true)
                ClickEvent.EVENT_UNDO_COLLECT -> viewModel.collectMedia(state.clickId, false)
                else -> return@observe
            }
        }
        viewModel.eventLiveData.observe(viewLifecycleOwner) { result ->
            val state = viewModel.viewStateLiveData.value ?: return@observe
            val item = state.clickItem ?: return@observe
            // The relation changes only when the reply's code is A0000.
            if (result.code == "A0000") {
                // Creates and attaches a relation when the item has none, so the section can show
                // the new state.
                val relation = item.bbMediaRelation ?: BbMediaRelation().also { item.bbMediaRelation = it }
                relation.setSubChannel(state.clickEvent == ClickEvent.EVENT_COLLECT)
                // Every section is redrawn, since the tapped item could be in any of them.
                topicAdapters.forEach { it.notifyDataSetChanged() }
            }
        }
        load()
    }

    /**
     * Reloads both lists together, from the first load, a pull to refresh and the retry button.
     */
    private fun load() {
        viewModel.loadTopicList()
        viewModel.loadHotTopics("")
    }

    /** The recommended topics, three a row; a tap opens the topic. */
    private inner class RecommendAdapter : DelegateAdapter.Adapter<BindingViewHolder<DiscoveryGridItemBinding>>() {
        /**
         * Setting the list redraws the whole grid.
         */
        var topics: List<BbMediaItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateLayoutHelper(): LayoutHelper = GridLayoutHelper(3)

        override fun getItemCount() = topics.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<DiscoveryGridItemBinding> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.yx_adapter_discovery_grid_item_view, parent, false)
            // Each holder binds its view once, when it is created.
            return BindingViewHolder(view) { DiscoveryGridItemBinding.bind(it) }
        }

        override fun onBindViewHolder(holder: BindingViewHolder<DiscoveryGridItemBinding>, position: Int) {
            val topic = topics[position]
            holder.binding.setTitle(topic.bbMediaBasic?.title)
            holder.binding.setImageUrl(topic.logo)
            // Applies the title and image now, so a reused holder does not show the previous
            // topic.
            holder.binding.executePendingBindings()
            // The listener captures this position's topic, so each rebind sets a new one.
            holder.itemView.setOnClickListener { PageNavigator.openAlbum(requireContext(), topic.mediaId) }
        }
    }

    companion object {
        /** The discovery tab shown, for the statistics of a shown item: the page has one. */
        @JvmStatic
        fun getCurrentTab(): Int = 0
    }
}
