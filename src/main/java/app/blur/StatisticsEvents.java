/*
 * Holds the event-name strings used for statistics logging, as constant fields of an interface
 * that also inherits com.yixia.log.LogConstants, plus an enum naming where a search began. Every
 * field is implicitly public, static and final and is a compile-time constant, so the compiler
 * copies its value into each class that reads it; a changed value needs those classes rebuilt.
 * Most values come in show/click or success/fail families. Several differently named fields carry
 * the same string, which matters wherever events are matched by value.
 */
package app.blur;

import java.io.Serializable;

/**
 * 统计模块常量
 */
public interface StatisticsEvents extends com.yixia.log.LogConstants
{

    /**
     * Only the string value tells one event from another at run time; the field name is gone after
     * compilation, so two fields with equal values cannot be told apart by code that receives the
     * string.
     */
    String MINE_HOME_CLICK = "mine_home_click";
    String MINE_HOME_SHOW = "mine_home_show";
    String APP_CRASH = "app_crash";
    String EVENT_CLIENT_API_ERROR = "event_client_api_error";
    String EVENT_OCPA_DELIVER = "event_ocpa_deliver";
    /**
     * PLAYER through SETTINGS_FOR_PLAY are mostly camelCase words rather than snake_case, so code
     * that builds or parses these values cannot assume one style.
     */
    String PLAYER = "player";
    String CHANNEL = "channel";
    String FAVORITE = "favorite";
    String HISTORY = "history";
    String SEE_LATER = "seeLater";
    /**
     * Unlike its neighbours, this value ends in a hyphen, so appending a suffix directly yields
     * strings such as square-abc; trimming it changes every string built from it.
     */
    String SQUARE = "square-";
    String SUBSCRIPT = "subscript";
    String HOME_RECOMMEND_SUBSCRIPT = "homeRecommendSubscript";
    String SUBSCRIPT_MORE = "subscriptMore";
    String MINE = "mine";
    String MINE_SUBSCRIPT = "mineSubscript";
    String ACCOUNT_MANAGER = "accountManager";
    String ACCOUNT_SET_SIGNATURE = "accountSetSignature";
    String ACCOUNT_SET_NICKNAME = "accountSetNickname";
    String ACCOUNT_SET_AUTH_NAME = "accountSetAuthName";
    String ACCOUNT_SET_AUTH_ID = "accountSetAuthId";
    String SUPPORT_COMMENT = "supportComment";
    String COMMENT_DETAILS = "commentDetails";
    String FEEDBACK = "feedback";
    String SETTINGS = "settings";
    String SETTINGS_FOR_PLAY = "settingsForPlay";

    String FRIEND_COMMENT = "friendComment";
    String MESSAGE = "message";
    String GOSSIP_MSG = "gossipMsg";
    String USER_VIDEOS = "userVideos";
    /**
     * START, EXIT and PLAY are short generic words; searching the code for their values also hits
     * unrelated literals, so search by field name when tracing them.
     */
    String START = "start";
    String EXIT = "exit";
    String PLAY = "play";
    String PLAY_ERROR = "play_error";
    /**
     * api_error is a different string from EVENT_CLIENT_API_ERROR above, so the two are separate
     * events.
     */
    String API_ERROR = "api_error";
    String EVENT_CLICK_PLAY = "event_click_play";
    String EVENT_CLICK_NEXT_PLAY = "event_click_next_play";
    String EVENT_CLICK_PREVIOUS_PLAY = "event_click_previous_play";
    String STATISTICS_PLAY = "statistics_play";
    /**
     * Matching is by exact string, so event_clientshow and EVENT_AD_CLIENT_SHOW
     * (event_ad_client_show) are distinct events.
     */
    String EVENT_CLIENT_SHOW = "event_clientshow";
    String SEARCH_ID = "searchId";
    String APP_START = "app_start";
    String APP_START_FINISH = "app_start_finish";
    String EVENT_DEEP_LINK = "event_deep_link";
    String EVENT_AD_DEEP_LINK = "event_ad_deep_link";
    String EVENT_BACK_OPPO_CLICK = "event_back_oppo_click";
    String EVENT_BACK_OPPO_SHOW = "event_back_oppo_show";
    String EVENT_BACK_OPPO_ERROR = "event_back_oppo_error";
    /**
     * FLOAT_WINDOW_PLAY_TO_FULL extends the float_window_play string, so a startsWith test on the
     * shorter value matches both.
     */
    String FLOAT_WINDOW_PLAY = "float_window_play";
    String FLOAT_WINDOW_PLAY_TO_FULL = "float_window_play_to_full";
    String USER_CLICK_PAUSE_PLAY = "user_click_pause_play";
    String FULLSCREEN_CLICK = "fullscreen_click";

    /**
     * From here most values are snake_case, with an action word such as click, show or success
     * somewhere in the string.
     */
    String SHARE_CLICK_SHARE_BTN = "share_click_share_btn";
    String SEARCH_PAGE_SHOW = "search_page_show";
    String SEARCH_CLICK_BTN = "search_click_btn";
    String SEARCH_DROPDOWN_CLICK = "search_dropdown_click";
    String SHARE_CLICK_WAY = "share_click_way";
    String SHARE_SUCCESS_WAY = "share_success_way";
    String FAVORITE_CLICK = "favorite_click";
    String WATCH_LATER_CLICK = "watch_later_click";
    /**
     * comment_click is not a prefix of comment_text_click or comment_detail_click, so among these
     * comment values a startsWith test on it matches only itself.
     */
    String COMMENT_CLICK = "comment_click";
    String COMMENT_TEXT_CLICK = "comment_text_click";
    String COMMENT_ANNEX_CLICK = "comment_annex_click";
    String COMMENT_CANCEL = "comment_cancel";
    String COMMENT_DETAIL_CLICK = "comment_detail_click";
    String COMMENT_SHARE = "comment_share";
    String BLANK_AREA_CLICK_PLAY = "blank_area_click_play";
    String PGC_AREA_CLICK = "pgc_area_click";
    String COMMENT_SHOW = "comment_show";
    String COMMENT_POST = "comment_post";
    String COMMENT_V_VIEW = "comment_v_view";
    String COMMENT_C_VIEW = "comment_c_view";
    String COMMENT_RAISE = "comment_raise";
    String COMMENT_UP = "comment_up";
    String COMMENT_DELETE = "comment_delete";
    /**
     * Holds the same string as COMMENT_POST, so either field produces one and the same event;
     * changing one value without the other would split it in two.
     */
    String COMMENT_POST_2 = "comment_post";
    String COMMENT_SWITCH = "comment_switch";
    /**
     * This click value and the success and fail values that follow all end in _for_phone_login,
     * which keeps the three together when values are grouped by that suffix.
     */
    String CLICK_SEND_VERIFICATION_CODE_FOR_PHONE_LOGIN = "click_send_verification_code_for_phone_login";

    String SEND_VERIFICATION_CODE_SUCCESS_FOR_PHONE_LOGIN = "send_verification_code_success_for_phone_login";
    String SEND_VERIFICATION_CODE_FAIL_FOR_PHONE_LOGIN = "send_verification_code_fail_for_phone_login";
    String EXIT_PHONE_LOGIN_PAGE = "exit_phone_login_page";
    String MY_SETTING_LOG_STATUS = "mystetting_logstatus";
    String MY_SETTING_CLICK = "mystetting_click";
    String RED_ME_CLICK_MONEY = "red_me_click_money";
    String RED_ME_SHOW_MONEY = "red_me_show_money";
    String LOGIN_CLICK = "login_click";
    String LOGIN_WAY = "login_way";
    /**
     * Each login_from_ value names the place a login began, and all share that prefix.
     */
    String LOGIN_FROM_COMMENT = "login_from_comment";
    String LOGIN_FROM_REPLY = "login_from_reply";
    String LOGIN_FROM_FOLLOW = "login_from_follow";
    String LOGIN_FROM_MY_VIDEO = "login_from_my_video";
    String LOGIN_FROM_SIGNIN = "login_from_signin";
    String LOGIN_FROM_SETTING = "login_from_setting";
    String LOGIN_FROM_MESSAGE = "login_from_message";
    String LOGIN_FROM_FEED = "login_from_feed";
    String LOGIN_FROM_REDPACKET = "login_from_redpacket";
    String LOGIN_FROM_SUPERMAN = "login_from_superman";
    String LOGIN_FROM_PUSH_GOLD = "login_from_push_gold";
    /**
     * The bare value login is a prefix of login_click, login_way, login_error and every
     * login_from_ value, so a startsWith test on it matches them all.
     */
    String LOGIN = "login";
    String LOGIN_ERROR = "login_error";
    String REGISTER_SUCCEED = "register_succeed";
    String LOGOUT = "logout";
    /**
     * The push_ values cover a notification from arrival through display, click, removal by the
     * system and errors.
     */
    String PUSH_SHOW_NOTIFY = "push_show_notify";
    String PUSH_ARRIVE = "push_arrive";

    String PUSH_SHOW_IGNORE = "push_show_ignore";
    String PUSH_MSG_FORMAT_ERR = "push_msg_format_err";
    /**
     * The push_origin_msg_ values are separate from push_msg_format_err; a startsWith test on
     * push_msg_ misses both origin values.
     */
    String PUSH_ORIGIN_MSG_FORMAT_ERR = "push_origin_msg_format_err";
    String PUSH_ORIGIN_MSG_ARRIVE = "push_origin_msg_arrive";
    String PUSH_CLICK_NOTIFY = "push_click_notify";
    String PUSH_DEL_BY_SYS = "push_del_by_sys";
    String PUSH_SHOW_EXCEPTION = "push_show_exception";
    /**
     * These three start with push_gold_, while LOGIN_FROM_PUSH_GOLD above only contains those
     * words and does not start with them.
     */
    String PUSH_GOLD_NOT_LOG_BANNER_SHOW = "push_gold_not_log_banner_show";
    String PUSH_GOLD_BANNER_CLOSE = "push_gold_banner_close";
    String PUSH_GOLD_LEAD_LOG_SUCCESS = "push_gold_lead_log_success";
    /**
     * The local_ and superman_ variants do not start with push_, so a startsWith test on push_
     * leaves them out.
     */
    String LOCAL_PUSH_SHOW_NOTIFY = "local_push_show_notify";
    String SUPERMAN_PUSH_SHOW_NOTIFY = "superman_push_show_notify";
    String SUPERMAN_PUSH_SHOW_CLICK = "superman_push_show_click";
    String LOCAL_PUSH_CLICK_NOTIFY = "local_push_click_notify";
    String PUSH_SWITCH_OPTION = "push_switch_option";
    String SKIN_SWITCH_OPTION = "skin_switch_option";
    String SETTING_REWARD_REMIND = "setting_reward_remind";
    String WATCH_REWARD_SWITCH_OPTION = "watch_reward_switch_option";
    String PUSH_LOAD_IMG_ERR = "push_load_img_err";
    String PUSH_LOAD_IMG_SUCC = "push_load_img_succ";
    /**
     * Follow and unfollow come in pairs per screen (u_home, detail, home); an endsWith test on
     * _home matches both the home and the u_home values.
     */
    String FOLLOW_FROM_U_HOME = "follow_from_u_home";
    String UNFOLLOW_FROM_U_HOME = "unfollow_from_u_home";
    String FOLLOW_FROM_DETAIL = "follow_from_detail";
    String UNFOLLOW_FROM_DETAIL = "unfollow_from_detail";
    String FOLLOW_FROM_HOME = "follow_from_home";
    String UNFOLLOW_FROM_HOME = "unfollow_from_home";

    /**
     * The follow_tab_ values all share one prefix: show, pv, click, refresh and view.
     */
    String FOLLOW_TAB_SHOW = "follow_tab_show";
    String FOLLOW_TAB_PV = "follow_tab_pv";
    String FOLLOW_TAB_CLICK = "follow_tab_click";
    String FOLLOW_TAB_REFRESH = "follow_tab_refresh";
    String FOLLOW_TAB_VIEW = "follow_tab_view";
    String HEAD_CLICK = "head_click";
    String FOLLOW_RECOMMEND_SHOW = "follow_recommend_show";
    String FOLLOW_RECOMMEND_CLICK = "follow_recommend_click";
    /**
     * Each refresh_by_ value names a different trigger for reloading; the two svideo triggers
     * declared further down share the same prefix.
     */
    String REFRESH_AUTO = "refresh_auto";
    String REFRESH_BY_PULL_DOWN = "refresh_by_pull_down";
    String REFRESH_BY_HOME_TOP_TAB = "refresh_by_home_top_tab";
    String REFRESH_BY_HOME_BOTTOM_TAB = "refresh_by_home_bottom_tab";
    String REFRESH_BY_PULL_UP = "refresh_by_pull_up";
    String REFRESH_BY_LAST_TIP = "refresh_by_last_tip";
    String REFRESH_BY_HOME_ANDROID_BACK_BTN = "refresh_by_home_android_back_btn";
    String MAIN_TAB_CLICK = "main_tab_click";
    String MAIN_TAB_CHANGED = "main_tab_changed";
    /**
     * The three cate_load_data_ outcomes (success, fail, empty) and cate_load_default_data are
     * four distinct strings.
     */
    String CATE_LIST_IMAGE_SHOW = "cate_list_image_show";
    String INDEX_PAGE_SHOW = "index_page_show";
    String PAGE_SHOW = "page_show";
    String CATE_LIST_VISIT = "cate_list_visit";
    String CATE_LOAD_DATA_SUCCESS = "cate_load_data_success";
    String CATE_LOAD_DATA_FAIL = "cate_load_data_fail";
    String CATE_LOAD_DATA_EMPTY = "cate_load_data_empty";
    String CATE_LOAD_DEFAULT_DATA = "cate_load_default_data";
    String MAIN_CHANNEL_CHANGED = "main_channel_changed";

    /**
     * VIDEO_UP_2 near the end of the interface repeats the video_up string, so both names produce
     * the same event.
     */
    String VIDEO_UP = "video_up";
    String VIDEO_DOWN = "video_down";
    String DOWNLOAD_TIP_SHOW_AFTER_PLAY = "download_tip_show_after_play";
    String DOWNLOAD_TIP_CLICK_AFTER_PLAY = "download_tip_click_after_play";
    String VIDEO_RETRY_PLAY_SHOW = "video_retry_play_show";
    String VIDEO_RETRY_SHARE_SHOW = "video_retry_share_show";
    String VIDEO_RETRY_PLAY_CLICK = "video_retry_play_click";
    String CLEAR_CACHE = "clear_cache";
    String ADD_DOWNLOAD_VIDEO = "add_download_video";
    String DOWNLOAD_VIDEO_STATUS = "download_video_status";
    String APK_SIGNATURE_STATUS = "apk_signature_status";
    /**
     * Update events fall into two prefixes: update_auto_ (download, notify click, notify cancel,
     * install) and update_check_ (click update, download, install); each step has its own string
     * under each prefix.
     */
    String APP_UPGRADE_DIALOG_SHOW_EVENT = "app_upgrade_dialog_show_event";
    String APP_UPGRADE_DIALOG_CLICK_EVENT = "app_upgrade_dialog_click_event";
    String UPDATE_AUTO_DOWNLOAD = "update_auto_download";
    String UPDATE_AUTO_NOTIFY_CLICK = "update_auto_notify_click";
    String UPDATE_AUTO_NOTIFY_CANCEL = "update_auto_notify_cancel";
    String UPDATE_AUTO_INSTALL = "update_auto_install";
    String UPDATE_CHECK_CLICK_UPDATE = "update_check_click_update";
    String UPDATE_CHECK_DOWNLOAD = "update_check_download";
    String UPDATE_CHECK_INSTALL = "update_check_install";
    String UGC_MY_VIDEO_TAB = "ugc_my_video_tab";
    String ANTI_CHEATING_EVENT = "anti_cheating_event";
    /**
     * MESSAGE_COMMENT_DELETE_SUCCESS extends the message_comment_delete string, so a startsWith
     * test on the shorter value matches both.
     */
    String MESSAGE_COMMENT_DELETE = "message_comment_delete";
    String MESSAGE_COMMENT_DELETE_SUCCESS = "message_comment_delete_success";
    String MESSAGE_CLICK = "message_click";
    String GOSSIP_SHOW = "gossip_show";

    String MESSAGE_SHOW = "message_show";
    String GOSSIP_VIEW = "gossip_view";
    String MESSAGE_VIEW = "message_view";
    String GLOBAL_REQUEST_NEW_CONFIG_FAIL = "global_request_new_config_fail";
    /**
     * mp4PreCache and soLoadFailure below are camelCase values, while the setting_play_mode_
     * values beside them are snake_case.
     */
    String MP4_PRE_CACHE = "mp4PreCache";
    String SETTING_PLAY_MODE = "setting_play_mode";
    String SETTING_PLAY_MODE_HARDCODEC = "setting_play_mode_hardcodec";
    String SETTING_PLAY_MODE_PRELOAD = "setting_play_mode_preload";
    String SYSTEM_FONT_SCALE = "system_font_scale";
    String SO_LOAD_FAILURE = "soLoadFailure";
    String PUSH_GUIDE_OPEN_CLICK = "push_guide_open_click";
    String PUSH_GUIDE_OPEN_SHOW = "push_guide_open_show";
    /**
     * A startsWith test on plugin_ does not catch replugin_install_fail declared further down, but
     * a contains test on plugin_install does.
     */
    String PLUGIN_INSTALL_SUCC = "plugin_install_succ";
    String PLUGIN_INSTALL_ERR = "plugin_install_err";
    String NET_CHECK_EVENT = "net_check_event";
    /**
     * The red_ values come in click/show pairs per placement (popup, app home icon, icon 2, app
     * login, me).
     */
    String RED_POPUP_CLICK = "red_popup_click";
    String RED_POPUP_SHOW = "red_popup_show";
    String RED_APP_HOME_ICON_CLICK = "red_app_home_icon_click";
    String RED_APP_HOME_ICON_2_CLICK = "red_app_home_icon_2_click";
    String RED_APP_HOME_ICON_SHOW = "red_app_home_icon_show";
    String RED_APP_HOME_ICON_2_SHOW = "red_app_home_icon_2_show";
    String RED_APP_LOGIN_CLICK = "red_app_login_click";
    String RED_APP_LOGIN_SHOW = "red_app_login_show";
    /**
     * red_me_click is a prefix of red_me_click_money declared earlier, and the same string is
     * repeated by RED_ME_CLICK_2, as red_me_show is by RED_ME_SHOW_2.
     */
    String RED_ME_CLICK = "red_me_click";
    String RED_ME_SHOW = "red_me_show";
    String DBHB_APP_CLIPBOARD_SHOW = "dbhb_app_clipboard_show";

    String DBHB_APP_CLIPBOARD_LOGIN = "dbhb_app_clipboard_login";
    String DBHB_APP_CLIPBOARD_AUTO = "dbhb_app_clipboard_auto";
    /**
     * The bb_login_popup_ values form one show/click pair.
     */
    String BB_LOGIN_POPUP_SHOW = "bb_login_popup_show";
    String BB_LOGIN_POPUP_CLICK = "bb_login_popup_click";
    String RED_HOME_IMAGE_CLICK = "red_home_image_click";
    String RED_HOME_IMAGE_SHOW = "red_home_image_show";
    String HOME_BOX_POPUP_SHOW = "home_box_popup_show";
    String HOME_BOX_POPUP_CLICK = "home_box_popup_click";
    String HOME_BOX_BTN_CLICK = "home_box_btn_click";
    String APK_PULL_UP_SOURCE = "apk_pull_up_source";
    String WEBP_SUPPORT_CHECK = "webp_support_check";
    /**
     * The toolbar_ values cover the toolbar itself (show, close, setting click) and its buttons
     * under toolbar_btn_; TOOLBAR_BTN_WEATHER_CLICK joins that group further down.
     */
    String TOOLBAR_SHOW = "toolbar_show";
    String TOOLBAR_CLOSE = "toolbar_close";
    String TOOLBAR_SETTING_CLICK = "toolbar_setting_click";
    String TOOLBAR_BTN_APP_CLICK = "toolbar_btn_app_click";
    String TOOLBAR_BTN_WIFI_CLICK = "toolbar_btn_wifi_click";
    String TOOLBAR_BTN_DATE_CLICK = "toolbar_btn_date_click";
    String TOOLBAR_PERFECT_CLICK = "toolbar_perfect_click";
    String TOOLBAR_PERFECT_DOWNLOAD_CLICK = "toolbar_perfect_download_click";
    String TOOLBAR_ACTIVITY_CLICK = "toolbar_activity_click";
    String TOOLBAR_ACTIVITY_SHOW = "toolbar_activity_show";
    /**
     * These two share the refresh_by_ prefix with the refresh values declared earlier.
     */
    String REFRESH_BY_SVIDEO_BOTTOM_TAB = "refresh_by_svideo_bottom_tab";
    String REFRESH_BY_SVIDEO_ANDROID_BACK_BTN = "refresh_by_svideo_android_back_btn";
    String SVIDEO_TAB_HOME_SHOW = "svideo_tab_home_show";
    String REPLUGIN_INSTALL_FAIL = "replugin_install_fail";
    String REPLUGIN_OPEN_ACT_FAIL = "replugin_open_act_fail";

    /**
     * The _pop value extends video_uninterested_btn_click, so a startsWith test on the shorter
     * string matches both.
     */
    String VIDEO_UNINTERESTED_BTN_CLICK = "video_uninterested_btn_click";
    String VIDEO_UNINTERESTED_BTN_CLICK_POP = "video_uninterested_btn_click_pop";
    String VIDEO_REPORT = "video_report";
    String EVENT_PLAY_FREE_KING_CARD_SHOW = "event_play_free_king_card_show";
    String EVENT_PLAY_FREE_KING_CARD_CLICK = "event_play_free_king_card_click";
    String EVENT_FREE_KING_CARD_USER_STATUS = "event_free_king_card_user_status";
    /**
     * These values begin with camelCase accountManager, like ACCOUNT_MANAGER near the top, so five
     * fields share that exact prefix; the accountSet values start differently.
     */
    String ACCOUNT_MANAGER_CLICK = "accountManager_click";
    String ACCOUNT_MANAGER_SHOW = "accountManager_show";
    String ACCOUNT_MANAGER_CHANGE = "accountManager_change";
    String YOUTUBE_SUBSCRIBE_CLICK = "youtube_subscribe_click";
    String ACCOUNT_MANAGER_INTEREST_CHANGE = "accountManager_interest_change";
    /**
     * These values begin with the digits 66, which a Java identifier cannot, so the field names
     * put 66 after INTERACT; search by value when tracing them.
     */
    String INTERACT_66_PAGE_SHOW = "66_interact_page_show";
    String INTERACT_66_PAGE_CLICK = "66_interact_page_click";
    String INTERACT_66_PAGE_LOGIN = "66_interact_page_login";
    String INTERACT_66_PAGE_LOGIN_SUCCESS = "66_interact_page_login_success";
    String INTERACT_66_FOLLOW = "66_interact_follow";
    String APP_GIUID_INIT = "app_giuid_init";
    String WELCOME_PAGE_SHOW = "welcome_page_show";
    String BB_REWARD_VIDEO_AD_STATUS = "bb_reward_video_ad_status";
    /**
     * detail_page_show, play_end_page_show and play_continuous_page_show all end with the generic
     * PAGE_SHOW value, page_show, but each is a separate event.
     */
    String DETAIL_PAGE_SHOW = "detail_page_show";
    String PLAY_END_PAGE_SHOW = "play_end_page_show";
    String PLAY_CONTINUOUS_PAGE_SHOW = "play_continuous_page_show";
    /**
     * channel_management_click and channel_manage_page_click differ in management versus manage,
     * so they are separate strings.
     */
    String DETAIL_RECOMMEND_CHANNEL_CLICK = "detail_recommend_channel_click";
    String CHANNEL_MANAGEMENT_CLICK = "channel_management_click";
    String CHANNEL_MANAGE_PAGE_CLICK = "channel_manage_page_click";
    String CHANNEL_TAB_CLICK = "channel_tab_click";

    String CHANNEL_MINE_CHANGE = "channel_mine_change";
    /**
     * The news_picture_ values cover download, view, double click and show under one prefix.
     */
    String NEWS_PICTURE_DOWNLOAD = "news_picture_download";
    String NEWS_PICTURE_VIEW = "news_picture_view";
    String NEWS_PICTURE_DBLCLICK = "news_picture_dblclick";
    String ALBUM_PICTURE_CLICK = "album_picture_click";
    String NEWS_PICTURE_SHOW = "news_picture_show";
    String NEWS_DETAIL_DURATION = "news_detail_duration";
    String NEWS_MORE_CLICK = "news_more_click";
    String NEWS_FONT_SET = "news_font_set";
    String NEWS_NIGHT_SET = "news_night_set";
    String FEED_MEDIA_CLICK = "feed_media_click";
    String NEWS_DETAIL_LOAD = "news_detail_load";
    /**
     * Topic values are spread across the rest of the interface under topic_ prefixes such as
     * topic_principal_, topic_entrance_, topic_tab_ and topic_manage_.
     */
    String TOPIC_CLICK = "topic_click";
    String TOPIC_PRINCIPAL_VIEW = "topic_principal_view";
    String TOPIC_PRINCIPAL_DURATION = "topic_principal_duration";
    String ATTEND_BUTTON_CLICK = "attend_button_click";
    String TOPIC_ENTRANCE_SHOW = "topic_entrance_show";
    String TOPIC_ENTRANCE_CLICK = "topic_entrance_click";
    String TOPIC_DETAIL_ENTRANCE_SHOW = "topic_detail_entrance_show";
    String TOPIC_DETAIL_ENTRANCE_CLICK = "topic_detail_entrance_click";
    /**
     * group_principal_duration, news_detail_duration, topic_principal_duration and
     * levelPlay_duration share the _duration suffix.
     */
    String GROUP_PRINCIPAL_DURATION = "group_principal_duration";
    String GROUP_PRINCIPAL_VIEW = "group_principal_view";
    String GROUP_PRINCIPAL_LIST_SHOW = "group_principal_list_show";
    String TOPIC_TAB_SHOW = "topic_tab_show";
    String TOPIC_TAB_DEFAULT_SHOW = "topic_tab_default_show";
    String TOPIC_TAB_DEFAULT_CLICK = "topic_tab_default_click";

    String GROUP_PRINCIPAL_MORE_CLICK = "group_principa_more_click";
    String TOPIC_TRAN_CLICK = "topic_tran_click";
    String NEWS_DETAIL_THUMBNAIL_SHOW = "news_detail_thumbnail_show";
    String NEWS_DETAIL_THUMBNAIL_CLICK = "news_detail_thumbnail_click";
    String NEWS_DETAIL_ORIGINAL_SHOW = "news_detail_original_show";
    String NEWS_DETAIL_ORIGINAL_CLICK = "news_detail_original_click";
    String NEWS_LARGE_CLICK = "news_large_click";
    /**
     * RED_ME_CLICK_2 and RED_ME_SHOW_2 carry the same strings as RED_ME_CLICK and RED_ME_SHOW, so
     * either name yields the same event.
     */
    String RED_ME_CLICK_2 = "red_me_click";
    String RED_ME_SHOW_2 = "red_me_show";
    String WATCH_EVENT_REWARD_COINS = "watch_event_reward_coins";
    String RED_DETAIL_WHEEL_SHOW = "red_detail_wheel_show";
    String RED_DETAIL_WHEEL_CLICK = "red_detail_wheel_click";
    /**
     * The two telephone_floating_ values share a prefix; system_floating_click stands apart from
     * them.
     */
    String TELEPHONE_FLOATING_SHOW = "telephone_floating_show";
    String TELEPHONE_FLOATING_BUTTON_CLICK = "telephone_floating_button_click";
    String SYSTEM_FLOATING_CLICK = "system_floating_click";
    String CARD_DELETE_CLICK = "card_delete_click";
    String FOLLOW_BUTTON_CLICK = "follow_button_click";
    String MUSIC_PAGE_PLAY = "muisc_page_play";
    String MUSIC_PAGE_SHOW = "music_page_show";
    String PERSONAL_PAGE_SHOW = "personal_page_show";
    String FOLLOW_BUBBLE_CLICK = "follow_bubble_click";
    String FOLLOW_BUBBLE_SHOW = "follow_bubble_show";
    String FRIEND_TAB_SHOW = "friend_tab_show";
    /**
     * follow_click and unfollow_click differ from the per-screen follow_from_ and unfollow_from_
     * values and from follow_button_click.
     */
    String FOLLOW_CLICK = "follow_click";
    String UNFOLLOW_CLICK = "unfollow_click";
    String CONTINUOUS_BUTTON_CLICK = "continuous_button_click";

    /**
     * The drafts_ and shoot_page_ values each form their own pair.
     */
    String DRAFTS_ENTER_CLICK = "drafts_enter_click";
    String DRAFTS_VIDEO_CLICK = "drafts_video_click";
    String SHOOT_PAGE_SHOW = "shoot_page_show";
    String SHOOT_PAGE_CLICK = "shoot_page_click";
    String FULL_PLAY_MUSIC_CLICK = "full_play_music_click";
    String MUSIC_TITLE_CLICK = "music_title_click";
    String POST_BUTTON_CLICK = "post_button_click";
    String FRIEND_BUTTON_CLICK = "friend_button_click";
    String RELEASE_BUTTON_CLICK = "release_button_click";
    /**
     * The play_ad_corner_ values record a user close and an automatic close as different strings.
     */
    String PLAY_AD_CORNER_CLOSE = "play_ad_corner_close";
    String PLAY_AD_CORNER_CLICK = "play_ad_corner_click";
    String PLAY_AD_CORNER_SHOW = "play_ad_corner_show";
    String PLAY_AD_CORNER_AUTO_CLOSE = "play_ad_corner_auto_close";
    /**
     * From here many values use camelCase before the underscore (myPage, nonWifi, myFollowed,
     * myFans), so a lowercase-only pattern will not match them.
     */
    String MY_PAGE_SHOW = "myPage_show";
    String MY_PAGE_CLICK = "myPage_click";
    String NON_WIFI_POP_SHOW = "nonWifi_pop_show";
    String NON_WIFI_POP_CLICK = "nonWifi_pop_click";
    String REPLAY_BUTTON_CLICK = "replay_button_click";
    String MY_FOLLOWED_BUTTON_CLICK = "myFollowed_button_click";
    String MY_FOLLOWED_PAGE_SHOW = "myFollowed_page_show";
    String MY_FANS_PAGE_SHOW = "myFans_page_show";
    /**
     * The barrage_ values cover show, click and raise.
     */
    String BARRAGE_SHOW = "barrage_show";
    String BARRAGE_CLICK = "barrage_click";
    String BARRAGE_RAISE = "barrage_raise";
    String AD_SDK_PLUGIN_LOAD = "ad_sdk_plugin_load";
    String PLAY_AD_PASTER_SKIP = "play_ad_paster_skip";

    /**
     * play_ad_paster_end pairs with play_ad_paster_skip just above under one prefix.
     */
    String PLAY_AD_PASTER_END = "play_ad_paster_end";
    String PLAY_VOICE = "play_voice";
    /**
     * The youku_ values form two show/click pairs, one for see more and one for the banner.
     */
    String YOUKU_SEE_MORE_SHOW = "youku_see_more_show";
    String YOUKU_SEE_MORE_CLICK = "youku_see_more_click";
    String YOUKU_BANNER_SHOW = "youku_banner_show";
    String YOUKU_BANNER_CLICK = "youku_banner_click";
    /**
     * Each page or hint here has a _show/_click pair; gender_skip_click is an extra click value in
     * the gender set.
     */
    String GENDER_PAGE_SHOW = "gender_page_show";
    String GENDER_SKIP_CLICK = "gender_skip_click";
    String GENDER_CLICK = "gender_click";
    String NAME_HINT_SHOW = "name_hint_show";
    String NAME_HINT_CLICK = "name_hint_click";
    String TOPIC_HINT_SHOW = "topic_hint_show";
    String TOPIC_HINT_CLICK = "topic_hint_click";
    String TOPIC_MANAGE_SHOW = "topic_manage_show";
    String TOPIC_MANAGE_CLICK = "topic_manage_click";
    String TOPIC_MANAGE_DONE_CLICK = "topic_manage_done_click";
    String TOPIC_VIDEO_DELETE = "topic_video_delete";
    /**
     * The takephotos_guide_ values form a show/click pair.
     */
    String TAKEPHOTOS_GUIDE_SHOW = "takephotos_guide_show";
    String TAKEPHOTOS_GUIDE_CLICK = "takephotos_guide_click";
    String SEARCH_RESULTS_USERS_SHOW = "search_results_users_show";
    String SEARCH_KEYWORDS_CLICK = "search_keywords_click";
    String USER_VIDEO_SHOW = "user_video_show";
    String USER_VIDEO_CLICK = "user_video_click";
    String TOPIC_VIDEO_SHOW = "topic_video_show";
    String TOPIC_VIDEO_CLICK = "topic_video_click";
    /**
     * The ad_promote_ values cover show, click, close and install click.
     */
    String AD_PROMOTE_SHOW = "ad_promote_show";

    String AD_PROMOTE_CLICK = "ad_promote_click";
    String AD_PROMOTE_CLOSE = "ad_promote_close";
    String AD_PROMOTE_INSTALL_CLICK = "ad_promote_install_click";
    String DETAIL_RETURN_CLICK = "detail_return_click";
    /**
     * The lockscreen_ values cover a page show, a close click, an alert click and a switch status.
     */
    String LOCKSCREEN_PAGE_SHOW = "lockscreen_page_show";
    String LOCKSCREEN_PAGE_CLOSE_CLICK = "lockscreen_page_close_click";
    String LOCKSCREEN_ALERT_CLICK = "lockscreen_alert_click";
    String LOCKSCREEN_SWITCH_STATUS = "lockscreen_switch_status";
    String CONTINUE_PULL_HINT_SHOW = "continue_pull_hint_show";
    String TOOLBAR_BTN_WEATHER_CLICK = "toolbar_btn_weather_click";
    String SEARCH_HOTWORD_SHOW = "search_hotword_show";
    String SEARCH_HOTWORD_CLICK = "search_hotword_click";
    String INDEX_SEARCH_BAR_CLICK = "index_search_bar_click";
    String ACTIVITY_TAB_CLICK = "activity_tab_click";
    String ACTIVITY_TAB_SHOW = "activity_tab_show";
    /**
     * These values and the show, click and play values near the end share the event_ad_client_
     * prefix; the event_ad_sdk_, event_dl_ and event_sp_ values do not.
     */
    String EVENT_AD_CLIENT_MORE_CLICK = "event_ad_client_more_click";
    String EVENT_AD_CLIENT_REQUEST = "event_ad_client_request";
    String EVENT_AD_CLIENT_REQUEST_ERROR = "event_ad_client_request_error";
    String EVENT_AD_CLIENT_SHOWEMPTY = "event_ad_client_showempty";
    String EVENT_SPLASH_START_SHOW = "event_splash_start_show";
    String BOZHI_ENTRANCE_CLICK = "bozhi_entrance_click";
    String TOPIC_TAB_BANNER_SHOW = "topic_tab_banner_show";
    String TOPIC_TAB_BANNER_CLICK = "topic_tab_banner_click";
    String TOPIC_TAB_MINE_SHOW = "topic_tab_mine_show";
    String TOPIC_TAB_MINE_CLICK = "topic_tab_mine_click";
    String TOPIC_TAB_DIALOG_SHOW = "topic_tab_dialog_show";

    String TOPIC_TAB_DIALOG_CLICK = "topic_tab_dialog_click";
    String TOPIC_FOLLOW_ALL_SHOW = "topic_follow_all_show";
    String TOPIC_FOLLOW_ALL_CLICK = "topic_follow_all_click";
    String TOPIC_TRAN_SUCCESS = "topic_tran_success";
    String TOPIC_FEED_CARD_CLICK = "topic_feed_card_click";
    String TOPIC_FEED_RECOMMEND_VIDEO_CLICK = "topic_feed_recommend_video_click";
    String SEARCH_INDEX_TOPIC_SHOW = "search_index_topic_show";
    String SEARCH_INDEX_TOPIC_CLICK = "search_index_topic_click";
    /**
     * The two test pairs use different show words: imei_test_show but privileges_test_imp.
     */
    String IMEI_TEST_SHOW = "imei_test_show";
    String IMEI_TEST_CLICK = "imei_test_click";
    String PRIVILEGES_TEST_IMP = "privileges_test_imp";
    String PRIVILEGES_TEST_CLICK = "privileges_test_click";
    /**
     * teen_state has no show or click ending, unlike the four teen_ values before it.
     */
    String TEEN_DIALOG_SHOW = "teen_dialog_show";
    String TEEN_DIALOG_CLICK = "teen_dialog_click";
    String TEEN_SELECT_PAGE_SHOW = "teen_select_page_show";
    String TEEN_SELECT_PAGE_CLICK = "teen_select_page_click";
    String TEEN_STATE = "teen_state";
    /**
     * This value and the bodan_area_ pair a few lines down share the bodan_ prefix.
     */
    String BODAN_LIST_BUTTON_CLICK = "bodan_list_button_click";
    /**
     * These values, and xq_game_click_callback further down, share the _callback suffix.
     */
    String CM_GAME_PAGE_SHOW = "cm_game_page_show";
    String CM_GAME_CLICK_CALLBACK = "cm_game_click_callback";
    String CM_GAME_PLAYTIME_CALLBACK = "cm_game_playtime_callback";
    String BB_REWARD_GAME_CLICK_CALLBACK = "bb_reward_game_click_callback";
    String BODAN_AREA_CLICK = "bodan_area_click";
    String BODAN_AREA_SHOW = "bodan_area_show";
    String EVENT_PLAYLIST_VIDEO_CLICK = "event_playlist_video_click";
    String FOLLOW_TOPIC_BUTTON_SHOW = "follow_topic_button_show";

    String TOPIC_CARD_CLICK = "topic_card_click";
    String TOPIC_CATE_LIST_SHOW = "topic_cate_list_show";
    String TOPIC_CATE_LIST_CLICK = "topic_cate_list_click";
    String CREATOR_SHOW = "creator_show";
    String CREATOR_CLICK = "creator_click";
    /**
     * The red_in_ values form two show/click pairs, one for h5 and one for native.
     */
    String RED_IN_H5_CLICK = "red_in_h5_click";
    String RED_IN_H5_SHOW = "red_in_h5_show";
    String EVENT_PACKAGE_CHANGED = "event_package_changed";
    String RED_IN_NATIVE_SHOW = "red_in_native_show";
    String RED_IN_NATIVE_CLICK = "red_in_native_click";
    String TASK_SHOW = "task_show";
    String TASK_CLICK = "task_click";
    String EAST_NEWS_INDEX_PAGE_SHOW = "east_news_index_page_show";
    String NEWS_SHOW = "news_show";
    String NEWS_CLICK = "news_click";
    /**
     * TASK_SHOW_2 and TASK_CLICK_2 repeat the strings of TASK_SHOW and TASK_CLICK, so either name
     * yields the same event.
     */
    String TASK_SHOW_2 = "task_show";
    String TASK_CLICK_2 = "task_click";
    String XQ_GAME_CLICK_CALLBACK = "xq_game_click_callback";
    String UPLOAD_SHOW = "upload_show";
    String UPLOAD_CLICK = "upload_click";
    /**
     * Labels come in three kinds (plain, media and audio), each with its own create and edit
     * value; audio adds record_audio_label.
     */
    String CREATE_LABEL_CLICK = "create_label_click";
    String CREATE_LABEL = "create_label";
    String EDIT_LABEL = "edit_label";
    String CREATE_LABEL_SHOW = "create_label_show";
    String MAKE_LABEL_SHOW = "make_label_show";
    String MAKE_LABEL_CLICK = "make_label_click";

    String CREATE_MEDIA_LABEL = "create_media_label";
    String EDIT_MEDIA_LABEL = "edit_media_label";
    String SHOW_MEDIA_LABEL = "show_media_label";
    String SHOW_MEDIA_LABEL_TEXT = "show_media_label_text";
    String CREATE_AUDIO_LABEL = "create_audio_label";
    String RECORD_AUDIO_LABEL = "record_audio_label";
    String EDIT_AUDIO_LABEL = "edit_audio_label";
    String SHOW_AUDIO_LABEL = "show_audio_label";
    /**
     * mymessage_click is all lowercase, while the messagePage_ values keep camelCase, so these are
     * different prefixes.
     */
    String MY_MESSAGE_CLICK = "mymessage_click";
    String MESSAGE_PAGE_CLICK = "messagePage_click";
    String MESSAGE_PAGE_SHOW = "messagePage_show";
    String NATIVE_PAGES_SHOW = "native_pages_show";
    String NATIVE_PAGES_CLICK = "native_pages_click";
    String LEVEL_PLAY_DURATION = "levelPlay_duration";
    /**
     * The discovery_page_, alltheme_page_ and theme_page_ values are show/click pairs, and
     * theme_favorite_click stands alongside them.
     */
    String DISCOVERY_PAGE_SHOW = "discovery_page_show";
    String DISCOVERY_PAGE_CLICK = "discovery_page_click";
    String ALLTHEME_PAGE_SHOW = "alltheme_page_show";
    String ALLTHEME_PAGE_CLICK = "alltheme_page_click";
    String THEME_FAVORITE_CLICK = "theme_favorite_click";
    String THEME_PAGE_SHOW = "theme_page_show";
    String THEME_PAGE_CLICK = "theme_page_click";
    /**
     * unsubscribe_click ends with subscribe_click, so an endsWith test on subscribe_click matches
     * both.
     */
    String SUBSCRIBE_CLICK = "subscribe_click";
    String UNSUBSCRIBE_CLICK = "unsubscribe_click";
    String SUBSCRIBE_HOME_GUIDE_RECOMMEND = "subscribe_home_guide_recommend";
    String VIDEO_FAVORITE_CLICK = "video_favorite_click";
    /**
     * Same string as VIDEO_UP, so the two names are interchangeable wherever the value is
     * compared.
     */
    String VIDEO_UP_2 = "video_up";

    String TITLE_SWITCH_OPTION = "title_switch_option";
    String INDEX_SEARCH_CLICK = "index_search_click";
    String MAIN_TAB_SHOW = "main_tab_show";
    /**
     * MAIN_TAB_CLICK_2 and MAIN_TAB_CHANGED_2 repeat the strings of MAIN_TAB_CLICK and
     * MAIN_TAB_CHANGED.
     */
    String MAIN_TAB_CLICK_2 = "main_tab_click";
    String MAIN_TAB_CHANGED_2 = "main_tab_changed";
    /**
     * search_results_ is the prefix of search_results_click, search_results_show,
     * search_results_users_show and search_results_page_show, so a startsWith test on it gathers
     * all four.
     */
    String SEARCH_RESULTS_CLICK = "search_results_click";
    String SEARCH_RESULTS_SHOW = "search_results_show";
    String SEARCH_KEYWORDS_SHOW = "search_keywords_show";
    String SEARCH_GET_EVENT = "search_get_event";
    String CHANNEL_SELECT_PAGE_SHOW = "channel_select_page_show";
    String CHANNEL_SELECT_PAGE_CLICK = "channel_select_page_click";
    String INTEREST_PAGE_SHOW = "interest_page_show";
    String INTEREST_PAGE_CLICK = "interest_page_click";
    /**
     * These three complete the event_ad_client_ family begun with the request and error values
     * earlier.
     */
    String EVENT_AD_CLIENT_SHOW = "event_ad_client_show";
    String EVENT_AD_CLIENT_CLICK = "event_ad_client_click";
    String EVENT_AD_CLIENT_PLAY = "event_ad_client_play";
    String EVENT_AD_SDK_RESPONSE = "event_ad_sdk_response";
    String EVENT_AD_SDK_REQUEST = "event_ad_sdk_reques";
    /**
     * event_dl_client_click and event_sp_client_click share only the _client_click ending.
     */
    String EVENT_DL_CLIENT_CLICK = "event_dl_client_click";
    String EVENT_SP_CLIENT_CLICK = "event_sp_client_click";
    String SEARCH_RESULTS_PAGE_SHOW = "search_results_page_show";
    String PROJECTION_CLICK = "projection_click";
    /**
     * The event_dlpopup_client_ values form a show/click pair.
     */
    String EVENT_DLPOPUP_CLIENT_SHOW = "event_dlpopup_client_show";
    String EVENT_DLPOPUP_CLIENT_CLICK = "event_dlpopup_client_click";

    /**
     * Names where a search began. The enum is implicitly static inside the interface, and, like
     * every Java enum, it serializes by constant name, so renaming a constant breaks data
     * serialized under the old name.
     */
    enum SearchSource implements Serializable
    {
        FROM_INPUT,
        FROM_HOT_SEARCH,
        FROM_HISTORY,
        FROM_GUASS_YOUR_WANT,
        FROM_ASSO,
        /**
         * FROM_OTHER is declared last, so its ordinal() is 5; inserting or reordering constants
         * shifts the ordinals.
         */
        FROM_OTHER
    }

}
