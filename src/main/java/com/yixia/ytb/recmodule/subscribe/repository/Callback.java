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

/**
 * Turns one subscribe-user response into a single PageResult on the LiveData kept in holder.
 */
public final class Callback implements ApiCallback.ResponseListener<BbSubscribeUserWrapper> {

    final Ref.ObjectRef holder;

    Callback(Ref.ObjectRef holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(@NotNull Response<ServerDataResult<BbSubscribeUserWrapper>> response) {
        MutableLiveData liveData = (MutableLiveData) holder.element;
        PageResult pageResult = new PageResult();
        ServerDataResult<BbSubscribeUserWrapper> result = response.body();
        List<BbSubscribeUserBean> list = null;
        BbSubscribeUserWrapper data;
        // A missing body or data does not count as failure here. List, code and tokens are simply
        // left null.
        if (result != null && (data = result.getData()) != null) {
            list = data.getList();
        }

        pageResult.setData(list);
        ServerDataResult<BbSubscribeUserWrapper> result1 = response.body();
        pageResult.setCode(result1 != null ? result1.getCode() : null);
        ServerDataResult<BbSubscribeUserWrapper> result2 = response.body();
        String pageToken;
        BbSubscribeUserWrapper data1;
        if (result2 != null && (data1 = result2.getData()) != null) {
            pageToken = data1.getPageToken();
        } else {
            pageToken = null;
        }

        pageResult.setPageToken(pageToken);
        ServerDataResult<BbSubscribeUserWrapper> result3 = response.body();
        String pageToken1;
        BbSubscribeUserWrapper data2;
        if (result3 != null && (data2 = result3.getData()) != null) {
            pageToken1 = data2.getPageToken();
        } else {
            pageToken1 = null;
        }

        // The last page is marked when the page token is null or empty.
        pageResult.setNoMore(TextUtils.isEmpty(pageToken1));
        ServerDataResult<BbSubscribeUserWrapper> result4 = response.body();
        String subPageToken = null;
        if (result4 != null) {
            BbSubscribeUserWrapper data3 = result4.getData();
            if (data3 != null) {
                subPageToken = data3.getSubPageToken();
            }
        }
        // The sub-page token is kept separately from the page token.
        pageResult.setSubPageToken(subPageToken);
        liveData.postValue(pageResult);
    }

    @Override
    public void onFailure() {
        MutableLiveData liveData = (MutableLiveData) holder.element;
        PageResult pageResult = new PageResult();
        // On failure the list is empty but non-null and the code is fixed, so observers can
        // iterate without a null check.
        pageResult.setCode("00000");
        pageResult.setData(new ArrayList());
        liveData.postValue(pageResult);
    }
}
