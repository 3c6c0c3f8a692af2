/*
 * Gson envelope for a channel response: code and msg strings, an int time, a double from "_ut",
 * and the CategoryApiWrapper payload under "data".
 */
package com.yixia.ytb.datalayer.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageChanelReplaceBean {
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("data")
    public CategoryApiWrapper data;
    @Expose
    @SerializedName("time")
    public int time;
    @Expose
    @SerializedName("_ut")
    public double ut;
    @Expose
    @SerializedName("msg")
    public String msg;

}
