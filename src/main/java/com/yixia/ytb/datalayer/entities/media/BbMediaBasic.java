/*
 * Carries a video's basic metadata in three ways: Gson fills the @Expose fields from JSON keys
 * (videoId maps to mediaId, coverType to uiType, icon to topicIcon), Java serialization covers the
 * whole object, and Parcelable moves it between Android components. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order, since a Parcel carries no
 * field names. Captions nest BbMediaCaption parcels, and extraInfo is written as a parcelable with
 * its class name. The copy constructor and the parcel path each carry a different subset of
 * fields, and tags travel through neither.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BbMediaBasic implements Serializable, Parcelable {

    /**
     * sourceType is stored as received from JSON, so values other than these two are not rejected.
     */
    public static final int SOURCE_official_TYPE = 1; //官方账号发布的视频
    public static final int SOURCE_Original_TYPE = 2; //用户产生内容的视频
    /**
     * A fixed serialVersionUID keeps serialized instances readable after fields change; changing
     * it makes older serialized data fail to load.
     */
    private static final long serialVersionUID = 3101541962897416782L;
    @Expose
    @SerializedName("addTime")
    private String addTime;
    @Expose
    @SerializedName("captions")
    private List<BbMediaCaption> captions;
    /**
     * 分类ID
     */
    @Expose
    @SerializedName("cateId")
    private String cateId;
    @Expose
    @SerializedName("cvId")
    private String cvId;
    @Expose
    @SerializedName("delReason")
    private String delReason;
    @Expose
    @SerializedName("displayUrl")
    private String displayUrl;
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("levelTag")
    private int levelTag;
    /**
     * 媒体ID
     */
    @Expose
    @SerializedName("videoId")
    private String mediaId;
    @Expose
    @SerializedName("rmdLable")
    private String rmdLable;
    @Expose
    @SerializedName("sourceFilmName")
    private String sourceFilmName;
    @Expose
    @SerializedName("sourceType")
    private int sourceType;
    @Expose
    @SerializedName("statusCode")
    private String statusCode;
    @Expose
    @SerializedName("subheading")
    private String subheading;
    @Expose
    @SerializedName("subVideo")
    private boolean subVideo;
    @Expose
    @SerializedName("summary")
    private String summary;
    @Expose
    @SerializedName("syncStatus")
    private int syncStatus;
    //三方类型
    @Expose
    @SerializedName("thirdType")
    private int thirdType;
    //三方类型扩展数据
    @Expose
    @SerializedName("thirdExtra")
    private String thirdExtra;
    @Expose
    @SerializedName("title")
    private String title;
    //子主题的icon
    @Expose
    @SerializedName("icon")
    private String topicIcon;
    /**
     * 稿件展示形式
     **/

    @Expose
    @SerializedName("coverType")
    private int uiType;
    @Expose
    @SerializedName("uploadChannel")
    private int uploadChannel;
    /**
     * 用户ID
     */
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("tags")
    private List<BbMediaTag> tags;

    /**
     * Public field read straight from the "extraInfo" JSON object; it is null when the key is
     * absent and is then written to the parcel as null.
     */
    @Expose
    @SerializedName("extraInfo")
    public Extra extraInfo;

    public BbMediaBasic() {
    }

    /**
     * Copies field values from src and shares the captions list rather than copying it; a null src
     * yields an object with all defaults. uiType, sourceFilmName, subheading, uploadChannel, tags
     * and extraInfo are not copied and keep their defaults.
     */
    public BbMediaBasic(BbMediaBasic src) {
        if (src != null) {
            this.mediaId = src.mediaId;
            this.userId = src.userId;
            this.cateId = src.cateId;
            this.title = src.title;
            this.summary = src.summary;
            this.duration = src.duration;
            this.addTime = src.addTime;
            this.statusCode = src.statusCode;
            this.displayUrl = src.displayUrl;

            this.sourceType = src.sourceType;
            this.thirdType = src.thirdType;
            this.thirdExtra = src.thirdExtra;
            this.levelTag = src.levelTag;
            this.delReason = src.delReason;
            this.subVideo = src.subVideo;
            this.captions = src.captions;
            this.syncStatus = src.syncStatus;
            this.cvId = src.cvId;
            this.topicIcon = src.topicIcon;
            this.rmdLable = src.rmdLable;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Strings and ints alternate, so
     * inserting, removing or reordering one read shifts every later value and misreads the rest of
     * the parcel. rmdLable and tags are not in the parcel and stay null.
     */
    protected BbMediaBasic(Parcel in) {
        mediaId = in.readString();
        userId = in.readString();
        cateId = in.readString();
        title = in.readString();
        summary = in.readString();
        duration = in.readString();
        addTime = in.readString();
        statusCode = in.readString();
        uiType = in.readInt();
        displayUrl = in.readString();
        thirdType = in.readInt();
        thirdExtra = in.readString();
        sourceFilmName = in.readString();
        levelTag = in.readInt();
        subheading = in.readString();
        delReason = in.readString();
        // subVideo travels as one byte, 1 for true and 0 for false, so any nonzero byte reads back
        // as true.
        subVideo = in.readByte() != 0;
        uploadChannel = in.readInt();
        sourceType = in.readInt();
        // createTypedArrayList reads the count written by writeTypedList. A null list was written
        // as -1 and reads back as null; an empty list was written as 0 and reads back empty.
        captions = in.createTypedArrayList(BbMediaCaption.CREATOR);
        syncStatus = in.readInt();
        cvId = in.readString();
        // The class name written with the parcelable is read and skipped; a null name means no Extra.
        if (in.readString() != null) {
            // Extra is an inner class, so this reads its two strings into an instance bound to the
            // object under construction.
            extraInfo = new Extra(in);
        }
        topicIcon = in.readString();
    }

    /**
     * Android looks up this creator by the static CREATOR name to rebuild instances;
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<BbMediaBasic> CREATOR = new Parcelable.Creator<BbMediaBasic>() {
        @Override
        public BbMediaBasic createFromParcel(Parcel source) {
            return new BbMediaBasic(source);
        }

        @Override
        public BbMediaBasic[] newArray(int size) {
            return new BbMediaBasic[size];
        }
    };

    public String getAddTime() {
        return addTime;
    }

    public List<BbMediaCaption> getCaptions() {
        return captions;
    }

    public String getCateId() {
        return cateId;
    }

    public String getCvId() {
        return cvId;
    }

    public String getDelReason() {
        return delReason;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public String getDuration() {
        return duration;
    }

    public int getLevelTag() {
        return levelTag;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getRmdLable() {
        return rmdLable;
    }

    public String getSourceFilmName() {
        return sourceFilmName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getSubheading() {
        return subheading;
    }

    public String getSummary() {
        return summary;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    /**
     * Returns the first tag's id, or an empty string when tags is null or empty. Tags come only
     * from JSON, so an instance rebuilt from a parcel or made by the copy constructor returns the
     * empty string here.
     */
    public String getTagId() {

        if (tags == null || tags.isEmpty()) {
            return "";
        } else {
            return tags.get(0).getTagId();
        }
    }

    public String getThirdExtra() {
        return thirdExtra;
    }

    public int getThirdType() {
        return thirdType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @return 主题icon
     */

    public String getTopicIcon() {
        return topicIcon;
    }

    /**
     * Backed by the coverType JSON key, not a key named uiType.
     */
    public int getUiType() {
        return uiType;
    }


    public int getUploadChannel() {
        return uploadChannel;
    }

    public String getUserId() {
        return userId;
    }


    public boolean isSubVideo() {
        return subVideo;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setCaptions(List<BbMediaCaption> captions) {
        this.captions = captions;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCvId(String cvId) {
        this.cvId = cvId;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLevelTag(int levelTag) {
        this.levelTag = levelTag;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setRmdLable(String rmdLable) {
        this.rmdLable = rmdLable;
    }

    public void setSourceFilmName(String sourceFilmName) {
        this.sourceFilmName = sourceFilmName;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSubVideo(boolean subVideo) {
        this.subVideo = subVideo;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setThirdExtra(String thirdExtra) {
        this.thirdExtra = thirdExtra;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicIcon(String topicIcon) {
        this.topicIcon = topicIcon;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public void setUploadChannel(int uploadChannel) {
        this.uploadChannel = uploadChannel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads. For example, uiType goes out as an int
     * between statusCode and displayUrl, so moving either call requires the same move there. flags
     * is passed on to extraInfo.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mediaId);
        dest.writeString(this.userId);
        dest.writeString(this.cateId);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.duration);
        dest.writeString(this.addTime);
        dest.writeString(this.statusCode);
        dest.writeInt(this.uiType);
        dest.writeString(this.displayUrl);
        dest.writeInt(this.thirdType);
        dest.writeString(this.thirdExtra);
        dest.writeString(this.sourceFilmName);
        dest.writeInt(this.levelTag);
        dest.writeString(this.subheading);
        dest.writeString(this.delReason);
        dest.writeByte(this.subVideo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.uploadChannel);
        dest.writeInt(this.sourceType);
        dest.writeTypedList(this.captions);
        dest.writeInt(this.syncStatus);
        dest.writeString(this.cvId);
        // Writes the class name followed by Extra's two strings, or only a null string when
        // extraInfo is null; the constructor checks that string to decide whether to build Extra.
        dest.writeParcelable(this.extraInfo, flags);
        dest.writeString(this.topicIcon);
    }

    /**
     * Optional JSON object with cover_url and video_url, parceled as two strings in that order. As
     * a non-static inner class, each instance holds a reference to its enclosing BbMediaBasic.
     */
    public class Extra implements Parcelable, Serializable {

        @Expose
        @SerializedName("cover_url")
        public String cover_url;

        @Expose
        @SerializedName("video_url")
        public String video_url;

        public Extra() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes cover_url then video_url; the Extra(Parcel) constructor reads them back in that
         * same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cover_url);
            dest.writeString(this.video_url);
        }


        protected Extra(Parcel in) {
            this.cover_url = in.readString();
            this.video_url = in.readString();
        }

        /**
         * BbMediaBasic rebuilds Extra by calling its constructor directly, not through this
         * creator.
         */
        public final Creator<Extra> CREATOR = new Creator<Extra>() {
            @Override
            public Extra createFromParcel(Parcel source) {
                return new Extra(source);
            }

            @Override
            public Extra[] newArray(int size) {
                return new Extra[size];
            }
        };
    }
}
