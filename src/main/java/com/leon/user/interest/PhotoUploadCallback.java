package com.leon.user.interest;

import androidx.lifecycle.MutableLiveData;

import com.mirovex.base.ApiCallback;
import com.yixia.ytb.datalayer.entities.ServerDataResult;

import retrofit2.Response;

/**
 * Tells whether the server took the photo: true for code "A0000", false otherwise or on failure.
 */
final class PhotoUploadCallback implements ApiCallback.ResponseListener<Object> {

    private final MutableLiveData<Boolean> liveData;

    PhotoUploadCallback(MutableLiveData<Boolean> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Response<ServerDataResult<Object>> response) {
        ServerDataResult<Object> body = response.body();
        liveData.setValue(body != null && "A0000".equals(body.getCode()));
    }

    @Override
    public void onFailure() {
        liveData.setValue(false);
    }
}
