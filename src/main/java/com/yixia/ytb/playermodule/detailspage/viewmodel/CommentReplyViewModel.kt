package com.yixia.ytb.playermodule.detailspage.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.mirovex.base.PageResult
import com.yixia.ytb.datalayer.entities.comment.CommentBean

/**
 * The replies to one comment, page by page; like and delete work as on the comment list.
 */
class CommentReplyViewModel(application: Application) : CommentViewModel(application) {

    fun loadReplies(bean: CommentBean?): LiveData<PageResult<List<CommentBean>>> {
        return mCommentModel.loadReplies((page++).toString(), bean)
    }
}
