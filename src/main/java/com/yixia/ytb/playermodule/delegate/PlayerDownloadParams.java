package com.yixia.ytb.playermodule.delegate;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

import framework.base.core.download.DownloadCallback;

/**
 * The argument of the "what_player_download" action: the item to download and the callback told
 * when its task is added.
 */
public interface PlayerDownloadParams {

    BbMediaItem getMediaItem();

    DownloadCallback getExtras();
}
