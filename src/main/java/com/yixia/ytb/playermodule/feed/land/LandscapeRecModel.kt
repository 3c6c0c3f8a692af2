/*
 * Builds query parameters for several video-list endpoints and runs each request inside
 * executeRequest from BaseRepository, so every method returns a ServerDataResult holding a
 * BbRecommendWrapper. Some calls use callback-style dataApi methods bridged to the coroutine with
 * suspendCoroutineUninterceptedOrReturn. Others await a Retrofit Call with awaitResponse and force
 * its body non-null. getVideoTopic reshapes a category response into the same wrapper type, so
 * callers handle a single result type.
 */
package com.yixia.ytb.playermodule.feed.land

import android.os.Bundle
import app.device.DeviceInfo
import com.mirovex.base.BaseRepository
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.discover.BbCategoryWrapper
import com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper
import com.yixia.ytb.platformlayer.global.AppContext
import video.yixia.tv.lab.system.CommonUtils
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.awaitResponse

class LandscapeRecModel : BaseRepository() {
    suspend fun requestRecVideo(page: Int, cateId: String?): ServerDataResult<BbRecommendWrapper> =
        executeRequest {
            val showYongModel = DeviceInfo.isStartYong()
            val params = LinkedHashMap<String, Any>()
            // A null cateId is sent as "0".
            params["cateId"] = cateId ?: "0"
            // Page 1 sends "down" and later pages send "up"; getVideoTopic maps page numbers the
            // other way round.
            params["type"] = if (page == 1) "down" else "up"
            params["page"] = page
            params["youngModel"] = if (showYongModel) "1" else "0"
            // The continuation is handed to getRecommendIndexAsync, which either returns the
            // result directly or returns COROUTINE_SUSPENDED and resumes the coroutine later.
            suspendCoroutineUninterceptedOrReturn<ServerDataResult<BbRecommendWrapper>> { dataApi().getRecommendIndexAsync(params, it) }
        }

    suspend fun getHistoryList(page: Int): ServerDataResult<BbRecommendWrapper> {
        return executeRequest {
            val params = HashMap<String, Any>()
            params["page"] = page
            // body() is null when Retrofit gets an unsuccessful response, so the !! throws
            // NullPointerException in that case.
            dataApi().getHistoryVideoList(params).awaitResponse().body()!!
        }
    }

    /**
     * 获取话题数据
     */
    suspend fun getVideoTopic(cateId: String, page: Int, hotType: Boolean): ServerDataResult<BbRecommendWrapper> {
        val type = if (page == 1) "up" else "down"
        val sortType = if (hotType) "hot" else "new"
        return executeRequest {
            val options = mapOf(
                    "cateId" to cateId,//话题id
                    "type" to type,//加载方式
                    "page" to page,//页码
                    "topicSortType" to sortType//排序类型
            )
            val data = suspendCoroutineUninterceptedOrReturn<ServerDataResult<BbCategoryWrapper>> { dataApi().getRecommendCategories(options, it) }
            val result = ServerDataResult<BbRecommendWrapper>()
            // The new result takes its shell from the category response, then only mediaItems is
            // carried over as videos; if data.data is null, videos is null.
            result.copyShell(data)
            result.data = BbRecommendWrapper().apply {
                videos = data.data?.mediaItems
            }
            return@executeRequest result
        }

    }

    /**
     * 请求相关视频
     */
    suspend fun requestRelativeRecVideo(mediaId: String, ytbId: String = "", syncStatus: Int = 0): ServerDataResult<BbRecommendWrapper> {
        return executeRequest {
            val params = LinkedHashMap<String, Any>()
            params["videoId"] = mediaId
            params["size"] = 8
            params["source"] = 1
            params["ytbId"] = ytbId
            params["syncStatus"] = syncStatus
            params["webViewUserAgent"] = CommonUtils.getWebViewUserAgent(AppContext.getContext())
            dataApi().getRelateAbout(params).awaitResponse().body()!!
        }
    }

    /**
     * 请求订阅的频道的视频列表.
     */
    suspend fun requestSubscribeChannelVideo(pageIndex: String?, bean: Bundle?): ServerDataResult<BbRecommendWrapper> {
        return executeRequest {
            val params = LinkedHashMap<String, Any?>()
            params["pageToken"] = pageIndex
            // Every Bundle key is copied after pageToken, so a Bundle entry named "pageToken"
            // replaces pageIndex.
            if (bean != null) {
                bean.keySet()?.forEach {
                    params[it] = bean.get(it)
                }
            }
            dataApi().getContributeSubVideos(params).awaitResponse().body()!!
        }
    }

    suspend fun userRelationList(page: Int, action: String?, size: Int = 20): ServerDataResult<BbRecommendWrapper> {
        return executeRequest {
            val options = HashMap<String, Any?>()
            // The map accepts nulls, so a null action is put into the request parameters as a null
            // value.
            options["action"] = action
            options["page"] = page
            options["size"] = size
            dataApi().getCollectList(options).awaitResponse().body()!!
        }
    }
}
