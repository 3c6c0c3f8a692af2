/*
 * Dagger module whose provider returns a new, empty SearchOtherViewModel on each call.
 */
package com.yixia.ytb.recmodule.search.viewmodel

import dagger.Module
import dagger.Provides

@Module
class SearchOtherViewModelModule {
    @Provides
    fun provideSearchOtherViewModel(): SearchOtherViewModel = SearchOtherViewModel()
}
