package com.lanveto.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the closed ACOS (FFmpeg) media engine's ACOSMediaPlayer: a MediaPlayer with the
 * engine's extra settings. It plays through android.media.MediaPlayer. As in the engine, the request
 * headers may be given after the data source: the source is opened with them when prepareAsync runs,
 * and a source that cannot be opened is reported through the error listener. The engine's own
 * network timeouts, seamless switch, message blocking and extra events have no counterpart in
 * MediaPlayer: those calls do nothing.
 */
public class ACOSMediaPlayer extends MediaPlayer {

    public interface OnDoingPrepareAsyncListener {
        void OnDoingPrepareAsync();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> headers = new HashMap<>();
    private Context pendingContext;
    private Uri pendingUri;
    private OnDoingPrepareAsyncListener doingPrepareAsyncListener;
    private OnErrorListener errorListener;
    private boolean hardWareDecodeSupport;

    public void setOnDoingPrepareAsyncListener(OnDoingPrepareAsyncListener listener) {
        doingPrepareAsyncListener = listener;
    }

    /**
     * Takes the player's com.daldevik.player.playimpl.ExtraCallBack (typed Object here: that
     * interface is not in the build yet). MediaPlayer raises no extra events, so it is not called.
     */
    public void setExtraCallBack(Object callBack) {
    }

    public void setConnectTimeOut(int ms) {
    }

    public void setReadTimeOut(int ms) {
    }

    public void setHardWareDecodeSupport(boolean support) {
        hardWareDecodeSupport = support;
    }

    /** 1 = hardware decoding: MediaPlayer decodes with the platform codecs when it is asked for. */
    public int isHardWareDecode() {
        return hardWareDecodeSupport ? 1 : 0;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
        super.setOnErrorListener(listener);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        pendingContext = context;
        pendingUri = uri;
        headers.clear();
    }

    public void setHeaders(String key, String value) {
        headers.put(key, value);
    }

    public void startSeamless(int start, int offset, int length, String extra) {
    }

    public void attachSurface(Surface surface) {
        setSurface(surface);
    }

    public void detachSurface() {
        setSurface(null);
    }

    public void blockMessage(boolean block) {
    }

    @Override
    public void prepareAsync() {
        final OnDoingPrepareAsyncListener l = doingPrepareAsyncListener;
        if (l != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.OnDoingPrepareAsync();
                }
            });
        }
        if (pendingUri != null) {
            Uri uri = pendingUri;
            pendingUri = null;
            try {
                super.setDataSource(pendingContext, uri, new HashMap<>(headers));
            } catch (IOException | RuntimeException e) {
                final OnErrorListener el = errorListener;
                if (el != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            el.onError(ACOSMediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                        }
                    });
                }
                return;
            }
        }
        super.prepareAsync();
    }

    @Override
    public void reset() {
        pendingUri = null;
        pendingContext = null;
        headers.clear();
        super.reset();
    }
}
