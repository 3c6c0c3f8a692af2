/*
 * Fetches topic data for a detail screen. Each method builds a query map, calls dataApi() and
 * passes the call to executeRequest, which returns a ServerDataResult.
 */
package com.yixia.ytb.recmodule.discover.detail

import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.discover.BbCategoryWrapper
import com.yixia.ytb.recmodule.discover.category.CollectRepository
import com.yixia.ytb.recmodule.base.*

class TopicDetailRepository : CollectRepository() {
    suspend fun getVideoTopic(
        cateId: String,
        page: Int,
        hotType: Boolean
    ): ServerDataResult<BbCategoryWrapper> {
        return executeRequest {
            // Page 1 asks for type "up" and any other page, including 0 or negative, asks for
            // "down".
            val type = if (page == 1) "up" else "down"
            // For example, page 3 with hotType false sends type "down" and topicSortType "new".
            val sortType = if (hotType) "hot" else "new"
            val params = mapOf("cateId" to cateId, "type" to type, "page" to page, "topicSortType" to sortType)
            dataApi().getRecommendCategories(params)

        }
    }

    suspend fun getTopicInfo(videoId : String): ServerDataResult<BbCategoryWrapper> {
        return executeRequest {
            val params = mapOf("videoId" to videoId)
            dataApi().getVideoInfoCategory(params)
        }
    }
    suspend fun getRelateTopic(videoId : String): ServerDataResult<BbCategoryWrapper> {
        return executeRequest {
            val params = mapOf("videoId" to videoId)
            dataApi().getRelateTheme(params)
        }
    }
}
