/*
 * One page of subscribed-user entries as Gson reads it: the "list" array of BbSubscribeUserBean
 * plus two paging tokens kept as strings.
 */
package com.yixia.ytb.datalayer.entities.subscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BbSubscribeUserWrapper {

    /**
     * Both tokens are stored and returned as given; nothing in this class parses or compares them.
     */
    @Expose
    @SerializedName("pageToken")
    private String pageToken;
    @Expose
    @SerializedName("subPageToken")
    private String subPageToken;
    /**
     * Null rather than empty when the JSON has no "list" key.
     */
    @Expose
    @SerializedName("list")
    private List<BbSubscribeUserBean> list;

    public List<BbSubscribeUserBean> getList() {
        return list;
    }

    public String getPageToken() {
        return pageToken;
    }

    public String getSubPageToken() {
        return subPageToken;
    }

    public void setList(final List<BbSubscribeUserBean> list) {
        this.list = list;
    }

    public void setPageToken(final String pageToken) {
        this.pageToken = pageToken;
    }

    public void setSubPageToken(final String subPageToken) {
        this.subPageToken = subPageToken;
    }
}
