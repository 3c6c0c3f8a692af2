/*
 * Loads a channel owner's home info and pages that channel's videos from DataApi. fetchUserInfo
 * suspends inside executeRequest. loadChannelVideos enqueues an asynchronous call and returns a
 * new LiveData that ChannelVideosCallback fills later. The UserInfoWrapper from the first call
 * supplies the ids and sync state for the second.
 */
package com.yixia.ytb.recmodule.subscribe.repository

import androidx.lifecycle.MutableLiveData
import com.mirovex.base.ApiCallback
import com.mirovex.base.BaseRepository
import com.mirovex.base.PageResult
import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.datalayer.entities.user.UserInfoWrapper
import com.yixia.ytb.platformlayer.di.AdLoader
import com.yixia.ytb.recmodule.base.*

@AdLoader
class SubscribeChannelDetailRepository constructor(private val remote: DataApi) : BaseRepository(remote){
    suspend fun fetchUserInfo(userId: String?, ytbId: String?, syncStatus: Int?): ServerDataResult<UserInfoWrapper> {
        return executeRequest {
            val map = mutableMapOf<String, Any?>()
            // userId is always put, even when it is null. ytbId and syncStatus are added only when
            // they are given.
            map["userId"] = userId
            if (ytbId != null) {
                map["ytbId"] = ytbId
            }
            if (syncStatus != null) {
                map["syncStatus"] = syncStatus
            }
            remote.getUserHome(map)
        }
    }
    // Each call returns its own LiveData, so an observer of it sees only this page's result.
    // pageIndex is sent as the pageToken parameter.
    fun loadChannelVideos(pageIndex: String?, bean: UserInfoWrapper): MutableLiveData<PageResult<List<BbMediaItem>>> {
        val liveData = MutableLiveData<PageResult<List<BbMediaItem>>>()
        val map = mutableMapOf<String, Any?>()
        map["pageToken"] = pageIndex
        // When basic is null, objectId, cateType and syncStatus are left out of the request.
        bean.user.basic?.let {
            map["objectId"] = it.userId
            map["cateType"] = it.cateType
        }
        // ytbId is taken from cuId and is added only when cuId is non-null.
        bean.user?.basic?.cuId?.let {
            map["ytbId"] = it
        }
        bean.user?.basic?.let {
            map["syncStatus"] = it.syncStatus
        }
        remote.getContributeSubVideos(map).enqueue(ApiCallback(this, ChannelVideosCallback(liveData)))
        return liveData
    }
}
