package com.mirovex.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

/**
 * One ad as an ad SDK delivered it (BaseAd and its subclasses), seen the same way whatever the SDK:
 * its texts, images and codes, the views it makes and the clicks it handles. An AdItem holds it as
 * its listener and copies its data in clearCache.
 */
public interface AdSdkData extends AdCallbacks {

    void setAdType(int adType);

    long getLoadTime();

    int getAdType();

    String getAdTitle();

    String getSubtitle();

    void handleClick(View adContainer, View clickView, int downX, int downY, long downTime, long upTime);

    String getAppName();

    int getImageHeight();

    double getVideoDuration();

    long getExpireTime();

    int getImageWidth();

    int getInteractionType();

    int getMaterialType();

    String getIconUrl();

    Bitmap getAdLogo();

    long getAppSize();

    double getEcpm();

    int getAppScore();

    String getVideoUrl();

    String getImageUrl();

    String getPackageName();

    String getButtonText();

    String getTitle();

    List<String> getImageUrls();

    String getDescription();

    boolean isVideo();

    int getSource();

    void setSlotId(int slotID);

    void recycle();

    void handleViewClick(View clickView, int downX, int downY, long downTime, long upTime);

    boolean showRewardVideoAd(Activity activity);

    boolean showFullScreenVideoAd(Activity activity);

    boolean showInteractionAd(Activity activity);

    void onVideoProgress(View player, int progress);

    Object invoke(Object... params);

    Object invokeForResult(Object... params);

    void layoutRenderView(View render, int top, int left, int bottom, int right);

    View createVideoView(Object... params);

    View createAdView(Object... params);

    /**
     * The SDK's own code for the ad source.
     */
    int getSdkCode();

    List<String> getImageList();

    int getImageMode();

    boolean isVideoAd();

    /**
     * params: {ViewGroup container, VideoCallback}; puts the SDK's ad view into the container.
     */
    View getAdView(Object... params);

    /**
     * params: {Context, ViewGroup container, List click views, List creative views, AdViewListener};
     * registers the views for the SDK's clicks and show.
     */
    View bindAdView(Object... params);

    Object getNativeAd();

    Object getDislikeDialog(Activity activity);

    int getJumpType();

    /**
     * The placement code id the ad was requested for.
     */
    String getCoverUrl();

    String getCreativeTitle();

    /**
     * 11002 for an ad that plays by itself.
     */
    int getType();

    void registerViews(Context context, View container, List<View> clickViews, List<View> creativeViews,
                       AdViewListener listener);

    interface VideoCallback {
        void onVideoLoad(long duration);

        void onVideoError(String error);

        void onVideoStart();

        void onVideoPaused();

        void onVideoAdContinuePlay();

        void onVideoComplete();
    }

    interface AdViewListener {
        void onCreativeClick(View view);

        void onAdShow(View view);

        void onAdClicked(View view);
    }
}
