package com.yixia.ytb.datalayer.entities.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a video's "tags" list.
 */
public class BbMediaTag {

    @Expose
    @SerializedName("tagId")
    private String tagId;

    public String getTagId() {
        return tagId;
    }
}
