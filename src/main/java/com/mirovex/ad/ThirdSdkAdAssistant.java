/*
 * Declares what a third-party ad SDK wrapper provides: setup, version queries, ad requests, splash
 * display, generic invoke calls and release. Its nested callback interfaces report results at
 * three levels: whole requests, individual ads, and placements such as a splash screen with its
 * countdown. AdSdkConfig is the per-provider settings object. fromJson builds it from a JSON
 * block, hasRemainingQuota checks a list against its request limit, and it travels between
 * components as a Parcelable.
 */
package com.mirovex.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.json.JSONObject;

public interface ThirdSdkAdAssistant {

    void init(Context context);

    void setDebug(boolean isDebug);

    String getVersionName();

    int getVersionCode();

    void requestAd(AdRequestCallback callback, Object... args);

    boolean isFeatureSupported(int sdkFeatrue);

    Object invokeSdk(Object... params);

    Object invokeSdkForResult(Object... params);

    boolean showSplashAd(Activity activity, Object... args);

    AdSdkData handleRequestPermissions(int requestCode, int[] grandResults, int adId);

    void release();

    // 广告加载回调
    interface AdRequestCallback {
        /**
         * Request-level result; the config identifies which provider and placement the outcome
         * belongs to.
         */
        void onSuccess(ThirdSdkAdAssistant.AdSdkConfig adSdkConfig, Object... args);

        void onFailure(ThirdSdkAdAssistant.AdSdkConfig adSdkConfig, Object... args);
    }

    // sdk广告位返回事件回调
    interface AdEventCallback {

        void onError(AdSdkData ad, int errorType, String error);

        void onLoaded(AdSdkData ad);

        void onShown(AdSdkData ad);

        void onClicked(AdSdkData ad);

        void onClosed(AdSdkData ad);

        void onReward(AdSdkData ad, boolean isCompleted, int rewardAmount, String error);

        void onSkipped(AdSdkData ad);

        void onComplete(AdSdkData ad);

        void onVideoStart(AdSdkData ad);

        void onVideoEnd(AdSdkData ad);

        void onVideoError(AdSdkData ad);
    }

    interface AdItemCallback {
        void onAdLoaded(AdSdkData ad);

        void onAdError(AdSdkData ad, int errorCode, String error);

        void onAdClicked(AdSdkData ad);

        void onAdExposed(AdSdkData ad);

        void onAdClosed(AdSdkData ad);
    }

    interface AdPlacementCallback {
        boolean onFragmentReady(Fragment fragment);

        void onPreload(String placementId, boolean isSuccessed);

        void onPlacementError(String placementId, int errorCode, String error);

        void onPlacementShown(String placementId);

        void onPlacementClicked(String placementId);

        void onPlacementClosed(String placementId);

        void onPlacementSkipped(String placementId);

        void onPlacementTimed(String placementId, long restTime);//开屏倒数回调
    }

    /**
     * Fields are package-private, so code in this package can set them directly; several, such as
     * dataKey, taskName and reportUrl, have getters here but no setters.
     */
    class AdSdkConfig implements Parcelable {
        boolean open;
        int requestNum;
        String appId;
        String pid;
        String token;
        boolean interactive;//是否是交互广告
        boolean videoAd;
        String viewId;
        String dataKey;
        String viewName;
        String taskName;
        String imageUrl;
        String extraInfo;
        String tag;
        String sourceName;
        String adTitle;
        int posId;
        int brandId;
        int position;
        int adSource;
        int fromSource;
        int adType;
        String taskId;
        String topicId;
        long createTime;
        String tagId;
        String extraId;
        String reportUrl;
        String landingUrl;
        String extra;

        public AdSdkConfig() {

        }

        /**
         * json转AdSdkConfig
         *
         * @param jsonObject json
         * @param adProvider 配置项名称
         * @return adSdkConfig
         */
        public static AdSdkConfig fromJson(JSONObject jsonObject, String adProvider) {
            try {
                // Only the sub-object keyed by adProvider is read; a missing key skips to the null
                // return, and a null jsonObject throws inside the try and also ends there.
                JSONObject jsonObjectTencent = jsonObject.optJSONObject(adProvider);
                if (jsonObjectTencent != null) {
                    AdSdkConfig adSdkConfig = new AdSdkConfig();
                    // Only the value 1 means open; a missing or any other value gives false.
                    adSdkConfig.open = jsonObjectTencent.optInt("open") == 1;
                    // A missing requestNum becomes 0, which makes hasRemainingQuota refuse any
                    // non-null list.
                    adSdkConfig.requestNum = jsonObjectTencent.optInt("requestNum");
                    // optString yields an empty string for missing keys, so appId, pid and token
                    // are never null on a config built here; note that the JSON key is appid in
                    // lower case.
                    adSdkConfig.appId = jsonObjectTencent.optString("appid");
                    adSdkConfig.pid = jsonObjectTencent.optString("pid");
                    adSdkConfig.token = jsonObjectTencent.optString("token");
                    // Only these five fields are filled; every other field keeps its Java default
                    // until set.
                    return adSdkConfig;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when the provider block is absent or when parsing threw.
            return null;
        }

        public static boolean hasRemainingQuota(AdSdkConfig sdkConfig, List<?> checks) {
            // False for a null or closed config; a null list always has room; otherwise requestNum
            // 3 allows lists of size 0 to 2 and refuses size 3.
            return sdkConfig != null && sdkConfig.isOpen() &&
                    (checks == null || checks.size() < sdkConfig.getRequestNum());
        }

        public int getAdSource() {
            return adSource;
        }

        public int getFromSource() {
            return fromSource;
        }

        public void setAdSource(int adSource) {
            this.adSource = adSource;
        }

        public void setFromSource(int fromSource) {
            this.fromSource = fromSource;
        }


        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdType() {
            return adType;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getSourceName() {
            return sourceName;
        }

        public int getPosId() {
            return posId;
        }

        public void setPosId(int posId) {
            this.posId = posId;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }


        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getExtraId() {
            return extraId;
        }

        public void setExtraId(String extraId) {
            this.extraId = extraId;
        }


        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getTag() {
            return tag;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }


        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public String getToken() {
            return token;
        }

        public void setInteractive(boolean interactive) {
            this.interactive = interactive;
        }

        public void setVideoAd(boolean videoAd) {
            this.videoAd = videoAd;
        }

        public boolean isInteractive() {
            return interactive;
        }

        public boolean isVideoAd() {
            return videoAd;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public int getRequestNum() {
            return requestNum;
        }

        public void setRequestNum(int requestNum) {
            this.requestNum = requestNum;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getViewId() {
            return viewId;
        }

        public void setViewId(String viewId) {
            this.viewId = viewId;
        }

        public String getDataKey() {
            return dataKey;
        }

        public String getViewName() {
            return viewName;
        }

        public void setViewName(String viewName) {
            this.viewName = viewName;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getExtra() {
            return extra;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public String getLandingUrl() {
            return landingUrl;
        }

        @Override
        public String toString() {
            // Lists only a subset of the fields; dataKey, imageUrl, tagId, the URLs and the extra
            // fields are left out.
            return "AdSdkConfig{" +
                    "isOpen=" + open +
                    ", requesetNum=" + requestNum +
                    ", viewId='" + viewId + '\'' +
                    ", appid='" + appId + '\'' +
                    ", pid='" + pid + '\'' +
                    ", adSource=" + adSource +
                    ", fromSource=" + fromSource +
                    ", position=" + position +
                    ", posId=" + posId +
                    ", brandId=" + brandId +
                    ", adType=" + adType +
                    ", token='" + token + '\'' +
                    ", taskId='" + taskId + '\'' +
                    ", topicId='" + topicId + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans are written as single bytes; the write order here must match the read order
            // in the Parcel constructor field for field, so a new field has to be added at the
            // same position in both.
            dest.writeByte(this.open ? (byte) 1 : (byte) 0);
            dest.writeInt(this.requestNum);
            dest.writeString(this.appId);
            dest.writeString(this.pid);
            dest.writeString(this.token);
            dest.writeByte(this.interactive ? (byte) 1 : (byte) 0);
            dest.writeByte(this.videoAd ? (byte) 1 : (byte) 0);
            dest.writeString(this.viewId);
            dest.writeString(this.dataKey);
            dest.writeString(this.viewName);
            dest.writeString(this.taskName);
            dest.writeString(this.imageUrl);
            dest.writeString(this.extraInfo);
            dest.writeString(this.tag);
            dest.writeString(this.sourceName);
            dest.writeString(this.adTitle);
            dest.writeInt(this.posId);
            dest.writeInt(this.brandId);
            dest.writeInt(this.position);
            dest.writeInt(this.adSource);
            dest.writeInt(this.fromSource);
            dest.writeInt(this.adType);
            dest.writeString(this.taskId);
            dest.writeString(this.topicId);
            dest.writeLong(this.createTime);
            dest.writeString(this.tagId);
            dest.writeString(this.extraId);
            dest.writeString(this.reportUrl);
            dest.writeString(this.landingUrl);
            dest.writeString(this.extra);
        }

        protected AdSdkConfig(Parcel in) {
            // Reads in exactly the order that writeToParcel wrote; any nonzero byte becomes true.
            this.open = in.readByte() != 0;
            this.requestNum = in.readInt();
            this.appId = in.readString();
            this.pid = in.readString();
            this.token = in.readString();
            this.interactive = in.readByte() != 0;
            this.videoAd = in.readByte() != 0;
            this.viewId = in.readString();
            this.dataKey = in.readString();
            this.viewName = in.readString();
            this.taskName = in.readString();
            this.imageUrl = in.readString();
            this.extraInfo = in.readString();
            this.tag = in.readString();
            this.sourceName = in.readString();
            this.adTitle = in.readString();
            this.posId = in.readInt();
            this.brandId = in.readInt();
            this.position = in.readInt();
            this.adSource = in.readInt();
            this.fromSource = in.readInt();
            this.adType = in.readInt();
            this.taskId = in.readString();
            this.topicId = in.readString();
            this.createTime = in.readLong();
            this.tagId = in.readString();
            this.extraId = in.readString();
            this.reportUrl = in.readString();
            this.landingUrl = in.readString();
            this.extra = in.readString();
        }

        /**
         * The platform uses this static CREATOR to rebuild instances from a Parcel, so
         * unparcelling an AdSdkConfig depends on it.
         */
        public static final Creator<AdSdkConfig> CREATOR = new Creator<AdSdkConfig>() {
            @Override
            public AdSdkConfig createFromParcel(Parcel source) {
                return new AdSdkConfig(source);
            }

            @Override
            public AdSdkConfig[] newArray(int size) {
                // Only allocates the array; every slot starts as null.
                return new AdSdkConfig[size];
            }
        };
    }
}
