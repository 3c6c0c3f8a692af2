/*
 * Factory that builds a MediaListViewModel around a DataApi drawn from an injected provider.
 * create() only wraps that provider, and get() resolves it when called.
 */
package com.leon.user.interest;

import com.yixia.ytb.datalayer.api.DataApi;

public final class HistoryViewModelProvider implements dagger.internal.Factory<MediaListViewModel> {

    private final javax.inject.Provider<DataApi> repoProvider;

    public HistoryViewModelProvider(javax.inject.Provider<DataApi> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static HistoryViewModelProvider create(javax.inject.Provider<DataApi> repoProvider) {
        return new HistoryViewModelProvider(repoProvider);
    }

    public static MediaListViewModel newInstance(DataApi repo) {
        return new MediaListViewModel(repo);
    }

    @Override
    public MediaListViewModel get() {
        // Nothing is cached: each call asks repoProvider again and returns a new view model.
        return newInstance(repoProvider.get());
    }
}
