/*
 * Follows user u2 through SubscribeOptRepository before any UI starts. It then expects
 * MainActivity's last category tab to show Tomas Berg, and clicking the first followed user to
 * show that user's videos. Next it opens Lea Okoro's ChannelDetailFragment in a second
 * CommonFragmentActivity and taps its "订阅" button. The home page stays open throughout, so the
 * follow must appear in its already-shown tab.
 */
package com.yixia.ytb.recmodule.subscribe;

import static com.yixia.ytb.recmodule.ViewTexts.textView;
import static com.yixia.ytb.recmodule.ViewTexts.texts;
import static com.yixia.ytb.recmodule.ViewTexts.waitForText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.yixia.ytb.browser.MainActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.base.CommonFragmentActivity;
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
    public void theHomePagesFollowingTabListsTheFollowedUsersVideos() throws Exception {
        BbMediaUserDetails user = new BbMediaUserDetails();
        user.setUserId("u2");
        SubscribeOptRepository opt = new SubscribeOptRepository(DataLayerManager.companion.getInstance().getRemoteRepository());
        // runBlocking runs the suspend function subscribeSingle from Java and blocks until it
        // returns, so the follow exists before the home page loads.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> opt.subscribeSingle(user, true, continuation));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_category_tabs);
        // the server's categories end with the subscribe tab ("-1")
        assertTrue(waitForText(tabs, "Following"));
        // The tab is picked by index: the last one, tabCount - 1.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        assertTrue(waitForText(home.findViewById(R.id.home_view_pager), "Tomas Berg"));
        RecyclerView users = home.findViewById(R.id.subscribe_user_list);
        // The first laid-out user row is clicked to load that user's video list.
        users.getChildAt(0).performClick();
        View videos = home.findViewById(R.id.subscribe_video_list);
        assertTrue(waitForText(videos, "Ridge ride at sunrise"));
        assertTrue(texts(videos).contains("Fixing a flat on the trail"));

        // following Lea Okoro on her channel page shows her in the open tab
        BbMediaUserDetails lea = new BbMediaUserDetails();
        lea.setUserId("u3");
        Bundle args = new Bundle();
        // The channel page gets the user as the Serializable "data" argument with only the id set.
        // The name "Lea Okoro" it shows comes from its own loading.
        args.putSerializable("data", lea);
        CommonFragmentActivity.startFragment(home, ChannelDetailFragment.class, args);
        // As with startFragment elsewhere, the started intent is taken from home's shadow and
        // built into a new activity, while home is left running.
        View channel = Robolectric.buildActivity(CommonFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get().findViewById(android.R.id.content);
        assertTrue(waitForText(channel, "Lea Okoro"));
        textView(channel, "订阅").performClick();
        // Home's subscribe_user_list must pick up the new follow without the tab being selected
        // again.
        assertTrue(waitForText(home.findViewById(R.id.subscribe_user_list), "Lea Okoro"));
    }
}
