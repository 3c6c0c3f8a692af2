package com.mirovex.event;

/**
 * A video download was started from the player settings.
 */
public class MediaDownloadEvent {
    public final String mediaId;
    public final boolean started;

    public MediaDownloadEvent(String mediaId, boolean started) {
        this.mediaId = mediaId;
        this.started = started;
    }
}
