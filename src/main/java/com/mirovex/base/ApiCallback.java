package com.mirovex.base;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.yixia.ytb.datalayer.entities.ServerDataResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that hands the response (or the failure) to a listener, unless its owner is a
 * lifecycle owner that has been destroyed meanwhile. The listener runs on the main thread, where
 * Retrofit calls back on a device (on a plain JVM it calls back on OkHttp's threads).
 */
public class ApiCallback<T> implements Callback<ServerDataResult<T>> {

    public interface ResponseListener<T> {
        void onResponse(Response<ServerDataResult<T>> response);

        /**
         * The request failed before any response; listeners that show nothing for it keep this.
         */
        default void onFailure() {
        }
    }

    private final Object owner;
    private final ResponseListener<T> listener;

    public ApiCallback(Object owner, ResponseListener<T> listener) {
        this.owner = owner;
        this.listener = listener;
    }

    private boolean isOwnerGone() {
        return owner instanceof LifecycleOwner
                && ((LifecycleOwner) owner).getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    @Override
    public void onResponse(Call<ServerDataResult<T>> call, final Response<ServerDataResult<T>> response) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !isOwnerGone()) {
                    listener.onResponse(response);
                }
            }
        });
    }

    @Override
    public void onFailure(Call<ServerDataResult<T>> call, Throwable t) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !isOwnerGone()) {
                    listener.onFailure();
                }
            }
        });
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
