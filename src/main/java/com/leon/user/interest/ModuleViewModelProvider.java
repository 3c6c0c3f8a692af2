package com.leon.user.interest;

import com.yixia.ytb.datalayer.api.DataApi;

public final class ModuleViewModelProvider implements g.l.g_2<LoginRepository> {

    private final h.a.c_2<DataApi> repoProvider;

    public ModuleViewModelProvider(h.a.c_2<DataApi> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static ModuleViewModelProvider create(h.a.c_2<DataApi> repoProvider) {
        return new ModuleViewModelProvider(repoProvider);
    }

    public static LoginRepository newInstance(DataApi repo) {
        return new LoginRepository(repo);
    }

    /**
     * Each get() call fetches a DataApi from repoProvider and builds a new LoginRepository;
     * nothing is cached here.
     */
    @Override
    public LoginRepository get() {
        return newInstance(repoProvider.get());
    }
}
