/*
 * Each static method does one thing: stores a setting, posts an EventBus event, or sends a
 * statistics event built from a new string map. None keeps state, so they can be called in any
 * order.
 */
package com.leon.user.utils;

import com.mirovex.event.MediaDeleteEvent;
import com.mirovex.event.WatchLaterEvent;
import com.mirovex.statistic.StatisticReporter;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.share.ShareBean;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.device.SettingsCache;

/**
 * Tells the rest of the app what the user did in the user module: the youth mode switch, removed
 * and watch-later videos (EventBus), and the page, switch and click statistics.
 */
public final class MessageHelper {

    private MessageHelper() {
    }

    public static void setYoungerMode(boolean on) {
        // Only stores the flag in SettingsCache under startYongKey; no event is posted here.
        SettingsCache.getInstance().putBoolean(SettingsCache.startYongKey, on);
    }

    public static void show(int page) {
        Map<String, String> params = new HashMap<>();
        // The page number is sent as a decimal string.
        params.put("page", String.valueOf(page));
        StatisticReporter.onEvent("page_show", params);
    }

    public static void onDeleteMedia(BbMediaItem mediaItem) {
        // A null item is ignored; the event carries only the media id.
        if (mediaItem != null) {
            EventBus.getDefault().post(new MediaDeleteEvent(mediaItem.getMediaId()));
        }
    }

    public static void onAddWatchLater(ShareBean shareBean) {
        if (shareBean != null) {
            // Posts the event with true and the bean's share id; a null bean is ignored.
            EventBus.getDefault().post(new WatchLaterEvent(true, shareBean.getShareId()));
        }
    }

    public static void reportSwitch(int module, int item, boolean on) {
        Map<String, String> params = new HashMap<>();
        params.put("module", String.valueOf(module));
        params.put("item", String.valueOf(item));
        // The on/off state is sent as "1" or "0".
        params.put("state", on ? "1" : "0");
        StatisticReporter.onEvent("switch_click", params);
    }

    public static void reportClick(int module, int item) {
        Map<String, String> params = new HashMap<>();
        params.put("module", String.valueOf(module));
        params.put("item", String.valueOf(item));
        // Uses the same module and item keys as reportSwitch, without a state.
        StatisticReporter.onEvent("item_click", params);
    }
}
