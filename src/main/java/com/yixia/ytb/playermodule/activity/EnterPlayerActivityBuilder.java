/*
 * Builds, from one media item and an autoplay flag, either a PlayRequest for the player core or a
 * launch of PlayerActivityV3 on that item alone. The Builder collects the context, item and flag,
 * and build() copies them into an immutable instance. Both getPlayRequest and start dereference
 * the item, so setMediaItem must be called before either.
 */
package com.yixia.ytb.playermodule.activity;

import android.content.Context;
import android.text.TextUtils;

import com.daldevik.player.bean.PlayRequest;
import com.daldevik.player.bean.VideoType;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns one media item into the request the player plays, or opens the player page on it.
 */
public final class EnterPlayerActivityBuilder {

  private final Context context;
  private final BbMediaItem mediaItem;
  private final boolean autoPlay;

  private EnterPlayerActivityBuilder(Builder builder) {
    this.context = builder.context;
    this.mediaItem = builder.mediaItem;
    this.autoPlay = builder.autoPlay;
  }

  /**
   * A downloaded item (one with a local path) plays from its file.
   */
  public PlayRequest getPlayRequest() {
    PlayRequest request = new PlayRequest();
    request.setMediaItem(mediaItem);
    request.setVideoId(mediaItem.getMediaId());
    request.setVideoTitle(mediaItem.getTitle());
    request.setAutoPlay(autoPlay);
    request.setPlayFrom(mediaItem.getStatisticFromSource());
    // A non-empty local path switches the request to a local-file video; otherwise the video type
    // is left as the PlayRequest sets it.
    if (!TextUtils.isEmpty(mediaItem.getLocalVideoPath())) {
      request.setLocalPath(mediaItem.getLocalVideoPath());
      request.setVideoType(VideoType.LocalVideo);
    }
    return request;
  }

  public void start() {
    List<BbMediaItem> list = new ArrayList<>();
    list.add(mediaItem);
    // The page gets a one-item list at index 0 with no page token or extras, so PlayerActivityV3
    // later fills the player's list from the related videos.
    PlayerActivityV3.Companion.launch(context, mediaItem.getStatisticFromSource(), list, 0, null, null);
  }

  public static final class Builder {
    private final Context context;
    private BbMediaItem mediaItem;
    private boolean autoPlay = true;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setMediaItem(BbMediaItem mediaItem) {
      this.mediaItem = mediaItem;
      return this;
    }

    public Builder setAutoPlay(boolean autoPlay) {
      this.autoPlay = autoPlay;
      return this;
    }

    public EnterPlayerActivityBuilder build() {
      return new EnterPlayerActivityBuilder(this);
    }
  }
}
