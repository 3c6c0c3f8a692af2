/*
 * Wraps another PlayerControl and forwards every call to it unchanged, listener registration
 * included, adding no state or behavior of its own. Exceptions thrown by the delegate reach the
 * caller as they are. Listeners set through the wrapper are stored on the delegate. When the
 * delegate is a BaseMediaPlayer, callbacks therefore name the delegate, not this wrapper, as their
 * source, and a listener that compares that argument with the wrapper will not find them equal.
 */
package com.daldevik.player.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.daldevik.player.playimpl.ExtraCallBack;

import java.io.IOException;
import java.util.Map;

/**
 * 播放代理
 */
class DelegatingPlayer implements PlayerControl {

    /**
     * Set once in the constructor and never replaced. Being protected, it is also reachable from
     * subclasses.
     */
    protected final PlayerControl delegate;

    /**
     * No null check is made despite the annotation, so a null delegate fails only on the first
     * forwarded call.
     */
    public DelegatingPlayer(@NonNull PlayerControl delegate) {
        this.delegate = delegate;
    }


    @Override
    public void attachSurface(@NonNull Surface surface) {
        delegate.attachSurface(surface);
    }

    @Override
    public void detachSurface() {
        delegate.detachSurface();
    }

    @Override
    public long getCurrentPosition() {
        return delegate.getCurrentPosition();
    }

    @Override
    public int getDecodeType() {
        return delegate.getDecodeType();
    }

    @Override
    public long getDuration() {
        return delegate.getDuration();
    }

    @Override
    public int getVideoHeight() {
        return delegate.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return delegate.getVideoWidth();
    }

    @Override
    public boolean isLooping() {
        return delegate.isLooping();
    }

    @Override
    public boolean isPlaying() {
        return delegate.isPlaying();
    }

    /**
     * pause, prepareAsync, seekTo, start and stop catch nothing here. An IllegalStateException
     * from the delegate propagates to the caller.
     */
    @Override
    public void pause() throws IllegalStateException {
        delegate.pause();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        delegate.prepareAsync();
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        delegate.seekTo(msec);
    }

    /**
     * TargetApi only tells lint that API 14 is assumed; the call is forwarded the same way on any
     * version.
     */
    @Override
    @TargetApi(14)
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException,
            IllegalStateException {
        delegate.setDataSource(context, uri, headers);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        delegate.setDisplay(sh);
    }

    /**
     * The extra callback is stored on the delegate. Replacing the delegate's callback by calling
     * it directly also changes what this wrapper reports.
     */
    @Override
    public void setExtraCallback(ExtraCallBack l) {
        delegate.setExtraCallback(l);
    }

    @Override
    public void setLooping(boolean looping) {
        delegate.setLooping(looping);
    }

    @Override
    public void setOnBufferingUpdateListener(BufferingUpdateListener listener) {
        delegate.setOnBufferingUpdateListener(listener);
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
        delegate.setOnCompletionListener(listener);
    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
        delegate.setOnErrorListener(listener);
    }

    @Override
    public void setOnInfoListener(InfoListener listener) {
        delegate.setOnInfoListener(listener);
    }

    @Override
    public void setOnPreparedListener(PreparedListener listener) {
        delegate.setOnPreparedListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        delegate.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(VideoSizeListener listener) {
        delegate.setOnVideoSizeChangedListener(listener);
    }

    @Override
    @TargetApi(14)
    public void setSurface(Surface surface) {
        delegate.setSurface(surface);
    }

    /**
     * The single value is passed on as is. How it maps to left and right channels is up to the
     * delegate; SystemMediaPlayer applies it to both.
     */
    @Override
	public void setVolume(float leftVolume) {
		delegate.setVolume(leftVolume);
	}
	
	/**
	 * Whether the speed takes effect depends on the delegate; SystemMediaPlayer, for one, ignores
	 * it below Android M.
	 */
	@Override
	public void speedPlay(float speed){
		delegate.speedPlay(speed);
	}

    @Override
    public void start() throws IllegalStateException {
        delegate.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        delegate.stop();
    }

}
