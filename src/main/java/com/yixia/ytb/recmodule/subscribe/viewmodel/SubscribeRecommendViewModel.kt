/*
 * Loads the recommended channels and follows or unfollows one. Each call starts a coroutine in
 * viewModelScope and returns a fresh LiveData that receives the single server result.
 */
package com.yixia.ytb.recmodule.subscribe.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.SimpleData
import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails
import com.yixia.ytb.datalayer.entities.subscribe.SubscribeChannelListBeanWrapper
import com.yixia.ytb.recmodule.subscribe.repository.RecommendSource
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeOptRepository
import kotlinx.coroutines.launch

/**
 * The channels recommended to follow, and following or no longer following one.
 */
class SubscribeRecommendViewModel : ViewModel() {
    /**
     * Both fields are set by RecommendViewModelInjector; reading either one before then throws.
     */
    lateinit var recommendSource: RecommendSource
    lateinit var optRepository: SubscribeOptRepository

    fun loadRecommend(): LiveData<ServerDataResult<SubscribeChannelListBeanWrapper>> {
        val result = MutableLiveData<ServerDataResult<SubscribeChannelListBeanWrapper>>()
        // Passes null, so RecommendSource sends an empty page token; every call asks for the same
        // page and returns a new LiveData.
        viewModelScope.launch { result.value = recommendSource.loadRecommendChannels(null) }
        return result
    }

    fun follow(user: BbMediaUserDetails, isSub: Boolean): LiveData<ServerDataResult<SimpleData>> {
        val result = MutableLiveData<ServerDataResult<SimpleData>>()
        // isSub true asks to follow and false asks to stop, the same flag that
        // SubscribeChannelAllViewModel.unfollow passes as false. A cleared view model cancels the
        // call, and the LiveData then stays empty.
        viewModelScope.launch { result.value = optRepository.subscribeSingle(user, isSub) }
        return result
    }
}

/** What DaggerSubscribeComponent sets on a SubscribeRecommendViewModel. */
object RecommendViewModelInjector {
    @JvmStatic
    fun injectRecommendSource(instance: SubscribeRecommendViewModel, source: RecommendSource) {
        instance.recommendSource = source
    }

    @JvmStatic
    fun injectOptRepository(instance: SubscribeRecommendViewModel, repository: SubscribeOptRepository) {
        instance.optRepository = repository
    }
}
