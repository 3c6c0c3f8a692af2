/*
 * Handles intents launched from a push notification and trims caches on older Android versions.
 * handlePushIntent looks for a video push message in the extras, routes it through
 * SchemeJumpHelper when its show type asks for a jump, and records the click with three reporters.
 */
package com.yixia.ytb.browser.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanveto.push.PushClient;
import com.mirovex.statistic.AppLifeStatistics;
import com.yixia.ytb.recmodule.push.PushView;

import video.yixia.tv.lab.cache.CacheCleaner;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.utils.BundleUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PushMessageHandler {

    /**
     * 处理推送消息，如 处理来自推送消息启动的 intent 里面的参数。
     *
     * @return 是否处理和 PushMsg 相关的 Intent 跳转
     */
    public static boolean handlePushIntent(Activity activity, Intent intent) {
        if (intent == null) {
            return false;
        }

        Bundle b = intent.getExtras();
        if (b == null) {
            return false;
        }

        boolean handled = false;

        //push 消息
        Serializable data = BundleUtils.getSerializable(b, "bobo_push_msg");
        // The statistics below run for every VideoPushMsg, whether or not it was routed; only show
        // type 7 makes the method return true.
        if (data != null && data instanceof PushView.VideoPushMsg) {
            if (LogUtils.isEnabled()) {
                LogUtils.info("Push", "jump to player");
            }

            PushView.VideoPushMsg msg = (PushView.VideoPushMsg) data;
            if (msg.showType == 7) {
                SchemeJumpHelper.parseSchemeJump(activity, msg.vid, SchemeJumpHelper.MODE_JUMP);
                handled = true;

                if (LogUtils.isEnabled()) {
                    LogUtils.info("Push", "jump to:" + msg.vid);
                }
            }

            //保存pushmsgid
            Map<String, String> pushMsgId = TextUtils.isEmpty(msg.customId) ? null : new HashMap<String, String>();
            if (pushMsgId!= null){
                pushMsgId.put("pushmsgid", msg.customId);
            }
            AppLifeStatistics.getInstance().enterAppWithParams(4, pushMsgId);
            PushClient.shared().onClickMsg(msg.pushClientType, msg.id);
            PushView.PushStatsReporter.reportClick(msg, "push_click_notify");
        }

        return handled;
    }

    /**
     * On API 28 (P) and above returns without clearing; being static synchronized, concurrent
     * calls run one at a time.
     */
    public static synchronized void trimCacheBelowApi28(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return;
        }

        CacheCleaner.clear();
    }
}
