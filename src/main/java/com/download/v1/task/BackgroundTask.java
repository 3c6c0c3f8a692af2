package com.download.v1.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work off the main thread whose result is handed to {@link #onPostExecute} on the main thread.
 * Serial tasks run one after another on one thread, the others on a pool.
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }

    /** True to run after the earlier serial tasks, one at a time. */
    public boolean isSerial() {
        return false;
    }

    @SafeVarargs
    public final void execute(final Params... params) {
        (isSerial() ? SERIAL : POOL).execute(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground(params);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
