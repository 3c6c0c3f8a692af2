/*
 * Sends one callback three kinds of change: rotation between upright (0) and sideways (1),
 * connectivity changes with the current network state, and screen-off (1) or user-present (2)
 * through onStatusChanged. enable turns on the orientation listener when it can detect orientation
 * and registers one receiver for all three broadcast actions, and disable undoes both. The enabled
 * flag makes a repeated enable or disable do nothing, so the receiver is not registered or
 * unregistered twice. A rotation is reported only when its 0/1 class differs from the last one
 * reported.
 */
package com.daldevik.player.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.OrientationEventListener;

import video.yixia.tv.lab.net.NetworkUtils;

/**
 * 方向、网络与屏幕状态的监听：手机转到竖直（0）或横向（其它）、网络变化、屏幕关闭（1）与解锁（2）
 */
public class OrientationHelper {

    public interface OrientationCallback {
        void onOrientationChanged(int expectOrientation);

        void onNetworkState(NetworkUtils.NetworkState networkState);

        void onStatusChanged(int state);
    }

    private final Context context;
    private final OrientationCallback callback;
    private final OrientationEventListener orientationListener;
    /**
     * -1 matches neither class, so the first known reading is always reported.
     */
    private int lastOrientation = -1;
    private boolean enabled;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                callback.onNetworkState(NetworkUtils.getNetworkState(ctx));
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                callback.onStatusChanged(1);
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                callback.onStatusChanged(2);
            }
        }
    };

    public OrientationHelper(Context context, OrientationCallback callback) {
        // The receiver is registered and unregistered on this same stored context, so both calls
        // must keep using it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
        // The sensor listener is built with the context passed in, not the stored application
        // context.
        this.orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Near 0 or 180 degrees the phone stands upright; near 90 or 270 it lies sideways.
                int orientation = (degrees > 45 && degrees < 135) || (degrees > 225 && degrees < 315) ? 1 : 0;
                if (orientation != lastOrientation) {
                    lastOrientation = orientation;
                    OrientationHelper.this.callback.onOrientationChanged(orientation);
                }
            }
        };
    }

    public void enable() {
        if (enabled) {
            return;
        }
        enabled = true;
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void disable() {
        if (!enabled) {
            return;
        }
        enabled = false;
        orientationListener.disable();
        context.unregisterReceiver(receiver);
    }
}
