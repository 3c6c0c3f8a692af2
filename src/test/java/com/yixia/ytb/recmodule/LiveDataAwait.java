/*
 * Observes the LiveData forever so it stays active, then runs the main looper up to 250 times with
 * 20 ms pauses until a non-null value arrives. It detaches the observer and returns that value, or
 * null after about five seconds.
 */
package com.yixia.ytb.recmodule;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/** Waits for a LiveData that a request fills from another thread (via the main looper). */
public final class LiveDataAwait {
    private LiveDataAwait() {
    }

    public static <T> T await(LiveData<T> data) throws InterruptedException {
        final Object[] value = {null};
        Observer<T> observer = v -> value[0] = v;
        data.observeForever(observer);
        for (int i = 0; i < 250 && value[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (value[0] == null) {
                Thread.sleep(20);
            }
        }
        data.removeObserver(observer);
        @SuppressWarnings("unchecked")
        T result = (T) value[0];
        return result;
    }
}
