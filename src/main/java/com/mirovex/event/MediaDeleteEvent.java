package com.mirovex.event;

/**
 * A video was deleted by its owner.
 */
public class MediaDeleteEvent {
    public final String mediaId;

    public MediaDeleteEvent(String mediaId) {
        this.mediaId = mediaId;
    }
}
