/*
 * Factory that builds a CollectRepository from a DataApi supplied by an injected provider.
 * create() stores the provider, and get() resolves it on demand.
 */
package com.leon.user.interest;

import com.yixia.ytb.datalayer.api.DataApi;

public final class ListViewModelProvider implements dagger.internal.Factory<CollectRepository> {

    private final javax.inject.Provider<DataApi> repoProvider;

    public ListViewModelProvider(javax.inject.Provider<DataApi> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static ListViewModelProvider create(javax.inject.Provider<DataApi> repoProvider) {
        return new ListViewModelProvider(repoProvider);
    }

    /**
     * Lets callers that already hold a DataApi build the repository without a provider.
     */
    public static CollectRepository newInstance(DataApi repo) {
        return new CollectRepository(repo);
    }

    @Override
    public CollectRepository get() {
        return newInstance(repoProvider.get());
    }
}
