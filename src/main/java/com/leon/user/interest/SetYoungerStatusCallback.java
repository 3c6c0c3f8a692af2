package com.leon.user.interest;

import com.mirovex.base.ApiCallback;
import com.mirovex.event.YoungerModeChangedEvent;
import com.yixia.ytb.datalayer.entities.ServerDataResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * After the server accepted a youth mode change, tells the app that the mode changed.
 */
final class SetYoungerStatusCallback implements ApiCallback.ResponseListener<Object> {

    @Override
    public void onResponse(Response<ServerDataResult<Object>> response) {
        ServerDataResult<Object> body = response.body();
        if (body != null && "A0000".equals(body.getCode())) {
            EventBus.getDefault().post(new YoungerModeChangedEvent(true));
        }
    }

    @Override
    public void onFailure() {
    }
}
