/*
 * Gson-mapped page of topic data whose medias list nests BbMediaItemWrapper entries, each with its
 * own media, list and updateTime. This gives two levels of BbMediaItem under one page, while the
 * other three fields are plain strings filled by key.
 */
package com.yixia.ytb.datalayer.entities.discover;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BbTopicDataWrapper {
    @Expose
    @SerializedName("pageToken")
    private String pageToken;
    /**
     * Held as a String with no numeric parsing here; like updateNum, it is null when the key is
     * absent.
     */
    @Expose
    @SerializedName("subChannelNum")
    private String subChannelNum;
    @Expose
    @SerializedName("updateNum")
    private String updateNum;
    @Expose
    @SerializedName("medias")
    private List<BbMediaItemWrapper> medias;

    public BbTopicDataWrapper() {
    }


    public List<BbMediaItemWrapper> getMedias() {
        return medias;
    }

    public String getPageToken() {
        return pageToken;
    }

    public String getSubChannelNum() {
        return subChannelNum;
    }

    public String getUpdateNum() {
        return updateNum;
    }

    public void setMedias(List<BbMediaItemWrapper> medias) {
        this.medias = medias;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public void setSubChannelNum(String subChannelNum) {
        this.subChannelNum = subChannelNum;
    }

    public void setUpdateNum(String updateNum) {
        this.updateNum = updateNum;
    }
}
