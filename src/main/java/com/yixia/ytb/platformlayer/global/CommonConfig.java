package com.yixia.ytb.platformlayer.global;

/**
 * Play and page switches shared by the feed, the square player and the player pages.
 */
public final class CommonConfig {

    /**
     * Told "over" when a video download completes, in place of the completion prompt.
     */
    public interface DownloadCallback {
        void onSuccess(String result);
    }

    private static final CommonConfig instance = new CommonConfig();

    public static CommonConfig getInstance() {
        return instance;
    }

    private CommonConfig() {
    }

    public boolean playMuted;
    public boolean autoPlayPending;
    public boolean isLittleWindow;
    public boolean enableSquarePlay = true;
    public boolean dragging;
    public boolean autoPlayNext = true;
    public boolean debugFlag;
    public boolean refreshFlag;
    public boolean idCardPageShowing;
    public int topOffset;
    public int playerTopMargin;
    public DownloadCallback downloadCallback;
}
