package com.leon.user.viewmodel;

import com.leon.user.interest.MediaListViewModel;

/**
 * Sets the repository of a CollectViewModel (as UserComponentImpl injects it).
 */
public final class CollectViewModelInjector {

    private CollectViewModelInjector() {
    }

    public static void injectRepository(CollectViewModel instance, MediaListViewModel repository) {
        instance.model = repository;
    }
}
