/*
 * Pairs a comment with its video id and per-view liked and reported flags, which both start false.
 */
package com.yixia.ytb.playermodule.state;

import com.yixia.ytb.datalayer.entities.comment.CommentBean;

public class CommentViewState {
    public String videoId;
    public CommentBean comment;
    public boolean liked = false;
    public boolean reported = false;

    public CommentViewState(CommentBean comment) {

        this.comment = comment;
        // Calling getVideoId means comment must be non-null, and reassigning comment later leaves
        // videoId unchanged.
        this.videoId = comment.getVideoId();
    }

}
