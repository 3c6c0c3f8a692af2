/*
 * Defines the contract through which an ad object in this package is handled, together with the
 * constants callers compare against. The top-level ints, the four source strings and the params
 * key are compile-time constants. AdStyle and AdCode group further ints under nested interfaces,
 * so they are reached as AdItem.AdStyle.STATE_1 or AdItem.AdCode.CODE_111. The methods read and
 * write an ad's text, media URLs, sizes, timing, ranking, counts and download report, and add a
 * few actions such as bindView, copy, reset and clearCache. Implementations own all state, and the
 * interface prescribes no call order.
 */
package com.mirovex.ad;

import android.content.Context;

import framework.base.core.download.DownloadModel;
import framework.base.core.download.DownloadState;

public interface AdItem {

    /**
     * Result codes shared by implementers and callers; compare against these names rather than raw
     * ints. The values jump from 9 to 11, 18, 801 and then the 900001 range, so they cannot be
     * used as a contiguous index.
     */
    int CODE_0 = 0;

    int CODE_1 = 1;

    int CODE_2 = 2;

    int CODE_3 = 3;

    int CODE_4 = 4;

    int CODE_5 = 5;

    int CODE_6 = 6;

    int CODE_7 = 7;

    int CODE_8 = 8;

    int CODE_9 = 9;

    int CODE_11 = 11;

    int CODE_18 = 18;

    int CODE_801 = 801;

    /**
     * 900001 through 900009 form one unbroken run, but 901 and 902 are declared after them, so
     * declaration order here is not numeric order.
     */
    int CODE_900001 = 900001;

    int CODE_900002 = 900002;

    int CODE_900003 = 900003;

    int CODE_900004 = 900004;

    int CODE_900005 = 900005;

    int CODE_900006 = 900006;

    int CODE_900007 = 900007;

    int CODE_900008 = 900008;

    int CODE_900009 = 900009;

    int CODE_901 = 901;

    int CODE_902 = 902;

    int CODE_1001 = 1001;

    /**
     * Source labels are plain strings; compare them with equals, because a source string built at
     * runtime is not guaranteed to be the same instance as the literal.
     */
    String SOURCE_SDK = "SDK";

    String SOURCE_OWN = "OWN";

    String SOURCE_ADX = "ADX";

    String SOURCE_API = "API";

    /**
     * Changing this text changes the key at every use site at once, so any value already written
     * under the old text is no longer matched.
     */
    String PARAMS_KEY = "paramsBoboAd";

    /**
     * Six states numbered 1 to 6 with no gaps, reached as AdItem.AdStyle.STATE_n; the numbers
     * overlap the top-level CODE_1 to CODE_6, so a bare int does not say which set it came from.
     */
    interface AdStyle {

        int STATE_1 = 1;

        int STATE_2 = 2;

        int STATE_3 = 3;

        int STATE_4 = 4;

        int STATE_5 = 5;

        int STATE_6 = 6;
    }

    /**
     * Members are not unique by value: CODE_1_A and CODE_1_B are both 1, and the same holds for 2,
     * 3, 4 and 7. CODE_5, CODE_6, CODE_8, CODE_9, CODE_11, CODE_801, CODE_901 and CODE_902 repeat
     * values from the outer AdItem. A switch cannot list two equal constants as case labels, and
     * mapping a value back to a name is ambiguous.
     */
    interface AdCode {

        int CODE_111 = 111;

        int CODE_112 = 112;

        int CODE_113 = 113;

        int CODE_114 = 114;

        int CODE_115 = 115;

        int CODE_116 = 116;

        int CODE_117 = 117;

        int CODE_118 = 118;

        int CODE_201 = 201;

        int CODE_202 = 202;

        int CODE_203 = 203;

        int CODE_206 = 206;

        int CODE_207 = 207;

        int CODE_301 = 301;

        int CODE_302 = 302;

        int CODE_303 = 303;

        int CODE_304 = 304;

        int CODE_306 = 306;

        int CODE_307 = 307;

        int CODE_308 = 308;

        int CODE_309 = 309;

        int CODE_310 = 310;

        int CODE_311 = 311;

        int CODE_312 = 312;

        int CODE_313 = 313;

        int CODE_314 = 314;

        int CODE_1_A = 1;

        int CODE_318 = 318;

        int CODE_2_A = 2;

        int CODE_319 = 319;

        int CODE_3_A = 3;

        int CODE_320 = 320;

        int CODE_4_A = 4;

        int CODE_321 = 321;

        /**
         * Inside AdCode this simple name refers to the nested field and hides AdItem.CODE_5; both
         * hold 5, but qualify the name wherever the source table matters.
         */
        int CODE_5 = 5;

        int CODE_322 = 322;

        int CODE_6 = 6;

        int CODE_323 = 323;

        int CODE_7_A = 7;

        int CODE_324 = 324;

        int CODE_11 = 11;

        int CODE_325 = 325;

        int CODE_1_B = 1;

        int CODE_326 = 326;

        int CODE_2_B = 2;

        int CODE_401 = 401;

        int CODE_3_B = 3;

        int CODE_402 = 402;

        int CODE_4_B = 4;

        int CODE_701 = 701;

        int CODE_7_B = 7;

        int CODE_702 = 702;

        int CODE_8 = 8;

        int CODE_703 = 703;

        int CODE_9 = 9;

        int CODE_704 = 704;

        int CODE_10 = 10;

        int CODE_705 = 705;

        int CODE_101 = 101;

        int CODE_706 = 706;

        int CODE_102 = 102;

        int CODE_801 = 801;

        int CODE_103 = 103;

        int CODE_802 = 802;

        int CODE_104 = 104;

        int CODE_803 = 803;

        int CODE_105 = 105;

        int CODE_901 = 901;

        int CODE_106 = 106;

        int CODE_902 = 902;

        int CODE_107 = 107;

        int CODE_903 = 903;

        int CODE_108 = 108;

        int CODE_904 = 904;

        int CODE_109 = 109;

        int CODE_905 = 905;

        int CODE_110 = 110;

        int CODE_906 = 906;

        int CODE_907 = 907;

        int CODE_908 = 908;

        int CODE_909 = 909;

        /**
         * Seven digits, one more than the outer 900001 series, so it does not fall inside that
         * range.
         */
        int CODE_9000001 = 9000001;
    }

    int getAdType();

    String getAction();

    boolean hasVideo();

    void clearCache();

    void setDescription(String description);

    void setLevel(int level);

    void setFinished(boolean finished);

    boolean isFinished();

    int getScreenOrient();

    void setDuration(long time);

    void setType(int type);

    boolean isValid();

    long getPlayTime();

    String getDeepLink();

    boolean isExpired();

    String getLandingUrl();

    void setEnabled(boolean enabled);

    void setRank(int rank);

    void setStatisticSource(int statisticSource);

    boolean isVideo();

    long getSize();

    long getCreateTime();

    int getRating();

    boolean isRewarded();

    void setSdkInfo(AdSdkData sdkInfo);

    boolean isClickable();

    int getFlag();

    void setIconUrl(String iconURL);

    void setTheme(int theme);

    boolean isAutoVideoPlay();

    String getImageUrl();

    DownloadState getReport();

    String getVideoUrl();

    String getButtonText();

    void setCloseDelay(int closeAfter);

    String getAppName();

    String getAdId();

    void setImgUrl(String imgUrl);

    String getIconUrl();

    int[] getImageSizes();

    String[] getImageUrls();

    void setShown(boolean shown);

    String getSubtitle();

    /**
     * Returns the same AdSdkData type that setSdkInfo takes, while getVideoInfo returns the
     * separate AdSdkInfo type.
     */
    AdSdkData getAdListener();

    void setReport(DownloadState state);

    String getOrder();

    void setVideoUrl(String videoUrl);

    String getSponsorName();

    /**
     * Takes the download state as an int, whereas getReport and setReport work with a
     * DownloadState object.
     */
    String getFormatOf(int downloadState);

    long getExpireTime();

    String getOwner();

    void setPackageName(String pkgName);

    String getCreativeId();

    String getPlacement();

    boolean isDownloading();

    int getVersion();

    String getTag();

    boolean isCompleted();

    void setPlayTime(long time);

    String getTagline();

    int getBidPrice();

    int getStatisticSource();

    /**
     * Seven int arguments in the order x, y, width, height, pos, top, bottom; because all of them
     * are int, the compiler will not catch a swapped pair at a call site.
     */
    void setLayout(int x, int y, int width, int height, int pos, int top, int bottom);

    void setLoadTime(long pingTime);

    boolean isPreloaded();

    boolean isSkippable();

    int getDuration();

    int getHeight();

    String getLogo();

    int getPosition();

    int getSource();

    int getWidth();

    int get_id();

    long getStartTime();

    String getPackageName();

    String getSlotId();

    long getEndTime();

    void setClickCount(int clickCount);

    String getImgUrl();

    int getCount();

    void setOrderId(String orderID);

    String getDescriptionText();

    /**
     * The result is typed as AdItem, so a copy is used only through this interface; how deep the
     * copy goes is left to each implementation.
     */
    AdItem copy();

    int getCreativeType();

    boolean isAutoPlay();

    void pausePlayback();

    long getLoadTime();

    void setAdId(String adId);

    void setPlacement(String placement);

    long getAdRequestTime();

    String getAppVersion();

    int getCloseDelay();

    int getErrorCode();

    String getResourceType();

    void setExpireTime(long expireTime);

    void setShowCount(int showCount);

    void bindView(Context context, DownloadModel mDownloadInfo);

    int getHeightRatio();

    int getStyle();

    int getWidthRatio();

    void setTitle(String title);

    AdSdkInfo getVideoInfo();

    void setCreateTime(long createTime);

    void setTimeout(long timeout);

    String getBrand();

    void setProgress(int progress);

    void setDelay(long autoDelay);

    String getTitle();

    AdCallbacks getAdCallbacks();

    void reset();

    String getAdKey();

    String getCover();

    String getCreativeTitle();

    boolean isImage();

    long getEcpm();

    int getRetryCount();

    void setMode(int mode);

    void setPositionIndex(int index);

    void setCover(String cover);

    void setSource(int source);

    void setChannelId(String channelId);

    String getAdUserId();

    String getAppLabel();

    void setAppLabel(String appName);

    String getVideoPlayUrl();

    int getDownPosX();

    void updateRecord();

    int getDisplayWidth();

    void setDownloadUrl(String downloadUrl);

    void setDescriptionText(String schemaUrl);

    boolean hasViewId();
}
