package com.leon.user.interest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.mirovex.base.PageResult;
import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.repository.DataLayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

/**
 * The watch history pages the user page shows, from the stand-in API server: a full page says more
 * may follow, the short last page says no more.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaListViewModelTest {

    private final ApiServer server = new ApiServer();
    private DataApi api;

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointAppAt();
        api = DataLayerManager.companion.getInstance().getRemoteRepository();
    }

    @After
    public void stopServer() throws Exception {
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    @Test
    public void historyPagesTellWhetherMoreFollow() throws Exception {
        // playing a video is what puts it in the history; the server's pages hold 3
        for (String id : new String[]{"v1", "v2", "v3", "v4"}) {
            Map<String, Object> params = new HashMap<>();
            params.put("videoId", id);
            api.getVideoPlay(params).execute();
        }
        MediaListViewModel model = new MediaListViewModel(api);

        PageResult<List<BbMediaItem>> first = await(model.loadRecommendPage("1", true, 3));
        assertEquals("A0000", first.getCode());
        assertEquals(3, first.getData().size());
        assertFalse(first.isNoMore());

        PageResult<List<BbMediaItem>> last = await(model.loadRecommendPage("2", true, 3));
        assertEquals(1, last.getData().size());
        assertTrue(last.isNoMore());
    }

    private static <T> T await(LiveData<T> liveData) throws InterruptedException {
        for (int i = 0; i < 100 && liveData.getValue() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return liveData.getValue();
    }
}
