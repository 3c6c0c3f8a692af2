/*
 * An immutable event that pairs the media item with whether the move came from advancing to the
 * next video rather than a tap. Both values are fixed at construction.
 */
package com.daldevik.module.audio;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

/**
 * 点击了一个视频（或自动转到下一个视频）的事件，列表页据此打开或定位该条目
 */
public class VideoClickEvent {

    private final BbMediaItem mediaItem;
    private final boolean nextVideo;

    public VideoClickEvent(BbMediaItem mediaItem, boolean nextVideo) {
        this.mediaItem = mediaItem;
        this.nextVideo = nextVideo;
    }

    public BbMediaItem getMediaItem() {
        return mediaItem;
    }

    public boolean isNextVideo() {
        return nextVideo;
    }
}
