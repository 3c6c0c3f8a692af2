/*
 * Factory that builds a UserInfoViewModel around a DataApi from an injected provider. create()
 * stores the provider, and get() resolves it on each request.
 */
package com.leon.user.interest;

import com.yixia.ytb.datalayer.api.DataApi;

public final class SettingsViewModelProvider implements dagger.internal.Factory<UserInfoViewModel> {

    private final javax.inject.Provider<DataApi> repoProvider;

    public SettingsViewModelProvider(javax.inject.Provider<DataApi> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static SettingsViewModelProvider create(javax.inject.Provider<DataApi> repoProvider) {
        return new SettingsViewModelProvider(repoProvider);
    }

    public static UserInfoViewModel newInstance(DataApi repo) {
        return new UserInfoViewModel(repo);
    }

    @Override
    public UserInfoViewModel get() {
        // Nothing is cached here: every call asks repoProvider again and returns a new view model.
        return newInstance(repoProvider.get());
    }
}
