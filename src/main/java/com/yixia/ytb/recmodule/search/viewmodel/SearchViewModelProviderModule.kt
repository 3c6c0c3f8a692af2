/*
 * Dagger module that builds a SearchViewModel over whichever SearchApi the component supplies.
 */
package com.yixia.ytb.recmodule.search.viewmodel

import com.yixia.ytb.recmodule.search.history.SearchApi
import dagger.Module
import dagger.Provides

@Module
class SearchViewModelProviderModule {
    @Provides
    fun provideSearchViewModel(searchApi: SearchApi): SearchViewModel = SearchViewModel(searchApi)
}
