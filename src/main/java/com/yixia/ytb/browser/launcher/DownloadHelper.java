/*
 * Starts video downloads through the download component registered in ComponentCenter, gating them
 * on network type. Single items from a media item or a share enter checkNetAndDownload, which
 * drops duplicates, toasts when offline, starts at once on Wi-Fi and otherwise asks in a
 * mobile-data dialog; accepting that dialog goes through startDownload. Batches use downloadBatch,
 * with two static flags holding the dialog answer for the current batch. Every started task ends
 * in startDownloadTask, whose completion lambda notifies the caller, reports statistics and saves
 * a MediaInfo row for the video.
 */
package com.yixia.ytb.browser.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovex.statistic.StatisticReporter;
import com.pelteno.prompt.PromptDialogs;
import com.pelteno.prompt.PromptRegistry;
import com.yixia.ytb.browser.R;
import com.yixia.ytb.datalayer.db.MediaInfo;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.share.ShareBean;
import com.yixia.ytb.playermodule.activity.PlayerActivityV3;
import com.yixia.ytb.playermodule.landscape.PlayerRegistry;
import com.yixia.ytb.platformlayer.media.ShareMediaConverter;

import base.component.ComponentCenter;
import framework.base.core.download.DownloadCallback;
import framework.base.core.download.DownloadManager2;
import framework.base.core.download.DownloadModel;
import app.player.extras.PlayerExtrasBusiness;

import java.util.List;

import video.yixia.tv.lab.net.NetworkUtils;

public class DownloadHelper {

    /**
     * Checks run in a fixed order: an already queued video returns silently before any network
     * check, so a duplicate never shows the offline toast or the data dialog. On Wi-Fi the
     * caller's forceUI is passed through, while an accepted mobile-data dialog starts the task
     * with showButton true whatever forceUI was.
     */
    private static void checkNetAndDownload(Activity ca, int from, int statSource,String channelId, final DownloadModel data, final DownloadCallback callback, final boolean forceUI) {
        DownloadManager2 downloadManager = (DownloadManager2) ComponentCenter.getInstance()
                .getComponent("component.module.download");

        if (downloadManager != null && downloadManager.hasVideoTask(data.channelId)) {
            return;
        }

        //prompt only
        if (!NetworkUtils.isNetworkAvailable(ca)) {
            PromptRegistry.getProvider().showToast(ca, ca.getString(R.string.net_tip_no_connect));
            return;
        }

        if (NetworkUtils.getNetworkState(ca) == NetworkUtils.NetworkState.WIFI) {
            startDownloadTask(ca, from, channelId, statSource,data, callback, forceUI);
        } else {
            // The negative button's listener is empty, so declining only dismisses the dialog and
            // nothing is queued.
            PromptDialogs.show(ca, ca.getResources().getString(R.string.player_mobile_net_tips), ca.getResources().getString(R.string.player_down_yes), ca.getResources().getString(R.string.player_down_no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startDownload(ca, from, channelId, statSource, data, callback);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, null, null);
        }
    }

    /**
     * Static answer to the mobile-data dialog for the batch in progress; downloadBatch resets both
     * flags to false at its start, and the dialog's positive listener sets this one.
     */
    private static boolean mobileNetAllowed;
    /**
     * Set only by the dialog's negative listener; the batch loop stops when it sees it true.
     */
    private static boolean mobileNetRejected;

    /**
     * Walks the list converting each item to a DownloadModel and skipping videos that already have
     * a task. On Wi-Fi each item starts immediately; the first check that finds mobile data not
     * yet allowed shows one dialog and returns, leaving the rest to the dialog. Example: three
     * items on Wi-Fi with the second already queued start items one and three, only item one gets
     * forceUI, and no toast appears; if all three were queued, nothing starts and the
     * already-added toast shows.
     */
    private static void downloadBatch(Activity activity, int from, int statSource, List<BbMediaItem> mediaItems,
                                      final DownloadCallback callback, final boolean forceUI) {
        if (mediaItems == null || mediaItems.isEmpty()) return;

        final DownloadManager2 downloadManager = (DownloadManager2) ComponentCenter.getInstance().getComponent("component.module.download");

        boolean multipleTaskAdded = false;

        mobileNetAllowed = false;
        mobileNetRejected = false;
        boolean firstTask = true;
        if (mediaItems == null) return;
        for (final BbMediaItem mediaItem : mediaItems) {
            final DownloadModel model = ShareMediaConverter.fromMediaItem(mediaItem);
            if (downloadManager != null && downloadManager.hasVideoTask(model.channelId)) {
                continue;
            }

            //stop current batch downloading
            if (mobileNetRejected) {
                return;
            }

            // firstTask flips only after a task really starts, so skipped duplicates don't use up
            // the single forceUI slot.
            final boolean shouldForceUI = firstTask && forceUI;
            //currently mobile net
            if (NetworkUtils.getNetworkState(activity) != NetworkUtils.NetworkState.WIFI && !mobileNetAllowed) {
                PromptDialogs.show(activity, activity.getResources().getString(R.string.player_mobile_net_tips),
                        activity.getResources().getString(R.string.player_down_yes), activity.getResources().getString(R.string.player_down_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Accepting rescans the whole list and again skips any video that
                                // already has a task; first is tracked separately so only the
                                // first item started here gets forceUI.
                                mobileNetAllowed = true;
                                boolean first = true;
                                for (BbMediaItem item : mediaItems) {
                                    DownloadModel itemModel = ShareMediaConverter.fromMediaItem(item);
                                    if (downloadManager != null && downloadManager.hasVideoTask(itemModel.channelId)) {
                                        continue;
                                    }
                                    startDownloadTask(activity, from, item.getChannelId(), statSource, itemModel, callback, first && forceUI);
                                    first = false;
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mobileNetRejected = true;
                            }
                        }, null, null);
                // Returning here skips the already-added toast; the dialog's listeners take over
                // the batch.
                return;
            } else {
                startDownloadTask(activity, from, mediaItem.getChannelId(), statSource, model, callback, shouldForceUI);
                if (firstTask) {
                    firstTask = false;
                }
            }

            multipleTaskAdded = true;
        }

        //prompt toast when all items already exist
        if (!multipleTaskAdded) {
            // Reached only when the loop finished without starting anything because every item
            // already had a task.
            PromptRegistry.getProvider().showToast(activity, activity.getString(R.string.download_already_add));
        }
    }

    public static void startDownload(Context ctx, final int from,final String channelId ,final int statSource, final DownloadModel data, final DownloadCallback callback) {
        startDownloadTask(ctx, from,channelId, statSource, data, callback, true);
    }

    /**
     * Returns with no callback when the download component is missing. Otherwise loadVideoTasks is
     * given the model, and the lambda runs with its result; the caller's callback, the statistics
     * reports and the MediaInfo save all depend on that result arriving.
     */
    public static void startDownloadTask(final Context ctx, final int from, String channelId,final int statSource,
                                         final DownloadModel downloadModel, final DownloadCallback callback, final boolean showButton) {
        DownloadManager2 downloadManager = (DownloadManager2) ComponentCenter.getInstance()
                .getComponent("component.module.download");

        if (downloadManager == null) {
            return;
        }
        downloadManager.loadVideoTasks(ctx, downloadModel, result -> {
            if (callback != null) {
                callback.onSuccess(result);
            }

            if (ctx instanceof PlayerActivityV3
                    || PlayerRegistry.getInstance().getState(0) == 2
                    || downloadModel.mediaType == 17) {
            }
            //report download on add Download
            StatisticReporter.getInstance().report(downloadModel.channelId, downloadModel.source, from);

            // A MediaInfo keyed only by the video's channelId is saved through the async() path.
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.setMediaId(downloadModel.channelId);
            mediaInfo.async().save();

            PlayerExtrasBusiness.reportRecommendPlay(downloadModel.channelId, downloadModel.sourceId,
                    downloadModel.pageName, statSource, downloadModel.recommendTag);
        });
    }

    /**
     * Uses the item's own statistic source and channelId, with the model built by
     * ShareMediaConverter.
     */
    public static void downloadMediaItem(Activity sourceActivity, int from, @NonNull BbMediaItem mediaItem,
                                         @Nullable DownloadCallback callback, boolean forceUI) {
        checkNetAndDownload(sourceActivity,from, mediaItem.getStatisticFromSource(), mediaItem.getChannelId(),
                ShareMediaConverter.fromMediaItem(mediaItem),
                callback, forceUI);
    }

    /**
     * Shares always pass forceUI false, though an accepted mobile-data dialog still starts with
     * showButton true through startDownload.
     */
    public static void downloadShared(Activity activity,int from, ShareBean data, DownloadCallback callback) {
        checkNetAndDownload(activity, from,data.getSource(),data.getChannelId(), ShareMediaConverter.fromShareBean(data), callback, false);
    }
}
