/*
 * CommentModel sends comment requests through DataApi and returns the results either as LiveData
 * or, when posting, from a suspend call. The list, like and delete methods each build a parameter
 * map and enqueue a call wrapped in ApiCallback with a private listener. For listings, the method
 * returns a new MutableLiveData, and the listener fills it later with postValue, so callers must
 * observe that exact object. Like and delete results go to MediatorLiveData triggers that the
 * caller supplies. A failed listing and an exception in safeRequest both produce code "00000".
 */
package com.yixia.ytb.playermodule.behavior

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.mirovex.base.ApiCallback
import com.mirovex.base.PageResult
import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.SimpleData
import com.yixia.ytb.datalayer.entities.comment.CommentBean
import com.yixia.ytb.datalayer.entities.comment.CommentBeanListWrapper
import com.yixia.ytb.datalayer.entities.comment.CommentBeanWrapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.Response

class CommentModel @Inject constructor(private val repository: DataApi) {
    companion object {
        /**
         * Turns a reply page into a PageResult, carrying along the head bean and a noMore flag
         * taken from the pageToken.
         */
        private class ReplyListCallback(private val liveData: MutableLiveData<PageResult<List<CommentBean>>>) : ApiCallback.ResponseListener<CommentBeanListWrapper> {
            override fun onResponse(response: Response<ServerDataResult<CommentBeanListWrapper>>) {
                val data = PageResult<List<CommentBean>>()
                data.setData(response.body()?.data?.replyList)
                data.setCode(response.body()?.code ?: null)
                data.setHead(response.body()?.data?.head)
                // No page token means there are no further replies
                data.setNoMore(TextUtils.isEmpty(response.body()?.data?.pageToken))
                liveData.postValue(data)
            }

            override fun onFailure() {
                val data = PageResult<List<CommentBean>>()
                // On failure, observers still get a value: an empty list with code "00000", never
                // null data.
                data.setCode("00000")
                data.setData(ArrayList<CommentBean>())
                liveData.postValue(data)
            }
        }

        /**
         * Turns a top-level comment page into a PageResult, judging whether more pages exist from
         * the size of this page alone.
         */
        private class CommentListCallback(private val liveData: MutableLiveData<PageResult<List<CommentBean>>>) : ApiCallback.ResponseListener<CommentBeanListWrapper> {
            override fun onResponse(response: Response<ServerDataResult<CommentBeanListWrapper>>) {
                val data = PageResult<List<CommentBean>>()
                data.setData(response.body()?.data?.comments)
                data.setCode(response.body()?.code ?: null)
                // An empty or short page (fewer than 8 comments) is treated as the last one
                data.setNoMore(response.body()?.data?.comments.isNullOrEmpty() || (response.body()?.data?.comments?.size ?: 0) < 8)
                liveData.postValue(data)
            }

            override fun onFailure() {
                val data = PageResult<List<CommentBean>>()
                data.setCode("00000")
                data.setData(ArrayList())
                liveData.postValue(data)
            }
        }

        /**
         * Used by deleteComment. It posts the bean it was built with, not anything read from the
         * response body.
         */
        private class CommentTriggerCallback(private val trigger: MediatorLiveData<CommentBean>, private val bean: CommentBean) : ApiCallback.ResponseListener<Any?> {
            override fun onResponse(response: Response<ServerDataResult<Any?>>) {
                // Fires only when the HTTP call succeeds and the code is "A0000"; a failed
                // request changes nothing.
                if (response.isSuccessful && response.body()?.code == "A0000") {
                    trigger.postValue(bean)
                }
            }

            override fun onFailure() {
            }

        }

        /**
         * Applies a like or unlike to the bean only after the server reports success, then
         * publishes the changed bean.
         */
        private class SupportCallback(private val bean: CommentBean,
                                      private val trigger: MediatorLiveData<CommentBean>,
                                      private val toasterTrigger: MediatorLiveData<String>) : ApiCallback.ResponseListener<SimpleData?> {
            override fun onResponse(response: Response<ServerDataResult<SimpleData?>>) {
                if (response.isSuccessful && response.body()?.code == "A0000" && response.body()?.data?.ret == 1) {
                    // Flips the flag first, so the new state decides the sign. Example: isSupport
                    // false and up 3 become true and 4. Unliking at up 0 gives -1, which the next
                    // line clamps to 0.
                    bean.isSupport = bean.isSupport.not()
                    bean.up += (if (bean.isSupport.not()) -1 else 1)
                    bean.up = if (bean.up < 0) 0 else bean.up
                    trigger.postValue(bean)
                } else {
                    // Shows the server's msg when there is one, and otherwise a fixed fallback
                    // text.
                    toasterTrigger.postValue(response.body()?.msg ?: "请求失败")
                }
            }

            override fun onFailure() {

            }

        }
    }


    /**
     * cmtId and replyCmtIdReal are put in the map only when non-null, so a top-level comment sends
     * only videoId and comment.
     */
    suspend fun postComment(videoId: String, comment: String, cmtId: String?, replyCmtIdReal: String?) = safeRequest {
        val param = linkedMapOf<String, Any?>()
        param["videoId"] = videoId
        param["comment"] = comment
        cmtId?.let { param["cmtId"] = cmtId }
        replyCmtIdReal?.let { param["replyCmtIdReal"] = replyCmtIdReal }
        // Hands the continuation to addComment and uses that call's return value directly. The
        // call either yields the result at once or suspends until the continuation is resumed.
        suspendCoroutineUninterceptedOrReturn<ServerDataResult<CommentBeanWrapper>> { repository.addComment(param, it) }
    }

    fun loadComments(page: String?, videoId: String): MutableLiveData<PageResult<List<CommentBean>>> {
        val param = linkedMapOf<String, Any?>()
        param["videoId"] = videoId
        // A null page is still stored, under the "page" key with a null value.
        param["page"] = page
        param["size"] = 20
        val liveData = MutableLiveData<PageResult<List<CommentBean>>>()
        repository.getCommentList(param)
                .enqueue(ApiCallback(this, CommentListCallback(liveData)))
        return liveData
    }


    /**
     * When bean is null, the request carries only page and size, with no videoId or cmtId.
     */
    fun loadReplies(page: String?, bean: CommentBean?): MutableLiveData<PageResult<List<CommentBean>>> {
        val param = linkedMapOf<String, Any?>()
        bean?.let {
            param["videoId"] = it.videoId
            param["cmtId"] = it.cmtId
        }

        param["page"] = page
        param["size"] = 20
        val liveData = MutableLiveData<PageResult<List<CommentBean>>>()
        repository.getCommentReplyList(param)
                .enqueue(ApiCallback(this, ReplyListCallback(liveData)))
        return liveData
    }

    fun supportComment(bean: CommentBean, trigger: MediatorLiveData<CommentBean>, toasterTrigger: MediatorLiveData<String>): MutableLiveData<Int> {
        val param = linkedMapOf<String, Any?>()
        param["videoId"] = bean.videoId
        param["cmtId"] = bean.cmtId
        // Sends op 2 when the bean is already supported and op 1 otherwise. SupportCallback flips
        // the local state only on success.
        param["op"] = if (bean.isSupport) 2 else 1
        val liveData = MutableLiveData<Int>()
        repository.likeComment(param)
                .enqueue(ApiCallback(this, SupportCallback(bean, trigger, toasterTrigger)))
        return liveData
    }

    fun deleteComment(bean: CommentBean, trigger: MediatorLiveData<CommentBean>): MutableLiveData<Int> {
        val param = linkedMapOf<String, Any?>()
        param["videoId"] = bean.videoId
        param["cmtId"] = bean.cmtId
        val liveData = MutableLiveData<Int>()
        repository.deleteComment(param)
                .enqueue(ApiCallback(this, CommentTriggerCallback(trigger, bean)))
        return liveData
    }


    /**
     * Runs block on Dispatchers.IO. Any Exception it throws becomes an empty ServerDataResult with
     * code "00000" instead of reaching the caller.
     */
    suspend fun <T> safeRequest(block: suspend () -> ServerDataResult<T>): ServerDataResult<T> {
        return try {
            withContext(Dispatchers.IO) {
                block()
            }
        } catch (e: Exception) {
            ServerDataResult<T>().apply {
                code = "00000"
            }
        }
    }
}
