package com.yixia.ytb.recmodule.discover;

import static com.yixia.ytb.recmodule.LiveDataAwait.await;
import static org.junit.Assert.assertEquals;

import com.yixia.ytb.datalayer.entities.discover.BbMediaItemWrapper;
import com.yixia.ytb.recmodule.discover.homepage.DiscoveryRepository;
import com.yixia.ytb.recmodule.discover.homepage.DiscoveryViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryViewModelTest {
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

    private static List<String> topicIds(List<BbMediaItemWrapper> topics) {
        List<String> ids = new ArrayList<>();
        for (BbMediaItemWrapper topic : topics) {
            ids.add(topic.getMedia().getMediaId());
        }
        return ids;
    }

    @Test
    public void hotTopicsAreListedAndACollectedTopicIsInMyCollection() throws Exception {
        DiscoveryViewModel viewModel = new DiscoveryViewModel(new DiscoveryRepository());
        viewModel.loadHotTopics("");
        List<BbMediaItemWrapper> hot = await(viewModel.getHotTopicListLiveData()).getData().getMedias();
        assertEquals(Arrays.asList("t1", "t2", "t3"), topicIds(hot));
        // the topics carry the discovery statistics source
        assertEquals(5, hot.get(0).getMedia().getStatisticFromSource());

        viewModel.collectMedia("t2", true);
        assertEquals("A0000", await(viewModel.getEventLiveData()).getCode());
        viewModel.loadCollectList();
        assertEquals(Collections.singletonList("t2"), topicIds(await(viewModel.getCollectListLiveData()).getData().getMedias()));
    }
}
