package com.yixia.ytb.playermodule.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.playermodule.setting.DownloadHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

/**
 * Save to album as the settings dialog starts it: the progress dialog downloads the video from the API stand-in
 * server into the album, says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadProgressDialogTest {

    private final ApiServer server = new ApiServer();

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
    public void savedVideoLandsInTheAlbum() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("cateId", "102");
        params.put("type", "down");
        params.put("page", 1);
        BbMediaItem item = DataLayerManager.companion.getInstance().getRemoteRepository()
                .getRecommendIndex(params).execute().body().getData().getVideos().get(0);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DownloadHelper.saveVideo(page, item);

        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("已经保存到相册", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), item.getMediaId() + ".mp4");
        assertEquals(new File("stubs/apiserver/clip.wav").length(), saved.length());
        assertEquals(-1, DownloadProgressDialog.Companion.getDownloadState(item));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("DownloadProgressDialog"));
    }
}
