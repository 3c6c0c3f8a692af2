/*
 * Dagger Factory for SearchApi: it holds a provider of DataApi and, on each get(), takes a DataApi
 * from it and passes it to one shared SearchApiModule, so every call builds a new SearchApi.
 * create() returns a new factory.
 */
package com.yixia.ytb.recmodule.search.history;

import com.yixia.ytb.datalayer.api.DataApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchApiModule_ProvideSearchApiFactory implements Factory<SearchApi> {
    private static final SearchApiModule MODULE = new SearchApiModule();
    private final Provider<DataApi> remoteProvider;

    public SearchApiModule_ProvideSearchApiFactory(Provider<DataApi> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    @Override
    public SearchApi get() {
        return MODULE.provideSearchApi(remoteProvider.get());
    }

    public static SearchApiModule_ProvideSearchApiFactory create(Provider<DataApi> remoteProvider) {
        return new SearchApiModule_ProvideSearchApiFactory(remoteProvider);
    }
}
