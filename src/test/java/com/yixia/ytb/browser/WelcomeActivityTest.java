/*
 * Drives the app from its launcher intent: WelcomeActivity starts MainActivity and finishes, and
 * the home feed built from the fetched global config shows an ad row. A start of the app followed
 * by its exit also reaches the log API as a start event and then an exit event. Network tests run
 * against a local ApiServer started by startServer; each test resets the test flag and shuts the
 * server down in finally. Asynchronous results are awaited by await, which idles the main looper
 * between sleeps.
 */
package com.yixia.ytb.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.mirovex.statistic.AppLifeStatistics;
import com.yixia.ytb.platformlayer.global.BaseApp;
import com.yixia.ytb.platformlayer.global.GlobalConfigHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import apiserver.ApiServer;
import app.config.AppConfig;
import app.core.lib.base.common.config.AppFlags;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void launcherStartsMainActivityUnderBaseApp() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        // Under Robolectric the application object must be the one BaseApp hands out statically,
        // or the app-wide singletons would refer to another instance.
        assertTrue(BaseApp.getApp() == app);
        Intent launch = launchIntent();
        assertNotNull(launch);
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs the whole create, start and resume path, and the activity fires its next
        // intent during that run.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launcher activity finishes itself after handing over, so pressing back cannot return
        // to it.
        assertTrue(welcome.isFinishing());
        assertNotNull(Robolectric.buildActivity(MainActivity.class, next).setup().get().getWindow().getDecorView());
    }

    @Test
    public void theGlobalConfigFetchedAtStartPlacesAFeedAd() throws Exception {
        ApiServer server = startServer();
        // The feed switch is cleared and the cached config is dropped, so the config has to come
        // from the server fetch that the launcher starts.
        AppConfig.getInstance().putBoolean("isOpenFeed", false);
        GlobalConfigHolder.INSTANCE.setConfigData(null);
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launchIntent()).create().get();
            // Only the welcome screen is created. The config must arrive before MainActivity is
            // built, so the feed is laid out with it.
            await(() -> GlobalConfigHolder.INSTANCE.getConfigData() != null);
            MainActivity home = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(welcome).getNextStartedActivity()).setup().get();
            ViewPager pager = home.findViewById(com.yixia.ytb.recmodule.R.id.home_view_pager);
            // The pager adds its first page asynchronously, and the list inside it gets an adapter
            // and more than three items later still.
            await(() -> pager.getChildCount() > 0);
            RecyclerView list = pager.getChildAt(0).findViewById(com.yixia.ytb.recmodule.R.id.id_recycler_view);
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
            // Measuring and laying out at 720 by 4000 px makes the RecyclerView attach its first
            // rows as child views, so getChildAt can reach the first and second rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 4000);
            // the stand-in's config: feed ads on, the first ahead of the second video
            assertNotNull(list.getChildAt(1).findViewById(com.yixia.ytb.recmodule.R.id.id_ad_title_tx));
            assertNotNull(list.getChildAt(0).findViewById(com.yixia.ytb.recmodule.R.id.id_title_tx));
        } finally {
            // The feed switch is reset in finally, so a failed assertion cannot leak the fetched
            // value into other tests.
            AppConfig.getInstance().putBoolean("isOpenFeed", false);
            AppFlags.setTestEnv(false);
            server.shutdown();
        }
    }

    @Test
    public void aLauncherStartAndItsExitReachTheLogApi() throws Exception {
        ApiServer server = startServer();
        // a session an earlier test in this process opened
        AppLifeStatistics.getInstance().reset();
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launchIntent()).create().get();
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(welcome).getNextStartedActivity()).setup();
            // The start event is logged after MainActivity resumes. Pausing and stopping home is
            // what makes the app send its exit event.
            await(() -> server.store().logEvents().contains("start"));
            home.pause().stop();
            await(() -> server.store().logEvents().contains("exit"));
            // Other logged events are filtered out, and the order must be start, then exit.
            assertEquals(Arrays.asList("start", "exit"), server.store().logEvents().stream()
                    .filter(e -> e.equals("start") || e.equals("exit")).collect(Collectors.toList()));
        } finally {
            AppFlags.setTestEnv(false);
            server.shutdown();
        }
    }

    private static Intent launchIntent() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher entry, so the tests go through whatever activity the
        // package declares as its entry point.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static ApiServer startServer() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        // The server is pointed at before any activity is built; teardown clears the test flag.
        server.pointAppAt();
        return server;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits at most 250 rounds of 20 ms, about 5 s. Each round first runs the main looper's
        // posted work so that callbacks from background threads can land.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
