package app.blur;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AppConstants {
    public static final int TITLE_MAX_LENTH = 40;
    public static final int DESC_MAX_LENTH = 40;
    public static final double BITMAP_MAX_LENTH = 10.0;
    public static final double SINA_BITMAP_MAX_LENTH = 32.0;
    @NotNull
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
    @NotNull
    public static final String WEIXIN_DOWNLOAD_URL = "http://weixin.qq.com";
    @NotNull
    public static final String WEIXIN_USERINFO_URL = "https://api.weixin.qq.com/sns/userinfo?";
    @NotNull
    public static final String SINA_USER_INFO_URL = "https://api.weibo.com/2/users/show.json?";
    @NotNull
    public static final String SINA_USER_FRIENDS_URL = "https://api.weibo.com/2/friendships/friends.json";
    @NotNull
    public static final String DEFAULT_SHARE_URL = "https://v.share.example/?scid={videoId}&cvId={cvId}&uid={userId}&cuId={cuId}&syncStatus={syncStatus}&shareuid={shareuid}";
    public static final long VALID_TIME_MINI = 1000000000L;
    public static final long ONE_HOUR_SECOND = 3600;
    public static final long VALID_TIME_REDUCE = 120;
    public static final long DEFAULT_CLICK_THROTLE = 500L;
    @NotNull
    public static final String KEY_TASK_ID = "key_task_id";
    @NotNull
    public static final String KEY_from = "key_from";
    @NotNull
    public static final String KEY_from_source = "key_from_source";
    @NotNull
    public static final String KEY_TITLE = "key_title";
    @NotNull
    public static final String KEY_SERIALIZABLE = "key_serializable";
    @NotNull
    public static final String KEY_Video = "key_video";
    @NotNull
    public static final String KEY_ID = "key_ID";
    @NotNull
    public static final String KEY_USER_ID = "KEY_USER_ID";
    @NotNull
    public static final String KEY_Enter_Ani = "enterAniRes";
    @NotNull
    public static final String KEY_Exit_Ani = "exitAniRes";
    public static final int HOTSPOT_MAX_DATA_COUNT = 1;
    @NotNull
    public static final String SHARE_WEIXIN = "1";
    @NotNull
    public static final String SHARE_WEIXIN_PYQ = "2";
    @NotNull
    public static final String SHARE_QQ = "3";
    @NotNull
    public static final String SHARE_QQ_ZONE = "4";
    @NotNull
    public static final String SHARE_EMAIL = "5";
    @NotNull
    public static final String SHARE_SMS = "6";
    @NotNull
    public static final String SHARE_SINA = "7";
    @NotNull
    public static final String SHARE_SYSTEM = "8";
    @NotNull
    public static final String SHARE_COPY_LINK = "9";
    @NotNull
    public static final String HTTP_HEADER_COOKIE = "Cookie";
    @NotNull
    public static final String HTTP_HEADER_REFERER = "Referer";
    public static final AppConstants INSTANCE = new AppConstants();
    @NotNull
    private static final Lazy htmlProtocolLazy = LazyKt.lazy(HtmlProtocolInit.INSTANCE);
    @NotNull
    private static final Lazy htmlPravicyLazy = LazyKt.lazy(HtmlPravicyInit.INSTANCE);
    @NotNull
    private static final Lazy htmlVpnLazy = LazyKt.lazy(HtmlVpnInit.INSTANCE);
    @NotNull
    private static final Lazy htmlCancelAccountLazy = LazyKt.lazy(HtmlCancelAccountInit.INSTANCE);
    @NotNull
    private static final Lazy htmlCancelPravicyLazy = LazyKt.lazy(HtmlCancelPravicyInit.INSTANCE);
    @NotNull
    private static final Lazy htmlQualificationLazy = LazyKt.lazy(HtmlQualificationInit.INSTANCE);

    private AppConstants() {
    }

    @NotNull
    public final String buildAccessTokenUrl(@NotNull String WxAppId, @NotNull String WxAppSecret) {
        Intrinsics.checkNotNullParameter(WxAppId, "WxAppId");
        Intrinsics.checkNotNullParameter(WxAppSecret, "WxAppSecret");
        return "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WxAppId + "&secret=" + WxAppSecret + "&grant_type=authorization_code&code=";
    }

    @NotNull
    public final String buildRefreshTokenUrl(@NotNull String WxAppId) {
        Intrinsics.checkNotNullParameter(WxAppId, "WxAppId");
        return "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=" + WxAppId + "&grant_type=refresh_token&refresh_token=";
    }


    @NotNull
    public final String getHtmlCancelAccount() {
        return (String) htmlCancelAccountLazy.getValue();
    }


    @NotNull
    public final String getHtmlCancelPravicy() {
        return (String) htmlCancelPravicyLazy.getValue();
    }


    @NotNull
    public final String getHtmlVpn() {
        return (String) htmlVpnLazy.getValue();
    }


    @NotNull
    public final String getHtmlPravicy() {
        return (String) htmlPravicyLazy.getValue();
    }


    @NotNull
    public final String getHtmlProtocol() {
        return (String) htmlProtocolLazy.getValue();
    }


    @NotNull
    public final String getHtmlQualification() {
        return (String) htmlQualificationLazy.getValue();
    }

    /**
     * The host of the app's web pages (agreements, privacy, qualification); each lazy page URL
     * below is this host plus the page's file name.
     */
    private static final String HTML_HOST = "https://h5.video.example/";

    private static final class HtmlProtocolInit implements Function0<String> {
        static final HtmlProtocolInit INSTANCE = new HtmlProtocolInit();

        @Override
        public String invoke() {
            return HTML_HOST + "protocol.html";
        }
    }

    private static final class HtmlPravicyInit implements Function0<String> {
        static final HtmlPravicyInit INSTANCE = new HtmlPravicyInit();

        @Override
        public String invoke() {
            return HTML_HOST + "privacy.html";
        }
    }

    private static final class HtmlVpnInit implements Function0<String> {
        static final HtmlVpnInit INSTANCE = new HtmlVpnInit();

        @Override
        public String invoke() {
            return HTML_HOST + "vpn.html";
        }
    }

    private static final class HtmlCancelAccountInit implements Function0<String> {
        static final HtmlCancelAccountInit INSTANCE = new HtmlCancelAccountInit();

        @Override
        public String invoke() {
            return HTML_HOST + "cancel_account.html";
        }
    }

    private static final class HtmlCancelPravicyInit implements Function0<String> {
        static final HtmlCancelPravicyInit INSTANCE = new HtmlCancelPravicyInit();

        @Override
        public String invoke() {
            return HTML_HOST + "cancel_account_privacy.html";
        }
    }

    private static final class HtmlQualificationInit implements Function0<String> {
        static final HtmlQualificationInit INSTANCE = new HtmlQualificationInit();

        @Override
        public String invoke() {
            return HTML_HOST + "qualification.html";
        }
    }
}
