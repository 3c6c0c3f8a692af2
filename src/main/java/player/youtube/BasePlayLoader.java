/*
 * Base for play loaders. execute clears the cancelled flag, stores the request and a new
 * PlayResult, fires onPreExecute and hands both to the subclass's startPlay. Subclasses report
 * through mResultDispatcher, which drops results once cancelAll has run. mCurrentPlayVideo and
 * mResult are replaced on each execute.
 */
package player.youtube;

import android.content.Context;

import androidx.annotation.NonNull;

import app.play.core.control.loader.PlayLoader;
import player.control.PlayListener;
import player.control.PlayRequest;
import player.control.PlayResult;

/**
 * 寻源任务基类：execute 记下请求并交给子类的 startPlay，结果经 mResultDispatcher 回到监听；取消后不再回调
 */
public abstract class BasePlayLoader implements PlayLoader {

    protected final String TAG = getClass().getSimpleName();
    protected final Context mContext;
    protected PlayRequest mCurrentPlayVideo;
    protected PlayResult mResult;
    protected final ResultDispatcher mResultDispatcher = new ResultDispatcher();
    private final PlayListener listener;
    /**
     * Volatile, so a cancel made on one thread is seen by a dispatch on another.
     */
    private volatile boolean cancelled;

    public BasePlayLoader(@NonNull Context context, @NonNull PlayListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public void execute(PlayRequest request) {
        // Cleared before startPlay, so the new request's results are delivered even after an
        // earlier cancel.
        cancelled = false;
        mCurrentPlayVideo = request;
        mResult = new PlayResult();
        listener.onPreExecute(request);
        startPlay(request, mResult);
    }

    @Override
    public void cancelAll() {
        // onCancel fires at most once per execute; repeated calls do nothing until execute clears
        // the flag.
        if (!cancelled) {
            cancelled = true;
            listener.onCancel(mCurrentPlayVideo);
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    protected abstract void startPlay(@NonNull PlayRequest currentPlayVideo, @NonNull PlayResult result);

    protected class ResultDispatcher {

        public void dispatchSuccess(PlayRequest request, PlayResult result) {
            if (!cancelled) {
                listener.onPostExecute(request, result);
            }
        }

        public void dispatchError(PlayRequest request, PlayResult result) {
            if (!cancelled) {
                listener.onError2(request, result);
            }
        }
    }
}
