package com.daldevik.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.daldevik.player.impl.ExtendedPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import video.yixia.tv.playcorelib.PlayCoreManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EngineSmokeTest {
    @Test
    public void plays() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out; video.yixia.tv.playcorelib.util.PlayLog.setEnabled(true);
        Context ctx = RuntimeEnvironment.getApplication();
        String path = "/sdcard/v.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.parse(path), null), new ShadowMediaPlayer.MediaInfo(10000, 100));
        for (int codec : new int[]{1, 2, 4}) {
            ExtendedPlayer p = PlayCoreManager.getInstance().createPlayer(ctx, codec, new Bundle());
            final boolean[] done = new boolean[1];
            p.setOnCompletionListener(mp -> done[0] = true);
            p.openVideo(path, null, new Bundle());
            p.setOnPreparedListener(mp -> p.start());
            for (int i = 0; i < 50 && !p.isPlaying(); i++) idle(100);
            assertTrue("codec " + codec, p.isPlaying());
            for (int i = 0; i < 150 && !done[0]; i++) idle(100);
            assertTrue("codec " + codec, done[0]);
        }
    }

    static void idle(long ms) throws Exception {
        for (Looper l : ShadowLooper.getAllLoopers()) if (l != Looper.getMainLooper()) shadowOf(l).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        for (Looper l : ShadowLooper.getAllLoopers()) if (l != Looper.getMainLooper()) shadowOf(l).idle();
    }
}
