/*
 * Signs a user in, opens the user tab of MainActivity, taps the scan entry and feeds a scanner
 * result back by hand, then checks that the server records the PC sign-in for that user and the
 * scan page finishes. Each page is built from the intent its predecessor started, since
 * Robolectric records started activities without launching them.
 */
package com.leon.user.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.leon.user.engineer.UserHomeFragment;
import com.leon.user.engineer.UserHomeFragmentTest;
import com.yixia.ytb.browser.MainActivity;
import com.yixia.ytb.browser.R;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

/**
 * The signed-in user page's scan entry (with the camera allowed) opens the scan page; the code the
 * scanner returns signs a PC in on the server, and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /**
     * One server per test instance, started before each test and shut down after it.
     */
    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointAppAt();
    }

    @After
    public void stopServer() throws Exception {
        // Logs the shared user singleton out so the sign-in does not carry into later tests.
        KgUserInfo.getInstance().logout();
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    @Test
    public void scannedCodeSignsInAPc() throws Exception {
        // Signs in through the shared helper before MainActivity is built, so the user page opens
        // signed in.
        UserHomeFragmentTest.signIn(server);
        // Grants the camera permission so the scan entry goes on to start the scan page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_user).performClick();
        // Runs the tab switch's pending work so the fragment tagged "main_user" exists before it
        // is looked up.
        ShadowLooper.idleMainLooper();
        UserHomeFragment page = (UserHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("main_user");
        page.requireView().findViewById(R.id.rl_scan).performClick();

        // The scan page is built from the intent the user page started; on setup it starts the
        // scanner for a result.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult scanner = shadowOf(scan).getNextStartedActivityForResult();
        // Answers the scanner's request with RESULT_OK and the code "pc-7f3a" under "SCAN_RESULT".
        shadowOf(scan).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "pc-7f3a"));
        // Waits up to 100 rounds of 50 ms for the page to finish, idling the main looper so the
        // sign-in response is handled.
        for (int i = 0; i < 100 && !scan.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(scan.isFinishing());
        // The server maps the scanned code to user "u1", the user signed in above.
        assertEquals("u1", server.store().pcLogins().get("pc-7f3a"));
    }
}
