/*
 * Dagger module that wraps the multibound map from view model class to provider in the
 * ViewModelFactory the search pages use.
 */
package com.yixia.ytb.recmodule.search.viewmodel

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
class SearchViewModelFactoryModule {
    @Provides
    fun provideViewModelFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelFactory = ViewModelFactory(creators)
}
