/*
 * Wraps the search endpoints of DataApi and a search-history store, and returns every result as
 * LiveData that is created empty and filled later. Network methods build a parameter map, enqueue
 * the call with a ResultCallback bound to the returned LiveData, and return at once. History
 * writes update the shared in-memory list synchronously when it exists, then repeat the change in
 * CacheManager on an IO coroutine. The in-memory list lives in the companion, so all SearchApi
 * instances share it.
 */
package com.yixia.ytb.recmodule.search.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.search.SearchHotKeyListWrapper
import com.yixia.ytb.datalayer.entities.search.SearchResultWrapper
import com.yixia.ytb.datalayer.entities.search.SearchSuggestListWrapper
import com.yixia.ytb.datalayer.entities.search.SearchUriFilterResult
import com.yixia.ytb.recmodule.search.utils.BaseAdLoader
import com.yixia.ytb.recmodule.search.utils.ResultCallback
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SearchApi @Inject constructor(val remote: DataApi) {

    companion object {
        const val SEARCH_KEY = "search"
        val MAX_CACHE_SEARCH_HISTORY_COUNT = 200
        /**
         * Kept newest-first, with index 0 holding the most recent entry; while this is null,
         * history methods only update CacheManager.
         */
        var sMemoryCacheHistoryList: MutableList<HistoryItem>? = null
    }

    private fun fetchSuggest(search: String): LiveData<ServerDataResult<SearchSuggestListWrapper>> {
        val data = MutableLiveData<ServerDataResult<SearchSuggestListWrapper>>()
        remote.getSearchSuggest(mapOf("keyword" to search)).enqueue(ResultCallback(data, this))
        return data
    }

    fun clearHistory() {
        sMemoryCacheHistoryList?.clear()
        GlobalScope.launch(Dispatchers.IO) {
            CacheManager.clearSearchHistory()
        }
    }

    fun removeHistory(key: String) {
        sMemoryCacheHistoryList?.firstOrNull { it.key == key }?.let {
            sMemoryCacheHistoryList?.remove(it)
        }
        GlobalScope.launch(Dispatchers.IO) {
            CacheManager.deleteSearchHistory(key)
        }
    }

    fun getHotKeys(type: String): LiveData<ServerDataResult<List<SearchHotKeyListWrapper>>> {
        val data = MutableLiveData<ServerDataResult<List<SearchHotKeyListWrapper>>>()
        remote.getSearchHotRecommend(mapOf("type" to type)).enqueue(ResultCallback(data, this))
        return data
    }

    /**
     * A null pageToken is sent as an empty string, so the request map always carries all three
     * keys.
     */
    fun searchResults(search: String, pageToken: String? = null, searchType: Int): LiveData<ServerDataResult<SearchResultWrapper>> {
        val data = MutableLiveData<ServerDataResult<SearchResultWrapper>>()
        remote.searchVideo(
            mapOf(
                "keyword" to search,
                "pageToken" to (pageToken ?: ""),
                "type" to searchType
            )
        ).enqueue(ResultCallback(data, this))
        return data
    }

    /**
     * Returns immediately; the LiveData stays empty until CacheManager finishes loading on the IO
     * dispatcher.
     */
    fun getHistory(): LiveData<List<HistoryItem>> {
        var data = MutableLiveData<List<HistoryItem>>()
        GlobalScope.launch(Dispatchers.IO) {
            CacheManager.loadSearchHistory(data)
        }
        return data
    }

    fun getSuggest(search: String?): LiveData<ServerDataResult<SearchSuggestListWrapper>> {
        // Null or blank input never reaches the network and gets the loader's empty result
        // instead.
        search ?: return BaseAdLoader.loader.emptyResult()
        if (search.isBlank()) {
            return BaseAdLoader.loader.emptyResult()
        }
        return fetchSuggest(search)
    }

    fun addHistory(key: String) {
        // An existing entry with the same key is removed first, so a repeated search moves to the
        // front rather than appearing twice.
        sMemoryCacheHistoryList?.let { items ->
            items.firstOrNull { it.key == key }?.let {
                items.remove(it)
            }
            // When the cache is full, the oldest entry is dropped
            if (items.size >= MAX_CACHE_SEARCH_HISTORY_COUNT) {
                // After this removal at least 199 entries remain, so items[0] below is always
                // present.
                items.removeAt(items.lastIndex)
                val lastItem = items[0]
                val newItem = HistoryItem().apply {
                    index = lastItem.index + 1
                    this.key = key
                }
                items.add(0, newItem)
            } else {
                // The new index is one above the current front, so indexes grow with recency: a
                // front index of 7 gives 8, and an empty list gives 1.
                val lastId = if (items.isNotEmpty()) {
                    items[0].index
                } else {
                    0
                }
                val newItem = HistoryItem().also {
                    it.index = lastId + 1
                    it.key = key
                }
                items.add(0, newItem)
            }
        }
        GlobalScope.launch(Dispatchers.IO) {
            CacheManager.saveSearchHistory(key)
        }
    }

    class HistoryItem {
        @Expose
        @SerializedName("index")
        var index: Int = 0

        @Expose
        @SerializedName("key")
        var key: String = ""
    }

    fun checkUrl(url: String): LiveData<ServerDataResult<SearchUriFilterResult>> {
        val data = MutableLiveData<ServerDataResult<SearchUriFilterResult>>()
        remote.checkUrl(mapOf("url" to url)).enqueue(ResultCallback(data, this))
        return data
    }
}
