package com.yixia.ytb.playermodule.detailspage.adapter;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

/**
 * Taps on a related-video row of the details page.
 */
public interface RecVideoItemListener {

  void onCoverImageClick(BbMediaItem mediaItem);

  void onItemClick(BbMediaItem mediaItem);
}
