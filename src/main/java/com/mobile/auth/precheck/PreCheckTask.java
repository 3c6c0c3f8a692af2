/*
 * Carries one pre-check request from PreCheckManager.preCheck onto the main thread. When run, it
 * asks SdkManager for a mobile network and hands itself to a NetworkCallback, which reads the
 * task's fields to continue with sendPreCheck.
 */
package com.mobile.auth.precheck;

import android.content.Context;

import com.mobile.auth.common.SdkManager;
import com.mobile.auth.gatewayauth.ErrorReporter;

class PreCheckTask implements Runnable {
    final PreCheckManager manager;
    final Context context;
    final int type;
    final String key;
    final ResultCallback callback;

    PreCheckTask(PreCheckManager manager, Context context, int type, String phoneNumberDecrypt, ResultCallback callback) {
        this.manager = manager;
        this.context = context;
        this.type = type;
        this.key = phoneNumberDecrypt;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String url = "https://opencloud.wostore.cn/openapi/netauth/precheck/wp?";
            // The address given here is the same one NetworkCallback later passes to sendPreCheck
            // once the network result arrives.
            SdkManager.getInstance().requestMobileNetwork(this.context, url, new NetworkCallback(this));
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }

    }
}
