/*
 * Gson model for a scheme card: action, banner, body, brief, nick name, detail link, face image,
 * send time, type and a show-delete flag. Several JSON keys are snake_case and mapped onto
 * camelCase fields, for example detail_scheme to schemeAddress and face_img to schemeImg. Fields
 * are declared between getters, which does not matter to Gson since it maps by field and
 * annotation. Every field has a setter, so the card can be built or changed by hand as well as
 * parsed.
 */
package com.yixia.ytb.datalayer.entities.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageSchemeBean {
    /**
     * A type value for comparing against getType(); nothing in this class compares it.
     */
    public static final String Message_Scheme_Type_Money = "PAY.REBATE";
    @Expose
    @SerializedName(value = "action")
    private String action;

    @Expose
    @SerializedName(value = "banner")
    private String banner;

    @Expose
    @SerializedName(value = "body")
    private String body;

    /**
     * Read from "detail_brief", not "brief".
     */
    @Expose
    @SerializedName(value = "detail_brief")
    private String brief;

    /**
     * Gson reads a JSON true or false here; if the key is missing the field stays false.
     */
    @Expose
    @SerializedName(value = "is_show_delete")
    private boolean is_show_delete;

    @Expose
    @SerializedName(value = "nick_name")
    private String nickName;

    public String getAction() {
        return action;
    }

    public String getBanner() {
        return banner;
    }

    public String getBody() {
        return body;
    }

    public String getBrief() {
        return brief;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSchemeAddress() {
        return schemeAddress;
    }

    /**
     * Read from "detail_scheme" and returned unchanged by getSchemeAddress.
     */
    @Expose
    @SerializedName(value = "detail_scheme")
    private String schemeAddress;

    @Expose
    @SerializedName(value = "face_img")
    private String schemeImg;

    public String getSchemeImg() {
        return schemeImg;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getType() {
        return type;
    }

    /**
     * Kept as a string from "send_time"; no date parsing happens here.
     */
    @Expose
    @SerializedName(value = "send_time")
    private String sendTime;

    @Expose
    @SerializedName(value = "type")
    private String type;

    public boolean is_show_delete() {
        return is_show_delete;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setIs_show_delete(boolean is_show_delete) {
        this.is_show_delete = is_show_delete;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSchemeAddress(String schemeAddress) {
        this.schemeAddress = schemeAddress;
    }

    public void setSchemeImg(String schemeImg) {
        this.schemeImg = schemeImg;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
