/*
 * Runs the search screen, where the edit text decides which of three stacked areas shows: the
 * default page, suggestions or results. Typing goes to onInput, which switches areas and writes
 * the text to the shared inputText. A search from any source arrives through the activity-scoped
 * searchKey at search(). search() fills the bar, saves the keyword and shows or updates
 * SearchResultFragment. EventBus events switch the preview background and close the current page;
 * registration lasts from onCreate to onDestroy.
 */
package com.yixia.ytb.recmodule.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.recmodule.R
import com.yixia.ytb.recmodule.binding.SearchMainFragmentBinding2
import com.yixia.ytb.recmodule.search.di.SearchComponentImpl
import com.yixia.ytb.recmodule.search.utils.hideFragment
import com.yixia.ytb.recmodule.search.utils.showFragment
import com.yixia.ytb.recmodule.search.viewmodel.SearchOtherViewModel
import com.yixia.ytb.recmodule.search.viewmodel.SearchViewModel
import com.yixia.ytb.recmodule.search.viewmodel.ViewModelFactory
import com.yixia.ytb.recmodule.search.web.event.ChangeTabPreviewEvent
import com.yixia.ytb.recmodule.search.web.event.RefreshStateEvent
import com.yixia.ytb.recmodule.search.web.event.RemoveCurrentPageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The search page: the search bar over the default page (history and hot words), the suggestions
 * while typing and the results of a keyword. A keyword from the bar, a suggestion, the history or a
 * hot word is saved in the history and searched.
 */
open class SearchFragment : Fragment() {
    /**
     * Set by inject(). onCreate reads it right after inject() returns, so any override of inject()
     * has to set it as well.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: SearchMainFragmentBinding2
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var otherViewModel: SearchOtherViewModel
    /**
     * True only while search() writes the keyword into the bar, so that write is not taken as
     * typing. Otherwise onInput would hide the results again.
     */
    private var ignoreTextChange = false

    /**
     * Open, so a subclass can inject through another component.
     */
    protected open fun inject() {
        SearchComponentImpl.builder().appComponent(BaseApp.getApp().appComponent).build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        searchViewModel = ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
        otherViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SearchOtherViewModel::class.java)
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.yx_search_main_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Places the default page in searchDefaultLy under its tag each time the view is created.
        showFragment(R.id.searchDefaultLy, SearchDefaultFragment::class.java, null, SearchDefaultFragment.TAG)
        binding.searchCancelText.setOnClickListener { requireActivity().finish() }
        binding.cancelImg.setOnClickListener { binding.searchEditText.setText("") }
        // Either the keyboard's search action or an Enter key event counts, and returning true
        // consumes it. Other actions return false and get the default handling.
        binding.searchEditText.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // through the shared key, as the other pages' searches, so the history page sees it
                otherViewModel.searchKey.value = textView.text.toString()
                true
            } else false
        }
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Skipped during search()'s own setText.
                if (!ignoreTextChange) {
                    onInput(s?.toString() ?: "")
                }
            }
        })
        // Every key set on the shared searchKey runs search(), whether it comes from the bar, a
        // history row or a hot word. A key set earlier is delivered again when the view is
        // recreated.
        otherViewModel.searchKey.observe(viewLifecycleOwner) { key -> search(key) }
        // A non-blank searchContent argument, passed on from the activity's extras, is searched on
        // each view creation.
        arguments?.getString("searchContent")?.takeIf { it.isNotBlank() }?.let { search(it) }
    }

    private fun onInput(text: String) {
        // The clear button shows for any text, while the areas switch on blank text. Example: "  "
        // keeps the default page but shows the clear button.
        binding.cancelImg.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        binding.searchResultLayout.visibility = View.GONE
        if (text.isBlank()) {
            binding.searchSuggestLayout.visibility = View.GONE
            binding.searchDefaultLayout.visibility = View.VISIBLE
        } else {
            binding.searchDefaultLayout.visibility = View.GONE
            binding.searchSuggestLayout.visibility = View.VISIBLE
            showFragment(R.id.searchSuggestLy, SearchSuggestFragment::class.java, null, SearchSuggestFragment.TAG)
        }
        // Every input, blank ones included, reaches observers of the shared inputText.
        otherViewModel.inputText.value = text
    }

    /**
     * Searches the keyword: it goes to the bar and the history, and the result page shows it.
     */
    fun search(key: String?) {
        // A null key returns at once. The key is trimmed, so " cat " searches "cat" and a key of
        // only spaces does nothing.
        val keyword = key?.trim() ?: return
        if (keyword.isEmpty()) {
            return
        }
        // setText calls afterTextChanged before it returns. Without the flag, onInput would hide
        // the result area and show the suggestions.
        ignoreTextChange = true
        binding.searchEditText.setText(keyword)
        // Puts the cursor at the end of the keyword.
        binding.searchEditText.setSelection(keyword.length)
        ignoreTextChange = false
        // Every search goes to the history, repeats included; how duplicates are kept is up to
        // SearchViewModel.
        searchViewModel.addHistory(keyword)
        binding.searchDefaultLayout.visibility = View.GONE
        binding.searchSuggestLayout.visibility = View.GONE
        binding.searchResultLayout.visibility = View.VISIBLE
        // args is used only when a new result fragment has to be made.
        val args = Bundle().apply { putString(SearchResultFragment.KEY_WORD, keyword) }
        val shown = childFragmentManager.findFragmentByTag(SearchResultFragment.TAG) as? SearchResultFragment
        // A result fragment that is already added is reused and given the new keyword. Otherwise
        // one is shown with the keyword in its arguments under KEY_WORD.
        if (shown != null && shown.isAdded) {
            shown.search(keyword)
        } else {
            showFragment(R.id.searchResultLy, SearchResultFragment::class.java, args, SearchResultFragment.TAG)
        }
    }

    /**
     * Back closes the result or suggest page first; true when it did.
     */
    fun onBackPressed(): Boolean {
        // Only the result and suggest areas count here. Example: with results showing, back shows
        // the default page and returns true; the next back returns false, so the activity closes.
        if (binding.searchResultLayout.visibility == View.VISIBLE || binding.searchSuggestLayout.visibility == View.VISIBLE) {
            onRemoveCurrentPageEvent(RemoveCurrentPageEvent())
            return true
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTabPreviewEvent(event: ChangeTabPreviewEvent) {
        // Shares the background with the refresh-state event; whichever event arrives last decides
        // its visibility.
        binding.tabPreviewBackground.visibility = if (event.showPreview) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveCurrentPageEvent(event: RemoveCurrentPageEvent) {
        // Hides the web result fragment by its tag and then shows the default page. The text in
        // the bar is left as it is.
        hideFragment(SearchWebviewFragment.TAG)
        binding.searchWebResultLayout.visibility = View.GONE
        binding.searchResultLayout.visibility = View.GONE
        binding.searchSuggestLayout.visibility = View.GONE
        binding.searchDefaultLayout.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshStateEvent(event: RefreshStateEvent) {
        binding.tabPreviewBackground.visibility = if (event.refreshing) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * SearchActivity adds this fragment under this tag and finds it again by it for back
         * presses.
         */
        const val TAG = "SearchFragment"
    }
}
