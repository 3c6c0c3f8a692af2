/*
 * Holds one cover image's data as Gson maps it from JSON: address, size, dimensions, type code and
 * the owning video's id. The logo field accepts either the "logo" or the "url" key, and when both
 * appear Gson keeps the last one read. Accessors only get or set fields; isWebP is the one derived
 * value.
 */
package com.yixia.ytb.datalayer.entities.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 封面图格式数据
 */

public class BbMediaCover implements Serializable {

    // img type
    public static final int ImgType_jpg = 1;
    public static final int ImgType_WebP = 2;

    // img extension
    public static final String EXT_jpg = "jpg";
    public static final String EXT_png = "png";
    public static final String EXT_webp = "webp";


    @Expose
    @SerializedName("height")
    private int height;
    //封面图地址
    @Expose
    @SerializedName(value = "logo", alternate = {"url"})
    private String logo;
    /**
     * 媒体ID
     */
    @Expose
    @SerializedName("videoId")
    private String mediaId;
    /**
     * Kept as the raw string from JSON; nothing here parses it into a number.
     */
    @Expose
    @SerializedName("size")
    private String size;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("width")
    private int width;

    public int getHeight() {
        return height;
    }


    public String getLogo() {
        return logo;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    // 是否是WebP格式图片
    public boolean isWebP() {
        // True only for the six listed type codes; any other value, including 0 when the JSON has
        // no type key, returns false.
        return type == 5 || type == 9 || type == 11 || type == 13
                || type == 15 || type == 21;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
