/*
 * Holds one page of recommendation results from JSON: a single media item, a media list, debug
 * reasons, id beans, and the impression id and page token that come with them. It only offers
 * getters and setters and has no parcel support.
 */
package com.yixia.ytb.datalayer.entities.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.IdBean;

import java.util.List;

public class BbRecommendPureWrapper {

    /**
     * The JSON key is "debug"; the field starts null, the same value it keeps when the key is
     * absent.
     */
    @Expose
    @SerializedName("debug")
    private List<RecommendVideoReasonBean> recommendVideoReasonBeans = null;
    @Expose
    @SerializedName("media")
    private BbMediaItem mediaItem;


    /**
     * Reached through getVideos and setVideos rather than accessors named after the field.
     */
    @Expose
    @SerializedName("medias")
    private List<BbMediaItem> medias;
    /**
     * Returned as received; nothing here derives or advances it.
     */
    @Expose
    @SerializedName("pageToken")
    private String pageToken;
    @Expose
    @SerializedName("impressionId")
    private String impressionId;
    @Expose
    @SerializedName("idbeans")
    private List<IdBean> idBeans;


    public List<IdBean> getIdBeans() {
        return idBeans;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public BbMediaItem getMediaItem() {
        return mediaItem;
    }

    public String getPageToken() {
        return pageToken;
    }


    public List<RecommendVideoReasonBean> getRecommendVideoReasonBeans() {
        return recommendVideoReasonBeans;
    }



    public List<BbMediaItem> getVideos() {
        return medias;
    }

    public void setIdBeans(List<IdBean> idBeans) {
        this.idBeans = idBeans;
    }

    public void setImpressionId(String impressionId) {
        this.impressionId = impressionId;
    }

    public void setMediaItem(BbMediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public void setRecommendVideoReasonBeans(List<RecommendVideoReasonBean> recommendVideoReasonBeans) {
        this.recommendVideoReasonBeans = recommendVideoReasonBeans;
    }


    public void setVideos(List<BbMediaItem> videos) {
        this.medias = videos;
    }

}
