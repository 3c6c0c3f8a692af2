/*
 * Gson envelope that reads the JSON "medias" array into mediaItems, a list of BbMediaItem; no
 * paging token is mapped here.
 */
package com.yixia.ytb.datalayer.entities.subscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

import java.util.List;

public class SubscribeListWrapper {

    @Expose
    @SerializedName("medias")
    private List<BbMediaItem> mediaItems;

    public List<BbMediaItem> getMediaItems() {
        return mediaItems;
    }

    public void setMediaItems(final List<BbMediaItem> mediaItems) {
        this.mediaItems = mediaItems;
    }
}
