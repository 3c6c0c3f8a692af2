/*
 * Gson target describing a file upload: a url, a method string, a map of body fields, an expire
 * value and an addressUrl. Callers read every value through getters, and body has no setter, so
 * only Gson fills it.
 */
package com.yixia.ytb.datalayer.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UploadFileConfigDataWrapper {
    @Expose
    @SerializedName("addressUrl")
    private String addressUrl;

    @Expose
    @SerializedName("body")
    private Map<String, String> body;

    /**
     * Boxed Integer, so it stays null when the reply omits expire instead of defaulting to 0.
     */
    @Expose
    @SerializedName("expire")
    private Integer expire;

    @Expose
    @SerializedName("method")
    private String method;

    @Expose
    @SerializedName("url")
    private String url;


    public String getAddressUrl() {
        return addressUrl;
    }

    public Map<String, String> getBody() {
        return body;
    }

    public Integer getExpire() {
        return expire;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setAddressUrl(String addressUrl) {
        this.addressUrl = addressUrl;
    }
    public void setExpire(Integer expire) {
        this.expire = expire;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
