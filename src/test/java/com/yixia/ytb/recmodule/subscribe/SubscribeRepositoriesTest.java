package com.yixia.ytb.recmodule.subscribe;

import static com.yixia.ytb.recmodule.LiveDataAwait.await;
import static org.junit.Assert.assertEquals;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.SimpleData;
import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails;
import com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeOptRepository;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeUserRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class SubscribeRepositoriesTest {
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

    private static ServerDataResult<SimpleData> follow(SubscribeOptRepository opt, BbMediaUserDetails user, boolean isSub)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> opt.subscribeSingle(user, isSub, continuation));
    }

    private static List<String> followed(SubscribeUserRepository users) throws InterruptedException {
        List<String> ids = new ArrayList<>();
        for (BbSubscribeUserBean bean : await(users.loadSubscribeUsers("1", "")).getData()) {
            ids.add(bean.getObjectId());
        }
        return ids;
    }

    @Test
    public void aFollowedUserIsListedUntilUnfollowed() throws Exception {
        DataApi api = DataLayerManager.companion.getInstance().getRemoteRepository();
        BbMediaUserDetails user = new BbMediaUserDetails();
        user.setUserId("u2");
        SubscribeOptRepository opt = new SubscribeOptRepository(api);
        SubscribeUserRepository users = new SubscribeUserRepository(api);

        assertEquals("A0000", follow(opt, user, true).getCode());
        assertEquals(Collections.singletonList("u2"), followed(users));
        assertEquals("A0000", follow(opt, user, false).getCode());
        assertEquals(Collections.emptyList(), followed(users));
    }
}
