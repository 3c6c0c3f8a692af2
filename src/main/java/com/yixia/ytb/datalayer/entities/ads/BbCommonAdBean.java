/*
 * A shared contract for an ad record. It has int codes for ad providers and platform SDKs, nested
 * code tables for click jumps and reported events, and accessors for creative, app-download,
 * touch-tracking, reward and display data. Implementations persist themselves through saveBean,
 * updateBean and deleteBean. All codes are plain ints, so nothing stops a value from one table
 * being passed where another is expected.
 */
package com.yixia.ytb.datalayer.entities.ads;

/**
 * Fields declared here are implicitly public static final, and the methods are abstract public.
 */
public interface BbCommonAdBean {
    /**
     * Provider codes run from 0 to 11 with 10 unassigned; code 18 is declared separately below.
     */
    int AdType_Common = 0;
    int AdType_Gdt = 1;
    int AdType_Yingyongbao = 2;
    int AdType_Alimama = 3;
    int AdType_Baidu = 4;
    int AdType_Xunfei = 5;
    int AdType_Tuia = 6;
    int AdType_BianxianMao = 7;
    int AdType_YinCheng = 8;
    int AdType_JieYun = 9;
    int AdType_WangMai = 11;

    /**
     * 东丰
     */
    int AdType_DONGFENG = 18;

    //平台SDK广告
    int AdType_SDK_WEIBO = 900001;// 平台sdk：微博
    /**
     * Platform SDK codes sit in the 9000xx range. Ordinary and targeted variants use separate
     * blocks, and 900009 is a further GDT code.
     */
    int AdType_SDK_BAIDU = 900002;// 平台sdk：百度
    int AdType_SDK_GDT = 900003;// 平台sdk：广点通
    int AdType_SDK_OPPO = 900004;// 平台sdk：oppo
    //定向广告
    int AdType_SDK_DAdI_WEIBO = 900005; // 平台sdk：微博
    int AdType_SDK_DAdI_BAIDU = 900006; // 平台sdk：百度
    int AdType_SDK_DAdI_GDT = 900007; // 平台sdk：广点通
    int AdType_SDK_DAdI_OPPO = 900008;// 平台sdk：oppo

    /**
     * 平台广点通2期
     */
    int AdType_SDK_GDT2 = 900009;// 平台sdk：广点通

    /**
     * The key's value differs from the constant's name, so code must use the constant rather than
     * a literal.
     */
    String PARAMS_BbADBean = "paramsBoboAd";


    String getApkDownloadId();

    void setApkDownloadId(String id);

    int getPosition();

    void setPosition(int position);

    /**
     * Only the setter is declared here; getCreative_type is declared further down.
     */
    void setCreative_type(int type);

    void deleteBean();

    void updateBean();

    /**
     * The three persistence calls declare no checked exceptions, so implementations can report
     * failure only through an unchecked exception or, for saveBean, the returned bean.
     */
    BbCommonAdBean saveBean();

    String getImg_url();

    void setImg_url(String url);

    String[] getImg_url_arry();

    /**
     * Takes an index, separate from the array returned by getImg_url_arry.
     */
    String getThreeCover(int index);


    String getVideo_url();

    void setVideo_url(String url);

    boolean isAutoInstall();

    void setCountTimer(long timer);

    long getCountTimer();

    String getCreative_title();
    String getView_id();
    void setView_id(String viewId);
    String getAd_user_id();
    int getCreative_type();

    String getCreative_id();

    String getCampaign_id();

    String getUnit_id();

    String getPid();

    void setPid(String pid);

    String getApp_icon();

    String getApp_size();

    String getInstallError();

    void setInstallError(String error);

    String getBtn_text();

    String getApp_name();

    void setApp_name(String appName);

    String getApp_version();

    String getApp_version_code();

    long getVideo_size();

    String getApp_package_name();

    void setApp_package_name(String packageName);

    String getPhone_number();

    String getAppid();

    void setAppid(String appid);
    void setShowBoDanPlayList(boolean showSuperButton);
    boolean getShowBoDanPlayList();
    boolean showShareButton();


    /**
     * Values are expected to come from AdJumpType.
     */
    int getJump_type();

    void setJump_type(int type);

    //---app-type
    String getDownload_url();
    String getSchema_url();
    String getLanding_url();

    void setSchema_url(String url);

    void setDownload_url(String url);

    void setLanding_url(String url);

    int getWidth();

    int getHeight();

    boolean isGdtAd();

    String getChannelId();

    void setChannelId(String channelId);

    void setClientShowDeliver(boolean showdeliver);
    boolean isClientShowDeliver();
    //--浮层/左下角
    String getSponsor_name();
    String getSponsor_icon();
    /**
     * An int duration, while getPlayDuration and getTotalDuration return long.
     */
    int getDuration();
    long getEnd_time();
    boolean isShowSponsorIcon();
    /**
     * The setter takes an int, but isShowSponsorIcon returns a boolean; implementations decide how
     * the int maps to it.
     */
    void setIf_show_sponsor_icon(int if_show_sponsor_icon);

    /***
     * 这个广告所来源的位置
     * 如icon，写入来源。
     * @param source
     */
    void setSource(int source);

    int getSource();

    /**
     * Source, from-source and statistic-from-source are three separate int pairs and are not kept
     * in step here.
     */
    void setFromSource(int source);

    int getFromSource();

    /**
     * Jump codes run from 1 to 6.
     */
    interface AdJumpType {
        int AdJumpWebView = 1;//  itemtype  object url 直接跳转去web
        int AdJumpTelephone = 2;//  itemtype object url/电话号码 直接呼出电话拨号界面
        int AdJumpDownload = 3;// 点击跳转到app下载,直接跳转应用市场去下载APP
        int AdJumpScheme = 4;// 跳转 指定scheme
        int AdJumpDownWebView = 5;//下载型跳转 web
        int AdJumpWxMiniProgram = 6;//拉起微信小程序
    }

    //-----------------------------SDK
    boolean checkAvailable();
    int get_id();

    int getImp_index();
    void setVaildCreativeId();
    void updataThirdSdkAdBean();
    int[] getSdk_candidate();
    /**
     * Holds creative types and event codes, grouped by hundreds: 1xx feed clicks, 2xx detail
     * actions, 3xx download and share, 4xx startup, 7xx paster, 8xx display window, 9xx reward
     * video. Values repeat across meanings, such as AD_CREATIVE_TYPE_1 and AD_TYPE_CPC both being
     * 1, so the field being read decides the meaning.
     */
    interface AdConstants {

        /**
         * Creative types are 1 to 7 and 11; 8 to 10 are unassigned.
         */
        int AD_CREATIVE_TYPE_1 = 1;// 	大图广告

        int AD_CREATIVE_TYPE_2 = 2;//	多图广告

        int AD_CREATIVE_TYPE_3 = 3;//	单图还有文字

        int AD_CREATIVE_TYPE_4 = 4;// 		多图带文字

        int AD_CREATIVE_TYPE_5 = 5;//纯视频广告

        int AD_CREATIVE_TYPE_6 = 6;//多图横滑点击链接
        int AD_CREATIVE_TYPE_7 = 7;//三图像广告
        int AD_CREATIVE_TYPE_11 = 11;//大图上下滑动

        //点击1 	推荐feed流广告封面图
        int FEED_AD_COVER_IMAGE = 101;
        //点击2 	推荐feed流广告操作区域
        int FEED_AD_OPERATION_AREA = 102;
        //点击3 	推荐feed流广告用户头像
        int FEED_AD_USER_ICON = 103;
        // 点击4 	推荐feed流广告查看详情
        int FEED_AD_ACTION_SEE_DETAIL = 104;
        //点击5 	推荐feed流广告拨打电话
        int FEED_AD_ACTION_CALL_TELEPHONE = 105;
        //点击6 	推荐feed流广告打开app下载
        int FEED_AD_ACTION_APP_DOWNLOAD = 106;
        //点击7 	推荐feed流广告用户名称
        int FEED_AD_USER_NAME = 107;
        //点击8 	推荐feed流广告标题
        int FEED_AD_TITLE = 108;
        //点击9 	播放页转角广告入口
        int PLAY_CORNER_AD = 109;
        // 点击10 	首页浮层
        int INDEX_FLOAT = 110;
        //点击11 	直接进入小程序（底部卡片）
        int OPEN_MINIPROGRAM = 111;
        //点击12 	直接进入app操作区域(点击下载栏)
        int OPEN_APP = 112;
        // 点击13 	安装app下载
        int INSTALL_APP_DOWNLOAD = 113;
        //点击14 	打开app下载
        int OPEN_APP_DOWNLOAD = 114;
        //点击15 	我的页面右上角广告标识
        int MINE_TABLE_SCREEN = 115;
        // 点击16 	我的页面右上角广告浮层
        int MINE_TABLE_SCREEN_FLOAT = 116;
        //点击17 	我的页面分享图标
        int FEED_SHARE_ICON = 117;


        // 点击18 	老的接口，和播放器合并
        int WINDOW_PLAY_CORNER_AD = 118;

        //激励视频点击
        int REWARD_VIDEO_CLICK = 901;
        //激励视频关闭
        int REWARD_VIDEO_CLOSE = 902;
        //激励视频结束页点击
        int REWARD_VIDEO_END_CLICK = 905;
        //激励视频跳过
        int REWARD_VIDEO_SKIP = 906;
        //曝光19 激励视频播放完成
        int REWARD_VIDEO_VIDEO_COMPLETE=903;
        //曝光19 激励视频播放错误
        int REWARD_VIDEO_VIDEO_ERROR = 904;



        /**
         * Startup codes are 401 and 402.
         */
        int STARTUP_AD_CLICK = 401;//开屏广告点击
        int STARTUP_AD_JUMP = 402;//开屏广告跳过

        //贴片广告操作
        int PASTER_AD_REPLAY = 701;//重播
        int PASTER_AD_PREVIOUS = 702;//上一个
        int PASTER_AD_NEXT = 703;//下一个
        int PASTER_AD_VOICE = 704;//声音
        int PASTER_AD_TOGGLESCREEN = 705;//切换全屏
        int PASTER_AD_JUMP = 706;//跳过

        //点击 展开转角的下载链接，详情等
        int H5_AD_DIAL = 201;//	H5广告详情对应的号码
        int H5_AD_DOWNLOAD	= 202;// 下载
        int DISLIKE_FEEDBACK = 203;//对应详情的关闭反馈
        int H5_AD_OPEN_APK = 206;// 打开apk
        int H5_AD_OPEN_SYSTEM_INSTALL = 207;//拉起系统安装


        //曝光 下载进度部分
        int FEED_AD_DOWNLOAD_PAUSE= 301;//详情的暂停/取消
        int FEED_AD_DOWNLOAD_RESUME = 302;//下载按钮的重新恢复下载
        int FEED_AD_DOWNLOAD_INSTALL = 303;
        int FEED_AD_DOWNLOAD_OPEN = 304;//信息流的打开app
        /**
         * Reward verification uses 907 and 908, in the 9xx reward range, even though it is
         * declared among the download codes.
         */
        int REWARD_VIDEO_VERIFY = 907;//验证奖励
        int REWARD_VIDEO_VERIFY_FAIL = 908;//验证奖励失败

        //广告详情页分享相关事件
        int SHARE_ICON = 314;//点击详情页的分享按钮
        /**
         * Share codes span 306 to 314 and are not declared in numeric order.
         */
        int SHARE_ITEM_COPY_LINK = 308;// 点击复制链接
        int SHARE_ITEM_DISLIKE = 307;// 用户点击不喜欢
        int SHARE_ITEM_MORE = 306;//点击更多
        int SHARE_ITEM_QQ = 311;// 用户点击分享到QQ
        int SHARE_ITEM_QQ_ZONE = 312;//用户点击分享到QQ空间
        int SHARE_ITEM_SINA = 313;// 用户点击分享到新浪
        int SHARE_ITEM_TIMELINE = 310;// 用户点击分享到朋友圈
        int SHARE_ITEM_WX = 309;// 用户点击分享到微信


        /**
         * These type codes reuse 1 to 9 with 5 and 6 absent; 326 belongs to the event range
         * instead.
         */
        int AD_TYPE_CPC = 1;//[整点广告：CPC 广告，图片类型]
        int AD_TYPE_H5 = 2;// *[整点广告：CPC H5页面类型]
        int AD_TYPE_OTHER = 3;//[整点广告：其他类型]
        int AD_TYPE_WELCOME = 4;//[整点广告：欢迎页面]
        int AD_TYPE_PASTER = 7;//[整点广告：play_pasterAd]
        int AD_TYPE_DISPLAY_WINDOW = 8;//[整点广告：显示窗]
        int AD_TYPE_REWARD_VIDEO = 9;//[激励视频]
        int AD_FASTINSTALL_ERROR = 326;  //快捷安装ad段广告代码




        /**
         * Download outcome codes span 318 to 321.
         */
        int AD_ADD_DOWNLOAD = 321; //增加下载量
        int AD_DOWNLOAD_SUCCESS = 318; //下载成功
        int AD_DOWNLOAD_OPEN_SYSTEM_INSTALL = 319;//下载后打开系统安装器成功
        int AD_DOWNLOAD_INSTALL_SUCCESS = 320; //下载后安装成功


        //播放器的上报
        int  AD_SHARE_PYQ = 322;//点击分享pyq
        int  AD_SHARE_WX = 323;//点击分享wx
        int  AD_SHARE_SINA = 324;//点击分享sina
        int  AD_COUNT_TIME = 325;


        //点击
        int DISPLAY_WINDOW_AD_COVER_IMAGE = 801;//点击封面
        int DISPLAY_WINDOW_AD_OPERATION_AREA = 802;//点击操作区
        int DISPLAY_WINDOW_AD_TITLE = 803;//点击标题
        //激励视频点击引导详情
        int REWARD_VIDEO_GUIDE_CLICK = 909;


        //播放页的快捷安装
        int FAST_INSTALL_DOWNLOADER = 9000001;

    }

    //-------------------
    //底部
    String getAppDownloadProgress();

    //底部进度条，
    void setAppDownloadProgressBar(int percent);

    /**
     * Holds the value given to setAppDownloadProgressBar, which the parameter name treats as a
     * percent.
     */
    int getAppDownloadProgressBar();

    //----------------------
    long getGoldCoin();

    long getPlayDuration();

    void setGoldCoin(long coinDetail);

    void setPlayDuration(long duration);

    /**
     * Records a touch's down and up points, click duration, click info and time in one call.
     * Getters exist for all of them except time.
     */
    void setTrackReplaceForXy(int xDown, int yDown, int xUp, int yUp, int clickDuration, int clickInfo, int time);

    int getDownPosX();

    int getDownPosY();

    int getUpPosX();

    int getUpPosY();

    int getClickDuration();

    int getClickInfo();

    int getRefreshTimes();

    void setRefreshTimes(int refreshTimes);

    /**
     * Ad width and height have setters, while getWidth and getHeight are read-only and separate.
     */
    int getAdWidth();

    void setAdWidth(int width);

    int getAdHeight();

    void setAdHeight(int height);
    String getLogo_url();

    String getLogo();

    int getMonitoring_times();

    boolean isAuto_video_play();

    boolean isPre_cache();

    boolean isCheckSign();

    /**
     * View time and total duration are both long, matching getPlayDuration.
     */
    void setViewTime(long time);

    long getViewTime();

    void setTotalDuration(long duration);

    long getTotalDuration();

    int getStatisticFromSource();

    void setStatisticFromSource(int source);
}
