/*
 * Supplies a base AdSdkData whose getters return empty defaults (null, 0 or false, and 1 for
 * interaction and material type), so a concrete ad overrides only what its SDK provides. It holds
 * a title, a subtitle that doubles as the code id and the cover URL, an ad type and a load
 * timestamp. Click handling funnels into handleViewClick. View registration funnels into
 * bindAdView, and on the way the AdCallbacks listener is adapted onto an AdSdkData listener.
 */
package com.mirovex.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;

import java.util.List;

public abstract class BaseAd implements AdSdkData {
    protected String title;
    protected String subtitle;
    protected int adType;
    /**
     * Taken from SystemClock.elapsedRealtime when the object is built, whichever constructor runs;
     * that clock counts from boot, so compare it only with other elapsedRealtime values, not with
     * wall-clock times.
     */
    protected long loadTime = SystemClock.elapsedRealtime();

    public BaseAd() {
    }

    @Override
    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public long getLoadTime() {
        return loadTime;
    }

    @Override
    public int getAdType() {
        return adType;
    }

    @Override
    public String getAdTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public void handleClick(View adContainer, View clickView, int downX, int downY, long downTime, long upTime) {
        // Drops the container and forwards the rest to handleViewClick, which does nothing here
        // unless a subclass overrides it.
        handleViewClick(clickView, downX, downY, downTime, upTime);
    }


    public BaseAd(String subtitle, int adType) {
        this.subtitle = subtitle;
        this.adType = adType;
    }

    public BaseAd(String title, String subtitle, int adType) {
        this.title = title;
        this.subtitle = subtitle;
        this.adType = adType;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public int getImageHeight() {
        return 0;
    }

    @Override
    public double getVideoDuration() {
        return 0;
    }

    @Override
    public long getExpireTime() {
        return 0;
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        // Defaults to 1, which is also what getJumpType reports, because it delegates here.
        return 1;
    }

    @Override
    public int getMaterialType() {
        return 1;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public long getAppSize() {
        return 0;
    }

    @Override
    public double getEcpm() {
        return 0;
    }

    @Override
    public int getAppScore() {
        return 0;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public void setSlotId(int slotID) {

    }

    @Override
    public void recycle() {

    }

    @Override
    public void handleViewClick(View clickView, int downX, int downY, long downTime, long upTime) {

    }

    @Override
    public boolean showRewardVideoAd(Activity activity) {
        return false;
    }

    @Override
    public boolean showFullScreenVideoAd(Activity activity) {
        return false;
    }

    @Override
    public boolean showInteractionAd(Activity activity) {
        return false;
    }

    @Override
    public void onVideoProgress(View player, int progress) {

    }

    @Override
    public Object invoke(Object... params) {
        return null;
    }

    @Override
    public Object invokeForResult(Object... params) {
        return null;
    }

    @Override
    public void layoutRenderView(View render, int top, int left, int bottom, int right) {

    }

    @Override
    public View createVideoView(Object... params) {
        return null;
    }

    @Override
    public View createAdView(Object... params) {
        return null;
    }

    /**
     * The placement code id the ad was requested for; it is the ad's pid, kept as its subtitle.
     */
    public void setCodeId(String codeId) {
        this.subtitle = codeId;
    }

    @Override
    public String getCoverUrl() {
        // Returns the subtitle, which setCodeId also writes, so after setCodeId the cover URL
        // equals the code id.
        return subtitle;
    }

    @Override
    public String getCreativeTitle() {
        // Delegates to getTitle, which returns null here, not to the title field that getAdTitle
        // returns.
        return getTitle();
    }

    @Override
    public int getJumpType() {
        return getInteractionType();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void registerViews(Context context, View container, List<View> clickViews, List<View> creativeViews,
                              AdSdkData.AdViewListener listener) {
        // Forwards every argument unchanged to bindAdView.
        bindAdView(context, container, clickViews, creativeViews, listener);
    }

    @Override
    public void registerViewForInteraction(Context context, View container, List<View> views, List<View> clickViews,
                                           final AdCallbacks.AdViewListener listener) {
        // The views list goes into the creative-views slot and clickViews into the click slot,
        // following the parameter order of registerViews; the anonymous listener maps each
        // AdSdkData callback onto the AdCallbacks listener.
        registerViews(context, container, clickViews, views, new AdSdkData.AdViewListener() {
            @Override
            public void onCreativeClick(View view) {
                listener.onAdCreativeClick(view);
            }

            @Override
            public void onAdShow(View view) {
                // The shown view is dropped because this listener's onAdShow takes no argument.
                listener.onAdShow();
            }

            @Override
            public void onAdClicked(View view) {
                listener.onAdClick(view);
            }
        });
    }

}
