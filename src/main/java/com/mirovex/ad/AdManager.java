package com.mirovex.ad;

/**
 * Whether a full-screen ad (a reward video) is on screen now; FeedAdManager marks it from the
 * video's show until its close or skip.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    private volatile boolean showing;

    public static AdManager getInstance() {
        return instance;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
