package framework.base.core.download;

/**
 * Hears about a task of a controller: what 2 changed, 3 refreshed, 5 deleted, 6 wifi, 7 not wifi,
 * 8 storage full, 9 no network. The model is null for list-wide events.
 */
public interface DownloadModelListener {
    void onStatusChanged(DownloadModel model, int what);
}
