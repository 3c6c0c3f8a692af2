/*
 * Dagger factory whose get() builds a new HomeItemModel each time, asking both providers at that
 * moment. create only wraps the providers, so nothing is built until get() runs.
 */
package com.yixia.ytb.recmodule.home.model;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.db.CacheStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeItemModelFactory implements Factory<HomeItemModel> {
    private final Provider<CacheStore> cacheStoreProvider;
    private final Provider<DataApi> dataApiProvider;

    public HomeItemModelFactory(Provider<CacheStore> cacheStoreProvider, Provider<DataApi> dataApiProvider) {
        this.cacheStoreProvider = cacheStoreProvider;
        this.dataApiProvider = dataApiProvider;
    }

    @Override
    public HomeItemModel get() {
        // Whether CacheStore and DataApi are shared across models depends on what the providers
        // return, not on this factory.
        return new HomeItemModel(cacheStoreProvider.get(), dataApiProvider.get());
    }

    public static HomeItemModelFactory create(Provider<CacheStore> cacheStoreProvider, Provider<DataApi> dataApiProvider) {
        return new HomeItemModelFactory(cacheStoreProvider, dataApiProvider);
    }
}
