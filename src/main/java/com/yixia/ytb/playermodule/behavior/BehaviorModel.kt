/*
 * Sends a user's action on a media item or author to the server through the injected DataApi and
 * returns the server's reply. The actions are favorite, channel subscription, up, watch later and
 * subscribing to a user. Each method fills an ordered LinkedHashMap of request parameters, then
 * switches to the IO dispatcher and turns the repository's continuation-taking call into a suspend
 * result. Any exception is caught and replaced by a result with code "00000", so callers get a
 * value rather than a throw. No state is kept between calls apart from the repository.
 */
package com.yixia.ytb.playermodule.behavior

import app.player.extras.PlayerExtras
import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.SimpleData
import com.yixia.ytb.datalayer.entities.media.BbMediaUser
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.json.JSONException
import org.json.JSONObject

class BehaviorModel @Inject constructor(private val repository: DataApi) {

    suspend fun favoriteBehavior(mediaId: String, yes: Boolean): ServerDataResult<SimpleData?>{
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["targetIds"] = mediaId
        map["action"] = "favorite"
        // A true flag sends op 1 and a false flag sends op 2; the other action methods follow the
        // same mapping.
        map["op"] = if (yes) 1 else 2
        return withContext(Dispatchers.IO) {
            try {
                // The lambda passes this coroutine's continuation to the repository. If the
                // repository returns the suspension marker, the coroutine waits for the
                // continuation to resume; any other return value becomes the result directly.
                suspendCoroutineUninterceptedOrReturn<ServerDataResult<SimpleData?>> { repository.collectActionAsync(map, it) }
            } catch (e: Exception) {
                // 请求失败时返回固定结果码
                val result = ServerDataResult<SimpleData?>()
                // This result carries only the code "00000"; its other fields are left as the
                // constructor sets them.
                result.code = "00000"
                result
            }
        }
    }

    suspend fun subChannelBehavior(mediaId: String, yes: Boolean): ServerDataResult<SimpleData?>{
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["targetIds"] = mediaId
        // Same request shape as favoriteBehavior; only the action string differs.
        map["action"] = "subChannel"
        map["op"] = if (yes) 1 else 2
        return withContext(Dispatchers.IO) {
            try {
                suspendCoroutineUninterceptedOrReturn<ServerDataResult<SimpleData?>> { repository.collectActionAsync(map, it) }
            } catch (e: Exception) {
                val result = ServerDataResult<SimpleData?>()
                result.code = "00000"
                result
            }
        }
    }

    suspend fun subscribeBehavior(user: BbMediaUser, yes: Boolean): ServerDataResult<SimpleData?>{
        val params : MutableMap<String,Any?> = LinkedHashMap()
        params["objectId"] = user.userId
        params["status"] = if (yes) 1 else 2
        // status is sent as an Int, but cateType is the string "1".
        params["cateType"] = "1"
        // 已同步且有ytbId的用户附带其资料
        if (user.syncStatus == 1 && !user.ytbId.isNullOrEmpty()) {
            params["ytbId"] = user.ytbId
            params["nickName"] = user.nickName
            params["userIcon"] = user.userIcon
            params["background"] = user.background
        }
        return withContext(Dispatchers.IO) {
            try {
                // Subscribing uses subscribeOp, not collectActionAsync, and its map has different
                // keys.
                suspendCoroutineUninterceptedOrReturn<ServerDataResult<SimpleData?>> { repository.subscribeOp(params, it) }
            } catch (e: Exception) {
                val result = ServerDataResult<SimpleData?>()
                result.code = "00000"
                result
            }
        }
    }

    suspend fun upBehavior(mediaId: String, yes: Boolean): ServerDataResult<SimpleData?>{
        val params : MutableMap<String,Any?> = LinkedHashMap()
        params["targetIds"] = mediaId
        params["action"] = "up"
        params["op"] = if (yes) 1 else 2
        return withContext(Dispatchers.IO) {
            try {
                suspendCoroutineUninterceptedOrReturn<ServerDataResult<SimpleData?>> { repository.collectActionAsync(params, it) }
            } catch (e: Exception) {
                val result = ServerDataResult<SimpleData?>()
                result.code = "00000"
                result
            }
        }
    }

    // 稍后观看
    suspend fun watchLaterBehavior(mediaId: String, yes: Boolean): ServerDataResult<SimpleData?>{
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["targetIds"] = mediaId
        map["action"] = "watchLater"
        map["op"] = if (yes) 1 else 2
        val jsonObject = JSONObject()
        try {
            // Player positions are sent only when this media is the one PlayerExtras reports as
            // current; for any other media both values are "0".
            if (mediaId == PlayerExtras.currentMediaId()) {
                jsonObject.put("endDuration", PlayerExtras.endDuration().toString())
                jsonObject.put("duration", PlayerExtras.duration().toString())
            }else{
                jsonObject.put("endDuration", "0")
                jsonObject.put("duration", "0")
            }
        } catch (e: JSONException) {
            // A failed put is only logged, so the label may hold fewer keys.
            e.printStackTrace()
        }
        // For media that is not current, the label is {"endDuration":"0","duration":"0"}.
        map["label"] = jsonObject.toString()
        return withContext(Dispatchers.IO) {
            try {
                suspendCoroutineUninterceptedOrReturn<ServerDataResult<SimpleData?>> { repository.collectActionAsync(map, it) }
            } catch (e: Exception) {
                val result = ServerDataResult<SimpleData?>()
                result.code = "00000"
                result
            }
        }
    }
}
