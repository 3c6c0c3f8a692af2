package platform.layer.extensions;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observing LiveData with a Kotlin function.
 */
public final class LiveDataExtensions {

    private LiveDataExtensions() {
    }

    /**
     * Every value the LiveData emits while the owner is at least started goes to the block.
     */
    public static <T> Observer<T> observe(LifecycleOwner owner, LiveData<T> liveData, final Function1<? super T, Unit> block) {
        Observer<T> observer = new Observer<T>() {
            @Override
            public void onChanged(T value) {
                block.invoke(value);
            }
        };
        liveData.observe(owner, observer);
        return observer;
    }
}
