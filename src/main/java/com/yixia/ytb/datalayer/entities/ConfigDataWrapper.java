/*
 * Gson target for the remote configuration map: every top-level field binds one literal dotted
 * key, such as "youguo.ad.open", to a nested static class for that section. Sections parse
 * independently; a missing key leaves its field null, and inside a section missing numbers read as
 * 0 and missing strings as null. Most sections are plain holders of ints and strings with getters
 * and setters, and only PreCacheConfig turns its flags into booleans.
 */
package com.yixia.ytb.datalayer.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigDataWrapper {

    @SerializedName("bobo.perload.c")
    @Expose
    private PreCacheConfig preCacheConfig;

    /**
     * The same reference is returned by getBoboProtocolConfig; it is null when
     * "bobo.protocol.config" is absent.
     */
    @SerializedName("bobo.protocol.config")
    public BoboProtocolConfig bbconfig;

    /**
     * Read from the literal key "abtest.key" as a plain string, null if the server omits it.
     */
    @SerializedName("abtest.key")
    public String abid;

    @SerializedName("youguo.about")
    public About about;

    @SerializedName("youguo.ad.open")
    public AdOpen adOpen;

    @SerializedName("youguo.video.switch")
    public SwitchConfig switchConfig;

    @SerializedName("youguo.young")
    public YongBean yongBean;

    /**
     * Parsed from a JSON array into a list that keeps the server's element order, each element
     * becoming one YouguoReportreasonList.
     */
    @SerializedName("youguo.reportReason.list")
    public List<YouguoReportreasonList> reportreason;

    /**
     * The three patch sections share the keys isOpen, videoDuration and displayPercent, but each
     * binds to its own class, so editing one class never changes how the others parse.
     */
    @SerializedName("youguo.ad.pre.patch")
    public AdPrePatch adPrePatch;

    @SerializedName("youguo.ad.middle.patch")
    public AdMiddlePatch adMiddlePatch;

    @SerializedName("youguo.patch.ad")
    public AdSuffixPatch adSuffixPatch;

    @SerializedName("youguo.encourage")
    public Encourage encourage;

    @SerializedName("youguo.feed")
    public VideoDetailFeed feed;

    @SerializedName("youguo.interest")
    public Interesst interestConfig;

    @SerializedName("youguo.wv.info")
    public WVInfoConfig wvInfoConfig;

    /**
     * Section for "youguo.encourage": two public ints with no accessors. When the key is missing
     * the whole object is null, so callers must check it before reading either value.
     */
    public static class Encourage {
        @SerializedName("isOpen")
        public int isOpen;
        @SerializedName("allowCacheCount")
        public int allowCacheCount;
    }

    /**
     * Section for "youguo.feed": three public ints read directly. The key string
     * "detailFeedShowAdLoaction" must match the server's spelling character for character, or the
     * field silently stays 0.
     */
    public static class VideoDetailFeed {
        @SerializedName("isOpen")
        public int isOpen;
        @SerializedName("detailFeedShowAdLoaction")
        public int detailFeedShowAdLoaction;
        @SerializedName("detailFeedFirstAdPosition")
        public int detailFeedFirstAdPosition;
    }


    /**
     * Section for "youguo.patch.ad": four private ints behind getters and setters, so code can
     * override parsed values afterwards. Each annotation still binds to the field below it across
     * the blank line.
     */
    public static class AdSuffixPatch {

        @SerializedName("isOpen")

        private int isOpen;

        @SerializedName("videoDuration")

        private int videoDuration;

        @SerializedName("progress")

        private int progress;

        @SerializedName("displayPercent")

        private int displayPercent;


        public int getDisplayPercent() {
            return displayPercent;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public int getProgress() {
            return progress;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setDisplayPercent(int displayPercent) {
            this.displayPercent = displayPercent;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }


    }

    /**
     * Section for "youguo.ad.middle.patch": a request start/end pair, a display start/end pair, a
     * percent, a duration and an on/off int. Values are stored exactly as received, so any
     * ordering between a start and its end is left to the consumer.
     */
    public static class AdMiddlePatch {
        @SerializedName("isOpen")

        private int isOpen;

        @SerializedName("videoDuration")

        private int videoDuration;

        @SerializedName("requestStart")

        private int requestStart;

        @SerializedName("requestEnd")

        private int requestEnd;

        @SerializedName("displayStart")

        private int displayStart;

        @SerializedName("displayEnd")

        private int displayEnd;
        @SerializedName("displayPercent")

        private int displayPercent;

        public int getDisplayEnd() {
            return displayEnd;
        }

        public int getDisplayPercent() {
            return displayPercent;
        }

        public int getDisplayStart() {
            return displayStart;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public int getRequestEnd() {
            return requestEnd;
        }

        public int getRequestStart() {
            return requestStart;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setDisplayEnd(int displayEnd) {
            this.displayEnd = displayEnd;
        }

        public void setDisplayPercent(int displayPercent) {
            this.displayPercent = displayPercent;
        }

        public void setDisplayStart(int displayStart) {
            this.displayStart = displayStart;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public void setRequestEnd(int requestEnd) {
            this.requestEnd = requestEnd;
        }

        public void setRequestStart(int requestStart) {
            this.requestStart = requestStart;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }


    }

    /**
     * Section for "youguo.ad.pre.patch", the smallest patch block: just the three shared keys,
     * with no progress or start/end values.
     */
    public static class AdPrePatch {
        @SerializedName("isOpen")

        private int isOpen;

        @SerializedName("videoDuration")

        private int videoDuration;

        @SerializedName("displayPercent")

        private int displayPercent;

        public int getDisplayPercent() {
            return displayPercent;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setDisplayPercent(int displayPercent) {
            this.displayPercent = displayPercent;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }


    }

    /**
     * One element of the report-reason array, pairing an id string with a text string. Both fields
     * are final and there is no no-arg constructor, so Gson allocates instances without running
     * the constructor and sets the finals reflectively. The constructor serves code that builds
     * entries itself, and it takes id before text.
     */
    public static class YouguoReportreasonList {

        @Expose
        @SerializedName("text")
        private final String text;
        @Expose
        @SerializedName("id")
        private final String id;

        public YouguoReportreasonList(String id, String text) {
            this.id = id;
            this.text = text;
        }

        public String getId() {
            return this.id;
        }

        public String getText() {
            return this.text;
        }
    }

    /**
     * Section for "youguo.young": four strings, each null when its key is missing, so callers need
     * a null check before using them.
     */
    public static class YongBean {

        @SerializedName("limitTip")

        private String limitTip;

        @SerializedName("overTimeTip")

        private String overTimeTip;

        @SerializedName("introduceTip")

        private String introduceTip;

        @SerializedName("content")

        private String content;


        public String getContent() {
            return content;
        }

        public String getIntroduceTip() {
            return introduceTip;
        }

        public String getLimitTip() {
            return limitTip;
        }

        public String getOverTimeTip() {
            return overTimeTip;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIntroduceTip(String introduceTip) {
            this.introduceTip = introduceTip;
        }

        public void setLimitTip(String limitTip) {
            this.limitTip = limitTip;
        }

        public void setOverTimeTip(String overTimeTip) {
            this.overTimeTip = overTimeTip;
        }


    }

    /**
     * Section for "youguo.video.switch": two ints kept as raw numbers. Unlike PreCacheConfig, no
     * boolean conversion happens here, so each caller decides how to read 0 and other values.
     */
    public static class SwitchConfig {
        @SerializedName("allowDownload")
        private int allowDownload;

        @SerializedName("allowCache")
        private int allowCache;

        public int getAllowCache() {
            return allowCache;
        }

        public int getAllowDownload() {
            return this.allowDownload;
        }

        public void setAllowCache(int allowCache) {
            this.allowCache = allowCache;
        }

        public void setAllowDownload(int allowDownload) {
            this.allowDownload = allowDownload;
        }
    }


    /**
     * Section for "youguo.ad.open", the largest block: fifteen ints for screen, feed, search-feed,
     * search-banner and big-picture settings, plus time and daily-count values, each behind a
     * getter and setter. The keys containing "Loaction" must match the server spelling, or those
     * fields remain 0.
     */
    public static class AdOpen {

        @SerializedName("isOpenScreen")
        private int isOpenScreen;

        @SerializedName("isOpenSearchFeed")
        private int isOpenSearchFeed;

        @SerializedName("searchFeedFirstAdPosition")
        private int searchFeedFirstAdPosition;

        @SerializedName("searchFeedShowAdLoaction")
        private int searchFeedShowAdLoaction;

        @SerializedName("isOpenFeed")
        private int isOpenFeed;

        @SerializedName("feedFirstAdPosition")
        private int feedFirstAdPosition;

        @SerializedName("feedShowAdLoaction")
        private int feedShowAdLoaction;

        @SerializedName("adOpenScreenTime")
        private int adOpenScreenTime;

        @SerializedName("adOpenScreenAgainTime")
        private int adOpenScreenAgainTime;

        @SerializedName("isOpenSearchBanner")
        private int isOpenSearchBanner;

        @SerializedName("isOpenVideoBigPicAd")
        private int isOpenVideoBigPicAd;

        @SerializedName("isOpenVideoBigPicAdMaxNum")
        private int isOpenVideoBigPicAdMaxNum;

        @SerializedName("delayTime")
        private int delayTime;

        @SerializedName("displayVideoTime")
        private int displayVideoTime;

        @SerializedName("displayPerDayCount")
        private int displayPerDayCount;

        public int getAdOpenScreenAgainTime() {
            return adOpenScreenAgainTime;
        }

        public int getAdOpenScreenTime() {
            return adOpenScreenTime;
        }

        public int getDelayTime() {
            return delayTime;
        }

        public int getDisplayVideoTime() {
            return displayVideoTime;
        }

        public int getFeedFirstAdPosition() {
            return feedFirstAdPosition;
        }

        public int getFeedShowAdLoaction() {
            return feedShowAdLoaction;
        }

        public int getIsOpenFeed() {
            return isOpenFeed;
        }

        public int getIsOpenScreen() {
            return isOpenScreen;
        }

        public int getIsOpenSearchBanner() {
            return isOpenSearchBanner;
        }

        public int getIsOpenSearchFeed() {
            return isOpenSearchFeed;
        }

        public int getIsOpenVideoBigPicAd() {
            return isOpenVideoBigPicAd;
        }

        public int getIsOpenVideoBigPicAdMaxNum() {
            return isOpenVideoBigPicAdMaxNum;
        }

        public int getSearchFeedFirstAdPosition() {
            return searchFeedFirstAdPosition;
        }

        public int getSearchFeedShowAdLoaction() {
            return searchFeedShowAdLoaction;
        }

        public int getDisplayPerDayCount() {
            return displayPerDayCount;
        }

        /**
         * Reads the same displayPerDayCount field as the getter above, so both spellings always
         * return one value, and setDisplayPerDayCount changes what both return.
         */
        public int getDisplayPerDaycount() {
            return displayPerDayCount;
        }

        public void setAdOpenScreenAgainTime(int adOpenScreenAgainTime) {
            this.adOpenScreenAgainTime = adOpenScreenAgainTime;
        }

        public void setAdOpenScreenTime(int adOpenScreenTime) {
            this.adOpenScreenTime = adOpenScreenTime;
        }

        public void setDelayTime(int delayTime) {
            this.delayTime = delayTime;
        }

        public void setDisplayVideoTime(int displayVideoTime) {
            this.displayVideoTime = displayVideoTime;
        }

        public void setFeedFirstAdPosition(int feedFirstAdPosition) {
            this.feedFirstAdPosition = feedFirstAdPosition;
        }

        public void setFeedShowAdLoaction(int feedShowAdLoaction) {
            this.feedShowAdLoaction = feedShowAdLoaction;
        }

        public void setIsOpenFeed(int isOpenFeed) {
            this.isOpenFeed = isOpenFeed;
        }

        public void setIsOpenScreen(int isOpenScreen) {
            this.isOpenScreen = isOpenScreen;
        }

        public void setIsOpenSearchBanner(int isOpenSearchBanner) {
            this.isOpenSearchBanner = isOpenSearchBanner;
        }

        public void setIsOpenSearchFeed(int isOpenSearchFeed) {
            this.isOpenSearchFeed = isOpenSearchFeed;
        }

        public void setIsOpenVideoBigPicAd(int isOpenVideoBigPicAd) {
            this.isOpenVideoBigPicAd = isOpenVideoBigPicAd;
        }

        public void setIsOpenVideoBigPicAdMaxNum(int isOpenVideoBigPicAdMaxNum) {
            this.isOpenVideoBigPicAdMaxNum = isOpenVideoBigPicAdMaxNum;
        }

        public void setSearchFeedFirstAdPosition(int searchFeedFirstAdPosition) {
            this.searchFeedFirstAdPosition = searchFeedFirstAdPosition;
        }

        public void setSearchFeedShowAdLoaction(int searchFeedShowAdLoaction) {
            this.searchFeedShowAdLoaction = searchFeedShowAdLoaction;
        }

        public void setDisplayPerDayCount(int displayPerDayCount){
            this.displayPerDayCount = displayPerDayCount;
        }
    }

    public static class About {
        private String introduce;

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }

    /**
     * Returns the public bbconfig field itself.
     */
    public BoboProtocolConfig getBoboProtocolConfig() {
        return bbconfig;
    }

    /**
     * Seven final strings set once at parse time and exposed only through getters, so unlike most
     * sections they cannot be changed afterwards. As with the report reasons, Gson sets the finals
     * reflectively without calling the constructor.
     */
    public static class BoboProtocolConfig {
        @Expose
        @SerializedName("useragreement")
        private final String useragreement;
        @Expose
        @SerializedName("privacyagreement")
        private final String privacyagreement;
        @Expose
        @SerializedName("qualification")
        private final String qualification;
        @Expose
        @SerializedName("qinquan")
        private final String qinquan;
        @Expose
        @SerializedName("vpn")
        private final String vpn;


        @Expose
        @SerializedName("cancelAccountUrl")
        private final String cancelAccountUrl;
        /**
         * The field name and JSON key differ: the key is "cancelAccountPrivicy", so the field can
         * be renamed freely but the key string must stay as it is.
         */
        @Expose
        @SerializedName("cancelAccountPrivicy")
        private final String cancelAccountPravicy;

        /**
         * Arguments follow the declared field order, with the two cancel-account strings last.
         */
        public BoboProtocolConfig(String useragreement, String privacyagreement, String qualification, String qinquan, String vpn,
                                  String cancelAccountUrl, String cancelAccountPravicy) {
            this.useragreement = useragreement;
            this.privacyagreement = privacyagreement;
            this.qualification = qualification;
            this.qinquan = qinquan;
            this.vpn = vpn;
            this.cancelAccountUrl = cancelAccountUrl;
            this.cancelAccountPravicy = cancelAccountPravicy;
        }

        public String getCancelAccountPravicy() {
            return cancelAccountPravicy;
        }

        public String getCancelAccountUrl() {
            return cancelAccountUrl;
        }

        public String getPrivacyagreement() {
            return privacyagreement;
        }

        public String getQinquan() {
            return qinquan;
        }

        public String getQualification() {
            return qualification;
        }

        public String getUseragreement() {
            return useragreement;
        }

        public String getVpn() {
            return vpn;
        }
    }

    public static class PreCacheConfig {
        @Expose
        @SerializedName("cache_on")
        private int cache_on;
        @Expose
        @SerializedName("cellular_on")
        private int cellular_on;
        @Expose
        @SerializedName("waiting_task_number")
        private int waiting_task_number;
        /**
         * Kept as a long so large sizes parse: 3000000000 exceeds the int maximum of 2147483647
         * and would make Gson fail on an int field, but fits here.
         */
        @Expose
        @SerializedName("perload_file_size")
        private long perload_file_size;
        @Expose
        @SerializedName("outer_add_task_number")
        private int outer_add_task_number;

        /**
         * True only when the value is exactly 1. A missing key (0), or the values 0, 2 and -1, all
         * give false.
         */
        public boolean getCache_on() {
            return cache_on == 1;
        }

        /**
         * Same rule as getCache_on: only 1 counts as on.
         */
        public boolean getCellular_on() {
            return cellular_on == 1;
        }

        public int getOuter_add_task_number() {
            return outer_add_task_number;
        }

        public long getPerload_file_size() {
            return perload_file_size;
        }

        public int getWaiting_task_number() {
            return waiting_task_number;
        }
    }

    /**
     * The only accessor for the private preCacheConfig field; null when the section is absent.
     */
    public PreCacheConfig getPreCacheConfig() {
        return preCacheConfig;
    }

    /**
     * Returns the parsed list itself, not a copy, so changes made through it show in this object;
     * null when "youguo.reportReason.list" is absent.
     */
    public List<YouguoReportreasonList> getYouguoReportreasonList() {
        return reportreason;
    }


    /**
     * Section for "youguo.interest": two raw int settings with getters and setters and no boolean
     * conversion.
     */
    public static class Interesst {

        @SerializedName("allowSetInterest")
        private int allowSetInterest;

        @SerializedName("allowSkip")
        private int allowSkip;

        public int getAllowSetInterest() {
            return allowSetInterest;
        }

        public int getAllowSkip() {
            return allowSkip;
        }

        public void setAllowSetInterest(int allowSetInterest) {
            this.allowSetInterest = allowSetInterest;
        }

        public void setAllowSkip(int allowSkip) {
            this.allowSkip = allowSkip;
        }
    }

    /**
     * Section for "youguo.wv.info": three strings, each null when its key is missing.
     */
    public static class WVInfoConfig {

        @SerializedName("wvId")
        private String wvId;

        @SerializedName("wvCodeCover")
        private String wvCodeCover;

        @SerializedName("customerService")
        private String customerService;

        public String getCustomerService() {
            return customerService;
        }

        public String getWvCodeCover() {
            return wvCodeCover;
        }

        public String getWvId() {
            return wvId;
        }

        public void setCustomerService(String customerService) {
            this.customerService = customerService;
        }

        public void setWvCodeCover(String wvCodeCover) {
            this.wvCodeCover = wvCodeCover;
        }

        public void setWvId(String wvId) {
            this.wvId = wvId;
        }
    }
}
