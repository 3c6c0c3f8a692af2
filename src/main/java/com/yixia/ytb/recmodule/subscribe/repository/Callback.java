/*
 * Turns a subscribed-users response into a PageResult and posts it to the LiveData that the
 * calling repository put in the shared holder. A response is never rejected: a missing body or
 * data becomes null data and a null code, and noMore is set. A failed request posts an empty list
 * with a fixed code, so observers always get a value.
 */
package com.yixia.ytb.recmodule.subscribe.repository;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.mirovex.base.ApiCallback;
import com.mirovex.base.PageResult;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean;
import com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public final class Callback implements ApiCallback.ResponseListener<BbSubscribeUserWrapper> {

    /**
     * Shared with the repository, which fills element with a new MutableLiveData before enqueueing
     * the call, so the cast in both methods relies on that order.
     */
    final Ref.ObjectRef holder;

    Callback(Ref.ObjectRef holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(@NotNull Response<ServerDataResult<BbSubscribeUserWrapper>> response) {
        // postValue is used rather than setValue, so the result can be delivered from whatever
        // thread invokes this listener.
        MutableLiveData liveData = (MutableLiveData) holder.element;
        PageResult pageResult = new PageResult();
        ServerDataResult<BbSubscribeUserWrapper> result = response.body();
        List<BbSubscribeUserBean> list = null;
        BbSubscribeUserWrapper data = null;
        // Data is assigned inside the condition, so it stays null when the body is missing, and
        // the token lookups below read null.
        if (result != null && (data = result.getData()) != null) {
            list = data.getList();
        }

        pageResult.setData(list);
        pageResult.setCode(result != null ? result.getCode() : null);
        String pageToken = data != null ? data.getPageToken() : null;
        pageResult.setPageToken(pageToken);
        // A null or empty token means no further page; for example, a body with pageToken "" gives
        // noMore true, and so does a missing body.
        pageResult.setNoMore(TextUtils.isEmpty(pageToken));
        pageResult.setSubPageToken(data != null ? data.getSubPageToken() : null);
        liveData.postValue(pageResult);
    }

    @Override
    public void onFailure() {
        MutableLiveData liveData = (MutableLiveData) holder.element;
        PageResult pageResult = new PageResult();
        // Gives an empty list rather than null, so observers can iterate the failure result
        // without a null check.
        pageResult.setCode("00000");
        pageResult.setData(new ArrayList());
        liveData.postValue(pageResult);
    }
}
