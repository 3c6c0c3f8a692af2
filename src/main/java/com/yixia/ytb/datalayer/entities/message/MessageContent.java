/*
 * Gson model for the body of one message, gathering the optional parts a message may carry: an
 * admin card, a comment with its parent and top comments, the sending users, a relation, a mark, a
 * scheme card, the acting user and a video. Each part is filled only when its key is in the JSON,
 * so any object field can be null and an int flag left absent reads as 0. Readers check the part
 * that matters for a message's type instead of expecting all parts.
 */
package com.yixia.ytb.datalayer.entities.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaRelation;
import com.yixia.ytb.datalayer.entities.media.BbMediaUser;

import java.util.List;

public class MessageContent {

	@Expose
	@SerializedName(value = "admin")
	private MessageAdminBean admin;

	@Expose
	@SerializedName("comment")
	private CommentBean comment;

	@Expose
	@SerializedName(value = "fromUserList")
	private List<BbMediaUser> fromUserList;

	/**
	 * Kept as the raw int from the JSON, with no conversion to boolean, unlike the "1" string
	 * checks in sibling models.
	 */
	@Expose
	@SerializedName(value = "isReply")
	private int isReply;

	/**
	 * Read from the key "mark", not "markBean".
	 */
	@Expose
	@SerializedName(value = "mark")
	private MessageMarkBean markBean;

	@Expose
	@SerializedName("parentComment")
	private CommentBean parentComment;
	
	@Expose
	@SerializedName("topComment")
	private CommentBean topComment;

	@Expose
	@SerializedName(value = "relation")
	private BbMediaRelation relation;

	/**
	 * Read from the key "scheme", not "schemeBean".
	 */
	@Expose
	@SerializedName("scheme")
	private MessageSchemeBean schemeBean;

	@Expose
	@SerializedName("user")
	private BbMediaUser user;

	/**
	 * A separate count from the JSON, not derived from the size of fromUserList, so the two can
	 * differ.
	 */
	@Expose
	@SerializedName("userCount")
	private int userCount;

	@Expose
	@SerializedName("video")
	private BbMediaItem video;
    @Expose
    @SerializedName("isRepliesReply")
    private int isRepliesReply;


    public int  IsRepliesReply() {
        return isRepliesReply;
    }

	public MessageAdminBean getAdmin() {
		return admin;
	}

	public CommentBean getComment() {
		return comment;
	}

	public List<BbMediaUser> getFromUserList() {
		return fromUserList;
	}

	public int getIsReply() {
		return isReply;
	}

	public MessageMarkBean getMarkBean() {
		return markBean;
	}

	public CommentBean getParentComment() {
		return parentComment;
	}

	public BbMediaRelation getRelation() {
		return relation;
	}

	public MessageSchemeBean getSchemeBean() {
		return schemeBean;
	}

	public CommentBean getTopComment() {
		return topComment;
	}

	public BbMediaUser getUser() {
		return user;
	}

	public int getUserCount() {
		return userCount;
	}

	public BbMediaItem getVideo() {
		return video;
	}

	/**
	 * These setters let callers change the flag, mark or scheme after parsing; nothing else here
	 * is writable.
	 */
	public void setIsReply(int isReply) {
		this.isReply = isReply;
	}

	public void setMarkBean(MessageMarkBean markBean) {
		this.markBean = markBean;
	}

	public void setSchemeBean(MessageSchemeBean schemeBean) {
		this.schemeBean = schemeBean;
	}
}
