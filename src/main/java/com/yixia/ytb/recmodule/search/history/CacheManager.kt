/*
 * Stores the history as one JSON string under a single preferences key. Every change reads the
 * whole list, edits it and writes it back, and @Synchronized keeps these read-edit-write steps
 * from interleaving.
 */
package com.yixia.ytb.recmodule.search.history

import androidx.lifecycle.MutableLiveData
import app.device.PrefsStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Keeps the search history (newest first, at most SearchApi.MAX_CACHE_SEARCH_HISTORY_COUNT keys) in
 * the app's preferences; SearchApi calls it off the main thread.
 */
object CacheManager {
    private const val KEY_SEARCH_HISTORY = "search_history"

    private fun read(): MutableList<SearchApi.HistoryItem> {
        // No stored string, or JSON that Gson parses to null, gives an empty list.
        val json = PrefsStore.getInstance().getString(KEY_SEARCH_HISTORY, null) ?: return mutableListOf()
        return Gson().fromJson<MutableList<SearchApi.HistoryItem>>(
            json, object : TypeToken<MutableList<SearchApi.HistoryItem>>() {}.type
        ) ?: mutableListOf()
    }

    private fun write(items: List<SearchApi.HistoryItem>) {
        PrefsStore.getInstance().commitString(KEY_SEARCH_HISTORY, Gson().toJson(items))
    }

    /**
     * Loads the stored history into the in-memory list of SearchApi and posts it to [data].
     */
    @Synchronized
    fun loadSearchHistory(data: MutableLiveData<List<SearchApi.HistoryItem>>) {
        val items = read()
        // SearchApi's memory list becomes this very list, while the LiveData gets a copy.
        SearchApi.sMemoryCacheHistoryList = items
        data.postValue(ArrayList(items))
    }

    @Synchronized
    fun saveSearchHistory(key: String) {
        val items = read()
        items.removeAll { it.key == key }
        // Indexes grow at the front: with [b(2), a(1)], saving a removes it, finds b at index 2
        // and puts a(3) first.
        val index = if (items.isEmpty()) 1 else items[0].index + 1
        items.add(0, SearchApi.HistoryItem().also {
            it.index = index
            it.key = key
        })
        // The oldest entries fall off the end.
        while (items.size > SearchApi.MAX_CACHE_SEARCH_HISTORY_COUNT) {
            items.removeAt(items.lastIndex)
        }
        write(items)
    }

    @Synchronized
    fun deleteSearchHistory(key: String) {
        val items = read()
        items.removeAll { it.key == key }
        write(items)
    }

    @Synchronized
    fun clearSearchHistory() {
        // Removing the key makes the next read() start from an empty list.
        PrefsStore.getInstance().remove(KEY_SEARCH_HISTORY)
    }
}
