package com.yixia.ytb.datalayer.api;

import static org.junit.Assert.assertEquals;

import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.datalayer.entities.comment.CommentBeanWrapper;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper;
import com.yixia.ytb.datalayer.repository.DataLayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * DataApi as DataLayerManager builds it, reaching the stand-in API server through the app's test-host setting.
 */
@RunWith(RobolectricTestRunner.class)
public class DataApiServerTest {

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
    @SuppressWarnings("unchecked")
    public void recommendGivesCategoryVideosAndPostedCommentIsListed() throws Exception {
        // the params LandscapeRecModel.requestRecVideo sends
        Map<String, Object> feedParams = new LinkedHashMap<>();
        feedParams.put("cateId", "102");
        feedParams.put("type", "down");
        feedParams.put("page", 1);
        feedParams.put("youngModel", "0");
        ServerDataResult<BbRecommendWrapper> feed = api.getRecommendIndex(feedParams).execute().body();

        assertEquals("A0000", feed.getCode());
        List<String> titles = new ArrayList<>();
        for (BbMediaItem item : feed.getData().getVideos()) {
            titles.add(item.getBbMediaBasic().getTitle());
        }
        assertEquals(Arrays.asList("Ridge ride at sunrise", "Fixing a flat on the trail", "Lake walk in the rain"), titles);

        // the params CommentModel.postComment and loadComments send
        String videoId = feed.getData().getVideos().get(0).getMediaId();
        final Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("videoId", videoId);
        comment.put("comment", "Great climb");
        ServerDataResult<CommentBeanWrapper> added = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.addComment(comment, (Continuation) continuation));
        assertEquals("A0000", added.getCode());
        Map<String, Object> listParams = new LinkedHashMap<>();
        listParams.put("videoId", videoId);
        listParams.put("page", null);
        listParams.put("size", 20);
        List<CommentBean> comments = api.getCommentList(listParams).execute().body().getData().getComments();

        assertEquals(1, comments.size());
        assertEquals("Great climb", comments.get(0).getComment());
        assertEquals(videoId, comments.get(0).getVideoId());
    }
}
