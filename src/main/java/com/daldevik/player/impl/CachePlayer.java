/*
 * Wraps a PlayerControl from PlayerFactory in a state machine that splits each request into a
 * caller-side step and a queued message. Public calls such as openVideo, start, pause, seekTo,
 * reset and stopPlayback record the wanted targetState and queue a message whose obj is this
 * player. That message goes to either a per-instance looper handler or the shared SingletonPlayer
 * handler, and the package-visible Impl methods recheck currentState and targetState before
 * acting. Player callbacks update currentState, sizes and timing, then post status messages 50 to
 * 58 to a main-looper handler, which handleMainMessage forwards to the user listeners. While
 * pre-caching with no listener, prepare, error and some info messages are stored and replayed by
 * clearScreen. Playback is started from onPrepared, bindSurface or onSurfaceChanged, each only
 * when targetState is 3, so start may come before or after preparation and the surface.
 */
package com.daldevik.player.impl;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldevik.player.playimpl.DecodeCapable;
import com.daldevik.player.playimpl.ExtraCallBack;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import video.yixia.tv.playcorelib.util.PlayLog;
import video.yixia.tv.playcorelib.util.PlaySettings;

public class CachePlayer implements ExtendedPlayer, DecodeCapable, AudioManager.OnAudioFocusChangeListener {
    private final Context context;
    private final PlayerConfig config;
    private String logTag = "labPlayer";
    private PlayerControl mediaPlayer;
    private int videoWidth;
    private int videoHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    private int bufferPercent;
    /**
     * Lifecycle state as set by this class: 1 after prepareAsync, 2 on prepared, 3 after start, 4
     * after pause, 5 on completion, -1 on error and 0 when idle or released; 0, 1 and -1 count as
     * not playable.
     */
    private volatile int currentState = 0;
    /**
     * The state the caller asked for; start and pause set it at once, so a deferred start or pause
     * runs, or is skipped, when the player becomes ready.
     */
    private volatile int targetState = 0;
    private RenderView renderView;
    private LooperHandlerHolder looperHandlerHolder;
    /**
     * Completions since the last openVideo or setParam 256; with checkNeedLoop a short video loops
     * after the first completion and stops on the second.
     */
    private int loopCount = 0;
    private Uri uri;
    private Map<String, String> headers;
    private volatile boolean looping = false;
    /**
     * When set, whether a short video loops is decided from its duration on prepare and on
     * completion, not by the looping flag alone.
     */
    private volatile boolean checkNeedLoop = false;
    private volatile boolean rotated = false;
    private boolean alreadyHandleOnCompletion = false;
    private boolean alreadyHandleOnError = false;
    /**
     * Volume set through setParam 264 before playback; -1 means none, and onPrepared applies it
     * and then clears it.
     */
    private float pendingVolume = -1;
    private float speed = 1;
    /**
     * Seek requested before the player was playable; 0 means none, so a deferred seek to 0 is
     * never replayed.
     */
    private int pendingSeekPosition;
    private int canvasType = 0;
    private RenderView.RenderHolder renderHolder;
    private PlayerControl.BufferingUpdateListener userBufferingListener;
    private PlayerControl.CompletionListener userCompletionListener;
    private PlayerControl.ErrorListener userErrorListener;
    private PlayerControl.InfoListener userInfoListener;
    private PlayerControl.PreparedListener userPreparedListener;
    private PlayerControl.SeekCompleteListener userSeekCompleteListener;
    private PlayerControl.VideoSizeListener userVideoSizeListener;
    private ExtraCallBack userExtraCallBack;
    private final boolean skipAudioFocus;
    private long duration;
    private long position;
    private Bundle burden;
    private long prepareTime;
    private long prepareStartTime;
    /**
     * Status messages held while pre-caching with no listener set, replayed in arrival order by
     * clearScreen.
     */
    private Queue<Message> pendingMessages = new LinkedList<Message>();
    /**
     * Bundle flag on stored copies, so a replayed message that still finds no listener is not
     * stored a second time.
     */
    private final String KEY_FROM_CACHE = "msg_fromCache";
    /**
     * Main-looper handler that receives the status messages 50 to 58 posted by the player
     * callbacks and by seekToImpl.
     */
    private final Handler handler;

    /**
     * The render view is built straight away so its surface callbacks can post an open; the
     * handler refers to this player only weakly.
     */
    public CachePlayer(@NonNull Context context, @NonNull PlayerConfig config) {
        this.context = context;
        this.config = config;
        handler = new MainHandler(this);
        skipAudioFocus = config.isSkipAudioFocus();
        createRenderView();
    }

    /**
     * Forwards main-thread messages to handleMainMessage through a weak reference, so queued
     * messages do not keep a discarded player alive and are dropped once it is collected.
     */
    private static class MainHandler extends Handler {

        WeakReference<CachePlayer> playerRef;

        MainHandler(CachePlayer player) {
            super(Looper.getMainLooper());
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {

            CachePlayer player = playerRef.get();
            if (player != null) {
                player.handleMainMessage(msg);
            }
        }
    }

    /**
     * 本地是否支持TextureView的视频渲染
     */
    public static boolean supportsTextureRender() {
        // TextureView rendering is used above API 19; older releases fall back to
        // SurfaceRenderView in createRenderView.
        if (Build.VERSION.SDK_INT <= 19) {
            return false;
        }

        return true;
    }

    /*
     * 创建RenderView
     */
    private void createRenderView() {
        RenderView renderView;
        if (supportsTextureRender()) {
            TextureRenderView textureRenderView = new TextureRenderView(context);
            renderView = textureRenderView;
            if (mediaPlayer != null) {
                textureRenderView.getRenderHolder().attachPlayer(mediaPlayer);
                textureRenderView.setSurfaceSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            }
        } else {
            renderView = new SurfaceRenderView(context);
        }
        setRenderView(renderView);
    }

    @Override
    public void setVideoSize(int width, int height) {
        renderView.setSurfaceSize(width, height);

    }

    @Override
    public void setScaledVideoSize(int width, int height, boolean exchange) {
        renderView.setSurfaceSizeExchanged(width, height, exchange);
    }

    /*
     * 释放播放器资源
     */
    @Override
    public void stopPlayback(boolean clear) {
        if (PlayLog.isEnabled()) {
            PlayLog.debug(logTag, "stopPlayback --- removeCallbacksAndMessages " + clear);
        }

        Handler messageHandler = getMessageHandler();
        // Drops every pending request of this player on the chosen handler, including queued opens,
        // starts and seeks, before the release is queued.
        messageHandler.removeCallbacksAndMessages(this);

        // States are cleared on the calling thread so isInPlaybackState turns false at once; later
        // start or pause calls only set targetState and seeks are stored as pending instead of
        // being queued behind the release.
        currentState = 0;
        targetState = 0;

        messageHandler.removeMessages(2, this);
        Message msg = messageHandler.obtainMessage(2);
        // arg1 carries the clear flag as 1 or 0 for the handler that performs the release.
        msg.arg1 = clear ? 1 : 0;
        msg.obj = this;
        messageHandler.sendMessage(msg);
    }

    /*
     * 设置视频url
     */
    @Override
    public void openVideo(String path, @Nullable Map<String, String> headers, @Nullable Bundle variableSettings) {
        if (PlayLog.isEnabled()) {
            PlayLog.debugWithGroup(logTag, "watchPreCache", "setVideoPath " + path);
        }
        this.uri = Uri.parse(path);
        this.headers = headers;
        // Both flags are false when variableSettings is null or lacks the key; loopCount restarts
        // so checkNeedLoop counts completions of this source only.
        this.looping = variableSettings != null && variableSettings.getBoolean("isLoop", false);
        this.checkNeedLoop = variableSettings != null && variableSettings.getBoolean("checkNeedLoop", false);
        this.loopCount = 0;

        postOpenVideo();
    }

    @Override
    public void reset(boolean clear) {
        // With clear false the requested targetState survives, so a start asked for earlier can
        // still run once the player is reopened.
        currentState = 0;
        if (clear) {
            targetState = 0;
        }

        Handler messageHandler = getMessageHandler();
        // Only the latest reset for this player stays queued on the chosen handler.
        messageHandler.removeMessages(3, this);
        Message msg = messageHandler.obtainMessage(3);
        msg.arg1 = clear ? 1 : 0;
        msg.obj = this;
        messageHandler.sendMessage(msg);
    }

    @Override
    public boolean isPrepared() {
        return isInPlaybackState();
    }

    /*
     * 设置对应的参数
     */
    @Override
    public int setParam(int type, Object value) {
        // Serves as both getter and setter keyed by type; unknown types and the pure setters
        // return 0.
        int ret = 0;
        switch (type) {
            case 260:
                // Milliseconds from just before setDataSource to onPrepared for the current
                // source, 0 until prepared; the long is narrowed to int.
                ret = (int) prepareTime;
                break;
            case 259:
                String requestUri = uri != null ? uri.toString() : null;
                if (!TextUtils.isEmpty(requestUri)) {
                    if (requestUri.startsWith("file://") || requestUri.startsWith("/")) {
                        ret = 1;
                    } else if (requestUri.contains("127.0.0.1")) {
                        ret = 2;
                    }
                }
                break;
            case 256:
                // Resets the loop counter and gives up audio focus without touching the player.
                ret = 0;
                loopCount = 0;
                abandonAudioFocus();
                break;
            case 262:
                looping = true;
                if (isInPlaybackState()) {
                    mediaPlayer.setLooping(true);
                }
                break;
            case 263:
                looping = false;
                if (isInPlaybackState()) {
                    mediaPlayer.setLooping(false);
                }
                break;
            case 264:
                if (value instanceof Float) {
                    float volume = (Float) value;
                    // Volumes outside 0..1 are ignored; before playback the value waits in
                    // pendingVolume for onPrepared.
                    if (volume >= 0 && volume <= 1) {
                        if (isInPlaybackState()) {
                            mediaPlayer.setVolume(volume);
                        } else {
                            pendingVolume = volume;
                        }
                    }
                }
                break;
            case 261:
                if (value instanceof Integer) {
                    canvasType = (int) value;
                    RenderView rv = renderView;
                    if (rv != null) {
                        rv.setCanvasType(canvasType);
                    }
                }
                break;
            case 265:
                if (value instanceof Float) {
                    // Speed is stored even with no player, so openVideoImpl applies it to the next
                    // player when it is not 1.
                    speed = (float) value;
                    PlayerControl playerControl = this.mediaPlayer;
                    if (playerControl != null) {
                        playerControl.speedPlay(speed);
                    }
                }
                break;
        }

        return ret;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public Bundle getBurden() {
        return burden;
    }

    @Override
    public int getCurrentPosition() {
        // The read is cached in position, which onError uses to judge whether a failure near the
        // end counts as completion; outside playback state this returns 0 and leaves the cache
        // alone.
        if (isInPlaybackState()) {
            try {
                position = mediaPlayer.getCurrentPosition();
                return (int) position;
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public int getDecodeType() {
        return config.getDecodeType();
    }

    @Override
    public int getDuration() {
        // Returns -1 outside playback state. A positive duration is cached until openVideoImpl
        // resets it to -1, so later calls skip the player; a failed read returns the previous
        // value.
        if (isInPlaybackState()) {
            if (duration > 0) {
                return (int) duration;
            }
            try {
                duration = mediaPlayer.getDuration();
            } catch (IllegalStateException e) {
            }
            return (int) duration;
        }

        return -1;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public View getVideoView() {
        return renderView.getView();
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getCanvasType() {
        return canvasType;
    }

    private void requestAudioFocus() {
        AudioManager am = null;
        if (context != null) {
            am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (am != null) {
            // Gain on the music stream is requested for each open unless the config skips audio
            // focus; the result is not checked.
            am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonAudioFocus() {
        AudioManager am = null;
        if (context != null) {
            am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (am != null) {
            am.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus changes are only logged; playback is neither paused nor ducked here.
        if (PlayLog.isEnabled()) {
            PlayLog.debugWithGroup(logTag, "watchPreCache", "onAudioFocusChange focusChange = " + focusChange);
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && currentState == 3;
    }

    /**
     * 依次处理预缓存期间暂存的消息
     */
    @Override
    public void clearScreen() {

        // Drains the stored messages through the same dispatch used for live ones; copies carry
        // KEY_FROM_CACHE, so any that still find no listener are logged and dropped rather than
        // stored again.
        while (true) {
            Message msg = pendingMessages.poll();
            if (msg == null) {
                break;
            }
            handleMainMessage(msg);
        }
    }

    @Override
    public boolean isInPlaybackState() {
        // Playable means a player exists and is prepared, playing, paused or completed.
        return mediaPlayer != null
                && (currentState != 0
                && currentState != -1
                && currentState != 1);
    }

    private boolean isShortLoopVideo() {
        // Whole seconds, rounded down: 15999 ms gives 15, which passes the default limit of 15,
        // while 16000 ms gives 16 and does not. A duration of -1 or under one second yields false.
        int durationSeconds = getDuration() / 1000;
        if (durationSeconds <= 0) {
            return false;
        }

        int shortVideoDuration = PlaySettings.getInstance().getInt("looper_duration_limit", 15);
        return durationSeconds <= shortVideoDuration;
    }

    /**
     * 按解码类型或中插广告选择处理播放请求的handler
     */
    private Handler getMessageHandler() {
        // Decode types 2 to 5, or a middle paster ad flagged in burden, use a looper handler owned
        // by this player and created on first use; all others share the SingletonPlayer handler.
        // The choice reads burden each time, so a setBurden call between a request and its
        // cancellation can send them to different queues.
        if (config.getDecodeType() == 4
                || config.getDecodeType() == 5
                || config.getDecodeType() == 2
                || config.getDecodeType() == 3
                || (burden != null && burden.getBoolean("_media_isAd_middlePaster", false))) {
            if (looperHandlerHolder == null) {
                looperHandlerHolder = new LooperHandlerHolder();
            }
            return looperHandlerHolder.getHandler();
        }
        return SingletonPlayer.getInstance().getHandler();
    }

    /**
     * 获取视频动作，并回调对象
     * 比如加载，播放错误，播放完毕，seek，缓冲百分比更新等
     */
    private void handleMainMessage(Message msg) {
        if (PlayLog.isEnabled()) {
            PlayLog.debug(logTag, "AcosMainHandler what = " + msg.what + "; arg1 = " + msg.arg1 + "; arg2 = " + msg.arg2);
        }
        // Each case hands the status to the matching user listener or, with none set, logs it; the
        // completion, size, buffering and seek-complete listeners receive null in place of the
        // player.
        switch (msg.what) {
            case 52:
                RenderView rv = renderView;
                // Rotation info 1021 with a positive angle is applied to the render view and
                // consumed here, so the info listener never sees it; 0 and negative angles pass
                // through.
                if (rv != null && msg.arg1 == 1021) {
                    if (msg.arg2 > 0) {
                        rv.setVideoRotation(msg.arg2);
                        if (PlayLog.isEnabled()) {
                            PlayLog.debugWithGroup(logTag, "info", "rotate = " + msg.arg2);
                        }
                        break;
                    }
                }
                if (userInfoListener != null) {
                    userInfoListener.onInfo(mediaPlayer, msg.arg1, msg.arg2);
                } else {
                    // 预缓存时暂存消息，稍后重放
                    if (msg.arg1 == 3 && isPreCache()) {
                        // Only originals are copied; info with arg1 3, errors and prepare are the
                        // kinds stored for replay.
                        if (!msg.getData().getBoolean(KEY_FROM_CACHE)) {
                            Message message = new Message();
                            message.what = msg.what;
                            message.arg1 = msg.arg1;
                            message.arg2 = msg.arg2;
                            message.getData().putBoolean(KEY_FROM_CACHE, true);
                            pendingMessages.add(message);
                        }
                    }
                    if (PlayLog.isEnabled()) PlayLog.warn(logTag, "ignore MSG_status_OnInfo");
                }
                break;
            case 51:
                if (userErrorListener != null) {
                    userErrorListener.onError3(mediaPlayer, msg.arg1, msg.arg2);
                } else {
                    if (isPreCache()) {
                        if (!msg.getData().getBoolean(KEY_FROM_CACHE)) {
                            Message message = new Message();
                            message.what = msg.what;
                            message.arg1 = msg.arg1;
                            message.arg2 = msg.arg2;
                            message.getData().putBoolean(KEY_FROM_CACHE, true);
                            pendingMessages.add(message);
                        }
                    }
                    if (PlayLog.isEnabled()) PlayLog.warn(logTag, "ignore MSG_status_OnError");
                }
                break;
            case 53:
                if (userCompletionListener != null) {
                    userCompletionListener.onCompletion(null);
                } else if (PlayLog.isEnabled()) {
                    PlayLog.warn(logTag, "ignore MSG_status_OnCompletion");
                }
                break;
            case 50:
                if (userPreparedListener != null) {
                    userPreparedListener.onPrepared(mediaPlayer);
                } else {
                    if (isPreCache()) {
                        if (!msg.getData().getBoolean(KEY_FROM_CACHE)) {
                            Message message = new Message();
                            message.what = msg.what;
                            message.getData().putBoolean(KEY_FROM_CACHE, true);
                            pendingMessages.add(message);
                        }
                    }
                    if (PlayLog.isEnabled()) PlayLog.warn(logTag, "ignore MSG_status_OnPrepare");
                }
                break;
            case 54:
                if (userVideoSizeListener != null) {
                    userVideoSizeListener.onVideoSizeChanged(null, msg.arg1, msg.arg2);
                } else if (PlayLog.isEnabled()) {
                    PlayLog.warn(logTag, "ignore MSG_status_OnSizeChange");
                }
                break;
            case 58:
                if (userBufferingListener != null) {
                    userBufferingListener.onBufferingUpdate(null, msg.arg1);
                } else if (PlayLog.isEnabled()) {
                    PlayLog.warn(logTag, "ignore MSG_status_onBufferingUpdate");
                }
                break;
            case 57:
                if (userSeekCompleteListener != null) {
                    userSeekCompleteListener.onSeekComplete(null);
                } else if (PlayLog.isEnabled()) {
                    PlayLog.warn(logTag, "ignore MSG_status_OnSeekCompletion");
                }
                break;
            case 55:
                if (userExtraCallBack != null) {
                    // Extra events carry their event id and payload in an ExtraData built by
                    // extraCallBackImpl; any other obj is ignored.
                    if (msg.obj instanceof ExtraData) {
                        ExtraData extraData = (ExtraData) msg.obj;
                        userExtraCallBack.onEvent(extraData.getEvent(), msg.arg1, msg.arg2, extraData.getObject());
                    }
                } else if (PlayLog.isEnabled()) {
                    PlayLog.warn(logTag, "ignore MSG_status_OnExtraCallback");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setBurden(Bundle bundle) {
        // Merges into one bundle kept for the player's life: keys are added or overwritten, never
        // removed, and even a null argument leaves a non-null empty bundle for getBurden.
        if (burden == null) {
            burden = new Bundle();
        }
        if (bundle != null && !bundle.isEmpty()) {
            burden.putAll(bundle);
        }
    }

    @Override
    public void setExtraCallback(ExtraCallBack callback) {
        userExtraCallBack = callback;
    }

    @Override
    public void setOnBufferingUpdateListener(PlayerControl.BufferingUpdateListener onBufferingUpdateListener) {
        userBufferingListener = onBufferingUpdateListener;
    }

    @Override
    public void setOnCompletionListener(PlayerControl.CompletionListener onCompletionListener) {
        userCompletionListener = onCompletionListener;
    }

    @Override
    public void setOnErrorListener(PlayerControl.ErrorListener onErrorListener) {
        userErrorListener = onErrorListener;
    }

    @Override
    public void setOnInfoListener(PlayerControl.InfoListener onInfoListener) {
        userInfoListener = onInfoListener;
    }

    @Override
    public void setOnPreparedListener(PlayerControl.PreparedListener onPreparedListener) {
        userPreparedListener = onPreparedListener;
    }

    @Override
    public void setOnSeekCompleteListener(PlayerControl.SeekCompleteListener onSeekCompleteListener) {
        userSeekCompleteListener = onSeekCompleteListener;
    }

    @Override
    public void setOnVideoSizeChangedListener(PlayerControl.VideoSizeListener onVideoSizeChangeListener) {
        userVideoSizeListener = onVideoSizeChangeListener;
    }

    /**
     * set prepare before statue to PLAYING, then when prepared handler can auto start
     */
    @Override
    public void start() {
        // The target is recorded even when not yet playable, so onPrepared, bindSurface or
        // onSurfaceChanged can start playback later.
        targetState = 3;
        if (PlayLog.isEnabled()) {
            PlayLog.debug(logTag, "call start.");
        }
        // Any start still queued for this player is replaced, so repeated calls leave one start in
        // the queue.
        if (isInPlaybackState()) {
            Handler messageHandler = getMessageHandler();
            messageHandler.removeMessages(4, this);
            Message msg = messageHandler.obtainMessage(4);
            msg.obj = this;
            messageHandler.sendMessage(msg);
        }
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public void setHardWareFlag(boolean hardWare) {
    }

    @Override
    public void pause() {
        if (PlayLog.isEnabled()) {
            PlayLog.debug(logTag, "Call the pause interface...");
        }

        // The target is set first, so a queued start that has not yet run finds targetState 4 and
        // does nothing.
        targetState = 4;
        if (isInPlaybackState()) {
            Handler messageHandler = getMessageHandler();
            messageHandler.removeMessages(6, this);
            Message msg = messageHandler.obtainMessage(6);
            msg.obj = this;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * 更改到暂停状态下执行
     */
    void pauseImpl() {
        if (PlayLog.isEnabled()) {
            PlayLog.debug(logTag, "pause execute...");
        }

        if (isInPlaybackState()) {
            // Acts only if pause is still the target, so a start issued after the pause was queued
            // wins.
            if (targetState == 4) {
                mediaPlayer.pause();
                currentState = 4;
            }
        }
    }

    /**
     * 更改到开始状态下执行
     */
    void startImpl() {
        long star = (PlayLog.isEnabled()) ? System.currentTimeMillis() : 0;

        if (PlayLog.isEnabled()) {
            PlayLog.debug(logTag, "startImpl.");
        }

        boolean execute = false;
        if (isInPlaybackState()) {
            // A request queued earlier is stale if targetState changed before it ran;
            // mediaPlayer.start is skipped in that case.
            if (targetState == 3) {
                execute = true;
                mediaPlayer.start();
                currentState = 3;
            }
        }

        if (PlayLog.isEnabled()) {
            PlayLog.debug(logTag, "startImpl. execute = " + execute + "; useTime = " + (System.currentTimeMillis() - star)
                    + "; mTargetState = " + targetState);
        }
    }

    @Override
    public void seekTo(int timeMSec) {
        if (PlayLog.isEnabled()) {
            PlayLog.debug(logTag, "progress seekTo = " + timeMSec);
        }

        // Only the latest seek for this player stays queued.
        if (isInPlaybackState()) {
            Handler messageHandler = getMessageHandler();
            messageHandler.removeMessages(5, this);
            Message msg = messageHandler.obtainMessage(5);
            msg.arg1 = timeMSec;
            msg.obj = this;
            messageHandler.sendMessage(msg);
        } else {
            // Kept until onPrepared or onSurfaceChanged replays it; a request for 0 cannot be told
            // apart from no request.
            pendingSeekPosition = timeMSec;
        }
    }

    /**
     * 更改到seek状态下执行
     */
    void seekToImpl(int timeMSec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(timeMSec);
            pendingSeekPosition = 0;

            if (PlayLog.isEnabled()) {
                PlayLog.debug(logTag, "call progress seek execute = " + timeMSec);
            }
            // Hard decode players, types 2 and 3, get a seek-complete status posted 100 ms later
            // from here, independent of the player's own callback.
            if (isHardDecode(mediaPlayer)) {
                handler.sendEmptyMessageDelayed(57, 100);
            }
        } else {
            pendingSeekPosition = timeMSec;
        }
    }

    @Override
    public float getPlaybackSpeed() {
        return speed;
    }

    /**
     * 更改到释放状态下执行
     */
    void stopPlaybackImpl(boolean clear) {
        if (PlayLog.isEnabled()) {
            PlayLog.debug(logTag, "stopPlaybackImpl --- start isRemoveCallBack = " + clear + "; hashCode = " + hashCode());
        }

        long star = System.currentTimeMillis();

        // clear drops the URI, looping, rotation and user listeners, so a later open does nothing
        // and later callbacks find no one to notify.
        if (clear) {
            uri = null;
            looping = false;
            rotated = false;
            clearListeners();
        }

        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            currentState = 0;
            targetState = 0;
        }

        // The per-player looper handler is released only on a clearing stop; a plain stop keeps it
        // for the next open.
        if (clear) {
            if (looperHandlerHolder != null) {
                looperHandlerHolder.release();
            }
        }

        // Focus is given back unless the config skips audio focus, matching requestAudioFocus in
        // openVideoImpl.
        if (!skipAudioFocus) {
            abandonAudioFocus();
        }

        if (PlayLog.isEnabled()) {
            PlayLog.debug(logTag, "stopPlaybackImpl --- end use time = " + (System.currentTimeMillis() - star) + "ms");
        }
    }

    /**
     * Clears per-source data before an open; callers that need targetState or pendingSeekPosition
     * must save and restore them around this call.
     */
    private void resetState() {
        videoWidth = 0;
        videoHeight = 0;
        bufferPercent = 0;

        currentState = 0;
        targetState = 0;
        rotated = false;
        pendingSeekPosition = 0;
        duration = 0;
        position = 0;
        alreadyHandleOnError = false;
        alreadyHandleOnCompletion = false;
        if (renderView != null) {
            renderView.setShouldExchangeWidthAndHeight(false);
        }
    }

    private void clearListeners() {
        userPreparedListener = null;
        userBufferingListener = null;
        userCompletionListener = null;
        userSeekCompleteListener = null;
        userVideoSizeListener = null;
        userErrorListener = null;
        userInfoListener = null;
        userExtraCallBack = null;
    }

    private void postOpenVideo() {
        if (PlayLog.isEnabled()) PlayLog.debugWithGroup(logTag, "watchPreCache", "openVideo");
        Handler messageHandler = getMessageHandler();
        // Replaces any open still queued for this player, so bursts of openVideo calls or surface
        // creations open once.
        messageHandler.removeMessages(1, this);
        Message msg = messageHandler.obtainMessage(1);
        msg.obj = this;
        messageHandler.sendMessage(msg);
    }

    void openVideoImpl() {
        // A null URI, as before openVideo or after a clearing stop, makes the open a no-op; this
        // covers onSurfaceCreated posting an open early.
        if (uri == null) {
            if (PlayLog.isEnabled()) PlayLog.warn(logTag, "openVideoImpl ignore mUri = " + uri);
            return;
        }

        if (PlayLog.isEnabled()) PlayLog.debug(logTag, "openVideoImpl execute; hashCode = " + hashCode());
        // resetState also clears error and completion guards, and cached sizes before the old
        // player is released. A requested targetState and a pending seek are kept across it.
        int keepTargetState = targetState;
        int keepSeekPosition = pendingSeekPosition;
        resetState();
        targetState = keepTargetState;
        pendingSeekPosition = keepSeekPosition;
        if (!skipAudioFocus) {
            requestAudioFocus();
        }
        // Any previous player is stopped and released first; clear false keeps the restored
        // targetState.
        releaseImpl(false);
        try {
            // Internal listeners are attached before setDataSource and prepareAsync, so no
            // callback of the new player is missed.
            mediaPlayer = PlayerFactory.createPlayer(context, config);

            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setExtraCallback(extraCallBackImpl);

            // -1 marks duration and position as unknown, which keeps onError from treating an
            // early failure as completion until both are read during playback.
            duration = -1;
            position = -1;

            bindSurface(mediaPlayer, renderHolder);

            prepareStartTime = System.currentTimeMillis();
            prepareTime = 0;

            mediaPlayer.setDataSource(context, uri, headers);
            // A speed chosen before this open through setParam 265 carries over to the new player.
            if (speed != 1.0f) {
                mediaPlayer.speedPlay(speed);
            }
            mediaPlayer.prepareAsync();
            // State becomes preparing only after prepareAsync returns; onPrepared moves it to 2.
            currentState = 1;
        } catch (Exception e) {
            if (PlayLog.isEnabled()) {
                PlayLog.errorWithDetail(logTag, "Unable to open content: " + uri, ">>" + e);
            }
            // A failure while creating or preparing is reported as error what 1 through the same
            // listener as player errors; resetState has just cleared alreadyHandleOnError, so it
            // is delivered.
            currentState = -1;
            targetState = -1;
            errorListener.onError3(mediaPlayer, 1, 0);
        }
    }

    /**
     * 释放当前播放器实例
     */
    void releaseImpl(boolean clear) {
        if (PlayLog.isEnabled()) {
            PlayLog.debug(logTag, "release --- start clear = " + clear + "; hashCode = " + hashCode());
        }

        long star = System.currentTimeMillis();

        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
            currentState = 0;
            // With clear false, as from openVideoImpl, a requested start survives the release;
            // mediaPlayer becomes null even if stop or release throws.
            if (clear) {
                targetState = 0;
            }
        }

        if (PlayLog.isEnabled()) {
            PlayLog.debug(logTag, "release --- end use time = " + (System.currentTimeMillis() - star) + "ms");
        }
    }

    private void releaseSurface() {
        try {
            // Detaches the player from the destroyed surface; errors are only printed, since the
            // player may be in any state.
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
                mediaPlayer.detachSurface();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindSurface(PlayerControl playerControl, RenderView.RenderHolder holder) {
        if (playerControl == null) {
            return;
        }

        if (holder == null) {
            playerControl.setDisplay(null);
            return;
        }
        holder.attachPlayer(playerControl);

        // A start requested before a surface existed is issued once the surface is attached.
        if (currentState != 3
                && targetState == 3) {
            start();
        }
    }

    private boolean isPreCache() {
        // Pre-caching is flagged by _media_preCache in burden; without a burden it is false.
        return burden != null && burden.getBoolean("_media_preCache");
    }

    /**
     * Decode types 2 and 3 are treated as hard decode; a null player is not.
     */
    protected static boolean isHardDecode(PlayerControl playerControl) {
        return playerControl != null &&
                (playerControl.getDecodeType() == 2
                        || playerControl.getDecodeType() == 3);
    }

    private PlayerControl.BufferingUpdateListener bufferingListener = new PlayerControl.BufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PlayerControl playerControl, int i) {
            // Hard-decode buffering goes out as info 600 carrying the percent, other decoders as a
            // buffering update; neither path sets bufferPercent, which only info 65670 updates.
            if (isHardDecode(playerControl)) {
                Message message = handler.obtainMessage(52);
                message.arg1 = 600;
                message.arg2 = i;
                handler.sendMessage(message);
            } else {
                Message message = handler.obtainMessage(58);
                message.arg1 = i;
                handler.sendMessage(message);
            }
        }
    };
    private PlayerControl.CompletionListener completionListener = new PlayerControl.CompletionListener() {
        @Override
        public void onCompletion(PlayerControl playerControl) {

            if (PlayLog.isEnabled()) {
                PlayLog.debug(logTag, "onCompletion " + looping + "; mCurrentState = " + currentState
                        + "; mAlreadyHandleOnCompletion = " + alreadyHandleOnCompletion
                        + "; mCurrentLooperCount = " + loopCount);
            }
            // Counted before the loop decision, so the first completion gives 1 and the second
            // gives 2.
            loopCount++;
            boolean needLoop = looping;
            // For a short video checkNeedLoop overrides looping: loop after the first completion,
            // stop after the second; for a longer video the looping flag decides.
            if (checkNeedLoop) {
                if (isShortLoopVideo()) {
                    if (loopCount >= 2) {
                        needLoop = false;
                    } else {
                        needLoop = true;
                    }
                }
            }
            // In a playable state the loop restarts in place: hard decode seeks to 0, others call
            // start; info 22201 with extra 1 reports it and no completion is sent.
            if (needLoop && isInPlaybackState()) {
                if (isHardDecode(playerControl)) {
                    seekTo(0);
                } else {
                    start();
                }
                infoListener.onInfo(playerControl, 22201, 1);
                return;
            }
            // Hard decode may report completion more than once; only the first after each open
            // goes further, since resetState clears the guard.
            if (isHardDecode(mediaPlayer)) {
                if (alreadyHandleOnCompletion) {
                    PlayLog.warn(logTag, "onCompletion ignore !!!");
                    return;
                }
                alreadyHandleOnCompletion = true;
            }
            // An error state is kept, so a completion arriving after an error does not overwrite
            // it.
            if (currentState != -1) {
                currentState = 5;
                targetState = 5;
            }
            // Looping was wanted but the player is not playable, so the source is reopened: info
            // 22201 with extra 2 reports this, and an http source is swapped for the local path
            // from queryLocalPath when the user callback supplies one.
            if (needLoop) {
                infoListener.onInfo(playerControl, 22201, 2);
                String uriStr = uri == null ? null : uri.toString();
                if (!TextUtils.isEmpty(uriStr) && uriStr.startsWith("http")) {
                    String localFile = extraCallBackImpl.queryLocalPath();
                    if (PlayLog.isEnabled()) {
                        PlayLog.debug(logTag, "queryLocalPath " + localFile);
                    }
                    if (!TextUtils.isEmpty(localFile)) {
                        uri = Uri.parse(localFile);
                    }
                }
                // stopPlayback removes every queued message of this player, so the open has to be
                // posted after it to survive.
                stopPlayback(false);
                postOpenVideo();
                return;
            }

            // A plain completion reaches the user listener on the main thread.
            handler.sendEmptyMessage(53);
        }
    };
    private PlayerControl.ErrorListener errorListener = new PlayerControl.ErrorListener() {
        @Override
        public boolean onError3(PlayerControl playerControl, int what, int extra) {
            if (PlayLog.isEnabled()) {
                PlayLog.error(logTag, "onError, what = " + what + "; extra = " + extra + "; mProgress = " + position + "; mDuration = " + duration + "; mAlreadyHandleOnError = " + alreadyHandleOnError);
            }

            // Only the first error after each open is handled; resetState clears the guard.
            if (alreadyHandleOnError) {
                PlayLog.warn(logTag, "onError ignore !!!");
                return true;
            }
            alreadyHandleOnError = true;
            currentState = -1;
            targetState = -1;
            // 播放接近结尾时出错，按播放完成处理
            if (position > 0 && duration > 0) {
                // An error close to the end is reported as info 22202 carrying what, not as an
                // error: videos over 20 s need under 5 s left, shorter ones under 2.5 s. Duration
                // 60000 and position 56000 leave 4000, so it counts; duration 10000 and position
                // 7000 leave 3000, so it does not.
                if (duration > 20000
                        && duration - position < 5000
                        || duration <= 20000
                        && duration - position < 2500) {
                    if (PlayLog.isEnabled()) {
                        PlayLog.error(logTag, "onError, just change to onComplete");
                    }
                    Message message = handler.obtainMessage(52);
                    message.arg1 = 22202;
                    message.arg2 = what;
                    handler.sendMessage(message);
                    return false;
                }
            }
            // Other errors go to the user error listener on the main thread, or are stored while
            // pre-caching.
            Message message = handler.obtainMessage(51);
            message.arg1 = what;
            message.arg2 = extra;
            handler.sendMessage(message);
            return true;
        }
    };
    private PlayerControl.InfoListener infoListener = new PlayerControl.InfoListener() {
        @Override
        public boolean onInfo(PlayerControl playerControl, int what, int extra) {
            // 缓冲信息转换为百分比
            if (what == 65670) {
                // extra is added to the current position and divided by the duration: position
                // 30000, extra 15000 and duration 90000 give 50. Before preparation getDuration is
                // -1, so a positive extra gives a negative result that the range check drops.
                int percent = (int) (100f * (getCurrentPosition() + extra) / getDuration());
                if (PlayLog.isEnabled()) {
                    PlayLog.debug(logTag, "bufferInfo, percent = " + percent);
                }
                if (percent >= 0 && percent <= 100) {
                    bufferPercent = percent;
                    Message msg = handler.obtainMessage(58);
                    msg.arg1 = percent;
                    handler.sendMessage(msg);
                }
                return true;
            } else if (what == 1021) {
                // A quarter or three-quarter turn marks the video as rotated and makes the render
                // view swap width and height; the info is still forwarded below.
                if (extra == 90 || extra == 270 || extra == -90 || extra == -270) {
                    rotated = true;
                    if (renderView != null) {
                        renderView.setShouldExchangeWidthAndHeight(true);
                    }
                }
            }

            // All other info, including rotation, goes to the main handler, where positive
            // rotations are applied to the view.
            Message msg = handler.obtainMessage(52);
            msg.arg1 = what;
            msg.arg2 = extra;
            handler.sendMessage(msg);
            return false;
        }
    };
    private PlayerControl.PreparedListener preparedListener = new PlayerControl.PreparedListener() {
        @Override
        public void onPrepared(PlayerControl playerControl) {
            // State 2 makes isInPlaybackState true, so seekTo and start called from here are
            // queued rather than deferred.
            currentState = 2;
            videoWidth = playerControl.getVideoWidth();
            videoHeight = playerControl.getVideoHeight();

            prepareTime = System.currentTimeMillis() - prepareStartTime;
            if (PlayLog.isEnabled()) {
                PlayLog.debugWithGroup(logTag, "watchPreCache", "onPrepare, mW = " + videoWidth + "; mH = " + videoHeight + "; t = " + prepareTime + "ms");
            }
            // For hard decode with checkNeedLoop, the player's own looping is switched on only for
            // short videos; onCompletion still counts completions.
            if (checkNeedLoop && isHardDecode(playerControl)) {
                if (isShortLoopVideo()) {
                    looping = true;
                    playerControl.setLooping(true);
                } else {
                    looping = false;
                    playerControl.setLooping(false);
                }
            }
            if (videoWidth != 0 && videoHeight != 0 && renderView != null) {
                renderView.setSurfaceSize(videoWidth, videoHeight);
            }

            // The pending volume is applied once and cleared whether or not one was set.
            if (pendingVolume >= 0) {
                mediaPlayer.setVolume(pendingVolume);
            }
            pendingVolume = -1;
            handler.sendEmptyMessage(50);
            // A seek deferred before preparation is queued now that the player is playable.
            int seekToPosition = pendingSeekPosition;
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }

            // Playback starts here only when the surface already matches the video size. Otherwise
            // onSurfaceChanged starts it once both sizes are known. With an unknown video
            // size, it starts at once if start was requested.
            if (videoWidth != 0 && videoHeight != 0) {
                // A width or height of 0 means the size is unknown; with a known size, nothing is
                // started here unless the surface already matches it.
                if (surfaceWidth != videoWidth
                        || surfaceHeight != videoHeight
                        || targetState != 3) {
                } else {
                    start();
                }
            } else if (targetState == 3) {
                start();
            }
        }
    };
    private PlayerControl.SeekCompleteListener seekCompleteListener = new PlayerControl.SeekCompleteListener() {
        @Override
        public void onSeekComplete(PlayerControl playerControl) {
            if (PlayLog.isEnabled()) {
                PlayLog.debug(logTag, "onSeekComplete");
            }
            // Forwarded to the main thread as 57, the same status seekToImpl posts for hard
            // decode.
            handler.sendEmptyMessage(57);
        }
    };
    private PlayerControl.VideoSizeListener videoSizeListener = new PlayerControl.VideoSizeListener() {
        @Override
        public void onVideoSizeChanged(PlayerControl playerControl, int i, int i1) {
            if (PlayLog.isEnabled()) {
                PlayLog.debug(logTag, "onVideoSizeChanged " + i + "; " + i1 + " >> mVideoWidth = " + videoWidth + "; mVideoHeight = " + videoHeight);
            }
            // New dimensions are stored and pushed to the render view before the user is told, so
            // getVideoWidth and getVideoHeight already reflect them in the listener.
            videoWidth = i;
            videoHeight = i1;
            if (renderView != null) {
                renderView.setSurfaceSize(videoWidth, videoHeight);
            }
            Message msg = handler.obtainMessage(54);
            msg.arg1 = i;
            msg.arg2 = i1;
            handler.sendMessage(msg);

        }
    };
    private ExtraCallBack extraCallBackImpl = new ExtraCallBack() {
        @Override
        public void onPlayStatusChange(int status) {
        }

        @Override
        public void onEvent(int event, int tag, int stage, Object object) {
            // tag and stage ride in arg1 and arg2, event and payload in ExtraData, for case 55 of
            // handleMainMessage.
            Message msg = handler.obtainMessage(55);
            msg.arg1 = tag;
            msg.arg2 = stage;
            msg.obj = ExtraData.create(event, object);
            handler.sendMessage(msg);
        }

        @Override
        public String queryLocalPath() {
            // Answers the lookup made in onCompletion through the user's callback, or null when
            // none is set.
            return userExtraCallBack != null ? userExtraCallBack.queryLocalPath() : null;
        }
    };
    //render回调处理
    RenderView.RenderCallback renderCallback = new RenderView.RenderCallback() {
        @Override
        public void onSurfaceDestroyed(@NonNull RenderView.RenderHolder holder) {
            if (PlayLog.isEnabled()) {
                PlayLog.debug(logTag, "onSurfaceDestroyed");
            }
            // Callbacks from a render view other than the current one are ignored, which guards
            // against a view replaced by setRenderView.
            if (holder.getRenderView() != renderView) {
                Log.e(logTag, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }
            // The holder is dropped before detaching, so a later open binds no surface until a new
            // one is created.
            renderHolder = null;
            releaseSurface();
        }

        @Override
        public void onSurfaceCreated(@NonNull RenderView.RenderHolder holder, int width, int height) {
            if (PlayLog.isEnabled()) {
                PlayLog.debug(logTag, "onSurfaceCreated");
            }
            if (holder.getRenderView() != renderView) {
                Log.e(logTag, "onSurfaceCreated: unmatched render callback\n");
                return;
            }
            renderHolder = holder;
            // With a player present the surface is attached at once; otherwise an open is posted,
            // which does nothing while the URI is null.
            if (mediaPlayer != null) {
                bindSurface(mediaPlayer, holder);
            } else {
                postOpenVideo();
            }
        }

        @Override
        public void onSurfaceChanged(@NonNull RenderView.RenderHolder holder, int format, int width, int height) {
            if (PlayLog.isEnabled()) {
                PlayLog.debug(logTag, "onSurfaceChanged");
            }
            if (holder.getRenderView() != renderView) {
                Log.e(logTag, "onSurfaceChanged: unmatched render callback\n");
                return;
            }

            surfaceWidth = width;
            surfaceHeight = height;
            // Playback starts when start is the target and both video and surface sizes are
            // positive; unlike in onPrepared they need not match. A deferred seek is queued first.
            boolean isValidState = (targetState == 3);
            boolean hasValidSize = (videoWidth > 0 && width > 0 && videoHeight > 0 && height > 0);
            if (mediaPlayer != null && isValidState && hasValidSize) {
                if (pendingSeekPosition != 0) {
                    seekTo(pendingSeekPosition);
                }
                start();
            }
        }
    };

    private void setRenderView(RenderView view) {
        // The old view loses its callback and the player's display is cleared, so no surface of
        // the old view stays bound.
        if (renderView != null) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }

            renderView.removeRenderCallback(renderCallback);
            renderView = null;
        }

        if (view == null) {
            return;
        }

        renderView = view;
        // A known video size is applied to the new view at once, since onPrepared or a size change
        // will not repeat it for this view.
        if (videoWidth > 0 && videoHeight > 0) {
            renderView.setSurfaceSize(videoWidth, videoHeight);
        }
        renderView.addRenderCallback(renderCallback);
    }
}
