package com.yixia.ytb.recmodule.push;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.device.DeviceInfo;
import com.lanveto.push.IMessage;
import com.lanveto.push.IPushView;
import com.lanveto.push.PushClient;
import com.lanveto.util.SystemUitl;
import com.mirovex.statistic.StatisticReporter;
import com.yixia.ytb.platformlayer.global.AppContext;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's side of the push library: a message that arrives is shown as a notification by
 * PushNotification; one the channel already showed and the user tapped (nowJump) is opened at once.
 */
public class PushView implements IPushView {

    /**
     * Starts push for the app: PushClient shows messages through a PushView and hands new tokens to
     * a PushBindManager, which binds them to the server.
     */
    public static void init(Application app) {
        final PushBindManager bindManager = new PushBindManager();
        PushClient.shared().init(app, DeviceInfo.getDeviceId(app), new PushView(), new PushClient.RegisterCallback() {
            @Override
            public void onRegisterSucc(int type, String token) {
                bindManager.onRegisterSuccess(type, token);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showMsg(Context context, IMessage msg) {
        if (msg.isNowJump()) {
            Intent intent = PushNotification.buildDispatchIntent(context, msg);
            if (intent != null) {
                context.startActivity(intent);
            }
            return;
        }
        PushNotification.showMsgNotification(context, msg, String.valueOf(msg.getType()));
    }

    /**
     * A message can be shown when it says where it leads: show type 7 carries a scheme link in its
     * extras, the others a video id.
     */
    public static boolean isCheckSupportMsg(IMessage<?> msg) {
        return msg != null && !TextUtils.isEmpty(getTarget(msg));
    }

    private static String getTarget(IMessage<?> msg) {
        return msg.getShowType() == 7 ? msg.getExtra("scheme") : msg.getExtra("vid");
    }

    /**
     * The push channel of this phone: 1 Xiaomi (also the default), 3 Huawei, 13 Meizu.
     */
    public static int getSupportPushType() {
        if (SystemUitl.isHwPhone()) {
            return 3;
        }
        if (SystemUitl.isMeizuFlymeOS()) {
            return 13;
        }
        return 1;
    }

    /**
     * What a notification tap carries to PushMessageHandler.
     */
    public static class VideoPushMsg implements Serializable {
        public int showType;
        /** The scheme link for show type 7, else the video id. */
        public String vid;
        public String customId;
        public int pushClientType;
        public String id;
        public String taskId;

        public static VideoPushMsg convertFrom(IMessage<?> msg) {
            VideoPushMsg m = new VideoPushMsg();
            m.showType = msg.getShowType();
            m.vid = getTarget(msg);
            m.customId = msg.getId();
            m.pushClientType = msg.getType();
            m.id = msg.getId();
            m.taskId = msg.getTaskId();
            return m;
        }
    }

    /**
     * Push events for the statistics: each carries the message id, task id, channel and show type.
     */
    public static class PushStatsReporter {

        private static Map<String, String> params(VideoPushMsg msg) {
            Map<String, String> map = new HashMap<>();
            map.put("msgId", msg.id);
            map.put("taskId", msg.taskId);
            map.put("pushType", String.valueOf(msg.pushClientType));
            map.put("showType", String.valueOf(msg.showType));
            return map;
        }

        public static void reportEvent(String event, IMessage<?> msg) {
            reportMsgEvent(VideoPushMsg.convertFrom(msg), event);
        }

        public static void reportEventFrom(String event, IMessage<?> msg, String from) {
            Map<String, String> map = params(VideoPushMsg.convertFrom(msg));
            map.put("from", from);
            StatisticReporter.reportEvent(event, map);
        }

        public static void reportError(String event, IMessage<?> msg, String code, String error) {
            Map<String, String> map = params(VideoPushMsg.convertFrom(msg));
            if (code != null) {
                map.put("code", code);
            }
            map.put("error", error);
            StatisticReporter.reportEvent(event, map);
        }

        public static void reportMsgEvent(VideoPushMsg msg, String event) {
            StatisticReporter.reportEvent(event, params(msg));
        }

        public static void reportClick(VideoPushMsg msg, String event) {
            reportMsgEvent(msg, event);
        }
    }

    /**
     * Makes the notification channel of push messages (Android O on).
     */
    public static class ChannelRegistrar {

        @RequiresApi(Build.VERSION_CODES.O)
        public static void createChannel(Uri sound, boolean withSound, String channelId, String channelName,
                                         int importance) {
            Context context = AppContext.getContext();
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            if (withSound) {
                channel.setSound(sound, new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            } else {
                channel.setSound(null, null);
                channel.enableVibration(false);
            }
            nm.createNotificationChannel(channel);
        }
    }
}
