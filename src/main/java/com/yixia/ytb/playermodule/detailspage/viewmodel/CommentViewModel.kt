package com.yixia.ytb.playermodule.detailspage.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.mirovex.base.PageResult
import com.yixia.ytb.datalayer.entities.comment.CommentBean
import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.playermodule.behavior.CommentModel
import com.yixia.ytb.playermodule.data.di.PlayerModuleComponent
import javax.inject.Inject

/**
 * The comment list of one video, page by page, and the like and delete actions on its rows.
 */
open class CommentViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var mCommentModel: CommentModel

    /**
     * The next page to ask for; 1 is the first page.
     */
    var page = 1

    /**
     * A comment whose like state changed on the server.
     */
    val supportTrigger = MediatorLiveData<CommentBean>()

    /**
     * A comment the server deleted.
     */
    val deleteTrigger = MediatorLiveData<CommentBean>()

    /**
     * Messages for a toast.
     */
    val toasterTrigger = MediatorLiveData<String>()

    init {
        PlayerModuleComponent.builder().appComponent((application as BaseApp).getAppComponent()).build().inject(this)
    }

    /**
     * Loads the next page (the first one after reset) of the video's comments.
     */
    fun loadComments(videoId: String): LiveData<PageResult<List<CommentBean>>> {
        return mCommentModel.loadComments((page++).toString(), videoId)
    }

    fun reset() {
        page = 1
    }

    fun supportComment(bean: CommentBean) {
        mCommentModel.supportComment(bean, supportTrigger, toasterTrigger)
    }

    fun deleteComment(bean: CommentBean) {
        mCommentModel.deleteComment(bean, deleteTrigger)
    }
}
