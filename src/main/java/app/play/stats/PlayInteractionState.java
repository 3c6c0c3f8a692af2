/*
 * Records what the viewer did during one play, such as fullscreen, favorite, subscribe, like or
 * dislike, comment viewing, sharing, pause and seek counts, and the codec flag, in one shared
 * instance reached through getInstance. UI code calls the mark, set and increment methods as
 * events happen. At play end PlayStatistics.onPlayFinish reads them through buildStatsMap, and its
 * resetStatistics then calls reset, so the counters cover one play. Small-window mode, load type
 * and the comment-view start time are outside reset and carry across plays until set or cleared
 * directly.
 */
package app.play.stats;

import com.mirovex.statistic.StatisticReporter;
import com.daldevik.player.bean.PlayRequest;

import java.util.Map;

import app.net.util.TimeUtils;

public final class PlayInteractionState {
    /**
     * STATE_1 and STATE_2 encode the two sides of a yes/no choice; 0 in favoriteState,
     * subscribeState and diggState means no choice was recorded since the last reset.
     */
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    /**
     * OPTION_1 is the value written for a set flag in the maps built below, with 0 for an unset
     * one.
     */
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    public static final int OPTION_3 = 3;


    private boolean fullscreen = false;
    /**
     * 0 means no action, STATE_1 favorited and STATE_2 un-favorited; only STATE_1 turns into true
     * in buildStatsMap.
     */
    private int favoriteState = 0;
    private int subscribeState = 0;
    private int diggState = 0;
    private boolean commented = false;
    private boolean viewCommented = false;
    private boolean smallWindowMode = false;
    private boolean shared = false;
    //软解编
    private boolean exCodec = false;
    private int pauseTimes = 0;
    private int seekTimes = 0;
    private int viewCommentPages = 0;
    /**
     * Starts at -1 and is not touched by reset, so it keeps the last value set.
     */
    private int loadType = -1;

    /**
     * 播放时点开“查看评论”，此时长为进入开始时间
     */
    private long viewStartTime;

    /**
     * The instance is created when this holder class is first used, which happens inside
     * getInstance.
     */
    private static class StateHolder {
        static PlayInteractionState INSTANCE = new PlayInteractionState();
    }

    public static PlayInteractionState getInstance() {
        if ((StateHolder.INSTANCE == null)) {
            synchronized (PlayInteractionState.class) {
                if ((StateHolder.INSTANCE == null)) {
                    StateHolder.INSTANCE = new PlayInteractionState();
                }
            }
        }

        return StateHolder.INSTANCE;
    }

    /**
     * Builds a new map on each call, so onPlayFinish can add its own keys to it. Most flags go in
     * as booleans, subscribed and Digg_bury as the raw 0/1/2 state, favorited as a boolean that is
     * true only for STATE_1, and exCodec as 1 or 0.
     */
    public androidx.collection.ArrayMap<String, Object> buildStatsMap() {
        androidx.collection.ArrayMap<String, Object> params = new androidx.collection.ArrayMap<>();
        //评论界面
        params.put("viewCommented", viewCommented);
        //是否分享
        params.put("share", shared);
        //评论
        params.put("commented", commented);
        //关注
        params.put("subscribed", subscribeState);
        //收藏
        params.put("favorited", favoriteState == STATE_1);
        //赞、踩
        params.put("Digg_bury", diggState);
        //竖屏、横屏
        params.put("fullscreen", fullscreen);
        //评论界面滑动几屏
        params.put("viewCommentPages", viewCommentPages);
        params.put("seekTimes", seekTimes);
        //暂停次数
        params.put("pauseTimes", pauseTimes);
        //软解编
        params.put("exCodec", exCodec ? OPTION_1 : 0);
        return params;
    }

    /**
     * Holds only these two flags, both as 1/0 ints rather than the boolean used for fullscreen in
     * buildStatsMap.
     */
    public androidx.collection.ArrayMap<String, Object> buildExCodecMap() {
        androidx.collection.ArrayMap<String, Object> params = new androidx.collection.ArrayMap<>();
        params.put("fullscreen", fullscreen ? OPTION_1 : 0);
        params.put("exCodec", exCodec ? OPTION_1 : 0);
        return params;
    }

    private PlayInteractionState() {

    }

    public int getSeekTimes() {
        return seekTimes;
    }

    /**
     * Milliseconds since startViewing, or 0 if it never ran or clearViewStart zeroed it. If now is
     * earlier than the start, the result clamps to 0. For example, a start of 10000 and a now of
     * 12500 give 2500.
     */
    public long getViewElapsed() {
        if (viewStartTime == 0) {
            return 0;
        }
        return Math.max(0, TimeUtils.now() - viewStartTime);
    }

    public boolean isViewCommented() {
        return viewCommented;
    }

    public boolean isSmallWindowMode() {
        return smallWindowMode;
    }

    public int getLoadType() {
        return loadType;
    }

    public void markExCodec() {
        this.exCodec = true;
    }

    /**
     * A null request skips the report. Unlike reportClickPlay, this adds "from" to the map
     * returned by getStatParams without copying it first.
     */
    public void reportSmallWindowPlay(int from, PlayRequest options) {
        if (options == null) {
            return;
        }
        Map<String, String> params = options.getStatParams();
        params.put("from", String.valueOf(from));
        StatisticReporter.report("small_window_play", params);
    }

    /**
     * Clears the per-play fields only; smallWindowMode, loadType and viewStartTime are not
     * touched, so they carry into the next play.
     */
    public void reset() {
        fullscreen = false;
        favoriteState = 0;
        subscribeState = 0;
        diggState = 0;
        commented = false;
        viewCommented = false;
        shared = false;
        exCodec = false;
        viewCommentPages = 0;
        pauseTimes = 0;
        seekTimes = 0;
    }

    /**
     * getViewElapsed returns 0 afterwards, while viewCommented stays true.
     */
    public void clearViewStart() {
        viewStartTime = 0;
    }

    public void markViewCommented() {
        viewCommented = true;
    }

    public void setSmallWindowMode(boolean smallWindowMode) {
        this.smallWindowMode = smallWindowMode;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public void markFullscreen() {
        this.fullscreen = true;
    }

    /**
     * false stores STATE_2, which the state keeps apart from the 0 of no action.
     */
    public void setFavorited(boolean favorited) {
        favoriteState = favorited ? STATE_1 : STATE_2;
    }

    public void incrementPauseTimes() {
        pauseTimes += 1;
    }

    public void markShared() {
        this.shared = true;
    }

    public void setSubscribed(boolean subscribed) {
        subscribeState = subscribed ? STATE_1 : STATE_2;
    }

    public void setDigg(boolean digg) {
        diggState = digg ? STATE_1 : STATE_2;
    }

    /**
     * Sets viewCommented as well, so markViewCommented is not needed in addition.
     */
    public void startViewing() {
        viewCommented = true;
        viewStartTime = TimeUtils.now();
    }

    public void incrementSeekTimes() {
        seekTimes += 1;
    }

    public void markCommented() {
        commented = true;
    }

    /**
     * Overwrites rather than adds, so the caller passes the total count of screens.
     */
    public void setViewCommentPages(int viewCommentPages) {
        this.viewCommentPages = viewCommentPages;
    }

}
