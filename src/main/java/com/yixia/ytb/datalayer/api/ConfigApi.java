/*
 * Retrofit interface of form-encoded POST calls that fetch global and custom configuration and
 * upload custom configuration. Each call takes its form fields as a map and returns a Call whose
 * body is parsed into a ServerDataResult wrapper.
 */
package com.yixia.ytb.datalayer.api;

import com.yixia.ytb.datalayer.entities.ConfigCustomWrapper;
import com.yixia.ytb.datalayer.entities.ConfigDataWrapper;
import com.yixia.ytb.datalayer.entities.ServerDataResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ConfigApi {
    @FormUrlEncoded
    @POST("v1/config/global")
    Call<ServerDataResult<ConfigDataWrapper>> fetchGlobalConfig(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v1/config/custom")
    Call<ServerDataResult<ConfigCustomWrapper>> fetchCustomConfig(@FieldMap Map<String, Object> map);

    /**
     * Same endpoint, request form and result type as fetchCustomConfig.
     */
    @FormUrlEncoded
    @POST("v1/config/custom")
    Call<ServerDataResult<ConfigCustomWrapper>> fetchCustomConfigAlt(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("v1/config/upload.json")
    Call<ServerDataResult<ConfigCustomWrapper>> uploadCustomConfig(@FieldMap Map<String, Object> map);
}
