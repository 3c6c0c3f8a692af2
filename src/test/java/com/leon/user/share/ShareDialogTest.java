/*
 * Tests the share dialog that UserModuleDelegate.showShare opens, in three cases. Two of them
 * build a BbMediaItem by hand and check the favourite button's selected state, its label, the
 * item's relation flag and the FavoriteEvents posted on the default EventBus, which this class
 * receives through onFavorite. The third clears two download-engine statics by reflection and
 * starts an ApiServer. It then opens PlayerActivityV3 on a recommended video, goes through the
 * storage permission request from the header share, and polls the download component until it
 * holds a task for that video.
 */
package com.leon.user.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.download.v1.DownloadApp;
import com.download.v1.database.DownloadDatabase;
import com.leon.user.UserModuleDelegate;
import com.mirovex.event.FavoriteEvent;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaRelation;
import com.yixia.ytb.datalayer.entities.share.ShareBean;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.platformlayer.media.ShareMediaConverter;
import com.yixia.ytb.playermodule.activity.PlayerActivityV3;
import com.yixia.ytb.usermodule.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.config.AppConfig;
import app.core.lib.base.common.config.AppFlags;
import base.component.ComponentCenter;
import framework.base.core.download.DownloadManager2;

/**
 * The share dialog's favourite button: a tap marks the video as a favourite (button, relation and
 * a FavoriteEvent), a second tap takes it back. Its 缓存 (cache) on the player page asks for the
 * storage permission, then adds the video to the downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /**
     * Filled by onFavorite while the test is registered; each test instance starts with its own
     * empty list.
     */
    private final List<FavoriteEvent> events = new ArrayList<>();

    @Subscribe
    public void onFavorite(FavoriteEvent event) {
        events.add(event);
    }

    @Test
    public void favouriteTogglesItsState() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BbMediaItem item = new BbMediaItem();
        item.setMediaId("v1");
        // Gives the toggle a relation whose favorite flag it can write and the test can read.
        item.setBbMediaRelation(new BbMediaRelation());
        ShareBean bean = new ShareBean();
        bean.setBbMediaItem(item);
        // Registered only while this test runs; the finally block unregisters even when an
        // assertion fails.
        EventBus.getDefault().register(this);
        try {
            UserModuleDelegate.getInstance().showShare(activity, 0, bean);
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView fav = dialog.findViewById(R.id.share_item_fav);
            assertFalse(fav.isSelected());

            fav.performClick();
            assertTrue(fav.isSelected());
            assertEquals(activity.getString(R.string.share_item_has_favorite), fav.getText().toString());
            assertTrue(item.getBbMediaRelation().getFavorite());

            Thread.sleep(250); // taps within 200 ms of each other count once
            fav.performClick();
            assertFalse(fav.isSelected());
            assertFalse(item.getBbMediaRelation().getFavorite());

            // Exactly one event per tap, none from opening the dialog.
            assertEquals(2, events.size());
            assertTrue(events.get(0).state);
            assertFalse(events.get(1).state);
            // The event names the video by the item's media id.
            assertEquals("v1", events.get(1).ids.get(0));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void favouriteOfThePlayingVideoWithoutRelation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BbMediaItem item = new BbMediaItem();
        item.setMediaId("v2");
        item.setCurrentPlayVideo(true);
        ShareBean bean = new ShareBean();
        bean.setBbMediaItem(item);
        UserModuleDelegate.getInstance().showShare(activity, 0, bean);
        TextView fav = ShadowDialog.getLatestDialog().findViewById(R.id.share_item_fav);

        fav.performClick();
        assertTrue(fav.isSelected());
    }

    @Test
    public void cacheAddsADownloadTask() throws Exception {
        // a fresh download engine (its statics outlive a test in Robolectric's sandbox)
        for (Field field : new Field[]{DownloadApp.class.getDeclaredField("instance"), DownloadDatabase.class.getDeclaredField("adapter")}) {
            field.setAccessible(true);
            // Static fields are set with a null target.
            field.set(null, null);
        }
        ApiServer server = new ApiServer();
        server.start();
        server.pointAppAt();
        try {
            Map<String, Object> params = new LinkedHashMap<>();
            // One page of recommendations is asked for so that the video is one the server knows;
            // only the first is used.
            params.put("cateId", "102");
            params.put("type", "down");
            params.put("page", 1);
            BbMediaItem video = DataLayerManager.companion.getInstance().getRemoteRepository()
                    .getRecommendIndex(params).execute().body().getData().getVideos().get(0);
            ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
            // Every media source reports a 1000 ms duration.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            // This only records a start intent on home; the player activity is built from that
            // intent on the next line.
            PlayerActivityV3.launch(home, 1, Collections.singletonList(video), 0, null, null);
            PlayerActivityV3 activity = Robolectric.buildActivity(PlayerActivityV3.class, shadowOf(home).getNextStartedActivity()).setup().get();
            // a reward video was watched (the download is its reward)
            AppConfig.getInstance().putBoolean("isShowStimulate", true);
            // the player page's header share; its 缓存 without the storage permission asks for it
            View list = activity.findViewById(com.yixia.ytb.playermodule.R.id.player_details_list);
            // The details list fills in asynchronously, so up to 100 rounds of a 20 ms sleep plus
            // a main-looper idle wait for the header share to appear.
            for (int i = 0; i < 100 && list.findViewById(com.yixia.ytb.playermodule.R.id.id_header_share) == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            list.findViewById(com.yixia.ytb.playermodule.R.id.id_header_share).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.share_item_download).performClick();
            // Without the permission, the tap leaves a request on the activity's shadow and no
            // download starts.
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
            // the user allows it, and the 缓存 goes on
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
            // Robolectric does not answer the request by itself, so the test grants the permission
            // and calls onRequestPermissionsResult with the same request code.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            DownloadManager2 downloads = (DownloadManager2) ComponentCenter.getInstance().getComponent(ComponentCenter.COMPONENT_DOWNLOAD);
            // (an earlier test's tasks may still be listed)
            BooleanSupplier added = () -> downloads.getAllTaskInfos().stream().anyMatch(task -> video.getMediaId().equals(task.videoId));
            // The task is added asynchronously; up to 100 rounds of 20 ms plus a main-looper idle.
            for (int i = 0; i < 100 && !added.getAsBoolean(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(added.getAsBoolean());
            // opened again, the dialog shows the video as cached
            UserModuleDelegate.getInstance().showShare(activity, 0, ShareMediaConverter.toShareBean(video, 0));
            // A new dialog for the same video must select its download button.
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_item_download).isSelected());
        } finally {
            // Runs even when the test fails, so later tests start with the test-environment flag
            // off and no server running.
            AppFlags.setTestEnv(false);
            server.shutdown();
        }
    }
}
