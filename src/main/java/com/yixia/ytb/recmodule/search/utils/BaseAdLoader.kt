package com.yixia.ytb.recmodule.search.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.yixia.ytb.datalayer.entities.ServerDataResult

/**
 * Answers without a request: [emptyResult] is a LiveData holding a successful result with no data.
 */
class BaseAdLoader private constructor() {

    companion object {
        @JvmStatic
        val loader = BaseAdLoader()
    }

    fun <T> emptyResult(): LiveData<ServerDataResult<T>> =
        MutableLiveData(ServerDataResult<T>().apply {
            code = "A0000"
            isNoData = true
        })
}
