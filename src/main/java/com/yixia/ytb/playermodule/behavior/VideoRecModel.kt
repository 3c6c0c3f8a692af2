/*
 * Requests the videos related to one video from DataApi and returns a LiveData that gets the
 * result once a callback fires. A missing body and a failed call both post the result built by
 * failed(), so observers never see null and must check the code.
 */
package com.yixia.ytb.playermodule.behavior

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mirovex.base.ApiCallback
import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper
import javax.inject.Inject
import retrofit2.Response

/**
 * Loads the videos related to one video for the details page.
 */
class VideoRecModel @Inject constructor(private val repository: DataApi) {

    fun getRecommend(mediaId: String, cvId: String, syncStatus: Int): LiveData<ServerDataResult<BbRecommendWrapper>> {
        val params = LinkedHashMap<String, Any?>()
        params["videoId"] = mediaId
        params["ytbId"] = cvId
        params["syncStatus"] = syncStatus
        // Same keys as the info request, plus a fixed source of 1.
        params["source"] = 1
        val liveData = MutableLiveData<ServerDataResult<BbRecommendWrapper>>()
        repository.getRelateAbout(params).enqueue(ApiCallback(this, object : ApiCallback.ResponseListener<BbRecommendWrapper> {
            override fun onResponse(response: Response<ServerDataResult<BbRecommendWrapper>>) {
                liveData.postValue(response.body() ?: failed())
            }

            override fun onFailure() {
                liveData.postValue(failed())
            }
        }))
        return liveData
    }

    /**
     * Generic so it fits the ServerDataResult type each call site expects; each call makes a new
     * instance.
     */
    private fun <T> failed() = ServerDataResult<T>().apply { code = "00000" }
}
