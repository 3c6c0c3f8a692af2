/*
 * Adapts the platform MediaPlayer to PlayerControl. The constructor creates one EventForwarder and
 * registers it for all seven platform events, so platform callbacks reach whatever listeners are
 * set on the base class. Most calls pass straight through. Position, duration and isPlaying
 * swallow IllegalStateException and report 0 or false instead. reset and release clear the user
 * listeners and then register the forwarder again. A released flag guarded by lock keeps
 * setDisplay and setSurface from touching a released player.
 */
package com.daldevik.player.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

/**
 * 使用系统播放器播放，播放方式与系统播放器一致
 */
public class SystemMediaPlayer extends BaseMediaPlayer {

    private final EventForwarder listener; // 事件监听
    private final MediaPlayer player;
    /**
     * Used only in the constructor, setDisplay, setSurface and release.
     */
    private final Object lock = new Object();
    private boolean released;

    SystemMediaPlayer() {
        this(new MediaPlayer());
    }

    /**
     * Accepts either a fresh MediaPlayer or one built elsewhere, as PlayerFactory does. In both
     * cases the audio stream type is set to music before any listener is attached.
     */
    SystemMediaPlayer(MediaPlayer mediaPlayer) {
        synchronized (lock) {
            player = mediaPlayer;
        }
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        listener = new EventForwarder(this);
        attachListeners();
    }

    /**
     * Registers the same forwarder for every event. Calling it again only replaces each
     * registration with itself.
     */
    private void attachListeners() {
        player.setOnPreparedListener(listener);
        player.setOnBufferingUpdateListener(listener);
        player.setOnCompletionListener(listener);
        player.setOnSeekCompleteListener(listener);
        player.setOnVideoSizeChangedListener(listener);
        player.setOnErrorListener(listener);
        player.setOnInfoListener(listener);
    }

    /**
     * A state that forbids the query gives 0 instead of an exception, so callers cannot tell that
     * 0 from a real start position.
     */
    @Override
    public long getCurrentPosition() {
        try {
            return player.getCurrentPosition();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return player.getDuration();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int getDecodeType() {
        return 1;
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public boolean isLooping() {
        return player.isLooping();
    }

    /**
     * Any IllegalStateException, for example after release, ends up reporting "not playing".
     */
    @Override
    public boolean isPlaying() {
        try {
            return player.isPlaying();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void pause() throws IllegalStateException {
        player.pause();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        player.prepareAsync();
    }

    /**
     * The flag is set under the lock before the platform release, so a concurrent setDisplay or
     * setSurface either completes first or sees released and does nothing. Listeners are cleared
     * after the lock is dropped.
     */
    @Override
    public void release() {
        synchronized (lock) {
            released = true;
            player.release();
        }
        resetListeners();
        attachListeners();
    }

    /**
     * Unlike release, this does not set the released flag, so a display and a surface can still be
     * set afterwards. A failing platform reset is logged and the listeners are cleared anyway.
     */
    @Override
    public void reset() {
        try {
            player.reset();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        resetListeners();
        attachListeners();
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        player.seekTo(msec);
    }

    @TargetApi(14)
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        player.setDataSource(context, uri, headers);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        synchronized (lock) {
            if (!released) {
                player.setDisplay(sh);
            }
        }
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    @TargetApi(14)
    @Override
    public void setSurface(Surface surface) {
        synchronized (lock) {
            if (!released) {
                player.setSurface(surface);
            }
        }
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume, volume);
    }

    /**
     * Below Android M (API 23) the call does nothing, because PlaybackParams is not available
     * there.
     */
    @Override
    public void speedPlay(float speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams playbackParams = new PlaybackParams();
            playbackParams.setSpeed(speed);
            player.setPlaybackParams(playbackParams);
        }
    }

    @Override
    public void start() throws IllegalStateException {
        player.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        player.stop();
    }
}
