/*
 * Checks that HomeModel answers a categories request from its cache once the server is gone. The
 * test fetches the categories live and records the top names in order. It then waits for the cache
 * store to hold a Category entry, stops the server and asks again, expecting the same names in the
 * same order. The remote DataApi and CacheStore are the app's singletons, fetched after
 * pointAppAt.
 */
package com.yixia.ytb.recmodule.home.model;

import static com.yixia.ytb.recmodule.LiveDataAwait.await;
import static org.junit.Assert.assertEquals;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.db.CacheStore;
import com.yixia.ytb.datalayer.entities.CategoryApiWrapper;
import com.yixia.ytb.datalayer.entities.PageDataModel;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.cache.CacheDataModel;
import com.yixia.ytb.datalayer.repository.CacheStoreImpl;
import com.yixia.ytb.datalayer.repository.DataLayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

@RunWith(RobolectricTestRunner.class)
public class HomeModelsTest {
    private final ApiServer server = new ApiServer();
    private DataApi api;
    private CacheStore store;

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointAppAt();
        api = DataLayerManager.companion.getInstance().getRemoteRepository();
        store = CacheStoreImpl.companion.getInstance();
    }

    @After
    public void stopServer() throws Exception {
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    @Test
    public void categoriesComeFromTheCacheWhenTheServerFails() throws Exception {
        HomeModel model = new HomeModel(store, api);
        // The live answer's top list fixes the expected names and their order.
        ServerDataResult<CategoryApiWrapper> fresh = await(model.requestCategories());
        List<String> names = new ArrayList<>();
        for (PageDataModel page : fresh.getData().getTop()) {
            names.add(page.getName());
        }
        // The cache is written asynchronously. This polls up to 100 times, 20 ms apart (about 2
        // s), until loadData returns non-null. If the entry never appears the loop just ends and
        // the cached request below shows it.
        for (int i = 0; i < 100 && store.loadData(CacheDataModel.CacheType_Category) == null; i++) {
            Thread.sleep(20);
        }
        // With the server down, the second request can only be answered from the cache. stopServer
        // still calls shutdown again in teardown.
        server.shutdown();

        ServerDataResult<CategoryApiWrapper> cached = await(model.requestCategories());
        assertEquals("A0000", cached.getCode());
        List<String> cachedNames = new ArrayList<>();
        for (PageDataModel page : cached.getData().getTop()) {
            cachedNames.add(page.getName());
        }
        // The names are compared as ordered lists, so the cache must keep the order as well as the
        // names.
        assertEquals(names, cachedNames);
    }
}
