/*
 * Builds a CommentStateViewModel on the Robolectric application with a media item whose stat holds
 * the comment count as a string. The tests then check that the add and delete callbacks rewrite
 * that string.
 */
package com.yixia.ytb.playermodule.detailspage.viewmodel;

import static org.junit.Assert.assertEquals;

import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaStat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The comment count the player page shows follows posted and deleted comments.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentStateViewModelTest {

    private CommentStateViewModel withCount(String count) {
        CommentStateViewModel viewModel = new CommentStateViewModel(RuntimeEnvironment.getApplication());
        BbMediaItem item = new BbMediaItem();
        BbMediaStat stat = new BbMediaStat();
        stat.setCommentNum(count);
        item.setBbMediaStat(stat);
        // The view model reads and writes the count through this item's stat, so the item must be
        // set before any callback runs.
        viewModel.setBbMediaItem(item);
        return viewModel;
    }

    @Test
    public void addedCommentCountsOneMore() {
        CommentStateViewModel viewModel = withCount("7");
        viewModel.onCommentAdded();
        assertEquals("8", viewModel.getBbMediaItem().getBbMediaStat().getCommentNum());
    }

    @Test
    public void deletedCommentTakesItsRepliesAndNeverGoesBelowZero() {
        CommentStateViewModel viewModel = withCount("10");
        CommentBean comment = new CommentBean();
        comment.setReplyNum(3);
        viewModel.onCommentDeleted(comment);
        // 10 minus the comment itself and its 3 replies leaves 6.
        assertEquals("6", viewModel.getBbMediaItem().getBbMediaStat().getCommentNum());

        comment.setReplyNum(9);
        viewModel.onCommentDeleted(comment);
        // 6 minus 1 minus 9 would be -4, which is held at 0.
        assertEquals("0", viewModel.getBbMediaItem().getBbMediaStat().getCommentNum());
    }
}
