/*
 * Gson-mapped holder for one page of a category feed: the JSON keys total, pageToken, medias and
 * media fill the four fields. The accessors only read or replace fields, with no checks or copies,
 * so an absent key leaves its field null, or 0 for total.
 */
package com.yixia.ytb.datalayer.entities.discover;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

import java.util.List;

public class BbCategoryWrapper {
    @Expose
    @SerializedName("total")
    private int total;  //总数
    @Expose
    @SerializedName("pageToken")
    private String pageToken; // token
    @Expose
    @SerializedName("medias")
    private List<BbMediaItem> mediaItems; // 分类视频流
    /**
     * Single item under the "media" key, kept apart from mediaItems; nothing here ties it to that
     * list.
     */
    @Expose
    @SerializedName("media")
    private BbMediaItem media;

    public BbMediaItem getMedia() {
        return media;
    }

    public List<BbMediaItem> getMediaItems() {
        return mediaItems;
    }

    public String getPageToken() {
        return pageToken;
    }

    public int getTotal() {
        return total;
    }

    public void setMedia(BbMediaItem media) {
        this.media = media;
    }

    public void setMediaItems(List<BbMediaItem> mediaItems) {
        this.mediaItems = mediaItems;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
