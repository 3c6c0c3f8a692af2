package app.base.module.download;

import android.content.Context;
import android.graphics.Bitmap;

import com.yixia.ytb.platformlayer.stack.ActionHandler;
import com.yixia.ytb.playermodule.download.DownloadRequest;

import java.util.List;

/**
 * What the download module tells the app shell about its tasks: start, progress, status, cancel,
 * a requested item and the list of downloads. The browser's DownloadStatusImpl answers it.
 */
public interface DownloadStatusDelegate extends ActionHandler {

    void onDownloadStart(Context context, String bbMediaItemString, String url, String path);

    void onDownloadProgress(String bbMediaItemString, int downloadedSize, int totalLength, String url, String path);

    void onDownloadStatus(int status, String url, String path);

    void onDownloadCancel();

    void onDownloadRequested(Context context, DownloadRequest bbMediaItem);

    void onDownloadList(List<String> list);

    Bitmap getThumbnail(Context context, String path);
}
