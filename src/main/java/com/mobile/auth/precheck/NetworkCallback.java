/*
 * Receives the result of PreCheckTask's request for a mobile-network route. On success it passes
 * the task's context, operator type, key and callback, plus the granted Network, to
 * PreCheckManager.sendPreCheck. On failure it reports code 2 with a fixed message and releases the
 * SdkManager. Any throwable is reported rather than propagated.
 */
package com.mobile.auth.precheck;

import android.net.Network;

import com.mobile.auth.common.AuthLogger;
import com.mobile.auth.common.SdkManager;
import com.mobile.auth.gatewayauth.ErrorReporter;

class NetworkCallback implements SdkManager.NetworkListener {
    final PreCheckTask task;

    NetworkCallback(PreCheckTask task) {
        this.task = task;
    }

    @Override
    public void onNetworkResult(boolean state, Network network) {
        try {
            AuthLogger.info("fcmobile:" + state);
            if (state) {
                String url = "https://opencloud.wostore.cn/openapi/netauth/precheck/wp?";
                task.manager.sendPreCheck(task.context, task.type, task.key, url, network, task.callback);
            } else {
                task.callback.onComplete(2, "获取鉴权信息失败");
                SdkManager.getInstance().release();
            }
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }

    }
}
