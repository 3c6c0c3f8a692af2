/*
 * Gives a ThirdSdkAdProvider in which every load method returns false without calling any
 * callback, and every setup or teardown method does nothing. A concrete loader therefore overrides
 * only the ad formats and setup its SDK supports. preloadAds likewise leaves the supplied list
 * untouched and never calls its callback.
 */
package com.mirovex.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdLoader implements ThirdSdkAdProvider {
    @Override
    public boolean loadSplashAd(Activity activity, ViewGroup viewGroup, View splashAdContainer, View timeText, long delay, ThirdSdkAdAssistant.AdSdkConfig config, ThirdSdkAdAssistant.AdPlacementCallback callback, ThirdSdkAdAssistant.AdRequestCallback requestCallback) {
        // Returns false without touching the view group or calling either callback; the return
        // value is the only result a caller gets.
        return false;
    }

    @Override
    public boolean loadFeedAd(Context context, ThirdSdkAdAssistant.AdSdkConfig config, ThirdSdkAdAssistant.AdItemCallback eventCallback, ThirdSdkAdAssistant.AdRequestCallback requestCallback) {
        return false;
    }

    @Override
    public boolean loadFullScreenVideoAd(Context context, ThirdSdkAdAssistant.AdSdkConfig config, ThirdSdkAdAssistant.AdEventCallback eventCallback, ThirdSdkAdAssistant.AdRequestCallback requestCallback) {
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean loadRewardVideoAd(Context context, ThirdSdkAdAssistant.AdSdkConfig config, ThirdSdkAdAssistant.AdEventCallback eventCallback, ThirdSdkAdAssistant.AdRequestCallback requestCallback) {
        return false;
    }

    @Override
    public void initSdk(Context context) {

    }

    @Override
    public void setToken(String token) {

    }

    @Override
    public void preloadAds(Context context, int adSource, ThirdSdkAdAssistant.AdSdkConfig config, List<AdSdkData> adSdkData, ThirdSdkAdAssistant.AdRequestCallback callback) {

    }
}
