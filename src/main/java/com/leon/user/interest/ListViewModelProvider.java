package com.leon.user.interest;

import com.yixia.ytb.datalayer.api.DataApi;

public final class ListViewModelProvider implements g.l.g_2<CollectRepository> {

    private final h.a.c_2<DataApi> repoProvider;

    public ListViewModelProvider(h.a.c_2<DataApi> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static ListViewModelProvider create(h.a.c_2<DataApi> repoProvider) {
        return new ListViewModelProvider(repoProvider);
    }

    public static CollectRepository newInstance(DataApi repo) {
        return new CollectRepository(repo);
    }

    /**
     * Each get() call fetches a DataApi from repoProvider and builds a new CollectRepository;
     * nothing is cached here.
     */
    @Override
    public CollectRepository get() {
        return newInstance(repoProvider.get());
    }
}
