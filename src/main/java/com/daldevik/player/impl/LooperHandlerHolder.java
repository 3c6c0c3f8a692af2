/*
 * Owns one background thread that runs CachePlayer operations posted as messages. The thread is
 * started lazily and can be torn down and restarted. Each message carries the target player in obj
 * and an operation code in what. Some operations also use arg1, as a flag compared with 1 or as a
 * seek position.
 */
package com.daldevik.player.impl;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * 播放请求的工作线程：在自己的 looper 上执行 CachePlayer 的打开、停止、重置、开始、seek、暂停
 */
class LooperHandlerHolder {

    private HandlerThread thread;
    private Handler handler;

    LooperHandlerHolder() {
    }

    /**
     * Synchronized with release so two callers cannot start two threads. The first call starts the
     * thread and builds the handler on its looper; later calls return the same handler.
     */
    synchronized Handler getHandler() {
        if (handler == null) {
            thread = new HandlerThread("labPlayer");
            thread.start();
            handler = new PlayHandler(thread.getLooper());
        }
        return handler;
    }

    /**
     * Quits the looper; the next getHandler starts a new one.
     */
    synchronized void release() {
        // The subclass hook runs before the thread is quit, while the old handler is still usable.
        onRelease();
        if (thread != null) {
            // quitSafely lets messages that are already due finish, but drops delayed ones that
            // are not yet due.
            thread.quitSafely();
        }
        // Both fields are cleared so the next getHandler builds a new thread instead of posting to
        // a dead looper.
        thread = null;
        handler = null;
    }

    protected void onRelease() {
    }

    private static class PlayHandler extends Handler {

        PlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages without a CachePlayer in obj are ignored.
            if (!(msg.obj instanceof CachePlayer)) {
                return;
            }
            CachePlayer player = (CachePlayer) msg.obj;
            // Codes 1 to 6 are open, stop, release, start, seek and pause. For example, what 5
            // with arg1 3000 calls seekToImpl(3000), and what 2 with arg1 1 calls
            // stopPlaybackImpl(true). Any other code does nothing.
            switch (msg.what) {
                case 1:
                    player.openVideoImpl();
                    break;
                case 2:
                    player.stopPlaybackImpl(msg.arg1 == 1);
                    break;
                case 3:
                    player.releaseImpl(msg.arg1 == 1);
                    break;
                case 4:
                    player.startImpl();
                    break;
                case 5:
                    player.seekToImpl(msg.arg1);
                    break;
                case 6:
                    player.pauseImpl();
                    break;
                default:
                    break;
            }
        }
    }
}
