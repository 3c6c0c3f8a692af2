/*
 * Runs each repository request in a viewModelScope coroutine and posts its ServerDataResult to a
 * matching MutableLiveData for observers. The collect-list and hot-topic loads first tag their
 * returned media and nested topics with a statistics source, then post the result. Calls share no
 * state beyond these LiveData fields and can run in any order.
 */
package com.yixia.ytb.recmodule.discover.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.SimpleData
import com.yixia.ytb.datalayer.entities.discover.BbCategoryWrapper
import com.yixia.ytb.datalayer.entities.discover.BbTopicDataWrapper
import com.yixia.ytb.recmodule.discover.category.CategoryViewState
import com.yixia.ytb.recmodule.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class DiscoveryViewModel(dataSource: DiscoveryRepository) :
    BaseViewModel<DiscoveryRepository>(dataSource) {
    val eventLiveData = MutableLiveData<ServerDataResult<SimpleData>>()

    val topicListLiveData = MutableLiveData<ServerDataResult<BbCategoryWrapper>>()
    val collectListLiveData = MutableLiveData<ServerDataResult<BbTopicDataWrapper>>()

    val hotTopicListLiveData = MutableLiveData<ServerDataResult<BbTopicDataWrapper>>()

    /**
     * category页面的 view state
     */
    val viewStateLiveData = MutableLiveData<CategoryViewState>(CategoryViewState.REFRESH)

    /**
     * A null or empty id returns before any coroutine starts, so eventLiveData is not updated;
     * isAdd is passed unchanged to collectTopic.
     */
    fun collectMedia(mediaId: String?, isAdd: Boolean) {
        if (mediaId.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            eventLiveData.value =
                dataSource.collectTopic(mediaId, isAdd)
        }
    }

    fun loadCollectList() {
        viewModelScope.launch {
            val topDataWrapper = dataSource.getCollectList()
            // tag every returned media item with statistics source 5
            topDataWrapper.data?.medias?.forEach {
                // Safe calls skip entries without media or list, and the wrapper is still posted.
                it.media?.setStatisticFromSource(5)
                it.list?.forEach { topic ->
                    topic.setStatisticFromSource(5)
                }
            }
            // Posted only after tagging, so observers see tagged items.
            collectListLiveData.value = topDataWrapper
        }
    }

    fun loadHotTopics(pageToken: String) {
        viewModelScope.launch {
            // Each page replaces the previous hotTopicListLiveData value rather than appending to
            // it.
            val topDataWrapper = dataSource.getHotTopicList(pageToken)
            // tag every returned media item with statistics source 5
            topDataWrapper.data?.medias?.forEach {
                it.media?.setStatisticFromSource(5)
                it.list?.forEach { topic ->
                    topic.setStatisticFromSource(5)
                }
            }
            hotTopicListLiveData.value = topDataWrapper
        }
    }

    fun loadTopicList() {
        viewModelScope.launch {
            // Unlike the other loads, this result is posted untagged.
            topicListLiveData.value = dataSource.getRecommendTopicList()
        }
    }
}
