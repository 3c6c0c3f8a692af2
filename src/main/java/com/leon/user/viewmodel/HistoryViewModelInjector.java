package com.leon.user.viewmodel;

import com.leon.user.interest.MediaListViewModel;

/**
 * Sets the repository of a HistoryViewModel (as UserComponentImpl injects it).
 */
public final class HistoryViewModelInjector {

    private HistoryViewModelInjector() {
    }

    public static void injectRepository(HistoryViewModel instance, MediaListViewModel repository) {
        instance.model = repository;
    }
}
