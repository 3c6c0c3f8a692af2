/*
 * Requests one video's details from DataApi and returns at once a LiveData that gets the outcome.
 * The request runs asynchronously, and each callback posts one result. When the body is missing or
 * the call fails, a fresh ServerDataResult with code "00000" is posted, so no posted value is
 * null.
 */
package com.yixia.ytb.playermodule.behavior

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mirovex.base.ApiCallback
import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.media.BbMediaItemWrapper
import javax.inject.Inject
import retrofit2.Response

/**
 * Loads the full details (stats, relation, user) of one video.
 */
class VideoInfoModel @Inject constructor(private val repository: DataApi) {

    fun getVideoInfo(mediaId: String, cvId: String, syncStatus: Int): LiveData<ServerDataResult<BbMediaItemWrapper>> {
        val params = LinkedHashMap<String, Any?>()
        // Keys are the request's parameter names: the media id goes as videoId and cvId as ytbId.
        params["videoId"] = mediaId
        params["ytbId"] = cvId
        params["syncStatus"] = syncStatus
        val liveData = MutableLiveData<ServerDataResult<BbMediaItemWrapper>>()
        repository.getVideoInfo(params).enqueue(ApiCallback(this, object : ApiCallback.ResponseListener<BbMediaItemWrapper> {
            override fun onResponse(response: Response<ServerDataResult<BbMediaItemWrapper>>) {
                liveData.postValue(response.body() ?: ServerDataResult<BbMediaItemWrapper>().apply { code = "00000" })
            }

            override fun onFailure() {
                liveData.postValue(ServerDataResult<BbMediaItemWrapper>().apply { code = "00000" })
            }
        }))
        return liveData
    }
}
