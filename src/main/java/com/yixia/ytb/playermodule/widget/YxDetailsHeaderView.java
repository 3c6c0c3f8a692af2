/*
 * Keeps two nullable references, the shown item and the details adapter, and returns each as last
 * set; a repeated set just overwrites, setting either rebinds or redraws nothing, and both getters
 * return null until their setter has run.
 */
package com.yixia.ytb.playermodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.playermodule.detailspage.adapter.DetailsAdapter;

/**
 * Root of the details header: holds the item it shows and the details adapter that
 * takes its taps.
 */
public class YxDetailsHeaderView extends LinearLayout {

  private BbMediaItem bbMediaItem;
  private DetailsAdapter listener;

  public YxDetailsHeaderView(Context context) {
    super(context);
  }

  public YxDetailsHeaderView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public void setBbMediaItem(@Nullable BbMediaItem bbMediaItem) {
    this.bbMediaItem = bbMediaItem;
  }

  @Nullable
  public DetailsAdapter getListener() {
    return listener;
  }

  @Nullable
  public BbMediaItem getBbMediaItem() {
    return bbMediaItem;
  }

  public void setListener(@Nullable DetailsAdapter listener) {
    this.listener = listener;
  }
}
