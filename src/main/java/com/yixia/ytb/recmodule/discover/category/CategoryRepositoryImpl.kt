/*
 * Builds request parameter maps for three discover endpoints and runs each dataApi() call inside
 * the execute block inherited from CollectRepository, returning that block's nullable
 * ServerDataResult.
 */
package com.yixia.ytb.recmodule.discover.category

import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.discover.BbCategoryWrapper
import com.yixia.ytb.recmodule.base.*

class CategoryRepositoryImpl : CollectRepository() {

    suspend fun getCategoryList(pageToken: String):
            ServerDataResult<BbCategoryWrapper>? {
        return execute {
            // The token is passed through unchanged, so the caller decides which page to ask for.
            val params = mapOf(
                "pageToken" to pageToken
            )
            dataApi().getDiscoverLabels(params)
        }
    }

    suspend fun getCollectList(pageIndex: Int):
            ServerDataResult<BbCategoryWrapper>? {
        return execute {
            // Paging here uses a numeric page index with a fixed size of 20, unlike the
            // token-based paging of the other two calls.
            val params = mapOf(
                "action" to "subChannel",
                "page" to pageIndex,
                "size" to 20
            )
            dataApi().getCollectCategories(params)
        }
    }

    suspend fun getTopicListTask(labelId: String, pageToken: String): ServerDataResult<BbCategoryWrapper>? {
        return execute {
            val params = mapOf(
                "labelId" to labelId,
                "pageToken" to pageToken
            )
            dataApi().getDiscoverThemes(params)
        }
    }
}
