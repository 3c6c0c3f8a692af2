/*
 * Carries per-media flags and playback progress from JSON and can be copied or sent through a
 * Parcel. Int flags become booleans only where compared with 1, and a progress percentage is
 * derived from endDuration and duration. writeToParcel and the Parcel constructor must handle the
 * same seven fields in the same order.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BbMediaExt implements Serializable, Parcelable {

    @Expose
    @SerializedName("hasGodCmt")
    private int hasGodCmt;

    @Expose
    @SerializedName("hasVlog")
    private int hasVlog;

    @Expose
    @SerializedName("forbidCmt")
    private int forbidCmt;

    @Expose
    @SerializedName("mediaLabel")
    private int mediaLabel;

    @Expose
    @SerializedName("unReadNum")
    private int unReadNum;

    /**
     * Defaults to -1, which stays when JSON omits the key or the copy constructor gets null.
     */
    @Expose
    @SerializedName("endDuration")
    private long endDuration = -1;

    @Expose
    @SerializedName("duration")
    private long duration;

    public BbMediaExt() {
    }

    public BbMediaExt(BbMediaExt source) {
        // A null source leaves the defaults: zeros everywhere and endDuration -1.
        if (source != null) {
            this.hasGodCmt = source.hasGodCmt;
            this.hasVlog = source.hasVlog;
            this.forbidCmt = source.forbidCmt;
            this.mediaLabel = source.mediaLabel;
            this.unReadNum = source.unReadNum;
            this.duration = source.duration;
            this.endDuration = source.endDuration;
        }
    }

    public int hasGodCmt() {
        return hasGodCmt;
    }

    /**
     * Only exactly 1 counts as true; 0, 2 or any other value is false, whereas hasGodCmt is
     * returned as the raw int.
     */
    public boolean isHasVlog() {
        return hasVlog == 1;
    }

    public boolean isForbidComment() {
        return this.forbidCmt == 1;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Stored as given; isForbidComment reads a stored 1 as true.
     */
    public void setForbidComment(int isOpenComment) {
        this.forbidCmt = isOpenComment;
    }

    public void setHasGodCmt(int hasGodCmt) {
        this.hasGodCmt = hasGodCmt;
    }

    public void setHasVlog(int hasVlog) {
        this.hasVlog = hasVlog;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public void setMediaLabel(int mediaLabel) {
        this.mediaLabel = mediaLabel;
    }

    public int getMediaLabel() {
        return mediaLabel;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setEndDuration(long endDuration) {
        this.endDuration = endDuration;
    }

    public long getEndDuration() {
        return endDuration;
    }

    public int getDurationProgress() {//进度条
        // Integer percent, e.g. endDuration 30 and duration 120 give 3000/120 = 25; a non-positive
        // duration divides by 1, so 30 gives 3000, and the default endDuration -1 gives -100.
        return (int) ((endDuration * 100) / (duration <= 0 ? 1 : duration));
    }

    public long getDuration() {
        return duration;
    }

    public String getMediaLabelText() {//图标标签
        // Values 1 and 2 map to fixed label texts; anything else, including 0, yields an empty
        // string.
        switch (mediaLabel) {
            case 1:
                return "置顶";
            case 2:
                return "热";
            default:
                return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hasGodCmt);
        dest.writeInt(this.hasVlog);
        dest.writeInt(this.forbidCmt);
        dest.writeInt(this.mediaLabel);
        dest.writeInt(this.unReadNum);
        // The two longs follow the five ints; the Parcel constructor reads in this exact order,
        // and any reordering would shift every later value.
        dest.writeLong(this.endDuration);
        dest.writeLong(this.duration);
    }

    protected BbMediaExt(Parcel in) {
        this.hasGodCmt = in.readInt();
        this.hasVlog = in.readInt();
        this.forbidCmt = in.readInt();
        this.mediaLabel = in.readInt();
        this.unReadNum = in.readInt();
        this.endDuration = in.readLong();
        this.duration = in.readLong();
    }

    public static final Parcelable.Creator<BbMediaExt> CREATOR = new Parcelable.Creator<BbMediaExt>() {
        public BbMediaExt createFromParcel(Parcel source) {
            return new BbMediaExt(source);
        }

        public BbMediaExt[] newArray(int size) {
            return new BbMediaExt[size];
        }
    };
}
