/*
 * Dagger Factory for SearchViewModel. It keeps a provider of SearchApi and, on each get(), takes a
 * SearchApi from it and passes it to one static SearchViewModelProviderModule, so every call
 * yields a new SearchViewModel.
 */
package com.yixia.ytb.recmodule.search.viewmodel;

import com.yixia.ytb.recmodule.search.history.SearchApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchViewModelProviderModule_ProvideSearchViewModelFactory implements Factory<SearchViewModel> {
    private static final SearchViewModelProviderModule MODULE = new SearchViewModelProviderModule();
    private final Provider<SearchApi> searchApiProvider;

    public SearchViewModelProviderModule_ProvideSearchViewModelFactory(Provider<SearchApi> searchApiProvider) {
        this.searchApiProvider = searchApiProvider;
    }

    @Override
    public SearchViewModel get() {
        return MODULE.provideSearchViewModel(searchApiProvider.get());
    }

    public static SearchViewModelProviderModule_ProvideSearchViewModelFactory create(Provider<SearchApi> searchApiProvider) {
        return new SearchViewModelProviderModule_ProvideSearchViewModelFactory(searchApiProvider);
    }
}
