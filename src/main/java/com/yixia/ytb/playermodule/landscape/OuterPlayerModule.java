package com.yixia.ytb.playermodule.landscape;

import android.os.Bundle;

/**
 * The page that hosts the outer (inline) player: it is told of player events and gives the
 * player's margins.
 */
public interface OuterPlayerModule {
    void notifyEvent(int event, Bundle bundle);

    /** The bottom offset the player keeps from the page's bottom, in px. */
    float initGravityDetector();

    float getTopMargin();
}
