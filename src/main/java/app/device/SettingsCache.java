/*
 * Wraps one named SharedPrefsCache file as a lazily created singleton, built on the application
 * context from AppContextHolder. It also holds the string keys under which values are stored in
 * that file, plus one long constant. Code elsewhere, such as DeviceInfo, reads and writes through
 * getInstance() with these keys and its own defaults. The key strings themselves are what gets
 * persisted, so the Java names are only aliases. Changing any character of a key's value makes
 * data saved under the old string unreachable, though it is not deleted.
 */
package app.device;

public class SettingsCache extends video.yixia.tv.lab.cache.SharedPrefsCache {
    /**
     * Name of the preference file passed to SharedPrefsCache. Values written under one name are
     * not visible under another.
     */
    private static final String prefsName = "ps_nbzd_wen";

    private SettingsCache() {
        // Needs AppContextHolder to return a context before the first getInstance call. The
        // instance keeps whatever context it was given.
        super(AppContextHolder.getContext(), prefsName);
    }


    public static SettingsCache getInstance() {
        // InstanceHolder.instance is set when the holder class is first loaded, and that happens
        // on this first access. The null checks therefore normally find it set. The synchronized
        // block only creates an instance if the field is null at that point.
        if (InstanceHolder.instance == null) {
            synchronized (SettingsCache.class) {
                if (InstanceHolder.instance == null) {
                    InstanceHolder.instance = new SettingsCache();
                }
            }
        }
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        /**
         * Assigned during class initialization of the holder, which the JVM runs once per class
         * loader. Because the field is not final, getInstance can still reassign it if it ever
         * becomes null.
         */
        static SettingsCache instance = new SettingsCache();
    }

/**
 * Every key below is a fixed string used as-is in the preference file. Two constants with equal
 * values would share one stored entry, so new keys need unique strings.
 */
public static final String regularExpressionKey = "regularExpression";
public static final String youtubeGuideTipKey = "youtube_guide_tip";
public static final String ytbAutoPlayRecKey = "ytb_auto_play_rec";
public static final String freeflowActivationKey = "kg_v2_freeflow_activation_status";
public static final String subscribeBindYtbIdKey = "yx_subscribe_bind_ytb_id";
public static final String backKeyRefreshKey = "bb_back_key_refresh";
/**
 * The stored value's type depends on which put method a caller uses. Reading it back with a getter
 * of a different type fails in the underlying SharedPreferences.
 */
public static final String adRequestTimeKey = "AdRequestTime";
public static final String videoContributeSubscribeCheckKey = "bb_video_contribute_subscribe_open_check";
public static final String praiseGuidedTimesKey = "bb_praise_guided_times";
public static final String indexCoinActionFirstShowKey = "bb_index_coin_action_first_show_timestamp";
public static final String indexCoinActionLastOpenKey = "bb_index_coin_action_last_open_timestamp";
public static final String indexCoinActionLastDisplayKey = "bb_index_coin_action_last_display_timestamp";
public static final String eastNewsSwitchKey = "EastNewsSwitch";
public static final String eastNewsUseSdkKey = "EastNewsUseSdk";
public static final String eastNewsCateKey = "EastNewsCate";
public static final String indexCateNewKey = "KgIndexCateNew";
public static final String indexCateAdolescentKey = "KgIndexCateAdolescent";
public static final String lastSharedTypeKey = "KgLastSharedType";
public static final String autoTranslateTitleKey = "bb_auto_translate_title";
public static final String topicMinTitleSizeKey = "bb_topic_min_title_size";
public static final String topicMaxTitleSizeKey = "bb_topic_max_title_size";
public static final String newsDetailsFontSizeKey = "bb_news_details_font_size";
/**
 * Unlike most neighbours, this value uses dots rather than underscores. Keys are compared as exact
 * strings, so separators and case matter.
 */
public static final String newDetailsKey = "bobo.new.details";
public static final String topicMaxDesSizeKey = "bb_topic_max_des_size";
public static final String topicShowLabelKey = "bb_topic_show_label";
public static final String pushPermissionGuideTimeKey = "bobo_push_permission_guide_timestamp";
public static final String landscapePlayTipKey = "yx_landscapePlayTip";
public static final String youkuSeeMoreOpenKey = "KgYouKuSeeMoreOpen";
public static final String userChannelGuideShowKey = "bobo_user_channel_guide_show";
public static final String selectInterestKey = "select_interest";
public static final String sharePlaySettingTipKey = "bb_share_play_setting_tip";
public static final String videoCaptionLangKey = "bb_video_caption_lang";
public static final String videoCaptionLangCnKey = "bb_video_caption_lang_CN";
/**
 * The keys in this group differ only in their suffixes, such as "_new" or "_time". Each one
 * addresses its own separate entry.
 */
public static final String redpacketConfigKey = "cache_redpacket_config";
public static final String redpacketHomeShowDataKey = "bb_redpacket_home_show_data";
public static final String redpacketGuideShowDataNewKey = "bb_redpacket_guide_show_data_new";
public static final String redpacketGuideShowDataKey = "bb_redpacket_guide_show_data";
public static final String redpacketTaskTipsTimestampKey = "bb_redpacket_task_tips_timestamp";
public static final String redpacketTaskTipsTimeKey = "bb_redpacket_task_tips_time";
public static final String redpacketFloatTipsFlagKey = "bb_redpacket_float_tips_flag";
public static final String taskCenterTopTabSwitchKey = "bobo_task_center_top_tab_switch";
public static final String upgradeFirstInKey = "bobo_upgrade_first_in";
/**
 * The stored value must stay exactly as written to keep reading data already saved under it.
 */
public static final String firstInUpdateKey = "bobo_frist_in_updtae";
public static final String userGuidePlayKey = "user_guide_for_play";
public static final String userGuidePlayLandscapeKey = "user_guide_for_play_landscape";
public static final String userGuideGravityKey = "user_guide_for_gravity";
public static final String userGuideCoinsWatchKey = "user_guide_for_coins_watch";
public static final String userGuideCoinsLoginKey = "user_guide_for_coins_login";
public static final String friendShotGuideShowKey = "bb_friend_shot_guide_show";
public static final String friendShotGuideShowTimeKey = "bb_friend_shot_guide_show_time";
public static final String friendShotGuideIntervalShowTimeKey = "bb_friend_shot_guide_interval_show_time";
public static final String friendShotGuideLastShowTimeKey = "bb_friend_shot_guide_last_show_time";
public static final String friendShotGuideActionTipKey = "bb_friend_shot_guide_action_tip";
public static final String friendShotActionIdKey = "bb_friend_shot_action_id";
public static final String friendShotLastShowActionIdKey = "bb_friend_shot_last_show_action_id";
public static final String stepRecordKey = "bb_step_record";
public static final String lockscreenSwitchTimeKey = "lockscreen_switch_status_time_mark";
public static final String lastStartTimeKey = "bobo_last_start_time";
public static final String weatherOpenKey = "bobo_wearther_open";
public static final String weatherDataCacheKey = "bobo_weather_data_cache";
public static final String searchAnimationMarkFlagKey = "bobo_search_animation_mark_flag";
/**
 * Read and written by DeviceInfo: the year as an int, with -1 as the "unknown" default, and the
 * hardware string with "" as the default.
 */
public static final String hardwareYearKey = "kg_hardware_year";
public static final String hardwareInfoKey = "kg_hardware_info";
/**
 * Read by DeviceInfo as a boolean with default false. While it is unset, DeviceInfo falls back to
 * its own device check.
 */
public static final String huaweiParallelPadKey = "is_huawei_parallel_pad";
public static final String lastStartScreenLockKey = "bobo_last_start_screen_lock";
public static final String playerPortraitLockKey = "bb_player_portrait_lock";
public static final String imeiAbLastTimeKey = "bobo_imei_ab_last_time";
public static final String todayFirstInKey = "bobo_today_first_in";
public static final String signedKey = "bb_signed";
public static final String playerBackgroundSwitchKey = "bbPlayerBackgroundSwitch";
public static final String protocolServiceKey = "bb_protocol_service";
public static final String protocolPrivacyAvowKey = "bb_protocol_privacy_avow";
public static final String protocolQualificationsKey = "bb_protocol_qualifications";
public static final String protocolPolicyKey = "bb_protocol_policy";
/**
 * Read by DeviceInfo.isStartYong with default false. Any true value makes getStartYongFlag return
 * 1.
 */
public static final String startYongKey = "start_yong";
public static final String closeYoutubeKey = "close_youtob";
public static final String yongTimeKey = "yongTime";
public static final String yongPassWordKey = "yong_pass_word";
public static final String yongLookTimeKey = "yongLookTime";
public static final String signConfigKey = "kg_sign_config";
public static final String mainFeedDataSyncKey = "bb_main_feed_data_sync";
public static final String userChannelSearchCacheKey = "bobo_user_channel_search_cahche";
public static final String channelTabcardConfigKey = "bobo_channel_tabcard_config";
public static final String youkuBannerIconKey = "bb_youku_banner_icon";
public static final String youkuBannerDataKey = "bb_youku_banner_data";
public static final String channelVideoFollowTipsFlagKey = "bobo_channel_video_follow_tips_flag";
public static final String channelFixedKey = "bobo_channel_fixed";
/**
 * Key values mix camelCase, snake_case and dotted forms. Callers must use the constant rather than
 * retyping the string.
 */
public static final String webpSupportKey = "webpSupport";
public static final String popupDialogShowTimeKey = "bobo_popup_dialog_show_time";
public static final String homepageRequestChanceKey = "homepage_request_chance_config";
public static final String homepageAdConfigKey = "homepage_ad_config_cache";
public static final String engineerGlobalConfigKey = "engineer_globel_config";
public static final String userDecoderTypeKey = "play_setting_user_decoder_type";
public static final String preCacheMp4Key = "play_setting_pre_cache_mp4";
public static final String floverFirstInFlagKey = "bobo_flover_first_in_flag";
public static final String devicePropDisplayCutKey = "device_prop_display_cut";
public static final String screenLockGuideShowFlagKey = "kg_screen_lock_guide_show_flag";
public static final String userGuideDialogShowKey = "bobo_user_guide_dialog_show";
public static final String newsTaskBannerShowKey = "bobo_news_task_banner_show";
public static final String feedTaskBannerShowKey = "bobo_feed_task_banner_show";
public static final String newsTaskBannerShowTimesKey = "bobo_news_task_banner_show_times";
public static final String feedTaskBannerShowTimesKey = "bobo_feed_task_banner_show_times";
public static final String feedBannerShowLastCheckTimeKey = "bobo_feed_banner_show_last_check_time";
public static final String feedTaskBannerConfigKey = "bobo_feed_task_banner_config";
public static final String feedDefaultVideoKey = "kg_feed_default_video_data";
public static final String mineTopicShowKey = "bobo.user.mine.topice.show";
public static final String feedbackMiniProgramKey = "bobo.feedback.mini.program";
public static final String checkAudioPermissionFloatPlayKey = "check_audio_permission_showfloatplay";
public static final String downloadAd4gTipKey = "bb_download_ad_4g_tip";
public static final String wifiCalendarClosedKey = "kg_wifi_calendar_closed";
public static final String wifiCalendarSettingOpenKey = "kg_wifi_calendar_setting_open";
public static final String wifiCalendarConfigKey = "kg_wifi_calendar_config";
public static final String wifiCalendarConfigOpenKey = "kg_wifi_calendar_config_open";
public static final String wifiCalendarConfigCrashKey = "kg_wifi_calendar_config_crash";
public static final String wifiCalendarPerfectShowKey = "kg_wifi_calendar_perfect_show";
public static final String wifiCalendarDownloadTaskIdKey = "kg_wifi_calendar_download_task_id";
public static final String wifiPlayQualityKey = "bb_wifi_play_quality";
public static final String play4gQualityKey = "bb_4g_play_quality";
/**
 * These keys share the prefix "bobo_notification_v1_". Entries saved under a different prefix are
 * separate and are not read through them.
 */
public static final String notificationWifiKey = "bobo_notification_v1_wifi";
public static final String notificationCalendarKey = "bobo_notification_v1_calender";
public static final String notificationActivityKey = "bobo_notification_v1_activity";
public static final String notificationActivityFlagKey = "bobo_notification_v1_activity_flag";
public static final String notificationVideoKey = "bobo_notification_v1_video";
public static final String notificationCloseKey = "bobo_notification_v1_close";
/**
 * The stored values are kept verbatim, including their spelling, to keep matching entries already
 * on devices.
 */
public static final String loginDialogShowTimeKey = "bb_login_dialof_show_time";
public static final String loginDialogShowCountsKey = "bb_login_dialof_show_counts";
public static final String indexFloatAdRequestKey = "bb_index_float_ad_request";
public static final String floatCoinRewardLastDateKey = "bb_float_coin_reward_last_date";
public static final String floatCoinRewardArticleCountKey = "bb_float_coin_reward_article_count";
public static final String floatCoinRewardVideoCountKey = "bb_float_coin_reward_video_count";
public static final String floatCoinRewardArticleCoinKey = "bb_float_coin_reward_article_coin";
public static final String floatCoinRewardVideoCoinKey = "bb_float_coin_reward_video_coin";
public static final String floatCoinsAbOpenKey = "bb_float_coins_ab_open";
public static final String floatCoinsSaveTimestampKey = "bb_floatcoins_cointsavetimestamp";
/**
 * This value ends with "_". Any code that stores under it exactly, or under a longer string
 * starting with it, gets a separate entry for each distinct full string.
 */
public static final String adRequestShowKey = "bb_ad_request_show_";
/**
 * Mixed case is kept as-is, because preference keys are case-sensitive.
 */
public static final String autoPlayerWifiKey = "setting_AUTO_PLAYER_WIFI";
/**
 * This is a duration, not a storage key: 30000 milliseconds is 30 seconds. It sits here only as a
 * shared constant.
 */
public static final long requestIntervalMs = 30000L;
public static final String wifiScreenLockSettingOpenKey = "kg_wifi_screen_lock_setting_open";
public static final String wifiScreenLockUserCloseKey = "bb_wifi_screen_lock_user_close";
/**
 * DeviceInfo reads this key with defaults null or "". It writes it only after finding a non-empty
 * "umid" in the JSON file.
 */
public static final String umengIdKey = "kg_umeng_id";
}
