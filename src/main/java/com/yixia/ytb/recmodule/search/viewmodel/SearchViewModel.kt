/*
 * Front for the search pages over SearchApi. Each method returns SearchApi's LiveData as it is,
 * with the hot-word type and the all-types search fixed here. subscribe is the exception: it runs
 * SubscribeOptRepository over SearchApi's remote in viewModelScope and posts the outcome into a
 * new LiveData.
 */
package com.yixia.ytb.recmodule.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yixia.ytb.datalayer.entities.SimpleData
import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeOptRepository
import kotlinx.coroutines.launch
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.search.SearchHotKeyListWrapper
import com.yixia.ytb.datalayer.entities.search.SearchResultWrapper
import com.yixia.ytb.datalayer.entities.search.SearchSuggestListWrapper
import com.yixia.ytb.recmodule.search.history.SearchApi

/**
 * The search pages' data, through SearchApi: suggestions, hot words, results and the history, and
 * following a user found.
 */
class SearchViewModel(private val searchApi: SearchApi) : ViewModel() {

    fun getSuggest(key: String?): LiveData<ServerDataResult<SearchSuggestListWrapper>> =
        searchApi.getSuggest(key)

    fun getHotKeys(): LiveData<ServerDataResult<List<SearchHotKeyListWrapper>>> =
        searchApi.getHotKeys(HOT_KEY_TYPE)

    /**
     * A null pageToken asks for the first page; SearchResultFragment passes the server's token for
     * later ones.
     */
    fun search(key: String, pageToken: String?): LiveData<ServerDataResult<SearchResultWrapper>> =
        searchApi.searchResults(key, pageToken, SEARCH_TYPE_ALL)

    fun getHistory(): LiveData<List<SearchApi.HistoryItem>> = searchApi.getHistory()

    fun addHistory(key: String) = searchApi.addHistory(key)

    fun removeHistory(key: String) = searchApi.removeHistory(key)

    fun clearHistory() = searchApi.clearHistory()

    /**
     * Follows (or stops following) a user found by the search.
     */
    fun subscribe(user: BbMediaUserDetails, isSub: Boolean): LiveData<ServerDataResult<SimpleData>> {
        // Stays empty until subscribeSingle returns. viewModelScope runs on the main thread, so
        // setting value directly is allowed. If the view model is cleared first, the coroutine is
        // cancelled and a value may never come.
        val data = MutableLiveData<ServerDataResult<SimpleData>>()
        viewModelScope.launch {
            data.value = SubscribeOptRepository(searchApi.remote).subscribeSingle(user, isSub)
        }
        return data
    }

    companion object {
        const val HOT_KEY_TYPE = "1"
        const val SEARCH_TYPE_ALL = 0
    }
}
