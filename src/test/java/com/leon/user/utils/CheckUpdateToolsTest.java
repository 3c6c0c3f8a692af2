/*
 * Publishes version 1001 on a local ApiServer and adds a UserHomeFragment to a bare
 * FragmentActivity. It polls until the version row shows its end drawable, then taps the row's
 * layout and checks that the latest dialog is a showing UpgradeDialog with the version name in its
 * text.
 */
package com.leon.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.leon.user.download.UpgradeDialog;
import com.leon.user.engineer.UserHomeFragment;
import com.yixia.ytb.usermodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

/**
 * The update check of the user page: with a newer version on the server, the page marks the
 * version row and a tap on it shows the upgrade dialog with that version.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateToolsTest {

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
    public void newerVersionOnTheServerShowsTheUpgradeDialog() throws Exception {
        server.store().publishVersion(1001, "1.0.1"); // the app is 1000
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserHomeFragment fragment = new UserHomeFragment();
        // commitNow attaches the fragment at once, so its binding is ready on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView versionRow = fragment.getBinding().checkVersionInfoText;
        // Index 2 of getCompoundDrawables is the end drawable; the check is asynchronous, so up to
        // 100 rounds of a 50 ms sleep plus a main-looper idle wait for it.
        for (int i = 0; i < 100 && versionRow.getCompoundDrawables()[2] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("notice icon shown", versionRow.getCompoundDrawables()[2] != null);

        fragment.requireView().findViewById(R.id.check_version_ly).performClick();
        // Runs the work the click posted, so the dialog is shown before it is read.
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpgradeDialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.kg_latest_version_code, "1.0.1"),
                ((TextView) dialog.findViewById(R.id.tv_update_dialog_versionTx)).getText().toString());
    }
}
