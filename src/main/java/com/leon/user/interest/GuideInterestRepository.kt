/*
 * Wraps two DataApi calls, loading interest options for a sex value and saving chosen interest
 * ids, as suspend functions on the IO dispatcher; each hands its coroutine continuation to DataApi
 * as the callback.
 */
package com.leon.user.interest

import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.SimpleData
import com.yixia.ytb.datalayer.entities.media.BbInterestWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class GuideInterestRepository(
    private val remote:DataApi,
) {
    suspend  fun getInterest(sex:Int):ServerDataResult<BbInterestWrap> = withContext(Dispatchers.IO) {
        try{
            // The lambda returns either the result directly or a suspension marker; if it
            // suspends, resuming the continuation with an exception lands in the catch below.
            suspendCoroutineUninterceptedOrReturn<ServerDataResult<BbInterestWrap>> { remote.getInterestList(linkedMapOf<String, Any>("sex" to sex), it) }
        }catch (e:Exception){
            // on failure, fall back to an empty result with code "00000"
            ServerDataResult<BbInterestWrap>().apply {
                code = "00000"
            }
        }
    }

    suspend fun setInterest(ids:String,sex:String):ServerDataResult<SimpleData> = withContext(Dispatchers.IO) {
        try {
            // Here the parameters go in a HashMap and sex arrives as a String.
            suspendCoroutineUninterceptedOrReturn<ServerDataResult<SimpleData>> { remote.setInterest(hashMapOf<String, Any>("ids" to ids, "sex" to sex), it) }
        }catch (e:Exception){
            ServerDataResult<SimpleData>().apply { code = "00000" }
        }
    }
}
