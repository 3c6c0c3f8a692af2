/*
 * Relays playback events from an underlying player to whichever listeners the caller has set,
 * always naming this player as the source. The nested EventForwarder implements the platform
 * MediaPlayer listener interfaces and ExtraCallBack. It keeps only a weak reference to its owner
 * and calls the owner's protected notify methods. A subclass such as SystemMediaPlayer registers
 * one forwarder on its platform player, so events flow from the platform, through the forwarder
 * and the notify methods, to the listener fields. Error and info answers are true only when a
 * listener is set and reports the event handled. resetListeners empties every slot at once.
 */
package com.daldevik.player.impl;

import android.media.MediaPlayer;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.daldevik.player.playimpl.ExtraCallBack;

import java.lang.ref.WeakReference;

/**
 * 播放器基类
 */
public abstract class BaseMediaPlayer implements PlayerControl {

    // 将底层播放器的回调转发给已设置的监听
    static class EventForwarder implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener, ExtraCallBack {

        /**
         * Every callback checks ownerRef first and does nothing once it is empty. The forwarding
         * itself goes to the owner's notify methods.
         */
        final WeakReference<BaseMediaPlayer> ownerRef;

        /**
         * A weak reference lets the owning player be garbage collected even while the platform
         * player still holds this forwarder as its registered listener.
         */
        EventForwarder(BaseMediaPlayer owner) {
            ownerRef = new WeakReference<>(owner);
        }

        /**
         * The platform MediaPlayer argument is dropped here and in the other callbacks, because
         * the notify methods pass the owner itself as the source to listeners.
         */
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            final BaseMediaPlayer owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            owner.notifyOnBufferingUpdate(percent);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            final BaseMediaPlayer owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            owner.notifyOnCompletion();
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            final BaseMediaPlayer owner = ownerRef.get();
            // If the owner is gone or has no error listener, this answers false, which the
            // platform MediaPlayer treats as an unhandled error. Otherwise the error listener's
            // own result is returned.
            return owner != null && owner.notifyOnError(what, extra);
        }

        @Override
        public void onEvent(int whatEvent, int arg1, int arg2, Object object) {
            final BaseMediaPlayer owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            owner.notifyExtraOnEvent(whatEvent, arg1, arg2, object);
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            final BaseMediaPlayer owner = ownerRef.get();
            // Answers false when the owner is gone or no info listener is set, so the platform
            // sees the info event as unhandled.
            return owner != null && owner.notifyOnInfo(what, extra);
        }

        @Override
        public void onPlayStatusChange(int playState) {

        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            final BaseMediaPlayer owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            owner.notifyOnPrepared();
        }

        @Override
        public String queryLocalPath() {
            return null;
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            final BaseMediaPlayer owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            owner.notifyOnSeekComplete();
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            final BaseMediaPlayer owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            owner.notifyOnVideoSizeChanged(width, height);
        }

    }


    /**
     * There is one slot per event kind, so each holds at most one listener. A new setter call
     * replaces the previous listener, and null turns that event off, because every notify method
     * checks for null before calling.
     */
    private PreparedListener mOnPreparedListener;
    private BufferingUpdateListener mOnBufferingUpdateListener;
    private CompletionListener mOnCompletionListener;
    private SeekCompleteListener mOnSeekCompleteListener;
    private VideoSizeListener mOnVideoSizeChangedListener;
    private ErrorListener mOnErrorListener;
    private InfoListener mOnInfoListener;
    private ExtraCallBack mExtraCallBack;

    protected final void notifyExtraOnEvent(int whatEvent, int arg1, int arg2, Object object) {
        if (mExtraCallBack != null) {
            mExtraCallBack.onEvent(whatEvent, arg1, arg2, object);
        }
    }

    /**
     * The forwarder does not call this method, and its own onPlayStatusChange is empty. Play state
     * changes reach the extra callback only if a subclass calls this directly.
     */
    protected final void notifyExtraOnPlayStatusChange(int playState) {
        if (mExtraCallBack != null) {
            mExtraCallBack.onPlayStatusChange(playState);
        }
    }

    /**
     * Gives null when no extra callback is set, so callers must treat null as "no local path".
     */
    protected final String notifyExtraQueryLocalPath() {
        return mExtraCallBack != null ? mExtraCallBack.queryLocalPath() : null;
    }

    protected final void notifyOnBufferingUpdate(int percent) {
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    protected final void notifyOnCompletion() {
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }

    /**
     * The listener's onError3 result is returned unchanged, and false when no error listener is
     * set.
     */
    protected final boolean notifyOnError(int what, int extra) {
        return mOnErrorListener != null && mOnErrorListener.onError3(this, what, extra);
    }

    protected final boolean notifyOnInfo(int what, int extra) {
        return (mOnInfoListener != null && mOnInfoListener.onInfo(this, what, extra));
    }

    protected final void notifyOnPrepared() {
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
    }

    protected final void notifyOnSeekComplete() {
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(this);
        }
    }

    protected final void notifyOnVideoSizeChanged(int width, int height) {
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height);
        }
    }

    /**
     * Clears the seven listeners and the extra callback together. SystemMediaPlayer calls this on
     * reset and on release, so callers must set listeners again afterwards to keep receiving
     * events.
     */
    protected void resetListeners() {
        mOnPreparedListener = null;
        mOnBufferingUpdateListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mExtraCallBack = null;
    }

    /**
     * Both surface methods do nothing here, so a subclass that does not override them silently
     * ignores attach and detach.
     */
    @Override
    public void attachSurface(@NonNull Surface surface) {

    }

    @Override
    public void detachSurface() {

    }

    /**
     * Unlike the listener setters below, this setter is not final, so a subclass may override it.
     */
    @Override
    public void setExtraCallback(ExtraCallBack callback) {
        this.mExtraCallBack = callback;
    }

    /**
     * The setters only store the reference and never touch the underlying player. The forwarder
     * reads these fields when each event arrives, so a change takes effect from the next event
     * without registering anything again.
     */
    @Override
    public final void setOnBufferingUpdateListener(BufferingUpdateListener bufferingUpdateListener) {
        mOnBufferingUpdateListener = bufferingUpdateListener;
    }

    @Override
    public final void setOnCompletionListener(CompletionListener completionListener) {
        mOnCompletionListener = completionListener;
    }

    @Override
    public final void setOnErrorListener(ErrorListener errorListener) {
        mOnErrorListener = errorListener;
    }

    @Override
    public final void setOnInfoListener(InfoListener infoListener) {
        mOnInfoListener = infoListener;
    }

    @Override
    public final void setOnPreparedListener(PreparedListener preparedListener) {
        mOnPreparedListener = preparedListener;
    }

    @Override
    public final void setOnSeekCompleteListener(SeekCompleteListener seekCompleteListener) {
        mOnSeekCompleteListener = seekCompleteListener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(VideoSizeListener videoSizeChangedListener) {
        mOnVideoSizeChangedListener = videoSizeChangedListener;
    }

}
