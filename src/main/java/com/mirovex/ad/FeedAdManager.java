/*
 * Wraps the TTAdSdk ad SDK to keep small per-slot caches of feed ads and to load and show rewarded
 * video. Each get method checks its switches and the start and new-user gates. It then pops the
 * head of its list and asks for three more ads once fewer than three remain. Each preload method
 * fills a list only when that list is empty. Every load goes through getAdManager, which
 * initializes the SDK on first use. A load builds an AdSlot for the code id and reports the
 * request; its callback later reports the response and appends the wrapped ads that have text.
 * Results arrive asynchronously, so a get on an empty cache returns null.
 */
package com.mirovex.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pelteno.prompt.PromptRegistry;
import com.yixia.ytb.platformlayer.global.AppContext;

import app.device.DeviceInfo;
import app.config.AppConfig;
import video.yixia.tv.lab.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲 SDK ad manager
 */
public class FeedAdManager {
    /**
     * Slot code ids passed to AdSlot.setCodeId and to AdReporter; they are public and non-final,
     * so an assignment anywhere changes every later request that reads them.
     */
    public static String CODE_SPLASH = "887421264";
    public static String CODE_BANNER = "945868962";
    public static String CODE_INFO_FLOW = "945734625";//信息流策略
    public static String CODE_DETAIL = "945868968";//详情策略
    public static String CODE_FRONT = "945928057";//前置策略
    public static String CODE_REWARD_VIDEO = "945928269";//激励视频策略
    public static String CODE_VIDEO_FEED = "945995893";//后置策略
    public static String CODE_BIG_PIC = "946032732";//大图广告
    /**
     * Read only when buildConfig runs, which happens on the first ensureInit; changing it later
     * does not affect the SDK that is already initialized.
     */
    public static String APP_ID = "YOUR_APP_ID";

    /**
     * Static, so initialization happens once for the class no matter how many managers exist.
     */
    private static boolean sdkInitialized;

    /**
     * Per-slot caches filled later by load callbacks and drained from the front by the matching
     * get method; in this class suffixAds is filled only by loadSuffixAd, and the other lists by
     * loadFeedAds.
     */
    private List<ThirdPartyFeedAd> infoFlowAds = new ArrayList<>();
    private List<ThirdPartyFeedAd> detailAds = new ArrayList<>();
    private List<ThirdPartyFeedAd> suffixAds = new ArrayList<>();
    private List<ThirdPartyFeedAd> bigPicAds = new ArrayList<>();
    private List<ThirdPartyFeedAd> frontAds = new ArrayList<>();

    private static FeedAdManager instance;

    /**
     * Built only once, during the first initialization, from the current APP_ID.
     */
    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(APP_ID)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .directDownloadNetworkType(4, 3, 5) //允许直接下载的网络状态集合
                .supportMultiProcess(true) //是否支持多进程，true支持
                .needClearTaskReset()
                .build();
    }

    private static void initSdk(Context ctx) {
        TTAdSdk.init(ctx, buildConfig());
    }

    public static FeedAdManager getInstance() {
        if (instance == null) {
            instance = new FeedAdManager();
        }
        return instance;
    }

    /**
     * Every load path calls this first, so the SDK is initialized before TTAdSdk.getAdManager is
     * asked for a manager; callers still check the result for null.
     */
    public static TTAdManager getAdManager(Context ctx) {
        ensureInit(ctx);
        return TTAdSdk.getAdManager();
    }

    /**
     * The flag is set only after initSdk returns, so if initialization throws, the next call tries
     * again.
     */
    public static void ensureInit(Context context) {
        if (!sdkInitialized) {
            initSdk(context);
            sdkInitialized = true;
        }
    }
    /**
     * 加载贴片广告
     */
    private void loadSuffixAd(Context ctx, final String from) {
        // Requests up to three ads for the fixed CODE_VIDEO_FEED slot through loadStream and
        // appends the usable ones to suffixAds; unlike loadFeedAds, neither the code nor the
        // target list can be chosen.
        TTAdManager adManager = getAdManager(ctx);
        if (adManager == null){
            return;
        }
        //step2:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = adManager.createAdNative(ctx);
        //step3:(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        TTAdManager ttAdManager = getAdManager(ctx);
        ttAdManager.requestPermissionIfNecessary(ctx);

        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CODE_VIDEO_FEED)
                .setImageAcceptedSize(640, 320)
                .setAdCount(3)
                .build();
        //step5:请求广告
        AdReporter.reportSdkRequest(CODE_VIDEO_FEED, from);
        // The listener runs after this method has returned, so suffixAds changes only later; a
        // caller sees the new ads on a following get.
        mTTAdNative.loadStream(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.debug("youguofilter", "  贴片失败 code " + i + "  message " + s );
                // Failure is reported with status 2001 and a text combining the SDK code and
                // message; success is reported with 200 and a null message.
                AdReporter.reportSdkResponse(CODE_VIDEO_FEED, from, "$code :" + i + "msg:" + s, "2001");

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty result is routed through onError with code 0, so it counts as a
                // failure and nothing is added.
                if (list == null || list.isEmpty()) {
                    onError(0, "返回 list为空");
                    return;
                }
                AdReporter.reportSdkResponse(CODE_VIDEO_FEED, from, null, "200");
                LogUtils.debug("youguofilter", "  贴片成功 code ads" + list.size());
                for (TTFeedAd ad : list) {
                    ThirdPartyFeedAd bboClsAd = new ThirdPartyFeedAd(ad, new ThirdSdkAdAssistant.AdSdkConfig());
                    // Because the wrapper's getTitle and getDescription fall back to each other,
                    // this skips an ad only when both SDK fields are empty.
                    if (TextUtils.isEmpty(bboClsAd.getTitle()) && TextUtils.isEmpty(bboClsAd.getDescription())) {
                        continue;
                    }
                    // Tags each wrapper with the slot it was loaded for.
                    bboClsAd.setCodeId(CODE_VIDEO_FEED);
                    suffixAds.add(bboClsAd);
                }
            }
        });
    }

    /**
     * Gated only by isVideoDetailBigPicAdAllowed, without the start and new-user checks the other
     * getters use. Example: with four cached ads, the call returns the first and leaves three, so
     * no reload starts; with three cached, it leaves two and asks for three more.
     */
    public ThirdPartyFeedAd getBigPicAd(Context ctx, String from) {
        if (!AdFrequencyController.getInstance().isVideoDetailBigPicAdAllowed()) {
            return null;
        }

        if (bigPicAds.size() > 0) {
            ThirdPartyFeedAd ad = bigPicAds.get(0);
            bigPicAds.remove(ad);
            if (bigPicAds.size() < 3){
                loadFeedAds(ctx,from, CODE_BIG_PIC, bigPicAds);
            }
            return ad;
        }
        // The cache is empty: start a load and return null, so the caller has no ad this time.
        loadFeedAds(ctx,from, CODE_BIG_PIC, bigPicAds);
        return null;
    }

    /**
     * 信息流广告逻辑
     */
    public ThirdPartyFeedAd getInfoFlowAd(Context ctx, String from) {
        // Info-flow ads need the feed switch on, the start check false and a user who is not new;
        // otherwise nothing is loaded and null is returned.
        boolean isOpen = AdFrequencyController.getInstance().isFeedOpen();
        if (isOpen && !DeviceInfo.isStartYong() && !AdFrequencyController.getInstance().isNewUser()) {
            if (infoFlowAds.size() > 0) { //缓存中有则取第一个
                ThirdPartyFeedAd ad = infoFlowAds.get(0);
                infoFlowAds.remove(ad);
                if (infoFlowAds.size() < 3){
                    loadFeedAds(ctx,from, CODE_INFO_FLOW, infoFlowAds);
                }
                return ad;
            }
            loadFeedAds(ctx,from, CODE_INFO_FLOW, infoFlowAds);
        }
        return null;
    }

    /**
     * 后置广告
     */
    public ThirdPartyFeedAd getSuffixAd(Context ctx, String from) {
        // One cache serves three switches: any one of suffix, middle or front being on enables it,
        // and each switch defaults to false when unset.
        boolean suffix_ad_open = AppConfig.getInstance().getBoolean("suffix_ad_open", false);
        boolean ad_middle_open = AppConfig.getInstance().getBoolean("ad_middle_open", false); //中插
        boolean ad_front_open = AppConfig.getInstance().getBoolean("ad_front_open", false); //前置
        if ((suffix_ad_open || ad_middle_open || ad_front_open) && !DeviceInfo.isStartYong() && !AdFrequencyController.getInstance().isNewUser()) {
            if (suffixAds.size() > 0) {
                ThirdPartyFeedAd ad = suffixAds.get(0);
                suffixAds.remove(ad);
                if (suffixAds.size() < 3){
                    // Refills go through loadSuffixAd, which always uses CODE_VIDEO_FEED and
                    // loadStream.
                    loadSuffixAd(ctx,from);
                }
                return ad;
            }
            loadSuffixAd(ctx,from);
        }
        return null;
    }

    /**
     * Same pop-and-refill pattern as the info-flow getter, gated by isVideoDetailAdOpen and
     * drawing from detailAds with CODE_DETAIL.
     */
    public ThirdPartyFeedAd getDetailAd(Context ctx, String from) {
        boolean isOpen = AdFrequencyController.getInstance().isVideoDetailAdOpen();
        if (isOpen && !DeviceInfo.isStartYong() && !AdFrequencyController.getInstance().isNewUser()) {
            if (detailAds.size() > 0) {
                ThirdPartyFeedAd ad = detailAds.get(0);
                detailAds.remove(ad);
                if (detailAds.size() < 3){
                    loadFeedAds(ctx,from, CODE_DETAIL, detailAds);
                }
                return ad;
            }
            loadFeedAds(ctx,from, CODE_DETAIL, detailAds);
        }
        return null;
    }

    /**
     * Same pattern, gated by isFrontAdAllowed and drawing from frontAds with CODE_FRONT; the
     * suffix path checks the ad_front_open config key instead.
     */
    public ThirdPartyFeedAd getFrontAd(Context ctx, String from) {
        boolean isOpen = AdFrequencyController.getInstance().isFrontAdAllowed();
        if (isOpen && !DeviceInfo.isStartYong() && !AdFrequencyController.getInstance().isNewUser()) {
            if (frontAds.size() > 0) {
                ThirdPartyFeedAd ad = frontAds.get(0);
                frontAds.remove(ad);
                if (frontAds.size() < 3){
                    loadFeedAds(ctx,from, CODE_FRONT, frontAds);
                }
                return ad;
            }
            loadFeedAds(ctx,from, CODE_FRONT, frontAds);
        }
        return null;
    }


    /**
     * Gated by the config key isShow_video_detail_big_pic_ad rather than the frequency check in
     * getBigPicAd, and it skips only new users. It loads only while the cache is empty, so calls
     * made before a load's callback arrives each issue another request.
     */
    public void preloadBigPicAd(Context ctx, String from) {
        boolean isShowAd = AppConfig.getInstance().getBoolean("isShow_video_detail_big_pic_ad", false);
        if (isShowAd && bigPicAds.size() == 0) {
            if (!AdFrequencyController.getInstance().isNewUser()) {
                loadFeedAds(ctx,from, CODE_BIG_PIC, bigPicAds);
            }
        }
    }

    /**
     * Loads only when suffixAds is empty and the same three-switch gate as getSuffixAd passes.
     */
    public void preloadSuffixAd(Context ctx, String from) {
        boolean suffix_ad_open = AppConfig.getInstance().getBoolean("suffix_ad_open", false);
        boolean ad_middle_open = AppConfig.getInstance().getBoolean("ad_middle_open", false); //中插
        boolean ad_front_open = AppConfig.getInstance().getBoolean("ad_front_open", false); //前置
        if ((suffix_ad_open || ad_middle_open || ad_front_open) && !DeviceInfo.isStartYong() && !AdFrequencyController.getInstance().isNewUser()) {
            if (suffixAds.size() == 0) {
                loadSuffixAd(ctx,from);
            }
        }
    }

    /**
     * The preload methods share their getter's gate but load only from an empty cache and return
     * nothing.
     */
    public void preloadInfoFlowAd(Context ctx, String from) {
        boolean isOpen = AdFrequencyController.getInstance().isFeedOpen();
        if (isOpen && !DeviceInfo.isStartYong() && !AdFrequencyController.getInstance().isNewUser()) {
            if (infoFlowAds.size() == 0) {
                loadFeedAds(ctx,from, CODE_INFO_FLOW, infoFlowAds);
            }
        }
    }

    public void preloadDetailAd(Context ctx, String from) {
        boolean isOpen = AdFrequencyController.getInstance().isVideoDetailAdOpen();
        if (isOpen && !DeviceInfo.isStartYong() && !AdFrequencyController.getInstance().isNewUser()) {
            if (detailAds.size() == 0) {
                loadFeedAds(ctx,from, CODE_DETAIL, detailAds);
            }
        }
    }

    public void preloadFrontAd(Context ctx, String from) {
        boolean isOpen = AdFrequencyController.getInstance().isFrontAdAllowed();
        if (isOpen && !DeviceInfo.isStartYong() && !AdFrequencyController.getInstance().isNewUser()) {
            if (frontAds.size() == 0) {
                loadFeedAds(ctx,from, CODE_FRONT, frontAds);
            }
        }
    }

    /**
     * 激励视频
     */
    public void loadRewardVideo(Activity activity, final String from, final AdLoadCallback cb) {
        // Carries the reward placement into the show and click reports.
        final RewardAdRequest req = new RewardAdRequest();
        req.setPlacement(CODE_REWARD_VIDEO);
        TTAdManager adManager = getAdManager(activity);
        // Returns without calling cb when no manager is available, so cb is notified only from the
        // SDK error callback.
        if (adManager == null){
            return;
        }
        TTAdNative mTTAdNative = adManager.createAdNative(activity);
        //激励视频广告请求
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(CODE_REWARD_VIDEO)
                .setOrientation(1)
                .build();

        AdReporter.reportSdkRequest(CODE_REWARD_VIDEO, from);
        mTTAdNative.loadRewardVideoAd(mAdSlot, new TTAdNative.RewardVideoAdListener() {
            // Shared by onAdShow and the close and skip handlers, which compute watched seconds as
            // (now - playStartTime)/1000. Example: shown at 10,000 ms and closed at 25,500 ms
            // gives 15, because integer division truncates.
            private long playStartTime = 0;
            @Override
            public void onError(int code, String msg) {
                // On failure it reports 2001, shows a fixed toast through PromptRegistry and then
                // notifies cb when one was given.
                AdReporter.reportSdkResponse(CODE_REWARD_VIDEO, from, "$code :" + code + "msg:" + msg, "2001");

                PromptRegistry.getProvider().showToast(AppContext.getContext(), "激励视频加载失败");
                if (cb != null){
                    cb.onError();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is shown in the passed activity as soon as it loads; nothing is cached
                // for later.
                AdReporter.reportSdkResponse(CODE_REWARD_VIDEO, from, null, "200");
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        playStartTime = System.currentTimeMillis(); //记录播放时间
                        // Marks an ad as on screen in AdManager; both close and skip clear the
                        // mark again.
                        AdManager.getInstance().setShowing(true);
                        AdReporter.reportShow(from, req,"0", -1, CODE_REWARD_VIDEO);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // The click reports for the bar click, close and skip differ only in the
                        // code passed: 901, 903 and 902.
                        AdReporter.reportClick(from, req, -1, "9", "901", CODE_REWARD_VIDEO);
                    }

                    @Override
                    public void onAdClose() {
                        AdManager.getInstance().setShowing(false);
                        AdReporter.reportClick(from, req, -1, "9", "903", CODE_REWARD_VIDEO);
                        AdReporter.reportPlay("" + from, null,"0", "" + ((System.currentTimeMillis() - playStartTime)/1000), CODE_REWARD_VIDEO);

                        // Close and skip both set isShowStimulate, so a rewarded ad is recorded
                        // the same way whichever way it ended.
                        AppConfig.getInstance().putBoolean("isShowStimulate",true);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg){}

                    @Override
                    public void onSkippedVideo() {
                        AdManager.getInstance().setShowing(false);
                        AdReporter.reportClick(from, req, -1, "9", "902", CODE_REWARD_VIDEO);
                        AdReporter.reportPlay("" + from, null,"0", "" + ((System.currentTimeMillis() - playStartTime)/1000), req.getPlacement());

                        AppConfig.getInstance().putBoolean("isShowStimulate",true);
                    }
                });
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }
    /**
     * 加载信息流广告
     */
    public void loadFeedAds(final Context ctx, final String from, final String cid, final List<ThirdPartyFeedAd> list) {
        // Loader shared by every slot except the suffix one: it requests three 640x320 ads for cid
        // and appends the usable ones to the list passed in, so the caller chooses which cache
        // grows.
        TTAdManager adManager = getAdManager(ctx);
        if (adManager == null){
            return;
        }
        //step2:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = adManager.createAdNative(ctx);
        //step3:(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        TTAdManager ttAdManager = getAdManager(ctx);
        ttAdManager.requestPermissionIfNecessary(ctx);

        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(cid)
                .setImageAcceptedSize(640, 320)
                .setAdCount(3)
                .build();
        //step5:请求广告
        AdReporter.reportSdkRequest(cid,from);
        // Uses loadFeedAd, while loadSuffixAd uses loadStream for its slot.
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.debug("youguofilter", "  信息流失败 code " + i + "  message " + s );
                AdReporter.reportSdkResponse(cid,from, "$code : " + i + "msg:" + s, "2001");
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list2) {
                if (list2 == null || list2.isEmpty()) {
                    onError(0, "返回 list为空");
                    return;
                }
                AdReporter.reportSdkResponse(cid,from, null, "200");
                LogUtils.debug("youguofilter", "  信息流成功 code ads" + list2.size() );

                for (TTFeedAd ad : list2) {
                    ThirdPartyFeedAd bboClsAd = new ThirdPartyFeedAd(ad, new ThirdSdkAdAssistant.AdSdkConfig());
                    if (TextUtils.isEmpty(bboClsAd.getTitle()) && TextUtils.isEmpty(bboClsAd.getDescription())) {
                        continue;
                    }
                    bboClsAd.setCodeId(cid);
                    list.add(bboClsAd);
                }
            }
        });
    }

    /**
     * Called only when a reward video fails to load; there is no success callback.
     */
    public interface AdLoadCallback {

        void onError();
    }
}
