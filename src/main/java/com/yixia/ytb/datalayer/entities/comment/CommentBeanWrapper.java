/*
 * Maps a single-comment response: the comment sits under the info key and an integer under ret,
 * which stays 0 when that key is missing.
 */
package com.yixia.ytb.datalayer.entities.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentBeanWrapper {

    @Expose
    @SerializedName("info")
    private CommentBean commentBean;

    @Expose
    @SerializedName("ret")
    private int ret;

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public int getRet() {
        return ret;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
