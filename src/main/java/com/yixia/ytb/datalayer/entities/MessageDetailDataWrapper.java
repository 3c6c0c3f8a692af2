/*
 * Gson model of one message-detail response: the "messages" array and the "pageToken" string. The
 * getters return the parsed references directly, or null when a key is absent.
 */
package com.yixia.ytb.datalayer.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.message.MessageDetailBean;

import java.util.List;

public class MessageDetailDataWrapper {

    @SerializedName("messages")
    @Expose
    private List<MessageDetailBean> msgDetails;

    @SerializedName("pageToken")
    @Expose
    private String pageToken;


    public List<MessageDetailBean> getMsgDetails() {
        return msgDetails;
    }

    public String getPageToken() {
        return pageToken;
    }
}
