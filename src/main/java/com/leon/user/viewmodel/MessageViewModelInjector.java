package com.leon.user.viewmodel;

import com.leon.user.interest.CollectRepository;

/**
 * Sets the repository of a MessageViewModel (as UserComponentImpl injects it).
 */
public final class MessageViewModelInjector {

    private MessageViewModelInjector() {
    }

    public static void injectRepository(MessageViewModel instance, CollectRepository repository) {
        instance.model = repository;
    }
}
