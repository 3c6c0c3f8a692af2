/*
 * Shows the search history and the hot words. Every tap sets the activity-scoped searchKey in
 * SearchOtherViewModel, and the parent search page observes that key to run the search. Injection
 * fills viewModelFactory in onCreate before either ViewModel is read. History comes from
 * SearchViewModel.getHistory() or from SearchApi.sMemoryCacheHistoryList. Deleting a row changes
 * the stored history and the shown list in the same tap. Hot words are replaced only by a result
 * with code A0000.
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
import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.recmodule.R
import com.yixia.ytb.recmodule.binding.SearchHistoryItemBinding
import com.yixia.ytb.recmodule.binding.SearchHotWordItemBinding
import com.yixia.ytb.recmodule.binding.SearchMainFragmentBinding
import com.yixia.ytb.recmodule.search.di.SearchDefaultFragmentComponentImpl
import com.yixia.ytb.recmodule.search.history.SearchApi
import com.yixia.ytb.recmodule.search.viewmodel.SearchOtherViewModel
import com.yixia.ytb.recmodule.search.viewmodel.SearchViewModel
import com.yixia.ytb.recmodule.search.viewmodel.ViewModelFactory

/**
 * The search page before a keyword: the history (a row's delete removes it, the last row clears
 * it all) and the hot words. A tap searches the word.
 */
class SearchDefaultFragment : Fragment() {
    /**
     * Set by inject in onCreate. It must be set before the ViewModelProviders read it, or lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: SearchMainFragmentBinding
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var otherViewModel: SearchOtherViewModel
    /**
     * The adapters live as long as the fragment, longer than its view; onViewCreated attaches them
     * to each new set of lists.
     */
    private val historyAdapter = HistoryAdapter()
    private val hotWordAdapter = HotWordAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchDefaultFragmentComponentImpl.builder().appComponent(BaseApp.getApp().appComponent).build().inject(this)
        searchViewModel = ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
        // Scoped to the activity, so the parent SearchFragment and this page share one instance
        // and one searchKey.
        otherViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SearchOtherViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.yx_search_main_default_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.historyListView.layoutManager = LinearLayoutManager(requireContext())
        binding.historyListView.adapter = historyAdapter
        binding.suggestListView.layoutManager = LinearLayoutManager(requireContext())
        binding.suggestListView.adapter = hotWordAdapter
        // Each call observes with viewLifecycleOwner, so the observer ends with the view.
        loadHistory()
        // Any other code leaves the current words as they are. Null data shows an empty list, and
        // entries whose word is null are dropped.
        searchViewModel.getHotKeys().observe(viewLifecycleOwner) { result ->
            if (result.code == "A0000") {
                hotWordAdapter.words = result.data?.mapNotNull { it.word } ?: emptyList()
            }
        }
        // a search from any page goes to the history (SearchFragment, which observes first, has put
        // it in the kept list already), so the list is shown again
        otherViewModel.searchKey.observe(viewLifecycleOwner) {
            // ArrayList copies the kept list, so later changes to it do not alter the adapter's
            // items. A null kept list falls back to reading the history again. LiveData hands a
            // set value to a new observer, so this block also runs at view creation when a key
            // already exists.
            SearchApi.sMemoryCacheHistoryList?.let { historyAdapter.items = ArrayList(it) } ?: loadHistory()
        }
    }

    private fun loadHistory() {
        searchViewModel.getHistory().observe(viewLifecycleOwner) { items -> historyAdapter.items = items }
    }

    /**
     * One holder type serves both adapters and keeps the row's binding for onBind.
     */
    private class RowHolder<B : androidx.databinding.ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    private inner class HistoryAdapter : RecyclerView.Adapter<RowHolder<SearchHistoryItemBinding>>() {
        /**
         * Each assignment redraws the whole list.
         */
        var items: List<SearchApi.HistoryItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        // the history's words, then one row that clears them all
        override fun getItemCount() = if (items.isEmpty()) 0 else items.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(SearchHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RowHolder<SearchHistoryItemBinding>, position: Int) {
            val row = holder.binding
            // position == items.size is the extra clear row: with 3 words, rows 0–2 are words and
            // row 3 clears. Rows are reused, so each branch sets visibility and listeners again.
            if (position == items.size) {
                row.itemTitle.setText(R.string.search_history_clear)
                row.deleteText.visibility = View.GONE
                row.contentLayout.setOnClickListener {
                    // Clears the store, then empties the list. The count becomes 0, so the clear
                    // row disappears too.
                    searchViewModel.clearHistory()
                    items = emptyList()
                }
                return
            }
            val item = items[position]
            row.itemTitle.text = item.key
            row.deleteText.visibility = View.VISIBLE
            // A word row searches through the shared key, the same way the bar and the hot words
            // do.
            row.contentLayout.setOnClickListener { otherViewModel.searchKey.value = item.key }
            row.deleteText.setOnClickListener {
                // Removes the key both from the store and from the shown list. filter drops every
                // entry with that key, duplicates included.
                searchViewModel.removeHistory(item.key)
                // Assigning a new list makes the setter redraw. When the last word goes, the count
                // falls to 0 and the clear row goes with it.
                items = items.filter { it.key != item.key }
            }
        }
    }

    private inner class HotWordAdapter : RecyclerView.Adapter<RowHolder<SearchHotWordItemBinding>>() {
        var words: List<String> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = words.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(SearchHotWordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RowHolder<SearchHotWordItemBinding>, position: Int) {
            val word = words[position]
            holder.binding.wordText.text = word
            // setValue notifies observers even when the word equals the current value, so tapping
            // the same word again searches again.
            holder.binding.root.setOnClickListener { otherViewModel.searchKey.value = word }
        }
    }

    companion object {
        /**
         * The parent SearchFragment shows this page in searchDefaultLy under this tag.
         */
        const val TAG = "SearchDefaultFragment"
    }
}
