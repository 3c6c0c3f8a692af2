package com.mirovex.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import app.config.AppConfig;
import app.core.lib.base.common.config.AppFlags;
import app.device.PrefsStore;

/**
 * FeedAdManager's Pangle ads as the app uses them: a feed ad wrapped as an AdEntity card, and a
 * reward video whose show and close are reported to the ad-log API.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdManagerTest {

    private static final String AD_LOG = "v1/adlog/upload.json";

    @Test
    public void infoFlowAdBecomesAdEntityCard() {
        AppConfig.getInstance().putBoolean("isOpenFeed", true);
        PrefsStore.getInstance().putBoolean("close_new_user", true);
        Context ctx = RuntimeEnvironment.getApplication();

        // the first call starts the load; the ad is there on a later call
        assertNull(FeedAdManager.getInstance().getInfoFlowAd(ctx, "1"));
        shadowOf(Looper.getMainLooper()).idle();
        ThirdPartyFeedAd ad = FeedAdManager.getInstance().getInfoFlowAd(ctx, "1");
        assertNotNull(ad);

        // as HomeItemFragment makes its ad card
        AdEntity card = new AdEntity();
        card.setSdkInfo(ad);
        card.clearCache();

        assertEquals(FeedAdManager.CODE_INFO_FLOW, card.getPlacement());
        assertEquals(ad.getTitle(), card.getTitle());
        assertEquals(ad.getImageUrl(), card.getImgUrl());
        assertTrue(card.isRewarded());
    }

    @Test
    public void rewardVideoShowAndCloseAreReported() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        server.pointAppAt();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            FeedAdManager.getInstance().loadRewardVideo(controller.get(), "5", null);
            // show, then close as a click, to the ad-log API
            for (int i = 0; i < 100 && server.store().logCounts().getOrDefault(AD_LOG, 0) < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(2, (int) server.store().logCounts().get(AD_LOG));
            assertTrue(AppConfig.getInstance().getBoolean("isShowStimulate", false));
        } finally {
            controller.pause().stop().destroy();
            AppFlags.setTestEnv(false);
            server.shutdown();
        }
    }
}
