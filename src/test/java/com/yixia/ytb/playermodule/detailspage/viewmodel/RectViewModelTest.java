package com.yixia.ytb.playermodule.detailspage.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaRelation;
import com.yixia.ytb.datalayer.repository.DataLayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

/**
 * The details header's like and favourite buttons (RectViewModel through BehaviorModel) change the
 * video's state on the API stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RectViewModelTest {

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

    private BbMediaRelation serverRelation() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("videoId", "v6");
        return api.getVideoInfo(params).execute().body().getData().getBbMediaItem().getBbMediaRelation();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void likeAndFavouriteChangeStateOnTheServer() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("videoId", "v6");
        BbMediaItem item = api.getVideoInfo(params).execute().body().getData().getBbMediaItem();
        RectViewModel viewModel = new RectViewModel(RuntimeEnvironment.getApplication());
        viewModel.setBbMediaItem(item);

        viewModel.toggleUpDown();
        await(() -> Boolean.TRUE.equals(viewModel.getZanBooleanObservable().get()));
        await(() -> {
            try {
                return serverRelation().isUpDown();
            } catch (Exception e) {
                return false;
            }
        });

        viewModel.toggleFavorite();
        await(() -> {
            try {
                return serverRelation().getFavorite();
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(Boolean.TRUE, viewModel.getFavoriteObservable().get());
    }
}
