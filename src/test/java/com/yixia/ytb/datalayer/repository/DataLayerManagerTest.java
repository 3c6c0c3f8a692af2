package com.yixia.ytb.datalayer.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.ServerResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.core.lib.base.common.config.AppFlags;
import app.device.PrefsStore;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * DataApi as DataLayerManager builds it, pointed at a local MockWebServer through the app's test-host setting.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerManagerTest {

    private final MockWebServer server = new MockWebServer();
    private DataApi api;
    private final Map<String, Object> params = Collections.<String, Object>singletonMap("udid", "u1");

    @Before
    public void pointApiAtServer() throws Exception {
        server.start();
        AppFlags.setTestEnv(true);
        PrefsStore.getInstance().putString(PrefsStore.testUriBbApi, server.url("/").toString());
        api = DataLayerManager.companion.getInstance().getRemoteRepository();
    }

    @After
    public void stopServer() throws Exception {
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    @Test
    public void callReturnsParsedServerDataResult() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"A0000\",\"msg\":\"ok\",\"data\":{\"ret\":\"1\"}}"));

        ServerDataResult<ServerResult> result = api.initDevice(params).execute().body();

        assertEquals("A0000", result.getCode());
        assertTrue(result.getData().isSuccess());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /v3/device/init.json HTTP/1.1", request.getRequestLine());
        assertEquals("{\"udid\":\"u1\"}", request.getBody().readUtf8());
    }

    @Test
    public void badBodyIsReportedAsFailure() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"A0000\",\"data\":"));
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);

        api.initDevice(params).enqueue(new Callback<ServerDataResult<ServerResult>>() {
            @Override
            public void onResponse(Call<ServerDataResult<ServerResult>> call, Response<ServerDataResult<ServerResult>> response) {
                done.countDown();
            }

            @Override
            public void onFailure(Call<ServerDataResult<ServerResult>> call, Throwable t) {
                failure.set(t);
                done.countDown();
            }
        });
        for (int i = 0; i < 100 && !done.await(50, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(failure.get());
    }
}
