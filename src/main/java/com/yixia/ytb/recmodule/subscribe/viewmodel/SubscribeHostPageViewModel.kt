package com.yixia.ytb.recmodule.subscribe.viewmodel

import androidx.lifecycle.ViewModel
import com.yixia.ytb.recmodule.subscribe.repository.HostSource

/**
 * One channel's page of the subscribed-channels panel: its videos' source.
 */
class SubscribeHostPageViewModel : ViewModel() {
    lateinit var hostSource: HostSource
}

/** What DaggerSubscribeComponent sets on a SubscribeHostPageViewModel. */
object HostPageViewModelInjector {
    @JvmStatic
    fun injectHostSource(instance: SubscribeHostPageViewModel, source: HostSource) {
        instance.hostSource = source
    }
}
