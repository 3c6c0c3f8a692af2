/*
 * Checks that ForegroundChecker reports the app in the foreground while an activity is set up and
 * not after pause and stop, and that a listener added through ActivityLifecycle hears exactly one
 * background exit.
 */
package com.mirovex.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundCheckerTest {

    @Test
    public void appIsInForegroundWhileAnActivityIsStartedAndListenersHearTheBackground() {
        // An array so the anonymous listener can change the count.
        final int[] backgrounds = {0};
        ActivityLifecycle.addListener(new StatisticsLifecycleListener() {
            @Override
            public void exitAsBackground() {
                backgrounds[0]++;
            }
        });
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ForegroundChecker.isAppInForeground(RuntimeEnvironment.getApplication()));

        controller.pause().stop();
        assertFalse(ForegroundChecker.isAppInForeground(RuntimeEnvironment.getApplication()));
        assertEquals(1, backgrounds[0]);
    }
}
