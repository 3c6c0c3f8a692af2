package com.yixia.ytb.playermodule.feed.land

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yixia.ytb.platformlayer.card.CardDataItemForMain
import com.yixia.ytb.platformlayer.card.CardType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The pages of the landscape recommendation pager when it does not mirror the outer feed: the
 * recommendation feed of the category synced before play, page by page. getRecList gives each
 * newly loaded page (the pager appends it). More pages are fetched only after the user has swiped.
 */
class LandscapeRecViewModel : ViewModel() {
    private val model = LandscapeRecModel()
    private val recList = MutableLiveData<List<CardDataItemForMain>>()
    private var cateId: String? = null
    private var fromSource = 0
    private var page = 0
    private var noMore = false
    private var swiped = false
    private var loading: Job? = null

    fun getRecList(): LiveData<List<CardDataItemForMain>> = recList

    /** Where the next plays come from: the statistic source, and the category (or the bundle's "cateId"). */
    fun syncParams(fromSource: Int, cateId: String?, bundle: Bundle?) {
        this.fromSource = fromSource
        this.cateId = cateId ?: bundle?.getString("cateId")
    }

    fun markSwiped() {
        swiped = true
    }

    fun loadFirstPage() {
        reset()
        load(1)
    }

    fun loadMore() {
        if (swiped && !noMore && loading?.isActive != true) {
            load(page + 1)
        }
    }

    fun reset() {
        loading?.cancel()
        loading = null
        page = 0
        noMore = false
        swiped = false
    }

    private fun load(next: Int) {
        loading = viewModelScope.launch {
            val result = model.requestRecVideo(next, cateId)
            val videos = result.data?.videos
            if (result.code != "A0000" || videos.isNullOrEmpty()) {
                noMore = result.code == "A0000"
                return@launch
            }
            page = next
            recList.value = videos.map { video ->
                video.statisticFromSource = fromSource
                CardDataItemForMain(CardType.SquarePlay).apply { mediaItem = video }
            }
        }
    }
}
