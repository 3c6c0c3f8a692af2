/*
 * Wraps one comment object in a public, mutable field set by the constructor.
 */
package com.yixia.ytb.playermodule.state;

import com.yixia.ytb.datalayer.entities.comment.CommentBean;

public class CommentHolder {

    public CommentBean comment;

    public CommentHolder(CommentBean comment) {

        this.comment = comment;
    }
}
