/*
 * Maps a category key to a notification channel id, name and importance, and creates that channel
 * on Android 8.0 and later before it is used. createChannel and createBuilder both go through
 * ensureChannel. ensureChannel creates a channel only when no channel with the mapped id exists
 * yet. createBuilder always returns a builder tagged with the mapped id, even on older releases.
 */
package app.blur;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import video.yixia.tv.lab.switches.ImmerseAllSwitch;
import video.yixia.tv.lab.switches.ImmerseSingleSwitch;

/**
 * Helpers for Android 8.0 notification channels.
 */
public final class NotificationChannels {

    private static final boolean DEBUG = false;

    /**
     * Category keys passed by callers; getChannelId and getChannelName turn them into the ids and
     * names that Android stores.
     */
    public static final String CHANNEL_PUSH = "notification_push_category";
    public static final String CHANNEL_PRIVATE_PUSH = "notification_private_push_category";
    public static final String CHANNEL_PUSHS = "notification_pushs_category";
    public static final String CHANNEL_LOCAL_MSG = "notification_localMsg_category";
    public static final String CHANNEL_APK_DOWNLOAD = "Notification_ApkDownload_category";//应用下载
    public static final String CHANNEL_DOWNLOAD = "notification_download_category";
    public static final String CHANNEL_WIFI_CALENDAR = "notification_wifiCalendar_category";


    public static void createChannel(@NonNull Context context, @NonNull String category, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel(context, category, notificationManager);
        }
    }

    /**
     * Does nothing when a channel with the id already exists, so a changed importance or name here
     * does not reach channels created earlier. Only CHANNEL_PUSH gets IMPORTANCE_HIGH; every other
     * category, CHANNEL_PUSHS included, gets IMPORTANCE_LOW.
     */
    private static void ensureChannel(@NonNull Context context, @NonNull String category, NotificationManager notificationManager) {
        if (notificationManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        final String id = getChannelId(context, category);
        if (notificationManager.getNotificationChannel(id) == null) {
            final int importance = TextUtils.equals(category, CHANNEL_PUSH) ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW;
            final NotificationChannel channel = new NotificationChannel(id, getChannelName(context, category), importance);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * The channel is ensured before the builder is made, so a notification built here has a live
     * channel to post to on 8.0 and later.
     */
    public static NotificationCompat.Builder createBuilder(@NonNull Context context, @NonNull String category) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            ensureChannel(context, category, nm);
        }
        return new NotificationCompat.Builder(context, getChannelId(context, category));
    }

    /**
     * The three push categories each get their own id. Every other key, including
     * CHANNEL_LOCAL_MSG, CHANNEL_DOWNLOAD and any unknown string, shares one id, so those
     * categories end up on a single channel.
     */
    public static String getChannelId(Context context, @NonNull String category) {
        boolean isModify = TextUtils.equals(category, CHANNEL_PUSH) || TextUtils.equals(category, CHANNEL_PUSHS) || TextUtils.equals(category, CHANNEL_PRIVATE_PUSH);
        if (isModify) {
            if (TextUtils.equals(category, CHANNEL_PUSHS)) {
                return "视频推送静默";
            }
            if (TextUtils.equals(category, CHANNEL_PRIVATE_PUSH)) {
                return "消息推送";
            }
            return "视频推送";
        }
        return "消息提醒";
    }

    /**
     * Ids and names do not pair one to one. CHANNEL_PUSHS has its own id but falls through to the
     * default name here, so its channel shows the same name as the shared default channel.
     */
    public static String getChannelName(Context context, @NonNull String category) {
        if (TextUtils.equals(category, CHANNEL_PUSH)) {
            return "视频推送";
        } else if (TextUtils.equals(category, CHANNEL_PRIVATE_PUSH)) {
            return "消息推送";
        }
        return "消息提醒";
    }

    /**
     * Returns whether either of the two lab switches is on.
     */
    public static boolean isLabEnabled() {
        // Both switches are read before combining, so each isOn() call runs even when the first
        // returns true.
        boolean immerseAll = ImmerseAllSwitch.isOn();
        boolean immerseSingle = ImmerseSingleSwitch.isOn();

        return immerseAll || immerseSingle;
    }

}
