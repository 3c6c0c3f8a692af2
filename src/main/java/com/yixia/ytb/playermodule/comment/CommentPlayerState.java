/*
 * Holds a media item, a PlayerController and a PlayRequest, each behind a getter and setter, plus
 * public position and source fields that callers read and write directly. It is a plain holder
 * with no validation, and only getMediaItem is marked as possibly returning null.
 */
package com.yixia.ytb.playermodule.comment;

import androidx.annotation.Nullable;

import com.daldevik.player.bean.PlayRequest;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.playermodule.activity.PlayerController;

public class CommentPlayerState {
  private BbMediaItem mediaItem;
  private PlayerController playerActivity;
  private PlayRequest playerInfo;
  public int position;
  public String source;

  @Nullable
  public BbMediaItem getMediaItem() {
    return this.mediaItem;
  }

  public PlayerController getPlayerActivity() {
    return this.playerActivity;
  }

  public PlayRequest getPlayerInfo() {
    return this.playerInfo;
  }

  public void setMediaItem(BbMediaItem bbMediaItem) {
    this.mediaItem = bbMediaItem;
  }

  public void setPlayerActivity(PlayerController playerController) {
    this.playerActivity = playerController;
  }

  public void setPlayerInfo(PlayRequest playerInfo) {
    this.playerInfo = playerInfo;
  }
}
