package com.leon.user.viewmodel;

import com.leon.user.interest.DownloadViewModel;

/**
 * Sets the repository of a FollowViewModel (as UserComponentImpl injects it).
 */
public final class FollowViewModelInjector {

    private FollowViewModelInjector() {
    }

    public static void injectRepository(FollowViewModel instance, DownloadViewModel repository) {
        instance.model = repository;
    }
}
