/*
 * Turns an ID-filtered subscribed-users response into a PageResult and posts it to the LiveData
 * held in the shared holder. It differs from Callback in one respect: a response with no list,
 * whether from a missing body, missing data or a null list, goes through onFailure. Observers then
 * see an empty list and the fixed failure code instead of null data.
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

public final class UserIdCallback implements ApiCallback.ResponseListener<BbSubscribeUserWrapper> {

    /**
     * Filled by SubscribeUserIdRepository with the MutableLiveData it returns, before the request
     * is enqueued.
     */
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
        BbSubscribeUserWrapper data = null;
        if (result != null && (data = result.getData()) != null) {
            list = data.getList();
        }

        // Routing a null list to onFailure also guarantees result and data are non-null in the
        // else branch, so the getters there cannot throw.
        if (list == null) {
            onFailure();
            return;
        } else {
            pageResult.setData(list);
            pageResult.setCode(result.getCode());
            pageResult.setPageToken(data.getPageToken());
            // An empty or null page token marks the last page; for example, "" makes noMore true.
            pageResult.setNoMore(TextUtils.isEmpty(data.getPageToken()));
            pageResult.setSubPageToken(data.getSubPageToken());
        }
        liveData.postValue(pageResult);
    }

    @Override
    public void onFailure() {
        MutableLiveData liveData = (MutableLiveData) holder.element;
        PageResult pageResult = new PageResult();
        // The same fixed code and empty list as Callback's failure path, so both listeners report
        // failure alike.
        pageResult.setCode("00000");
        pageResult.setData(new ArrayList());
        liveData.postValue(pageResult);
    }
}
