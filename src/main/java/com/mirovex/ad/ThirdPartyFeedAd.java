/*
 * Adapts one TTFeedAd from the SDK to the BaseAd shape the app uses. The config passed to the
 * constructor supplies only the app id, pid and source for BaseAd; all content is read from the
 * wrapped ad and translated where needed. View binding unpacks the app's container, views and
 * listeners from loose Object arrays and forwards SDK callbacks to them. Title and description are
 * arranged so the shorter text becomes the title.
 */
package com.mirovex.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲信息流广告
 *
 */
public class ThirdPartyFeedAd extends BaseAd {


    /**
     * Set in the constructor; every content getter reads through it to the SDK ad.
     */
    TTFeedAd feedAd;

    @Override
    public int getSdkCode() {
        // The same constant for every instance, whatever config was passed in.
        return 13001;
    }

    public ThirdPartyFeedAd(TTFeedAd ad, ThirdSdkAdAssistant.AdSdkConfig adSdkConfig) {
        super(adSdkConfig.getAppId(), adSdkConfig.getPid(), adSdkConfig.getAdSource());
        feedAd = ad;

    }

    @Override
    public String getIconUrl() {
        String str = null;
        // Returns null unless the icon exists and reports itself valid.
        if (feedAd.getIcon() != null && feedAd.getIcon().isValid()) {
            str = feedAd.getIcon().getImageUrl();
        }
        return str;
    }

    @Override
    public List<String> getImageList() {
        List<TTImage> imageList = feedAd.getImageList();
        // Returns null, not an empty list, when the SDK gives no images; null or invalid entries
        // are skipped, so the result can be empty even when the input was not.
        if (imageList != null && imageList.size() > 0) {
            List<String> imageUrlList = new ArrayList<>();
            for (TTImage img : imageList) {
                if (img != null && img.isValid()) {
                    String url = img.getImageUrl();
                    imageUrlList.add(url);
                }
            }
            return imageUrlList;
        }
        return null;
    }

    @Override
    public String getTitle() {
        // When both texts exist, the shorter one is the title and getDescription returns the
        // longer. Example: title "Buy now" (7) and description "Limited offer today" (19) give the
        // title "Buy now"; with the lengths reversed, the two swap. On a tie, each returns its own
        // field, and if either is empty the other is used.
        if (!TextUtils.isEmpty(feedAd.getTitle()) && !TextUtils.isEmpty(feedAd.getDescription())) {
            if (feedAd.getTitle().length() > feedAd.getDescription().length()) {
                return feedAd.getDescription();
            } else {
                return feedAd.getTitle();
            }
        }
        return TextUtils.isEmpty(feedAd.getTitle()) ? feedAd.getDescription() : feedAd.getTitle();
    }

    @Override
    public String getDescription() {
        if (!TextUtils.isEmpty(feedAd.getTitle()) && !TextUtils.isEmpty(feedAd.getDescription())) {
            if (feedAd.getTitle().length() > feedAd.getDescription().length()) {
                return feedAd.getTitle();
            } else {
                return feedAd.getDescription();
            }
        }
        return TextUtils.isEmpty(feedAd.getDescription()) ? feedAd.getTitle() : feedAd.getDescription();
    }

    @Override
    public String getImageUrl() {
        List<String> list = getImageList();
        return list != null && list.size() > 0 ? list.get(0) : null;
    }


    @Override
    public int getImageMode() {
        // Collapses the SDK modes: 1, 2, 3 and any unlisted value become 1, 4 becomes 3 and 5
        // becomes 4; isVideoAd depends on the 5-to-4 mapping.
        switch (feedAd.getImageMode()) {
            case 1:
                return 1;
            case 2:
                return 1;
            case 3:
                return 1;
            case 4:
                return 3;
            case 5:
                return 4;
        }
        return 1;
    }

    @Override
    public int getInteractionType() {
        // 4 maps to 3, 5 maps to 2, and any other value maps to 1.
        switch (feedAd.getInteractionType()) {
            case 4:
                return 3;
            case 5:
                return 2;
            default:
                return 1;
        }
    }

    @Override
    public boolean isVideoAd() {
        return getImageMode() == 4;
    }

    @Override
    public String getButtonText() {
        return feedAd.getButtonText();
    }

    @Override
    public double getVideoDuration() {
        return feedAd.getVideoDuration();
    }

    @Override
    public long getAppSize() {
        return feedAd.getAppSize();
    }

    /**
     * Always null, so callers cannot get a video URL from this wrapper.
     */
    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return feedAd.getAdLogo();
    }

    @Override
    public View getAdView(Object... objects) {
        // Expects objects[0] to be the container and objects[1] the video callback; a shorter
        // array or other types throw before the try block is reached.
        ViewGroup viewGroup = (ViewGroup) objects[0];
        AdSdkData.VideoCallback listener = (AdSdkData.VideoCallback) objects[1];
        try {
            View adView = feedAd.getAdView();
            // The listener is bound and the container cleared only when both the SDK view and the
            // container exist; the container is returned either way and may be null.
            if (adView != null && viewGroup != null) {
                bindVideoListener(listener);
                viewGroup.removeAllViews();
                viewGroup.addView(adView);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return viewGroup;
    }

    @Override
    public View bindAdView(Object... objects) {
        // Argument order is context, container, click views, creative views, listener.
        Context context = (Context) objects[0];
        ViewGroup viewGroup = (ViewGroup) objects[1];
        List<View> clickViews = (List<View>) objects[2];
        List<View> creativeViews = (List<View>) objects[3];
        final AdSdkData.AdViewListener listener = (AdSdkData.AdViewListener) objects[4];

        if (viewGroup != null) {
            // Without a container nothing is registered; either way the method returns null.
            feedAd.registerViewForInteraction(viewGroup, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    listener.onCreativeClick(view);
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    // Show events are forwarded with null rather than the SDK ad.
                    listener.onAdShow(null);
                }

                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    listener.onAdClicked(view);
                }
            });
        }
        return null;
    }

    @Override
    public TTFeedAd getNativeAd() {
        return feedAd;
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        return feedAd.getDislikeDialog(activity);
    }

    private void bindVideoListener(final AdSdkData.VideoCallback callback) {
        // Progress updates are dropped, a load is reported with 0, and an error becomes one text
        // built from both codes.
        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ttFeedAd) {
                callback.onVideoLoad(0);
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                callback.onVideoError(" errorCode: " + errorCode + " extraCode: " + extraCode);
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                callback.onVideoStart();
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                callback.onVideoPaused();
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                callback.onVideoAdContinuePlay();
            }

            @Override
            public void onProgressUpdate(long l, long l1) {
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                callback.onVideoComplete();
            }
        });
    }
}
