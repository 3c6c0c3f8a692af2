package com.mirovex.base;

/**
 * One page of a list request as the view models hand it on: the server code and message, the page
 * data, the tokens of the next page and whether it was the last one.
 */
public class PageResult<T> {
    private String code;
    private String msg;
    private T data;
    private Object head;
    private String pageToken;
    private String subPageToken;
    private boolean noMore;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * An item shown above the page's list, such as the comment a reply list belongs to.
     */
    public Object getHead() {
        return head;
    }

    public void setHead(Object head) {
        this.head = head;
    }

    public String getPageToken() {
        return pageToken;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public String getSubPageToken() {
        return subPageToken;
    }

    public void setSubPageToken(String subPageToken) {
        this.subPageToken = subPageToken;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }
}
