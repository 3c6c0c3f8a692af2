package com.yixia.ytb.playermodule.setting;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.platformlayer.media.ShareMediaConverter;
import com.yixia.ytb.playermodule.download.DownloadProgressDialog;

import app.base.core.callback.ResultCallback;
import base.component.ComponentCenter;
import framework.base.core.download.DownloadManager2;

/**
 * The settings dialog's two ways to keep a video: save it to the album (with its progress dialog)
 * or add it to the downloads.
 */
public final class DownloadHelper {

  private DownloadHelper() {
  }

  public static void saveVideo(Activity activity, BbMediaItem mediaItem) {
    if (!(activity instanceof FragmentActivity) || mediaItem == null) {
      return;
    }
    DownloadProgressDialog dialog = new DownloadProgressDialog();
    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "DownloadProgressDialog");
    dialog.startDownload(mediaItem);
  }

  /**
   * Adds the video to the download component's tasks (from is the statistics source); the
   * callback hears of the tasks added.
   */
  public static void downloadVideo(Activity activity, int from, BbMediaItem mediaItem, ResultCallback callback) {
    DownloadManager2 downloadManager = (DownloadManager2) ComponentCenter.getInstance()
        .getComponent("component.module.download");
    if (downloadManager == null || mediaItem == null) {
      return;
    }
    downloadManager.loadVideoTasks(activity, ShareMediaConverter.fromMediaItem(mediaItem), result -> {
      if (callback != null) {
        callback.onSuccess(result);
      }
    });
  }
}
