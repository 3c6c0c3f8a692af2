/*
 * Gson model for a single hot search keyword: its id, order number, source code, tag code and the
 * word itself. Values are stored as received, and setters let callers build or change an entry by
 * hand. Absent numeric keys read as 0 and an absent word as null.
 */
package com.yixia.ytb.datalayer.entities.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchHotKeyListWrapper {

    @Expose
    @SerializedName("id")
    private long id;

    /**
     * Only stored; nothing here sorts entries by this number, so ordering is left to whoever holds
     * the list.
     */
    @Expose
    @SerializedName("orderNumber")
    private int orderNumber;

    @Expose
    @SerializedName("source")
    private int source;

    @Expose
    @SerializedName("tag")
    private int tag;

    @Expose
    @SerializedName("word")
    private String word;

    public long getId() {
        return id;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public int getSource() {
        return source;
    }

    public int getTag() {
        return tag;
    }

    public String getWord() {
        return word;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
