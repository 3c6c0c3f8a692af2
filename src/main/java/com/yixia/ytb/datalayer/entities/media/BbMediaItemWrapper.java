/*
 * Gson target whose single field takes the object under the JSON key media, giving callers the
 * inner BbMediaItem.
 */
package com.yixia.ytb.datalayer.entities.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BbMediaItemWrapper {

    @SerializedName("media")
    @Expose
    private BbMediaItem bbMediaItem;

    public BbMediaItem getBbMediaItem() {
        return bbMediaItem;
    }

    public void setBbMediaItem(BbMediaItem bbMediaItem) {
        this.bbMediaItem = bbMediaItem;
    }

}
