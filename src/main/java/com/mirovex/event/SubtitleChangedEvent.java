package com.mirovex.event;

/**
 * The subtitle choice of a video changed.
 */
public class SubtitleChangedEvent {
    public final String mediaId;
    public final int subtitle;

    public SubtitleChangedEvent(String mediaId, int subtitle) {
        this.mediaId = mediaId;
        this.subtitle = subtitle;
    }
}
