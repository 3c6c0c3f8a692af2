package com.yixia.ytb.recmodule.subscribe.repository

import com.mirovex.base.BaseRepository
import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper
import retrofit2.Call
import retrofit2.await

/**
 * The videos of the users followed, one page at a time (v3/contribute/subvideos.json); an object
 * id narrows them to one user's.
 */
class HostSource(remote: DataApi) : BaseRepository(remote) {

    suspend fun loadVideos(objectId: String?, pageToken: String?): ServerDataResult<BbRecommendWrapper> =
        executeRequest {
            val params = mapOf<String, Any>("objectId" to (objectId ?: ""), "pageToken" to (pageToken ?: ""))
            val call: Call<ServerDataResult<BbRecommendWrapper>> = dataApi().getContributeSubVideos(params)
            call.await()
        }
}
