package com.mirovex.event;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

/**
 * Save a video to the photo album.
 */
public class SaveAlbumEvent {
    public final BbMediaItem mediaItem;

    public SaveAlbumEvent(BbMediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
