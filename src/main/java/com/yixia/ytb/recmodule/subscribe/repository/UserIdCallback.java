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
 * Like Callback, except that a response with no user list is handled by onFailure instead of being
 * passed on with a null list.
 */
public final class UserIdCallback implements ApiCallback.ResponseListener<BbSubscribeUserWrapper> {

    final Ref.ObjectRef holder;

    UserIdCallback(Ref.ObjectRef holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(@NotNull Response<ServerDataResult<BbSubscribeUserWrapper>> response) {
        MutableLiveData liveData = (MutableLiveData) holder.element;
        PageResult pageResult = new PageResult();
        ServerDataResult<BbSubscribeUserWrapper> result = response.body();
        List<BbSubscribeUserBean> list = null;
        BbSubscribeUserWrapper data;
        if (result != null && (data = result.getData()) != null) {
            list = data.getList();
        }

        // A null body, null data or null list all lead to onFailure, which gives an empty list
        // with the fixed code.
        if (list == null) {
            onFailure();
            return;
        } else {
            ServerDataResult<BbSubscribeUserWrapper> result1 = response.body();
            List<BbSubscribeUserBean> list1;
            BbSubscribeUserWrapper data1;
            // This reads the same list that was checked above, so list1 is non-null in this
            // branch.
            if (result1 != null && (data1 = result1.getData()) != null) {
                list1 = data1.getList();
            } else {
                list1 = null;
            }
            pageResult.setData(list1);
            ServerDataResult<BbSubscribeUserWrapper> result2 = response.body();
            pageResult.setCode(result2 != null ? result2.getCode() : null);
            ServerDataResult<BbSubscribeUserWrapper> result3 = response.body();
            String pageToken;
            BbSubscribeUserWrapper data2;
            if (result3 != null && (data2 = result3.getData()) != null) {
                pageToken = data2.getPageToken();
            } else {
                pageToken = null;
            }

            pageResult.setPageToken(pageToken);
            ServerDataResult<BbSubscribeUserWrapper> result4 = response.body();
            String pageToken1;
            BbSubscribeUserWrapper data3;
            if (result4 != null && (data3 = result4.getData()) != null) {
                pageToken1 = data3.getPageToken();
            } else {
                pageToken1 = null;
            }

            // The last page is marked when the page token is null or empty.
            pageResult.setNoMore(TextUtils.isEmpty(pageToken1));
            ServerDataResult<BbSubscribeUserWrapper> result5 = response.body();
            String subPageToken = null;
            if (result5 != null) {
                BbSubscribeUserWrapper data4 = result5.getData();
                if (data4 != null) {
                    subPageToken = data4.getSubPageToken();
                }
            }
            // The sub-page token is stored separately, as in Callback.
            pageResult.setSubPageToken(subPageToken);
        }
        liveData.postValue(pageResult);
    }

    @Override
    public void onFailure() {
        MutableLiveData liveData = (MutableLiveData) holder.element;
        PageResult pageResult = new PageResult();
        // Uses the same fixed code and empty list as Callback.onFailure, so both repositories
        // report failure the same way.
        pageResult.setCode("00000");
        pageResult.setData(new ArrayList());
        liveData.postValue(pageResult);
    }
}
