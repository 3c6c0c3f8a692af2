package com.yixia.ytb.platformlayer.page;

/**
 * How a feed page plays: 0 the recommend page, 1 a category page.
 */
public class PageConfig {
    private final int playMode;

    public PageConfig(int playMode) {
        this.playMode = playMode;
    }

    public int getPlayMode() {
        return playMode;
    }
}
