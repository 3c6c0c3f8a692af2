package com.yixia.ytb.playermodule.state;

/**
 * Posted on the EventBus when the outer player of a page changes its view status.
 */
public class PlayerPageStatus {

    private final int page;
    private final int viewStatus;

    public PlayerPageStatus(int page, int viewStatus) {
        this.page = page;
        this.viewStatus = viewStatus;
    }

    public int getPage() {
        return page;
    }

    public int getViewStatus() {
        return viewStatus;
    }
}
