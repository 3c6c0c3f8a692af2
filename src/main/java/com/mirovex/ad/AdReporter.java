/*
 * Builds string-to-string parameter maps for ad events and sends each map to one of two sinks.
 * Clicks and shows go through StatisticsDeliverer.trackEvent, while SDK requests, SDK responses
 * and plays go through logEvent to EventLogger. Click, show and play start from buildCommonParams,
 * which supplies the device id, user id and optional source. The SDK reports build their own map
 * with the app id instead. reportShow marks its AdItem as finished, so only the first show call
 * for an item sends anything.
 */
package com.mirovex.ad;

import app.device.DeviceInfo;
import com.mirovex.statistic.StatisticsDeliverer;
import com.yixia.log.event.EventLogger;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.platformlayer.global.AppContext;
import meta.check.annotation.ReturnsNonNull;

import java.util.HashMap;
import java.util.Map;

public class AdReporter {
    public static int adTypeFirst = 401;
    public static int adTypeSecond = 402;

    @ReturnsNonNull
    private static Map<String, String> buildCommonParams(String source) {
        Map<String, String> map = new HashMap<>();
        map.put("udid", DeviceInfo.getDeviceId(AppContext.getContext()));
        map.put("userId", KgUserInfo.getInstance().getUserId());
        if (source != null) {
            map.put("source", source);
        }
        return map;
    }

    public static void reportClick(String source, AdItem adItem, int startType, String clickType, String clickInfo,
            String pid) {
        Map<String, String> map = buildCommonParams(source);
        // A negative startType leaves the key out. For example, -1 adds nothing, while 0 is sent
        // as "0".
        if (startType >= 0)
            map.put("startType", startType + "");
        map.put("clickTime", System.currentTimeMillis() + "");
        map.put("clickType", clickType);
        map.put("clickInfo", clickInfo);
        map.put("pid", pid);
        // Here viewTime carries the item's recorded request time, while clickTime above is the
        // moment of this call.
        if (adItem != null)
            map.put("viewTime", adItem.getAdRequestTime() + "");
        map.put("ssp", "1");
        StatisticsDeliverer.trackEvent("event_ad_client_click", map);
    }

    public static void reportSdkRequest(String pid, String source) {
        // Unlike the client events, this map has no udid or userId, and it goes to EventLogger
        // rather than StatisticsDeliverer.
        Map<String, String> map = new HashMap<>();
        map.put("appId", FeedAdManager.APP_ID);
        map.put("pid", pid);
        if (source != null) {
            map.put("source", source);
        }
        map.put("ssp", "1");
        logEvent("event_ad_sdk_reques", map);
    }

    public static void reportSdkResponse(String pid, String source, String errorInfo, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", FeedAdManager.APP_ID);
        map.put("pid", pid);
        if (source != null) {
            map.put("source", source);
        }
        // code is always put, even when null, but errorInfo is added only when it is present.
        map.put("code", code);
        if (errorInfo != null) {
            map.put("errorInfo", errorInfo);
        }
        map.put("ssp", "1");
        logEvent("event_ad_sdk_response", map);
    }

    public static void reportShow(String source, AdItem adItem, String event, int startType, String pid) {
        // each ad item is reported as shown only once
        if (adItem == null || adItem.isFinished())
            return;
        // The flag is set before anything is sent, so a second call with the same item returns
        // early and sends nothing.
        adItem.setFinished(true);
        Map<String, String> map = buildCommonParams(source);
        if (startType >= 0)
            map.put("startType", startType + "");
        if (event != null)
            map.put("refreshTimes", event);
        map.put("viewTime", System.currentTimeMillis() + "");
        if (adItem != null && adItem.getImgUrl() != null) {
            map.put("imageUrl", adItem.getImgUrl());
        }
        if (adItem != null && adItem.getSponsorName() != null) {
            map.put("creativeTitle", adItem.getSponsorName());
        }
        if (adItem != null && adItem.getCreativeTitle() != null) {
            map.put("sponsorName", adItem.getCreativeTitle());
        }
        map.put("pid", pid);
        map.put("ssp", "1");
        // The item is stamped with the show time in milliseconds when the event is reported.
        adItem.setCreateTime(System.currentTimeMillis());
        StatisticsDeliverer.trackEvent("event_ad_client_show", map);

    }

    public static void reportPlay(String source, AdItem adItem, String refreshTimes, String playDuration, String pid) {
        Map<String, String> map = buildCommonParams(source);
        if (refreshTimes != null) {
            map.put("refreshTimes", refreshTimes);
        }
        map.put("viewTime", "" + System.currentTimeMillis());
        map.put("playDuration", playDuration);
        if (adItem != null) {
            // adItem.getAdListener() is dereferenced directly, so any non-null adItem reaching
            // this line needs a listener. autoPlay is encoded as "1" or "0".
            map.put("totalDuration", "" + adItem.getAdListener().getVideoDuration());
            map.put("autoPlay", adItem.isAutoVideoPlay() ? "1" : "0");
        }
        map.put("pid", pid);
        map.put("ssp", "1");
        logEvent("event_ad_client_play", map);
    }

    /**
     * Every EventLogger call from this class goes through here with the application context.
     */
    public static void logEvent(String k, Map<String, String> map) {
        EventLogger.onEvent(AppContext.getContext(), k, map);
    }
}
