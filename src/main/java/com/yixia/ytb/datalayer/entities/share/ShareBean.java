/*
 * Carries everything a share action needs (content, target channel, tap position, menu toggles and
 * media identifiers) as a mutable, serializable bean whose setters mostly return this, so callers
 * can build it in one chain. Only a few getters compute anything: getShareTitle wraps user-home
 * titles and falls back to the app name, getShareWebUrl appends mediaType to the stored URL and
 * fills the {source} placeholder for some channels, and getMediaParams flattens the fields into a
 * string map. createNavTitleShareBean builds a red-packet bean from a JSON object. Set shareType,
 * shareWay and mediaType before reading the URL, because its result depends on all three.
 */
package com.yixia.ytb.datalayer.entities.share;

import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.yixia.ytb.datalayer.R;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

import app.device.AppContextHolder;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

import video.yixia.tv.lab.utils.StringUtils;

public class ShareBean implements Serializable {
    public static final String PARAMS_ITEM = "params_sharebean";

    /**
     * A value for fromExtraCategory, which otherwise stays at its default of -1; nothing in this
     * class compares against it.
     */
    public static final int fromExtraCategory_gameCenter = 256;

    public static final int TYPE_SHARE_VIDEO = 1;//分享视频
    public static final int TYPE_SHARE_USER_HOME = 2;//分享用户主页(推荐关注)
    public static final int TYPE_SHARE_AD = 3;//分享广告
    public static final int TYPE_SHARE_REDPACKET = 4;//分享红包
    public static final int TYPE_SHARE_ANSWERLIVE = 5;//分享猜视频
    public static final int TYPE_SHARE_COMMENT = 6;//分享评论
    public static final int TYPE_SHARE_INVIDE = 7;//分享邀请码
    public static final int TYPE_SHARE_SHORT_VIDEO = 8;//分享短视频
    public static final int TYPE_SHARE_GRAPHIC = 9;//分享图文
    public static final int TYPE_SHARE_GRAPHIC_SET = 10;//分享图文套图
    public static final int TYPE_SHARE_BB_FRIENDS = 11;//分享到朋友
    public static final int TYPE_SHARE_USER_CHANNEL = 12;//分享到用户频道好友
    public static final int TYPE_SHARE_TASK_NATIVE_SIGN_DIALOG = 13;//分享任务找回弹层
    /**
     * Both this and TYPE_SHARE_TASK_NATIVE_SIGN_DIALOG equal 13, so a shareType of 13 matches
     * either name and the two cannot be told apart by value.
     */
    public static final int TYPE_SHARE_REDPACKET_DIALOG = 13;//分享红包找回弹层

    private String shareIcon;
    private int shareType;//分享类型
    /**
     * The codes match the ShareWay_* constants in ShareConstant; getShareWebUrl only acts on 3
     * (QQ), 4 (QQ zone) and 5 (Weibo).
     */
    private int shareWay;//分享渠道 0全部 1微信 2朋友圈 3QQ 4QQ空间 5新浪微博 6更多 7复制链接 8用户频道
    private int sharePosition;//分享按钮位置
    private String shareTitle;//分享标题
    private String shareContent;//分享内容
    private String shareImageUrl;//分享图片
    private String shareWebUrl;//分享地址
    private String iconUrl;//竖排分享图标
    private String shareId;
    private String shareStyle;//分享样式

    private boolean isAutoSign=false;

    private String ytbId;//第三方渠道ID
    private String videoId;//视频ID
    private int mediaType;//分享的视频的类型,相当于---TYPE_SHARE_VIDEO类型
    private int cardType;//卡片类型
    private String cmtId;//分享的评论ID

    private String imgDownUrl;//图片下载路径，头像下载路径
    private String downUrl;
    private String downUrl2;
    private String resolution;
    private String duration;

    private String downTitle;

    private boolean isShowUp = false;
    private boolean isShowDown = false;
    private boolean isShowDelete;
    /**
     * -1 means unset, and getMediaParams still sends it, as the string "-1".
     */
    private int from = -1;
    private int fromExtraCategory = -1;
    private boolean isUp;
    private boolean isDown;
    /**
     * Defaults to true, as isShowFav does, so the report and favourite entries show unless a
     * caller turns them off.
     */
    private boolean isShowReport = true;

    private boolean isWatchLater;
    private boolean isShowWatchLater = false;
    private boolean isFav;
    private boolean isShowFav = true;
    private int source;

    //短视频不同渠道的排序
    private int weixinShareType;
    //是否是当前播放的音频，更多框背景要显示成对应的背景
    private boolean isCurrentPlayAudio;
    //微信联播临时IDid
    private String broadcastOrderId;
    /**
     * Sent under the "source" key of getMediaParams, in place of the source field; it is -1 when
     * never set.
     */
    private  int statisticFromSource = -1;
    private boolean isShowDownLoad;
    private boolean isShowDisLike;
    private String impressionId;
    //猜视频id
    private String contentId;
    //联播使用的id
    private String cvId;

    //贴图接口的id
    private String dotMarkId;

    /**
     * Used here only by getChannelId; when it is null the channel id is null and the channelId
     * param is empty.
     */
    private BbMediaItem bbMediaItem;

    private int upNum = 0;

    private int downNum = 0;

    private String recType;
    private String themeId;

    private String uid;


    private int syncStatus;

    /**
     * 是否是当前播放的音频，更多框背景要显示成对应的背景
     */
    public boolean isCurrentPlayAudio() {
        return isCurrentPlayAudio;
    }

    /**
     * Like most setters here it returns this for chaining; setShareIcon and setBbMediaItem are the
     * exceptions and return void.
     */
    public ShareBean setCurrentPlayAudio(boolean currentPlayAudio) {
        isCurrentPlayAudio = currentPlayAudio;
        return this;
    }

    public boolean isShowWatchLater() {
        return isShowWatchLater;
    }

    public ShareBean setShowWatchLater(boolean showWatchLater) {
        isShowWatchLater = showWatchLater;
        return this;
    }

    public boolean isWatchLater() {
        return isWatchLater;
    }

    public ShareBean setWatchLater(boolean watchLater) {
        isWatchLater = watchLater;
        return this;
    }

    public boolean isFav() {
        return isFav;
    }

    public ShareBean setFav(boolean fav) {
        isFav = fav;
        return this;
    }

    public String getCmtId() {
        return cmtId;
    }

    public ShareBean setCmtId(String cmtId) {
        this.cmtId = cmtId;
        return this;
    }

    public boolean isShowFav() {
        return isShowFav;
    }

    public ShareBean setShowFav(boolean showFav) {
        isShowFav = showFav;
        return this;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public ShareBean setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
        return this;
    }

    public int getFrom() {
        return from;
    }

    public ShareBean setFrom(int from) {
        this.from = from;
        return this;
    }

    public int getFromExtraCategory() {
        return fromExtraCategory;
    }

    public ShareBean setFromExtraCategory(int fromExtraCategory) {
        this.fromExtraCategory = fromExtraCategory;
        return this;
    }

    public boolean isUp() {
        return isUp;
    }

    public ShareBean setUp(boolean up) {
        isUp = up;
        return this;
    }

    public boolean isDown() {
        return isDown;
    }

    public ShareBean setDown(boolean down) {
        isDown = down;
        return this;
    }

    public boolean isShowReport() {
        return isShowReport;
    }

    public ShareBean setShowReport(boolean showReport) {
        isShowReport = showReport;
        return this;
    }

    public boolean isShowUp() {
        return isShowUp;
    }

    public ShareBean setShowUp(boolean showUp) {
        isShowUp = showUp;
        return this;
    }

    public int getSource() {
        return source;
    }

    public ShareBean setSource(int source) {
        this.source = source;
        return this;
    }

    public boolean isShowDown() {
        return isShowDown;
    }

    public ShareBean setShowDown(boolean showDown) {
        isShowDown = showDown;
        return this;
    }
    public String getYtbId() {
        return ytbId;
    }

    /**
     * Stores the given channel id under ytbId, which is separate from getChannelId; that method
     * reads the attached media item instead.
     */
    public ShareBean setYtbId(String channelId) {
        this.ytbId = channelId;
        return this;
    }

    public String getDownTitle() {
        return downTitle;
    }

    public ShareBean setDownTitle(String downTitle) {
        this.downTitle = downTitle;
        return this;
    }

    public int getShareWay() {
        return shareWay;
    }

    public ShareBean setShareWay(int shareWay) {
        this.shareWay = shareWay;
        return this;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public ShareBean setDownUrl(String downUrl) {
        this.downUrl = downUrl;
        return this;
    }

    public String getDownUrl2() {
        return downUrl2;
    }

    public ShareBean setDownUrl2(String downUrl2) {
        this.downUrl2 = downUrl2;
        return this;
    }

    public String getDuration() {
        return duration;
    }

    public ShareBean setDuration(String duration) {
        this.duration = duration;
        return this;
    }

    public String getResolution() {
        return resolution;
    }

    public ShareBean setResolution(String resolution) {
        this.resolution = resolution;
        return this;
    }

    public int getMediaType() {
        return mediaType;
    }

    public ShareBean setMediaType(int mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public String getVideoId() {
        return videoId;
    }

    public ShareBean setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public String getContentId() {
        return contentId;
    }

    public ShareBean setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public int getShareType() {
        return shareType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public ShareBean setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public ShareBean setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public int getSharePosition() {
        return sharePosition;
    }

    public ShareBean setSharePosition(int sharePosition) {
        this.sharePosition = sharePosition;
        return this;
    }

    public String getShareId() {
        return shareId;
    }

    public ShareBean setShareId(String shareId) {
        this.shareId = shareId;
        return this;
    }

    /**
     * Computes the title on every read and never changes the stored field.
     */
    public String getShareTitle() {
        String title = this.shareTitle;

        // For TYPE_SHARE_USER_HOME a non-empty title is wrapped, so "abc" becomes "推荐【 abc 】"; a
        // title that already starts with "推荐【" is left alone, so it is never wrapped twice.
        if (!TextUtils.isEmpty(title) && this.shareType == TYPE_SHARE_USER_HOME && !title.startsWith("推荐【")) {
            title = String.format("推荐【 %1$s 】", this.shareTitle);
        }

        // A null or empty title falls back to the app_name string resource, so callers never get
        // an empty title; this needs AppContextHolder to hold a context.
        if (TextUtils.isEmpty(title)) {
            title = AppContextHolder.getContext().getString(R.string.app_name);
        }
        return title;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    /**
     * Returns void, unlike most setters, so it cannot be used inside a setter chain.
     */
    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public ShareBean setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public String getShareContent() {
        return shareContent;
    }

    public ShareBean setShareContent(String shareContent) {
        this.shareContent = shareContent;
        return this;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public ShareBean setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
        return this;
    }

    /**
     * The result depends on mediaType, shareWay and shareType, so read it only after those are
     * set.
     */
    public String getShareWebUrl() {
        // Without this guard, the contains call below would throw on a null URL.
        if (this.shareWebUrl == null) {
            return null;
        }
        // Rewrites the stored field as well as the returned value, so later reads skip this
        // branch. The contains test matches "mediaType" anywhere in the string. For example,
        // mediaType 2 and a URL whose query is id=5 give a URL ending in id=5&mediaType=2.
        if (mediaType > 0 && !this.shareWebUrl.contains("mediaType")) {
            Uri uri = Uri.parse(this.shareWebUrl);
            uri = uri.buildUpon().appendQueryParameter("mediaType", String.valueOf(mediaType)).build();
            this.shareWebUrl = uri.toString();
        }
        // For QQ (3) and QQ zone (4), every "{source}" becomes the channel code, such as "3",
        // except for ad, guess-video and invite types, which keep the placeholder. The
        // substitution applies to the returned string only; the field keeps the placeholder.
        if (getShareWay() == 3 || getShareWay() == 4) {
            switch (getShareType()) {
                case ShareBean.TYPE_SHARE_AD:
                case ShareBean.TYPE_SHARE_ANSWERLIVE:
                case ShareBean.TYPE_SHARE_INVIDE:
                    break;
                default:
                    return shareWebUrl.replace("{source}", getShareWay() + "");
            }
        } else if (getShareWay() == 5) {
            switch (getShareType()) {
                case ShareBean.TYPE_SHARE_AD:
                case ShareBean.TYPE_SHARE_ANSWERLIVE:
                    break;
                default:
                    return shareWebUrl.replace("{source}", getShareWay() + "");
            }
        }
        return shareWebUrl;
    }

    public ShareBean setShareWebUrl(String shareWebUrl) {
        this.shareWebUrl = shareWebUrl;
        return this;
    }

    public ShareBean setAutoSign(boolean isAuto) {
        isAutoSign=isAuto;
        return this;
    }

    public int getSyncStatus() {
        return syncStatus;
    }
    public ShareBean setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
        return this;
    }

    public ShareBean setShareStyle(String shareStyle) {
        this.shareStyle = shareStyle;
        return this;
    }

    public String getShareStyle() {
        return shareStyle;
    }

    /**
     * Returns null for a null object, or if building throws. optString yields an empty string for
     * a missing key, so absent fields become empty, and getShareTitle then falls back to the app
     * name.
     */
    public static ShareBean createNavTitleShareBean(JSONObject item) {
        if (item == null)
            return null;
        try {
            return new ShareBean().setShareType(ShareBean.TYPE_SHARE_REDPACKET)
                    .setShareTitle(item.optString("title"))
                    .setShareContent(item.optString("desc"))
                    .setShareImageUrl(item.optString("imgUrl"))
                    .setShareWebUrl(item.optString("webUrl"))
                    .setSharePosition(SharePosition.Others);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getWeixinShareType() {
        return weixinShareType;
    }

    public ShareBean setWeixinShareType(int weixinShareType) {
        this.weixinShareType = weixinShareType;
        return this;
    }

    public String getBroadcastOrderId() {
        return broadcastOrderId;
    }

    public ShareBean setBroadcastOrderId(String broadcastOrderId) {
        this.broadcastOrderId = broadcastOrderId;
        return this;
    }

     public  int getStatisticFromSource() {
        return statisticFromSource;
    }

    public ShareBean setStatisticFromSource(int statisticFromSource) {
        this.statisticFromSource = statisticFromSource;
        return this;
    }

    public boolean isShowDownLoad() {
        return isShowDownLoad;
    }

    public ShareBean setShowDownLoad(boolean showDownLoad) {
        isShowDownLoad = showDownLoad;
        return this;
    }

    public boolean isShowDisLike() {
        return isShowDisLike;
    }

    public ShareBean setShowDisLike(boolean showDisLike) {
        isShowDisLike = showDisLike;
        return this;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public ShareBean setImpressionId(String impressionId) {
        this.impressionId = impressionId;
        return this;
    }

    public String getImgDownUrl() {
        return imgDownUrl;
    }

    public ShareBean setImgDownUrl(String imgDownUrl) {
        this.imgDownUrl = imgDownUrl;
        return this;
    }

    public String getCvId() {
        return cvId;
    }

    public ShareBean setCvId(String cvId) {
        this.cvId = cvId;
        return this;
    }

    public String getDotMarkId() {
        return dotMarkId;
    }

    public ShareBean setDotMarkId(String dotMarkId) {
        this.dotMarkId = dotMarkId;
        return this;
    }

    public BbMediaItem getBbMediaItem() {
        return bbMediaItem;
    }

    /**
     * Returns void, so it cannot be chained; setting it also changes what getChannelId and the
     * channelId param report.
     */
    public void setBbMediaItem(BbMediaItem bbMediaItem) {
        this.bbMediaItem = bbMediaItem;
    }

    public int getUpNum() {
        return upNum;
    }

    public ShareBean setUpNum(int upNum) {
        this.upNum = upNum;
        return this;
    }

    public int getDownNum() {
        return downNum;
    }

    public ShareBean setDownNum(int downNum) {
        this.downNum = downNum;
        return this;
    }

    public int getCardType() {
        return cardType;
    }

    public ShareBean setCardType(int cardType) {
        this.cardType = cardType;
        return this;
    }

    public String getRecType() {
        return recType;
    }

    public ShareBean setRecType(String recType) {
        this.recType = recType;
        return this;
    }

    public String getThemeId() {
        return themeId;
    }

    public ShareBean setThemeId(String themeId) {
        this.themeId = themeId;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public ShareBean setUid(String uid) {
        this.uid = uid;
        return this;
    }

    /**
     * Derived from the attached media item rather than a stored field; it is null when no item is
     * set.
     */
    public String getChannelId() {
        return bbMediaItem == null ? null : bbMediaItem.getChannelId();
    }

    /**
     * Builds a fresh ArrayMap on each call. The keys from, type, source, videoId, mediaType,
     * cardType, channelId, impressionId, op, later, style and recType are always present, with
     * empty strings for missing text. The keys icon, cmtId, bf_id and themeId appear only when
     * their value is non-empty. Numbers go through String.valueOf, so an unset from is sent as
     * "-1" and an unset cardType as "0".
     */
    public Map<String, String> getMediaParams() {
        Map<String, String> params = new ArrayMap<>();
        params.put("from", String.valueOf(getFrom()));
        params.put("type", String.valueOf(getShareType()));
        if (!TextUtils.isEmpty(getShareIcon())) {
            params.put("icon", getShareIcon());
        }
        // This key carries statisticFromSource, not the source field.
        params.put("source", String.valueOf(getStatisticFromSource()));
        params.put("videoId", StringUtils.toSafeString(getVideoId()));
        params.put("mediaType", String.valueOf(getMediaType()));
        params.put("cardType", String.valueOf(getCardType()));
        // getChannelId is called twice here, and both calls read the same media item.
        params.put("channelId", TextUtils.isEmpty(getChannelId()) ? "" : getChannelId());
        params.put("impressionId", TextUtils.isEmpty(getImpressionId()) ? "" : getImpressionId());

        // 分享评论相关
        if (!TextUtils.isEmpty(cmtId)) {
            params.put("cmtId", cmtId);
        }
        // op，取值1、-1
        params.put("op", isFav() ? "1" : "-1");
        // later稍后看操作，取值1、-1
        params.put("later", isWatchLater ? "1" : "-1");

        // 联播
        if (!TextUtils.isEmpty(broadcastOrderId)) {
            params.put("bf_id", broadcastOrderId);
        }
        // 分享消息样式
        params.put("style", TextUtils.isEmpty(getShareStyle()) ? "" : getShareStyle());

        params.put("recType", TextUtils.isEmpty(recType) ? "" : recType);

        if (!TextUtils.isEmpty(getThemeId())) {
            params.put("themeId", getThemeId());
        }
        return params;
    }

    /**
     * Each call returns a new empty map, so a caller can add entries without affecting this bean.
     */
    public Map<String, String> getShareSuccessParams() {
        Map<String, String> params = new ArrayMap<>();
        return params;
    }

    public boolean isAutoSign() {
        return isAutoSign;
    }
}
