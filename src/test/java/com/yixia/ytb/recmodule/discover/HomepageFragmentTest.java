/*
 * Drives HomepageFragment inside a Robolectric FragmentActivity against a local ApiServer,
 * checking that recommended and hot topics are shown and that the header's topic button marks a
 * topic collected. Setup starts the server, points the app at it and marks the shared KgUserInfo
 * singleton logged in. Teardown logs out, turns AppFlags' test env off and stops the server,
 * because that singleton and the flag outlive a single test.
 */
package com.yixia.ytb.recmodule.discover;

import static com.yixia.ytb.recmodule.ViewTexts.texts;
import static com.yixia.ytb.recmodule.ViewTexts.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.discover.homepage.HomepageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

@RunWith(RobolectricTestRunner.class)
public class HomepageFragmentTest {
    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointAppAt();
        // The user singleton lives for the whole process, which is why stopServer resets this
        // login.
        KgUserInfo.getInstance().setIsLogin(true);
    }

    @After
    public void stopServer() throws Exception {
        KgUserInfo.getInstance().setIsLogin(false);
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    @Test
    public void hotAndRecommendedTopicsAreListedAndATopicIsCollected() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist before findViewById on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomepageFragment()).commitNow();
        View page = activity.findViewById(android.R.id.content);
        // the recommended topics come first, then each hot topic over its videos
        assertTrue(waitForText(page, "Tomato soup in ten minutes"));
        assertTrue(texts(page).containsAll(Arrays.asList("Mountain rides", "Acoustic covers")));
        // Exactly two views carry "Quick dinners", and one of them sits inside the header that is
        // checked below.
        assertEquals(2, texts(page).stream().filter("Quick dinners"::equals).count());

        View header = page.findViewById(R.id.id_header_view);
        assertTrue(texts(header).contains("Quick dinners"));
        // The click changes the header's label, and waitForText polls until "已收藏" shows there.
        header.findViewById(R.id.id_topic_btn).performClick();
        assertTrue(waitForText(header, "已收藏"));
    }
}
