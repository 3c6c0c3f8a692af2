package com.yixia.ytb.platformlayer.delegate.platform;

import android.content.Context;

import com.yixia.ytb.platformlayer.stack.PresenterHolder;

/**
 * Hands the modules' messages to the installed PlatformDelegate.
 */
public final class PlatformDelegateManager extends PresenterHolder<PlatformDelegate> {

    private static final PlatformDelegateManager instance = new PlatformDelegateManager();

    public static PlatformDelegateManager getInstance() {
        return instance;
    }

    private PlatformDelegateManager() {
    }

    /**
     * Returns the delegate's answer, or null while no delegate is installed.
     */
    public Object sendMessage(String action, Context context, int arg1, int arg2, Object data) {
        PlatformDelegate delegate = presenter;
        return delegate == null ? null : delegate.handleAction(action, context, arg1, arg2, data);
    }
}
