package com.yixia.ytb.playermodule.delegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.platformlayer.stack.PresenterHolder;

/**
 * Hands the player module's requests to the installed PlayerDelegate (BridgeManager installs it at
 * start). With no delegate the calls do nothing and answer null / false.
 */
public final class PlayerDelegateManager extends PresenterHolder<PlayerDelegate> {

    private static final PlayerDelegateManager instance = new PlayerDelegateManager();

    public static PlayerDelegateManager getInstance() {
        return instance;
    }

    private PlayerDelegateManager() {
    }

    @Nullable
    public Object handleAction(@NonNull String action, @Nullable Context context, int arg1, int arg2, @Nullable Object data) {
        PlayerDelegate delegate = presenter;
        return delegate == null ? null : delegate.handleAction(action, context, arg1, arg2, data);
    }

    public boolean playInSquare(Activity activity, BbMediaItem bbMediaItem, Bundle args) {
        PlayerDelegate delegate = presenter;
        return delegate != null && delegate.playInSquare(activity, bbMediaItem, args);
    }
}
