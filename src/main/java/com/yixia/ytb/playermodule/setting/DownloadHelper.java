package com.yixia.ytb.playermodule.setting;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.playermodule.download.DownloadProgressDialog;

import app.base.core.callback.ResultCallback;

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
   * The callback hears of a download that was added.
   */
  public static void downloadVideo(Activity activity, int from, BbMediaItem mediaItem, ResultCallback callback) {
    com.yixia.ytb.browser.launcher.DownloadHelper.downloadMediaItem(activity, from, mediaItem, added -> {
      if (callback != null) {
        callback.onSuccess(added);
      }
    }, false);
  }
}
