/*
 * Stores app settings as key-value pairs in one private SharedPreferences file, reached through a
 * single shared instance from getInstance. The file is opened lazily from the Context that
 * AppContextHolder supplies. Until a Context exists, reads fall back to the caller's default and
 * writes are dropped without error. All writes go through one cached Editor: the put methods apply
 * changes asynchronously, the commit methods write synchronously, and clear always commits. The
 * class also holds the string constants callers use as keys, so stored entries are named in one
 * place.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    /**
     * Cached once opened; stays null while no Context can be found, so getPreferences retries on
     * each call until one appears.
     */
    private SharedPreferences sharedPrefs;
    /**
     * One Editor reused for every write after the first; it is only assigned while null and never
     * reset, so it stays tied to the file first opened.
     */
    private SharedPreferences.Editor editor;
    /**
     * Name of the preferences file; changing it points every read and write at a different,
     * initially empty file and leaves existing values behind.
     */
    private final String prefsName = "ps_reyakg";

    /**
     * Private so instances come only from InstanceHolder or getInstance.
     */
    private PrefsStore() {
    }

    // 静态持有单例
    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, which is the first getInstance call; JVM
         * class initialization runs this once even if several threads call getInstance at the same
         * moment.
         */
        static PrefsStore instance = new PrefsStore();
    }

    /**
     * Creates the Editor on first need; while getPreferences has no file it returns null, and
     * later calls try again.
     */
    private SharedPreferences.Editor getEditor() {
        if (editor == null) {
            SharedPreferences prefs = getPreferences();
            if (prefs != null) {
                editor = prefs.edit();
            }
        }
        return editor;
    }

    /**
     * Reading InstanceHolder.instance triggers the holder's initialization, so the field is
     * normally already set and the locked branch runs only if it is null. The second check inside
     * the lock stops two threads that both saw null from each building an instance.
     */
    public static PrefsStore getInstance() {
        if (InstanceHolder.instance == null) {
            synchronized (PrefsStore.class) {
                if (InstanceHolder.instance == null) {
                    InstanceHolder.instance = new PrefsStore();
                }
            }
        }
        return InstanceHolder.instance;
    }

    /**
     * Shared write path for the boolean setters: a null key is ignored, and with no Context the
     * value is silently dropped. isCommit picks commit, which writes to disk before returning, or
     * apply, which updates memory at once and writes in the background. Example:
     * commitBoolean("k", true) arrives here with isCommit true and blocks until the write is done.
     */
    private void saveBoolean(String key, boolean value, boolean isCommit) {
        if (key == null) {
            return;
        }
        // Fetched on each call, so a Context that becomes available later is picked up; null means
        // none yet.
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putBoolean(key, value);
            if (isCommit) {
                // commit returns whether the write succeeded, but the result is discarded, so a
                // failed write goes unreported to the caller.
                editor.commit();
            } else {
                // apply has no result; the new value is visible to getters at once even though the
                // disk write may still be pending.
                editor.apply();
            }
        }
    }

    /**
     * Same flow as saveBoolean for float values; the entry keeps its float type and is meant to be
     * read back with getFloat.
     */
    private void saveFloat(String key, float value, boolean isCommit) {
        if (key == null) {
            return;
        }
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putFloat(key, value);
            if (isCommit) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }

    /**
     * Same flow for int values. Every save call commits or applies straight after its single put,
     * so no change is left pending in the shared editor between calls.
     */
    private void saveInt(String key, int value, boolean isCommit) {
        if (key == null) {
            return;
        }
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putInt(key, value);
            if (isCommit) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }

    /**
     * Same flow for long values; saving replaces any earlier entry under that key, whatever type
     * it had.
     */
    private void saveLong(String key, long value, boolean isCommit) {
        if (key == null) {
            return;
        }
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putLong(key, value);
            if (isCommit) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }

    /**
     * Same flow for String values; only the key is checked for null, and the value is passed to
     * the editor as given.
     */
    private void saveString(String key, String value, boolean isCommit) {
        if (key == null) {
            return;
        }
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putString(key, value);
            if (isCommit) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }

    /**
     * Removes every entry in this file, not only the keys declared below, and always commits so
     * the file is empty before the call returns; with no Context it does nothing.
     */
    public void clear() {
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.clear();
            editor.commit();
        }
    }

    /**
     * Reads go straight to SharedPreferences, not through the editor; a null key or missing
     * Context yields defaultValue, and values written with apply are already visible here.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Same lookup for floats; nothing here catches a type mismatch, so an entry stored as another
     * type makes the underlying getter throw instead of returning the default.
     */
    public float getFloat(String key, float defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences != null) {
            return sharedPreferences.getFloat(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Same lookup for ints; for example getInt(crashCount, 0) returns 0 until a value has been
     * saved under that key.
     */
    public int getInt(String key, int defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Same lookup for longs; an entry saved with putInt is not converted, so it cannot be read
     * back through this method.
     */
    public long getLong(String key, long defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences != null) {
            return sharedPreferences.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Opens the file in MODE_PRIVATE the first time a Context is found, then keeps returning that
     * same object; while AppContextHolder.getContext() yields null this returns null and tries
     * again next call.
     */
    public SharedPreferences getPreferences() {
        if (sharedPrefs == null) {
            Context context = AppContextHolder.getContext();
            if (null != context) {
                // Once assigned, this object is kept even if AppContextHolder is later given a
                // different Context.
                sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            }
        }
        return sharedPrefs;
    }

    /**
     * Same lookup for Strings; defaultValue may itself be null, in which case a missing key
     * returns null.
     */
    public String getString(String key, String defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Asynchronous variant: readable at once through this class, but the value may not yet be on
     * disk if the process ends right after.
     */
    public void putBoolean(String key, boolean value) {
        saveBoolean(key, value, false);
    }

    /**
     * Synchronous variant: blocks the calling thread on disk I/O until the value is written.
     */
    public void commitBoolean(String key, boolean value) {
        saveBoolean(key, value, true);
    }

    /**
     * The put/commit pairs below keep the same split between apply and commit for each type.
     */
    public void putFloat(String key, float value) {
        saveFloat(key, value, false);
    }

    public void commitFloat(String key, float value) {
        saveFloat(key, value, true);
    }

    public void putInt(String key, int value) {
        saveInt(key, value, false);
    }

    public void commitInt(String key, int value) {
        saveInt(key, value, true);
    }

    public void putLong(String key, long value) {
        saveLong(key, value, false);
    }

    public void commitLong(String key, long value) {
        saveLong(key, value, true);
    }

    public void putString(String key, String value) {
        saveString(key, value, false);
    }

    public void commitString(String key, String value) {
        saveString(key, value, true);
    }

    /**
     * Asynchronous removal; afterwards every getter returns its default for this key.
     */
    public void remove(String key) {
        removeKey(key, false);
    }

    /**
     * A null key is ignored; isCommit chooses commit or apply as in the save methods, and removing
     * an absent key changes nothing.
     */
    public void removeKey(String key, boolean isCommit) {
        if (key == null) {
            return;
        }
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            // Goes through the same shared editor as the saves, so it is flushed by the commit or
            // apply just below.
            editor.remove(key);
            if (isCommit) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }

    @Deprecated
    public final static String pushToggle = "pushToggle";// 推送开关
    /**
     * These three keys differ only by suffix, and each names its own entry.
     */
    public final static String requestReadPhoneHome = "is_request_read_phone_home";// 申请读取手机权限
    public final static String requestReadPhoneLt = "is_request_read_phone_lt";
    public final static String requestReadPhoneShowc = "is_request_read_phone_showc";

    /**
     * kdUserToken and userToken are separate entries; the field userToken maps to the string
     * kgUserToken, so match stored data by the string, not the field name.
     */
    public final static String kdUserToken = "kdUserToken";
    public final static String userToken = "kgUserToken";// 用户 token
    public final static String userPrimitiveData = "kgUserPrimitiveData";// 用户信息
    public final static String shareUserUri = "lanmeZaShareUserUri";// 分享用户主页uri
    public final static String shareUserChannelSwitch = "lanmeZaShareUserChannelSwitch";// 分享按钮开关
    public final static String shareVideoUri = "lanmeZaShareVideoUri";// 分享视频详情页uri
    public final static String shareAudioUri = "lanmeZaShareAudioUri";// 分享音频uri
    public final static String shareCommentUri = "lanmeZaShareCommentUri";// 分享评论uri
    public final static String shareCommentTitle = "kg_share_comment_title";// 评论分享title
    public final static String shareMiniProgramId = "LanmeZaShareMiniProgramId";// 小程序id
    public final static String shareMiniProgramPath = "LanmeZaShareMiniProgramPath";// 小程序path
    public final static String shareMiniProgramType = "LanmeZaShareMiniProgramType";// 小程序type
    /**
     * Field names and stored strings differ in case and prefix; only the string decides which
     * entry is used.
     */
    public final static String abTestKey = "LanmeZaAbTestkey";
    public final static String newInstall = "kgNewInstall";// 新安装
    public final static String newStartPullDownRefresh = "kgNewStartPullDownRefresh";// 下拉刷新
    public final static String testUriName = "test_uri_name";// 接口参数URI选择
    public final static String testUriKdApi = "test_uri_kd_api";// 接口参数URI输入
    public final static String testUriBbApi = "test_uri_bb_api";// 接口参数URI输入
    public final static String testUriBbLogApi = "test_uri_bb_log_api";// 接口参数URI输入
    public final static String testUriBbRedPackage = "test_uri_bb_red_package";// 接口参数URI输入
    public final static String testUriBbConfig = "test_uri_bb_config";// 接口参数URI输入
    public final static String testEnvSwitch = "test_env_switch";// 测试环境切换开关
    public final static String engineerModeSwitch = "engineer_mode_switch";// 工程模式开关
    public final static String engineerModeBackUpUuid = "engineer_mode_back_up_uuid";// 工程模式备份uuid
    public final static String engineerRealtimeDeliverSwitch =
        "engineer_realtime_deliver_switch";// 工程模式实时投递开关
    public final static String ignoreServerConfigDebugMode =
        "ignore_server_config_debug_mode";// 忽略服务器配置调试模式
    public final static String themeResourcesOpen = "kg_theme_resources_open";// 主题资源包开关
    public final static String blackThemeModel = "kg_black_theme_model";
    public final static String nightModeGuide = "kg_night_mode_guide";
    /**
     * uuid and mpuuid are distinct entries; clear() removes them together with everything else.
     */
    public final static String uuid = "uuid";
    public final static String mpuuid = "mpuuid";
    public final static String notUseHttps = "kg_not_use_https";
    /**
     * Keys are case-sensitive, so this upper-case string matches only itself.
     */
    public final static String loggerViewOn = "KG_LOGGER_VIEW_ON";
    public final static String apkInstallDebug = "kg_apk_install_debug";
    public final static String antiCheatingNew = "kg_anti_cheating_new";
    public final static String friendTabSwitch = "friend_tab_switch";// 关注(朋友)TAB开关

    public final static String serverDnsConfigUrl = "kg_server_dns_config_url";
    @Deprecated
    public final static String svSwitch = "bb_sv_switch";
    public final static String friendSwitch = "bb_friend_switch";// 好友开关
    public final static String friendCache = "KgFrientCache";
    public final static String friendSyncContactTime = "kg_friend_sync_contact_time";
    public final static String friendSyncSinaTime = "kg_friend_sync_sina_time";
    public final static String lastSinaFriendSyncUid = "last_sina_friend_sync_uid";
    @Deprecated
    public final static String tabShow = "kg_tab_show";
    @Deprecated
    public final static String answerForceSwitch = "bb_answer_force_switch";
    @Deprecated
    public final static String answerTab = "bb_answer_tab";
    /**
     * Key strings carry mixed prefixes such as kg, bb or none; the prefix is part of the stored
     * name and must be kept when reading existing values.
     */
    public final static String aliTradeForceSwitch = "bb_ali_trade_force_switch";
    public final static String userChannelSwitch = "bb_user_channel_switch";// 频道切换开关
    public final static String tabUserChannelSwitch = "bb_tab_user_channel_switch";// 频道TAB切换
    public final static String feedPlaylistShowVideos = "bb_feed_playlist_show_videos";// 展示列表视频数
    public final static String feedPlayerShowChannelRemainTime =
        "bb_feed_player_show_channel_remain_time";// 展示频道剩余时间
    public final static String feedPlayerShowChannelDisplayTime =
        "bb_feed_player_show_channel_display_time";// 展示频道显示时长
    public final static String nextPlayTopicSwitch = "bb_next_play_topic_switch";
    public final static String abIdSetup = "kuai_geng_abid_setup";
    public final static String userChannelTabNewerGuidePointShownBefore =
        "bb_user_channel_tab_newer_guide_point_shown_before";// 频道包tab新用户引导是否已展示
    public final static String userChannelTabNewerGuideDialogShownBefore =
        "bb_user_channel_tab_newer_guide_dialog_shown_before";// 频道包tab新用户引导是否已展示
    public final static String userChannelBovalueBaseUrl =
        "bb_user_channel_bovalue_base_url";
    /**
     * Each of these display flags is its own entry; setting one does not affect the others.
     */
    public final static String sPushShow = "kg_s_push_show";
    public final static String umengPushShow = "kg_umeng_push_show";
    public final static String xiaomiPushShow = "kg_xiaomi_push_show";
    public final static String huaweiPushShow = "kg_huawei_push_show";
    public final static String getuiPushShow = "kg_getui_push_show";
    /**
     * Stored under a string that differs from lastClientVersion below, so the two versions are
     * kept apart.
     */
    public final static String pushGlobalLastClientVersion =
        "push_global_last_client_v";// 上次客户端版本
    public final static String lastInstalledPackageInfoDeliverTime =
        "kgLastInstalledPackageInfoDeliverTime";// 上次投递已安装的app时间
    public final static String feedOldUrl = "feed_old_url";// 老版本Feed流Url
    public final static String uriTestCache = "uri_test_cache";
    public final static String appDatabaseVersion = "kg_app_database_version";
    /**
     * Not final, unlike most keys here, so any code can reassign it and thereby change which entry
     * later reads and writes touch.
     */
    public static String lastCheckUpdate = "last_check_update";
    public final static String lastClientVersion = "last_client_v";
    public final static String lastStartupTime = "kg_last_startup_time";
    public final static String newUserChannelShowNumsEachTime = "bb_new_user_channel_shownums_each_time";// 多频道首页每次展示新用户引导频道数目
    public final static String newUserChannelIntervalTimes = "bb_new_user_channel_interval_times";// 频道包首页展示新用户引导间隔次数
    public final static String exitAppBackRefreshTime = "kg_exit_app_back_refresh_time";
    /**
     * ployUpdateId and autoUpdateVersionTaskId are likewise non-final and can be reassigned at run
     * time.
     */
    public static String ployUpdateId = "ploy_update_id";
    public static String autoUpdateVersionTaskId = "auto_update_version_task_id";
    public final static String autoNewAppVersionShow = "auto_new_app_version_show";
    public final static String manualNewAppVersionShow = "manual_new_app_version_show";
    public final static String indexCardStyle = "kg_index_card_style";
    public final static String signTreasureImg = "sign_treasure_img";
    public final static String signTreasureUrl = "sign_treasure_url";
    public final static String treasureCooling = "treasureCooling";
    public final static String fInitTime = "f_init_time";
    public final static String preTime = "PreTime";
    public final static String indexPagerNewStyle = "kg_index_pager_new_style";

    /**
     * Each timeout key holds its own value; none is derived from another.
     */
    public final static String timeOutWifiRead = "time_out_wifi_read";
    public final static String timeOutWifiConnect = "time_out_wifi_connect";
    public final static String timeOut3gRead = "time_out_3g_read";
    public final static String timeOut3gConnect = "time_out_3g_connect";
    public final static String videoViewTimeOut3g = "video_view_time_out_3g";
    public final static String videoViewOutWifi = "video_view_out_wifi";
    public final static String debugMode = "debug_mode";
    public final static String debugUseIjk = "debug_use_ijk";
    public final static String debugLocalPlaySo = "debug_local_play_so";
    public final static String messageCount = "kg_message_count";
    public final static String notificationCount = "kg_notification_count";
    public final static String gossipCount = "kg_gossip_count";
    public final static String messageIcon = "kg_message_icon";
    public final static String lastShowPushTime = "lastShowPushTime";//上次展示通知的时间
    public final static String isAutoContinuePlay = "is_auto_continue_play";//是否自动续播
    public final static String localMessageTimeInterval =
        "kg_get_local_message_time_interval";//获取消息中心数据的时间间隔

    /**
     * gtInitStateKey and thirdPartyPush name separate entries despite related comments.
     */
    public final static String gtInitStateKey = "gt_init_state_key";//个推是否初始化
    public final static String thirdPartyPush = "kg_thirdpartypush";//config中的第三方推送开关

    public final static String daboRedpacketConfigCache = "kg_dabo_redpacket_config_cache";//达播红包配置缓存
    public final static String redpacketConfigurationCache = "kg_redpacket_configuration_cache";//红包配置缓存
    public final static String redpacketDailyTaskPoint = "kg_redpacket_daily_task_point";
    public final static String newsImageCtrl = "news_image_ctrl";
    public final static String autoPlayCtrl = "auto_play_ctrl";
    public final static String autoPlayCtrlUpdateFlag = "auto_play_ctrl_update_flag";
    /**
     * indexCate and indexCateFull are distinct keys; one is not a prefix lookup of the other.
     */
    public final static String indexCate = "KgIndexCate";
    public final static String indexCateFull = "KgIndexCateFull";
    public final static String interestSelectorCache = "kg_bobo_interest_selector_cache";
    public final static String hotspotCate = "KgHotspotCate";
    public final static String hotspotNextUpdateTime = "KgHotspotNextUpdateTime";// 热点品类下次更新时间
    public final static String hotspotLastUpdateTime = "KgHotspotLastUpdateTime";// 热点品类最后更新时间
    public final static String hotspotServerLastUpdateTime = "KgHotspotServerLastUpdateTime";// 服务器品类最后更新时间
    public final static String followServerLastUpdateTime = "KgFollowServerLastUpdateTime";
    public final static String followHasRed = "KgFollowHasRed";
    public final static String followLastRefreshTime = "kgFollowLastRefreshTime";// 关注刷新时间
    public final static String followLastUpdateRedot = "follow_last_update_redot";// 关注红点刷新时间
    public final static String followIsFirstInit = "kgFollowIsFirstInit";// 第一次进入关注页面
    public final static String followChannelLastStat = "kgFollowChannelLastStat";
    public final static String followLastStat = "kgFollowLastStat";
    public final static String followShowRefTip = "KgFollowShowRefTip";// 关注刷新提示
    /**
     * Dots are ordinary characters in a preference key, so this dotted name is stored exactly as
     * written.
     */
    public final static String followPageReloadInterval = "follow.pagereload.interval";// 关注列表刷新时间
    public final static String canLoadFollowDataCache = "canloadFollowDataCache";// 是否可以加载关注页面的缓存

    public final static String signinExc = "signinExc";
    public final static String pageDisplayTime = "page_display_time";// 阅读时长
    public final static String webviewDebug = "kgwebviewDebug";// webview调试能力
    public final static String pushDebug = "pushDebug";// debug通知开关
    public final static String mediaDecodeTypeForMp4 = "mediaDecodeTypeForMp4";//mp4 mediacodec开关状态
    public final static String floatPlayOnExitApp = "floatPlayOnExitApp";//退出时是否处于浮窗播放状态
    public final static String apiErrorDeliver = "kg_api_error_deliver";//api错误数据投递开关
    public final static String floatPlayTipHasShow = "floatPlayTipHasShow";//浮窗播放提示是否已展示
    public final static String crashCount = "kg_crash_count";//崩溃次数
    public static final String tryUseNativePlay = "tryUseNativePlay";//是否对mp4尝试使用系统播放器
    public static final String checkPhoneIsSupportTs = "checkPhoneIsSupportTs";//是否支持ts转码
    public static final String checkPhoneIsSupportTsTryTime = "checkPhoneIsSupportTsTryTime";//检测ts标识
    public static final String checkPhoneIsSupportWebm = "checkPhoneIsSupportWebm";//是否支持播放webm
    /**
     * Strings without a prefix, such as this one, can collide more easily with other plain names,
     * so check existing keys before adding similar ones.
     */
    public static final String polyCtrlJs = "poly_ctrl_js";
    public static final String newUserChannelTime = "bb_user_channel_time";
    public static final String bfkgDownload = "bfkg_download";//下载入口
    public static final String friendDownload = "friend_dl_kuaikan_download";
    public static final String boboFollowRedpotInterval = "bobo.follow.redpot.interval";// 推荐关注红点推送时间
    public static final String boboChestShorten = "bobo.chest.shorten";
    public static final String newUserChannelCenterHotListCache =
        "kg_user_channel_center_hot_list_cache";//频道详情(小频道)列表缓存
    public static final String userHomeFollowCache = "kg_user_home_follow_cache";
    public static final String mp4Switch = "kg_mp4_switch";//MP4开关
    public static final String mp4SwitchCellular = "kg_mp4_switch_cellular";//MP4移动网络开关
    public static final String mp4WaitTasksNumber = "kg_mp4_wait_tasks_number";
    public static final String mp4MaxFileCache = "kg_mp4_max_file_cache";
    public static final String mp4OuterAddTaskNumber = "kg_mp4_outer_add_task_number";
    public static final String videoCutDebug = "videoCutDebug";//短视频调试视屏
    public static final String showUpdateTipStrategy = "show_update_tip_strategy";//返回主页弹出更新窗口策略
    public static final String feedTabChangeRefreshTime = "kg_feed_tab_change_refresh_time";//切换频道刷新时间
    public static final String feedHomeRefreshTime = "kg_feed_home_refresh_time";//回到feed频道刷新时间
    public static final String feedSeeAgainTotal = "kg_feed_see_again_total";//刷新过程中本地重复条数
    public static final String feedSeeAgainPageSize = "kg_feed_see_again_page_size";
    public static final String dataRequestRetryCount = "kg_data_request_retry_count";//数据请求重试次数
    public static final String feedSeeAgainShow = "kg_feed_see_again_show";//详情来自feed个“再看一条”开关
    public static final String publishTitleLengthMax = "plugin_publish_title_length_max";//最大投稿标题显示字数
    public static final String publishTitleLengthMini = "plugin_publish_title_length_mini";//最小投稿标题显示字数
    public static final String publishVideoDurationMax = "plugin_publish_video_duration_max";//最大投稿视屏时长
    public static final String publishVideoDurationMini = "plugin_publish_video_duration_mini";//最小投稿视屏时长
    public static final String checkUpdatePlugin0 = "check_update_plugin0";//检测更新
    public static final String featuredCommentTagName = "kg_featured_comment_tag_name";//精彩评论标签
    public static final String featuredCommentTagImageUrl = "kg_featured_comment_tag_image_url";//精彩评论标签图标
    public static final String featuredCommentRequestInitTime = "kg_featured_comment_request_init_time";
    public static final String featuredCommentDisplayDuration = "kg_featured_comment_display_duration";//精彩评论展示时间
    public static final String pushWatchRewardCtrl = "push_watch_reward_ctrl";
    public final static String pushConfigDisturbTime =
        "push_config_disturbtime";//push&关注推荐免打扰
    public static final String pushNotifyCtrl = "push_notify_ctrl";
    public static final String pushRewardCtrl = "push_reward_ctrl";
    public static final String redPointShow = "kg_red_point_show";//红点开关
    public static final String breathingLightShow = "kg_breathing_light_show";
    public static final String breathingLightTipTime = "kg_breathing_light_tip_time";
    public static final String mp4CurrentsWifiNumber = "kg_mp4_currents_wifi_number";//已经下载的wifi个数
    public static final String anonymousUserName = "anonymous_user_name";//匿名评论username
    public static final String anonymousUserIcon = "anonymous_user_icon";//匿名评论usericon
    public static final String mp4CurrentsCellularNumber = "kg_mp4_currents_cellular_number";//已经下载的移动网络包的个数
    /**
     * Despite its comment, the value is saved in this file like any other and survives until
     * removed or cleared.
     */
    public static final String uuidRandom = "uuid_random";//记录应用生命周期内的随机数
    // 预取视频开关
    public static final String playMp4PreCacheSwitch = "play_mp4_pre_cache_switch";
    // 广告轮播间隔时间
    public final static String startupAdDisplayInterval = "kg_startup_ad_display_interval";
    //新手红包 是否新安装app
    public static final String appIsNewInstall = "kg_app_is_new_install";
    //新手红包 新安装app时间
    public static final String appNewInstallTime = "kg_app_new_install_time";
    //新手红包 已经录制任务次数
    public static final String redpacketForNewStall = "kg_redpacket_for_new_stall";
    //新手红包 已经录制任务次数 记录和时间
    public static final String redpacketForNewStallRecordTime = "kg_redpacket_for_new_stall_record_time";
    //mp4预下载文件size
    public static final String mp4PreFileSize = "kg_mp4_pre_file_size";
    //MP4已下载最大文件个数
    public static final String mp4PreFileMaxSize = "kg_mp4_pre_file_max_size";
    //微信分享开关
    public final static String wechatOpen = "kg_wechat_open";
    //qq开放平台开关
    public final static String qqOpen = "kg_qq_open";
    //新浪开放平台开关
    public final static String sinaOpen = "kg_sina_open";
    /**
     * The 10 inside these strings is part of the stored key name.
     */
    public final static String videoPyqShare = "kg_10_video_pyq_share";//视频详情页朋友圈开关
    public final static String videoPyqTip = "kg_10_video_pyq_tip";
    public final static String mineCommentShareImageUrl = "kg_mine_comment_share_image_url";//我的评论-分享背景图地址
    public final static String mineCommentShareImageWidth = "kg_mine_comment_share_image_width";//我的评论-分享背景图宽度

    public static final String lastExitTime = "kgLastExitTime";//app退出时间，统计使用时间

    /**
     * These three keys begin with an underscore, which is part of the stored name.
     */
    public static final String appStartFlagNewUser = "_appStartFlagNewUser";//用户是否是新用户
    public static final String oaid = "_oaid";//oaid
    public static final String oaidTrackLimit = "_oaid_track_limit";//oaid
    public static final String videoReasonRecommendationSwitch = "video_reason_recommendation_switch";

    public static final String gestureGuideShown = "hasShowGestureGuide";//是否见过滑动手势
    public static final String videoCutGuideShown = "hasShowVideoCutGuide";//是否见过视频裁剪引导
    public static final String firstSupportGuideShow = "kg_first_support_guide_show";
    public static final String locationCode = "location_code";
    public static final String locationName = "location_name";

    /**
     * 设置页面设置
     */
    public final static String autoPlayerWifi = "setting_AUTO_PLAYER_WIFI";// 仅在wifi下自动播放
    /**
     * Settings-page keys mix naming styles; each string must be used exactly as written.
     */
    public final static String autoPlayOnCellularNetwork = "autoPlayOnCellularNetwork";// 非wifi下自动播放开关
    public final static String downloadDirectory = "setting_download_directory";// 下载路径
    public final static String playerModeSwitch = "player_mode_switch";
    public final static String eventPostSwitch = "event_post_switch";
    public final static String eventToastSwitch = "event_toast_switch";// 点击事件弹出吐司
    public final static String netEncryptionToggle = "Net_encryption_toggle";// 网络加密
    public final static String videoRecommendModeSwitch = "video_recommend_mode_switch";

    public static final String sexSelectValue = "sex_select_value";

    /**
     * 推广
     */
    public final static String deepLinkRequest = "kg_deep_link_request";
    public static final String lastUsedTime = "kg_last_used_time";

    /**
     * 青少年模式
     */
    public static final String adolescentModeIsOpen = "bb_adolescent_mode_is_open"; // 青少年模式是否开启
    /**
     * Kept in this file like any other value; clear() erases it along with the mode flag above.
     */
    public static final String adolescentModePassword = "bb_adolescent_mode_password"; // 青少年模式密码
    public static final String adolescentPopupShowLastTime = "bb_adolescent_popup_show_last_time"; // 青少年模式弹窗弹出时间
    public static final String currentTimestamp = "bb_current_timestamp"; // 当前时间戳
    public static final String useAppTime = "bb_use_app_time"; // 使用app时长
    public static final String useAppLastTimestamp = "bb_use_app_last_timestamp"; // 上一次记录进入app后台或者进入前台的时间
    public static final String curfewContinueTime = "bb_curfew_continue_time"; // 宵禁时间
    public static final String videoCacheMaxCount = "bb_video_cache_max_count";//最大缓存视频个数


    /**
     * 激活
     */
    public static final String snifferJsCodeDownloadPath = "snifferJsCodeDownloadPath"; // 嗅探JS code下载路径
    /**
     * Lives in the same file as every other key, so clear() resets this switch too.
     */
    public static final String sessionIdSwitch = "session_id_switch";
    public static final String eventPostAddress = "event_post_address";

    /**
     * 首页
     */
    public static final String indexPullDownTip = "kgIndexPullDownTip";// indexPager页面下拉刷新提示
    public static final String mainTabStayTime = "kg_main_tab_stay_time";// 底部tab项停留时间

    /**
     * 文章排序新策略
     */
    public static final String articleSwitch = "kg_article_switch";//文章排序新策略
    /**
     * 自动登录记录
     */
    public static final String autoSignin = "autoSignin";

    /**
     * readPhoneFirstStartTime and readPhoneIsFirstInit are independent entries, read and written
     * separately.
     */
    public static final String readPhoneFirstStartTime = "readPhoneFirstStartTime";//升级后首次启动
    public static final String readPhoneIsFirstInit = "readPhoneIsFirstInit";//第一次初始化
    public static final String playNextEnable = "kg_play_next_enable";
    // 是否新用户
    public final static String readPhoneIsNewUser = "readPhoneIsNewUser";
    /**
     * Keys from here on are plain strings with no shared prefix.
     */
    public final static String needDeleteDownCache = "is_need_delete_down_cache";//是否需要删除离线缓存
    public final static String pushShowNotificationDialogMsg = "push_show_notification_dialog_msg";// 消息页开关
    public final static String pushShowNotificationDialogFollow = "push_show_notification_dialog_follow";// 关注页开关
    public final static String pushShowNotificationDialogMain = "push_show_notification_dialog_main";
    public final static String pushShowNotificationDialogMainCount = "push_show_notification_dialog_main_count";
    public final static String playHistoryGuideShow = "kg_play_history_guide_show"; //历史记录引导

    public final static String closeNewUser = "close_new_user";
    public final static String loginVideoInfoCache = "login_video_info_cache";

    public final static String lastGetLocalMessageTime = "kg_last_get_local_message_time";

    public static final String reportContentArray = "kg_report_content_array";

    /**
     * Placement among the constants has no effect on storage; only the string value decides which
     * entry is used.
     */
    public static final String firstCreateShortcut = "first_create_shortcut";

}
