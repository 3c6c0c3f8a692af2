package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK's TTAdSdk: the SDK entry point. init keeps the configuration and
 * makes the ad manager; before init there is no manager.
 */
public final class TTAdSdk {

    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    public static synchronized TTAdManager init(Context context, TTAdConfig config) {
        if (adManager == null) {
            adManager = new TTAdManager(context.getApplicationContext(), config);
        }
        return adManager;
    }

    public static synchronized TTAdManager getAdManager() {
        return adManager;
    }
}
