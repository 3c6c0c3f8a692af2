/*
 * Declares what each third-party ad SDK adapter must offer. This covers setup through setAppId,
 * setToken, initSdk and initProvider, and loading items into a list the caller supplies. It also
 * covers requesting splash, interstitial, banner, native, feed, full-screen video and reward
 * formats, plus an error text and destroy. Results come back through the ThirdSdkAdAssistant
 * callback types passed to each call. The interface itself imposes no order among the setup
 * methods.
 */
package com.mirovex.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 广告 SDK 的封装接口
 */
public interface ThirdSdkAdProvider {

    void setAppId(String appId);

    void initProvider(Context context);

    String getProviderName();

    /**
     * 获取指定数量的广告
     * @param count
     * 数量
     * @param config
     * 请求Ad的配置
     * @param adItems
     * 返回的bbo ad item
     * @param callback
     * 请求的返回回调（失败的原因返回）
     */
    void loadAds(Context context,
                 int count,
                 ThirdSdkAdAssistant.AdSdkConfig config,
                 List<AdSdkData> adItems,
                 ThirdSdkAdAssistant.AdRequestCallback callback);

    /**
     * 开屏广告
     */
    boolean showSplashAd(Context context,
                         ThirdSdkAdAssistant.AdSdkConfig config,
                         ThirdSdkAdAssistant.AdEventCallback dismissCallback,
                         ThirdSdkAdAssistant.AdRequestCallback adRequestCallback);

    /**
     * 插屏广告
     */
    boolean showInterstitialAd(Context context,
                               ThirdSdkAdAssistant.AdSdkConfig config,
                               ThirdSdkAdAssistant.AdItemCallback itemCallback,
                               ThirdSdkAdAssistant.AdRequestCallback callback);

    /**
     * banner广告接口
     */
    boolean showBannerAd(Context context,
                         ThirdSdkAdAssistant.AdSdkConfig config,
                         ThirdSdkAdAssistant.AdEventCallback dismissCallback,
                         ThirdSdkAdAssistant.AdRequestCallback adRequestCallback);

    /**
     * native广告接口
     */
    boolean showNativeAd(Activity activity,
                         ViewGroup adParent,
                         View adView,
                         View viewToAnimate,
                         long duration,
                         ThirdSdkAdAssistant.AdSdkConfig config,
                         ThirdSdkAdAssistant.AdPlacementCallback placementCallback,
                         ThirdSdkAdAssistant.AdRequestCallback requestCallback);

    /**
     * 获取广告请求失败的原因说明
     */
    String getErrorMessage(Context context);

    void destroy();

    /**
     * A splash variant that also takes a container, views and a delay, while showSplashAd takes
     * only a context, config and callbacks.
     */
    boolean loadSplashAd(Activity activity, ViewGroup viewGroup, View splashAdContainer, View timeText, long delay,
                         ThirdSdkAdAssistant.AdSdkConfig config,
                         ThirdSdkAdAssistant.AdPlacementCallback callback,
                         ThirdSdkAdAssistant.AdRequestCallback requestCallback);

    /**
     * Like the show methods, it returns a boolean and reports through two callbacks; the interface
     * does not fix what false means.
     */
    boolean loadFeedAd(Context context,
                       ThirdSdkAdAssistant.AdSdkConfig config,
                       ThirdSdkAdAssistant.AdItemCallback eventCallback,
                       ThirdSdkAdAssistant.AdRequestCallback requestCallback);

    boolean loadFullScreenVideoAd(Context context,
                                  ThirdSdkAdAssistant.AdSdkConfig config,
                                  ThirdSdkAdAssistant.AdEventCallback eventCallback,
                                  ThirdSdkAdAssistant.AdRequestCallback requestCallback);

    boolean loadRewardVideoAd(Context context,
                              ThirdSdkAdAssistant.AdSdkConfig config,
                              ThirdSdkAdAssistant.AdEventCallback eventCallback,
                              ThirdSdkAdAssistant.AdRequestCallback requestCallback);

    /**
     * Both initSdk and initProvider take a Context, and the interface does not say which must come
     * first.
     */
    void initSdk(Context context);

    void setToken(String token);

    /**
     * Takes an adSource int in addition to the config, and receives a list of AdSdkData just as
     * loadAds does.
     */
    void preloadAds(Context context, int adSource, ThirdSdkAdAssistant.AdSdkConfig config, List<AdSdkData> adSdkData,
                    ThirdSdkAdAssistant.AdRequestCallback callback);
}
