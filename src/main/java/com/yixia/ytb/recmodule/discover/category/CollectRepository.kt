/*
 * Sends the collect or uncollect request for a topic and returns the server result.
 */
package com.yixia.ytb.recmodule.discover.category

import com.mirovex.base.BaseRepository
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.SimpleData
import com.yixia.ytb.recmodule.base.*

open class CollectRepository : BaseRepository() {

    suspend fun collectTopic(mediaId: String?, isAdd: Boolean): ServerDataResult<SimpleData> {
        // The parameter map is built inside the executeRequest block, which returns the API
        // response typed as ServerDataResult.
        return executeRequest {
            val params = mutableMapOf<String, Any?>()
            // mediaId is put in as given, even when it is null.
            params["targetIds"] = mediaId
            params["action"] = "subChannel"
            // 1 subscribes, 2 unsubscribes
            params["op"] = if (isAdd) 1 else 2
            api.collectActionAsync(params)
        }
    }
}
