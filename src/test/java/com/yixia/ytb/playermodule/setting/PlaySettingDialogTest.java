/*
 * Opens PlaySettingDialog for a video fetched from a local ApiServer, with cache values set so the
 * test expects the reward path. It then clicks the view with id share_close and checks that the
 * newest dialog is an AwardDialog.
 */
package com.yixia.ytb.playermodule.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.pelteno.view.AwardDialog;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.platformlayer.media.MediaTextFormatter;
import com.yixia.ytb.playermodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;
import app.config.AppConfig;
import app.core.lib.base.common.config.AppFlags;

/**
 * The settings dialog in the download mode that the player page's download button opens: once the free downloads
 * are spent, the download button offers the reward video instead of downloading.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaySettingDialogTest {

    private final ApiServer server = new ApiServer();
    /**
     * Built when JUnit creates the test instance, which is before startServer runs.
     */
    private final FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointAppAt();
    }

    @After
    public void stopServer() throws Exception {
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    @Test
    public void spentFreeDownloadOffersTheRewardVideoInstead() throws Exception {
        // The three cache values put the settings into the state under which the click is expected
        // to open the reward dialog.
        AppConfig.getCache().putBoolean("isShowStimulate", false);
        AppConfig.getCache().putBoolean("load_video_open", true);
        AppConfig.getCache().putInt("load_video_count", 1);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("cateId", "101");
        params.put("type", "down");
        params.put("page", 1);
        // execute runs the request on this thread and body holds the parsed answer, so the first
        // video of category 101 is ready before the dialog opens.
        BbMediaItem item = DataLayerManager.companion.getInstance().getRemoteRepository()
                .getRecommendIndex(params).execute().body().getData().getVideos().get(0);
        PlaySettingDialog.showDialog(page, item, MediaTextFormatter.getPlayUrlList(item), null, 1.0f, 5, null);
        // The click goes to the dialog on top at this moment, the settings dialog just shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_close).performClick();
        // Running the main looper lets the click's result appear before the newest dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AwardDialog);
    }
}
