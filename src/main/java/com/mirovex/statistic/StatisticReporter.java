/*
 * Turns app actions into named statistics events and hands each one to
 * StatisticsDeliverer.trackEvent. Every path ends in reportEvent, which drops an empty event id
 * and copies the parameters into a fresh map. The instance methods only build the parameter maps,
 * mostly through itemParams, and pick the event id. Several methods are aliases that send the very
 * same event, so the id, not the method name, decides what is recorded.
 */
package com.mirovex.statistic;

import android.text.TextUtils;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.share.ShareBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports named events with their parameters through StatisticsDeliverer. The static methods send
 * an event as given; the instance methods build the parameters of the feed, list and share events
 * and send them the same way.
 */
public class StatisticReporter {

    /**
     * Built eagerly when the class loads. With the private constructor, getInstance always returns
     * this one object.
     */
    private static final StatisticReporter instance = new StatisticReporter();

    public static StatisticReporter getInstance() {
        return instance;
    }

    private StatisticReporter() {
    }

    public static void reportEvent(String eventId) {
        reportEvent(eventId, null);
    }

    /**
     * A null map sends the event without parameters. Null values are sent as empty strings.
     */
    public static void reportEvent(String eventId, Map<String, ?> params) {
        // A null or empty id sends nothing at all, even if parameters are given.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // A new map is used, so the caller's map is never changed, and a null params still sends
        // an empty map rather than null.
        Map<String, Object> parameters = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                parameters.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        StatisticsDeliverer.trackEvent(eventId, parameters);
    }

    /**
     * reportEventWithParams, report, onEvent and trackEvent all forward unchanged to reportEvent.
     * Each one is an alias with no extra behaviour.
     */
    public static void reportEventWithParams(String eventId, Map<String, ?> params) {
        reportEvent(eventId, params);
    }

    public static void report(String eventId, Map<String, ?> params) {
        reportEvent(eventId, params);
    }

    public static void onEvent(String eventId) {
        reportEvent(eventId, null);
    }

    public static void onEvent(String eventId, Map<String, ?> params) {
        reportEvent(eventId, params);
    }

    public static void trackEvent(String eventId) {
        reportEvent(eventId, null);
    }

    public static void trackEvent(String eventId, Map<String, ?> params) {
        reportEvent(eventId, params);
    }

    public static void reportAwardDialogShow() {
        reportEvent("award_dialog_show", null);
    }

    public static void reportAwardDialogClick(String clickType) {
        Map<String, String> params = new HashMap<>();
        params.put("clickType", clickType);
        reportEvent("award_dialog_click", params);
    }

    /**
     * The media's own parameters plus where it was shown: from, and six optional values that an
     * empty string leaves out.
     */
    private static Map<String, String> itemParams(BbMediaItem item, int from, String... values) {
        // When item is null, mediaId is left out but the event is still built and sent.
        Map<String, String> params = new HashMap<>();
        if (item != null) {
            params.put("mediaId", item.getMediaId());
        }
        params.put("from", String.valueOf(from));
        // The values are matched to these names by position, so callers must keep this order. For
        // example, itemParams(item, 3, "home", "", "cat") gives from "3", tab "home" and keyword
        // "cat", and leaves out position because its value is empty.
        String[] names = {"tab", "position", "keyword", "channelId", "page", "requestId"};
        // Values beyond the sixth are ignored. With fewer values, only the leading names are
        // filled.
        for (int i = 0; i < values.length && i < names.length; i++) {
            if (!TextUtils.isEmpty(values[i])) {
                params.put(names[i], values[i]);
            }
        }
        return params;
    }

    public void reportItem(BbMediaItem item, int from, String tab, String position, String keyword,
                           String channelId, String page, String requestId) {
        // reportItem and reportVideoEvent both send item_play, reportVideoItem and reportItemClick
        // both send item_click, and reportItemShow and reportMediaShow both send item_show, all
        // with the same parameters.
        reportEvent("item_play", itemParams(item, from, tab, position, keyword, channelId, page, requestId));
    }

    public void reportVideoItem(BbMediaItem item, int from, String tab, String position, String keyword,
                                String channelId, String page, String requestId) {
        reportEvent("item_click", itemParams(item, from, tab, position, keyword, channelId, page, requestId));
    }

    public void reportVideoEvent(BbMediaItem item, int from, String tab, String position, String keyword,
                                 String channelId, String page, String requestId) {
        reportEvent("item_play", itemParams(item, from, tab, position, keyword, channelId, page, requestId));
    }

    public void reportItemClick(BbMediaItem item, int from, String tab, String position, String keyword,
                                String channelId, String page, String requestId) {
        reportEvent("item_click", itemParams(item, from, tab, position, keyword, channelId, page, requestId));
    }

    public void reportItemShow(BbMediaItem item, int from, String tab, String position, String keyword,
                               String channelId, String page, String requestId) {
        reportEvent("item_show", itemParams(item, from, tab, position, keyword, channelId, page, requestId));
    }

    public void reportMediaShow(BbMediaItem item, int from, String tab, String position, String keyword,
                                String channelId, String page, String requestId) {
        reportEvent("item_show", itemParams(item, from, tab, position, keyword, channelId, page, requestId));
    }

    /**
     * A click in a discovery module: the module, the media, what was clicked and its state (-1 for none).
     */
    public void reportItemClick(int module, String mediaId, int clickType, int state) {
        Map<String, String> params = new HashMap<>();
        params.put("module", String.valueOf(module));
        params.put("mediaId", mediaId);
        params.put("clickType", String.valueOf(clickType));
        // A state of -1 leaves the state key out, so the receiver sees no state rather than "-1".
        if (state != -1) {
            params.put("state", String.valueOf(state));
        }
        reportEvent("module_click", params);
    }

    public void reportClick(String clickType) {
        Map<String, String> params = new HashMap<>();
        params.put("clickType", clickType);
        reportEvent("user_click", params);
    }

    public void reportMap(Map<String, String> params) {
        reportEvent("play_info", params);
    }

    public void reportFavorite(BbMediaItem item, boolean favorite, String from) {
        // itemParams puts from as "0", and the next line overwrites it with the caller's string,
        // which keeps the media id but drops the numeric form. For example, reportFavorite(item,
        // true, "player") sends mediaId, from "player" and favorite "1".
        Map<String, String> params = itemParams(item, 0);
        params.put("from", from);
        params.put("favorite", favorite ? "1" : "0");
        reportEvent("favorite", params);
    }

    public void reportShare(ShareBean shareBean, Long playDuration, Long loadDuration) {
        Map<String, String> params = new HashMap<>();
        if (shareBean != null) {
            params.put("mediaId", shareBean.getVideoId());
        }
        // The durations are boxed Longs that String.valueOf turns into text, so 1500L is sent as
        // "1500".
        params.put("playDuration", String.valueOf(playDuration));
        params.put("loadDuration", String.valueOf(loadDuration));
        reportEvent("share", params);
    }

    /**
     * A download was added: its channel, source and the page it was started from.
     */
    public void report(String channelId, String source, int from) {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("source", source);
        params.put("from", String.valueOf(from));
        reportEvent("download_add", params);
    }

    /**
     * useTime goes out as a decimal string of the given long, unchanged.
     */
    public void reportSuccess(String categoryId, long useTime) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("useTime", String.valueOf(useTime));
        reportEvent("feed_load_success", params);
    }

    public void reportEmptyResult(String categoryId, String msg) {
        reportFeed("feed_load_empty", categoryId, msg);
    }

    public void reportLoadFailure(String categoryId, String msg) {
        reportFeed("feed_load_failure", categoryId, msg);
    }

    /**
     * Only categoryType and categoryId are sent here; msg is not put in the map.
     */
    public void reportAutoRefresh(String categoryId, int categoryType, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryType", String.valueOf(categoryType));
        params.put("categoryId", categoryId);
        reportEvent("feed_auto_refresh", params);
    }

    public void reportPullRefresh(String categoryId, int categoryType, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryType", String.valueOf(categoryType));
        params.put("categoryId", categoryId);
        reportEvent("feed_pull_refresh", params);
    }

    /**
     * Shared by the empty-result and failure reports, which differ only in the event id.
     */
    private void reportFeed(String eventId, String categoryId, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("msg", msg);
        reportEvent(eventId, params);
    }
}
