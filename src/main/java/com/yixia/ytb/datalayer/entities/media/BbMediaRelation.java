/*
 * Holds a viewer's boolean relations to a media item, filled by Gson and passed on by copy or by
 * Parcel. Each flag has a getter and setter, and reverseChannel flips subChannel in place. The
 * Parcel form is six single bytes, and writeToParcel and the Parcel constructor must use the same
 * order.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BbMediaRelation implements Serializable, Parcelable {

    @Expose
    @SerializedName("favorite")
    private boolean favorite;

    @Expose
    @SerializedName("follow")
    private boolean follow;

    @Expose
    @SerializedName("updown")
    private boolean upDown;

    /**
     * Bound to the JSON key contribute, not subscribe; setSubscribed and isSubscribed read and
     * write this field.
     */
    @Expose
    @SerializedName("contribute")
    private boolean isSubscribe;
    //true：已稍看
    @Expose
    @SerializedName("watchLater")
    private boolean watchLater;
    @Expose
    @SerializedName("subChannel")
    private boolean subChannel;

    public BbMediaRelation() {
    }

    public BbMediaRelation(BbMediaRelation source) {
        // A null source leaves every flag false.
        if (source != null) {
            this.favorite = source.favorite;
            this.follow = source.follow;
            this.upDown = source.upDown;
            this.isSubscribe = source.isSubscribe;
            this.watchLater = source.watchLater;
            this.subChannel = source.subChannel;
        }
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setUpDown(boolean upDown) {
        this.upDown = upDown;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public boolean getFollow() {
        return follow;
    }

    public boolean isUpDown() {
        return upDown;
    }

    public void setSubscribed(boolean subscribe) {
        this.isSubscribe = subscribe;
    }

    public boolean isSubscribed() {
        return isSubscribe;
    }

    public boolean isWatchLater() {
        return watchLater;
    }

    public void setWatchLater(boolean watchLater) {
        this.watchLater = watchLater;
    }

    public boolean isSubChannel() {
        return subChannel;
    }

    public void setSubChannel(boolean subChannel) {
        this.subChannel = subChannel;
    }

    // 喜欢，踩的状态
    public static final int NONE_SUPPORT_OR_OPPOSITION = 0;
    public static final int HAVE_SUPPORT = 1;
    public static final int HAVE_OPPOSITION = 2;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0; the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.follow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.upDown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSubscribe ? (byte) 1 : (byte) 0);
        dest.writeByte(this.watchLater ? (byte) 1 : (byte) 0);
        dest.writeByte(this.subChannel ? (byte) 1 : (byte) 0);
    }

    protected BbMediaRelation(Parcel in) {
        // Reads back in the written order: favorite, follow, upDown, isSubscribe, watchLater,
        // subChannel.
        this.favorite = in.readByte() != 0;
        this.follow = in.readByte() != 0;
        this.upDown = in.readByte() != 0;
        this.isSubscribe = in.readByte() != 0;
        this.watchLater = in.readByte() != 0;
        this.subChannel = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BbMediaRelation> CREATOR = new Parcelable.Creator<BbMediaRelation>() {
        @Override
        public BbMediaRelation createFromParcel(Parcel source) {
            return new BbMediaRelation(source);
        }

        @Override
        public BbMediaRelation[] newArray(int size) {
            return new BbMediaRelation[size];
        }
    };

    /**
     * Toggles rather than sets, so two calls restore the original value: false becomes true, then
     * false again.
     */
    public void reverseChannel() {
        subChannel = !subChannel;
    }
}
