/*
 * Holds one feed entry that Gson fills from JSON through the @Expose/@SerializedName fields. The
 * item maps its "type" string to an int media kind and its basic section's ui type to a card
 * layout code, and checkAvailable combines the two to decide whether the item can be shown. The
 * cover URL getters look at the first entry of the covers list and cache what they find in plain
 * string fields. The count-text getters fill themselves lazily through the static parse methods,
 * which format numbers with Android string resources from AppContextHolder. Identity rests only on
 * mediaId, while copy and the copy constructor duplicate the nested objects.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.R;
import com.yixia.ytb.datalayer.entities.IdBean;
import com.yixia.ytb.datalayer.entities.comment.CommentBean;

import app.device.AppContextHolder;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.yixia.tv.lab.utils.StringUtils;

/**
 * equals and hashCode look only at mediaId, so two items with the same id but different content
 * are one entry in a HashSet or one key in a HashMap.
 */
public class BbMediaItem extends MediaItemForStatistics implements IdBean {

    public static final String PARAMS_MEDIAITEM = "params_mediaitem";

    // 数据类型
    public static final int MEDIA_ITEM_UNKNOW = -1;         //未知类型
    /**
     * These codes are what getMediaType(String) returns for each matching type string; any other
     * string, including null, yields MEDIA_ITEM_UNKNOW (-1).
     */
    public static final int MEDIA_ITEM_VIDEO = 1;           //视频
    public static final int MEDIA_ITEM_AUDIO = 2;           //音频
    public static final int MEDIA_ITEM_LIST_PIC = 4;        //用户好友关注的相簿类型
    public static final int MEDIA_ITEM_ARTICLE = 5;         //图文
    public static final int MEDIA_ITEM_FRIEND_ARTICLE = 10; //朋友圈图文
    public static final int MEDIA_ITEM_FRIEND_VIDEO = 11;   //朋友圈视频
    public static final int MEDIA_ITEM_USER_CHANNEL = 12;   // 用户主页频道
    /**
     * Matched from the string "boDan"; checkAvailable accepts it whatever its card layout is.
     */
    public static final int MEDIA_ITEM_BROADCAST_ORDER = 13;

    /**
     * Kept only in source and declaring no members, so it marks intent without restricting which
     * ints callers pass.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaItemDef {}

    // 数据类型
    public static final String MEDIA_TYPE_VIDEO = "video";                  //视频
    /**
     * These strings are compared case-sensitively with TextUtils.equals against the JSON type
     * field, so "Video" would map to MEDIA_ITEM_UNKNOW.
     */
    public static final String MEDIA_TYPE_AUDIO = "audio";                  //音频
    public static final String MEDIA_TYPE_PHOTO = "photo";                  //用户好友关注的相簿类型
    public static final String MEDIA_TYPE_ARTICLE = "article";              //图文
    public static final String MEDIA_TYPE_FRIEND_ARTICLE = "boArticle";     //朋友圈图文
    public static final String MEDIA_TYPE_FRIEND_VIDEO = "boVideo";         //朋友圈视频
    public static final String MEDIA_TYPE_USER_CHANNEL = "topic";           //用户主页频道
    public static final String MEDIA_TYPE_BROADCAST_ORDER = "boDan";


    /**
     * Values for changeSubtitle, which starts at CN_SUBTITLE (0); setChangeSubtitle does not check
     * that a value is one of these three.
     */
    public static final int CLOSE_SUBTITLE = 2;         // 关闭字幕
    public static final int CN_SUBTITLE = 0;            // 中文字幕
    public static final int EN_SUBTITLE = 1;            // 原始文，通常表现为英文，或者其他语种

    //布局类型
    public static final int CARD_ITEM_UNKNOW = 0;        //未识别
    /**
     * getCardUiType(int) maps server ui types 1 to 5 onto these same numbers and turns anything
     * else into CARD_ITEM_UNKNOW (0).
     */
    public static final int CARD_ITEM_RIGHT_PICTURE = 1; //单图右侧布局   即左文章右图
    public static final int CARD_ITEM_THREE_PICTURE = 2; //三图布局
    public static final int CARD_ITEM_NO_PICTURE = 3;    //无图
    public static final int CARD_ITEM_BIG_PICTURE = 4;   //单图下方布局   即上文下图
    public static final int CARD_ITEM_SQUARE_VIDEO = 5;   //方形视频

    /**
     * Source-only marker like MediaItemDef; it lists no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CardItemTypeDef {
    }

    // 媒体数据 唯一id
    @Expose
    @SerializedName("videoId")
    private String mediaId;
    // 媒体数据 展示类型 (影响item的展示样式)
    @Expose
    @SerializedName("type")
    private String type;

    // 媒体数据 最新更新的
    private boolean newUpdate;

    // 基础信息区域
    @Expose
    @SerializedName("basic")
    private BbMediaBasic bbMediaBasic;

    // 热度数据
    @Expose
    @SerializedName("stat")
    private BbMediaStat bbMediaStat;

    // 媒体数据 封面缩略图
    @Expose
    @SerializedName("cover")
    private List<BbMediaCover> bbMediaCover = null;
    // 媒体数据 封面缩略图 总元素
    @Expose
    @SerializedName("covers")
    private List<BbMediaCoverType> bbMediaCovers;

    // 用户信息
    @Expose
    @SerializedName("user")
    private BbMediaUser bbMediaUser;

    // 关系信息
    @Expose
    @SerializedName("relation")
    private BbMediaRelation bbMediaRelation;

    // 扩展信息
    @Expose
    @SerializedName("ext")
    private BbMediaExt bbMediaExt;

    // 精选  音频列表
    @Expose
    @SerializedName("medias")
    private List<BbMediaItem> bbMedias;

    // 最新评论
    @Expose
    @SerializedName("comment")
    private List<CommentBean> featuredComments;

    // 媒体地址
    @Expose
    @SerializedName("boVideo")
    private BbVideoPlayWrapper bbVideoPlayWrapper;

    // 话题列表
    @Expose
    @SerializedName("topics")
    private List<TopIcsBean> topics;

    // 播放倍数
    private float playSpeed;

    // 是否是当前播放的视频
    private boolean isCurrentPlayVideo;

    // 是否保存相册
    private boolean hasSaveAlbum;

    /**
     * Only stored and read through its getter and setter here.
     */
    private boolean hasPlayUrlList;

    // 保存相册播放地址集合索引
    private int saveAlbumPlayUrlIndex = -1;

    /**
     * Starts at -1, which is no valid list position, as does saveAlbumPlayUrlIndex.
     */
    private int downloadPlayUrlIndex = -1;

    //私有视频本地路径
    private String localVideoPath;

    private boolean isClientShowDeliver;

    //视频主题信息
    private String themeId;

    //视频时长
    private int videoDuration;

    //多选Item是否选中
    public boolean isSelected = false;

    //多选Item是否分享提示
    private boolean isOnlyShowShare = false;
    //多选Item本地视频上传提示
    private boolean isOnluShowSystem = false;

    /**
     * The copy constructor carries this value over, but copy(BbMediaItem) leaves the target's
     * value as it was.
     */
    private int changeSubtitle = CN_SUBTITLE;

    /**
     * Cache for getLogo; once non-empty it is returned as is, so a later setBbMediaCovers does not
     * change the URL this getter gives.
     */
    private String imgUrl;

    /**
     * Cache for getSmallLogo, filled from the first covers entry on the first call that finds it
     * empty.
     */
    private String imgUrlSmall;

    /**
     * Cache for getLogoJpg, resolved the same way as imgUrl but through getBigBbMediaCover(true).
     */
    private String logoJpgUrl;

    /**
     * Cache for getFirstFrameLogo; it may end up holding the getLogo value when no first-frame
     * cover exists.
     */
    private String firstFrameImgUrl;

    /**
     * Reusable buffer for getTitleForDownLoad, cleared and refilled on every call that needs a
     * combined title.
     */
    private StringBuilder downLoadTitle;
    private boolean isResultShow;

    /**
     * Leaves every field at its declared default; Gson can construct items through it before
     * setting the JSON fields.
     */
    public BbMediaItem() {
    }

    /**
     * Rejects the item unless it is non-null, has a known type, a non-empty id and a basic
     * section, then checks the layout for some types. Example: type "video" with basic ui type 2
     * maps to CARD_ITEM_THREE_PICTURE, which checkVideoUiTypeAvailable refuses, so the result is
     * false.
     */
    public static boolean checkAvailable(BbMediaItem mediaItem) {
        //视频id mediaItem.getMediaType() != -1 基础信息不能为空
        if (mediaItem != null &&
                mediaItem.getMediaType() != -1 &&
                !TextUtils.isEmpty(mediaItem.getMediaId()) &&
                mediaItem.getBbMediaBasic() != null) {

            // getMediaType() parses the type string again here; it is not stored between calls.
            switch (mediaItem.getMediaType()) {
                // 视频
                case BbMediaItem.MEDIA_ITEM_VIDEO:
                    // Because the basic section was required above, the ui type comes from it and
                    // never from the default of 4 in getCardUiType().
                    return checkVideoUiTypeAvailable(mediaItem.getCardUiType());
                //相簿
                case BbMediaItem.MEDIA_ITEM_LIST_PIC:
                    return checkPhotoUiTypeAvailable(mediaItem.getCardUiType());
                //图文
                case BbMediaItem.MEDIA_ITEM_ARTICLE:
                    return checkArticleUiTypeAvailable(mediaItem.getCardUiType());

                //朋友视频
                case BbMediaItem.MEDIA_ITEM_FRIEND_VIDEO:
                    // Friend video, friend article, user channel and broadcast order items pass
                    // without any layout check.
                    return true;
                case BbMediaItem.MEDIA_ITEM_FRIEND_ARTICLE:
                    return true;

                // 用户频道展示
                case BbMediaItem.MEDIA_ITEM_USER_CHANNEL:

                    return true;

                case BbMediaItem.MEDIA_ITEM_BROADCAST_ORDER:
                    return true;

                default:
                    // MEDIA_ITEM_AUDIO reaches this branch, so audio items are reported
                    // unavailable even though isPlayable counts them as playable.
                    return false;
            }

        } else {
            return false;
        }
    }

    //获取排序进行id
    public static int getPageKey(BbMediaItem mediaItem) {
        // Uses the id's String hash, or 1000 when the item or its id is missing. Different ids can
        // share a hash, and any id whose hash is 1000 matches the fallback.
        return mediaItem != null && !TextUtils.isEmpty(mediaItem.getMediaId()) ?
                mediaItem.getMediaId().hashCode() : 1000;
    }

    /**
     * 解析 订阅数
     */
    public static String parseChannelSubscribeContent(BbMediaItem mediaItem) {
        // A null item returns "" without storing anything.
        if (mediaItem == null) {
            return "";
        }

        String format = "";
        BbMediaStat stat = mediaItem.getBbMediaStat();
        if (null != stat) {
            int subTimesCount;
            try {
                // An empty or missing subscriberNum leaves format as "", which is still stored
                // below, so getChannelSubscribeContent will parse again on its next call.
                if (!TextUtils.isEmpty(stat.subscriberNum)) {
                    // Integer.valueOf throws NumberFormatException for text such as "1.2k"; the
                    // catch then shows the raw string with the plain-count resource.
                    subTimesCount = Integer.valueOf(stat.subscriberNum);
                    if (subTimesCount >= 10000) {//超过一万，显示xx万
                        // Rounds to whole ten-thousands with half rounding up: 25000 gives 2.5f,
                        // which becomes 3, and 12345 gives 1.2345f, which becomes 1.
                        int subTimes = Math.round(subTimesCount * 1.0f / 10000);
                        format = AppContextHolder.getContext().getString(R.string.channel_subscribe_count_wan, String.valueOf(subTimes));
                    } else {
                        format = AppContextHolder.getContext().getString(R.string.channel_subscribe_count, stat.subscriberNum);
                    }
                }
            } catch (Throwable throwable) {
                format = AppContextHolder.getContext().getString(R.string.channel_subscribe_count, stat.subscriberNum);
            }
        }

        // Caches the text on the parent so the lazy getter can return it without parsing again.
        mediaItem.setChannelSubscribeContent(format);

        return format;
    }

    /**
     * 解析 浏览数
     * isCount 为 false 时，返回的内容为播放数加时长；否则只返回时长
     */
    public static String parseWatchCountContent(boolean isCount, BbMediaItem mediaItem) {
        // A null item returns "" without touching any cached text.
        if (mediaItem == null) {
            return "";
        }

        String durationStr = "";
        String format = "";
        BbMediaBasic basic = mediaItem.getBbMediaBasic();
        BbMediaStat stat = mediaItem.getBbMediaStat();
        if (basic != null) {
            // The duration is taken as the string the basic section holds, with no formatting of
            // its own here.
            durationStr = basic.getDuration();
        }
        if (null != stat) {
            int playNum;
            try {
                // A missing or unreadable play count becomes the default 0 and so takes the
                // under-ten-thousand branch with the raw string.
                playNum = StringUtils.parseIntOrDefault(stat.getPlayNum(), 0);
                if (playNum >= 10000) {//超过一万，显示xx万
                    // Same rounding as for subscribers: 15000 gives 1.5f, which becomes 2.
                    int playTimes = Math.round(playNum * 1.0f / 10000);
                    format = AppContextHolder.getContext().getString(R.string.watch_time_wan, String.valueOf(playTimes));
                } else {
                    format = AppContextHolder.getContext().getString(R.string.watch_time_count, stat.getPlayNum());
                }
            } catch (Throwable throwable) {
                format = AppContextHolder.getContext().getString(R.string.watch_time_count, stat.getPlayNum());
            }
        }

        // With isCount false the result is the count text, two spaces, then the duration, for
        // example the count text followed by "  03:20". With stat missing, the result starts with
        // the two spaces.
        if (!isCount) {
            durationStr = format + "  " + durationStr;
        }

        // The stored watch text is whatever is returned, while the pure text below always holds
        // only the count part.
        mediaItem.setWatchCountContent(durationStr);
        // 设置播放数的纯文本
        mediaItem.setWatchCountContentPure(format);
        return durationStr;
    }

    //获取卡片展示样式
    public int getCardUiType() {
        // A missing basic section falls back to ui type 4, which is CARD_ITEM_BIG_PICTURE.
        int bbMediaUiType = bbMediaBasic == null ? 4 : bbMediaBasic.getUiType();
        return getCardUiType(bbMediaUiType);
    }

    /**
     * Satisfies IdBean with the media id, so id-based lookups agree with equals.
     */
    public String getId() {
        return getMediaId();
    }

    /**
     * Overwrites this item from the argument and returns this; a null argument returns null and
     * changes nothing. Nested objects are rebuilt through their copy constructors, but lists are
     * new lists holding the same elements. Cover and comment lists are replaced only when the
     * source list is non-empty, so an empty source keeps this item's old list. The cached logo
     * URLs and bbMedias are not touched.
     */
    public BbMediaItem copy(BbMediaItem mediaItem) {
        if (mediaItem == null) {
            return null;
        }
        // Lets the parent copy its statistics fields first, before this class's own fields are
        // assigned.
        super.copy(mediaItem);
        this.mediaId = mediaItem.mediaId;
        this.themeId = mediaItem.themeId;
        this.channelId = mediaItem.channelId;
        this.type = mediaItem.type;
        this.localVideoPath = mediaItem.localVideoPath;

        this.bbMediaBasic = mediaItem.bbMediaBasic == null ? null : new BbMediaBasic(mediaItem.bbMediaBasic);
        this.bbMediaStat = mediaItem.bbMediaStat == null ? null : new BbMediaStat(mediaItem.bbMediaStat);
        if (mediaItem.getBbMediaCover() != null && !mediaItem.getBbMediaCover().isEmpty()) {
            this.bbMediaCover = new ArrayList<>(mediaItem.getBbMediaCover());
        }
        if (mediaItem.getBbMediaCovers() != null && !mediaItem.getBbMediaCovers().isEmpty()) {
            this.bbMediaCovers = new ArrayList<>(mediaItem.getBbMediaCovers());
        }
        this.bbMediaExt = mediaItem.bbMediaExt == null ? null : new BbMediaExt(mediaItem.bbMediaExt);
        this.bbMediaUser = mediaItem.bbMediaUser == null ? null : new BbMediaUser(mediaItem.bbMediaUser);
        this.bbMediaRelation = mediaItem.bbMediaRelation == null ? null : new BbMediaRelation(mediaItem.bbMediaRelation);
        if (mediaItem.getFeaturedComments() != null && !mediaItem.getFeaturedComments().isEmpty()) {
            this.featuredComments = mediaItem.featuredComments == null ? null : new ArrayList<>(mediaItem.featuredComments);
        }
        this.bbVideoPlayWrapper = mediaItem.bbVideoPlayWrapper == null ? null : new BbVideoPlayWrapper(mediaItem.bbVideoPlayWrapper);
        this.topics = mediaItem.topics == null ? null : new ArrayList<>(mediaItem.topics);
        return this;
    }

    //卡片
    private int getCardUiType(int bbMediaUiType) {
        // Ui types 1 to 5 map to the same card code numbers; every other value, including 0 and
        // negatives, becomes CARD_ITEM_UNKNOW.
        int cardItemType;
        switch (bbMediaUiType) {
            case 1:
                cardItemType = CARD_ITEM_RIGHT_PICTURE;
                break;
            case 2:
                cardItemType = CARD_ITEM_THREE_PICTURE;
                break;
            case 3:
                cardItemType = CARD_ITEM_NO_PICTURE;
                break;
            case 4:
                cardItemType = CARD_ITEM_BIG_PICTURE;
                break;
            case 5:
                cardItemType = CARD_ITEM_SQUARE_VIDEO;
                break;
            default:
                cardItemType = CARD_ITEM_UNKNOW;
        }
        return cardItemType;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null ids as equal, so two items without ids compare equal.
        // Subclasses also pass the instanceof check.
        return o != null && o instanceof BbMediaItem && TextUtils.equals(getMediaId(),
                ((BbMediaItem) o).getMediaId());
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and a null id hashes to 0.
        return getMediaId() == null ? 0 : getMediaId().hashCode();
    }

    public int getMediaType() {
        // Parsed from the type string on each call, so setType or setMediaType change the result
        // immediately.
        return getMediaType(type);
    }

    //数据源代码块
    public static int getMediaType(String type) {
        // The checks can run in any order because the constant strings are all distinct; null
        // matches none and gives MEDIA_ITEM_UNKNOW.
        if (TextUtils.equals(MEDIA_TYPE_AUDIO, type)) {
            return MEDIA_ITEM_AUDIO;
        }

        if (TextUtils.equals(MEDIA_TYPE_VIDEO, type)) {
            return MEDIA_ITEM_VIDEO;
        }

        if (TextUtils.equals(MEDIA_TYPE_ARTICLE, type)) {
            return MEDIA_ITEM_ARTICLE;
        }

        if (TextUtils.equals(MEDIA_TYPE_PHOTO, type)) {
            return MEDIA_ITEM_LIST_PIC;
        }

        if (TextUtils.equals(MEDIA_TYPE_FRIEND_ARTICLE, type)) {
            return MEDIA_ITEM_FRIEND_ARTICLE;
        }

        if (TextUtils.equals(MEDIA_TYPE_FRIEND_VIDEO, type)) {
            return MEDIA_ITEM_FRIEND_VIDEO;
        }

        if (TextUtils.equals(MEDIA_TYPE_USER_CHANNEL, type)) {
            return MEDIA_ITEM_USER_CHANNEL;
        }
        if (TextUtils.equals(MEDIA_TYPE_BROADCAST_ORDER, type)) {
            return MEDIA_ITEM_BROADCAST_ORDER;
        }
        return MEDIA_ITEM_UNKNOW;
    }

    public BbMediaBasic getBbMediaBasic() {
        return bbMediaBasic;
    }

    /**
     * Replacing the basic section changes getCardUiType, getTitle, getChannelId and the outcome of
     * checkAvailable.
     */
    public void setBbMediaBasic(BbMediaBasic bbMediaBasic) {
        this.bbMediaBasic = bbMediaBasic;
    }

    //获取封面
    public List<BbMediaCover> getBbMediaCover() {
        return bbMediaCover;
    }

    public void setBbMediaCover(List<BbMediaCover> bbMediaCover) {
        this.bbMediaCover = bbMediaCover;
    }

    public List<BbMediaCoverType> getBbMediaCovers() {
        return bbMediaCovers;
    }

    /**
     * Does not clear imgUrl, imgUrlSmall, logoJpgUrl or firstFrameImgUrl, so the cached URL
     * getters keep returning values taken from the old list.
     */
    public void setBbMediaCovers(List<BbMediaCoverType> bbMediaCovers) {
        this.bbMediaCovers = bbMediaCovers;
    }

    /**
     * Returns the cached URL when it is non-empty. Otherwise it reads the first covers entry and
     * caches the result, even null. With no covers, it returns whatever the cache holds.
     */
    public String getSmallLogo() {
        if (!TextUtils.isEmpty(imgUrlSmall)) {
            return imgUrlSmall;
        } else {
            if (bbMediaCovers != null && !bbMediaCovers.isEmpty()) {
                BbMediaCover smallCover = bbMediaCovers.get(0).getSmallBbMediaCover(false);
                imgUrlSmall = smallCover != null ? smallCover.getLogo() : null;
            }
            return imgUrlSmall;
        }
    }

    /**
     * Same lazy lookup as getSmallLogo, using getBigNewBbMediaCover(false) on the first covers
     * entry.
     */
    public String getLogo() {
        if (!TextUtils.isEmpty(imgUrl)) {
            return imgUrl;
        } else {
            if (bbMediaCovers != null && !bbMediaCovers.isEmpty()) {
                BbMediaCover cover = bbMediaCovers.get(0).getBigNewBbMediaCover(false);
                imgUrl = cover != null ? cover.getLogo() : null;
            }
            return imgUrl;
        }
    }

    /**
     * Same lazy lookup, using getBigBbMediaCover(true) on the first covers entry.
     */
    public String getLogoJpg() {
        if (!TextUtils.isEmpty(logoJpgUrl)) {
            return logoJpgUrl;
        } else {
            if (bbMediaCovers != null && !bbMediaCovers.isEmpty()) {
                BbMediaCover cover = bbMediaCovers.get(0).getBigBbMediaCover(true);
                logoJpgUrl = cover != null ? cover.getLogo() : null;
            }
            return logoJpgUrl;
        }
    }

    /**
     * Tries the first-frame cover first, then falls back to getLogo. The result is empty only when
     * both are empty, and the fallback value is cached as the first-frame URL.
     */
    public String getFirstFrameLogo() {
        if (!TextUtils.isEmpty(firstFrameImgUrl)) {
            return firstFrameImgUrl;
        } else {
            if (bbMediaCovers != null && !bbMediaCovers.isEmpty()) {
                BbMediaCover cover = bbMediaCovers.get(0).getFirstFrameBbMediaCover();
                firstFrameImgUrl = cover != null ? cover.getLogo() : null;
            }
            if (TextUtils.isEmpty(firstFrameImgUrl)) {
                firstFrameImgUrl = getLogo();
            }
            return firstFrameImgUrl;
        }
    }

    /**
     * Not cached; it is recomputed on every call. It falls back to getBigBbMediaCover(false),
     * whereas getFirstFrameLogo falls back through getLogo to getBigNewBbMediaCover(false), so the
     * two can refer to different images.
     */
    public BbMediaCover getFirstFrameLogoInfo() {
        if (bbMediaCovers != null && !bbMediaCovers.isEmpty()) {
            BbMediaCoverType coverType = bbMediaCovers.get(0);
            BbMediaCover cover = coverType.getFirstFrameBbMediaCover();
            if (cover == null) {
                cover = coverType.getBigBbMediaCover(false);
            }
            return cover;
        }
        return null;
    }

    /**
     * Uncached; returns null when there are no covers.
     */
    public BbMediaCover getLogoCover() {
        if (bbMediaCovers != null && !bbMediaCovers.isEmpty()) {
            return bbMediaCovers.get(0).getBigBbMediaCover(false);
        }
        return null;
    }

    public BbMediaStat getBbMediaStat() {
        return bbMediaStat;
    }

    public void setBbMediaStat(BbMediaStat bbMediaStat) {
        this.bbMediaStat = bbMediaStat;
    }

    public BbMediaUser getBbMediaUser() {
        return bbMediaUser;
    }

    public void setBbMediaUser(BbMediaUser bbMediaUser) {
        this.bbMediaUser = bbMediaUser;
    }

    public String getUserId() {
        // Returns null when there is no user section.
        return bbMediaUser != null ? bbMediaUser.getUserId() : null;
    }


    public BbMediaRelation getBbMediaRelation() {
        return bbMediaRelation;
    }

    public void setBbMediaRelation(BbMediaRelation bbMediaRelation) {
        this.bbMediaRelation = bbMediaRelation;
    }

    public BbMediaExt getBbMediaExt() {
        return bbMediaExt;
    }

    public void setBbMediaExt(BbMediaExt bbMediaExt) {
        this.bbMediaExt = bbMediaExt;
    }

    public List<BbMediaItem> getBbMedias() {
        return bbMedias;
    }

    public void setBbMedias(List<BbMediaItem> bbMedias) {
        this.bbMedias = bbMedias;
    }

    //获取评论
    public List<CommentBean> getFeaturedComments() {
        return featuredComments;
    }

    public void setFeaturedComments(List<CommentBean> featuredComments) {
        this.featuredComments = featuredComments;
    }


    public BbVideoPlayWrapper getBbVideoPlayWrapper() {
        return bbVideoPlayWrapper;
    }

    public void setBbVideoPlayWrapper(BbVideoPlayWrapper bbVideoPlayWrapper) {
        this.bbVideoPlayWrapper = bbVideoPlayWrapper;
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    public void setPlaySpeed(float playSpeed) {
        this.playSpeed = playSpeed;
    }

    /**
     * Writes the same field as setMediaId, and so changes equals and hashCode for this item.
     */
    public void setId(String id) {
        this.mediaId = id;
    }

    /**
     * Sets the type string, not an int code; getMediaType parses it on later calls.
     */
    public void setMediaType(String mediaType) {
        this.type = mediaType;
    }

    public boolean isCurrentPlayVideo() {
        return isCurrentPlayVideo;
    }

    public void setCurrentPlayVideo(boolean currentPlayVideo) {
        isCurrentPlayVideo = currentPlayVideo;
    }


    public boolean isHasSaveAlbum() {
        return hasSaveAlbum;
    }

    public void setHasSaveAlbum(boolean hasSaveAlbum) {
        this.hasSaveAlbum = hasSaveAlbum;
    }

    public int getSaveAlbumPlayUrlIndex() {
        return saveAlbumPlayUrlIndex;
    }

    public void setSaveAlbumPlayUrlIndex(int saveAlbumPlayUrlIndex) {
        this.saveAlbumPlayUrlIndex = saveAlbumPlayUrlIndex;
    }

    public int getDownloadPlayUrlIndex() {
        return downloadPlayUrlIndex;
    }

    public void setDownloadPlayUrlIndex(int downloadPlayUrlIndex) {
        this.downloadPlayUrlIndex = downloadPlayUrlIndex;
    }

    public boolean isHasPlayUrlList() {
        return hasPlayUrlList;
    }

    public void setHasPlayUrlList(boolean hasPlayUrlList) {
        this.hasPlayUrlList = hasPlayUrlList;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNewUpdate(boolean newUpdate) {
        this.newUpdate = newUpdate;
    }

    public boolean isNewUpdate() {
        return newUpdate;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    public boolean isClientShowDeliver() {
        return isClientShowDeliver;
    }

    public void setClientShowDeliver(boolean clientShowDeliver) {
        isClientShowDeliver = clientShowDeliver;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public List<TopIcsBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopIcsBean> topics) {
        this.topics = topics;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public boolean isOnlyShowShare() {
        return isOnlyShowShare;
    }

    public void setOnlyShowShare(boolean onlyShowShare) {
        isOnlyShowShare = onlyShowShare;
    }

    public boolean isOnluShowSystem() {
        return isOnluShowSystem;
    }

    public void setOnluShowSystem(boolean onluShowSystem) {
        isOnluShowSystem = onluShowSystem;
    }

    public int getChangeSubtitle() {
        return changeSubtitle;
    }

    public void setChangeSubtitle(int changeSubtitle) {
        this.changeSubtitle = changeSubtitle;
    }

    //是否可以播放 音频/视频/朋友圈视频 可以播放
    public boolean isPlayable() {
        // Covers audio, video and friend video; all other kinds, including unknown, are not
        // playable.
        int mediaType = getMediaType();
        return (MEDIA_ITEM_AUDIO == mediaType
                || MEDIA_ITEM_VIDEO == mediaType
                || MEDIA_ITEM_FRIEND_VIDEO == mediaType);
    }

    /**
     * 统计用的媒体参数
     */
    public Map<String, String> getMediaParams() {
        // Builds a new map on each call, so callers may change it freely.
        Map<String, String> mediaParams = new HashMap<String, String>();
        mediaParams.put("videoId", StringUtils.orEmpty(getMediaId()));
        mediaParams.put("mediaType", String.valueOf(getMediaType()));
        mediaParams.put("cardType", String.valueOf(getCardUiType()));
        mediaParams.put("impressionId", StringUtils.orEmpty(getImpressionId()));
        mediaParams.put("source", String.valueOf(getStatisticFromSource()));
        // Added without orEmpty: getChannelId gives "" when there is no basic section, but it can
        // pass through a null tag id.
        mediaParams.put("channelId", getChannelId());
        // topicId and themeId are sent only for user channel items, with the media id used as the
        // topic id.
        if (getMediaType() == MEDIA_ITEM_USER_CHANNEL) {
            mediaParams.put("topicId", StringUtils.orEmpty(getMediaId()));
        }
        if (getMediaType() == MEDIA_ITEM_USER_CHANNEL) {
            mediaParams.put("themeId", StringUtils.orEmpty(getThemeId()));
        }

        // refreshTimes and loadCount are inherited fields, written as decimal strings.
        mediaParams.put("refreshCount", String.valueOf(refreshTimes));
        mediaParams.put("loadCount", String.valueOf(loadCount));
        if (bbMediaUser != null) {
            mediaParams.put("authorId", StringUtils.orEmpty(bbMediaUser.getUserId()));
        }

        if (getReason() != null) {
            // String.valueOf turns a null JSON string into the text "null".
            mediaParams.put("recType", String.valueOf(getReason().getJsonString()));
        }

        return mediaParams;
    }

    /**
     * Photo items accept three-picture, right-picture or unknown layouts.
     */
    private static boolean checkPhotoUiTypeAvailable(int cardUiType) {
        // 三图布局
        // 单图右侧布局   即左文章右图
        // 未识别
        return cardUiType == BbMediaItem.CARD_ITEM_THREE_PICTURE
                || cardUiType == BbMediaItem.CARD_ITEM_RIGHT_PICTURE
                || cardUiType == BbMediaItem.CARD_ITEM_UNKNOW;
    }

    /**
     * Article items accept the photo layouts plus the no-picture layout.
     */
    private static boolean checkArticleUiTypeAvailable(int cardUiType) {

        //三图布局
        //单图右侧布局   即左文章右图
        //无图
        //未识别
        return cardUiType == BbMediaItem.CARD_ITEM_THREE_PICTURE
                || cardUiType == BbMediaItem.CARD_ITEM_RIGHT_PICTURE
                || cardUiType == BbMediaItem.CARD_ITEM_NO_PICTURE
                || cardUiType == BbMediaItem.CARD_ITEM_UNKNOW;
    }

    /**
     * Video items accept big-picture, right-picture or unknown layouts, so a missing basic section
     * (ui type 4) would pass this check.
     */
    private static boolean checkVideoUiTypeAvailable(int cardUiType) {
        //单图下方布局   即上文下图
        return  cardUiType == BbMediaItem.CARD_ITEM_BIG_PICTURE
                || cardUiType == BbMediaItem.CARD_ITEM_RIGHT_PICTURE
                || cardUiType == BbMediaItem.CARD_ITEM_UNKNOW;
    }

    // 朋友视频卡片
    private static boolean checkFriendVideoUiTypeAvailable(int cardUiType) {
        return cardUiType == BbMediaItem.CARD_ITEM_UNKNOW;
    }

    // 朋友图文
    private static boolean checkFriendArticleUiTypeAvailable(int cardUiType) {
        return cardUiType == BbMediaItem.CARD_ITEM_UNKNOW;
    }

    /**
     * Returns "" without a basic section. In detail playlist data, a non-empty subheading replaces
     * the title; otherwise the title is returned even when it is null.
     */
    public String getTitle() {
        if (bbMediaBasic == null) {
            return "";
        }

        if (isDetailPlayListData() && !TextUtils.isEmpty(bbMediaBasic.getSubheading())) {
            return bbMediaBasic.getSubheading();
        }

        return bbMediaBasic.getTitle();
    }

    /**
     * In detail playlist data with a subheading, joins the title and subheading with no separator,
     * so "Ep" and "Part 2" give "EpPart 2". A null title is appended as the text "null".
     */
    public String getTitleForDownLoad() {
        if (bbMediaBasic == null) {
            return "";
        }

        if (isDetailPlayListData() && !TextUtils.isEmpty(bbMediaBasic.getSubheading())) {

            if (downLoadTitle == null) {
                downLoadTitle = new StringBuilder();
            } else {
                downLoadTitle.delete(0, downLoadTitle.length());
            }

            downLoadTitle.append(bbMediaBasic.getTitle());
            downLoadTitle.append(bbMediaBasic.getSubheading());

            return downLoadTitle.toString();
        }
        return bbMediaBasic.getTitle();
    }

    /**
     * The inherited cateId wins when non-empty; otherwise the basic section's tag id is used, or
     * "" when there is no basic section.
     */
    @Override
    public String getChannelId() {
        if (!TextUtils.isEmpty(this.cateId)) {
            return cateId;
        }

        return this.bbMediaBasic == null ? "" : this.bbMediaBasic.getTagId();
    }

    public boolean isFriendValid() {
        // Only checks that the basic section is present.
        return bbMediaBasic != null;
    }

    @Override
    public String getWatchCountContentPure() {
        if (TextUtils.isEmpty(super.getWatchCountContentPure())) {
            // Parses with isCount true, which also overwrites the stored watch text with just the
            // duration.
            parseWatchCountContent(true, this);
        }

        return super.getWatchCountContentPure();
    }

    public boolean isResultShow() {
        return isResultShow;
    }

    public void setResultShow(boolean resultShow) {
        isResultShow = resultShow;
    }

    @Override
    public String getChannelSubscribeContent() {
        if (TextUtils.isEmpty(super.getChannelSubscribeContent())) {
            // Parses on demand only while the cached text is empty, so a count that formats to ""
            // is parsed again on every call.
            parseChannelSubscribeContent(this);
        }
        return super.getChannelSubscribeContent();
    }

    public boolean containsFeaturedComment() {
        // True only for a non-null list with at least one comment.
        return featuredComments != null && featuredComments.size() > 0;
    }

    /**
     * Builds a fresh copy that keeps the source's changeSubtitle but not its themeId or cached
     * URLs. A null source leaves every field at its default. Empty source cover and comment lists
     * leave those fields null.
     */
    public BbMediaItem(BbMediaItem mediaItem) {
        super(mediaItem);
        if (mediaItem == null) {
            return;
        }
        changeSubtitle = mediaItem.changeSubtitle;
        mediaId = mediaItem.mediaId;
        type = mediaItem.type;
        localVideoPath = mediaItem.localVideoPath;
        bbMediaBasic = mediaItem.bbMediaBasic == null ? null : new BbMediaBasic(mediaItem.bbMediaBasic);
        bbMediaStat = mediaItem.bbMediaStat == null ? null : new BbMediaStat(mediaItem.bbMediaStat);
        if (mediaItem.getBbMediaCover() != null && !mediaItem.getBbMediaCover().isEmpty()) {
            bbMediaCover = new ArrayList<>(mediaItem.getBbMediaCover());
        }
        if (mediaItem.getBbMediaCovers() != null && !mediaItem.getBbMediaCovers().isEmpty()) {
            bbMediaCovers = new ArrayList<>(mediaItem.getBbMediaCovers());
        }
        bbMediaExt = mediaItem.bbMediaExt == null ? null : new BbMediaExt(mediaItem.bbMediaExt);
        bbMediaUser = mediaItem.bbMediaUser == null ? null : new BbMediaUser(mediaItem.bbMediaUser);
        bbMediaRelation = mediaItem.bbMediaRelation == null ? null : new BbMediaRelation(mediaItem.bbMediaRelation);
        if (mediaItem.getFeaturedComments() != null && !mediaItem.getFeaturedComments().isEmpty()) {
            featuredComments = mediaItem.featuredComments == null ? null : new ArrayList<>(mediaItem.featuredComments);
        }
        topics = mediaItem.topics == null ? null : new ArrayList<>(mediaItem.topics);
        bbVideoPlayWrapper = mediaItem.bbVideoPlayWrapper == null ? null : new BbVideoPlayWrapper(mediaItem.bbVideoPlayWrapper);
    }

    /**
     * One topic entry read from the "topics" JSON array; getScheam and setScheam read and write
     * the scheme field.
     */
    public static class TopIcsBean implements Serializable {

        @Expose
        @SerializedName("scheme")
        private String scheme;
        @Expose
        @SerializedName("topicId")
        private String topicId;
        @Expose
        @SerializedName("name")
        private String name;

        /**
         * Sets all three fields directly, with no checks for null or empty values.
         */
        public TopIcsBean(String scheme, String topicId, String name) {
            this.scheme = scheme;
            this.topicId = topicId;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScheam() {
            return scheme;
        }

        public void setScheam(String scheme) {
            this.scheme = scheme;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }
}
