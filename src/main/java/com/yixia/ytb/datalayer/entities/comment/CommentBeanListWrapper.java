/*
 * Maps one page of comment data from JSON: an optional head comment, the comment list, a reply
 * list and a page token string.
 */
package com.yixia.ytb.datalayer.entities.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentBeanListWrapper {

    /**
     * Null when the response has no head object.
     */
    @Expose
    @SerializedName("head")
    private CommentBean head;

    @Expose
    @SerializedName("comments")
    private List<CommentBean> commentBeans;

    @Expose
    @SerializedName("replyList")
    private List<CommentBean> replyList;

    @Expose
    @SerializedName("pageToken")
    private String pageToken;

    public List<CommentBean> getCommentBeans() {
        return commentBeans;
    }

    /**
     * Returns the same list as getCommentBeans; both read the comments key, and setCommentBeans
     * changes what either one returns.
     */
    public List<CommentBean> getComments() {
        return commentBeans;
    }

    public CommentBean getHead() {
        return head;
    }

    public String getPageToken() {
        return pageToken;
    }

    public List<CommentBean> getReplyList() {
        return replyList;
    }

    public void setCommentBeans(List<CommentBean> commentBeans) {
        this.commentBeans = commentBeans;
    }

    public void setHead(CommentBean head) {
        this.head = head;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public void setReplyList(List<CommentBean> replyList) {
        this.replyList = replyList;
    }
}
