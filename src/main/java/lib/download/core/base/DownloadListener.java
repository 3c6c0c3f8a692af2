package lib.download.core.base;

/**
 * Events of the downloads an {@link AbsDownloadManager} runs, delivered on the main thread.
 */
public interface DownloadListener {
    void onDownloadAdded(AbsDownloadItem item);

    void onDownloadPaused(AbsDownloadItem item);

    void onDownloadResumed(AbsDownloadItem item);

    void onDownloadProgress(AbsDownloadItem item, long alreadyDown, long totalSize);

    void onDownloadFinished(AbsDownloadItem item);

    void onDownloadFailed(AbsDownloadItem item, int errorCode);
}
