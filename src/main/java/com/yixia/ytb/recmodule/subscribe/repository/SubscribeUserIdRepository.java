/*
 * Requests one page of subscribed users filtered by a comma-free or formatted user-ID string,
 * exposing the result as LiveData that UserIdCallback fills later. Each call builds a query map,
 * adds optional keys only when present, cancels the request this repository still holds, and
 * enqueues a new one. The returned LiveData is empty at first and gets exactly one posted
 * PageResult when the listener runs.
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

import app.device.SettingsCache;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

import video.yixia.tv.lab.utils.StringUtils;

@ApiLoader
public final class SubscribeUserIdRepository {
    private final DataApi remote;
    /**
     * Holds the latest request so the next load can cancel it; one repository runs at most one of
     * its own requests at a time.
     */
    private Call<ServerDataResult<BbSubscribeUserWrapper>> mRequestCall;

    public SubscribeUserIdRepository(@NotNull DataApi remote) {
        this.remote = remote;
    }


    @NotNull
    public final MutableLiveData<PageResult<List<BbSubscribeUserBean>>> loadUsersByIds(@Nullable String pageIndex, @NotNull String subPageToken, @Nullable String userIds) {
        // The holder carries the LiveData to UserIdCallback, which reads element when the response
        // arrives.
        Ref.ObjectRef holder = new Ref.ObjectRef<>();
        holder.element = new MutableLiveData();
        Map<String, Object> map = (Map) (new LinkedHashMap());
        map.put("page", pageIndex);
        // The same pageIndex value is sent under both page and pageToken.
        map.put("pageToken", pageIndex);
        map.put("cateType", 4);
        map.put("source", 1);
        map.put("subPageToken", subPageToken);
        // The userIds key is left out entirely for a null or empty string rather than sent empty.
        if (!StringUtils.isEmpty(userIds)) {
            map.put("userIds", userIds);
        }
        // The ytbId key is added only when the settings cache holds a stored value.
        String bind_ytbId = SettingsCache.getInstance().getString("yx_subscribe_bind_ytb_id", null);
        if (bind_ytbId != null) {
            map.put("ytbId", bind_ytbId);
        }

        if (mRequestCall != null) {
            mRequestCall.cancel();
        }
        mRequestCall = remote.updateSubList(map);

        // When the API returns no call, nothing is enqueued and the returned LiveData never
        // receives a value.
        if (mRequestCall != null) {
            mRequestCall.enqueue(new ApiCallback(this, new UserIdCallback(holder)));
        }
        return (MutableLiveData) holder.element;
    }
}
