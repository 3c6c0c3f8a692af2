package com.mirovex.event;

/**
 * A video was added to the downloads (or left them).
 */
public class DownloadStateEvent {
    public final String videoId;
    public final boolean downloaded;

    public DownloadStateEvent(String videoId, boolean downloaded) {
        this.videoId = videoId;
        this.downloaded = downloaded;
    }
}
