/*
 * Tracks one page's play view status together with a full-screen flag and a pending-switch flag.
 * The switch flag is raised only by setViewStatus and lowered only by clearPending, reset or
 * release.
 */
package com.daldevik.player.facade;

/**
 * 播放视图状态：0 未使用，1 卡片内，2 全页，3 小窗；另记全屏与待切换标记
 */
public class PlayViewStatus {

    private final int pageId;
    private int viewStatus;
    private boolean fullScreen;
    /**
     * Set when the status changes while fullScreen is true. For example, with fullScreen true,
     * going from 1 to 2 sets it, but setting 2 again does not.
     */
    private boolean switching;

    public PlayViewStatus(int pageId) {
        this.pageId = pageId;
    }

    public int getViewStatus() {
        return viewStatus;
    }

    /**
     * A change of status while full screen leaves a pending switch until clearPending.
     */
    public void setViewStatus(int status) {
        // The old status is compared before it is overwritten; a change made while not full screen
        // leaves the flag untouched.
        if (status != viewStatus && fullScreen) {
            switching = true;
        }
        this.viewStatus = status;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        // Turning full screen off does not clear a pending switch; only clearPending or reset
        // does.
        this.fullScreen = fullScreen;
    }

    public boolean isSwitching() {
        return switching;
    }

    public void clearPending() {
        switching = false;
    }

    public void reset() {
        viewStatus = 0;
        fullScreen = false;
        switching = false;
    }

    public void release() {
        reset();
    }
}
