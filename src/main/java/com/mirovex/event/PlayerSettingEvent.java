package com.mirovex.event;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

/**
 * A player setting action (its type) for a video.
 */
public class PlayerSettingEvent {
    public final int type;
    public final BbMediaItem mediaItem;

    public PlayerSettingEvent(int type, BbMediaItem mediaItem) {
        this.type = type;
        this.mediaItem = mediaItem;
    }
}
