/*
 * Tracks the system auto-rotate setting. register starts a content observer on that setting, and
 * each change calls the callback with isRotationLocked. The registered flag keeps register and
 * unregister from acting twice. The observer's handler uses the main looper, so callbacks arrive
 * on the main thread.
 */
package com.daldevik.player.tools;

import android.app.Activity;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * 系统“自动旋转”开关的监听：关掉自动旋转即锁定了方向
 */
public class ScreenLockHelper {

    public interface ScreenLockCallback {
        void onRotationLockChanged(boolean isLocked);
    }

    private final Activity activity;
    private final ScreenLockCallback callback;
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            callback.onRotationLockChanged(isRotationLocked());
        }
    };
    private boolean registered;

    public ScreenLockHelper(Activity activity, ScreenLockCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void register() {
        if (!registered) {
            registered = true;
            activity.getContentResolver().registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, observer);
        }
    }

    public void unregister() {
        if (registered) {
            registered = false;
            activity.getContentResolver().unregisterContentObserver(observer);
        }
    }

    public boolean isRotationLocked() {
        // Locked means the setting reads 0, and a missing setting defaults to 0, so it also counts
        // as locked.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0;
    }
}
