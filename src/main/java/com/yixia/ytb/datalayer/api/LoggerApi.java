package com.yixia.ytb.datalayer.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Log upload service. The body is the JSON record as built by the caller, and the reply is read
 * as plain text (the client is built with the scalars converter), since callers only need to know
 * that it arrived.
 */
public interface LoggerApi {
    @POST("v1/log/upload.json")
    Call<String> uploadLog(@Body RequestBody body);

    @POST("v1/adlog/upload.json")
    Call<String> uploadAdLog(@Body RequestBody body);
}
