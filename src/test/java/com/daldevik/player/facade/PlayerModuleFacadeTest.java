/*
 * Drives a local video through the player facade the way a page does, under Robolectric, and
 * checks play, pause, resume, quality switch, seek and the play duration saved to the database at
 * the end. Player work runs on its own loopers and the database write runs off the main thread, so
 * each step is checked through await, which sleeps and idles every live looper until a condition
 * holds. The test server is started before each test and shut down after it.
 */
package com.daldevik.player.facade;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import com.daldevik.player.bean.PlayRequest;
import com.daldevik.player.bean.VideoType;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.yixia.ytb.datalayer.db.MediaInfo;
import com.yixia.ytb.datalayer.db.PlayDurationAdapter;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A downloaded video through the facade a page creates (PlayerModuleFacade → NativePlayer →
 * PlayerUiLogicManager → PlayerController): it plays, pauses, resumes, switches quality, seeks,
 * and its completion records the play duration.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerModuleFacadeTest {

    /**
     * Two local paths, one per quality; each is registered with ShadowMediaPlayer as a 10000 ms
     * video that takes 100 ms to prepare.
     */
    private static final String PATH = "/sdcard/Download/v7.mp4";
    private static final String PATH_720 = "/sdcard/Download/v7_720.mp4";

    /**
     * One server per test instance; JUnit creates a fresh instance for each test method.
     */
    private final ApiServer server = new ApiServer();

    /**
     * Runs before each test: the server must be listening before pointAppAt sends the app's
     * requests to it.
     */
    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointAppAt(); // the player's statistics and ad logs go to the stand-in
    }

    /**
     * Clears the test-environment flag before the server goes away, so later tests do not keep it.
     */
    @After
    public void stopServer() throws Exception {
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    @Test
    public void playsPausesResumesSwitchesQualitySeeksAndRecordsTheDuration() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context ctx = activity.getApplicationContext();
        // Without a registered media info, ShadowMediaPlayer cannot prepare the data source, so
        // both paths are given a 10000 ms duration and a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.parse(PATH), null),
                new ShadowMediaPlayer.MediaInfo(10000, 100));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.parse(PATH_720), null),
                new ShadowMediaPlayer.MediaInfo(10000, 100));
        // Reports an active Wi-Fi network with internet access.
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);

        // A request for the local file v7, typed as a local video, so the player opens the file
        // path rather than fetching a URL.
        BbMediaItem item = new BbMediaItem();
        item.setMediaId("v7");
        PlayRequest request = new PlayRequest();
        request.setMediaItem(item);
        request.setVideoId("v7");
        request.setLocalPath(PATH);
        request.setVideoType(VideoType.LocalVideo);

        PolyView view = new PolyView(activity);
        activity.setContentView(view);
        // The lifecycle calls follow a page's order: view first, then onCreate and onResume, then
        // startPlay.
        PlayerModuleFacade facade = PlayerModuleFacade.createDefault(activity);
        facade.setPlayerView(view);
        facade.onCreate();
        facade.onResume();
        facade.startPlay(request, 0, null);
        await(facade::isPlaying);

        // Pauses, then resumes; each step waits for isPlaying to change before moving on.
        facade.stopPlayer();
        await(() -> !facade.isPlaying());
        facade.resumePlayer();
        await(facade::isPlaying);
        BbVideoPlayUrl quality = new BbVideoPlayUrl();
        quality.setUrl(PATH_720);
        quality.setResolution("720P");
        // Switching to the 720P entry must end with the player playing again from PATH_720, as the
        // result URI shows.
        facade.playUrl(quality);
        await(() -> facade.isPlaying() && PATH_720.equals(facade.getPlayerData().getPlayResult().getUri()));
        // Seeks to 9000 ms of the 10000 ms video, so only about 1 s remains before completion.
        facade.seekTo(9000);
        await(() -> facade.getPlayPosition() >= 9000);

        // the player core reports seconds: the 10 s video, played on from the seek to 9 s
        MediaInfo[] info = new MediaInfo[1];
        // Polls the database for the MediaInfo row of "v7" until one exists with a play duration
        // of at least 9 s; the one-element array lets the lambda keep the row it found for the
        // assertions below.
        await(() -> (info[0] = SQLite.select().from(MediaInfo.class)
                .where(PlayDurationAdapter.MEDIA_ID.eq("v7")).querySingle()) != null
                && info[0].getPlayDuration() >= 9);
        // The 10000 ms video is stored as 10 s, and at completion the player has stopped.
        assertEquals(10L, info[0].getDuration());
        assertFalse(facade.isPlaying());
        facade.onDestroy();
    }

    /** Runs the player's work loopers and the main looper until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds; each advances the main looper by 50 ms, so up to 15 s of main-looper
        // time, more than the 10 s video needs.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(5); // the database writes off the main thread
            for (Looper l : ShadowLooper.getAllLoopers()) {
                // Only loopers other than the main one whose threads are still alive are idled; a
                // looper whose thread has ended has nothing left to run.
                if (l != Looper.getMainLooper() && l.getThread().isAlive()) {
                    try {
                        shadowOf(l).idle();
                    } catch (IllegalStateException quitting) {
                        // a released player's looper that is still shutting down
                    }
                }
            }
            // Advances the main looper's clock by 50 ms so that delayed posts such as playback
            // progress come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Fails the test if the condition never became true within the rounds.
        assertTrue(done.getAsBoolean());
    }
}
