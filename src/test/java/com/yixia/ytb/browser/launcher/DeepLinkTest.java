package com.yixia.ytb.browser.launcher;

import static com.yixia.ytb.recmodule.ViewTexts.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.yixia.ytb.browser.MainActivity;
import com.yixia.ytb.browser.WelcomeActivity;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.playermodule.activity.PlayerActivityV3;
import com.yixia.ytb.recmodule.base.CommonFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

/**
 * A deep link reaches the launcher, which only parses it; MainActivity routes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    @SuppressWarnings("unchecked")
    public void videoLinkOpensThePlayerPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("youguo://bb.web/v?vid=v2&syncStatus=1"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).create().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).create().get();

        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivityV3.class.getName(), page.getComponent().getClassName());
        List<BbMediaItem> playList = (List<BbMediaItem>) page.getSerializableExtra(PlayerActivityV3.KEY_PLAY_LIST);
        assertEquals("v2", playList.get(0).getMediaId());
        assertEquals(1, playList.get(0).getBbMediaBasic().getSyncStatus());
    }

    @Test
    public void userLinkOpensTheUsersChannelPage() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        server.pointAppAt();
        try {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("youguo://bb.web/u?uid=u2"));
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).create().get();
            MainActivity home = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(welcome).getNextStartedActivity()).create().get();

            CommonFragmentActivity page = Robolectric.buildActivity(CommonFragmentActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            android.view.View content = page.findViewById(android.R.id.content);
            assertTrue(waitForText(content, "Tomas Berg"));
            assertTrue(waitForText(content, "Ridge ride at sunrise"));
            assertTrue(waitForText(content, "Fixing a flat on the trail"));
        } finally {
            AppFlags.setTestEnv(false);
            server.shutdown();
        }
    }
}
