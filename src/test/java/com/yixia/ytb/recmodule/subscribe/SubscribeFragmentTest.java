package com.yixia.ytb.recmodule.subscribe;

import static com.yixia.ytb.recmodule.ViewTexts.texts;
import static com.yixia.ytb.recmodule.ViewTexts.waitForText;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeOptRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class SubscribeFragmentTest {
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

    @Test
    public void aFollowedUsersChannelListsItsVideos() throws Exception {
        BbMediaUserDetails user = new BbMediaUserDetails();
        user.setUserId("u2");
        SubscribeOptRepository opt = new SubscribeOptRepository(DataLayerManager.companion.getInstance().getRemoteRepository());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> opt.subscribeSingle(user, true, continuation));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SubscribeFragment()).commitNow();
        RecyclerView users = activity.findViewById(R.id.subscribe_user_list);
        assertTrue(waitForText(users, "Tomas Berg"));
        users.getChildAt(0).performClick();
        View videos = activity.findViewById(R.id.subscribe_video_list);
        assertTrue(waitForText(videos, "Ridge ride at sunrise"));
        assertTrue(texts(videos).contains("Fixing a flat on the trail"));
    }
}
