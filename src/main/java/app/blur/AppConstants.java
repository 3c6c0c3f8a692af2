package app.blur;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0010\b\n\u0002\b\u0011\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0010\u0006\n\u0002\bD\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\ba\u0010bJ\u001d\u0010\u0005\u001a\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0004\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0015\u0010\u0007\u001a\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0007\u0010\bR\u0016\u0010\f\u001a\u00020\t8\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\n\u0010\u000bR\u0016\u0010\u000f\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\r\u0010\u000eR\u0016\u0010\u0011\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0010\u0010\u000eR\u0016\u0010\u0013\u001a\u00020\t8\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0012\u0010\u000bR\u0016\u0010\u0015\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0014\u0010\u000eR\u001d\u0010\u001a\u001a\u00020\u00028F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0016\u0010\u0017\u001a\u0004\b\u0018\u0010\u0019R\u0016\u0010\u001e\u001a\u00020\u001b8\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u001c\u0010\u001dR\u0016\u0010\"\u001a\u00020\u001f8\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b \u0010!R\u0016\u0010$\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b#\u0010\u000eR\u0016\u0010&\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b%\u0010\u000eR\u0016\u0010(\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b'\u0010\u000eR\u0016\u0010*\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b)\u0010\u000eR\u001d\u0010,\u001a\u00020\u00028F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b+\u0010\u0017\u001a\u0004\b\u001c\u0010\u0019R\u0016\u0010.\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b-\u0010\u000eR\u0016\u00100\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b/\u0010\u000eR\u0016\u00101\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0018\u0010\u000eR\u0016\u00103\u001a\u00020\t8\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b2\u0010\u000bR\u001d\u00105\u001a\u00020\u00028F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b4\u0010\u0017\u001a\u0004\b-\u0010\u0019R\u0016\u00107\u001a\u00020\u001b8\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b6\u0010\u001dR\u0016\u00109\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b8\u0010\u000eR\u0016\u0010:\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u001d\u0010\u000eR\u0016\u0010;\u001a\u00020\u001f8\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b!\u0010!R\u0016\u0010<\u001a\u00020\u001b8\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0005\u0010\u001dR\u001d\u0010?\u001a\u00020\u00028F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b=\u0010\u0017\u001a\u0004\b>\u0010\u0019R\u0016\u0010A\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b@\u0010\u000eR\u0016\u0010C\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\bB\u0010\u000eR\u001d\u0010F\u001a\u00020\u00028F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\bD\u0010\u0017\u001a\u0004\bE\u0010\u0019R\u0016\u0010G\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b>\u0010\u000eR\u0016\u0010I\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\bH\u0010\u000eR\u0016\u0010J\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u000b\u0010\u000eR\u0016\u0010L\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\bK\u0010\u000eR\u0016\u0010N\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\bM\u0010\u000eR\u0016\u0010O\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\bE\u0010\u000eR\u0016\u0010Q\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\bP\u0010\u000eR\u0016\u0010S\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\bR\u0010\u000eR\u0016\u0010U\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\bT\u0010\u000eR\u0016\u0010W\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\bV\u0010\u000eR\u0016\u0010Y\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\bX\u0010\u000eR\u0016\u0010[\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\bZ\u0010\u000eR\u0016\u0010]\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\\\u0010\u000eR\u001d\u0010_\u001a\u00020\u00028F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b^\u0010\u0017\u001a\u0004\b6\u0010\u0019R\u0016\u0010`\u001a\u00020\u001b8\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0007\u0010\u001d\u00a8\u0006c", d2 = {"Lf/b/g/d;",
        "", "", "WxAppId", "WxAppSecret", "a", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", "b",
        "(Ljava/lang/String;)Ljava/lang/String;", "", "o", "I", "HOTSPOT_MAX_DATA_COUNT", "u", "Ljava/lang/String;",
        "SHARE_SMS", "s", "SHARE_QQ_ZONE", "B", "DESC_MAX_LENTH", "G", "WEIXIN_USERINFO_URL", "K", "Lkotlin/w;", "g",
        "()Ljava/lang/String;", "HTML_protocol", "", "d", "J", "DEFAULT_CLICK_THROTLE", "", "C", "D",
        "BITMAP_MAX_LENTH", "k", "KEY_ID", "l", "KEY_USER_ID", "p", "SHARE_WEIXIN", "E", "SCOPE", "O",
        "HTML_Cancel_pravicy", "e", "KEY_TASK_ID", "j", "KEY_Video", "KEY_from_source", "A", "TITLE_MAX_LENTH", "M",
        "HTML_VPN", "c", "VALID_TIME_REDUCE", "w", "SHARE_SYSTEM", "DEFAULT_SHARE_URL", "SINA_BITMAP_MAX_LENTH",
        "VALID_TIME_MINI", "P", "h", "HTML_qualification", "z", "HTTP_HEADER_REFERER", "F", "WEIXIN_DOWNLOAD_URL", "L",
        "f", "HTML_pravicy", "KEY_TITLE", "x", "SHARE_COPY_LINK", "SINA_USER_FRIENDS_URL", "n", "KEY_Exit_Ani", "y",
        "HTTP_HEADER_COOKIE", "KEY_from", "m", "KEY_Enter_Ani", "q", "SHARE_WEIXIN_PYQ", "t", "SHARE_EMAIL", "i",
        "KEY_SERIALIZABLE", "v", "SHARE_SINA", "r", "SHARE_QQ", "H", "SINA_USER_INFO_URL", "N", "HTML_CancelAccount",
        "ONE_HOUR_SECOND", "<init>", "()V", "platformLayer_release"}, k = 1, mv = {1, 1, 15})
public final class AppConstants {
    public static final int TITLE_MAX_LENTH = 40;
    public static final int DESC_MAX_LENTH = 40;
    public static final double BITMAP_MAX_LENTH = 10.0;
    public static final double SINA_BITMAP_MAX_LENTH = 32.0;
    @m.b.a.d_2
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
    @m.b.a.d_2
    public static final String WEIXIN_DOWNLOAD_URL = "http://weixin.qq.com";
    @m.b.a.d_2
    public static final String WEIXIN_USERINFO_URL = "https://api.weixin.qq.com/sns/userinfo?";
    @m.b.a.d_2
    public static final String SINA_USER_INFO_URL = "https://api.weibo.com/2/users/show.json?";
    @m.b.a.d_2
    public static final String SINA_USER_FRIENDS_URL = "https://api.weibo.com/2/friendships/friends.json";
    @m.b.a.d_2
    public static final String DEFAULT_SHARE_URL = "https://v.share.example/?scid={videoId}&cvId={cvId}&uid={userId}&cuId={cuId}&syncStatus={syncStatus}&shareuid={shareuid}";
    public static final long VALID_TIME_MINI = 1000000000L;
    public static final long ONE_HOUR_SECOND = 3600;
    public static final long VALID_TIME_REDUCE = 120;
    public static final long DEFAULT_CLICK_THROTLE = 500L;
    @m.b.a.d_2
    public static final String KEY_TASK_ID = "key_task_id";
    @m.b.a.d_2
    public static final String KEY_from = "key_from";
    @m.b.a.d_2
    public static final String KEY_from_source = "key_from_source";
    @m.b.a.d_2
    public static final String KEY_TITLE = "key_title";
    @m.b.a.d_2
    public static final String KEY_SERIALIZABLE = "key_serializable";
    @m.b.a.d_2
    public static final String KEY_Video = "key_video";
    @m.b.a.d_2
    public static final String KEY_ID = "key_ID";
    @m.b.a.d_2
    public static final String KEY_USER_ID = "KEY_USER_ID";
    @m.b.a.d_2
    public static final String KEY_Enter_Ani = "enterAniRes";
    @m.b.a.d_2
    public static final String KEY_Exit_Ani = "exitAniRes";
    public static final int HOTSPOT_MAX_DATA_COUNT = 1;
    @m.b.a.d_2
    public static final String SHARE_WEIXIN = "1";
    @m.b.a.d_2
    public static final String SHARE_WEIXIN_PYQ = "2";
    @m.b.a.d_2
    public static final String SHARE_QQ = "3";
    @m.b.a.d_2
    public static final String SHARE_QQ_ZONE = "4";
    @m.b.a.d_2
    public static final String SHARE_EMAIL = "5";
    @m.b.a.d_2
    public static final String SHARE_SMS = "6";
    @m.b.a.d_2
    public static final String SHARE_SINA = "7";
    @m.b.a.d_2
    public static final String SHARE_SYSTEM = "8";
    @m.b.a.d_2
    public static final String SHARE_COPY_LINK = "9";
    @m.b.a.d_2
    public static final String HTTP_HEADER_COOKIE = "Cookie";
    @m.b.a.d_2
    public static final String HTTP_HEADER_REFERER = "Referer";
    public static final AppConstants INSTANCE = new AppConstants();
    @m.b.a.d_2
    private static final Lazy htmlProtocolLazy = LazyKt.lazy(HtmlProtocolInit.INSTANCE);
    @m.b.a.d_2
    private static final Lazy htmlPravicyLazy = LazyKt.lazy(HtmlPravicyInit.INSTANCE);
    @m.b.a.d_2
    private static final Lazy htmlVpnLazy = LazyKt.lazy(HtmlVpnInit.INSTANCE);
    @m.b.a.d_2
    private static final Lazy htmlCancelAccountLazy = LazyKt.lazy(HtmlCancelAccountInit.INSTANCE);
    @m.b.a.d_2
    private static final Lazy htmlCancelPravicyLazy = LazyKt.lazy(HtmlCancelPravicyInit.INSTANCE);
    @m.b.a.d_2
    private static final Lazy htmlQualificationLazy = LazyKt.lazy(HtmlQualificationInit.INSTANCE);

    private AppConstants() {
    }

    @m.b.a.d_2
    public final String buildAccessTokenUrl(@m.b.a.d_2 String WxAppId, @m.b.a.d_2 String WxAppSecret) {
        Intrinsics.checkNotNullParameter(WxAppId, "WxAppId");
        Intrinsics.checkNotNullParameter(WxAppSecret, "WxAppSecret");
        return "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WxAppId + "&secret=" + WxAppSecret + "&grant_type=authorization_code&code=";
    }

    @m.b.a.d_2
    public final String buildRefreshTokenUrl(@m.b.a.d_2 String WxAppId) {
        Intrinsics.checkNotNullParameter(WxAppId, "WxAppId");
        return "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=" + WxAppId + "&grant_type=refresh_token&refresh_token=";
    }


    @m.b.a.d_2
    public final String getHtmlCancelAccount() {
        return (String) htmlCancelAccountLazy.getValue();
    }


    @m.b.a.d_2
    public final String getHtmlCancelPravicy() {
        return (String) htmlCancelPravicyLazy.getValue();
    }


    @m.b.a.d_2
    public final String getHtmlVpn() {
        return (String) htmlVpnLazy.getValue();
    }


    @m.b.a.d_2
    public final String getHtmlPravicy() {
        return (String) htmlPravicyLazy.getValue();
    }


    @m.b.a.d_2
    public final String getHtmlProtocol() {
        return (String) htmlProtocolLazy.getValue();
    }


    @m.b.a.d_2
    public final String getHtmlQualification() {
        return (String) htmlQualificationLazy.getValue();
    }
}
