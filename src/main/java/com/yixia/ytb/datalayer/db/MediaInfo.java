package com.yixia.ytb.datalayer.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row of the PlayDurationDBModel table, laid out by PlayDurationAdapter and keyed by mediaId: how
 * long a video runs, how long it was played and at which resolution.
 */
@Table(database = DbConstants.class, name = "PlayDurationDBModel")
public class MediaInfo extends BaseModel {

    @PrimaryKey
    private String mediaId;

    @Column
    private long playDuration;

    @Column
    private long duration;

    @Column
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
