package com.leon.user.viewmodel;

import com.leon.user.interest.LoginRepository;

/**
 * Sets the repository of a ReplyViewModel (as UserComponentImpl injects it).
 */
public final class ReplyViewModelInjector {

    private ReplyViewModelInjector() {
    }

    public static void injectRepository(ReplyViewModel instance, LoginRepository repository) {
        instance.model = repository;
    }
}
