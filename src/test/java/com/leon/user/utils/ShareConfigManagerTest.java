package com.leon.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.yixia.ytb.datalayer.entities.share.ShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;
import app.net.callback.ResultCallback;
import network.http.client.core.api.HttpClient;
import tv.yixia.component.third.net.model.NetException;
import tv.yixia.component.third.net.model.NetResponse;

/**
 * The share texts of a channel come from the server through the app's request layer
 * (HttpClient/RequestBuilder2); a request to a URL that is not http(s) fails with -1004.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareConfigManagerTest {

    @Test
    public void shareTextsOfTheChannelComeFromTheServer() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        server.pointAppAt();
        try {
            ShareBean bean = new ShareBean().setShareId("v1").setShareWay(1);
            AtomicReference<ShareBean> done = new AtomicReference<>();
            ShareConfigManager.getInstance().fetchShareConfig(bean, done::set);
            for (int i = 0; i < 100 && done.get() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertSame(bean, done.get());
            assertEquals("Tomato soup in ten minutes", bean.getShareTitle());
            assertEquals("One pot, four things.", bean.getShareContent());
        } finally {
            AppFlags.setTestEnv(false);
            server.shutdown();
        }
    }

    @Test
    public void requestToANonHttpUrlFails() {
        AtomicReference<NetException> failure = new AtomicReference<>();
        HttpClient.<String>newRequest("ftp://example.org/file").execute(new ResultCallback<String>() {
            @Override
            public void onSuccess(NetResponse<String> response) {
            }

            @Override
            public void onFailure(NetException exception) {
                failure.set(exception);
            }
        });
        assertEquals(-1004, failure.get().getCode());
    }
}
