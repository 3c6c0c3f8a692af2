package com.yixia.ytb.playermodule.detailspage.adapter;

import com.yixia.ytb.datalayer.entities.comment.CommentBean;

/**
 * What a comment row reports: a tap on the row or the name, on the reply count, on delete (own
 * comments only) and on the like area. The comment may be null if the row has none bound.
 */
public interface CommentActionListener {

  void onCommentClick(CommentBean comment);

  void onReplyCountClick(CommentBean comment);

  void onDeleteClick(CommentBean comment);

  void onSupportClick(CommentBean comment);
}
