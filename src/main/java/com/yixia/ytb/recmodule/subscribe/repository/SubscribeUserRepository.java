/*
 * Loads one page of the users the current account follows and returns LiveData that Callback fills
 * when the request finishes. The query map always carries the same five keys, with pageIndex sent
 * as both page and pageToken. Any request still held from a previous load is cancelled before the
 * new one is created. Unlike the ID-filtered repository, it sends no user IDs or bound ID.
 */
package com.yixia.ytb.recmodule.subscribe.repository;

import androidx.lifecycle.MutableLiveData;

import com.mirovex.base.ApiCallback;
import com.mirovex.base.PageResult;
import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean;
import com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserWrapper;
import com.yixia.ytb.platformlayer.di.ApiLoader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

/**
 * 获取用户关注的用户列表
 */
@ApiLoader
public final class SubscribeUserRepository {

    /**
     * Only the most recent call is kept; it is replaced on every load after the old one is
     * cancelled.
     */
    private Call<ServerDataResult<BbSubscribeUserWrapper>> mRequestCall;

    public SubscribeUserRepository(@NotNull DataApi remote) {
        this.remote = remote;
    }

    private final DataApi remote;

    @NotNull
    public final MutableLiveData<PageResult<List<BbSubscribeUserBean>>> loadSubscribeUsers(
            @Nullable String pageIndex, @NotNull String subPageToken) {

        // The LiveData is placed in the holder before the call is enqueued, so Callback finds it
        // set.
        Ref.ObjectRef holder = new Ref.ObjectRef();
        holder.element = new MutableLiveData();
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("page", pageIndex);
        map.put("pageToken", pageIndex);
        map.put("source", 1);
        map.put("subPageToken", subPageToken);
        map.put("cateType", 4);
        // Cancelling first keeps an older page request from running alongside the new one on this
        // repository.
        if (mRequestCall != null) {
            mRequestCall.cancel();
        }
        mRequestCall = remote.updateSubList(map);

        if (mRequestCall != null) {
            // If updateSubList returns null, no listener is attached and the returned LiveData
            // stays without a value.
            mRequestCall.enqueue(new ApiCallback(this, new Callback(holder)));
        }
        // Returned at once, before any response, so callers must observe it to get the page.
        return (MutableLiveData) holder.element;
    }
}
