package com.yixia.ytb.playermodule.lebo.link;

import android.content.Context;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

/**
 * Casting (Lelink) of the playing video to a TV. An item can be cast when it is a video; it is
 * linked while a cast session plays it. No cast session is started in this build (nothing
 * connects a TV), so no item is linked.
 */
public final class LinkManager {

    private static LinkManager instance;

    private LinkManager() {
    }

    public static synchronized LinkManager getInstance(Context context) {
        if (instance == null) {
            instance = new LinkManager();
        }
        return instance;
    }

    public boolean canLink(BbMediaItem item) {
        return item != null && item.getMediaType() == BbMediaItem.MEDIA_ITEM_VIDEO;
    }

    /** Whether a cast session plays the item; without a session, never. */
    public boolean isLinked(BbMediaItem item) {
        return false;
    }
}
