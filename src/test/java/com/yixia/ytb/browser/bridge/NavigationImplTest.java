/*
 * Checks youth mode end to end: a signed-in user taps the youth-mode block on UserHomeFragment,
 * the page that opens is YongActivity, and its switch turns the mode on and off through the
 * server. Each test starts an ApiServer and points the app at it. Teardown logs the user out,
 * clears the test flag and stops the server, so sign-in does not carry over to other tests.
 * switchWith types a password, taps the switch and waits for the state text to change.
 */
package com.yixia.ytb.browser.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.leon.user.engineer.UserHomeFragment;
import com.leon.user.engineer.UserHomeFragmentTest;
import com.yixia.ytb.browser.R;
import com.yixia.ytb.browser.yong.YongActivity;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;
import app.device.SettingsCache;

/**
 * The user module reaches the app shell's pages through the presenter the start-up installs: the
 * user page's youth-mode entry opens the youth-mode page, which turns youth mode on with a
 * password and off again with it, as the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationImplTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointAppAt();
    }

    @After
    public void stopServer() throws Exception {
        // The logout comes first, while the server is still up, so any request it makes still has
        // somewhere to go.
        KgUserInfo.getInstance().logout();
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    @Test
    public void youthModeEntrySwitchesYouthModeOnAndOff() throws Exception {
        // Signs in through the helper of the user-page test, so the user page shows the signed-in
        // entries, including the youth-mode block.
        UserHomeFragmentTest.signIn(server);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserHomeFragment fragment = new UserHomeFragment();
        // commitNow attaches the fragment at once, so its view exists before the click below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.requireView().findViewById(R.id.teenager_block).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YongActivity.class.getName(), next.getComponent().getClassName());
        YongActivity page = Robolectric.buildActivity(YongActivity.class, next).setup().get();
        TextView state = page.findViewById(R.id.yong_state);
        // A fresh account starts with youth mode off.
        assertEquals(page.getString(R.string.yong_mode_off), state.getText().toString());

        // The first password turns the mode on, and the app keeps that password in SettingsCache
        // under yong_pass_word.
        switchWith(page, "2468", R.string.yong_mode_on);
        assertEquals("2468", SettingsCache.getInstance().getString("yong_pass_word", null));
        // A wrong password leaves the text unchanged. The wait in switchWith then runs its full 40
        // rounds, and the assertion confirms the mode is still on.
        switchWith(page, "1357", R.string.yong_mode_on);
        // Only the password that turned the mode on can turn it off again.
        switchWith(page, "2468", R.string.yong_mode_off);
    }

    /** Types the password and taps the switch; waits until the shown state changes (2 s at most). */
    private static void switchWith(YongActivity page, String password, int expected) throws InterruptedException {
        TextView state = page.findViewById(R.id.yong_state);
        String before = state.getText().toString();
        ((EditText) page.findViewById(R.id.yong_password)).setText(password);
        page.findViewById(R.id.yong_switch).performClick();
        // The loop stops as soon as the text differs from its value before the tap. Each round
        // idles the main looper so the server reply can update the view.
        for (int i = 0; i < 40 && before.equals(state.getText().toString()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(page.getString(expected), state.getText().toString());
    }
}
