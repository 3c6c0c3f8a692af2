/*
 * Sends one feed page request through DataApi and returns a LiveData that stays empty until the
 * enqueued call's ResultCallback receives the outcome. Each call makes its own LiveData and
 * request, so two page loads never share a result holder.
 */
package com.yixia.ytb.recmodule.home.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.db.CacheStore;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper;
import com.yixia.ytb.recmodule.search.utils.ResultCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import app.device.DeviceInfo;

/**
 * One page of a home category's feed (v3/recommend/index.json).
 */
public class HomeItemModel {
    private final CacheStore cacheStore;
    private final DataApi dataApi;

    public HomeItemModel(CacheStore cacheStore, DataApi dataApi) {
        this.cacheStore = cacheStore;
        this.dataApi = dataApi;
    }

    public LiveData<ServerDataResult<BbRecommendWrapper>> loadVideos(String cateId, int page) {
        MutableLiveData<ServerDataResult<BbRecommendWrapper>> data = new MutableLiveData<>();
        // Insertion order is kept: cateId, type, page, youngModel. Example: loadVideos(null, 1)
        // sends cateId "0", type "down", page 1; loadVideos("5", 3) sends "5", "up", 3.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("cateId", cateId == null ? "0" : cateId);
        // Page 1 is a pull-down refresh, later pages load up, as the other feed requests send it.
        params.put("type", page == 1 ? "down" : "up");
        params.put("page", page);
        params.put("youngModel", DeviceInfo.isStartYong() ? "1" : "0");
        dataApi.getRecommendIndex(params).enqueue(new ResultCallback<>(data, this));
        return data;
    }
}
