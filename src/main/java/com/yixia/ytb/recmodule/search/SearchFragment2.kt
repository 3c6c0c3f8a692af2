package com.yixia.ytb.recmodule.search

import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.recmodule.search.di.SearchSecondaryComponentImpl

/**
 * The search page opened from another search page; it is injected by its own component.
 */
class SearchFragment2 : SearchFragment() {
    override fun inject() {
        SearchSecondaryComponentImpl.builder().appComponent(BaseApp.getApp().appComponent).build().inject(this)
    }
}
