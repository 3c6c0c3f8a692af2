/*
 * Plays a local file through the app's player stack under Robolectric, with ShadowMediaPlayer
 * given a 10000 ms media entry for the path. The first test goes through PlayerController and
 * PlayStatistics, from start position through pause, resume, seek and completion, to a stored
 * MediaInfo row. The other two use PlayCoreManager players directly: one checks that a queued open
 * survives another player's stop, the other that an early start still plays. All three advance
 * time only through run, which drains every live worker looper and the main looper in 50 ms steps.
 */
package player.control;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.daldevik.player.bean.PlayRequest;
import com.daldevik.player.bean.VideoType;
import com.daldevik.player.facade.PlayMode;
import com.daldevik.player.impl.ExtendedPlayer;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.yixia.ytb.datalayer.db.MediaInfo;
import com.yixia.ytb.datalayer.db.PlayDurationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.play.stats.PlayStatistics;
import video.yixia.tv.playcorelib.PlayCoreManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A downloaded video plays from its local path through PlayerController (request, loader, result,
 * PlayerViewFactory's player) from the request's start position, and its finish is recorded by
 * PlayStatistics as a MediaInfo row.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {

    /**
     * Every test registers this same path with ShadowMediaPlayer. It must also match the request's
     * local path and the URI checked in onResultReady.
     */
    private static final String PATH = "/sdcard/Download/v9.mp4";

    @Test
    public void downloadedFilePlaysAndItsFinishIsRecorded() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The Robolectric MediaInfo here is 10000 ms long with a 100 ms preparation delay. The
        // duration is what the stored row is later checked against.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.parse(PATH), null),
                new ShadowMediaPlayer.MediaInfo(10000, 100));
        PlayRequest request = new PlayRequest();
        request.setVideoId("v9");
        request.setLocalPath(PATH);
        request.setVideoType(VideoType.LocalVideo);
        request.setStartPosition(4000); // the position a download's play stopped at
        PlayStatistics stats = PlayStatistics.getInstance();
        // Single-element arrays let the anonymous callback and lambdas hand values back, since
        // captured locals must be effectively final.
        final ExtendedPlayer[] player = new ExtendedPlayer[1];
        final int[] completions = new int[1];
        PlayerController controller = new PlayerController(ctx, PlayMode.Default, new PlayerController.ControllerCallback() {
            @Override
            public void onViewReady(@NonNull ExtendedPlayer p) {
                player[0] = p;
                // The player starts only once prepared, after onPrepare and markPlayResume, so the
                // statistics' play time begins with playback.
                p.setOnPreparedListener(mp -> {
                    stats.onPrepare();
                    stats.markPlayResume();
                    p.start();
                });
                p.setOnCompletionListener(mp -> completions[0]++);
            }

            @Override
            public void onResultReady(@NonNull ExtendedPlayer p, @NonNull PlayResult result) {
                assertEquals(PATH, result.getUri());
            }

            @Override
            public boolean shouldIntercept(@NonNull PlayResult result) {
                // Returning false lets the controller go on and play the result rather than stop
                // at it.
                return false;
            }

            @Override
            public void onViewStarted(@NonNull ExtendedPlayer p, int flag) {
            }

            @Override
            public void onError(String errorMessage) {
                fail(errorMessage);
            }
        });
        // The statistics session is opened before the play starts. The later onPrepare, onPause
        // and onPlayFinish calls add to it.
        stats.startPlay();
        controller.startPlay(request, null);
        run(1000);
        ExtendedPlayer p = player[0];
        assertNotNull(p);
        assertTrue(p.isPlaying());
        // After 1000 ms of run with a start position of 4000, a position of at least 4000 shows
        // that playback began at the request's start and not at 0.
        assertTrue(p.getCurrentPosition() >= 4000);
        assertEquals(1, p.setParam(259, null)); // a local source

        p.pause();
        stats.onPause();
        run(100);
        assertFalse(p.isPlaying());
        p.start();
        stats.markPlayResume();
        run(100);
        assertTrue(p.isPlaying());
        // Seeking to 9000 of 10000 ms and then running 2000 ms passes the end, so the completion
        // listener must have fired exactly once.
        p.seekTo(9000);
        run(2000);
        assertEquals(1, completions[0]);

        stats.onPause();
        // The current position and duration passed here are what the assertions below expect to
        // find stored as playDuration and duration.
        stats.onPlayFinish(request, p.getCurrentPosition(), p.getDuration(), 0, 0, PATH, 0,
                p.getDecodeType(), 0, 0, "", false);
        MediaInfo info = null;
        // Up to 50 tries, each running 100 ms of loopers before the query.
        for (int i = 0; i < 50 && info == null; i++) { // the row is written off the main thread
            run(100);
            info = SQLite.select().from(MediaInfo.class)
                    .where(PlayDurationAdapter.MEDIA_ID.eq("v9")).querySingle();
        }
        assertNotNull(info);
        assertEquals(10000L, info.getDuration());
        // The stored play duration equals the position passed in, not the elapsed play time.
        assertEquals(p.getCurrentPosition(), (int) info.getPlayDuration());
        // Stopping, then running once more, lets the release work on the loopers finish before the
        // test ends.
        p.stopPlayback(true);
        run(100);
    }

    /** System players share one work looper: stopping one must not drop another's queued open. */
    @Test
    public void stoppingOnePlayerKeepsAnothersRequests() {
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.parse(PATH), null),
                new ShadowMediaPlayer.MediaInfo(10000, 100));
        // Both players are created with identical arguments, so they share the work looper
        // described above.
        ExtendedPlayer first = PlayCoreManager.getInstance().createPlayer(ctx, 1, new Bundle());
        ExtendedPlayer second = PlayCoreManager.getInstance().createPlayer(ctx, 1, new Bundle());
        // Only the second player has a prepared listener that starts it; the first is never
        // started.
        second.setOnPreparedListener(mp -> second.start());
        first.openVideo(PATH, null, new Bundle());
        second.openVideo(PATH, null, new Bundle());
        // The stop comes after both opens are queued but before any looper has run, so the second
        // open is still pending when the stop is handled.
        first.stopPlayback(true);
        run(1000);
        assertFalse(first.isPlaying());
        assertTrue(second.isPlaying());
        second.stopPlayback(true);
        run(100);
    }

    /** A start asked for right after openVideo, before the open has run, plays once prepared. */
    @Test
    public void startRightAfterOpenPlaysOncePrepared() {
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.parse(PATH), null),
                new ShadowMediaPlayer.MediaInfo(10000, 100));
        ExtendedPlayer p = PlayCoreManager.getInstance().createPlayer(ctx, 1, new Bundle());
        p.openVideo(PATH, null, new Bundle());
        // The start is asked for before any looper runs, so the open is still queued when it
        // arrives.
        p.start();
        run(1000);
        assertTrue(p.isPlaying());
        p.stopPlayback(true);
        run(100);
    }

    /** Runs the player's work loopers and the main looper for ms of clock time. */
    private static void run(long ms) {
        // For ms = 1000 this makes 20 steps of 50 ms. Each step drains the workers first, so
        // whatever they post to the main looper runs within that step's idleFor.
        for (long t = 0; t < ms; t += 50) {
            idleWorkers();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A last drain, without advancing the clock, runs whatever the final step posted.
        idleWorkers();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleWorkers() {
        for (Looper l : ShadowLooper.getAllLoopers()) {
            // The caller advances the main looper itself, and loopers whose threads have ended are
            // skipped.
            if (l == Looper.getMainLooper() || !l.getThread().isAlive()) continue;
            try {
                shadowOf(l).idle();
            } catch (IllegalStateException quitting) {
                // a released player's looper that is still shutting down
            }
        }
    }
}
