package com.yixia.ytb.datalayer.entities.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaUserBasicDetails;

/**
 * One search hit: a video or a user, told apart by type, which the result list also uses as its
 * view type.
 */
public class SearchResultItem {

    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("media")
    private BbMediaItem mediaItem;

    @Expose
    @SerializedName("user")
    private BbMediaUserBasicDetails user;

    public SearchResultItem(BbMediaItem mediaItem, BbMediaUserBasicDetails user, int type) {
        this.mediaItem = mediaItem;
        this.user = user;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public BbMediaItem getMediaItem() {
        return mediaItem;
    }

    public BbMediaUserBasicDetails getUser() {
        return user;
    }
}
