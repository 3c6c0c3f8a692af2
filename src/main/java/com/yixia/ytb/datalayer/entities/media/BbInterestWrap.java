/*
 * Serializable list of InterestItem entries, mapped by Gson from a "list" key. The constructor
 * stores the given list as is and getList returns that same reference, so changes made through
 * either side show through. Each item holds four final values set once in its constructor, plus a
 * mutable isChecked flag that only callers change.
 */
package com.yixia.ytb.datalayer.entities.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BbInterestWrap implements Serializable {
    @Expose
    @SerializedName("list")
    private List<InterestItem> list;

    public BbInterestWrap(List<InterestItem> list) {
        this.list = list;
    }

    public List<InterestItem> getList() {
        return list;
    }

    public static class InterestItem implements Serializable {
        @Expose
        @SerializedName("mediaId")
        private final String mediaId;
        @Expose
        @SerializedName("name")
        private final String name;
        @Expose
        @SerializedName("mediaType")
        private final int mediaType;
        @Expose
        @SerializedName("cover")
        private final String cover;
        private boolean isChecked = false;

        public InterestItem(String mediaId, String name, int mediaType, String cover) {
            this.mediaId = mediaId;
            this.name = name;
            this.mediaType = mediaType;
            this.cover = cover;
        }

        public String getCover() {
            return cover;
        }

        public String getMediaId() {
            return mediaId;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
