/*
 * Factory that builds an UploadRepository from a ConfigApi rather than a DataApi, taken from an
 * injected provider. create() wraps the provider, and get() resolves it on demand.
 */
package com.leon.user.interest;

import com.yixia.ytb.datalayer.api.ConfigApi;

public final class SourceViewModelProvider implements dagger.internal.Factory<UploadRepository> {

    private final javax.inject.Provider<ConfigApi> repoProvider;

    public SourceViewModelProvider(javax.inject.Provider<ConfigApi> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static SourceViewModelProvider create(javax.inject.Provider<ConfigApi> repoProvider) {
        return new SourceViewModelProvider(repoProvider);
    }

    public static UploadRepository newInstance(ConfigApi repo) {
        return new UploadRepository(repo);
    }

    @Override
    public UploadRepository get() {
        // Each call yields a separate UploadRepository built from a freshly requested ConfigApi.
        return newInstance(repoProvider.get());
    }
}
