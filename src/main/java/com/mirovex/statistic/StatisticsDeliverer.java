/*
 * Turns statistics events into JSON bodies, posts them through the data layer's logger
 * repositories and keeps failed uploads in a DBFlow table for resending. Each track method merges
 * its event fields with CommonParamsProvider's common parameters into an object with params and
 * common keys, and drops the event when no app context exists. Start, exit and play events go
 * through upload as a one-element event array with type codes 200, 201 and 100; trackEvent posts
 * through the ad logger without caching. On failure upload saves a new row or raises a resent
 * row's retry count, and the resend methods feed stored rows back in.
 */
package com.mirovex.statistic;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.yixia.ytb.datalayer.entities.cache.StatisticsDeliverModel;
import com.yixia.ytb.datalayer.entities.cache.StatisticsDeliverModel_Table;
import com.yixia.ytb.datalayer.repository.DataLayerManager;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import framework.common.base.app.core.CommonParamsProvider;
import app.device.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import app.net.util.RequestIdGenerator;
import app.net.util.TimeUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import video.yixia.tv.lab.logger.LogUtils;

public class StatisticsDeliverer {

    private static final String DELIVER_TAG = "StatisticsDeliver";

    private static class StatisticsDeliverHolder {
        private static StatisticsDeliverer instance = new StatisticsDeliverer();
    }

    public static StatisticsDeliverer getInstance() {
        if (StatisticsDeliverHolder.instance == null) {
            synchronized (StatisticsDeliverer.class) {
                if (StatisticsDeliverHolder.instance == null) {
                    StatisticsDeliverHolder.instance = new StatisticsDeliverer();
                }
            }
        }
        return StatisticsDeliverHolder.instance;
    }

    private StatisticsDeliverer() {

    }

    /**
     * A negative id marks an event that never came from the table, since upload gets -1 for fresh
     * events, so nothing is deleted.
     */
    public static void deleteCachedById(int cacheId) {
        if (cacheId < 0) {
            return;
        }
        SQLite.delete().from(StatisticsDeliverModel.class)
                .where(StatisticsDeliverModel_Table._id.eq(cacheId))
                .execute();
    }

    private static void logParams(Map<String, Object> params) {
        if (params == null || params.isEmpty())
            return;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            LogUtils.d(DELIVER_TAG, entry.getKey() + " = " + entry.getValue());
        }
    }

    /**
     * Returns null when no app context is set, which makes every caller drop its event. With
     * extParams, the common values are written into that caller-owned map and replace any equal
     * keys, since putAll runs over it.
     */
    private static JSONObject buildCommonParams(@Nullable Map<String, Object> extParams) {
        if (AppContextHolder.getContext() == null)
            return null;
        Map<String, Object> commonParams = CommonParamsProvider.getCommonParams();
        JSONObject result;
        if (extParams != null) {
            extParams.putAll(commonParams);
            result = new JSONObject(extParams);
        } else {
            result = new JSONObject(commonParams);
        }
        if (LogUtils.isDebug()) {
            logParams(extParams);
        }

        if (LogUtils.isDebug()) {
            LogUtils.d(DELIVER_TAG, "result = " + result);
        }
        return result;
    }

    /**
     * Posts through the ad logger repository; neither callback acts, so a failed post is not
     * stored for resending.
     */
    private static void postJson(JSONObject jsonObject) {
        String params = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), params);

        DataLayerManager.companion.getInstance().getAdLoggerRepository().uploadAdLog(body)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
    }

    /**
     * type is stored with a failed fresh event so it can be resent the right way; cached and
     * cacheId tell whether the body came from the table and from which row. The body string is
     * kept in params so the exact text can be saved.
     */
    private static void upload(final int type, JSONObject jsonObject, final boolean cached, final int cacheId) {
        final String params = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), params);

        DataLayerManager.companion.getInstance().getLoggerRepository().uploadLog(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (LogUtils.isDebug()) {
                    LogUtils.d(DELIVER_TAG, "response = " + response.body());
                }
                // Retrofit calls onResponse for any HTTP reply, error status codes included, so
                // such a reply also removes a resent row.
                if (cached) {
                    deleteCachedById(cacheId);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (LogUtils.isDebug()) {
                    LogUtils.w(DELIVER_TAG, "onFailure = " + t);
                }
                // A resent row that fails again only gets its retry column raised; it is not saved
                // a second time, so the table holds one row per event.
                if (cached) {
                    incrementRetry(cacheId);
                } else {
                    StatisticsDeliverModel model = new StatisticsDeliverModel();
                    model.setData(params);
                    model.setType(type);
                    try {
                        // A save failure is only printed, and the event is then lost.
                        model.save();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Unlike the other track methods, this one does not wrap the event in an array: params holds
     * eventId and a parameters object built from the raw map.
     */
    public static void trackEvent(String eventId, Map parameters) {
        JSONObject common = buildCommonParams(null);
        if (common == null)
            return;

        JSONObject params = new JSONObject();

        try {
            JSONObject event = new JSONObject();
            event.put("eventId", eventId);
            event.put("parameters", new JSONObject(parameters));

            params.put("params", event);
            params.put("common", common);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postJson(params);
    }

    /**
     * Order matters: the flags are added after startType and startAt and can replace them, while
     * _uniqueId, _t and eventId are set last and always win. _uniqueId is generated from the text
     * startType:startAt, so start type 1 at 5000 gives an id from 1:5000; because the id lives in
     * the stored JSON, a resend keeps it.
     */
    static void trackAppStart(int startType, long appStartTime, Map<String, String> appStartFlags) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("startType", startType);
        parameters.put("startAt", appStartTime);

        if (appStartFlags != null && appStartFlags.size() > 0) {
            parameters.putAll(appStartFlags);
        }

        parameters.put("_uniqueId", RequestIdGenerator.generateId(startType + ":" + appStartTime));
        parameters.put("_t", TimeUtils.now());
        parameters.put("eventId", "start");

        JSONObject common = buildCommonParams(null);
        if (common == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            JSONObject event = new JSONObject(parameters);
            JSONArray array = new JSONArray();
            array.put(0, event);

            JSONObject eventObject = new JSONObject();
            eventObject.put("event", array);

            params.put("params", eventObject);
            params.put("common", common);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh event is not cached, and -1 leaves nothing to delete or retry.
        upload(200, params, false, -1);
    }

    /**
     * An empty stored body is skipped and its row kept, and a body that is not valid JSON deletes
     * the row. Otherwise the row id travels with the upload, so success deletes the row and
     * failure raises its retry count.
     */
    public static void resendAppStart(StatisticsDeliverModel model) {
        if (TextUtils.isEmpty(model.getData()))
            return;

        JSONObject params;

        try {
            params = new JSONObject(model.getData());
        } catch (Exception e) {
            deleteCachedById(model.get_id());
            return;
        }
        upload(200, params, true, model.get_id());
    }

    public static void trackAppExit(int exitType, long exitTime) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("exitType", exitType);
        // exitAt and _t come from separate TimeUtils.now() calls and can differ slightly. exitTime
        // is the session length given by the caller, so _uniqueId for exit type 2 after 60000 ms
        // is generated from 2:60000.
        parameters.put("exitAt", TimeUtils.now());
        parameters.put("exitTime", exitTime);
        parameters.put("_uniqueId", RequestIdGenerator.generateId(exitType + ":" + exitTime));
        parameters.put("_t", TimeUtils.now());
        parameters.put("eventId", "exit");

        JSONObject common = buildCommonParams(null);
        if (common == null) {
            return;
        }

        JSONObject params = new JSONObject();

        try {
            JSONObject event = new JSONObject(parameters);
            JSONArray array = new JSONArray();
            array.put(0, event);

            JSONObject eventObject = new JSONObject();
            eventObject.put("event", array);

            params.put("params", eventObject);
            params.put("common", common);
        } catch (Exception e) {
            e.printStackTrace();
        }

        upload(201, params, false, -1);
    }

    /**
     * Same handling as resendAppStart, uploading under type 201.
     */
    public static void resendAppExit(StatisticsDeliverModel model) {
        if (TextUtils.isEmpty(model.getData()))
            return;

        JSONObject params;

        try {
            params = new JSONObject(model.getData());
        } catch (Exception e) {
            deleteCachedById(model.get_id());
            return;
        }
        upload(201, params, true, model.get_id());
    }

    public static void trackPlay(Map<String, Object> parameters) {
        JSONObject common = buildCommonParams(null);
        if (common == null) {
            return;
        }

        JSONObject params = new JSONObject();
        try {
            // eventId is put into the caller's map, replacing any eventId already there; nothing
            // is added when the early return above is taken.
            parameters.put("eventId", "play");
            JSONObject event = new JSONObject(parameters);
            JSONArray array = new JSONArray();
            array.put(0, event);

            JSONObject eventObject = new JSONObject();
            eventObject.put("event", array);

            params.put("params", eventObject);
            params.put("common", common);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        upload(100, params, false, -1);
    }

    /**
     * Same handling as resendAppStart, uploading under type 100.
     */
    public static void resendPlay(StatisticsDeliverModel model) {
        if (TextUtils.isEmpty(model.getData()))
            return;

        JSONObject params;

        try {
            params = new JSONObject(model.getData());
        } catch (Exception e) {
            deleteCachedById(model.get_id());
            return;
        }
        upload(100, params, true, model.get_id());
    }

    /**
     * 广告客户端展示统计
     */
    public static void sendAdClientShow(ArrayMap<String, Object> parameters, int eventType) {
        JSONObject ext = new JSONObject(parameters);
        if (LogUtils.isDebug()) {
            LogUtils.e(DELIVER_TAG, "sendAdClientShowStatistics parameters = " + ext.toString());
        }

        SimpleArrayMap<String, Object> params = new ArrayMap<>();
        params.put("eventId", "event_ad_client_play");
        params.put("parameters", ext);


    }

    /**
     * Raises retry by one in a single UPDATE on the row, so the count is never read first;
     * negative ids are ignored and database errors are only printed.
     */
    public static void incrementRetry(int cacheId) {
        if (cacheId < 0) {
            return;
        }
        try {
            SQLite.update(StatisticsDeliverModel.class)
                    .set(StatisticsDeliverModel_Table.retry.eq(StatisticsDeliverModel_Table.retry.plus(1)))
                    .where(StatisticsDeliverModel_Table._id.eq(cacheId))
                    .execute();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
