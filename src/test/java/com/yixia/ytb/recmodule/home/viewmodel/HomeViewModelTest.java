package com.yixia.ytb.recmodule.home.viewmodel;

import static com.yixia.ytb.recmodule.LiveDataAwait.await;
import static org.junit.Assert.assertEquals;

import com.yixia.ytb.datalayer.entities.CategoryApiWrapper;
import com.yixia.ytb.datalayer.entities.PageDataModel;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.platformlayer.global.BaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

@RunWith(RobolectricTestRunner.class)
public class HomeViewModelTest {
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

    /** The home page's tabs: the server's categories, through the app's component. */
    @Test
    public void categoriesAreTheServersCategories() throws Exception {
        HomeViewModel viewModel = new HomeViewModel((BaseApp) RuntimeEnvironment.getApplication());
        viewModel.loadCategories();
        ServerDataResult<CategoryApiWrapper> result = await(viewModel.getLiveData());
        List<String> names = new ArrayList<>();
        for (PageDataModel page : result.getData().getTop()) {
            names.add(page.getName());
        }
        assertEquals(Arrays.asList("Food", "Outdoors", "Music"), names);
    }
}
