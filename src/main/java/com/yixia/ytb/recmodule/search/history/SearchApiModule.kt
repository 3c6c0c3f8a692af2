/*
 * Dagger module that builds a new SearchApi over the DataApi it is given.
 */
package com.yixia.ytb.recmodule.search.history

import com.yixia.ytb.datalayer.api.DataApi
import dagger.Module
import dagger.Provides

@Module
class SearchApiModule {
    @Provides
    fun provideSearchApi(remote: DataApi): SearchApi = SearchApi(remote)
}
