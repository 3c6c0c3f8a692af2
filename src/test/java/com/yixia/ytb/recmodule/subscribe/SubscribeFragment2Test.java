/*
 * Opens SubscribeFragment2 the way the app does, through CommonFragmentActivity.startFragment. It
 * then follows a recommended user by tapping that row's CheckBox and unfollows from the followed
 * list. The followed list is asserted empty first, so its later contents come only from the follow
 * made here.
 */
package com.yixia.ytb.recmodule.subscribe;

import static com.yixia.ytb.recmodule.ViewTexts.find;
import static com.yixia.ytb.recmodule.ViewTexts.texts;
import static com.yixia.ytb.recmodule.ViewTexts.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.base.CommonFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

@RunWith(RobolectricTestRunner.class)
public class SubscribeFragment2Test {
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

    /**
     * Returns the first laid-out row whose texts include the given text, and fails the test with
     * an AssertionError when no row does.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void aRecommendedUserIsFollowedThenUnfollowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, startFragment only records an intent on the application. The intent
        // is read back from the shadow and the activity is built from it by hand.
        CommonFragmentActivity.startFragment(app, SubscribeFragment2.class, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CommonFragmentActivity page = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        RecyclerView recommended = page.findViewById(R.id.subscribe_recommend_list);
        RecyclerView followed = page.findViewById(R.id.subscribe_user_list);
        assertTrue(waitForText(recommended, "Tomas Berg"));
        assertEquals(0, followed.getAdapter().getItemCount());

        // In the recommended row, the CheckBox is the control that follows the user.
        find(rowWith(recommended, "Tomas Berg"), CheckBox.class, null).performClick();
        assertTrue(waitForText(followed, "Tomas Berg"));

        // the row's subscribe state button carries the user
        find(rowWith(followed, "Tomas Berg"), TextView.class, BbMediaUserDetails.class).performClick();
        // The unfollow lands asynchronously. The test drains the main looper up to 250 times, 20
        // ms apart (about 5 s), until the followed adapter is empty, then checks that the name is
        // gone.
        for (int i = 0; i < 250 && followed.getAdapter().getItemCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(texts(followed).contains("Tomas Berg"));
    }
}
