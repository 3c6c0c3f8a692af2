/*
 * Holds the two repositories of a channel's page, set through ChannelDetailViewModelInjector
 * before use; the view model itself does no work.
 */
package com.yixia.ytb.recmodule.subscribe.viewmodel

import androidx.lifecycle.ViewModel
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeChannelDetailRepository
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeOptRepository

/**
 * A channel's page: its repositories, set by DaggerSubscribeComponent.
 */
class SubscribeChannelDetailViewModel : ViewModel() {
    /**
     * lateinit: reading it before the injector runs throws UninitializedPropertyAccessException.
     */
    lateinit var channelDetailRepository: SubscribeChannelDetailRepository
    lateinit var optRepository: SubscribeOptRepository
}

/** What DaggerSubscribeComponent sets on a SubscribeChannelDetailViewModel. */
object ChannelDetailViewModelInjector {
    /**
     * JvmStatic lets the generated Java component call these as static methods.
     */
    @JvmStatic
    fun injectChannelDetailRepository(instance: SubscribeChannelDetailViewModel, repository: SubscribeChannelDetailRepository) {
        instance.channelDetailRepository = repository
    }

    @JvmStatic
    fun injectOptRepository(instance: SubscribeChannelDetailViewModel, repository: SubscribeOptRepository) {
        instance.optRepository = repository
    }
}
