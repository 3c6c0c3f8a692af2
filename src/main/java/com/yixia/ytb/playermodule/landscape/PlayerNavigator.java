package com.yixia.ytb.playermodule.landscape;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Bundle;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.platformlayer.global.CommonConfig;
import com.yixia.ytb.playermodule.activity.PlayerActivityV3;

import java.util.Collections;

/**
 * Where the inline player sits over its card (cached before it leaves the card, so it can slide
 * back), the one player animation running at a time, and opening the player page.
 */
public final class PlayerNavigator {

  private static int offsetX;
  private static int offsetY;
  private static boolean hasCache;
  private static AnimatorSet runningAnimation;

  private PlayerNavigator() {
  }

  public static void cacheLocation(int x, int y) {
    offsetX = x;
    offsetY = y;
    hasCache = true;
  }

  public static boolean hasCache() {
    return hasCache;
  }

  public static int getOffsetX() {
    return offsetX;
  }

  public static int getOffsetY() {
    return offsetY;
  }

  public static void clearCache() {
    offsetX = 0;
    offsetY = 0;
    hasCache = false;
  }

  /**
   * Height above the page content taken by the top bar.
   */
  public static float getTopOffset() {
    return CommonConfig.getInstance().topOffset;
  }

  /**
   * A new animation ends the one still running, so the player is never moved by two at once.
   */
  public static void startAnimation(AnimatorSet set) {
    if (runningAnimation != null && runningAnimation.isRunning()) {
      runningAnimation.end();
    }
    runningAnimation = set;
    set.start();
  }

  /**
   * Leaving full screen: the player jumps to where the running animation would have put it.
   */
  public static void exitFullScreen() {
    if (runningAnimation != null && runningAnimation.isRunning()) {
      runningAnimation.end();
    }
    runningAnimation = null;
  }

  public static void release() {
    exitFullScreen();
    clearCache();
  }

  /**
   * Opens the player page on the item; screenType travels with it as an extra.
   */
  public static void startPlayer(Activity activity, BbMediaItem mediaItem, int screenType, int from) {
    if (activity == null || mediaItem == null) {
      return;
    }
    Bundle extras = new Bundle();
    extras.putInt("screenType", screenType);
    PlayerActivityV3.Companion.launch(activity, from, Collections.singletonList(mediaItem), 0, null, extras);
  }
}
