/*
 * Shared constants for navigation: a default request code, three jump types, string keys for
 * values passed between screens, and numbered states. Any class that implements or names the
 * interface sees the same compile-time values.
 */
package app.blur;

public interface JumpKeys{

    int DEFAULT_REQUEST_CODE = 268;
    int JUMP_TYPE_1 = 1;
    int JUMP_TYPE_2 = 2;
    int JUMP_TYPE_3 = 3;

    /**
     * SHOW_TAB_SUB extends the SHOW_TAB string, so a startsWith test on showTab matches both keys.
     */
    String SHOW_TAB = "showTab";
    String SHOW_TAB_SUB = "showTabSub";

    String SEND_SHARE_ACTION = "send_share_action";

    String BUNDLE_SCHEME_JUMP = "bundle_scheme_jump";

    String DEEP_LINK_CHANNEL_ID = "deep_link_channel_id";

    String DEEP_LINK_SCHEME_PAGE = "deep_link_scheme_page";

    String DEEP_LINK_INSERT_FEED = "deep_link_insert_feed";

    String DEEP_LINK_INSERT_FEED_VIDEO_ID = "deep_link_insert_feed_video_id";

    /**
     * 用于判断用户是否从scheme进入的外部广告
     */
    String IS_FROM_SCHEME_AD = "is_from_scheme_ad";

    /**
     * 是否跳转到BB交易页面
     */
    String IS_TO_BBTRADE = "is_to_bbtrade";

    /**
     * 是否跳转到BB的WebView
     */
    String IS_TO_BB_WEBVIEW = "is_to_bbWebview";

    /**
     * 标记是否从notification进入
     */
    String IS_FROM_NOTIFICATION = "is_from_notification";


    String IS_TO_GAMECENTER = "is_to_gamecenter";
    String IS_TO_GAMECENTER_SCHEME = "is_to_gamecenter_scheme";
    String IS_TO_CM_GAMECENTER = "is_to_cm_gamecenter";

    /**
     * 标记是否从升级弹出的dialog进入
     */
    String IS_FROM_UPGRADE_DIALOG = "is_from_upgrade_dialog";

    String STATISTIC_PARAMS = " statistic_params";

    /**
     * The states use every number from 0 to 15 once. Deprecated states still hold their numbers,
     * so a new state given one of them would compare equal to old uses.
     */
    int STATE_0 = 0;
    @Deprecated
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    @Deprecated
    int STATE_4 = 4;
    @Deprecated
    int STATE_5 = 5;
    @Deprecated
    int STATE_6 = 6;
    int STATE_7 = 7;
    int STATE_8 = 8;
    int STATE_9 = 9;
    int STATE_10 = 10;
    int STATE_11 = 11;
    @Deprecated
    int STATE_12 = 12;
    int STATE_13 = 13;
    int STATE_14 = 14;
    int STATE_15 = 15;
}
