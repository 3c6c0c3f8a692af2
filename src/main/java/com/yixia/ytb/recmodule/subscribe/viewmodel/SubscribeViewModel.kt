package com.yixia.ytb.recmodule.subscribe.viewmodel

import androidx.lifecycle.ViewModel
import com.yixia.ytb.recmodule.subscribe.repository.HostSource

/**
 * The subscribe feed: the source of the followed users' videos.
 */
class SubscribeViewModel : ViewModel() {
    lateinit var hostSource: HostSource
}

/** What DaggerSubscribeComponent sets on a SubscribeViewModel. */
object ViewModelInjector {
    @JvmStatic
    fun injectHostSource(instance: SubscribeViewModel, source: HostSource) {
        instance.hostSource = source
    }
}
