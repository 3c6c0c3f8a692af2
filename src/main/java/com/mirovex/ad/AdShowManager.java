package com.mirovex.ad;

/**
 * Where feed ads go in a list: the first ad position and the interval between ads, both from
 * AdFrequencyController's settings, and whether feed ads are on at all.
 */
public class AdShowManager {
    private static final AdShowManager instance = new AdShowManager();

    public static AdShowManager get() {
        return instance;
    }

    public int getFirstPosition() {
        return AdFrequencyController.getInstance().getFeedFirstAdPosition();
    }

    public int getInterval() {
        return AdFrequencyController.getInstance().getFeedShowAdCount();
    }

    public boolean isEnabled() {
        return AdFrequencyController.getInstance().isFeedOpen();
    }

    /**
     * New users get no feed ads.
     */
    public boolean isBlocked() {
        return AdFrequencyController.getInstance().isNewUser();
    }
}
