package com.yixia.ytb.platformlayer.feature;

import com.yixia.ytb.platformlayer.global.CommonConfig;

/**
 * Whether videos play inside the feed (square play) rather than on a player page.
 */
public final class FeatureSwitch {

    private FeatureSwitch() {
    }

    public static boolean isSquarePlayEnabled() {
        return CommonConfig.getInstance().enableSquarePlay;
    }

    public static boolean isHomePlayEnabled() {
        return CommonConfig.getInstance().enableSquarePlay;
    }
}
