/*
 * Holds the fixed view-type numbers that DetailsAdapter's getItemViewType and onCreateViewHolder
 * share. Only the ad type is reachable outside the package, through Companion.
 */
package com.yixia.ytb.playermodule.detailspage.adapter;

/**
 * View types of the details page list.
 */
public final class DetailListConfig {

  public static final Companion Companion = new Companion();

  static final int TYPE_HEADER = 1;
  static final int TYPE_REC_VIDEO = 2;
  static final int TYPE_COMMENT = 3;
  static final int TYPE_AD = 4;

  private DetailListConfig() {
  }

  public static final class Companion {
    private Companion() {
    }

    public int getAdViewType() {
      return TYPE_AD;
    }
  }
}
