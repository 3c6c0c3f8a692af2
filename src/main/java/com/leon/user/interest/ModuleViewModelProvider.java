/*
 * Factory that builds a LoginRepository around a DataApi from an injected provider. create() only
 * wraps the provider, and get() resolves it per request.
 */
package com.leon.user.interest;

import com.yixia.ytb.datalayer.api.DataApi;

public final class ModuleViewModelProvider implements dagger.internal.Factory<LoginRepository> {

    private final javax.inject.Provider<DataApi> repoProvider;

    public ModuleViewModelProvider(javax.inject.Provider<DataApi> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static ModuleViewModelProvider create(javax.inject.Provider<DataApi> repoProvider) {
        return new ModuleViewModelProvider(repoProvider);
    }

    public static LoginRepository newInstance(DataApi repo) {
        return new LoginRepository(repo);
    }

    @Override
    public LoginRepository get() {
        // Each call yields a new LoginRepository; repoProvider is queried again every time.
        return newInstance(repoProvider.get());
    }
}
