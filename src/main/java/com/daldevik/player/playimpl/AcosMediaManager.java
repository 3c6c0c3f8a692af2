/*
 * Wraps one ACOSMediaPlayer behind the PlayerControl interface as a process-wide singleton.
 * Opening, starting, seeking and releasing run on a dedicated HandlerThread, and player callbacks
 * reach the caller's listeners on the main looper. Public calls such as setVideoPath, start,
 * seekTo and stopPlayback only update the volatile currentState/targetState pair and post a
 * message, and WorkHandler then runs the matching private step. Player callbacks update the cached
 * size, duration, position and loop fields, then post status messages that MainHandler passes to
 * the ListenerHolder from the last request that supplied one. TextureView or SurfaceView callbacks
 * attach or detach the output and, when there is no player, reopen the last source.
 */
package com.daldevik.player.playimpl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanveto.media.ACOSMediaPlayer;
import com.daldevik.player.impl.ExtraData;

import java.util.Map;

import video.yixia.tv.playcorelib.PlayCore;
import video.yixia.tv.playcorelib.decode.HardDecodeManager;
import video.yixia.tv.lab.net.NetworkUtils;
import video.yixia.tv.playcorelib.utils.PlayConfig;
import video.yixia.tv.playcorelib.utils.PlayLog;

@TargetApi(14)
public class AcosMediaManager implements PlayerControl, TextureView.SurfaceTextureListener, SurfaceHolder.Callback, DecodeCapable {
    /**
     * Values for currentState and targetState. The code also stores 2, 5 and -1 directly, and
     * isPlaybackState accepts every value except 0, 1 and -1 while a player exists.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;

    // messages handled on the work thread
    private static final int WORK_INVOKE_OPEN_VIDEO = 1;
    /**
     * RELEASE runs releasePlayback, which also forgets the source and loop flags. RELEASE_PLAYER
     * runs releasePlayer, which only stops and frees the player.
     */
    private static final int WORK_INVOKE_RELEASE = 2;
    private static final int WORK_INVOKE_RELEASE_PLAYER = 3;
    private static final int WORK_INVOKE_START = 4;
    private static final int WORK_INVOKE_SEEK_TO = 5;

    // messages forwarded to the main thread
    private static final int MSG_STATUS_ON_PREPARE = 50;
    private static final int MSG_STATUS_ON_ERROR = 51;
    private static final int MSG_STATUS_ON_INFO = 52;
    private static final int MSG_STATUS_ON_COMPLETION = 53;
    private static final int MSG_STATUS_ON_VIDEO_SIZE_CHANGE = 54;
    private static final int MSG_STATUS_ON_EXTRA_CALLBACK = 55;
    private static final int MSG_STATUS_ON_DOING_ASYNC_PREPARE = 56;
    private static final int MSG_STATUS_ON_SEEK_COMPLETION = 57;
    private static final int MSG_STATUS_ON_BUFFERING_UPDATE = 58;

    /**
     * Codes accepted by queryPlayerOption. Any other code does nothing and returns 0.
     */
    private static final int OPTION_CLEAR_COUNT = 256;
    private static final int OPTION_GET_DATA_SOURCE_FROM = 259;
    private static final int OPTION_GET_PREPARE_TIME = 260;
    private static final int OPTION_UPDATE_LOOPING = 262;
    private static final int OPTION_CANCEL_LOOPING = 263;

    /**
     * Results for OPTION_GET_DATA_SOURCE_FROM. 0 means there is no source, or the URL is neither a
     * local path nor a loopback address.
     */
    private static final int DATA_SOURCE_LOCAL = 1;
    private static final int DATA_SOURCE_LOCAL_PROXY = 2;

    /**
     * Values returned by getDecodeType.
     */
    private static final int SOFT_DECODE = 2;
    private static final int HARDWARE_DECODE = 3;

    /**
     * MEDIA_INFO_BUFFERING_UPDATE and MEDIA_INFO_VIDEO_ROTATION_CHANGED are read from the player's
     * info events. ACos_Media_EVENT_LOOPERS and MEDIA_INFO_PROGRESS_CONTENT_END are produced here
     * and sent down the same info path.
     */
    private static final int MEDIA_INFO_MEDIA_PLAYER_CACHE = 600;
    private static final int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 1021;
    private static final int ACos_Media_EVENT_LOOPERS = 22201;
    private static final int MEDIA_INFO_PROGRESS_CONTENT_END = 22202;
    private static final int MEDIA_INFO_BUFFERING_UPDATE = 65670;

    private String logTag = "AcosMediaManager";
    /**
     * Created lazily by getInstance. It is volatile so the double-checked lock there publishes a
     * fully built object.
     */
    private static volatile AcosMediaManager instance;
    private ACOSMediaPlayer player;
    /**
     * Listener set from the latest request that carried one. MainHandler reads it on every
     * dispatch, and releasePlayback(true) clears it.
     */
    private ListenerHolder listeners;

    /**
     * Source of the current or last request. It is kept so surface callbacks and loop restarts can
     * reopen it, and releasePlayback clears it.
     */
    private Uri sourceUri;
    private Map<String, String> headers;

    private HandlerThread workThread;
    private Handler workHandler;
    private Handler mainHandler;
    /**
     * Last known video size, taken from onPrepared and onVideoSizeChanged. It is compared with
     * targetWidth/targetHeight to decide when the surface matches the video.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Cached by getCurrentPosition and read by onError to judge how close playback is to the end.
     * openVideoImpl sets it to -1 for a new player.
     */
    private int currentPosition;
    private int bufferPercent;
    /**
     * Seek target parked while the player cannot seek yet. 0 means none, so a request to seek to 0
     * during that window is not replayed.
     */
    private int pendingSeekPosition;
    /**
     * currentState is what the player has reached and targetState is what the caller asked for.
     * Both are volatile because caller threads, player callbacks and the work thread all read and
     * write them.
     */
    private volatile int currentState = 0;
    private volatile int targetState = 0;

    /**
     * Cached by getDuration once it is positive. openVideoImpl sets it to -1 so the next read asks
     * the new player.
     */
    private int duration;
    /**
     * Milliseconds from just before setDataSource to onPrepared. It is reported through
     * OPTION_GET_PREPARE_TIME.
     */
    private long prepareTimeMs;
    private long openStartTime;
    /**
     * Copy of the last extra-callback message that found no listener. setVideoPath clears it.
     */
    private Message pendingExtraMessage;
    /**
     * Output targets from the SurfaceView or TextureView callbacks. openVideoImpl uses
     * surfaceHolder when both are set.
     */
    private SurfaceHolder surfaceHolder;
    private Surface surface;
    /**
     * Latest surface size from a size-change callback. onPrepared starts playback only when this
     * equals the video size, unless the video reports a zero dimension.
     */
    private int targetWidth;
    private int targetHeight;
    /**
     * Completions since setVideoPath or OPTION_CLEAR_COUNT. With checkNeedLoop set, looping is
     * treated as off from the second completion.
     */
    private int completionCount = 0;
    /**
     * Guards so one opened source reports at most one error and one final completion. resetState
     * clears both for the next source.
     */
    private boolean errorHandled;
    private boolean completionHandled;
    private boolean surfaceReplacing = false;
    /**
     * Requested decode mode, set by setHardWareFlag and passed to each new player.
     * isHardwareDecode falls back to it when no player can answer.
     */
    private volatile boolean hardwareDecode = false;
    /**
     * Whether the source should play again after it completes. With checkNeedLoop set, onPrepared
     * decides this from the content length.
     */
    private volatile boolean looping = false;
    /**
     * Set when the player reports a quarter-turn rotation. resetState and releasePlayback clear
     * it.
     */
    private volatile boolean rotated = false;
    private volatile boolean checkNeedLoop = false;
    /**
     * When any of these is positive, openVideoImpl passes them to startSeamless before preparing.
     */
    private int seamlessStart = 0;
    private int seamlessOffset = 0;
    private int seamlessLength = 0;

    /**
     * Runs when async prepare finishes. It records the size and prepare time, decides looping,
     * notifies the main thread, replays a parked seek, and starts playback if the caller wants it
     * and the surface fits.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            // 2 is not one of the named constants, but it passes isPlaybackState. From here on,
            // seekTo and start post work to the work thread instead of only recording intent.
            currentState = 2;
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            AcosMediaManager.this.prepareTimeMs = System.currentTimeMillis() - AcosMediaManager.this.openStartTime;

            if (PlayLog.isDebug()) {
                PlayLog.debugTagged(logTag, "watchPreCache", "onPrepare, mW = " + videoWidth + "; mH = " + videoHeight + "; t = " + AcosMediaManager.this.prepareTimeMs + "ms");
            }

            if (checkNeedLoop) {
                // getDuration is divided by 1000 to get seconds, which are compared with
                // looper_duration_limit (default 15). For example, 12000 gives 12, which is within
                // 15, so the clip loops; 16000 gives 16, so it does not.
                int contentDuration = (int) (mp.getDuration() / 1000);
                int limit = PlayConfig.getInstance().getInt("looper_duration_limit", 15);
                if (contentDuration <= limit) {
                    looping = true;
                    mp.setLooping(true);
                } else {
                    looping = false;
                    mp.setLooping(false);
                }
            }

            // Posted before the parked seek and start, so the listener hears about prepare first.
            // The seek and start are queued to the work thread.
            mainHandler.sendEmptyMessage(MSG_STATUS_ON_PREPARE);
            if (pendingSeekPosition != 0) {
                seekTo(pendingSeekPosition);
            }

            // A zero width or height leaves no size to match, so only targetState decides.
            // Otherwise playback starts here only if the last surface size equals the video size;
            // if not, a later size-change callback starts it.
            if (videoWidth == 0 || videoHeight == 0) {
                if (targetState == 3) {
                    start();
                }
            } else if ((targetWidth == videoWidth) && (targetHeight == videoHeight) && (targetState == 3)) {
                start();
            }

            // If hardware decoding was requested but the new player reports anything other than 1,
            // HardDecodeManager is told hardware decode is unavailable.
            if (hardwareDecode && player.isHardWareDecode() != 1) {
                HardDecodeManager.getInstance().onHardDecodeUnavailable();
            }
        }
    };

    private MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (PlayLog.isDebug()) {
                PlayLog.debug(logTag, "onSeekComplete");
            }
            mainHandler.sendEmptyMessage(MSG_STATUS_ON_SEEK_COMPLETION);
        }
    };

    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        public boolean onInfo(MediaPlayer mp, int arg1, int arg2) {
            // The buffered amount in arg2 is added to the current position and taken as a
            // percentage of the duration. For example, position 30000, arg2 15000 and duration
            // 90000 give 50. Results outside 0..100, such as those from a -1 duration, are
            // dropped, and true keeps the event from being sent on as generic info.
            if (arg1 == MEDIA_INFO_BUFFERING_UPDATE) {
                int percent = (int) ((getCurrentPosition() + arg2) * 100.0F / getDuration());
                if (PlayLog.isDebug()) {
                    PlayLog.debug(logTag, "bufferInfo, percent = " + percent);
                }
                if (percent >= 0 && percent <= 100) {
                    bufferPercent = percent;
                    Message msg = mainHandler.obtainMessage(MSG_STATUS_ON_BUFFERING_UPDATE);
                    msg.arg1 = percent;
                    mainHandler.sendMessage(msg);
                }
                return true;
            }

            // Any quarter-turn angle marks the video as rotated. The event is still forwarded, and
            // MainHandler applies positive angles to the view's rotation.
            if (arg1 == MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
                switch (arg2) {
                    case 90:
                    case 270:
                    case -90:
                    case -270:
                        AcosMediaManager.this.rotated = true;
                        break;
                }
            }

            Message msg = mainHandler.obtainMessage(MSG_STATUS_ON_INFO);
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            mainHandler.sendMessage(msg);
            // Generic info is posted to the main thread as MSG_STATUS_ON_INFO with both arguments
            // unchanged.
            return false;
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mp, int arg1, int arg2) {
            if (PlayLog.isDebug()) {
                PlayLog.error(logTag, "onError, what = " + arg1 + "; extra = " + arg2 + "; mProgress = " + currentPosition + "; mDuration = " + duration + "; mAlreadyHandleOnError = " + errorHandled);
            }
            // A second error for the same source is dropped until resetState clears the flag for
            // the next open.
            if (errorHandled) {
                PlayLog.warn(logTag, "onError ignore !!!");
                return true;
            }
            errorHandled = true;
            AcosMediaManager.this.currentState = -1;
            targetState = -1;

            // Both values must be positive. openVideoImpl sets them to -1, so an error before any
            // position and duration have been read is always reported as an error.
            if (currentPosition > 0 && duration > 0) {
                // an error close to the end is reported as content end instead
                if ((duration > 20000 && (duration - currentPosition < 5000)) || (duration <= 20000 && (duration - currentPosition < 2500))) {
                    if (PlayLog.isDebug()) {
                        PlayLog.error(logTag, "onError, just change to onComplete");
                    }
                    Message msg = mainHandler.obtainMessage(MSG_STATUS_ON_INFO);
                    msg.arg1 = MEDIA_INFO_PROGRESS_CONTENT_END;
                    msg.arg2 = arg1;
                    mainHandler.sendMessage(msg);
                    return false;
                }
            }

            Message msg = mainHandler.obtainMessage(MSG_STATUS_ON_ERROR);
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            mainHandler.sendMessage(msg);
            return true;
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            if (PlayLog.isDebug()) {
                PlayLog.debug(logTag, "onCompletion " + looping + "; mCurrentState = " + currentState + "; mAlreadyHandleOnCompletion = " + completionHandled);
            }

            // Counted before any guard, so the checkNeedLoop cap sees every completion, including
            // looped ones.
            AcosMediaManager.this.completionCount++;
            boolean looping = AcosMediaManager.this.looping;
            // Only the local copy changes here: from the second completion, this call treats
            // looping as off while the field stays set.
            if (looping && checkNeedLoop && completionCount >= 2) {
                looping = false;
            }

            // While in a playback state, a loop restart is announced as ACos_Media_EVENT_LOOPERS
            // with arg2 1 and done by seeking to 0. completionHandled is left untouched.
            if (looping && isPlaybackState()) {
                infoListener.onInfo(mp, ACos_Media_EVENT_LOOPERS, 1);
                seekTo(0);
                return;
            }

            if (completionHandled) {
                PlayLog.warn(logTag, "onCompletion ignore !!!");
                return;
            }
            completionHandled = true;
            // A -1 state from an earlier error is kept; otherwise both states become 5.
            if (currentState != -1) {
                AcosMediaManager.this.currentState = 5;
                targetState = 5;
            }

            // Looping outside a playback state reopens the source instead. An http source is
            // replaced by the local path the listener returns, if that path is non-empty, and a
            // new request with the loop flags is queued.
            if (looping) {
                infoListener.onInfo(mp, ACos_Media_EVENT_LOOPERS, 2);
                String uriString = sourceUri == null ? null : sourceUri.toString();
                if (!TextUtils.isEmpty(uriString) && uriString.startsWith("http")) {
                    String localUriString = extraCallBack.queryLocalPath();
                    if (PlayLog.isDebug()) {
                        PlayLog.debug(logTag, "queryLocalPath " + localUriString);
                    }
                    if (!TextUtils.isEmpty(localUriString)) {
                        sourceUri = Uri.parse(localUriString);
                    }
                }

                PlayRequest params = new PlayRequest();
                params.setUri(sourceUri);
                params.setHeaders(headers);
                params.setLooping(true);
                params.setCheckNeedLoop(checkNeedLoop);
                // stopPlayback posts its release before sendOpenVideo posts the open, so the work
                // thread frees the old player first. The request carries no ListenerHolder, so
                // openVideoImpl keeps the listeners that releasePlayback(false) left in place.
                stopPlayback(false);
                sendOpenVideo(params);
            } else {
                mainHandler.sendEmptyMessage(MSG_STATUS_ON_COMPLETION);
            }
        }
    };

    /**
     * Standard buffering percentages are sent on as info code MEDIA_INFO_MEDIA_PLAYER_CACHE, not
     * as buffering updates. Buffering updates come only from the MEDIA_INFO_BUFFERING_UPDATE info
     * path.
     */
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            Message msg = mainHandler.obtainMessage(MSG_STATUS_ON_INFO);
            msg.arg1 = MEDIA_INFO_MEDIA_PLAYER_CACHE;
            msg.arg2 = percent;
            mainHandler.sendMessage(msg);
        }
    };

    private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (PlayLog.isDebug()) {
                PlayLog.debug(logTag, "FFmpegVideoView, onVideoSizeChanged " + width + "; " + height + " >> mVideoWidth = " + videoWidth + "; mVideoHeight = " + videoHeight);
            }
            // Cached before posting, so getVideoWidth/getVideoHeight and the surface-size checks
            // see the new size at once.
            videoWidth = width;
            videoHeight = height;
            Message msg = mainHandler.obtainMessage(MSG_STATUS_ON_VIDEO_SIZE_CHANGE);
            msg.arg1 = width;
            msg.arg2 = height;
            mainHandler.sendMessage(msg);
        }
    };

    /**
     * Given to each player. Events are wrapped in ExtraData and posted to the main thread, while
     * queryLocalPath is answered synchronously from the current listener, or null when there is
     * none.
     */
    private ExtraCallBack extraCallBack = new ExtraCallBack() {
        @Override
        public void onEvent(int event, int arg1, int arg2, Object extra) {
            Message msg = mainHandler.obtainMessage(MSG_STATUS_ON_EXTRA_CALLBACK);
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            msg.obj = ExtraData.create(event, extra);
            mainHandler.sendMessage(msg);
        }

        @Override
        public void onPlayStatusChange(int status) {

        }

        @Override
        public String queryLocalPath() {
            if (listeners != null) {
                ExtraCallBack callBack = listeners.getOnExtraCallBack();
                if (callBack != null) {
                    return callBack.queryLocalPath();
                }
            }
            return null;
        }
    };

    /**
     * Tells the main thread that the player has begun its async prepare.
     */
    private ACOSMediaPlayer.OnDoingPrepareAsyncListener doingPrepareListener = new ACOSMediaPlayer.OnDoingPrepareAsyncListener() {
        @Override
        public void OnDoingPrepareAsync() {
            mainHandler.sendEmptyMessage(MSG_STATUS_ON_DOING_ASYNC_PREPARE);
        }
    };

    /**
     * Starts the work thread once for the life of the singleton. mainHandler is bound to the main
     * looper whatever thread first calls getInstance.
     */
    private AcosMediaManager() {
        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "In the constructor of FFmpegVideoView");
        }
        workThread = new HandlerThread(logTag);
        workThread.start();
        workHandler = new WorkHandler(workThread.getLooper());
        mainHandler = new MainHandler();
    }

    public static AcosMediaManager getInstance() {
        if (instance == null) {
            synchronized (AcosMediaManager.class) {
                if (instance == null) {
                    instance = new AcosMediaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears per-source fields before a new player is made. A pending request to play survives, so
     * playback starts once the new player is prepared.
     */
    private void resetState() {
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.bufferPercent = 0;
        this.currentState = AcosMediaManager.this.STATE_IDLE;
        if (this.targetState != STATE_PLAYING) {
            this.targetState = AcosMediaManager.this.STATE_IDLE;
        }
        this.rotated = false;

        duration = 0;
        currentPosition = 0;

        errorHandled = false;
        completionHandled = false;
    }

    /**
     * Runs on the work thread. It records the request, releases any old player, builds and
     * configures a new one, starts async prepare and attaches whatever surface is known. Any
     * exception during setup sets both states to -1 and goes through errorListener as
     * MEDIA_ERROR_UNKNOWN.
     */
    private void openVideoImpl(PlayRequest params) {
        if (PlayLog.isDebug()) {
            PlayLog.infoTagged(logTag, "watchPreCache", "AcosMediaManager openVideoImpl");
        }
        pendingSeekPosition = 0;

        sourceUri = params.getUri();
        // These are OR-ed with the current flags, so a request without looping does not turn off
        // looping already set. setVideoPath and releasePlayback are what reset looping.
        looping = looping || params.isLooping();
        headers = params.getHeaders();
        checkNeedLoop = checkNeedLoop || params.isCheckNeedLoop();
        // A request without a ListenerHolder, such as a reopen or loop restart, keeps the existing
        // one.
        if (params.getListenerHolder() != null) {
            listeners = params.getListenerHolder();
        }

        // A null URI ends the request after the flags are recorded. The state is not reset and any
        // old player is left as it was.
        if (sourceUri == null) {
            if (PlayLog.isDebug()) {
                PlayLog.debug(logTag, "FFmpegVideoView, openVideoImpl ignore mUri = " + sourceUri);
            }
            return;
        }

        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "FFmpegVideoView, openVideoImpl execute");
        }
        resetState();

        // Audio focus for the music stream is requested with no listener, and only when the app
        // context and AudioManager are available.
        Context c = PlayCore.getInstance().getAppContext();
        AudioManager mAudioManager = null;
        if (c != null) {
            mAudioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        // releasePlayer(false) keeps targetState, so a start requested before this open still
        // applies after prepare.
        releasePlayer(false);
        try {
            player = new ACOSMediaPlayer();
            player.setOnBufferingUpdateListener(bufferingListener);
            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(errorListener);
            player.setOnInfoListener(infoListener);
            player.setOnPreparedListener(preparedListener);
            player.setOnSeekCompleteListener(seekCompleteListener);
            player.setOnVideoSizeChangedListener(videoSizeListener);
            player.setOnDoingPrepareAsyncListener(doingPrepareListener);
            player.setExtraCallBack(extraCallBack);

            // -1 makes getDuration query the new player. It also keeps onError's near-end check
            // off until real values have been read.
            duration = -1;
            currentPosition = -1;

            int conTimeOut = 0;
            int readTimeOut = 0;

            // Connect and read timeouts come from the Wi-Fi keys, or else the 3g keys, and default
            // to 0 when a key is absent.
            if (NetworkUtils.isWifi(c)) {
                conTimeOut = PlayConfig.getInstance().getInt("time_out_wifi_connect", 0);
                readTimeOut = PlayConfig.getInstance().getInt("time_out_wifi_read", 0);
            } else {
                conTimeOut = PlayConfig.getInstance().getInt("time_out_3g_connect", 0);
                readTimeOut = PlayConfig.getInstance().getInt("time_out_3g_read", 0);
            }

            if (PlayLog.isDebug()) {
                PlayLog.debug(logTag, "connect = " + conTimeOut + "; read = " + readTimeOut);
            }

            player.setConnectTimeOut(conTimeOut);
            player.setReadTimeOut(readTimeOut);
            player.setHardWareDecodeSupport(hardwareDecode);

            // Timing starts before setDataSource, so prepareTimeMs covers data-source setup as
            // well as preparation.
            openStartTime = System.currentTimeMillis();
            prepareTimeMs = 0;
            player.setDataSource(c, sourceUri);

            // Each header is passed separately after the data source is set.
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (PlayLog.isDebug()) {
                        PlayLog.debugTagged(logTag, "sniffer_flow", entry.getKey() + " : " + entry.getValue());
                    }
                    player.setHeaders(entry.getKey(), entry.getValue());
                }
            }

            if (seamlessStart > 0 || seamlessOffset > 0 || seamlessLength > 0) {
                player.startSeamless(seamlessStart, seamlessOffset, seamlessLength, "");
            }

            if (PlayLog.isDebug()) {
                PlayLog.infoTagged(logTag, "watchPreCache", "AcosMediaManager prepareAsync");
            }
            player.prepareAsync();

            // The output is attached after prepareAsync is issued. If neither a holder nor a
            // surface exists yet, a later surface callback attaches one.
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            } else if (surface != null) {
                player.attachSurface(surface);
            }
            // isPlaybackState stays false in this state until onPrepared sets 2.
            currentState = AcosMediaManager.this.STATE_PREPARING;
        } catch (Exception ex) {
            if (PlayLog.isDebug()) {
                PlayLog.infoTagged(logTag, "Unable to open content: " + sourceUri, ">>" + ex);
            }
            currentState = -1;
            targetState = -1;
            // player may still be null if its construction threw. errorListener does not use its
            // player argument.
            errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * True only while a live player is prepared or preparing and a surface swap is flagged.
     */
    private boolean canSwapSurface() {
        return player != null && currentState != -1 && currentState != 0 && surfaceReplacing;
    }

    /**
     * stop and release are tried separately, so a failing stop still lets release run. The field
     * is nulled either way, and targetState is reset only when reset is true.
     */
    private void releasePlayer(boolean reset) {
        long startTime = System.currentTimeMillis();
        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "release --- start clear = " + reset);
        }

        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player = null;
            currentState = AcosMediaManager.this.STATE_IDLE;
            if (reset) {
                targetState = AcosMediaManager.this.STATE_IDLE;
            }
        }

        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "release --- end use time = " + (System.currentTimeMillis() - startTime) + "ms");
        }
    }

    /**
     * Needs both a source and listeners. The rebuilt request omits the loop flags, so
     * openVideoImpl keeps them from the fields.
     */
    private void reopenVideo() {
        if (sourceUri == null || listeners == null) {
            if (PlayLog.isDebug()) {
                PlayLog.warn(logTag, "call openVideo,but params is invalid !!!");
            }
        } else {
            PlayRequest params = new PlayRequest();
            params.setHeaders(headers);
            params.setUri(sourceUri);
            params.setListenerHolder(listeners);
            sendOpenVideo(params);
        }
    }

    /**
     * Runs on the work thread and checks the state again, since it may have changed after seekTo
     * posted. If the player is not ready, the target is parked for onPrepared or a surface-size
     * callback.
     */
    private void seekImpl(int timeMs) {
        if (isPlaybackState()) {
            player.seekTo(timeMs);
            pendingSeekPosition = 0;
        } else {
            pendingSeekPosition = timeMs;
        }
    }

    /**
     * Only the newest open waits in the queue: a queued open is dropped before this one is posted,
     * so rapid setVideoPath calls open only the last path. An open already running still finishes.
     */
    private void sendOpenVideo(PlayRequest params) {
        if (PlayLog.isDebug()) {
            PlayLog.debugTagged(logTag, "watchPreCache", "FFmpegVideoView, openVideo hasOpenVideoMsg = "
                    + workHandler.hasMessages(WORK_INVOKE_OPEN_VIDEO) + " params = " + params.getUri());
        }
        workHandler.removeMessages(WORK_INVOKE_OPEN_VIDEO);
        Message msg = workHandler.obtainMessage(WORK_INVOKE_OPEN_VIDEO);
        msg.obj = params;
        workHandler.sendMessage(msg);
    }

    /**
     * Rechecks both states on the work thread, so a pause or stop that arrived after start()
     * posted this cancels it.
     */
    private void startPlayback() {
        long start = (PlayLog.isDebug() ? System.currentTimeMillis() : 0);
        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "FFmpegVideoView::startImpl.");
        }

        boolean execute = false;
        if (isPlaybackState() && targetState == AcosMediaManager.this.STATE_PLAYING) {
            execute = true;
            player.start();
            currentState = AcosMediaManager.this.STATE_PLAYING;
        }

        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "FFmpegVideoView::startImpl. execute = " + execute + "; useTime = " + (System.currentTimeMillis() - start) + "; mTargetState = " + targetState);
        }
    }

    /**
     * stayclear also drops the listeners and the SurfaceHolder reference after detaching the
     * surface. stop, detach and release share one try block, so an exception from any of them
     * skips the remaining steps, including the state reset.
     */
    private void releasePlayback(boolean stayclear) {
        long start = System.currentTimeMillis();
        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "stopPlaybackImpl --- start");
        }
        // Source and loop flags are cleared even with no player, so reopenVideo does nothing until
        // a new source is set.
        sourceUri = null;
        looping = false;
        rotated = false;
        if (stayclear) {
            listeners = null;
        }

        if (player != null) {
            try {
                player.stop();
                if (stayclear) {
                    if (PlayLog.isDebug()) {
                        PlayLog.debug(logTag, "Call the stopPlayback, SurfaceView CallBack is removed.");
                    }
                    player.detachSurface();
                    surfaceHolder = null;
                }
                player.release();
                currentState = AcosMediaManager.this.STATE_IDLE;
                targetState = AcosMediaManager.this.STATE_IDLE;
                player = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "stopPlaybackImpl --- end use time = " + (System.currentTimeMillis() - start) + "ms");
        }
    }

    /**
     * States are reset at once on the caller's thread, so isPlaybackState turns false immediately.
     * The release runs later on the work thread, and a queued release is replaced so only the
     * latest removeCallb value applies.
     */
    @Override
    public void stopPlayback(boolean removeCallb) {
        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "stopPlayback --- removeCallbacksAndMessages " + removeCallb);
        }
        currentState = AcosMediaManager.this.STATE_IDLE;
        targetState = AcosMediaManager.this.STATE_IDLE;

        workHandler.removeMessages(WORK_INVOKE_RELEASE);
        Message msg = workHandler.obtainMessage(WORK_INVOKE_RELEASE);
        msg.arg1 = removeCallb ? 1 : 0;
        workHandler.sendMessage(msg);
    }

    /**
     * Same pattern as stopPlayback, but the work thread only frees the player and keeps the
     * source, listeners and loop flags.
     */
    @Override
    public void releasePlayerAsync(boolean reset) {
        currentState = AcosMediaManager.this.STATE_IDLE;
        if (reset) {
            targetState = AcosMediaManager.this.STATE_IDLE;
        }

        workHandler.removeMessages(WORK_INVOKE_RELEASE_PLAYER);
        Message msg = workHandler.obtainMessage(WORK_INVOKE_RELEASE_PLAYER);
        msg.arg1 = reset ? 1 : 0;
        workHandler.sendMessage(msg);
    }

    @Override
    public boolean isRotated() {
        return rotated;
    }

    @Override
    public int queryPlayerOption(int param1, Object param2) {
        int result = 0;
        switch (param1) {
            case OPTION_CLEAR_COUNT:
                AcosMediaManager.this.completionCount = 0;
                break;
            case OPTION_GET_DATA_SOURCE_FROM:
                if (sourceUri != null) {
                    String url = sourceUri.toString();
                    if (url.startsWith("file://") || url.startsWith("/")) {
                        result = DATA_SOURCE_LOCAL;
                    } else if (url.contains("127.0.0.1")) {
                        result = DATA_SOURCE_LOCAL_PROXY;
                    }
                }
                break;
            // The flag is stored even outside a playback state so the next completion reads it.
            // The player is told only when it can accept calls.
            case OPTION_UPDATE_LOOPING:
                looping = true;
                if (isPlaybackState()) {
                    player.setLooping(true);
                }
                break;
            case OPTION_CANCEL_LOOPING:
                looping = false;
                if (isPlaybackState()) {
                    player.setLooping(false);
                }
                break;
            case OPTION_GET_PREPARE_TIME:
                // Narrowed from long to int; the value is in milliseconds.
                result = (int) AcosMediaManager.this.prepareTimeMs;
                break;
        }
        return result;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    /**
     * Refreshes the cached position that onError uses. Outside a playback state, or if the player
     * throws IllegalStateException, it returns 0 and leaves the cache unchanged.
     */
    @Override
    public int getCurrentPosition() {
        if (isPlaybackState()) {
            try {
                currentPosition = (int) player.getCurrentPosition();
                return currentPosition;
            } catch (IllegalStateException ex) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public int getDecodeType() {
        return isHardwareDecode() ? HARDWARE_DECODE : SOFT_DECODE;
    }

    /**
     * Returns -1 outside a playback state. The first positive value is cached; if the player
     * throws, the previous cached value is returned, which may be -1.
     */
    @Override
    public int getDuration() {
        if (isPlaybackState()) {
            if (this.duration > 0) {
                return this.duration;
            }
            try {
                this.duration = (int) player.getDuration();
            } catch (IllegalStateException e) {
            }

            return this.duration;
        } else {
            return -1;
        }
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Asks the live player, where 1 means hardware. With no player, or on an exception, it returns
     * the requested flag.
     */
    @Override
    public boolean isHardwareDecode() {
        try {
            if (player == null) {
                return hardwareDecode;
            }
            return player.isHardWareDecode() == 1;
        } catch (Exception e) {
            return hardwareDecode;
        }
    }

    @Override
    public boolean isPlaying() {
        if (isPlaybackState()) {
            try {
                return player.isPlaying();
            } catch (IllegalStateException ex) {
            }
        }
        return false;
    }

    /**
     * Gate used before seeking, starting, pausing and reading position or duration. It is true for
     * any state other than 0, 1 and -1 while a player exists, which covers 2 to 5 as set in this
     * class.
     */
    @Override
    public boolean isPlaybackState() {
        return player != null && currentState != -1 && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    /**
     * Unlike the OR in openVideoImpl, this sets looping and checkNeedLoop outright from the
     * "isLoop" and "checkNeedLoop" extras, both false when absent. It also resets the completion
     * count before queuing the open.
     */
    @Override
    public void setVideoPath(ListenerHolder listenerHolder, String path, @Nullable Map<String, String> headers, @Nullable Bundle extras) {
        if (PlayLog.isDebug()) {
            PlayLog.debugTagged(logTag, "watchPreCache", "setVideoPath " + path);
        }
        pendingExtraMessage = null;

        boolean looping = (extras == null ? false : extras.getBoolean("isLoop", false));
        this.looping = looping;

        boolean checkNeedLoop = (extras == null ? false : extras.getBoolean("checkNeedLoop", false));
        this.checkNeedLoop = checkNeedLoop;
        completionCount = 0;

        PlayRequest params = new PlayRequest();
        params.setHeaders(headers);
        params.setUri(Uri.parse(path));
        params.setListenerHolder(listenerHolder);
        params.setLooping(looping);
        params.setCheckNeedLoop(checkNeedLoop);
        sendOpenVideo(params);
    }

    /**
     * Wraps the texture in a new Surface. It then attaches that surface to the existing player,
     * resuming if play was requested, or reopens the last source when there is no player or
     * attaching throws.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "textureView onSurfaceTextureAvailable... " + surface);
        }
        this.surface = new Surface(surface);
        if (canSwapSurface()) {
            if (PlayLog.isDebug()) {
                PlayLog.debug(logTag, "textureView FFmpegVideoView, in playback state, so we just set surface. for replace");
            }
            surfaceReplacing = false;
            player.attachSurface(AcosMediaManager.this.surface);
            if (targetState == AcosMediaManager.this.STATE_PLAYING) {
                start();
            }
        } else if (player != null) {
            if (PlayLog.isDebug()) {
                PlayLog.debug(logTag, "textureView FFmpegVideoView, in playback state, so we just set surface. mCurrentState = "
                        + currentState + "; mTargetState = " + targetState);
            }
            boolean error = false;
            try {
                player.attachSurface(AcosMediaManager.this.surface);
            } catch (Exception e) {
                e.printStackTrace();
                error = true;
            }

            // A failed attach leads to a reopen through the work thread. The new surface is
            // already stored for openVideoImpl to attach.
            if (error) {
                reopenVideo();
            } else {
                if (targetState == AcosMediaManager.this.STATE_PLAYING) {
                    start();
                }
            }
        } else {
            reopenVideo();
        }

        // Lifts the message blocking set when the previous surface was destroyed.
        if (player != null) {
            try {
                player.blockMessage(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detaches the output and blocks the player's messages while there is no surface, then
     * releases the Surface wrapper. Returning true tells TextureView it may release the
     * SurfaceTexture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "textureView onSurfaceTextureDestroyed... " + surface);
        }
        if (player != null) {
            player.detachSurface();
            try {
                player.blockMessage(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "textureView onSurfaceTextureSizeChanged...");
        }
        // Stored so onPrepared can compare the video size with the view size.
        targetWidth = width;
        targetHeight = height;

        boolean isValidState = (targetState == STATE_PLAYING);
        boolean hasValidSize = (videoWidth == width && videoHeight == height);
        // Playback resumes only if a player exists, play was requested and the view size equals
        // the video size. start posts work only when isPlaybackState holds; otherwise it just
        // records the intent.
        if (player != null && isValidState && hasValidSize) {
            if (pendingSeekPosition != 0) {
                seekTo(pendingSeekPosition);
            }
            start();
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void pause() {
        // player is read once into mp, so the pause calls below use the same object even if the
        // work thread nulls the field.
        ACOSMediaPlayer mp = player;
        if (isPlaybackState() && mp != null) {
            if (mp.isPlaying()) {
                if (PlayLog.isDebug()) {
                    PlayLog.debug(logTag, "Call the pause interface...");
                }
                // Unlike start and seekTo, pause is called directly on the caller's thread.
                mp.pause();
                currentState = AcosMediaManager.this.STATE_PAUSED;
            }
        }
        // Always recorded, even when nothing was playing, so a start already posted to the work
        // thread is skipped by startPlayback.
        targetState = AcosMediaManager.this.STATE_PAUSED;
    }

    /**
     * A later seek replaces a queued one, so only the last target is applied. Before prepare, the
     * target is parked in pendingSeekPosition.
     */
    @Override
    public void seekTo(int paramInt) {
        if (isPlaybackState()) {
            workHandler.removeMessages(WORK_INVOKE_SEEK_TO);
            Message msg = workHandler.obtainMessage(WORK_INVOKE_SEEK_TO);
            msg.arg1 = paramInt;
            workHandler.sendMessage(msg);
        } else {
            this.pendingSeekPosition = paramInt;
        }
    }

    @Override
    public void setHardWareFlag(boolean isHardWare) {
        hardwareDecode = isHardWare;
        if (PlayLog.isDebug()) {
            PlayLog.debugTagged(logTag, "doPlay", "isHardWare = " + this.hardwareDecode);
        }
    }

    /**
     * targetState is set first in every case, so onPrepared or a surface callback can start
     * playback later. A queued start is replaced rather than doubled.
     */
    @Override
    public void start() {
        targetState = AcosMediaManager.this.STATE_PLAYING;
        if (isPlaybackState()) {
            if (PlayLog.isDebug()) {
                PlayLog.debug(logTag, "FFmpegVideoView::start.");
            }
            workHandler.removeMessages(WORK_INVOKE_START);
            Message msg = workHandler.obtainMessage(WORK_INVOKE_START);
            workHandler.sendMessage(msg);
        }
    }

    /**
     * Same rule as onSurfaceTextureSizeChanged. For example, a 1280x720 video starts here only
     * once the holder reports 1280 by 720.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "surfaceView surfaceChanged...");
        }

        targetWidth = width;
        targetHeight = height;

        boolean isValidState = (targetState == STATE_PLAYING);
        boolean hasValidSize = (videoWidth == width && videoHeight == height);
        if (player != null && isValidState && hasValidSize) {
            if (pendingSeekPosition != 0) {
                seekTo(pendingSeekPosition);
            }
            start();
        }
    }

    /**
     * Keeps the holder for openVideoImpl, attaches it to an existing player, or reopens the last
     * source when there is none. It then lifts the message blocking set by surfaceDestroyed.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "surfaceView surfaceCreated...");
        }
        surfaceHolder = holder;
        if (canSwapSurface()) {
            if (PlayLog.isDebug()) {
                PlayLog.debug(logTag, "surfaceView FFmpegVideoView, in playback state, so we just set surface. for replace");
            }
            surfaceReplacing = false;
            player.setDisplay(surfaceHolder);
        } else if (player != null) {
            if (PlayLog.isDebug()) {
                PlayLog.debug(logTag, "surfaceView FFmpegVideoView, in playback state, so we just set surface.");
            }
            player.setDisplay(surfaceHolder);
            if (targetState == AcosMediaManager.this.STATE_PLAYING) {
                start();
            }
        } else {
            reopenVideo();
        }

        if (player != null) {
            try {
                player.blockMessage(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detaches the output and blocks player messages until a new surface arrives. Dropping the
     * holder means the next open attaches nothing until surfaceCreated.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (PlayLog.isDebug()) {
            PlayLog.debug(logTag, "surfaceView SurfaceDestroyed...");
        }

        if (player != null) {
            player.detachSurface();
            try {
                player.blockMessage(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        surfaceHolder = null;
    }

    /**
     * Runs on the main looper and hands each status message to the matching listener of the
     * current ListenerHolder. Every listener gets null as its player argument except onPrepared,
     * which gets the live player.
     */
    private class MainHandler extends Handler {
        MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (PlayLog.isDebug()) {
                PlayLog.debug(logTag, "AcosMainHandler what = " + msg.what + "; arg1 = " + msg.arg1 + "; arg2 = " + msg.arg2);
            }

            switch (msg.what) {
                case MSG_STATUS_ON_PREPARE:
                    if (listeners != null && listeners.getOnPreparedListener() != null) {
                        listeners.getOnPreparedListener().onPrepared(player);
                    } else {
                        if (PlayLog.isDebug()) {
                            PlayLog.warn(logTag, "ignore MSG_status_OnPrepare");
                        }
                    }
                    break;

                case MSG_STATUS_ON_BUFFERING_UPDATE:
                    if (listeners != null && listeners.getOnBufferingUpdateListener() != null) {
                        // The percentage arrives already range-checked by infoListener.
                        listeners.getOnBufferingUpdateListener().onBufferingUpdate(null, msg.arg1);
                    } else {
                        if (PlayLog.isDebug()) {
                            PlayLog.warn(logTag, "ignore MSG_status_onBufferingUpdate");
                        }
                    }
                    break;

                case MSG_STATUS_ON_INFO:
                    // Positive rotation angles go to the video view's rotation and not to the info
                    // listener, even when the view is null. A rotation event with a zero or
                    // negative angle falls through to the listener.
                    if (listeners != null && (msg.arg1 == MEDIA_INFO_VIDEO_ROTATION_CHANGED && msg.arg2 > 0)) {
                        View view = listeners.getVideoView();
                        if (view != null) {
                            view.setRotation(msg.arg2);
                        }
                        if (PlayLog.isDebug()) {
                            PlayLog.debugTagged(logTag, "info", "rotate = " + msg.arg2);
                        }
                    } else if (listeners != null && listeners.getOnInfoListener() != null) {
                        listeners.getOnInfoListener().onInfo(null, msg.arg1, msg.arg2);
                    } else {
                        if (PlayLog.isDebug()) {
                            PlayLog.warn(logTag, "ignore MSG_status_OnInfo");
                        }
                    }
                    break;

                case MSG_STATUS_ON_ERROR:
                    if (listeners != null && listeners.getOnErrorListener() != null) {
                        listeners.getOnErrorListener().onError(null, msg.arg1, msg.arg2);
                    } else {
                        if (PlayLog.isDebug()) {
                            PlayLog.warn(logTag, "ignore MSG_status_OnError");
                        }
                    }
                    break;

                case MSG_STATUS_ON_COMPLETION:
                    if (listeners != null && listeners.getOnCompletionListener() != null) {
                        listeners.getOnCompletionListener().onCompletion(null);
                    } else {
                        if (PlayLog.isDebug()) {
                            PlayLog.warn(logTag, "ignore MSG_status_OnCompletion");
                        }
                    }
                    break;

                case MSG_STATUS_ON_VIDEO_SIZE_CHANGE:
                    if (listeners != null && listeners.getOnVideoSizeChangedListener() != null) {
                        listeners.getOnVideoSizeChangedListener().onVideoSizeChanged(null, msg.arg1, msg.arg2);
                    } else {
                        if (PlayLog.isDebug()) {
                            PlayLog.warn(logTag, "ignore MSG_status_OnSizeChange");
                        }
                    }
                    break;

                case MSG_STATUS_ON_EXTRA_CALLBACK:
                    if (listeners != null && listeners.getOnExtraCallBack() != null) {
                        // The ExtraData wrapper is opened back into the event and payload.
                        if (msg.obj instanceof ExtraData) {
                            ExtraData info = (ExtraData) msg.obj;
                            listeners.getOnExtraCallBack().onEvent(info.getEvent(), msg.arg1, msg.arg2, info.getExtra());
                        }
                    } else {
                        if (PlayLog.isDebug()) {
                            PlayLog.warn(logTag, "ignore MSG_status_OnExtraCallback");
                        }
                        // A copy is needed because the Looper recycles msg after handleMessage
                        // returns.
                        pendingExtraMessage = Message.obtain(msg);
                    }
                    break;

                case MSG_STATUS_ON_DOING_ASYNC_PREPARE:
                    if (listeners != null && listeners.getOnDoingPrepareAsyncListener() != null) {
                        listeners.getOnDoingPrepareAsyncListener().OnDoingPrepareAsync();
                    } else {
                        if (PlayLog.isDebug()) {
                            PlayLog.warn(logTag, "ignore MSG_status_OnDoingAsyncPrepare");
                        }
                    }
                    break;

                case MSG_STATUS_ON_SEEK_COMPLETION:
                    if (listeners != null && listeners.getOnSeekCompleteListener() != null) {
                        listeners.getOnSeekCompleteListener().onSeekComplete(null);
                    } else {
                        if (PlayLog.isDebug()) {
                            PlayLog.warn(logTag, "ignore MSG_status_OnSeekCompletion");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Runs every player setup, start, seek and release one at a time on workThread, in posting
     * order. Each posting method first removes queued messages of its own kind, so at most one of
     * each kind waits.
     */
    private class WorkHandler extends Handler {
        WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (PlayLog.isDebug()) {
                PlayLog.debug(logTag, "AcosMediaHandler what = " + msg.what);
            }

            switch (msg.what) {
                case WORK_INVOKE_OPEN_VIDEO:
                    openVideoImpl((PlayRequest) msg.obj);
                    break;

                case WORK_INVOKE_START:
                    startPlayback();
                    break;

                case WORK_INVOKE_RELEASE_PLAYER:
                    releasePlayer(msg.arg1 == 1);
                    break;

                case WORK_INVOKE_RELEASE:
                    releasePlayback((msg.arg1 == 1));
                    break;

                case WORK_INVOKE_SEEK_TO:
                    seekImpl(msg.arg1);
                    break;
            }
        }
    }
}
