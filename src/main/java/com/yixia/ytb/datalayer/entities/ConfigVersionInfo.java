/*
 * Gson model of the "version" section in ConfigCustomWrapper: each private field binds one JSON
 * key, often under a different Java name, and getters and setters expose it. Missing keys leave
 * strings null and numbers 0, except updateType, which keeps its default.
 */
package com.yixia.ytb.datalayer.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigVersionInfo {
    /**
     * The JSON key "mode" lands in toastType; key and field name differ, so match server data by
     * key.
     */
    @SerializedName("mode")
    @Expose
    private int toastType;
    @SerializedName("time")
    @Expose
    private long time;

    /**
     * The implicit no-arg constructor runs this initializer before Gson sets fields. A response
     * without "updateMode" therefore keeps 2, while "updateMode": 0 overwrites it with 0.
     */
    @SerializedName("updateMode")
    @Expose
    private int updateType = 2;
    @SerializedName("name")
    @Expose
    private String versionName;
    /**
     * The key "version" is this int, while the version name comes from the separate "name" string.
     */
    @SerializedName("version")
    @Expose
    private int versionCode;
    @SerializedName("download")
    @Expose
    private String downloadUrl;
    @SerializedName("description")
    @Expose
    private String updateInfo;
    @SerializedName("suggest")
    @Expose
    private String updateInfoSimple;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getTime() {
        return time;
    }

    public int getToastType() {
        return toastType;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getUpdateInfoSimple() {
        return updateInfoSimple;
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToastType(int toastType) {
        this.toastType = toastType;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setUpdateInfoSimple(String updateInfoSimple) {
        this.updateInfoSimple = updateInfoSimple;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
