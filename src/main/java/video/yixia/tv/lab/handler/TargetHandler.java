package video.yixia.tv.lab.handler;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its target weakly, so pending messages do not keep it alive.
 */
public class TargetHandler<T> extends Handler {
    private final WeakReference<T> target;

    public TargetHandler(T target) {
        super(Looper.getMainLooper());
        this.target = new WeakReference<>(target);
    }

    public T getTarget() {
        return target.get();
    }
}
