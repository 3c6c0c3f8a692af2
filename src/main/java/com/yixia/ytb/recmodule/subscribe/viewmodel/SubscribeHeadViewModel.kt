package com.yixia.ytb.recmodule.subscribe.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeUserIdRepository

/**
 * The head of the subscribe page (the users followed): its repository and its load state.
 */
class SubscribeHeadViewModel : ViewModel() {
    lateinit var userIdRepository: SubscribeUserIdRepository
    val loadState = MutableLiveData<Int>()
}

/** What DaggerSubscribeComponent sets on a SubscribeHeadViewModel. */
object HeadViewModelInjector {
    @JvmStatic
    fun injectUserIdRepository(instance: SubscribeHeadViewModel, repository: SubscribeUserIdRepository) {
        instance.userIdRepository = repository
    }
}
