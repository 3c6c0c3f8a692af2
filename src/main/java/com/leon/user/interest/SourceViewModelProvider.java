package com.leon.user.interest;

import com.yixia.ytb.datalayer.api.ConfigApi;

public final class SourceViewModelProvider implements g.l.g_2<UploadRepository> {

    private final h.a.c_2<ConfigApi> repoProvider;

    public SourceViewModelProvider(h.a.c_2<ConfigApi> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static SourceViewModelProvider create(h.a.c_2<ConfigApi> repoProvider) {
        return new SourceViewModelProvider(repoProvider);
    }

    public static UploadRepository newInstance(ConfigApi repo) {
        return new UploadRepository(repo);
    }

    /**
     * Each get() call fetches a ConfigApi from repoProvider and builds a new UploadRepository;
     * nothing is cached here.
     */
    @Override
    public UploadRepository get() {
        return newInstance(repoProvider.get());
    }
}
