/*
 * Loads the discovery home page lists, which are hot topics paged by token, recommended topics and
 * the collect list, each through executeRequest.
 */
package com.yixia.ytb.recmodule.discover.homepage

import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.discover.BbCategoryWrapper
import com.yixia.ytb.datalayer.entities.discover.BbTopicDataWrapper
import com.yixia.ytb.recmodule.discover.category.CollectRepository
import com.yixia.ytb.recmodule.base.*

class DiscoveryRepository : CollectRepository() {

    suspend fun getHotTopicList(pageToken: String): ServerDataResult<BbTopicDataWrapper> {
        return executeRequest {
            // pageToken is sent exactly as given, with no check for an empty token.
            val params = mapOf("pageToken" to pageToken)
            dataApi().getDiscoverHot(params)
        }
    }

    suspend fun getRecommendTopicList(
    ): ServerDataResult<BbCategoryWrapper> {
        return executeRequest {
            // No parameters are sent, so paging is not possible here.
            dataApi().getDiscoverRecommend()
        }
    }
    suspend fun getCollectList(): ServerDataResult<BbTopicDataWrapper> {
        return executeRequest {
            dataApi().getDiscoverMyCollect()
        }
    }
}
