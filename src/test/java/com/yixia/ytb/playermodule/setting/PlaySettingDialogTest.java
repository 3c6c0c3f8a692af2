package com.yixia.ytb.playermodule.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.pelteno.view.AwardDialog;
import com.yixia.ytb.datalayer.entities.media.BbMediaCaption;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;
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

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;
import app.config.AppConfig;
import app.core.lib.base.common.config.AppFlags;

/**
 * The play settings dialog as the player opens it: a speed pick reaches the player; once the free saves are spent,
 * "save to album" offers the reward video and saves nothing (DownloadProgressDialogTest saves a free one).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaySettingDialogTest {

    private final ApiServer server = new ApiServer();
    private final FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final StringBuilder heard = new StringBuilder();
    private final PlaySettingCallback player = new PlaySettingCallback() {
        @Override
        public void onPlaySpeedChanged(float speed) {
            heard.append("speed ").append(speed).append(';');
        }

        @Override
        public void onCaptionChanged(BbMediaCaption caption) {
        }

        @Override
        public void onResolutionChanged(BbVideoPlayUrl playUrl) {
        }

        @Override
        public void onSettingDialogDismissed() {
            heard.append("closed;");
        }
    };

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

    private BbMediaItem video() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("cateId", "101");
        params.put("type", "down");
        params.put("page", 1);
        return DataLayerManager.companion.getInstance().getRemoteRepository()
                .getRecommendIndex(params).execute().body().getData().getVideos().get(0);
    }

    @Test
    public void speedPickReachesThePlayer() throws Exception {
        PlaySettingDialog.showDialog(page, video(), null, null, 1.0f, 1, player);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.play_speed_5_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("speed 1.5;closed;", heard.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void spentFreeSaveOffersTheRewardVideoInstead() throws Exception {
        AppConfig.getCache().putBoolean("isShowStimulate", false);
        AppConfig.getCache().putBoolean("load_video_open", true);
        AppConfig.getCache().putInt("load_video_count", 1);
        BbMediaItem item = video();
        PlaySettingDialog.showDialog(page, item, MediaTextFormatter.getPlayUrlList(item), null, 1.0f, 4, player);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AwardDialog);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), item.getMediaId() + ".mp4").exists());
    }
}
