package com.leon.user.utils;

import androidx.fragment.app.Fragment;

/**
 * Builds the AutoClearedValue of a fragment.
 */
public final class AutoClearedValues {

    private AutoClearedValues() {
    }

    public static <T> AutoClearedValue<T> of(Fragment fragment) {
        return new AutoClearedValue<T>(fragment);
    }
}
