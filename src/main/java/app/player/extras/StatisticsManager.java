/*
 * One shared instance counts key events and how many of them the player handled, and it keeps the
 * last play request. finish zeroes both counts but leaves the last request in place.
 */
package app.player.extras;

import com.daldevik.player.bean.PlayRequest;

/**
 * 按键与一次锁定播放的统计：记下按键是否被播放器处理，结束时留下最后一个请求
 */
public class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private int keyEvents;
    private int handledKeyEvents;
    private PlayRequest lastRequest;

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void onKeyEvent(boolean handled) {
        // Every call counts, whether handled or not, so handledKeyEvents never exceeds keyEvents.
        keyEvents++;
        if (handled) {
            handledKeyEvents++;
        }
    }

    public void setLastRequest(PlayRequest request) {
        this.lastRequest = request;
    }

    public PlayRequest getLastRequest() {
        return lastRequest;
    }

    /**
     * Ends the counting of the locked play.
     */
    public void finish() {
        keyEvents = 0;
        handledKeyEvents = 0;
    }
}
