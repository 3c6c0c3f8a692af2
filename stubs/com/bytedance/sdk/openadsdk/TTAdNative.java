package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Pangle ad SDK's TTAdNative: the ad loader. There is no ad server: a feed load
 * answers on the main looper with as many ads as the slot asks for, each named after the slot's
 * code id and carrying a plain image of the accepted size; a reward-video load answers with one
 * reward video.
 */
public class TTAdNative {

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    /** Large-image feed ad (SDK image mode 3); a feed ad without image size is a small one (2). */
    private static final int IMAGE_MODE_LARGE = 3;
    private static final int IMAGE_MODE_SMALL = 2;
    /** The ad opens a landing page (no app download). */
    private static final int INTERACTION_LANDING_PAGE = 3;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Stream (in-feed video) ads: loaded like feed ads. */
    public void loadStream(AdSlot slot, FeedAdListener listener) {
        loadFeedAd(slot, listener);
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(-1, "no code id");
                    return;
                }
                TTImage image = makeImage(slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight());
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 1; i <= Math.max(1, slot.getAdCount()); i++) {
                    List<TTImage> images = new ArrayList<>();
                    if (image != null) {
                        images.add(image);
                    }
                    ads.add(new TTFeedAd(slot.getCodeId() + " #" + i, "",
                            image != null ? IMAGE_MODE_LARGE : IMAGE_MODE_SMALL, INTERACTION_LANDING_PAGE, images));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }

    /**
     * A plain grey picture of the accepted size, written once to the cache dir; null when the slot
     * names no size or the file cannot be written.
     */
    private TTImage makeImage(int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        File file = new File(new File(context.getCacheDir(), "tt_ad"), width + "x" + height + ".png");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.LTGRAY);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                return null;
            } finally {
                bitmap.recycle();
            }
        }
        return new TTImage(width, height, "file://" + file.getAbsolutePath());
    }
}
