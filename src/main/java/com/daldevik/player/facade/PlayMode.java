package com.daldevik.player.facade;

/**
 * 播放器所在场景
 */
public enum PlayMode {

    Default,
    Square,
    Remote,
    ScreenLock,
    InBanner,
    WelcomeAd,
    RewardAd,
    InCategory,
    InMoreRecommond,
    BbFriends,
    BbFriendsFeed,
    InWebView;

    /**
     * Ads play in the ordinary page players only: not while casting, on the lock screen, or inside
     * an ad.
     */
    public static boolean isAdEnabled(PlayMode mode) {
        return mode != null && mode != Remote && mode != ScreenLock && mode != WelcomeAd && mode != RewardAd;
    }
}
