package com.yixia.ytb.datalayer.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row of the PlayDurationDBModel table, laid out by PlayDurationAdapter and keyed by mediaId: how
 * long a video runs, how long it was played and at which resolution.
 */
public class MediaInfo extends BaseModel {

    private String mediaId;

    private long playDuration;

    private long duration;

    private String playResolution;

    public String getMediaId() {
        return mediaId;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    public long getDuration() {
        return duration;
    }

    public String getPlayResolution() {
        return playResolution;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPlayResolution(String playResolution) {
        this.playResolution = playResolution;
    }
}
