package framework.base.core.download;

/**
 * Result of an asynchronous download call.
 */
public interface DownloadCallback {
    void onSuccess(Object result);
}
