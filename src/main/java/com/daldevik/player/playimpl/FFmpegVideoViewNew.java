/*
 * A SurfaceView that acts as the video control surface while the shared AcosMediaManager singleton
 * does all playback work. Construction registers that singleton as the surface holder's callback;
 * stop and reset pass the call to the manager, then clear every stored listener and unregister
 * that callback. Listener setters only store references, which the matching getters hand back. The
 * view's size comes from measuredWidth and measuredHeight, set directly by setVideoSize or
 * computed by setScale from the given bounds, the manager's video dimensions and the aspect mode
 * chosen through setOption key 261.
 */
package com.daldevik.player.playimpl;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.lanveto.media.ACOSMediaPlayer;

import java.util.Map;

import video.yixia.tv.playcorelib.log.DebugLog;

/**
 * 视频播放view基于SurfaceView
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FFmpegVideoViewNew extends SurfaceView implements VideoControl {

    private String tag = "FFmpegVideoViewNew";

    // set through option key 261
    private int aspectMode = 0;

    /**
     * Extra bundle created on first getBurden call and only ever merged into by setBurden; it is
     * not cleared by release.
     */
    private Bundle burden;
    /**
     * Listener references below are only stored and returned by getters; release nulls them all.
     */
    private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnInfoListener infoListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    private ACOSMediaPlayer.OnDoingPrepareAsyncListener doingPrepareAsyncListener;
    private ExtraCallBack extraCallBack;

    /**
     * width used in onMeasure when positive
     */
    private int measuredWidth;

    /**
     * height used in onMeasure when positive
     */
    private int measuredHeight;

    public FFmpegVideoViewNew(Context context) {
        super(context);
        init();
    }

    private void init() {

        if (DebugLog.isDebug()) {
            DebugLog.debug(tag, "In the constructor of FFmpegVideoViewNew");
        }

        // The manager singleton receives this surface's lifecycle events; release removes the same
        // instance again.
        getHolder().addCallback(AcosMediaManager.getInstance());
    }

    /**
     * Runs after stop and reset so the view stops handing out listeners from the previous session
     * and the manager stops receiving surface events from it.
     */
    private void release() {
        preparedListener = null;
        bufferingUpdateListener = null;
        completionListener = null;
        errorListener = null;
        infoListener = null;
        seekCompleteListener = null;
        videoSizeChangedListener = null;
        doingPrepareAsyncListener = null;
        extraCallBack = null;
        getHolder().removeCallback(AcosMediaManager.getInstance());
    }

    /**
     * Computes the view size for bounds w by h, either fitting the whole video inside (letterbox)
     * or filling the bounds and overflowing on one side (crop), then stores it for onMeasure.
     */
    private void setVideoViewScale(final int w, final int h, final boolean doRequestLayout) {

        int screenWidth = w;
        int screenHeight = h;
        int mVideoWidth = AcosMediaManager.getInstance().getVideoWidth();
        int mVideoHeight = AcosMediaManager.getInstance().getVideoHeight();
        // 旋转视频高宽颠倒
        if (AcosMediaManager.getInstance().isRotated()) {
            // The manager reports a rotated video, so the bounds are swapped before comparing them
            // with the video dimensions.
            int temp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = temp;
        }

        if (DebugLog.isDebug()) {
            DebugLog.debug(tag, "setVideoViewScale before calculate>> width = " + screenWidth + "; height = " + screenHeight);
            DebugLog.debug(tag, "setVideoViewScale before calculate>> mVideoHeight = " + mVideoHeight + "; mVideoWidth = " + mVideoWidth);
        }

        // If the video size or bounds are zero or negative nothing is computed, the stored size
        // stays as it was and no layout is requested.
        if (mVideoHeight > 0 && mVideoWidth > 0 && screenWidth > 0 && screenHeight > 0) {
            boolean isFullscreen = false;
            // Mode 3 always fits; modes 1, 2 and any other value fill only when the bounds and
            // video aspect ratios differ by less than 0.45, 0.2 and 0.1 respectively.
            if (aspectMode == 3) {
                isFullscreen = false;
            } else {
                if (aspectMode == 1) {
                    if (Math.abs((screenWidth * 1.0f)/ screenHeight
                            - (mVideoWidth * 1.0f) / mVideoHeight) < 0.45f) {
                        isFullscreen = true;
                    }
                } else if (aspectMode == 2) {
                    if (Math.abs((screenWidth * 1.0f) / screenHeight
                            - (mVideoWidth * 1.0f) / mVideoHeight) < 0.2f) {
                        isFullscreen = true;
                    }
                } else {
                    if (Math.abs((screenWidth * 1.0f) / screenHeight
                            - (mVideoWidth * 1.0f) / mVideoHeight) < 0.1f) {
                        isFullscreen = true;
                    }
                }
            }
            if (DebugLog.isDebug()) {
                DebugLog.debug(tag, "setVideoViewScale calculate>> " + (screenWidth * 1.0f) / screenHeight
                        + "; " + (mVideoWidth * 1.0f) / mVideoHeight + "; full = " + isFullscreen);
            }
            // Example: bounds 1000x600 (ratio 1.667), video 1600x900 (1.778), difference 0.111; in
            // mode 2 this fills, in mode 0 it fits.
            if (isFullscreen) {
                // Ratios are compared by cross multiplication: 1600*600=960000 > 1000*900=900000,
                // so filling widens to 1600*600/900, truncated to 1066, keeping height 600.
                if (mVideoWidth * screenHeight > screenWidth * mVideoHeight) {
                    screenWidth = (int) (mVideoWidth * screenHeight * 1.0f / mVideoHeight);
                } else {
                    screenHeight = (int) (screenWidth * mVideoHeight * 1.0f / mVideoWidth);
                }
            } else {
                // Fit case of the same example: 960000 <= 900000 is false, so height becomes
                // 1000*900/1600, truncated to 562, keeping width 1000.
                if (mVideoWidth * screenHeight <= screenWidth * mVideoHeight) {
                    screenWidth = (int) (mVideoWidth * screenHeight * 1.0f / mVideoHeight);
                } else {
                    screenHeight = (int) (screenWidth * mVideoHeight * 1.0f / mVideoWidth);
                }
            }

            if (DebugLog.isDebug()) {
                DebugLog.debug(tag, "setVideoViewScale after calculate>> width = " + screenWidth + "; height = " + screenHeight);
            }
            measuredWidth = screenWidth;
            measuredHeight = screenHeight;
            // Without a layout request the new size only takes effect at the next measure pass
            // triggered elsewhere.
            if (doRequestLayout) {
                requestLayout();
            }
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Sets the size as given, with no aspect calculation and no layout request.
        measuredWidth = videoWidth;
        measuredHeight = videoHeight;
    }

    @Override
    public void setScale(int w, int h, boolean doRequestLayout) {
        setVideoViewScale(w, h, doRequestLayout);
    }

    @Override
    public void stop(boolean show) {
        // Playback is stopped through the manager before the local listeners are dropped.
        AcosMediaManager.getInstance().stopPlayback(show);
        release();
    }

    @Override
    public void openVideo(String path, Map<String, String> headers, Bundle conf) {
        // This view is passed so the manager can bind the player to its surface.
        AcosMediaManager.getInstance().setVideoPath(this, path, headers, conf);
    }

    @Override
    public void reset(boolean show) {
        // Releases the player asynchronously, then clears local state just like stop.
        AcosMediaManager.getInstance().releasePlayerAsync(show);
        release();
    }

    @Override
    public int setOption(int key, Object obj) {
        // Key 261 with an Integer also updates the aspect mode used by setVideoViewScale; the
        // option is still forwarded and the manager's result returned for every key.
        if (key == 261 && obj instanceof Integer) {
            aspectMode = ((int) obj);
        }
        return AcosMediaManager.getInstance().queryPlayerOption(key, obj);
    }

    @Override
    public int getBufferPercentage() {
        return AcosMediaManager.getInstance().getBufferPercentage();
    }

    @Override
    public Bundle getBurden() {
        if (burden == null) {
            burden = new Bundle();
        }
        return burden;
    }

    @Override
    public int getCurrentPosition() {
        return AcosMediaManager.getInstance().getCurrentPosition();
    }

    @Override
    public int getDecodeType() {
        // Maps the manager's hardware decode flag to one of two decode type codes.
        return AcosMediaManager.getInstance().isHardwareDecode() ?
                3 : 2;
    }

    @Override
    public int getDuration() {
        return AcosMediaManager.getInstance().getDuration();
    }

    @Override
    public MediaPlayer.OnBufferingUpdateListener getOnBufferingUpdateListener() {
        return bufferingUpdateListener;
    }

    @Override
    public MediaPlayer.OnCompletionListener getOnCompletionListener() {
        return completionListener;
    }

    @Override
    public ACOSMediaPlayer.OnDoingPrepareAsyncListener getOnDoingPrepareAsyncListener() {
        return doingPrepareAsyncListener;
    }

    @Override
    public MediaPlayer.OnErrorListener getOnErrorListener() {
        return errorListener;
    }

    @Override
    public ExtraCallBack getOnExtraCallBack() {
        return extraCallBack;
    }

    @Override
    public MediaPlayer.OnInfoListener getOnInfoListener() {
        return infoListener;
    }

    @Override
    public MediaPlayer.OnPreparedListener getOnPreparedListener() {
        return preparedListener;
    }

    @Override
    public MediaPlayer.OnSeekCompleteListener getOnSeekCompleteListener() {
        return seekCompleteListener;
    }

    @Override
    public MediaPlayer.OnVideoSizeChangedListener getOnVideoSizeChangedListener() {
        return videoSizeChangedListener;
    }

    @Override
    public boolean isFullScreen() {
        // Always false, whatever the current view size.
        return false;
    }

    @Override
    public boolean isHardwareDecoding() {
        return AcosMediaManager.getInstance().isHardwareDecode();
    }

    @Override
    public boolean isPlaying() {
        return AcosMediaManager.getInstance().isPlaying();
    }

    @Override
    public boolean isInPlaybackState() {
        return AcosMediaManager.getInstance().isPlaybackState();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A stored size with both sides positive overrides the parent's measure spec entirely;
        // otherwise default SurfaceView measuring applies.
        if (measuredWidth > 0 && measuredHeight > 0) {
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void pause() {
        AcosMediaManager.getInstance().pause();
    }

    @Override
    public void seekTo(int msec) {
        AcosMediaManager.getInstance().seekTo(msec);
    }

    @Override
    public void setBurden(Bundle burden) {
        // Null or empty bundles are ignored; otherwise entries are merged, overwriting equal keys
        // and keeping older ones.
        if (burden != null && !burden.isEmpty()) {
            getBurden().putAll(burden);
        }
    }

    @Override
    public void setExtraCallback(ExtraCallBack callback) {
        extraCallBack = callback;
    }

    @Override
    public void setHardWareFlag(boolean switcher) {
        AcosMediaManager.getInstance().setHardWareFlag(switcher);
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        bufferingUpdateListener = onBufferingUpdateListener;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        completionListener = onCompletionListener;
    }

    @Override
    public void setOnDoingPrepareAsyncListener(ACOSMediaPlayer.OnDoingPrepareAsyncListener onDoingPrepareAsyncListener) {
        doingPrepareAsyncListener = onDoingPrepareAsyncListener;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        errorListener = onErrorListener;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        infoListener = onInfoListener;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        preparedListener = onPreparedListener;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        seekCompleteListener = onSeekCompleteListener;
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener) {
        this.videoSizeChangedListener = videoSizeChangedListener;
    }

    @Override
    public void setVideoPath(String path) {
        // Opens with no headers and no configuration bundle.
        openVideo(path, null, null);
    }

    @Override
    public void start() {
        AcosMediaManager.getInstance().start();
    }

    @Override
    public View getVideoView() {
        // The control and its displayed view are the same object.
        return this;
    }
}
