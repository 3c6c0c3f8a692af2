package com.yixia.ytb.recmodule.subscribe.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeUserIdRepository

/**
 * The head of the subscribed-channels panel: the user chosen and the page token of its list.
 */
class SubscribeHostHeadViewModel : ViewModel() {
    lateinit var userIdRepository: SubscribeUserIdRepository
    val dataLiveData = MutableLiveData<BbSubscribeUserBean>()
    private var pageToken: String? = null

    fun getPageToken(): String? = pageToken

    fun updatePageToken(token: String?) {
        pageToken = token
    }
}

/** What DaggerSubscribeComponent sets on a SubscribeHostHeadViewModel. */
object HostHeadViewModelInjector {
    @JvmStatic
    fun injectUserIdRepository(instance: SubscribeHostHeadViewModel, repository: SubscribeUserIdRepository) {
        instance.userIdRepository = repository
    }
}
