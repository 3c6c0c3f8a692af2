package com.leon.user.interest;

import com.yixia.ytb.datalayer.api.DataApi;

public final class PcLoginViewModelProvider implements g.l.g_2<PcLoginViewModel> {

    private final h.a.c_2<DataApi> repoProvider;

    public PcLoginViewModelProvider(h.a.c_2<DataApi> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static PcLoginViewModelProvider create(h.a.c_2<DataApi> repoProvider) {
        return new PcLoginViewModelProvider(repoProvider);
    }

    public static PcLoginViewModel newInstance(DataApi repo) {
        return new PcLoginViewModel(repo);
    }

    /**
     * Each get() call fetches a DataApi from repoProvider and builds a new PcLoginViewModel;
     * nothing is cached here.
     */
    @Override
    public PcLoginViewModel get() {
        return newInstance(repoProvider.get());
    }
}
