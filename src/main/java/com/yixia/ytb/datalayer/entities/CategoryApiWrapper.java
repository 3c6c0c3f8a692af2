/*
 * Gson model of a category response with four lists, plus getTop, which merges three of them into
 * one new list.
 */
package com.yixia.ytb.datalayer.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryApiWrapper {
    @Expose
    @SerializedName("recommendList")
    public List<PageDataModel> recommendList;
    @Expose
    @SerializedName("forceRecList")
    public List<PageDataModel> forceRecList;
    @Expose
    @SerializedName("cateList")
    public List<PageDataModel> cateList;
    @Expose
    @SerializedName("moreList")
    public List<PageDataModel> moreList;

    /**
     * Builds a fresh list in the order recommendList, forceRecList, cateList, skipping null lists
     * and keeping duplicates; moreList is never included. Example: 2 items, null, 3 items gives 5,
     * with the recommended ones first.
     */
    public List<PageDataModel> getTop() {
        List<PageDataModel> top = new ArrayList<>();
        if (recommendList != null)
            top.addAll(recommendList);

        if (forceRecList != null)
            top.addAll(forceRecList);

        if (cateList != null)
            top.addAll(cateList);

        return top;
    }
}
