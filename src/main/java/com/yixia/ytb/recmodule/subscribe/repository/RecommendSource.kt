/*
 * Asks the server for a page of channels to recommend and returns the parsed result.
 */
package com.yixia.ytb.recmodule.subscribe.repository

import com.mirovex.base.BaseRepository
import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.subscribe.SubscribeChannelListBeanWrapper
import retrofit2.Call
import retrofit2.await

/**
 * The channels recommended to follow (v3/contribute/recom.json).
 */
class RecommendSource(remote: DataApi) : BaseRepository(remote) {

    /**
     * A null page token goes out as an empty string; SubscribeRecommendViewModel always passes
     * null here.
     */
    suspend fun loadRecommendChannels(pageToken: String?): ServerDataResult<SubscribeChannelListBeanWrapper> =
        executeRequest {
            val call: Call<ServerDataResult<SubscribeChannelListBeanWrapper>> =
                dataApi().getContributeRecommend(mapOf<String, Any>("pageToken" to (pageToken ?: "")))
            // await suspends until the call ends and throws on a failed or non-2xx response;
            // executeRequest is left to deal with that.
            call.await()
        }
}
