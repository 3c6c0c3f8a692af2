/*
 * Lists the users followed through SubscribeUserRepository and stops following one through
 * SubscribeOptRepository. Both repositories are set by the injector object below, before either
 * method is called.
 */
package com.yixia.ytb.recmodule.subscribe.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mirovex.base.PageResult
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.SimpleData
import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails
import com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeOptRepository
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeUserRepository
import kotlinx.coroutines.launch

/**
 * All the users followed, and stopping to follow one.
 */
class SubscribeChannelAllViewModel : ViewModel() {
    /**
     * Set only through ChannelAllViewModelInjector; reading either field before that throws.
     */
    lateinit var userRepository: SubscribeUserRepository
    lateinit var optRepository: SubscribeOptRepository

    /**
     * Hands back the repository's LiveData as it is, with no coroutine in between.
     */
    fun loadUsers(): LiveData<PageResult<List<BbSubscribeUserBean>>> = userRepository.loadSubscribeUsers("1", "")

    fun unfollow(user: BbMediaUserDetails): LiveData<ServerDataResult<SimpleData>> {
        val result = MutableLiveData<ServerDataResult<SimpleData>>()
        // viewModelScope runs on the main thread, so value can be set directly. If the view model
        // is cleared first, the request is cancelled and the LiveData never gets a value.
        viewModelScope.launch { result.value = optRepository.subscribeSingle(user, false) }
        return result
    }
}

/** What DaggerSubscribeComponent sets on a SubscribeChannelAllViewModel. */
object ChannelAllViewModelInjector {
    @JvmStatic
    fun injectUserRepository(instance: SubscribeChannelAllViewModel, repository: SubscribeUserRepository) {
        instance.userRepository = repository
    }

    @JvmStatic
    fun injectOptRepository(instance: SubscribeChannelAllViewModel, repository: SubscribeOptRepository) {
        instance.optRepository = repository
    }
}
