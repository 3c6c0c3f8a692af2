/*
 * Describes one caption track of a video, filled by Gson from JSON keys and passed between Android
 * components as a Parcelable; BbMediaBasic holds a list of them. Only the six @Expose fields cross
 * the parcel. The isCloseItem and isSelected flags are state set by callers and come back false
 * after every parcel round trip.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BbMediaCaption implements Serializable, Parcelable {

    /**
     * 字幕类型
     **/
    @Expose
    @SerializedName("captionType")
    private int captionType;
    @Expose
    @SerializedName("format")
    private int format;
    @Expose
    @SerializedName("formatType")
    private String formatType;
    /**
     * 语言
     **/
    @Expose
    @SerializedName("lang")
    private String lang;
    @Expose
    @SerializedName("primitive")
    private int primitive;
    private boolean isCloseItem;
    private boolean isSelected;
    /**
     * Fixed stream id so serialized captions stay readable across class changes.
     */
    private static final long serialVersionUID = 8307258593180953880L;
    @Expose
    @SerializedName("url")
    private String url;

    public BbMediaCaption() {
    }

    /**
     * Must read lang, url and formatType as strings, then format, primitive and captionType as
     * ints, the order writeToParcel writes them. A mismatch misreads every later value, including
     * the next caption in BbMediaBasic's typed list.
     */
    protected BbMediaCaption(Parcel in) {
        lang = in.readString();
        url = in.readString();
        formatType = in.readString();
        format = in.readInt();
        primitive = in.readInt();
        captionType = in.readInt();
    }

    public static final Creator<BbMediaCaption> CREATOR = new Creator<BbMediaCaption>() {
        @Override
        public BbMediaCaption createFromParcel(Parcel source) {
            return new BbMediaCaption(source);
        }

        @Override
        public BbMediaCaption[] newArray(int size) {
            return new BbMediaCaption[size];
        }
    };

    public int getCaptionType() {
        return captionType;
    }

    public int getFormat() {
        return format;
    }

    public String getFormatType() {
        return formatType;
    }

    public String getLang() {
        return lang;
    }

    public int getPrimitive() {
        return primitive;
    }

    public String getUrl() {
        return url;
    }

    public void setCaptionType(int captionType) {
        this.captionType = captionType;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPrimitive(int primitive) {
        this.primitive = primitive;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCloseItem() {
        return isCloseItem;
    }

    public void setCloseItem(boolean closeItem) {
        isCloseItem = closeItem;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the parcel layout shared with the Parcel constructor; adding a field
     * means adding it at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lang);
        dest.writeString(this.url);
        dest.writeString(this.formatType);
        dest.writeInt(this.format);
        dest.writeInt(this.primitive);
        dest.writeInt(this.captionType);
    }
}
