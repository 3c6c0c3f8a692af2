package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK's TTAdManager: made by TTAdSdk.init, it hands out the ad loaders.
 */
public class TTAdManager {

    private final Context context;
    private final TTAdConfig config;

    TTAdManager(Context context, TTAdConfig config) {
        this.context = context;
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context != null ? context.getApplicationContext() : this.context);
    }

    /**
     * The SDK asks here for the phone-state permission that its device ids need; the stand-in reads
     * no device ids, so there is nothing to ask for.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
