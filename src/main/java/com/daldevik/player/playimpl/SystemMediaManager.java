/*
 * Plays one video or audio stream at a time through a single shared Android MediaPlayer and
 * reports its events to a caller-supplied listener holder. Opening, stopping, releasing and
 * starting are queued as messages to one background thread, so these steps run in the order they
 * were posted. Player callbacks are turned into messages on a main-looper handler, which passes
 * them to the matching listener. Two state fields, the actual state and the state the caller
 * wants, let a start request made before preparation or before a surface exists take effect later.
 * A TextureView or SurfaceView surface can arrive before or after the open: with no player yet,
 * its arrival opens the last requested source, and with a player it is attached in place. Looping
 * can be a plain flag, or, when loop checking is on, limited by clip length and by how many times
 * the end has been reached.
 */
package com.daldevik.player.playimpl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.lanveto.media.ACOSMediaPlayer;

import java.util.Map;

import video.yixia.tv.playcorelib.PlayCore;
import video.yixia.tv.playcorelib.util.PlayConfig;
import video.yixia.tv.playcorelib.util.PlayLogger;

/**
 * Process-wide singleton obtained through getInstance; it is also the surface listener for the
 * view that shows the video, so view callbacks and player control share the same fields.
 */
@TargetApi(14)
public class SystemMediaManager implements PlayerControl, TextureView.SurfaceTextureListener,
        SurfaceHolder.Callback, DecodeCapable {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SystemMediaManager instance;
    /**
     * Also used as the name of the background thread.
     */
    private String TAG = "SystemMediaManager";
    /**
     * The one live player, created in openVideoImpl on the background thread and set to null by
     * releasePlayer or stopPlaybackImpl; main-thread methods read it too, so they check state
     * before touching it.
     */
    private MediaPlayer player;

    /**
     * Background thread whose looper runs every open, stop, release, start and surface-attach
     * step, one at a time.
     */
    private HandlerThread handlerThread;
    private Handler playerHandler;
    /**
     * Bound to the main looper, so listener callbacks reach the caller on the UI thread whichever
     * thread the player calls back on.
     */
    private Handler mainHandler;
    /**
     * Kept across opens unless a request brings a new one, and cleared only by a forced stop;
     * MainHandler reads it when each message is delivered.
     */
    private ListenerHolder listenerHolder;
    /**
     * Last source and headers opened, reused by openPendingVideo when a surface appears with no
     * player; stopPlaybackImpl clears the URI so a later surface does not reopen it.
     */
    private Uri videoUri;
    private Map<String, String> headers;

    /**
     * Times checkLoopProgress saw the position within the last second of the clip; used only while
     * no completion callback has been counted.
     */
    private int loopCount = 0;
    //循环计数
    private int completionCount = 0;
    //是否需要检测是否循环播放
    private volatile boolean checkNeedLoop = false;
    /**
     * Wall-clock time of the last counted end pass, so one pass near the end is not counted twice.
     */
    private long lastLoopTime = 0L;


    /**
     * Set as obj on surface-attach messages so onSurfaceTextureDestroyed can remove just those
     * from the queue.
     */
    private static final String SURFACE_TOKEN = "msg_token_set_surface";
    /**
     * Video size from the player, compared with the surface size to decide whether start can go
     * ahead.
     */
    private int videoWidth;
    private int videoHeight;

    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * currentState is what the player has reached; targetState is what the caller wants. start
     * sets targetState to playing even before preparation, and onPrepared or a surface size
     * callback then starts playback.
     */
    private volatile int currentState = 0;
    private volatile int targetState = 0;
    private boolean isPrepared = false;

    /**
     * Player states; isInPlaybackState treats prepared, playing, paused and completed as usable.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Do these operation if listeners are invoken .
     * This will be played in main thread.
     */
    private static final int AcosCallBack_onPrepared = 50;
    private static final int AcosCallBack_onError = 51;
    private static final int AcosCallBack_onInfo = 52;
    private static final int AcosCallBack_onCompletion = 53;
    private static final int AcosCallBack_onVideoSizeChanged = 54;
    private static final int AcosCallBack_onDoingPrepareAsyncListener = 56;
    private static final int AcosCallBack_onSeekComplete = 57;
    private static final int AcosCallBack_onBufferingUpdate = 58;
    private int reserved1 = 0;
    private int reserved2 = 0;
    private int reserved3 = 0;
    /**
     * Taken from the first player created and given to each later one, so every player keeps the
     * same audio session id.
     */
    private int audioSessionId;

    /**
     * Do these operation in sub thread.
     */

    private static final int AcosMediaPlayerHandler_open_video = 1;
    /**
     * Background-thread message codes; the start request uses the literal code 4 in start and
     * PlayerHandler.
     */
    private static final int AcosMediaPlayerHandler_stop_playback = 2;
    private static final int AcosMediaPlayerHandler_release = 3;

    /**
     * Keys accepted by queryOption: the first three read or reset values, the last two switch
     * looping.
     */
    private static final int OPTION_KEY_DO_PREPARE = 256;
    private static final int OPTION_KEY_DATA_SOURCE_FLAG = 259;
    private static final int OPTION_KEY_PREPARE_TIME_MS = 260;
    private static final int OPTION_KEY_SET_LOOP = 262;
    private static final int OPTION_KEY_CANCEL_LOOP = 263;

    /**
     * When both are set, openVideoImpl attaches the Surface and ignores the holder.
     */
    private Surface surface;
    private SurfaceHolder surfaceHolder;


    /**
     * openStartTime is taken just before setDataSource; onPrepared stores the elapsed time in
     * prepareTimeMs, which OPTION_KEY_PREPARE_TIME_MS returns.
     */
    private long openStartTime, prepareTimeMs;

    private int bufferPercentage;
    /**
     * Cached clip length in ms; -1 means unknown, and getDuration asks the player until it gets a
     * positive value.
     */
    private int duration;
    private volatile boolean looping = false;
    /**
     * Seek to apply once the player is usable, in onPrepared or a surface size callback; 0 means
     * none.
     */
    private int seekPosition;
    /**
     * Set by OPTION_KEY_DO_PREPARE; while set, losing the surface only detaches the display and
     * keeps the player, and a new SurfaceHolder is attached to the existing player instead of
     * opening again.
     */
    private volatile boolean surfaceAttachPending = false;
    private volatile boolean startPending = false;


    /**
     * Private so getInstance is the only way in; the background thread starts here and lives for
     * the whole process.
     */
    private SystemMediaManager() {
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "In the constructor of SystemMediaManager");
        }
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        playerHandler = new PlayerHandler(handlerThread.getLooper());
        mainHandler = new MainHandler();
    }

    /**
     * Catches the end of a clip that loops without a completion callback, run from
     * getCurrentPosition polling. A pass counts when the clip and position both exceed 1000 ms,
     * under 1000 ms remain, and more than half the clip has passed since the last count. Example:
     * duration 8000, position 7400 gives (8000 - 7400) / 1000 = 0; if 5000 ms passed since the
     * last count, 5000 > 4000, so loopCount rises.
     */
    private void checkLoopProgress(int position) {
        if (checkNeedLoop) {
            int duration = getDuration();
            long current = System.currentTimeMillis();
            if (duration > 1000 && position > 1000 && ((duration - position) / 1000) == 0 && current - lastLoopTime > (duration / 2)) {
                lastLoopTime = current;
                ++loopCount;
                // A second counted pass with no completion callback at all forces completion here
                // and tells the listener, so a looping clip under loop checking stops after one
                // repeat.
                if (completionCount == 0 && loopCount >= 2) {
                    //强制结束
                    currentState = STATE_PLAYBACK_COMPLETED;
                    targetState = STATE_PLAYBACK_COMPLETED;
                    mainHandler.sendEmptyMessage(AcosCallBack_onCompletion);
                    return;
                }
                if (completionCount == 0 && loopCount > 1 && onInfoListener != null) {
                    onInfoListener.onInfo(player, 22201, 0);
                }
            }
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static SystemMediaManager getInstance() {
        if (null == instance) {
            synchronized (SystemMediaManager.class) {
                if (instance == null) {
                    instance = new SystemMediaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reset the play state variable.
     */
    private void resetState() {
        videoWidth = 0;
        videoHeight = 0;
        bufferPercentage = 0;
        currentState = STATE_IDLE;
        // A pending playing target survives the reset so a start requested before the open still
        // runs once the new player is prepared.
        if (targetState != STATE_PLAYING) {
            targetState = STATE_IDLE;
        }
        duration = 0;
    }

    /**
     * 判断播放器当前状态是否正常
     */
    private boolean isPlayable() {
        if (player != null
                && currentState != STATE_ERROR
                && currentState != STATE_IDLE && isPrepared) {
            return true;
        }
        return false;
    }

    /**
     * 提供已设置指定视频数据源情况下的视频播放操作(播放参数需要外部提前设置完毕)
     */
    private void openPendingVideo() {
        // Reopens the last source with the stored listeners, used when a surface arrives and no
        // player exists; looping flags are not set on the request, but openVideoImpl ORs them with
        // the current fields, so those carry over.
        if (videoUri != null && listenerHolder != null) {
            PlayRequest playRequest = new PlayRequest();
            playRequest.setHeaders(headers);
            playRequest.setUri(videoUri);
            playRequest.setListenerHolder(listenerHolder);
            postOpenRequest(playRequest);
        } else {
            if (PlayLogger.isDebug()) {
                PlayLogger.w(TAG, "call openVideo,but params is invalid !!!");
            }
        }
    }

    /**
     * 延迟执行指定视频的播放操作
     */
    private void postOpenRequest(PlayRequest playRequest) {
        // Every open goes through the background queue, so it runs after any stop or release
        // already posted.
        Message message = playerHandler.obtainMessage(AcosMediaPlayerHandler_open_video);
        message.obj = playRequest;
        playerHandler.sendMessage(message);
    }

    /**
     * Runs on the background thread: releases any old player, builds a new one, wires its
     * callbacks to this class and starts async preparation; onPrepared continues the sequence.
     */
    private void openVideoImpl(final PlayRequest playRequest) {
        long start = System.currentTimeMillis();
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "openVideoImpl---------- start");
        }
        // A fresh player no longer waits on an earlier surface handoff.
        surfaceAttachPending = false;
        videoUri = playRequest.getUri();
        headers = playRequest.getHeaders();
        // ORed, so a request can switch looping or loop checking on but never off; they are
        // cleared by openVideo, queryOption or stopPlaybackImpl.
        looping = looping || playRequest.isLooping();
        checkNeedLoop = checkNeedLoop || playRequest.isCheckNeedLoop();
        if (playRequest.getListenerHolder() != null) {
            listenerHolder = playRequest.getListenerHolder();
        }

        // Without a source there is nothing to prepare; the stored listeners are still updated.
        if (videoUri == null) {
            // not ready for playback just yet, will try again later
            if (PlayLogger.isDebug()) {
                PlayLogger.d(TAG, "SystemVideoView, openVideoImpl ignore ");
            }
            return;
        }
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "SystemVideoView, openVideoImpl execute");
        }
        resetState();

        Context context = PlayCore.getInstance().getContext();
        AudioManager am = null;
        if (context != null) {
            am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (am != null) {
            // Audio focus is asked for with no focus listener, so focus loss is not reported back
            // to this class.
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        // Passing false keeps targetState, so a start requested earlier still runs after this open
        // prepares.
        releasePlayer(false);
        try {
            // create a default media player
            player = new MediaPlayer();

            // First player: remember its session id; later players: reuse it.
            if (audioSessionId != 0) {
                player.setAudioSessionId(audioSessionId);
            } else {
                audioSessionId = player.getAudioSessionId();
            }
            player.setOnPreparedListener(onPreparedListener);
            player.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
            player.setOnCompletionListener(onCompletionListener);
            player.setOnErrorListener(onErrorListener);
            player.setOnInfoListener(onInfoListener);
            player.setOnBufferingUpdateListener(onBufferingUpdateListener);
            player.setOnSeekCompleteListener(onSeekCompleteListener);
            bufferPercentage = 0;
            // Marks the length as unknown until preparation finishes.
            duration = -1;
            // Puts the new player in the idle state that setDataSource needs.
            player.reset();
            openStartTime = System.currentTimeMillis();
            prepareTimeMs = 0L;
            if (Build.VERSION.SDK_INT >= 14) {
                player.setDataSource(context, videoUri, headers);
            } else {
                player.setDataSource(context, videoUri);
            }

            // Attaches whichever surface is already known; if none, a later surface callback
            // attaches it.
            if (surface != null) {
                player.setSurface(surface);
            } else {
                if (surfaceHolder != null) {
                    player.setDisplay(surfaceHolder);
                }
            }

            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (looping == true) {
                player.setLooping(true);
            }
            // Returns at once; the state becomes preparing and onPreparedListener fires when
            // ready.
            player.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (Exception ex) {
            ex.printStackTrace();
            if (PlayLogger.isDebug()) {
                PlayLogger.w(TAG, "Unable to open content: " + videoUri);
            }
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "openVideo---------- end " + (System.currentTimeMillis() - start));
        }
    }

    /**
     * Resets and frees the player. With clearTargetState false the wanted state stays, so a
     * following open can start playing on its own.
     */
    private void releasePlayer(boolean clearTargetState) {

        long start = System.currentTimeMillis();
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "release --- start clear = " + clearTargetState);
        }
        if (player != null) {
            player.reset();
            player.release();
            player = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "release --- end use time = " + (System.currentTimeMillis() - start) + "ms");
        }
    }


    /**
     * Runs on the background thread; starts only if the player is usable and targetState is still
     * playing, so a pause made after start was posted cancels it. A start failure is swallowed and
     * currentState stays as it was.
     */
    private void startImpl() {
        long start = 0;
        if (PlayLogger.isDebug()) {
            start = System.currentTimeMillis();
        }
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "SystemMediaManager::startImpl.");
        }
        boolean isExecuted = false;
        if (isInPlaybackState()) {
            if (targetState == STATE_PLAYING) {
                isExecuted = true;
                try {
                    player.start();
                    currentState = STATE_PLAYING;
                } catch (Exception e) {
                }
            }
        }
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "SystemMediaManager::startImpl. execute = " + isExecuted + "; useTime = " + (System.currentTimeMillis() - start) + "; mTargetState = " + targetState);
        }
    }

    /**
     * Clears the URI and looping so a later surface does not reopen this source. forceStop also
     * drops the listeners, ending callbacks still queued on the main handler, and resets the
     * player before release. Audio focus is given up only when a player existed.
     */
    private void stopPlaybackImpl(boolean forceStop) {
        long start = System.currentTimeMillis();
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "stopPlaybackImpl --- start");
        }
        videoUri = null;
        looping = false;
        if (forceStop) {
            listenerHolder = null;
        }
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            if (forceStop) {
                player.reset();
            }
            player.release();
            player = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
            Context context = PlayCore.getInstance().getContext();
            AudioManager am = null;
            if (context != null) {
                am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            if (am != null) {
                am.abandonAudioFocus(null);
            }
            if (PlayLogger.isDebug()) {
                PlayLogger.d(TAG, "stopPlayback, ok");
            }
        } else {
            if (PlayLogger.isDebug()) {
                PlayLogger.d(TAG, "stopPlayback, ignore");
            }
        }
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "stopPlaybackImpl --- end use time = " + (System.currentTimeMillis() - start) + "ms");
        }
    }

    /**
     * 停止音视频的播放，内部线程启动异步执行
     */
    @Override
    public void stopPlayback(boolean forceStop) {
        // Drops every queued open, start, release and surface-attach first, so nothing queued
        // earlier can recreate or restart the player after the stop; states are set at once so
        // callers see idle right away.
        playerHandler.removeCallbacksAndMessages(null);
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
        Message message = playerHandler.obtainMessage(AcosMediaPlayerHandler_stop_playback);
        message.arg1 = forceStop ? 1 : 0;
        playerHandler.sendMessage(message);
    }

    /**
     * 释放播放器资源
     */
    @Override
    public void release(boolean cleartargetstate) {
        // States change on the caller thread at once; earlier queued releases are removed so one
        // release runs.
        currentState = STATE_IDLE;
        if (cleartargetstate) {
            targetState = STATE_IDLE;
        }
        playerHandler.removeMessages(AcosMediaPlayerHandler_release);
        Message m = playerHandler.obtainMessage(AcosMediaPlayerHandler_release);
        m.arg1 = cleartargetstate ? 1 : 0;
        playerHandler.sendMessage(m);
    }

    @Override
    public int queryOption(int optionflag, Object option) {
        switch (optionflag) {
            case OPTION_KEY_DATA_SOURCE_FLAG:
                // 1: local file, 2: local proxy address, 0: otherwise
                if (videoUri != null) {
                    String currentPath = videoUri.toString();
                    if (currentPath.startsWith("file://") ||
                            currentPath.startsWith("/")) {
                        return 1;
                    } else if (currentPath.contains("127.0.0.1")) {
                        return 2;
                    }
                }
                return 0;
            case OPTION_KEY_PREPARE_TIME_MS:
                // The long prepare time is narrowed to int.
                return (int) prepareTimeMs;
            case OPTION_KEY_DO_PREPARE:
                surfaceAttachPending = true;
                completionCount = 0;
                loopCount = 0;
                lastLoopTime = 0L;
                break;
            case OPTION_KEY_SET_LOOP:
                looping = true;
                if (isInPlaybackState()) {
                    player.setLooping(true);
                }
                break;
            case OPTION_KEY_CANCEL_LOOP:
                looping = false;
                if (isInPlaybackState()) {
                    player.setLooping(false);
                }
                break;
            default:
                break;
        }
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public int getCurrentPosition() {
        if (!isInPlaybackState()) {
            return 0;
        }
        try {
            int currentPosition = player.getCurrentPosition();
            checkLoopProgress(currentPosition);
            return currentPosition;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public int getDecodeType() {
        return 1;
    }


    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            if (duration > 0) {
                return duration;
            } else {
                try {
                    duration = player.getDuration();
                } catch (IllegalStateException ex) {
                }
                return duration;
            }
        }
        duration = -1;
        return duration;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public boolean isPlaying() {
        if (isInPlaybackState()) {
            try {
                return player.isPlaying();
            } catch (IllegalStateException ex) {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean isInPlaybackState() {
        if (player != null
                && currentState != STATE_ERROR
                && currentState != STATE_IDLE
                && currentState != STATE_PREPARING) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void openVideo(ListenerHolder listenerHolder, String path, @Nullable Map<String, String> headers, @Nullable Bundle bundle) {
        seekPosition = 0;
        //增加循环播放标志
        boolean isLooping = bundle != null && bundle.getBoolean("isLoop");
        looping = isLooping;
        boolean isCheckNeedLoop = bundle != null && bundle.getBoolean("checkNeedLoop", false);
        checkNeedLoop = isCheckNeedLoop;
        completionCount = 0;
        loopCount = 0;
        lastLoopTime = 0L;
        PlayRequest playRequest = new PlayRequest();
        playRequest.setHeaders(headers);
        playRequest.setUri(Uri.parse(path));
        playRequest.setListenerHolder(listenerHolder);
        playRequest.setLooping(isLooping);
        playRequest.setCheckNeedLoop(isCheckNeedLoop);
        postOpenRequest(playRequest);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "onSurfaceTextureAvailable, call openVideo");
        }
        this.surface = new Surface(surfaceTexture);
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "onSurfaceTextureAvailable, mMediaPlayer " + (player == null));
        }

        if (player != null) {
            Message message = Message.obtain(playerHandler, new Runnable() {
                @Override
                public void run() {
                    if (PlayLogger.isDebug()) {
                        PlayLogger.d(TAG, "onSurfaceTextureAvailable, mMediaPlayer.setSurface start");
                    }
                    if (player != null && surface != null) {
                        try {
                            player.setSurface(surface);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (PlayLogger.isDebug()) {
                        PlayLogger.d(TAG, "onSurfaceTextureAvailable, mMediaPlayer.setSurface end");
                    }
                }
            });
            message.obj = SURFACE_TOKEN;
            message.sendToTarget();
        } else {

            openPendingVideo();
        }

        // we've attached our surface to the service, we're no longer
        // pending
        surfaceAttachPending = false;
        //重置start状态
        startPending = false;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "onSurfaceTextureDestroyed, call release");
        }
        // after we return from this we can't use the surface any more
        seekPosition = getCurrentPosition();
        if (surfaceAttachPending && player != null) {
            player.setDisplay(null);
        } else {
            surfaceAttachPending = false;
            currentState = STATE_IDLE;
            playerHandler.removeCallbacksAndMessages(SURFACE_TOKEN);
            Message m = playerHandler.obtainMessage(AcosMediaPlayerHandler_release);
            m.arg1 = 1;
            playerHandler.sendMessage(m);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "onSurfaceTextureSizeChanged mSurfaceWidth = " + surfaceWidth + "; mSurfaceHeight = " + surfaceHeight);
        }
        surfaceWidth = width;
        surfaceHeight = height;
        boolean isValidState = (targetState == STATE_PLAYING);
        boolean hasValidSize = (videoWidth == width && videoHeight == height);
        if (player != null && isValidState && hasValidSize) {
            if (seekPosition > 0) {
                seekTo(seekPosition);
            }
            if (PlayLogger.isDebug()) {
                PlayLogger.d(TAG, "onSurfaceTextureSizeChanged, call start");
            }
            start();
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void pause() {
        MediaPlayer mp = player;
        if (isInPlaybackState() && mp != null) {
            if (mp.isPlaying()) {
                if (PlayLogger.isDebug()) {
                    PlayLogger.d(TAG, "Call the pause interface...");
                }
                mp.pause();
                currentState = STATE_PAUSED;
            }
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            player.seekTo(msec);
            seekPosition = 0;
        } else {
            seekPosition = msec;
        }
    }

    @Override
    public void setHardWareFlag(boolean hardWareFlag) {
    }

    /**
     * With loop checking on, looping is chosen from clip length in seconds against the
     * "looper_duration_limit" config value (default 15): 12000 ms gives 12, which loops; 20000 ms
     * gives 20, which does not. Then the listener is told, sizes and prepare time recorded, any
     * saved seek applied, and playback started if wanted: at once for audio only (size 0), or for
     * video only when the surface already matches, since no size callback would follow.
     */
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            currentState = STATE_PREPARED;
            if (checkNeedLoop) {
                int duration = (int) mp.getDuration() / 1000;
                if (duration <= PlayConfig.getInstance().getInt("looper_duration_limit", 15)) {
                    looping = true;
                    mp.setLooping(true);
                } else {
                    looping = false;
                    mp.setLooping(false);
                }
            }

            mainHandler.sendEmptyMessage(AcosCallBack_onPrepared);

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            //获取准备花费时间
            prepareTimeMs = System.currentTimeMillis() - openStartTime;
            if (PlayLogger.isDebug()) {
                PlayLogger.d(TAG, "onPrepared(), mVideoWidth = " + videoWidth + "; mVideoHeight = " + videoHeight + "; use time = " + prepareTimeMs + "ms");
            }

            int seekToPosition = seekPosition;
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            if (videoWidth != 0 && videoHeight != 0) {
                if (surfaceWidth == videoWidth && surfaceHeight == videoHeight) {
                    // We didn't actually change the size (it was already at the size
                    // we need), so we won't get a "surface changed" callback, so
                    // start the media player here.
                    if (targetState == STATE_PLAYING) {
                        start();
                    }
                }
            } else {
                //audio only 无需判断surface
                if (targetState == STATE_PLAYING) {
                    start();
                }
            }
        }
    };

    /**
     * Forwarded to the caller's seek listener on the main thread.
     */
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (PlayLogger.isDebug()) {
                PlayLogger.d(TAG, "onSeekComplete");
            }
            mainHandler.sendEmptyMessage(AcosCallBack_onSeekComplete);
        }
    };

    /**
     * Every info event is forwarded with its what and extra; returning false reports it as not
     * handled.
     */
    private MediaPlayer.OnInfoListener onInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (PlayLogger.isDebug()) {
                PlayLogger.d(TAG, "onInfo, what = " + what + "; extra = " + extra);
            }
            Message message = mainHandler.obtainMessage(AcosCallBack_onInfo);
            message.arg1 = what;
            message.arg2 = extra;
            mainHandler.sendMessage(message);

            return false;
        }
    };
    /**
     * Sets both states to error and forwards the codes; returning true tells MediaPlayer the error
     * is handled, so it does not also call the completion listener.
     */
    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
            if (PlayLogger.isDebug()) {
                PlayLogger.e(TAG, "onError, what = " + framework_err + "; extra = " + impl_err);
            }

            currentState = STATE_ERROR;
            targetState = STATE_ERROR;

            Message message = mainHandler.obtainMessage(AcosCallBack_onError);
            message.arg1 = framework_err;
            message.arg2 = impl_err;
            mainHandler.sendMessage(message);
            return true;
        }
    };
    /**
     * Counts completions. Plain looping restarts in place (seek 0, start) with info 22201 while
     * the player is usable. Under loop checking the second completion ends looping, so the clip
     * plays at most twice. If looping is wanted but the player is not usable, the player is
     * stopped and the source reopened, swapping an http source for the local path from the
     * holder's extra callback when one is given; otherwise completion goes to the listener.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(final MediaPlayer mp) {
            if (PlayLogger.isDebug()) {
                PlayLogger.d(TAG, "onCompletion " + looping);
            }
            //播放结束
            //判断一般loop标识和全局直接loop标识
            ++completionCount;
            boolean isLooping = looping;
            if (isLooping && checkNeedLoop && completionCount >= 2) {
                isLooping = false;
            }
            if (isLooping && isInPlaybackState()) {
                onInfoListener.onInfo(mp, 22201, 0);
                seekTo(0);
                start();
            } else {
                //callback
                currentState = STATE_PLAYBACK_COMPLETED;
                targetState = STATE_PLAYBACK_COMPLETED;
                if (isLooping) {
                    onInfoListener.onInfo(mp, 22201, 0);
                    String currentVideoPath = videoUri == null ? null : videoUri.toString();
                    if (!TextUtils.isEmpty(currentVideoPath) && currentVideoPath.startsWith("http")) {
                        String tempPath = extraCallBack.queryLocalPath();
                        if (PlayLogger.isDebug()) {
                            PlayLogger.d(TAG, "queryLocalPath " + tempPath);
                        }
                        if (!TextUtils.isEmpty(tempPath)) {
                            videoUri = Uri.parse(tempPath);
                        }
                    }
                    PlayRequest playRequest = new PlayRequest();
                    playRequest.setUri(videoUri);
                    playRequest.setHeaders(headers);
                    playRequest.setLooping(true);
                    playRequest.setCheckNeedLoop(checkNeedLoop);
                    // The stop is queued first, and stopPlayback clears the queue before this, so
                    // the reopen below runs after the stop; the request carries the URI and
                    // looping that stopPlaybackImpl clears.
                    stopPlayback(false);
                    postOpenRequest(playRequest);
                } else {
                    mainHandler.sendEmptyMessage(AcosCallBack_onCompletion);
                }
            }
        }
    };
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            Message message = mainHandler.obtainMessage(AcosCallBack_onBufferingUpdate);
            message.arg1 = percent;
            mainHandler.sendMessage(message);
        }
    };

    /**
     * 音视频尺寸变化监听器实现
     */
    private MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (PlayLogger.isDebug()) {
                PlayLogger.d(TAG, "SystemMediaManager, onVideoSizeChanged " + width + "; " + height + " >> mVideoWidth = " + videoWidth + "; mVideoHeight = " + videoHeight);
            }

            videoWidth = width;
            videoHeight = height;

            Message message = mainHandler.obtainMessage(AcosCallBack_onVideoSizeChanged);
            message.arg1 = width;
            message.arg2 = height;
            mainHandler.sendMessage(message);
        }
    };

    /**
     * Asks the holder's extra callback for a local copy of the current source; null when no holder
     * or callback is set.
     */
    private ExtraCallBack extraCallBack = new ExtraCallBack() {
        @Override
        public String queryLocalPath() {
            return listenerHolder == null || listenerHolder.getOnExtraCallBack() == null ? null : listenerHolder.getOnExtraCallBack().queryLocalPath();
        }

        @Override
        public void onPlayStatusChange(int status) {

        }

        @Override
        public void onEvent(int flag, int i1, int code, Object o) {

        }
    };


    private ACOSMediaPlayer.OnDoingPrepareAsyncListener onDoingPrepareAsyncListener = new ACOSMediaPlayer.OnDoingPrepareAsyncListener() {
        @Override
        public void OnDoingPrepareAsync() {
            mainHandler.sendEmptyMessage(AcosCallBack_onDoingPrepareAsyncListener);
        }

    };

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "surfaceView surfaceCreated...");
        }
        surfaceHolder = holder;
        if (surfaceAttachPending && player != null) {
            player.setDisplay(surfaceHolder);
            if (startPending) {
                startPending = false;
                start();
            }
        } else {
            openPendingVideo();
        }

        surfaceAttachPending = false;
        startPending = false;
    }

    /**
     * 处理SurfaceView的尺寸改变
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "surfaceView surfaceChanged...");
        }
        surfaceWidth = width;
        surfaceHeight = height;
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "mSurfaceWidth = " + surfaceWidth + "; mSurfaceHeight = " + surfaceHeight);
        }
        boolean isValidState = (targetState == STATE_PLAYING);
        boolean hasValidSize = (videoWidth == width && videoHeight == height);
        if (player != null && isValidState && hasValidSize) {
            if (seekPosition != 0) {
                seekTo(seekPosition);
            }
            if (PlayLogger.isDebug()) {
                PlayLogger.d(TAG, "surfaceChanged, call start");
            }
            start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (PlayLogger.isDebug()) {
            PlayLogger.d(TAG, "surfaceView SurfaceDestroyed...");
        }
        surfaceHolder = null;
        // after we return from this we can't use the surface any more
        seekPosition = getCurrentPosition();

        if (surfaceAttachPending && player != null) {
            player.setDisplay(null);
        } else {

            surfaceAttachPending = false;
            currentState = STATE_IDLE;
            Message message = playerHandler.obtainMessage(AcosMediaPlayerHandler_release);
            message.arg1 = 1;
            playerHandler.sendMessage(message);
        }
    }

    @Override
    public void start() {
        targetState = STATE_PLAYING;
        if (isInPlaybackState()) {
            if (PlayLogger.isDebug()) {
                PlayLogger.d(TAG, "SystemMediaManager::start.");
            }
            playerHandler.removeMessages(4);
            Message message = playerHandler.obtainMessage(4);
            playerHandler.sendMessage(message);
        }
    }

    /**
     * Runs each queued step on the background thread in post order, so open, stop and release
     * never overlap.
     */
    private class PlayerHandler extends Handler {
        PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (PlayLogger.isDebug()) {
                PlayLogger.d(TAG, "AcosMediaHandler what = " + msg.what);
            }
            switch (msg.what) {

                case AcosMediaPlayerHandler_open_video:
                    PlayRequest playRequest = (PlayRequest) msg.obj;
                    openVideoImpl(playRequest);
                    break;
                case AcosMediaPlayerHandler_stop_playback:
                    stopPlaybackImpl(msg.arg1 == 1 ? true : false);
                    break;
                case AcosMediaPlayerHandler_release:
                    releasePlayer(msg.arg1 == 1 ? true : false);
                    break;
                case 4:
                    startImpl();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Delivers player events to the holder's listeners on the main thread; only onPrepared gets
     * the player, the rest get null. The holder is read at delivery, so events still queued after
     * a forced stop go nowhere.
     */
    private class MainHandler extends Handler {
        MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AcosCallBack_onPrepared:
                    if (listenerHolder != null && listenerHolder.getOnPreparedListener() != null) {
                        listenerHolder.getOnPreparedListener().onPrepared(player);
                    }
                    break;
                case AcosCallBack_onError:
                    if (listenerHolder != null && listenerHolder.getOnErrorListener() != null) {
                        listenerHolder.getOnErrorListener().onError(null, msg.arg1, msg.arg2);
                    }
                    break;
                case AcosCallBack_onInfo:
                    if (listenerHolder != null && listenerHolder.getOnInfoListener() != null) {
                        listenerHolder.getOnInfoListener().onInfo(null, msg.arg1, msg.arg2);
                    }
                    break;
                case AcosCallBack_onCompletion:
                    if (listenerHolder != null && listenerHolder.getOnCompletionListener() != null) {
                        listenerHolder.getOnCompletionListener().onCompletion(null);
                    }
                    break;
                case AcosCallBack_onVideoSizeChanged:
                    if (listenerHolder != null && listenerHolder.getOnVideoSizeChangedListener() != null) {
                        listenerHolder.getOnVideoSizeChangedListener().onVideoSizeChanged(null, msg.arg1, msg.arg2);
                    }
                    break;
                case AcosCallBack_onSeekComplete:
                    if (listenerHolder != null && listenerHolder.getOnSeekCompleteListener() != null) {
                        listenerHolder.getOnSeekCompleteListener().onSeekComplete(null);
                    }
                    break;
                case AcosCallBack_onBufferingUpdate:
                    if (listenerHolder != null && listenerHolder.getOnBufferingUpdateListener() != null) {
                        listenerHolder.getOnBufferingUpdateListener().onBufferingUpdate(null, msg.arg1);
                    }
                    break;
                case AcosCallBack_onDoingPrepareAsyncListener:
                    if (listenerHolder != null && listenerHolder.getOnDoingPrepareAsyncListener() != null) {
                        listenerHolder.getOnDoingPrepareAsyncListener().OnDoingPrepareAsync();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
