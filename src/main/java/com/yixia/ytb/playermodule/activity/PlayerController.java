/*
 * Declares what a player host offers its callers: replacing or extending the play list, checking
 * and releasing playback, playing or showing one item, and exposing its data manager and event
 * facade.
 */
package com.yixia.ytb.playermodule.activity;

import com.daldevik.player.bean.PlayRequest;
import com.daldevik.player.facade.PlayerDataManager;
import com.daldevik.player.facade.PlayerFacade;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

import java.util.List;

public interface PlayerController {

    void updatePlayList(List<BbMediaItem> list, boolean isLoadmore);

    boolean isPlaying();

    void release();

    PlayerDataManager getPlayerControls();

    void playItem(BbMediaItem mediaItem, PlayRequest playRequest, boolean isBySys);

    void showItem(BbMediaItem mediaItem);

    PlayerFacade getEventListener();
}
