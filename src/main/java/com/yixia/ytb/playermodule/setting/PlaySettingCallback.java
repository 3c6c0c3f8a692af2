package com.yixia.ytb.playermodule.setting;

import com.yixia.ytb.datalayer.entities.media.BbMediaCaption;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;

/**
 * What the play settings dialog reports to the player: a new speed, caption (null turns captions
 * off) or resolution, and its closing.
 */
public interface PlaySettingCallback {

  void onPlaySpeedChanged(float speed);

  void onCaptionChanged(BbMediaCaption caption);

  void onResolutionChanged(BbVideoPlayUrl playUrl);

  void onSettingDialogDismissed();
}
