/*
 * Extends the comment model with reply links: ids of the replied-to and original comments, the
 * replied-to user, and a nested CommentBean that Gson fills from the replyComment key, so replies
 * can chain to any depth. compareTo gives a natural order by ascending barrage time and then by
 * descending ups, which Collections.sort uses on a list of these beans.
 */
package com.yixia.ytb.datalayer.entities.comment;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.media.BbMediaUser;

public class CommentBean extends AbsCommentBean implements Comparable<CommentBean> {

    private static final long serialVersionUID = -2610145093035402425L;

    @SerializedName("replyCmtId")
    @Expose
    private String replyCmtId;

    @SerializedName("originalCmtId")
    @Expose
    private String originalCmtId;

    @SerializedName("replyUser")
    @Expose
    private BbMediaUser replyUser;

    /**
     * Of the enclosing type, so a nested JSON reply object is parsed the same way; it is null when
     * the key is absent.
     */
    @SerializedName("replyComment")
    @Expose
    private CommentBean replyComment;

    public String getOriginalCmtId() {
        return originalCmtId;
    }

    public String getReplyCmtId() {
        return replyCmtId;
    }

    public CommentBean getReplyComment() {
        return replyComment;
    }

    public BbMediaUser getReplyUser() {
        return replyUser;
    }

    public void setOriginalCmtId(String originalCmtId) {
        this.originalCmtId = originalCmtId;
    }

    public void setReplyCmtId(String replyCmtId) {
        this.replyCmtId = replyCmtId;
    }

    public void setReplyComment(CommentBean replyComment) {
        this.replyComment = replyComment;
    }

    public void setReplyUser(BbMediaUser replyUser) {
        this.replyUser = replyUser;
    }

    /**
     * Comments with the same barrage time rank by ups, the one with more ups first. Example:
     * this.up 3 against another.up 5 returns 1, so this sorts after; equal ups compare as 0.
     * Different barrage times sort by time, the earlier first.
     */
    @Override
    public int compareTo(@NonNull CommentBean another) {
        if (another.getBarrageTime() == this.getBarrageTime()) {
            if (another.getUp() > this.getUp()) {
                return 1;
            }
            else {
                return another.getUp() < this.getUp() ? -1 : 0;
            }
        }
        else {
            // Example: times 1000 and 2500 give a negative result, so this bean sorts first; equal
            // times never reach this line.
            return Long.compare(this.getBarrageTime(), another.getBarrageTime());
        }
    }
}
