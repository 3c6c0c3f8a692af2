/*
 * Fetches the category list from DataApi and stores the latest good answer in the cache store as
 * JSON. A failed or rejected request can then still deliver the saved categories. The class also
 * requests a contributor count, which is not cached. Both methods return a LiveData at once and
 * fill it later from the network callback.
 */
package com.yixia.ytb.recmodule.home.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.db.CacheStore;
import com.yixia.ytb.datalayer.entities.CategoryApiWrapper;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.cache.CacheDataModel;
import com.yixia.ytb.datalayer.entities.user.ContributeUserCountBean;
import com.yixia.ytb.recmodule.search.utils.ResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home page's data: the category tabs (kept in the cache store, which answers when the server
 * cannot) and the count of contributors the user follows.
 */
public class HomeModel {
    private final CacheStore cacheStore;
    private final DataApi dataApi;

    public HomeModel(CacheStore cacheStore, DataApi dataApi) {
        this.cacheStore = cacheStore;
        this.dataApi = dataApi;
    }

    /**
     * Exactly one value is posted per call: the fresh result when it passed the check, else
     * whatever fromCache picks. postValue works from whatever thread the callback runs on.
     */
    public LiveData<ServerDataResult<CategoryApiWrapper>> requestCategories() {
        final MutableLiveData<ServerDataResult<CategoryApiWrapper>> data = new MutableLiveData<>();
        dataApi.getUserCategoryList().enqueue(new Callback<ServerDataResult<CategoryApiWrapper>>() {
            @Override
            public void onResponse(Call<ServerDataResult<CategoryApiWrapper>> call,
                    Response<ServerDataResult<CategoryApiWrapper>> response) {
                ServerDataResult<CategoryApiWrapper> result = response.body();
                // Success needs all three: a parsed body, code A0000 and non-null data. Only then
                // is the cache overwritten, so an answer that fails the check never replaces the
                // saved list.
                if (result != null && "A0000".equals(result.getCode()) && result.getData() != null) {
                    cacheStore.saveData(CacheDataModel.CacheType_Category, new Gson().toJson(result.getData()));
                    data.postValue(result);
                } else {
                    // A body with another code is passed along so that fromCache can return it
                    // when nothing is cached.
                    data.postValue(fromCache(result));
                }
            }

            @Override
            public void onFailure(Call<ServerDataResult<CategoryApiWrapper>> call, Throwable t) {
                // Network or conversion failure, so there is no server result to fall back to.
                data.postValue(fromCache(null));
            }
        });
        return data;
    }

    /**
     * The categories last saved, as a successful result; else the failed result (or code "00000").
     */
    private ServerDataResult<CategoryApiWrapper> fromCache(ServerDataResult<CategoryApiWrapper> failed) {
        // Order of preference: the cached JSON, then the server's failed result, then a new result
        // with code 00000 and no data. Example: the server answers with a non-A0000 code while the
        // cache holds a list, so the caller sees A0000 with the cached list. Gson.fromJson throws
        // if the stored text is not valid JSON.
        CacheDataModel cached = cacheStore.loadData(CacheDataModel.CacheType_Category);
        if (cached != null && cached.getData() != null) {
            ServerDataResult<CategoryApiWrapper> result = new ServerDataResult<>();
            result.setCode("A0000");
            result.setData(new Gson().fromJson(cached.getData(), CategoryApiWrapper.class));
            return result;
        }
        if (failed != null) {
            return failed;
        }
        ServerDataResult<CategoryApiWrapper> result = new ServerDataResult<>();
        result.setCode("00000");
        return result;
    }

    /**
     * The outcome goes straight to ResultCallback with the LiveData; no cache is involved.
     */
    public LiveData<ServerDataResult<ContributeUserCountBean>> requestContributeUserCount() {
        MutableLiveData<ServerDataResult<ContributeUserCountBean>> data = new MutableLiveData<>();
        dataApi.getContributeUserCount().enqueue(new ResultCallback<>(data, this));
        return data;
    }
}
