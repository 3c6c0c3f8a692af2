/*
 * Click and show reports go to the AdInteractionListener passed to registerViewForInteraction.
 * Clicks reach it through the click listeners set on each registered view. The show report is
 * posted once the container is attached, and the shown flag lets onAdShow fire at most once for
 * each ad instance.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the Pangle ad SDK's TTFeedAd: one in-feed ad made by TTAdNative from the request. It
 * is an image ad: it has no video view, so its video listener is kept but never called. Registered
 * views report their clicks, and the ad reports one show once its container is on screen.
 */
public class TTFeedAd implements TTNativeAd {

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    private final String title;
    private final String description;
    private final int imageMode;
    private final int interactionType;
    private final List<TTImage> imageList;
    private VideoAdListener videoAdListener;
    private boolean shown;

    TTFeedAd(String title, String description, int imageMode, int interactionType, List<TTImage> imageList) {
        this.title = title;
        this.description = description;
        this.imageMode = imageMode;
        this.interactionType = interactionType;
        this.imageList = imageList;
    }

    /** No app icon: the ad opens a page, it advertises no app. */
    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return imageList;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImageMode() {
        return imageMode;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getButtonText() {
        return "";
    }

    public double getVideoDuration() {
        return 0;
    }

    public long getAppSize() {
        return 0;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    /** Only video ads have an SDK view. */
    public View getAdView() {
        return null;
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike() {
        };
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onAdClicked(view, TTFeedAd.this);
                    }
                });
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onAdCreativeClick(view, TTFeedAd.this);
                    }
                });
            }
        }
        if (container.isAttachedToWindow()) {
            postShow(listener);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    postShow(listener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void postShow(final AdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This runs on the main looper, so every check of shown happens on one thread; a
                // later registration of the same ad posts again but finds shown already set.
                if (!shown) {
                    shown = true;
                    listener.onAdShow(TTFeedAd.this);
                }
            }
        });
    }
}
