package com.yixia.ytb.recmodule.search.utils

import androidx.lifecycle.MutableLiveData
import com.mirovex.base.ApiCallback
import com.yixia.ytb.datalayer.entities.ServerDataResult
import retrofit2.Response

/**
 * Posts a request's result to [data] (from the thread the answer comes on): the server's answer, or a
 * result with code "00000" when the request fails or the answer has no body.
 */
class ResultCallback<T>(data: MutableLiveData<ServerDataResult<T>>, owner: Any) :
    ApiCallback<T>(owner, Listener(data)) {

    private class Listener<T>(private val data: MutableLiveData<ServerDataResult<T>>) :
        ApiCallback.ResponseListener<T> {
        override fun onResponse(response: Response<ServerDataResult<T>>) {
            data.postValue(response.body() ?: failed(response.message()))
        }

        override fun onFailure() {
            data.postValue(failed(null))
        }

        private fun failed(message: String?) = ServerDataResult<T>().apply {
            code = "00000"
            msg = message
        }
    }
}
