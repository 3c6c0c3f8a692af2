/*
 * Gson-mapped holder that pairs one BbMediaItem under "media" with a list of items under "list"
 * and an updateTime long. The accessors only get or set fields, so a missing key gives null, or 0
 * for updateTime.
 */
package com.yixia.ytb.datalayer.entities.discover;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

import java.util.List;

public class BbMediaItemWrapper {
    @Expose
    @SerializedName("media")
    private BbMediaItem media;
    @Expose
    @SerializedName("updateTime")
    private long updateTime; //时间戳
    /**
     * Read from the JSON key "list"; setList replaces the reference rather than copying the list.
     */
    @Expose
    @SerializedName("list")
    private List<BbMediaItem> list;

    public BbMediaItemWrapper() {
    }

    public List<BbMediaItem> getList() {
        return list;
    }

    public BbMediaItem getMedia() {
        return media;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setList(List<BbMediaItem> list) {
        this.list = list;
    }

    public void setMedia(BbMediaItem media) {
        this.media = media;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
