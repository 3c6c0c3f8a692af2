package com.yixia.ytb.playermodule.core;

import android.app.Activity;
import android.os.Bundle;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

/**
 * The player module's entry for a tapped video in a list page (HomepageAdapter). The app has no
 * floating player that could take the tap over, so it never handles one itself: the caller opens
 * the video's page.
 */
public final class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /**
     * True when the player handled the tap on the item; false leaves the caller to open the page.
     */
    public boolean handleItemClick(Activity activity, BbMediaItem item, Bundle extras) {
        return false;
    }
}
