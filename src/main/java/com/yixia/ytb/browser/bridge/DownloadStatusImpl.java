/*
 * Download status delegate installed by BridgeManager into DownloadStatusManager. Only the
 * download-list callback acts: it wraps a non-empty list in a DownloadListEvent and posts it on
 * the default EventBus for subscribers elsewhere. The start, progress, status, cancel and request
 * callbacks are empty. handleAction and getThumbnail return null.
 */
package com.yixia.ytb.browser.bridge;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovex.event.DownloadListEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import com.yixia.ytb.playermodule.download.DownloadRequest;
import app.base.module.download.DownloadStatusDelegate;

public class DownloadStatusImpl implements DownloadStatusDelegate {
    public static final String TAG = "DownLoadStatustIfaceImpl";


    @Override
    public void onDownloadStart(Context context, String bbMediaItemString, String url, String path) {

    }

    @Override
    public void onDownloadProgress(String bbMediaItemString, int downloadedSize, int totalLength, String url, String path) {

    }

    @Override
    public void onDownloadStatus(int status, String url, String path) {

    }

    @Override
    public void onDownloadCancel() {

    }

    @Override
    public void onDownloadRequested(Context context, DownloadRequest bbMediaItem) {

    }


    @Override
    public void onDownloadList(List<String> list) {
        // A null or empty list posts nothing, so subscribers never receive an empty
        // DownloadListEvent.
        if (list == null || list.isEmpty()) return;
        DownloadListEvent events = new DownloadListEvent(list);
        EventBus.getDefault().post(events);
    }


    @Nullable
    @Override
    public Object handleAction(@NonNull String actionId, @Nullable Context context, int arg1, int arg2, @Nullable Object objArg) {
        return null;
    }

    @Override
    public Bitmap getThumbnail(Context context, String path) {
        return null;
    }
}
