/*
 * Holds one page or channel entry. Gson fills name, id and edit from JSON, and callers set the
 * other public counters and timestamps at runtime. The object can pass between Android components
 * as a Parcelable: writeToParcel writes seven values in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.yixia.ytb.datalayer.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageDataModel implements Parcelable {
    public static String ID_CONST_RECOMMEND = "0";

    public static String ID_CONST_SUBSCRIBE = "-1";
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("id")
    @Expose
    public String id;

    public long lastUpdateTime;

    /**
     * 上一次退出app的时间
     */
    public long lastExitAppTime;

    public int firstEnterHasUpdate;

    /**
     * 刷新次数
     */
    public int refreshTimes;
    /**
     * 上拉加载次数
     */
    public int loadMoreTimes;

    @SerializedName("edit")
    @Expose
    public boolean edit;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.lastExitAppTime);
        dest.writeInt(this.firstEnterHasUpdate);
        dest.writeInt(this.refreshTimes);
        dest.writeInt(this.loadMoreTimes);
    }

    public PageDataModel() {
    }

    /**
     * Reads name, id, two longs and three ints in exactly the order writeToParcel wrote them.
     */
    protected PageDataModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.lastUpdateTime = in.readLong();
        this.lastExitAppTime = in.readLong();
        this.firstEnterHasUpdate = in.readInt();
        this.refreshTimes = in.readInt();
        this.loadMoreTimes = in.readInt();
    }

    public static final Creator<PageDataModel> CREATOR = new Creator<PageDataModel>() {
        @Override
        public PageDataModel createFromParcel(Parcel source) {
            return new PageDataModel(source);
        }

        @Override
        public PageDataModel[] newArray(int size) {
            return new PageDataModel[size];
        }
    };
}
