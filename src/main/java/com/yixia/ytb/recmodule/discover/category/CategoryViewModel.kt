/*
 * Loads category, topic and collect data through the repository and publishes each response to its
 * own LiveData for the UI to observe. Each public method starts one coroutine in viewModelScope,
 * awaits a single repository call and assigns the result to the matching LiveData. loadTopicList
 * picks the source: with a label it fetches that label's topics, otherwise collected topics.
 */
package com.yixia.ytb.recmodule.discover.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.SimpleData
import com.yixia.ytb.datalayer.entities.discover.BbCategoryWrapper
import com.yixia.ytb.recmodule.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class CategoryViewModel(repository: CategoryRepositoryImpl) : BaseViewModel<CategoryRepositoryImpl>(repository) {

    /**
     * Receives the result of each collect or uncollect request.
     */
    val eventLiveData: MutableLiveData<ServerDataResult<SimpleData>> = MutableLiveData()

    val collectLiveData: MutableLiveData<ServerDataResult<BbCategoryWrapper>> = MutableLiveData()

    val menuListLiveData: MutableLiveData<ServerDataResult<BbCategoryWrapper>> = MutableLiveData()

    val topicListLiveData: MutableLiveData<ServerDataResult<BbCategoryWrapper>> = MutableLiveData()

    /**
     * Starts with CategoryViewState.initial() rather than null.
     */
    val viewStateLiveData: MutableLiveData<CategoryViewState> = MutableLiveData(CategoryViewState.initial())

    private fun loadCollectTopics(pageIndex: Int) {
        // viewModelScope runs on the main thread, so value can be set directly.
        viewModelScope.launch {
            collectLiveData.value = repository.getCollectList(pageIndex)
        }
    }

    /**
     * Handle collect/uncollect topic
     */
    fun collectTopic(mediaId: String?, isAdd: Boolean) {
        // A null or empty id returns early, sends no request and posts no event.
        if (mediaId.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            eventLiveData.value = repository.collectTopic(mediaId, isAdd)
        }
    }

    fun loadLabelList(pageToken: String) {
        viewModelScope.launch {
            menuListLiveData.value = repository.getCategoryList(pageToken)
        }
    }

    /**
     * pageIndex is used only for collected topics, and pageToken only for label topics.
     */
    fun loadTopicList(labelId: String?, pageToken: String, pageIndex: Int) {
        // Without a label the collected topics are shown instead
        if (labelId.isNullOrEmpty()) {
            loadCollectTopics(pageIndex)
            return
        }
        viewModelScope.launch {
            topicListLiveData.value = repository.getTopicListTask(labelId, pageToken)
        }
    }
}
