/*
 * Turns the text typed, read from the activity-wide SearchOtherViewModel, into a list of suggested
 * words. Each change of inputText asks SearchViewModel for suggestions, detaches the observers of
 * the previous request and shows the words of the newest answer in SuggestAdapter. A tap on a word
 * writes it to the shared searchKey.
 */
package com.yixia.ytb.recmodule.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.recmodule.R
import com.yixia.ytb.recmodule.binding.SearchHotWordItemBinding
import com.yixia.ytb.recmodule.binding.SearchRelaKeysFragmentBinding
import com.yixia.ytb.recmodule.search.di.SearchSuggestFragmentComponentImpl
import com.yixia.ytb.recmodule.search.viewmodel.SearchOtherViewModel
import com.yixia.ytb.recmodule.search.viewmodel.SearchViewModel
import com.yixia.ytb.recmodule.search.viewmodel.ViewModelFactory

/**
 * The words the server suggests for the text typed; a tap searches the word.
 */
class SearchSuggestFragment : Fragment() {
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: SearchRelaKeysFragmentBinding
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var otherViewModel: SearchOtherViewModel
    /**
     * Built with the fragment and kept across views; its clicks read otherViewModel, which
     * onCreate sets before any row is bound.
     */
    private val adapter = SuggestAdapter()
    /**
     * The LiveData of the newest request, kept so its observers can be detached when the text
     * changes again.
     */
    private var suggestLive: LiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchSuggestFragmentComponentImpl.builder().appComponent(BaseApp.getApp().appComponent).build().inject(this)
        searchViewModel = ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
        // Activity scope shares this instance, with its inputText and searchKey, with the other
        // pages of the same activity.
        otherViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SearchOtherViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.yx_search_rela_keys_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
        otherViewModel.inputText.observe(viewLifecycleOwner) { text ->
            val live = searchViewModel.getSuggest(text)
            // Detaching the previous request first means a slow older answer cannot replace a
            // newer list.
            suggestLive?.removeObservers(viewLifecycleOwner)
            suggestLive = live
            live.observe(viewLifecycleOwner) { result ->
                // an answer for older text than the bar holds now is dropped
                if (text == otherViewModel.inputText.value) {
                    // Missing data or a missing list shows no words, and entries without a word
                    // are skipped.
                    adapter.words = result.data?.list?.mapNotNull { it.word } ?: emptyList()
                }
            }
        }
    }

    private class WordHolder(val binding: SearchHotWordItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class SuggestAdapter : RecyclerView.Adapter<WordHolder>() {
        /**
         * Assigning a new list redraws every row.
         */
        var words: List<String> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = words.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            WordHolder(SearchHotWordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: WordHolder, position: Int) {
            val word = words[position]
            holder.binding.wordText.text = word
            // Writing the tapped word to the shared searchKey hands it to whatever observes that
            // key.
            holder.binding.root.setOnClickListener { otherViewModel.searchKey.value = word }
        }
    }

    companion object {
        const val TAG = "SearchSuggestFragment"
    }
}
