/*
 * Holds an SDK ad slot's settings as Gson reads them from JSON: ad type, brand, pid, source and
 * the pre-cache count and time, each with a plain getter and setter, and AdEntity exposes the
 * object through getVideoInfo. isSupportedAdType checks the type against a fixed set of codes.
 */
package com.mirovex.ad;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdSdkInfo implements Serializable {

    @Expose
    @SerializedName("adType")
    private int adType;
    @Expose
    @SerializedName("brandId")
    private int brandId;
    @Expose
    @SerializedName("brandName")
    private String brandName;
    @Expose
    @SerializedName("pid")
    private String pid;
    @Expose
    @SerializedName("source")
    private int source;
    @Expose
    @SerializedName("pre_cache_num")
    private int preCacheNum;
    @Expose
    @SerializedName("pre_cache_time")
    private int preCacheTime;

    public int getAdType() {
        return adType;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getPid() {
        return pid;
    }

    public int getPreCacheNum() {
        return preCacheNum;
    }

    public int getPreCacheTime() {
        return preCacheTime;
    }

    public int getSource() {
        return source;
    }

    /**
     * True only for the seven listed codes; any other value, including the default 0 when the JSON
     * lacks "adType", gives false.
     */
    public boolean isSupportedAdType() {
        return adType == 101 || adType == 201 || adType == 301 || adType == 401 || adType == 501 || adType == 601 || adType == 701;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPreCacheNum(int preCacheNum) {
        this.preCacheNum = preCacheNum;
    }

    public void setPreCacheTime(int preCacheTime) {
        this.preCacheTime = preCacheTime;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // Labels the pre-cache fields with their JSON key names rather than the Java field names,
        // so log text matches the payload.
        return "BbAdSdkInfo{" +
                "adType=" + adType +
                ", brandId=" + brandId +
                ", brandName='" + brandName + '\'' +
                ", pid='" + pid + '\'' +
                ", source=" + source +
                ", pre_cache_num=" + preCacheNum +
                ", pre_cache_time=" + preCacheTime +
                '}';
    }
}
