package com.yixia.ytb.playermodule.delegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.platformlayer.stack.ActionHandler;

/**
 * What the player module asks of the app shell: square play on the home page, the login,
 * subscribe and user pages, watch-later and downloads (actions "what_player_download",
 * "what_player_showUser"). The browser's PlayerBridgeImpl answers it.
 */
public interface PlayerDelegate extends ActionHandler {

    void initModule(Context context, Bundle arguments);

    /**
     * @return true when the item is played in the home page's square player; false lets the
     * caller open its own player
     */
    boolean playInSquare(Activity activity, BbMediaItem bbMediaItem, Bundle args);

    void openLogin(Activity activity, String key);

    void openSubscribe(Activity activity);

    void setWatchLater(String sid, boolean toAdd);

    void openFragment(Activity activity, int appAccountFragment);
}
