/*
 * Decides whether each kind of ad may be shown and where feed ads are placed. It reads remotely
 * configured values from the AppConfig cache and compares them with timestamps and slot markers
 * that callers push into the single shared instance. The gating checks read lastAdTime,
 * lastScreenTime and the position markers, which change only through their setters. The daily
 * display counter and the loaded-video counter live in the cache instead, so they persist outside
 * this object.
 */
package com.mirovex.ad;

import app.config.AppConfig;
import app.device.PrefsStore;

public class AdFrequencyController {
    /**
     * Lazily created shared instance; all gating state below lives on it, so every caller goes
     * through getInstance.
     */
    private static AdFrequencyController instance;
    /**
     * Epoch milliseconds of the last splash screen, set by callers; starting at 0 makes the first
     * re-open check pass for any realistic delay.
     */
    private Long lastScreenTime = 0L;
    /**
     * Epoch milliseconds of the last ad shown; at its initial 0 the elapsed-seconds test in the ad
     * checks is far past any interval.
     */
    private Long lastAdTime = 0L;
    /**
     * -1 means no slot is active; the front, middle and suffix checks refuse while any other value
     * is set.
     */
    private int activePosition = -1;
    /**
     * -1 means nothing is pending, which is exactly what hasPendingPosition tests.
     */
    private int pendingPosition = -1;

    public void setActivePosition(int activePosition) {
        this.activePosition = activePosition;
    }

    public void setPendingPosition(int pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

    public void setLastScreenTime(Long lastScreenTime) {
        this.lastScreenTime = lastScreenTime;
    }

    public void setLastAdTime(Long lastAdTime) {
        this.lastAdTime = lastAdTime;
    }

    public static AdFrequencyController getInstance() {
        if (instance == null) {
            synchronized (AdFrequencyController.class) {
                // Checked again under the class lock, so two threads that both saw null do not
                // each build an instance.
                if (instance == null) {
                    instance = new AdFrequencyController();
                }
            }
        }
        return instance;
    }

    // 辅助方法：按百分比随机决定
    private boolean isRandomHit(int percentage) {
        // Draws an integer from 0 to 99; the inclusive comparison means a percentage of 30 hits on
        // 31 of the 100 values, and any percentage of 99 or more, such as the default 1000 used by
        // the callers, always hits.
        int random = (int) (Math.random() * 100);
        return random <= percentage;
    }

    public void increaseLoadVideoCount() {
        // The count lives in the persistent cache rather than in a field, and isStimulateAllowed
        // compares it with load_video_num.
        int count = AppConfig.getCache().getInt("load_video_count", 0);
        count += 1;
        AppConfig.getCache().putInt("load_video_count", count);
    }

    public void resetLoadVideoCount() {
        AppConfig.getCache().putInt("load_video_count", 0);
    }

    //减少每日展示次数
    public void decreaseDisplayCount() {
        int per_dayDisplayCount = AppConfig.getCache().getInt("ad_displayPer_Daycount", 0);
        // Never stores a value below zero; once the count reaches 0, the front, middle and suffix
        // checks all refuse until the cache is refilled.
        if (per_dayDisplayCount > 0) {
            AppConfig.getCache().putInt("ad_displayPer_Daycount", per_dayDisplayCount - 1);
        }
    }

    //前贴
    public boolean isFrontAdAllowed() {
        int percentage = AppConfig.getCache().getInt("ad_front_display_Percent", 1000);
        boolean adOpen = AppConfig.getCache().getBoolean("ad_front_open", false);
        int per_dayDisplayCount = AppConfig.getCache().getInt("ad_displayPer_Daycount", 0);
        int intervalTime = AppConfig.getCache().getInt("ad_interval_time", 0);
        // Whole seconds since the last ad; integer division truncates, so 9.9 s counts as 9 and
        // must still exceed the interval.
        long lastShowDesk = (System.currentTimeMillis() - lastAdTime) / 1000;
        // The conditions short-circuit left to right, so the random draw is taken only when the
        // interval, flag and daily count checks have already passed.
        return lastShowDesk > intervalTime && adOpen && per_dayDisplayCount > 0 && !isNewUser() &&
                isRandomHit(percentage) && activePosition == -1;
    }

    public int getFeedFirstAdPosition() {
        int feedFirstAdPosition = AppConfig.getCache().getInt("feedFirstAdPosition", 3);
        // A stored 0 is treated as unset and replaced by 3; any other value, including a negative
        // one, is returned as stored.
        if (feedFirstAdPosition == 0) {
            return 3;
        }
        return AppConfig.getCache().getInt("feedFirstAdPosition", 3);
    }

    public int getFeedShowAdCount() {
        return AppConfig.getCache().getInt("ad_feed_show_ad_count", 4);
    }

    /**
     * 广告开屏延时时间
     */
    public int getOpenDelayTime() {
        return AppConfig.getCache().getInt("ad_open_delay_time", 3);
    }

    public int getSearchFeedFirstAdPosition() {
        int searchFeedFirstAdPosition = AppConfig.getCache().getInt("searchFeedFirstAdPosition", 3);
        // Values above 1 are reduced by one, so a stored 3 becomes 2; 1, 0 and negative values
        // pass through unchanged.
        if (searchFeedFirstAdPosition > 1) {
            return searchFeedFirstAdPosition - 1;
        }
        return searchFeedFirstAdPosition;
    }

    public int getSearchFeedShowAdLocation() {
        // Returns the stored value plus one, so the default 6 yields 7.
        return AppConfig.getCache().getInt("searchFeedShowAdLoaction", 6) + 1;
    }

    /**
     * 广告延时时间，单位毫秒
     */
    public Long getAdDelayTime() {
        // The setting is stored in seconds; the default 1 becomes 1000 ms.
        return (long) (AppConfig.getCache().getInt("ad_delay_time", 1) * 1000);
    }

    /**
     * 视频详情页第一个广告的位置
     */
    public int getVideoDetailFirstAdPosition() {
        int videoDetailFirstAdPosition = AppConfig.getCache().getInt("videoDetailFirstAdPosition", 3);
        // Values below 1 pass through unchanged; others drop by one, so the default 3 gives 2.
        if (videoDetailFirstAdPosition < 1) {
            return videoDetailFirstAdPosition;
        }
        return videoDetailFirstAdPosition - 1;
    }

    /**
     * 视频详情页广告位置
     */
    public int getVideoDetailFeedShowAdLocation() {
        // One more than the stored value, so the default 5 yields 6.
        return AppConfig.getCache().getInt("videoDetailFeedShowAdLoaction", 5) + 1;
    }

    //中帖
    public boolean isMiddleAdAllowed() {
        // Same gate as isFrontAdAllowed but with the middle-ad flag and percentage; the daily
        // count and the interval are shared across front, middle and suffix ads.
        int percentage = AppConfig.getCache().getInt("ad_middle_display_Percent", 1000);
        boolean adOpen = AppConfig.getCache().getBoolean("ad_middle_open", false);
        int per_dayDisplayCount = AppConfig.getCache().getInt("ad_displayPer_Daycount", 0);
        int intervalTime = AppConfig.getCache().getInt("ad_interval_time", 0);
        long lastShowDesk = (System.currentTimeMillis() - lastAdTime) / 1000;
        return lastShowDesk > intervalTime && adOpen && per_dayDisplayCount > 0 && !isNewUser() &&
                isRandomHit(percentage) && activePosition == -1;
    }

    public boolean isVideoDetailBigPicAdAllowed(){
        boolean isShow = AppConfig.getCache().getBoolean("isShow_video_detail_big_pic_ad", false);
        int max_num = AppConfig.getCache().getInt("show_video_detail_big_pic_ad_max_num", 0);
        // Unlike the other ad checks, this one ignores the interval, the daily count and the
        // active position; it needs only the flag, a positive maximum and an established user.
        return !isNewUser() && isShow && max_num > 0;
    }

    //后贴
    public boolean isSuffixAdAllowed() {
        // Same gate as the front and middle checks, read under the suffix keys.
        int percentage = AppConfig.getCache().getInt("suffix_ad_percent", 1000);
        boolean adOpen = AppConfig.getCache().getBoolean("suffix_ad_open", false);
        int per_dayDisplayCount = AppConfig.getCache().getInt("ad_displayPer_Daycount", 0);
        int intervalTime = AppConfig.getCache().getInt("ad_interval_time", 0);
        long lastShowDesk = (System.currentTimeMillis() - lastAdTime) / 1000;
        return lastShowDesk > intervalTime && adOpen && per_dayDisplayCount > 0 && !isNewUser() &&
                isRandomHit(percentage) && activePosition == -1;
    }

    //判断是否是新用户
    public boolean isNewUser() {
        // The close_new_user flag in PrefsStore overrides the age test and makes every user count
        // as established.
        if (PrefsStore.getInstance().getBoolean("close_new_user", false)) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        // If new_user was never stored, the default 0 makes the elapsed hours enormous, so the
        // user counts as established.
        long newUserTime = AppConfig.getCache().getLong("new_user", 0L);
        //单位小时
        long time = (currentTime - newUserTime) / 1000 / 60 / 60;
        // Whole hours since first use, truncated: 24 h 59 min still gives 24 and counts as new;
        // new status ends only once 25 whole hours have passed.
        return time <= 24;
    }

    /**
     * Uses the same elapsed-seconds test as the built-in checks, but with an interval supplied by
     * the caller instead of ad_interval_time.
     */
    public boolean isIntervalPassed(int intervalTime) {
        //判断与上一次广告是否超过广告间隔时间
        return (System.currentTimeMillis() - lastAdTime) / 1000 > intervalTime;
    }

    public boolean isFeedOpen() {
        return AppConfig.getCache().getBoolean("isOpenFeed", false);
    }

    public boolean isScreenOpen() {
        return AppConfig.getCache().getBoolean("isOpenScreen", false);
    }

    public boolean isOpenScreenAgainAllowed() {
        int delayTime = AppConfig.getCache().getInt("adOpenScreenAgainTime", 0);
        // Compares against lastScreenTime, which changes only through setLastScreenTime.
        return (System.currentTimeMillis() - lastScreenTime) / 1000 > delayTime;
    }

    public boolean isSearchBannerOpen() {
        return AppConfig.getCache().getBoolean("isOpenSearchBanner", false);
    }

    public boolean isSearchFeedOpen() {
        return AppConfig.getCache().getBoolean("isOpenSearchFeed", false);
    }

    public boolean isVideoDetailAdOpen() {
        return AppConfig.getCache().getBoolean("videoDetail_Ad_Open", false);
    }

    public boolean isStimulateAllowed() {
        // isShowStimulate short-circuits every other condition.
        if (AppConfig.getCache().getBoolean("isShowStimulate", false)){
            return true;
        }
        int count = AppConfig.getCache().getInt("load_video_count", 0);
        int num = AppConfig.getCache().getInt("load_video_num", 1);
        boolean isOpen = AppConfig.getCache().getBoolean("load_video_open", false);
        // Allowed while fewer videos have loaded than load_video_num, or whenever the limit is
        // switched off; with the limit on, count 2 and num 3 allows, while count 3 refuses.
        return count < num || !isOpen;
    }

    public boolean hasPendingPosition() {
        return pendingPosition != -1;
    }
}
