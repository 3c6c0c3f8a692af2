/*
 * A Handler that passes each message to its callback target only while that target still looks
 * alive, and that queues at most one pending message per what code. The post helpers all end in
 * postUnique and use Integer.MIN_VALUE to mean an argument was not supplied. When arg1, arg2 and
 * obj are all unset, an empty message is sent.
 */
package app.blur;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import video.yixia.tv.lab.handler.TargetHandler;

public class SafeHandler extends TargetHandler<Handler.Callback> {

    public SafeHandler(Callback callback) {
        super(callback);
    }

    /**
     * Returns false for null, an Activity that is destroyed (checked on API 17 and later) or
     * finishing, a support or platform Fragment that is not added, or any Validatable whose
     * isValid() is false. Every other object counts as alive.
     */
    public static boolean isAlive(Object object) {
        boolean valid = true;

        if (object != null) {
            if (object instanceof Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) object).isDestroyed()) {
                    valid = false;
                } else if (((Activity) object).isFinishing()) {
                    valid = false;
                }
            }

            if (object instanceof Fragment && !((Fragment) object).isAdded()) {
                valid = false;
            }

            if (object instanceof android.app.Fragment && !((android.app.Fragment) object).isAdded()) {
                valid = false;
            }

            // a target whose isValid() reports false is treated as no longer usable
            if (object instanceof Validatable && !((Validatable) object).isValid()) {
                valid = false;
            }
        } else {
            valid = false;
        }

        return valid;
    }

    /**
     * Removes every queued message with this what code.
     */
    public void cancel(int what) {
        if (super.hasMessages(what)) {
            super.removeMessages(what);
        }
    }

    public boolean hasPending(int what) {
        return super.hasMessages(what);
    }

    public void postEmpty(int what) {
        postMessage(what, Integer.MIN_VALUE, Integer.MIN_VALUE, null);
    }

    public void post(int what, int arg1) {
        postMessage(what, arg1, Integer.MIN_VALUE, null);
    }

    public void postObj(int what, Object obj) {
        postMessage(what, Integer.MIN_VALUE, Integer.MIN_VALUE, obj);
    }

    public void postWithArgs(int what, int arg1, int arg2) {
        postMessage(what, arg1, arg2, null);
    }

    public void postWithObj(int what, int arg1, Object obj) {
        postMessage(what, arg1, Integer.MIN_VALUE, obj);
    }

    /**
     * Sends with no delay, through the same one-per-what rule.
     */
    public void postMessage(int what, int arg1, int arg2, Object obj) {
        postUnique(what, arg1, arg2, obj, 0L);
    }

    /**
     * 唯一性post 一条消息(thread + what)
     */
    public void postUnique(int what, int arg1, int arg2, Object obj, long delayMs) {
        if (!super.hasMessages(what)) {
            if (arg1 == Integer.MIN_VALUE && arg2 == Integer.MIN_VALUE && obj == null) {
                super.sendEmptyMessageDelayed(what, delayMs);
            } else {

                final Message msg = super.obtainMessage();
                msg.what = what;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                msg.obj = obj;

                super.sendMessageDelayed(msg, delayMs);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The parent's handling runs first. The callback is called only if the target passes
        // isAlive at delivery time.
        super.handleMessage(msg);

        Callback object = getTarget();
        if (isAlive(object)) {
            object.handleMessage(msg);
        }
    }

    /**
     * Lets any callback class mark itself unusable so that queued messages stop reaching it.
     */
    public interface Validatable {

        boolean isValid();

    }
}
