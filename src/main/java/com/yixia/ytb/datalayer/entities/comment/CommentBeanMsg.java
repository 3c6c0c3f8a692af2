/*
 * Bundles a top-level comment, a reply to it and details of the comment and user being replied to,
 * in public fields with no JSON annotations; msgType starts at 3010.
 */
package com.yixia.ytb.datalayer.entities.comment;

import com.yixia.ytb.datalayer.entities.media.BbMediaUser;

import java.io.Serializable;

public class CommentBeanMsg implements Serializable {
    private static final long serialVersionUID = -4958009467458256639L;
    // 一级评论
    public CommentBean videoComment;
    public CommentBean replayComment;
    // 回复的二级评论id
    public String replayToCmdId;
    // 回复的二级评论content
    public String replayToCmdIdContent;
    // 回复的用户id
    public String replayToCmdUserId;
    // 消息类型
    public int msgType = 3010;
    // 评论人的信息
    public BbMediaUser user;
}
