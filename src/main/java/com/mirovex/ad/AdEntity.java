/*
 * Holds one ad record that Gson fills from JSON (only @Expose fields, under their @SerializedName
 * keys) and DBFlow keeps as a row of AdDatabase keyed by the auto-increment dbId, with only
 * @Column fields reaching the table. Most AdItem methods read or write a single field, but the
 * field behind a getter often carries a different name and differs from the field its setter
 * counterpart writes (getCreateTime reads impTime while setCreateTime writes adRequestTime), so
 * trace each pair by field. Calling setSdkInfo and then clearCache copies an SDK ad's texts and
 * images into the entity's own fields and tags sourceFrom as "SDK", which the source checks read
 * afterwards. bindView turns a DownloadModel into progress, progress text and download state,
 * while updateRecord and pausePlayback update or delete the stored row.
 */
package com.mirovex.ad;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.yixia.ytb.platformlayer.global.AppContext;
import framework.base.core.download.DownloadModel;
import framework.base.core.download.DownloadState;
import video.yixia.tv.lab.utils.StringUtils;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.system.AppSystemInfoUtils;
import video.yixia.tv.lab.system.SystemUtils;

@Table(database = AdDatabase.class)
public class AdEntity extends BaseModel implements Serializable, AdItem {

    /**
     * getLogo prefers this over imgUrl only when it is non-empty and the device supports WebP;
     * clearCache sets it to null so an SDK ad always falls back to imgUrl.
     */
    @Expose
    @SerializedName("webp_url")
    @Column
    private String webpUrl;

    @Expose
    @SerializedName("webp_url_arry")
    private String[] webpUrls;

    /**
     * Defaults to true when the JSON omits the key, since Gson builds the object through the
     * implicit no-argument constructor and keeps the initializer.
     */
    @Expose
    @SerializedName(value = "auto_video_play")
    @Column
    private boolean autoVideoPlay = true;

    /**
     * Gates setEnabled: only the value 1, the default, lets exposed change; any other value from
     * JSON or setExposureMonitoring freezes exposed at its current value.
     */
    @Expose
    @SerializedName(value = "exposure_monitoring")
    @Column
    private int exposureMonitoring = 1;

    /**
     * Read back by isValid; defaults to true in the same way as autoVideoPlay.
     */
    @Expose
    @SerializedName(value = "checkSign")
    @Column
    private boolean checkSign = true;

    /**
     * Attached through setSdkInfo and neither serialized nor stored. While it is non-null,
     * getLandingUrl returns null, getAdListener and getAdCallbacks return it, isAutoPlay may
     * consult its type and clearCache copies from it.
     */
    private AdSdkData sdkInfo;
    private boolean finished = false;

    @Expose
    @SerializedName("ad_user_id")
    @Column
    private String adUserId;

    @Expose
    @SerializedName(value = "impression_url")
    @Deprecated
    @Column
    private String impressionUrl;

    @Expose
    @SerializedName(value = "click_url")
    @Deprecated
    @Column
    private String clickUrl;

    @Expose
    @SerializedName(value = "conversion_url")
    @Column
    private String conversionUrl;

    @Expose
    @SerializedName(value = "monitor_url")
    @Deprecated
    @Column
    private String monitorUrl;

    @Expose
    @SerializedName(value = "auto_install")
    @Column
    private boolean autoInstall;

    @Expose
    @SerializedName(value = "sdk_apply")
    private AdSdkInfo sdkApply;

    @Expose
    @SerializedName(value = "app_name")
    @Column
    private String appName;

    @Expose
    @SerializedName(value = "app_package_name")
    @Column
    private String appPackageName;

    @Expose
    @SerializedName(value = "app_version")
    @Column
    private String appVersion;

    @Expose
    @SerializedName(value = "app_version_code")
    @Column
    private String appVersionCode;

    @Expose
    @SerializedName(value = "download_url")
    @Column
    private String downloadUrl;

    @Expose
    @SerializedName(value = "app_icon")
    @Column
    private String appIcon;

    @Expose
    @SerializedName(value = "app_size")
    @Column
    private String appSize;

    @Expose
    @SerializedName(value = "app_md5")
    @Column
    private String appMd5;

    @Expose
    @SerializedName(value = "width")
    @Column
    private int width;

    @Expose
    @SerializedName(value = "height")
    @Column
    private int height;

    @Expose
    @SerializedName("img_url")
    @Column
    private String imgUrl;

    @Expose
    @SerializedName("logo_url")
    private String logoUrl;

    @Expose
    @SerializedName("img_url_arry")
    private String[] imgUrls;

    @Expose
    @SerializedName("sponsor_name")
    @Column
    private String sponsorName;

    @Expose
    @SerializedName("view_id")
    @Column
    private String viewId;

    @Expose
    @SerializedName("campaign_id")
    @Column
    private String campaignId;

    @Expose
    @SerializedName("landing_url")
    @Column
    private String landingUrl;

    @Expose
    @SerializedName("end_time")
    @Column
    private long endTime;

    @Expose
    @SerializedName("creative_type")
    @Column
    private int creativeType;

    @Expose
    @SerializedName("jump_type")
    @Column
    private int jumpType;

    @Expose
    @SerializedName("sdk_candidate")
    @Column
    private int[] sdkCandidate;

    @Expose
    @SerializedName(value = "goldCoin")
    @Column
    private long goldCoin;

    /**
     * Origin tag compared exactly against "OWN", "ADX", "API" and "SDK" by isImage, isPreloaded
     * and isRewarded; setDescription writes it and clearCache sets it to "SDK".
     */
    @Expose
    @SerializedName(value = "sourceFrom")
    @Column
    private String sourceFrom;

    @Expose
    @SerializedName(value = "creative_title")
    @Column
    private String creativeTitle;

    @Expose
    @SerializedName(value = "creative_id")
    @Column
    private String creativeId;

    @Expose
    @SerializedName(value = "start_time")
    private long startTime;

    /**
     * setPositionIndex stores index plus one here, and getPosition returns it unchanged.
     */
    @Expose
    @SerializedName(value = "position")
    @Column
    private int position;

    private long impTime;

    @Expose
    @SerializedName("sponsor_icon")
    @Column
    private String sponsorIcon;

    @Expose
    @SerializedName(value = "btn_text")
    @Column
    private String btnText;

    @Expose
    @SerializedName(value = "unit_id")
    @Column
    private String unitId;

    /**
     * isAutoPlay returns true for 1 or 22 before it looks at the SDK ad.
     */
    @Expose
    @SerializedName(value = "source")
    @Column
    private int source;

    @Expose
    @SerializedName(value = "statisticFromSource")
    @Column
    private int statisticSource;

    /**
     * Written by setType; isSkippable is true only when it equals 1.
     */
    @Expose
    @SerializedName(value = "if_show_sponsor_icon")
    @Column
    private int showSponsorIcon;

    @Expose
    @SerializedName(value = "strategy")
    @Column
    private String strategy;

    @Expose
    @SerializedName(value = "pre_cache")
    @Column
    private boolean preCache;

    @Expose
    @SerializedName("schema_url")
    @Column
    private String schemaUrl;

    private String progressText;

    @Expose
    @SerializedName(value = "duration")
    @Column
    private int duration;

    @Expose
    @SerializedName(value = "video_size")
    @Column
    private long videoSize;

    @Expose
    @SerializedName(value = "viewTime")
    private long viewTime;

    @Expose
    @SerializedName("video_url")
    @Column
    private String videoUrl;

    private String reportId;

    @Expose
    @SerializedName(value = "clickinfo")
    @Column
    private int clickInfo;

    @Column
    private int interactType;

    @Expose
    @SerializedName(value = "clickDuraiton")
    @Column
    private int clickDuration;

    @Expose
    @SerializedName(value = "upPosX")
    @Column
    private int upPosX;

    @Expose
    @SerializedName(value = "upPosY")
    @Column
    private int upPosY;

    @Expose
    @SerializedName(value = "downPosX")
    @Column
    private int downPosX;

    @Expose
    @SerializedName(value = "downPosY")
    @Column
    private int downPosY;

    @Expose
    @SerializedName(value = "displayWidth")
    @Column
    private int displayWidth;

    @Expose
    @SerializedName(value = "displayHeight")
    @Column
    private int displayHeight;

    @Expose
    @SerializedName(value = "monitoring_times")
    @Column
    private int monitoringTimes;

    /**
     * Auto-increment primary key that DBFlow uses to find the row for update() and delete();
     * get_id and set_id read and replace it.
     */
    @PrimaryKey(autoincrement = true)
    private int dbId;

    @Expose
    @SerializedName(value = "phone_number")
    @Column
    private String phoneNumber;

    private int installState;

    private boolean exposed;

    private long adRequestTime;

    private long clickTime;

    @Column
    private String pageTitle;

    @Expose
    @SerializedName(value = "channelId")
    @Column
    private String channelId;

    @Expose
    @SerializedName(value = "apkDownloadId")
    @Column
    private String apkDownloadId;

    @Expose
    @SerializedName(value = "imp_index")
    @Column
    private int impIndex;

    private int loadState;

    private long loadTime;

    @Expose
    @SerializedName(value = "rewardGoldCoin")
    private long rewardGoldCoin;

    @Expose
    @SerializedName(value = "score")
    @Column
    private String score;

    private boolean installed;

    @Column
    private String extraInfo;

    private long cacheTime;

    private String description;

    /**
     * Not a column, so it is lost when the record is reloaded; bindView and setReport write it and
     * getReport reads it.
     */
    private DownloadState downloadState;

    private int progress;

    @Override
    public void reset() {

    }

    /**
     * Returns upPosX, the second argument of setLayout.
     */
    @Override
    public int getCount() {
        return upPosX;
    }

    /**
     * Returns impTime, which setLoadTime writes; setCreateTime writes adRequestTime instead.
     */
    @Override
    public long getCreateTime() {
        return impTime;
    }

    @Override
    public String getDescriptionText() {
        return schemaUrl;
    }

    /**
     * Returns downPosY, the fifth argument of setLayout.
     */
    @Override
    public int getFlag() {
        return downPosY;
    }

    /**
     * Returns clickTime, written by setExpireTime; setPlayTime writes rewardGoldCoin, which
     * getStartTime reads.
     */
    @Override
    public long getPlayTime() {
        return clickTime;
    }

    /**
     * Returns upPosY, the third argument of setLayout.
     */
    @Override
    public int getScreenOrient() {
        return upPosY;
    }

    /**
     * Returns logoUrl, filled from "logo_url" or by setLogoUrl2.
     */
    @Override
    public String getTagline() {
        return logoUrl;
    }

    /**
     * Returns progress, the percentage bindView computes or the value passed to setProgress.
     */
    @Override
    public int getAdType() {
        return progress;
    }

    @Override
    public long getExpireTime() {
        return endTime;
    }

    @Override
    public AdSdkData getAdListener() {
        return sdkInfo;
    }

    /**
     * Returns description, which setPackageName writes and clearCache fills with the SDK ad's
     * description; setAdId writes videoUrl instead.
     */
    @Override
    public String getAdId() {
        return description;
    }

    @Override
    public String getAdKey() {
        return unitId;
    }

    /**
     * Returns appVersionCode from "app_version_code"; the appName field is read by getAppLabel.
     */
    @Override
    public String getAppName() {
        return appVersionCode;
    }

    /**
     * Returns landingUrl, filled from "landing_url" or by setIconUrl; getButtonText reads
     * appVersion.
     */
    @Override
    public String getAppVersion() {
        return landingUrl;
    }

    /**
     * Returns displayHeight, written by setCloseDelay and by setLayout when its height is
     * positive.
     */
    @Override
    public int getBidPrice() {
        return displayHeight;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    @Override
    public String getAction() {
        return phoneNumber;
    }

    /**
     * Returns appIcon; setCover writes apkDownloadId, which getIconUrl reads.
     */
    @Override
    public String getCover() {
        return appIcon;
    }

    @Override
    public long getAdRequestTime() {
        return adRequestTime;
    }

    /**
     * Returns viewId, written by setOrderId and tested by hasViewId.
     */
    @Override
    public String getImageUrl() {
        return viewId;
    }

    /**
     * With an SDK ad attached this is always null; otherwise it returns btnText, filled from
     * "btn_text".
     */
    @Override
    public String getLandingUrl() {
        if (sdkInfo != null) {
            return null;
        }
        return btnText;
    }

    /**
     * An empty or null webpUrl, or a device without WebP support, yields imgUrl, which may itself
     * be null.
     */
    @Override
    public String getLogo() {
        if (!StringUtils.isEmpty(webpUrl) && SystemUtils.supportsWebp(AppContext.getContext())) {
            return webpUrl;
        } else {
            return imgUrl;
        }
    }

    @Override
    public String getBrand() {
        return campaignId;
    }

    @Override
    public String getOrder() {
        return downloadUrl;
    }

    /**
     * Returns reportId, written by setVideoUrl.
     */
    @Override
    public String getOwner() {
        return reportId;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String getPackageName() {
        return appPackageName;
    }

    /**
     * Returns apkDownloadId, written by setCover.
     */
    @Override
    public String getIconUrl() {
        return apkDownloadId;
    }

    /**
     * Returns appSize from "app_size".
     */
    @Override
    public String getSlotId() {
        return appSize;
    }

    /**
     * The trimmed text replaces the field, so "  Summer sale " becomes "Summer sale" both in the
     * return value and in what a later save stores.
     */
    @Override
    public String getCreativeTitle() {
        if (!TextUtils.isEmpty(creativeTitle)) {
            creativeTitle = creativeTitle.trim();
        }
        return creativeTitle;
    }

    /**
     * Returns pageTitle, written by setPlacement; clearCache puts the SDK ad's cover URL here.
     */
    @Override
    public String getPlacement() {
        return pageTitle;
    }

    /**
     * The ad's title: the creative title, as getCreativeTitle gives it.
     */
    @Override
    public String getTitle() {
        return getCreativeTitle();
    }

    /**
     * The ad's play URL, the same field as getVideoPlayUrl.
     */
    @Override
    public String getSubtitle() {
        return videoUrl;
    }

    /**
     * The SDK ad registers the views; null without one.
     */
    @Override
    public AdCallbacks getAdCallbacks() {
        return sdkInfo;
    }

    /**
     * Returns progressText, the "done/total" size string bindView builds.
     */
    @Override
    public String getTag() {
        return progressText;
    }

    /**
     * Returns channelId; the videoUrl field, which setAdId writes, is read by getVideoPlayUrl and
     * getSubtitle.
     */
    @Override
    public String getVideoUrl() {
        return channelId;
    }

    /**
     * Returns interactType, written by setLevel.
     */
    @Override
    public int getWidthRatio() {
        return interactType;
    }

    /**
     * Returns clickInfo from "clickinfo" or setClickInfo.
     */
    @Override
    public int getHeightRatio() {
        return clickInfo;
    }

    /**
     * Returns loadState, written by setTheme.
     */
    @Override
    public int getErrorCode() {
        return loadState;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    /**
     * Returns videoSize; setLoadTime writes impTime instead.
     */
    @Override
    public long getLoadTime() {
        return videoSize;
    }

    /**
     * Same in-place trim as getCreativeTitle; null or empty is returned unchanged.
     */
    @Override
    public String getSponsorName() {
        if (!TextUtils.isEmpty(sponsorName)) {
            sponsorName = sponsorName.trim();
        }
        return sponsorName;
    }

    /**
     * Returns sponsorIcon, which clearCache fills with the SDK ad's icon URL or, when that is
     * empty, its image URL.
     */
    @Override
    public String getResourceType() {
        return sponsorIcon;
    }

    /**
     * Returns impIndex; setCloseDelay writes displayHeight instead.
     */
    @Override
    public int getCloseDelay() {
        return impIndex;
    }

    /**
     * Returns viewTime, written by setDelay.
     */
    @Override
    public long getSize() {
        return viewTime;
    }

    @Override
    public boolean hasVideo() {
        return false;
    }

    @Override
    public boolean isValid() {
        return checkSign;
    }

    @Override
    public AdItem copy() {
        return null;
    }

    /**
     * Returns rewardGoldCoin, written by setPlayTime; the startTime field is read by
     * getStartTime2.
     */
    @Override
    public long getStartTime() {
        return rewardGoldCoin;
    }

    /**
     * Returns goldCoin, written by setDuration(long).
     */
    @Override
    public long getEndTime() {
        return goldCoin;
    }

    @Override
    public void setSdkInfo(AdSdkData sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    @Override
    public void setTheme(int theme) {
        // Stores into loadState, read by getErrorCode.
        this.loadState = theme;
    }

    /**
     * Stores into installed, read by isCompleted.
     */
    @Override
    public void setShown(boolean shown) {
        this.installed = shown;
    }

    @Override
    public boolean isCompleted() {
        return installed;
    }

    /**
     * Stores into installState, read by getStyle.
     */
    @Override
    public void setClickCount(int count) {
        this.installState = count;
    }

    @Override
    public int getStyle() {
        return installState;
    }

    /**
     * Stores into jumpType, read by getRating; clearCache passes the SDK ad's jump type here.
     */
    @Override
    public void setShowCount(int count) {
        jumpType = count;
    }

    @Override
    public int getRating() {
        return jumpType;
    }

    /**
     * Stores into creativeType, so ranks 2 and 7 make isExpired return true.
     */
    @Override
    public void setRank(int rank) {
        this.creativeType = rank;
    }

    @Override
    public int getCreativeType() {
        return creativeType;
    }

    @Override
    public void setLevel(int mode) {
        this.interactType = mode;
    }

    /**
     * Returns appVersion from "app_version" or setAppVersion.
     */
    @Override
    public String getButtonText() {
        return appVersion;
    }

    @Override
    public void setType(int type) {
        showSponsorIcon = type;
    }

    @Override
    public boolean isSkippable() {
        return showSponsorIcon == 1;
    }

    @Override
    public void setStatisticSource(int statisticSource) {
        this.statisticSource = statisticSource;
    }

    @Override
    public int getPosition() {
        return position;
    }

    /**
     * Stores into displayHeight, read by getBidPrice; impIndex, read by getCloseDelay, is not
     * touched.
     */
    @Override
    public void setCloseDelay(int overlap) {
        displayHeight = overlap;
    }

    /**
     * Stores into reportId, read by getOwner.
     */
    @Override
    public void setVideoUrl(String orientation) {
        this.reportId = orientation;
    }

    /**
     * Returns preCache from "pre_cache".
     */
    @Override
    public boolean isVideo() {
        return preCache;
    }

    /**
     * TextUtils.equals tolerates null, so a null sourceFrom gives false rather than an exception.
     */
    @Override
    public boolean isImage() {
        return TextUtils.equals(sourceFrom, "OWN");
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    /**
     * Returns exposed, which only setEnabled changes.
     */
    @Override
    public boolean isClickable() {
        return exposed;
    }

    @Override
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * downloadModel must be non-null. Sizes are clamped so that 0 <= done <= total, which keeps
     * progress within 0..100. Example: fileSize 2000 and downloaded 500 give progress 25 and text
     * "formatSize(500)/formatSize(2000)". A negative downloaded size counts as 0, and a size above
     * total counts as total.
     */
    @Override
    public void bindView(Context scaleType, DownloadModel downloadModel) {
        long total = Math.max(0, downloadModel.fileSize);
        long done = Math.min(Math.max(0, downloadModel.downloadedSize), total);
        String size = StringUtils.formatSize(done) + "/" + StringUtils.formatSize(total);

        // A zero or unknown file size skips the percentage, so progress keeps its previous value
        // while the text becomes the formatted zero sizes.
        if (!(total == 0)) {
            // The product is computed in long before dividing, so sizes of many gigabytes do not
            // overflow; the cast to int is safe because done never exceeds total.
            setProgress((int) (done * 100 / total));
        }
        setProgressText(size);
        setReport(downloadModel.state);
        // Overwrites appPackageName with the download's package, so both checks below test that
        // package rather than the one from the JSON.
        setTitle(downloadModel.sPackage);
        if (downloadModel.state == DownloadState.FINISHED && !TextUtils.isEmpty(downloadModel.sPackage)) {
            // A finished download is reported as INSTALL when that package name now equals
            // creativeId.
            if (TextUtils.equals(this.appPackageName, this.creativeId)) {
                setReport(DownloadState.INSTALL);
            }
        }
        // A finished download whose package is installed on the device is also reported as
        // INSTALL; every other state keeps the value set above.
        if (downloadModel.state == DownloadState.FINISHED && AppSystemInfoUtils.isAppInstalled(scaleType, this.appPackageName)) {
            setReport(DownloadState.INSTALL);
        }
    }

    /**
     * Returns autoInstall from "auto_install".
     */
    @Override
    public boolean isDownloading() {
        return autoInstall;
    }

    @Override
    public DownloadState getReport() {
        return downloadState;
    }

    /**
     * True for the three listed tags only; an ad tagged "SDK" by clearCache, or with a null tag,
     * gives false.
     */
    @Override
    public boolean isPreloaded() {
        return TextUtils.equals(sourceFrom, "OWN") || TextUtils.equals(sourceFrom, "ADX") || TextUtils.equals(sourceFrom, "API");
    }

    /**
     * Returns sourceFrom, the origin tag.
     */
    @Override
    public String getDeepLink() {
        return sourceFrom;
    }

    @Override
    public boolean isAutoPlay() {
        // Source 1 or 22 is auto-play without consulting any SDK ad.
        if (source == 1 || source == 22) {
            return true;
        }
        try {
            // Otherwise only an attached SDK ad whose type is 11002 counts as auto-play.
            if (sdkInfo != null) {
                return sdkInfo.getType() == 11002;
            }
        } catch (AbstractMethodError ex) {
            if (LogUtils.isDebug()) {
                ex.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public void pausePlayback() {
        // Deletes this entity's row, found by dbId, from AdDatabase on a background thread through
        // DBFlow's async wrapper.
        async().delete();
    }

    @Override
    public int getDuration() {
        return duration;
    }

    /**
     * True only after the origin is set to "SDK", as clearCache does.
     */
    @Override
    public boolean isRewarded() {
        return TextUtils.equals(sourceFrom, "SDK");
    }

    @Override
    public int getStatisticSource() {
        return statisticSource;
    }

    /**
     * Returns loadTime, written by setTimeout.
     */
    @Override
    public long getEcpm() {
        return loadTime;
    }

    @Override
    public boolean isAutoVideoPlay() {
        return autoVideoPlay;
    }

    @Override
    public boolean isExpired() {
        return this.creativeType == 2 || this.creativeType == 7;
    }

    /**
     * Returns clickDuration, the first argument of setLayout.
     */
    @Override
    public int getRetryCount() {
        return this.clickDuration;
    }

    /**
     * Returns monitoringTimes from "monitoring_times".
     */
    @Override
    public int getVersion() {
        return this.monitoringTimes;
    }

    @Override
    public int get_id() {
        return this.dbId;
    }

    @Override
    public int getSource() {
        return this.source;
    }

    /**
     * Stores into videoUrl, read by getVideoPlayUrl and getSubtitle; getAdId reads description.
     */
    @Override
    public void setAdId(String orientation) {
        this.videoUrl = orientation;
    }

    public void setCacheTime(long orientation) {
        this.cacheTime = orientation;
    }

    @Override
    public void setPlacement(String placement) {
        this.pageTitle = placement;
    }

    /**
     * Writes adRequestTime, the same field as setAdRequestTime, read by getAdRequestTime.
     */
    @Override
    public void setCreateTime(long orientation) {
        this.adRequestTime = orientation;
    }

    @Override
    public void setDelay(long orientation){
        this.viewTime = orientation;
    }

    /**
     * Stores into sourceFrom, the tag the source checks read.
     */
    @Override
    public void setDescription(String orientation) {
        this.sourceFrom = orientation;
    }

    /**
     * Writes goldCoin; a plain int argument such as setDuration(30) resolves to the int overload
     * and sets duration instead, while 30L lands here.
     */
    @Override
    public void setDuration(long orientation) {
        this.goldCoin = orientation;
    }

    @Override
    public void setEnabled(boolean orientation) {
        // With exposureMonitoring 0 from the JSON, setEnabled(true) leaves exposed false and
        // isClickable stays false.
        if (this.exposureMonitoring == 1){
            this.exposed = orientation;
        }
    }

    @Override
    public void setExpireTime(long orientation){
        // Stores into clickTime, read by getPlayTime; getExpireTime reads endTime.
        this.clickTime = orientation;
    }

    /**
     * Stores into landingUrl, read by getAppVersion.
     */
    @Override
    public void setIconUrl(String orientation) {
        this.landingUrl = orientation;
    }

    @Override
    public void setLayout(int clickDuration, int upPosX, int upPosY, int downPosX, int downPosY, int width, int height) {
        // Width and height replace the display size only when positive, so setLayout(120, 10, 20,
        // 30, 40, 0, 1920) keeps displayWidth and sets displayHeight to 1920; the five touch
        // values are written every time.
        if (width > 0) {
            setMode(width);
        }
        if (height > 0) {
            setCloseDelay(height);
        }
        this.clickDuration = clickDuration;
        this.downPosX = downPosX;
        this.downPosY = downPosY;
        this.upPosX = upPosX;
        this.upPosY = upPosY;
    }

    @Override
    public void setLoadTime(long orientation) {
        // Stores into impTime, read by getCreateTime.
        this.impTime = orientation;
    }

    @Override
    public void setMode(int orientation) {
        // Stores into displayWidth, read by getDisplayWidth.
        this.displayWidth = orientation;
    }

    @Override
    public void setOrderId(String orientation) {
        // Stores into viewId, read by getImageUrl and hasViewId.
        this.viewId = orientation;
    }

    @Override
    public void setPackageName(String orientation) {
        // Stores into description, read by getAdId; getPackageName reads appPackageName.
        this.description = orientation;
    }

    @Override
    public void setPlayTime(long orientation) {
        // Stores into rewardGoldCoin, read by getStartTime.
        this.rewardGoldCoin = orientation;
    }

    /**
     * Index 0 stores position 1 and index 4 stores 5, so callers pass the zero-based index and
     * read back the one-based value.
     */
    @Override
    public void setPositionIndex(int orientation) {
        // stored one-based
        this.position = orientation + 1;
    }

    @Override
    public void setCover(String cover) {
        // Stores into apkDownloadId, read by getIconUrl.
        this.apkDownloadId = cover;
    }

    @Override
    public void setReport(DownloadState abstractReport) {
        this.downloadState = abstractReport;
    }

    @Override
    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void setTimeout(long utime) {
        this.loadTime = utime;
    }

    @Override
    public void setTitle(String title) {
        // Stores into appPackageName, read by getPackageName; bindView and clearCache pass package
        // names here.
        this.appPackageName = title;
    }

    @Override
    public String getCreativeId() {
        return this.creativeId;
    }

    @Override
    public int[] getImageSizes() {
        // Returns the sdkCandidate array from "sdk_candidate".
        return this.sdkCandidate;
    }

    @Override
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String getAdUserId() {
        return adUserId;
    }

    @Override
    public String getAppLabel() {
        return appName;
    }

    @Override
    public void setAppLabel(String appName) {
        this.appName = appName;
    }

    @Override
    public String getVideoPlayUrl() {
        return videoUrl;
    }

    @Override
    public int getDownPosX() {
        return downPosX;
    }

    @Override
    public void updateRecord() {
        // Writes the current fields over the stored row with the same dbId, synchronously on the
        // calling thread.
        update();
    }

    @Override
    public int getDisplayWidth() {
        return displayWidth;
    }

    @Override
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void setDescriptionText(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public boolean hasViewId() {
        return !StringUtils.isEmpty(viewId);
    }

    @Override
    public void clearCache() {
        // Does nothing without an attached SDK ad, so setSdkInfo must come first; afterwards
        // isRewarded is true and isImage and isPreloaded are false.
        if (sdkInfo != null) {
            setDescription("SDK");
            setTitle(sdkInfo.getPackageName());
            setSource(sdkInfo.getSource());
            setShowCount(sdkInfo.getJumpType());
            // An empty SDK image URL falls back to its icon URL; the sponsor icon below takes the
            // opposite fallback.
            setImgUrl(TextUtils.isEmpty(sdkInfo.getImageUrl()) ? sdkInfo.getIconUrl() : sdkInfo.getImageUrl());
            // Clearing webpUrl makes getLogo, and getFormatOf's final fallback, return the SDK
            // image.
            setWebpUrl(null);
            setPlacement(sdkInfo.getCoverUrl());
            setPackageName(sdkInfo.getDescription());
            setCreativeTitle(sdkInfo.getCreativeTitle());
            setSponsorName(sdkInfo.getTitle());
            setSponsorIcon(TextUtils.isEmpty(sdkInfo.getIconUrl()) ? sdkInfo.getImageUrl() : sdkInfo.getIconUrl());
            // The image list replaces imgUrls only when it holds more than two entries; with three
            // images imgUrls becomes a new array of three, while with one or two it keeps its
            // earlier value.
            if (sdkInfo.getImageList() != null && sdkInfo.getImageList().size() > 2) {
                imgUrls = new String[sdkInfo.getImageList().size()];
                for (int i = 0; i < sdkInfo.getImageList().size(); i++) {
                    imgUrls[i] = sdkInfo.getImageList().get(i);
                }
            }
        }
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    @Deprecated
    public String getMonitorUrl() {
        return monitorUrl;
    }

    public String getScore() {
        return this.score;
    }

    public String getStrategy() {
        return this.strategy;
    }

    public long getStartTime2() {
        return this.startTime;
    }

    @Override
    public String getFormatOf(int index) {
        // Tries the WebP entry at index first, then the image array, then getLogo: with no
        // webpUrls and three imgUrls, index 1 returns imgUrls[1] even if that entry is null, while
        // index 3 returns getLogo().
        if (this.webpUrls != null && this.webpUrls.length > 0 && index < this.webpUrls.length && !StringUtils.isEmpty(this.webpUrls[index]) && SystemUtils.supportsWebp(AppContext.getContext())) {
            return this.webpUrls[index];
        } else if (imgUrls != null && imgUrls.length > 0 && index < imgUrls.length) {
            return imgUrls[index];
        } else {
            return getLogo();
        }
    }

    public String getWebpUrl() {
        return webpUrl;
    }

    public String[] getWebpUrls() {
        return webpUrls;
    }

    public void setWebpUrls(String[] webpUrls) {
        this.webpUrls = webpUrls;
    }

    @Override
    public String[] getImageUrls() {
        return this.imgUrls;
    }

    public void setAdRequestTime(long adRequestTime) {
        this.adRequestTime = adRequestTime;
    }

    public void setAdUserId(String adUserId) {
        this.adUserId = adUserId;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public void setAutoVideoPlay(boolean autoVideoPlay) {
        this.autoVideoPlay = autoVideoPlay;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCheckSign(boolean checkSign) {
        this.checkSign = checkSign;
    }

    public void setClickInfo(int clickInfo) {
        this.clickInfo = clickInfo;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getClickUrl2() {
        return clickUrl;
    }

    public void setConversionUrl(String conversionUrl) {
        this.conversionUrl = conversionUrl;
    }

    public String getConversionUrl() {
        return conversionUrl;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setCreativeTitle(String creativeTitle) {
        this.creativeTitle = creativeTitle;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExposureMonitoring(int exposureMonitoring) {
        this.exposureMonitoring = exposureMonitoring;
    }

    public int getExposureMonitoring() {
        return exposureMonitoring;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setImgUrls(String[] imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setImpIndex(int impIndex) {
        this.impIndex = impIndex;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public int getShowSponsorIcon() {
        return showSponsorIcon;
    }

    /**
     * Stores into logoUrl, read by getTagline.
     */
    public void setLogoUrl2(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Deprecated
    public void setMonitorUrl(String monitorUrl) {
        this.monitorUrl = monitorUrl;

    }

    public void setMonitoringTimes(int monitoringTimes) {
        this.monitoringTimes = monitoringTimes;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Replaces the primary key, so a later update or delete targets the row with this id.
     */
    public void set_id(int id) {
        this.dbId = id;
    }

    public void setSdkApply(AdSdkInfo sdkApply) {
        this.sdkApply = sdkApply;
    }

    /**
     * Returns sdkApply, filled from "sdk_apply".
     */
    @Override
    public AdSdkInfo getVideoInfo() {
        return this.sdkApply;
    }

    public void setSponsorIcon(String sponsorIcon) {
        this.sponsorIcon = sponsorIcon;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setWebpUrl(String webpUrl) {
        this.webpUrl = webpUrl;
    }

}
