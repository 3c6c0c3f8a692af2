/*
 * Gson model for one page of search results: the item list from the "list" key and a page token,
 * both stored as received.
 */
package com.yixia.ytb.datalayer.entities.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResultWrapper {

    /**
     * Fields are package-private, so code in the same package can read or set them without the
     * accessors.
     */
    @Expose
    @SerializedName("pageToken")
    String pageToken;

    /**
     * Null when the "list" key is absent, not an empty list.
     */
    @Expose
    @SerializedName("list")
    List<SearchResultItem> resultItems;

    public String getPageToken() {
        return pageToken;
    }

    public List<SearchResultItem> getResultItems() {
        return resultItems;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public void setResultItems(List<SearchResultItem> resultItems) {
        this.resultItems = resultItems;
    }
}
