package com.leon.user.interest;

import com.yixia.ytb.datalayer.api.DataApi;

public final class SettingsViewModelProvider implements g.l.g_2<UserInfoViewModel> {

    private final h.a.c_2<DataApi> repoProvider;

    public SettingsViewModelProvider(h.a.c_2<DataApi> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static SettingsViewModelProvider create(h.a.c_2<DataApi> repoProvider) {
        return new SettingsViewModelProvider(repoProvider);
    }

    public static UserInfoViewModel newInstance(DataApi repo) {
        return new UserInfoViewModel(repo);
    }

    /**
     * Each get() call fetches a DataApi from repoProvider and builds a new UserInfoViewModel;
     * nothing is cached here.
     */
    @Override
    public UserInfoViewModel get() {
        return newInstance(repoProvider.get());
    }
}
