/*
 * Checks the retry path for play statistics: a first upload that the server drops must leave one
 * StatisticsDeliverModel row, and resendPlay must post that row's data again and then delete it.
 * Each test starts its own MockWebServer and stores its root URL as the test log host. Responses
 * are queued in the order the uploads will reach the server. Database effects are awaited by
 * polling the table, because both the upload and the row changes happen off the test thread.
 */
package com.mirovex.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.yixia.ytb.datalayer.entities.cache.StatisticsDeliverModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.lib.base.common.config.AppFlags;
import app.device.PrefsStore;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * A play statistic whose upload fails is kept as a row and sent again by resendPlay, which drops the row once the
 * log server answers. The log host is a local MockWebServer, set through the app's test-host setting.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsDelivererTest {

    /**
     * A new instance comes with each test object, so every test gets a fresh port and an empty
     * request queue.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointLogsAtServer() throws Exception {
        server.start();
        // The test flag is switched on before the URL is stored, and teardown switches it off
        // again, so later tests in the same process do not go to this server's address.
        AppFlags.setTestEnv(true);
        PrefsStore.getInstance().putString(PrefsStore.testUriBbLogApi, server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    private List<StatisticsDeliverModel> storedRows() {
        return SQLite.select().from(StatisticsDeliverModel.class).where().queryList();
    }

    private void waitFor(int rows) throws InterruptedException {
        // Polls every 50 ms for at most 100 rounds, about 5 s. It stops early once the count
        // matches, and the assertion afterwards reports the real count if it never does.
        for (int i = 0; i < 100 && storedRows().size() != rows; i++) {
            Thread.sleep(50);
        }
        assertEquals(rows, storedRows().size());
    }

    @Test
    public void failedPlayUploadIsStoredAndResent() throws Exception {
        // The first response cuts the connection straight away, so the play upload fails and the
        // row has to stay behind.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", "v1");

        StatisticsDeliverer.trackPlay(params);
        waitFor(1);
        StatisticsDeliverModel row = storedRows().get(0);
        assertEquals(StatisticsDeliverModel.Play, row.getType());
        // The stored data is the JSON form of the params map, so the video id appears as a quoted
        // key and value.
        assertTrue(row.getData().contains("\"videoId\":\"v1\""));

        server.enqueue(new MockResponse().setBody("ok"));
        // The success response is queued before the resend so that the row is deleted; waiting for
        // zero rows confirms it.
        StatisticsDeliverer.resendPlay(row);
        waitFor(0);
        // This take consumes the entry recorded for the dropped first upload, so the next take
        // returns the resend.
        server.takeRequest();
        RecordedRequest resent = server.takeRequest();
        // The resent body must match the stored text exactly, character for character.
        assertEquals(row.getData(), resent.getBody().readUtf8());
    }
}
