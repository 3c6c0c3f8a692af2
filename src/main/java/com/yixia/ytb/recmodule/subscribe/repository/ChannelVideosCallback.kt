/*
 * Builds a PageResult from a channel-video response and posts it to the LiveData the caller passes
 * in. A success carries the list, code and page token from the body. A failure posts an empty
 * list, so observers still get a value.
 */
package com.yixia.ytb.recmodule.subscribe.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.mirovex.base.ApiCallback
import com.mirovex.base.PageResult
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper
import retrofit2.Response

class ChannelVideosCallback(private val liveData: MutableLiveData<PageResult<List<BbMediaItem>>>) :
    ApiCallback.ResponseListener<BbRecommendWrapper> {
    override fun onResponse(response: Response<ServerDataResult<BbRecommendWrapper>>) {
        val list = response.body()?.data?.videos  //返回的列表
        val pageResult = PageResult<List<BbMediaItem>>()
        pageResult.setData(list)
        pageResult.setCode(response.body()?.code)
        pageResult.setPageToken(response.body()?.data?.pageToken)
        // This runs only when the body had a video list, and it tags each item with
        // statisticFromSource 3.
        pageResult.getData()?.forEach {
            it.statisticFromSource = 3
        }
        // no page token means there is no further page
        pageResult.setNoMore(TextUtils.isEmpty(response.body()?.data?.pageToken))
        liveData.postValue(pageResult)
    }

    /**
     * This posts code "00000" with an empty, non-null list. No page token or noMore is set here.
     */
    override fun onFailure() {
        val pageResult = PageResult<List<BbMediaItem>>()
        pageResult.setCode("00000")
        pageResult.setData(ArrayList())
        liveData.postValue(pageResult)
    }
}
