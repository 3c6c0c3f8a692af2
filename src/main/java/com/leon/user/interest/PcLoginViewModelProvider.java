/*
 * Factory that builds a PcLoginViewModel around a DataApi from an injected provider. create()
 * stores the provider, and get() resolves it per request.
 */
package com.leon.user.interest;

import com.yixia.ytb.datalayer.api.DataApi;

public final class PcLoginViewModelProvider implements dagger.internal.Factory<PcLoginViewModel> {

    private final javax.inject.Provider<DataApi> repoProvider;

    public PcLoginViewModelProvider(javax.inject.Provider<DataApi> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static PcLoginViewModelProvider create(javax.inject.Provider<DataApi> repoProvider) {
        return new PcLoginViewModelProvider(repoProvider);
    }

    public static PcLoginViewModel newInstance(DataApi repo) {
        return new PcLoginViewModel(repo);
    }

    @Override
    public PcLoginViewModel get() {
        // The PcLoginViewModel constructor rejects a null repo, so a provider that yields null
        // makes this call throw.
        return newInstance(repoProvider.get());
    }
}
