package com.yixia.ytb.platformlayer.layout;

/**
 * The layout of the square player: over a card of the list, or floating in a small window. Both
 * are off: the player sits in the feed's play position.
 */
public final class LayoutMode {

    private static boolean cardLayout;
    private static boolean floatingLayout;

    private LayoutMode() {
    }

    public static boolean isCardLayoutEnabled() {
        return cardLayout;
    }

    public static boolean isFloatingLayout() {
        return floatingLayout;
    }
}
