package com.pelteno.prompt;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * On Android 7.1 a toast whose window token has gone throws BadTokenException from the toast's
 * handler. wrap() puts a handler in front that drops that exception; other versions are left as
 * they are.
 */
public final class ToastCompat {

    private ToastCompat() {
    }

    public static void wrap(Toast toast, Context context) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1 || toast == null) {
            return;
        }
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            handlerField.set(tn, new SafeHandler((Handler) handlerField.get(tn)));
        } catch (Exception ignored) {
            // the toast keeps its own handler
        }
    }

    private static final class SafeHandler extends Handler {
        private final Handler handler;

        SafeHandler(Handler handler) {
            super(handler.getLooper());
            this.handler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                handler.handleMessage(msg);
            } catch (WindowManager.BadTokenException ignored) {
                // the window of the toast is gone
            }
        }
    }
}
