/*
 * Sends media actions, history deletions and paged list requests through DataApi, and turns each
 * callback into a LiveData value that the UI observes. Action and delete calls join the chosen
 * items' mediaId values into one string parameter. When the server returns ret 1, they post an
 * EventBus event carrying the same ids and show a prompt through PromptRegistry. Paged loads
 * either reuse the two shared history and relation holders or, when called from a switchMap,
 * create a fresh holder per request. Every setMediaAction result lands in the one shared liveData,
 * while each deleteMedia call returns its own holder.
 */
package com.leon.user.interest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.mirovex.base.ApiCallback
import com.mirovex.base.PageResult
import com.mirovex.event.DeleteEvent
import com.mirovex.event.FavoriteEvent
import com.mirovex.event.LikeEvent
import com.mirovex.event.WatchLaterEvent
import com.pelteno.prompt.PromptRegistry
import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.SimpleData
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper
import com.yixia.ytb.platformlayer.global.AppContext
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

class MediaListViewModel @Inject constructor(private val repo: DataApi) {

    /**
     * Created on first access. The empty initial result is posted, so it reaches the holder only
     * after the main thread runs the posted task, not at once.
     */
    val liveData: MediatorLiveData<ServerDataResult<SimpleData>> by lazy(fun(): MediatorLiveData<ServerDataResult<SimpleData>> {
        return MediatorLiveData<ServerDataResult<SimpleData>>().apply {
            postValue(ServerDataResult<SimpleData>())
        }
    }
    )

    /**
     * Shared target for loadRecommendPage when fromSwitchMap is false. It has no initial value, so
     * observers see nothing until the first response or failure arrives.
     */
    val liveDataHistory: MediatorLiveData<PageResult<List<BbMediaItem>>> by lazy(fun(): MediatorLiveData<PageResult<List<BbMediaItem>>> {
        return MediatorLiveData<PageResult<List<BbMediaItem>>>()
    }
    )

    /**
     * Plays the same shared-holder role for loadUserRelationPage.
     */
    val liveDatauserRelationList: MediatorLiveData<PageResult<List<BbMediaItem>>> by lazy(fun(): MediatorLiveData<PageResult<List<BbMediaItem>>> {
        return MediatorLiveData<PageResult<List<BbMediaItem>>>()
    }
    )

    /**
     * When target is empty, no request is made and the shared liveData is returned unchanged. op
     * is sent as a string, and op == 1 becomes the boolean flag in the posted event.
     */
    fun setMediaAction(target: List<BbMediaItem>, op: Int, action: String): LiveData<ServerDataResult<SimpleData>> {
        if (target.isNotEmpty()) {
            val builder: StringBuilder = StringBuilder()
            for (mediaItem: BbMediaItem in target) {
                // Items with mediaId "a" and "b" give "a,b," here, which is trimmed to "a,b"
                // below.
                builder.append(mediaItem.mediaId)
                builder.append(",")
            }

            val params: MutableMap<String, Any?> = HashMap<String, Any?>()
            // drop the trailing separator
            params["targetIds"] = builder.toString().substring(0, builder.length - 1)
            params["op"] = op.toString()
            params["action"] = action

            repo.collectAction(params)?.enqueue(ApiCallback(this, object : ApiCallback.ResponseListener<SimpleData> {
                override fun onResponse(response: Response<ServerDataResult<SimpleData>>) {
                    // Only ret == 1 counts as success; a null body, null data or any other ret
                    // takes the else branch.
                    val isSuccess: Boolean = response.body()?.data?.ret == 1
                    if (isSuccess) {
                        val ids: MutableList<String> = ArrayList<String>(target.size)
                        for (item: BbMediaItem in target) {
                            ids.add(item.mediaId)
                        }

                        // Only these three action strings post an event. Any other action still
                        // updates liveData and shows the prompt, but posts no event.
                        when (action) {
                            "watchLater" -> EventBus.getDefault()
                                    .post(WatchLaterEvent(op == 1, ids))
                            "up" -> EventBus.getDefault()
                                    .post(LikeEvent(op == 1, ids))
                            "favorite" -> EventBus.getDefault()
                                    .post(FavoriteEvent(op == 1, ids))
                        }
                        // LiveData allows setValue only on the main thread, so this callback has
                        // to run there.
                        this@MediaListViewModel.liveData.value = ServerDataResult<SimpleData>().apply {
                            code = "A0000"
                            data = response.body()?.data
                        }
                        PromptRegistry.getProvider().show(AppContext.getContext(), "操作成功")
                    } else {
                        // No event is posted on this path. The server's msg is shown when present,
                        // otherwise a generic failure text.
                        this@MediaListViewModel.liveData.value = ServerDataResult<SimpleData>().apply {
                            code = "00000"
                            data = response.body()?.data
                        }
                        PromptRegistry.getProvider().show(AppContext.getContext(), response.body()?.msg
                                ?: "操作失败")


                    }
                }

                // On failure, data stays null and only the code is set.
                override fun onFailure() {
                    this@MediaListViewModel.liveData.value = ServerDataResult<SimpleData>().apply {
                        code = "00000"
                    }
                    PromptRegistry.getProvider().show(AppContext.getContext(), "操作失败")
                }
            }))
        }
        return liveData
    }

    /**
     * Returns a new holder per call, so each delete reports its own result instead of sharing
     * liveData.
     */
    fun deleteMedia(target: List<BbMediaItem>): LiveData<ServerDataResult<SimpleData>> {
        val liveData: MutableLiveData<ServerDataResult<SimpleData>> = MutableLiveData<ServerDataResult<SimpleData>>()
        val builder: StringBuilder = StringBuilder()
        for (mediaItem: BbMediaItem in target) {
            // Ids are joined with "|" rather than the comma used by setMediaAction: "a" and "b"
            // give "a|b" after trimming.
            builder.append(mediaItem.mediaId).append("|")
        }
        val param: MutableMap<String, Any?> = HashMap<String, Any?>()
        // drop the trailing separator
        param["list"] = builder.toString().substring(0, builder.length - 1)
        repo.deleteHistoryVideos(param)?.enqueue(ApiCallback(this, DeleteResponseCallback(liveData, target)))

        return liveData
    }

    fun loadRecommendPage(page: String?, fromSwitchMap: Boolean = false, size: Int = 20): LiveData<PageResult<List<BbMediaItem>>> {
        // A switchMap needs a distinct source per trigger, so fromSwitchMap gives each call a new
        // holder. Otherwise every call writes into liveDataHistory, and the last response to
        // arrive is what observers hold.
        val liveData: MediatorLiveData<PageResult<List<BbMediaItem>>> = if (fromSwitchMap) MediatorLiveData<PageResult<List<BbMediaItem>>>() else this.liveDataHistory
        val map: MutableMap<String, Any?> = HashMap<String, Any?>()
        map["page"] = page
        // size is not part of this request; it only feeds noMore in the callback.
        repo.getHistoryVideoList(map).enqueue(ApiCallback(this, RecommendPageCallback(liveData, size)))

        return liveData
    }

    fun loadUserRelationPage(page: String?, action: String?, size: Int = 20, fromSwitchMap: Boolean = false): LiveData<PageResult<List<BbMediaItem>>> {
        // Chooses a holder the same way as loadRecommendPage, with liveDatauserRelationList as the
        // shared one.
        val liveData: MediatorLiveData<PageResult<List<BbMediaItem>>> = if (fromSwitchMap) MediatorLiveData<PageResult<List<BbMediaItem>>>() else this.liveDatauserRelationList
        val map: MutableMap<String, Any?> = HashMap<String, Any?>()
        map["action"] = action
        map["page"] = page
        // Unlike loadRecommendPage, size is sent to the server and also passed to the callback, so
        // noMore compares against the size actually requested: asking for 20 and getting 20 leaves
        // noMore false.
        map["size"] = size
        repo.getCollectList(map).enqueue(ApiCallback(this, HistoryPageCallback(liveData, size)))
        return liveData
    }

    /**
     * Holds the holder made by deleteMedia and the list of deleted items, whose ids go into the
     * DeleteEvent on success.
     */
    class DeleteResponseCallback(private val liveData: MutableLiveData<ServerDataResult<SimpleData>>, private val target: List<BbMediaItem>) : ApiCallback.ResponseListener<SimpleData> {

        override fun onResponse(response: Response<ServerDataResult<SimpleData>>) {
            if (response.body()?.data?.ret == 1) {
                liveData.value = ServerDataResult<SimpleData>().apply {
                    code = "A0000"
                    data = response.body()?.data
                }
                // The event is posted after the holder is set, with ids listed in the same order
                // as target.
                val event: DeleteEvent = DeleteEvent()
                val ids: MutableList<String> = ArrayList<String>(target.size)
                for (item: BbMediaItem in target) {
                    ids.add(item.mediaId)
                }
                event.ids = ids
                EventBus.getDefault().post(event)
                PromptRegistry.getProvider().show(AppContext.getContext(), "删除成功")
            } else {
                // Failure results carry only the code, not the server data, unlike the matching
                // branch in setMediaAction.
                liveData.value = ServerDataResult<SimpleData>().apply {
                    code = "00000"
                }
                PromptRegistry.getProvider().show(AppContext.getContext(), response.body()?.msg
                        ?: "删除失败")

            }
        }

        override fun onFailure() {
            liveData.value = ServerDataResult<SimpleData>().apply {
                code = "00000"
            }
            PromptRegistry.getProvider().show(AppContext.getContext(), "删除失败")

        }
    }

    /**
     * noMore stays true when the list is null; otherwise it is true only when fewer than
     * pageSize items came back, e.g. 12 of 20.
     */
    class RecommendPageCallback(private val liveData: MediatorLiveData<PageResult<List<BbMediaItem>>>?, private val pageSize: Int) : ApiCallback.ResponseListener<BbRecommendWrapper> {

        /**
         * A missing body still posts a result, with data and code null and isNoMore true.
         * postValue lets this run on any thread, and a null liveData drops the result.
         */
        override fun onResponse(response: Response<ServerDataResult<BbRecommendWrapper>>) {
            liveData?.postValue(PageResult<List<BbMediaItem>>().apply {
                data = response.body()?.data?.videos
                code = response.body()?.code
                isNoMore = true
                // Inside data?.apply, size refers to the returned list's size, compared against
                // the pageSize field.
                data?.apply {
                    isNoMore = size < pageSize
                }

            })
        }

        /**
         * Failure still posts an empty list, so observers can read data without a null check.
         */
        override fun onFailure() {
            // The code here matches the failure code used by the action and delete callbacks.
            liveData?.postValue(PageResult<List<BbMediaItem>>().apply {
                code = "00000"
                data = ArrayList<BbMediaItem>()
            })
        }
    }

    /**
     * Same result mapping as RecommendPageCallback, with the same noMore rule: 12 items against a
     * pageSize of 20 gives true.
     */
    class HistoryPageCallback(private val liveData: MediatorLiveData<PageResult<List<BbMediaItem>>>?, private val pageSize: Int) : ApiCallback.ResponseListener<BbRecommendWrapper> {

        /**
         * A null liveData skips posting, and a null body posts null data and code with isNoMore
         * true.
         */
        override fun onResponse(response: Response<ServerDataResult<BbRecommendWrapper>>) {
            liveData?.postValue(PageResult<List<BbMediaItem>>().apply {
                data = response.body()?.data?.videos
                code = response.body()?.code
                isNoMore = true
                data?.apply {
                    isNoMore = size < pageSize
                }

            })
        }

        override fun onFailure() {
            // An empty list is posted rather than null, matching the recommend callback's failure
            // result.
            liveData?.postValue(PageResult<List<BbMediaItem>>().apply {
                code = "00000"
                data = ArrayList<BbMediaItem>()
            })
        }
    }
}
