package com.download.v1.utils;

import com.download.v1.bean.DownloadObject;

/**
 * Refreshing the url of a task whose link went stale.
 */
public class DownloadController {
    public interface ControllerListener {
        default void onStartUpdateUrl(DownloadObject downloadObject) {
        }

        void onUpdateSucceeded(DownloadObject downloadObject);

        void onUpdateFailed(DownloadObject downloadObject);
    }

    /**
     * A running refresh.
     */
    public static class ControllerHandle {
        private volatile boolean cancelled;

        public void cancel() {
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    /**
     * A link is stale when the server answers 403 (expired signature) or 410.
     */
    public static boolean needUpdateUrl(DownloadObject object, int code, String contentType, long contentLength) {
        return code == 403 || code == 410;
    }

    /**
     * No source for fresh links of a task is known here (the task's own backup url is tried by
     * the worker), so the refresh fails at once and the worker goes on with the url it has.
     */
    public static ControllerHandle updateUrl(DownloadObject object, ControllerListener listener) {
        ControllerHandle handle = new ControllerHandle();
        if (listener != null) {
            listener.onStartUpdateUrl(object);
            listener.onUpdateFailed(object);
        }
        return handle;
    }
}
