/*
 * One page of channel entries: a "list" array of SubscribeChannelListBean and a pageToken string
 * for paging.
 */
package com.yixia.ytb.datalayer.entities.subscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscribeChannelListBeanWrapper {

    @Expose
    @SerializedName("pageToken")
    private String pageToken;

    /**
     * Unlike BbSubscribeUserWrapper, this envelope reads no subPageToken; the list stays null if
     * the key is absent.
     */
    @Expose
    @SerializedName("list")
    private List<SubscribeChannelListBean> list;


    public List<SubscribeChannelListBean> getList() {
        return list;
    }

    public String getPageToken() {
        return pageToken;
    }

    public void setList(final List<SubscribeChannelListBean> list) {
        this.list = list;
    }

    public void setPageToken(final String pageToken) {
        this.pageToken = pageToken;
    }
}
