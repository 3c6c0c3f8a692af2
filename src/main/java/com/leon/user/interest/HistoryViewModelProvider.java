package com.leon.user.interest;

import com.yixia.ytb.datalayer.api.DataApi;

public final class HistoryViewModelProvider implements g.l.g_2<MediaListViewModel> {

    private final h.a.c_2<DataApi> repoProvider;

    public HistoryViewModelProvider(h.a.c_2<DataApi> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static HistoryViewModelProvider create(h.a.c_2<DataApi> repoProvider) {
        return new HistoryViewModelProvider(repoProvider);
    }

    public static MediaListViewModel newInstance(DataApi repo) {
        return new MediaListViewModel(repo);
    }

    /**
     * Each get() call fetches a DataApi from repoProvider and builds a new MediaListViewModel;
     * nothing is cached here.
     */
    @Override
    public MediaListViewModel get() {
        return newInstance(repoProvider.get());
    }
}
