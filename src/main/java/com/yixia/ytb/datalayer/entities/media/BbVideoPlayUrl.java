/*
 * Holds one playable stream variant as parsed from JSON by Gson: a master URL with optional
 * backups, resolution and frame size, bit rate, codec, container, file size, source and timing
 * values. It also keeps a selection flag that carries no Gson annotation. Accessors read and write
 * these fields directly, some under other names, and compareTo orders entries by the number in the
 * resolution string with the largest first.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import video.yixia.tv.lab.utils.StringUtils;

public class BbVideoPlayUrl implements Serializable,Comparable<BbVideoPlayUrl> {
	private static final long serialVersionUID = -728180506571661142L;
    public final static String LocalMP4="file://";
    public final static String MP4 = "mp4";
    public final static String FLV = "flv";
	public final static String AV1_videoCodeType="av1";
	public final static String VP8_videoCodeType="vp8";
	public final static String VP9_videoCodeType="vp9";
	public final static String H264_videoCodeType="H264";
	public final static String H265_videoCodeType="H265";
	@SerializedName("id")
	@Expose
	private String mediaId;
	@SerializedName("type")
	@Expose
	private String type;
	@SerializedName("resolution")
	@Expose
	private String resolution;
	@SerializedName("height")
	@Expose
	private int height;
	@SerializedName("width")
	@Expose
	private int width;
	@SerializedName("bitRate")
	@Expose
	private String bitRate;
	@SerializedName("validTime")
	@Expose
	private long validTime;
	/**
	 * The JSON "expire" value is exposed as getTimeout and setTimeout, and
	 * BbVideoPlayWrapper.setValidTime adds it to a base time to fill validTime.
	 */
	@SerializedName("expire")
	@Expose
    private long expire;
    @SerializedName("source")
    @Expose
    private int source;
	@SerializedName("fileSize")
	@Expose
	private long fileSize;
	@SerializedName("videoCodeType")
	@Expose
	private String videoCodeType;
	/**
	 * The JSON key "master" fills url, returned by getUrl, while getUrl2 gives the first entry of
	 * backup as the alternative.
	 */
	@SerializedName("master")
	@Expose
	private String url;
	@SerializedName("muxer")
	@Expose
	private String muxer;
	@SerializedName("backup")
	@Expose
	private List<String> backup = null;
	/**
	 * Local state with no Gson annotation, changed only through setSelected.
	 */
	private boolean isSelected;

    public List<String> getBackup() {
        return backup;
    }

    public String getBitRate() {
        return bitRate;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * The container name is stored in muxer, and getFormat and setFormat are its only accessors
     * here.
     */
    public String getFormat() {
        return muxer;
    }

    public int getHeight() {
        return height;
    }

    public String getMediaId() {
        return mediaId;
    }

    /**
     * Turns the raw type string into an int through BbMediaItem.getMediaType, so the mapping lives
     * there.
     */
    public int getMediaType() {
        return BbMediaItem.getMediaType(type);
    }

    public String getResolution() {
        return resolution;
    }

    public int getSource() {
        return source;
    }

    public long getTimeout() {
        return expire;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the first backup URL, or null when backup is null or empty; further backups are
     * reachable only through getBackup.
     */
    public String getUrl2() {
        if (backup != null && !backup.isEmpty()) {
            return backup.get(0);
        } else {
            return null;
        }
    }

    public long getValidTime() {
        return validTime;
    }

    public String getVideoCodeType() {
        return videoCodeType;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBackup(List<String> backup) {
        this.backup = backup;
    }

    public void setBitRate(String bitRate) {
        this.bitRate = bitRate;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFormat(String format) {
        this.muxer = format;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.mediaId = id;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTimeout(long timeout) {
        this.expire = timeout;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public void setVideoCodeType(String videoCodeType) {
        this.videoCodeType = videoCodeType;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    /**
     * Parses the text before the last character of each resolution through StringUtils.parseInt
     * with 0 as the second argument, and compares o's value against this one's so larger values
     * sort first. For example, with this at "720p" and o at "1080p", the parses give 720 and 1080,
     * and Integer.compare(1080, 720) returns 1, so this sorts after o. If either resolution is
     * null or empty, the pair counts as equal.
     */
    @Override
    public int compareTo(@NonNull BbVideoPlayUrl o) {
        if(!TextUtils.isEmpty(o.getResolution())&&!TextUtils.isEmpty(this.getResolution()))
            return Integer.compare(StringUtils.parseInt(o.getResolution().substring(0,o.getResolution().length()-1),0),StringUtils.parseInt(this.getResolution().substring(0,this.getResolution().length()-1),0));
        else
            return 0;
    }
}
