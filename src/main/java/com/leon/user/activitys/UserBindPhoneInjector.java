package com.leon.user.activitys;

import com.leon.user.interest.LoginRepository;

/**
 * Sets the sign-in repository of UserBindPhoneDialogActivity (as UserComponentImpl injects it).
 */
public final class UserBindPhoneInjector {

    private UserBindPhoneInjector() {
    }

    public static void injectRepository(UserBindPhoneDialogActivity instance, LoginRepository repository) {
        instance.repository = repository;
    }
}
