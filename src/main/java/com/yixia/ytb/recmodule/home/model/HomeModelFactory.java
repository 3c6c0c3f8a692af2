/*
 * Dagger factory for HomeModel: each get() asks the CacheStore and DataApi providers at that
 * moment and builds a new model. create only wraps the two providers and builds nothing itself.
 */
package com.yixia.ytb.recmodule.home.model;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.db.CacheStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeModelFactory implements Factory<HomeModel> {
    private final Provider<CacheStore> cacheStoreProvider;
    private final Provider<DataApi> dataApiProvider;

    public HomeModelFactory(Provider<CacheStore> cacheStoreProvider, Provider<DataApi> dataApiProvider) {
        this.cacheStoreProvider = cacheStoreProvider;
        this.dataApiProvider = dataApiProvider;
    }

    @Override
    public HomeModel get() {
        // Providers are queried on every call, so any sharing of their objects is decided by them.
        return new HomeModel(cacheStoreProvider.get(), dataApiProvider.get());
    }

    public static HomeModelFactory create(Provider<CacheStore> cacheStoreProvider, Provider<DataApi> dataApiProvider) {
        return new HomeModelFactory(cacheStoreProvider, dataApiProvider);
    }
}
