package com.daldevik.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.daldevik.player.impl.ExtendedPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import video.yixia.tv.playcorelib.PlayCoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player that PlayerViewFactory gets from PlayCoreManager, on a local file, for the system (1),
 * ffmpeg (2, the default) and ijk (4) engines.
 */
@RunWith(RobolectricTestRunner.class)
public class CachePlayerTest {

    private static final String PATH = "/sdcard/Download/video.mp4";

    @Test
    public void playsPausesSeeksAndCompletes() {
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.parse(PATH), null),
                new ShadowMediaPlayer.MediaInfo(10000, 100));
        for (int codec : new int[]{1, 2, 4}) {
            ExtendedPlayer p = PlayCoreManager.getInstance().createPlayer(ctx, codec, new Bundle());
            assertEquals(codec, p.getDecodeType());
            final int[] completions = new int[1];
            p.setOnPreparedListener(mp -> p.start());
            p.setOnCompletionListener(mp -> completions[0]++);
            p.openVideo(PATH, null, new Bundle());
            run(1000);
            assertTrue("codec " + codec, p.isPlaying());
            assertTrue(p.isPrepared());
            assertEquals(1, p.setParam(259, null)); // a local source

            p.pause();
            run(100);
            assertFalse(p.isPlaying());
            p.start();
            run(100);
            assertTrue(p.isPlaying());

            p.seekTo(9000);
            run(100);
            assertTrue(p.getCurrentPosition() >= 9000);
            run(2000);
            assertEquals("codec " + codec, 1, completions[0]);
            assertFalse(p.isPlaying());
            p.stopPlayback(true);
            run(100);
        }
    }

    /** System players share one work looper: stopping one must not drop another's queued open. */
    @Test
    public void stoppingOnePlayerKeepsAnothersRequests() {
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.parse(PATH), null),
                new ShadowMediaPlayer.MediaInfo(10000, 100));
        ExtendedPlayer first = PlayCoreManager.getInstance().createPlayer(ctx, 1, new Bundle());
        ExtendedPlayer second = PlayCoreManager.getInstance().createPlayer(ctx, 1, new Bundle());
        second.setOnPreparedListener(mp -> second.start());
        first.openVideo(PATH, null, new Bundle());
        second.openVideo(PATH, null, new Bundle());
        first.stopPlayback(true);
        run(1000);
        assertFalse(first.isPlaying());
        assertTrue(second.isPlaying());
        second.stopPlayback(true);
        run(100);
    }

    /** Runs the player's work loopers and the main looper for ms of clock time. */
    private static void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            idleWorkers();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        idleWorkers();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleWorkers() {
        for (Looper l : ShadowLooper.getAllLoopers()) {
            if (l != Looper.getMainLooper() && l.getThread().isAlive()) shadowOf(l).idle();
        }
    }
}
