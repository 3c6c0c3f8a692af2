package com.mirovex.event;

import android.app.Activity;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

/**
 * Save a video to the photo album, from the given activity.
 */
public class SaveAlbumEvent {
    public final BbMediaItem mediaItem;
    public Activity activity;

    public SaveAlbumEvent(BbMediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
