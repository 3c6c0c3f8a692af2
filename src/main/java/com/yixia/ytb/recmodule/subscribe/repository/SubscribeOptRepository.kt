/*
 * Sends subscribe or unsubscribe requests for channel users to DataApi, through executeRequest.
 * Both methods build the same fields for each user: objectId, cateType, and a status taken from
 * isSub. Synced users also get profile fields. subscribeBatch packs one object per user into a
 * JSON array and sends it as a string under "object" to contributeSubOps. subscribeSingle sends
 * the fields as a flat map to contributeSubOp.
 */
package com.yixia.ytb.recmodule.subscribe.repository

import android.text.TextUtils
import com.mirovex.base.BaseRepository
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.SimpleData
import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails
import com.yixia.ytb.platformlayer.di.AdLoader
import app.net.util.GsonUtils
import com.yixia.ytb.recmodule.base.*

@AdLoader
class SubscribeOptRepository constructor(private val remote: DataApi) : BaseRepository(remote) {
    // The request is sent even when ls is empty; in that case the array has no elements.
    suspend fun subscribeBatch(ls:List<BbMediaUserDetails>,isSub:Boolean):ServerDataResult<SimpleData>{
        return executeRequest {
            val map = mutableMapOf<String,Any>()
            val arr = JsonArray()
            ls.forEach {
                val obj = JsonObject()
                obj.addProperty("objectId",it.userId)
                obj.addProperty("cateType",it.cateType)
                // 1 = subscribe, 2 = unsubscribe
                obj.addProperty("status",if (isSub) 1 else 2)
                // The profile fields go only when syncStatus is 1 and ytbId is non-empty.
                // Otherwise the entry holds just the id, the type and the status.
                if (it.syncStatus == 1 && !TextUtils.isEmpty(it.ytbId)){
                    obj.addProperty("ytbId",it.ytbId)
                    obj.addProperty("nickName",it.nickName)
                    obj.addProperty("userIcon",it.userIcon)
                    obj.addProperty("background",it.background)
                }
                arr.add(obj)
            }
            // The whole array becomes one string value in the map, not separate form fields.
            map["object"] = GsonUtils.toJson(arr)
            remote.contributeSubOps(map)
        }
    }

    suspend fun subscribeSingle(user:BbMediaUserDetails,isSub:Boolean):ServerDataResult<SimpleData>{
        return executeRequest {
            val map = mutableMapOf<String,Any>()
            map["objectId"] = user.userId
            map["cateType"] = user.cateType
            // 1 = subscribe, 2 = unsubscribe
            map["status"] = if (isSub) 1 else 2
            // This uses the same rule as the batch entries, so a single request and a batch
            // request match for the same user.
            if (user.syncStatus == 1 && !TextUtils.isEmpty(user.ytbId)){
                map["ytbId"] = user.ytbId
                map["nickName"] = user.nickName
                map["userIcon"] = user.userIcon
                map["background"] = user.background
            }
            remote.contributeSubOp(map)
        }
    }

}
