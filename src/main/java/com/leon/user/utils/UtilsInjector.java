package com.leon.user.utils;

import com.leon.user.interest.UploadRepository;

/**
 * Sets the repository CheckUpdateTools asks for versions (as UserComponentImpl injects it).
 */
public final class UtilsInjector {

    private UtilsInjector() {
    }

    public static void injectRepository(CheckUpdateTools instance, UploadRepository repository) {
        instance.commonToolModel = repository;
    }
}
