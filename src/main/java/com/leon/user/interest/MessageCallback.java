/*
 * Writes a message request's outcome straight into the live data it was built with, so observers
 * of that live data see every reply and every failure.
 */
package com.leon.user.interest;

import androidx.lifecycle.MutableLiveData;

import com.mirovex.base.ApiCallback;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.SimpleData;

import retrofit2.Response;

/**
 * Hands a message request's result to its live data; a failed request gives code "00000".
 */
final class MessageCallback implements ApiCallback.ResponseListener<SimpleData> {

    private final MutableLiveData<ServerDataResult<SimpleData>> liveData;

    MessageCallback(MutableLiveData<ServerDataResult<SimpleData>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Response<ServerDataResult<SimpleData>> response) {
        // Retrofit's body() is null for a non-2xx reply, so observers can receive null here.
        liveData.setValue(response.body());
    }

    @Override
    public void onFailure() {
        // A bare result carrying only the code, with no data set.
        ServerDataResult<SimpleData> result = new ServerDataResult<>();
        result.setCode("00000");
        liveData.setValue(result);
    }
}
