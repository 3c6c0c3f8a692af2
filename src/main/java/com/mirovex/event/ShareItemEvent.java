package com.mirovex.event;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

/**
 * An action picked in the share dialog (its type) for a video, with an optional flag.
 */
public class ShareItemEvent {
    public final int type;
    public final BbMediaItem mediaItem;
    public final boolean flag;

    public ShareItemEvent(int type, BbMediaItem mediaItem) {
        this(type, mediaItem, false);
    }

    public ShareItemEvent(int type, BbMediaItem mediaItem, boolean flag) {
        this.type = type;
        this.mediaItem = mediaItem;
        this.flag = flag;
    }
}
