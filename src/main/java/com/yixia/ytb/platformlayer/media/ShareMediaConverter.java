/*
 * Builds download records and share payloads from ad items and media items. The converters are
 * static and hold no state. For playable types they pick a play URL, either the default from
 * MediaTextFormatter when the stored index is -1 or the list entry at that index. They then copy
 * the item's fields, null-checking most nested parts. toShareBean sets share options by media
 * type, and fromShareBean turns such a bean back into a DownloadModel, reading item-only data from
 * the media item the bean carries.
 */
package com.yixia.ytb.platformlayer.media;

import android.text.TextUtils;

import framework.base.core.download.DownloadModel;
import app.net.util.GsonUtils;
import com.leon.user.share.YxCommonShareUtils;
import com.mirovex.ad.AdItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;
import com.yixia.ytb.datalayer.entities.share.ShareBean;

public class ShareMediaConverter {
    /**
     * The ad's creative id serves as the video id and its subtitle as the download URL. The title
     * is a fixed prefix plus that id, and the file name is the title plus ".mp4", so creative id
     * 42 gives "welcome42.mp4". The recType argument is stored as saveDir, not as recType.
     */
    public static DownloadModel fromAdItem(AdItem item, String recType) {
        DownloadModel downloadModel = new DownloadModel();
        downloadModel.videoId = item.getCreativeId();
        downloadModel.url = item.getSubtitle();
        downloadModel.title = "welcome" + item.getCreativeId();
        downloadModel.statSource = item.getStatisticSource();
        downloadModel.saveDir = recType;
        downloadModel.fileName = downloadModel.title + ".mp4";
        return downloadModel;
    }

    public static DownloadModel fromMediaItem(BbMediaItem item) {
        // Index -1 selects the default play URL. Any other save-album index is passed straight to
        // get on the list from getPlayUrlList, so it must be valid for that list.
        BbVideoPlayUrl playUrl = item.getSaveAlbumPlayUrlIndex() == -1 ? MediaTextFormatter.getDefaultPlayUrl(item) : (BbVideoPlayUrl) MediaTextFormatter.getPlayUrlList(item).get(item.getSaveAlbumPlayUrlIndex());
        DownloadModel downloadModel = new DownloadModel();
        // Only media types 1 and 11 get URL, second URL and resolution. For other types, or when
        // no play URL was found, these keep the model's defaults or become null.
        if (item.getMediaType() == 1 || item.getMediaType() == 11) {
            downloadModel.url = playUrl == null ? null : playUrl.getUrl();
            downloadModel.playUrl2 = playUrl == null ? null : playUrl.getUrl2();
            downloadModel.resolution = playUrl == null ? null : playUrl.getResolution();
        }
        downloadModel.iconUrl = item.getLogoJpg();
        downloadModel.title = item.getTitleForDownLoad();
        downloadModel.description = item.getBbMediaBasic() == null ? null : item.getBbMediaBasic().getSummary();
        downloadModel.videoId = item.getMediaId();
        downloadModel.statSource = item.getStatisticFromSource();
        // Duration is assigned only when basic info exists; otherwise it keeps the model's default
        // instead of being cleared.
        if (item.getBbMediaBasic() != null) {
            downloadModel.duration = item.getBbMediaBasic().getDuration();
        }
        // recType holds the reason serialized as a JSON string, or null when the item has no
        // reason.
        downloadModel.recType = item.getReason() == null ? null : item.getReason().getJsonString();
        downloadModel.mediaType = item.getMediaType();
        downloadModel.cardType = item.getCardUiType();
        if (item.getBbMediaStat() != null) {
            downloadModel.playNum = item.getBbMediaStat().getPlayNum();
        }
        if (item.getBbMediaUser() != null) {
            downloadModel.nickName = item.getBbMediaUser().getNickName();
        }
        // mediaJson carries the whole item as JSON alongside the individually copied fields.
        downloadModel.mediaJson = GsonUtils.toJson(item);
        return downloadModel;
    }

    /**
     * Returns null for a null item or an item without user info. Basic info is read without a null
     * check from here on, so callers need an item that has it.
     */
    public static ShareBean toShareBean(BbMediaItem item, int recyclerType) {
        if (item == null || item.getBbMediaUser() == null) {
            return null;
        }
        // The share id and video id are both the media id. The sync status is the larger of the
        // basic and user values, so 0 and 2 give 2.
        ShareBean bean = new ShareBean()
                .setShareId(item.getMediaId())
                .setVideoId(item.getMediaId())
                .setUid(item.getBbMediaUser().getUserId())
                .setYtbId(item.getBbMediaUser().getYtbId())
                .setSyncStatus(Math.max(item.getBbMediaBasic().getSyncStatus(), item.getBbMediaUser().getSyncStatus()));
        //广播的orderId
        if (!TextUtils.isEmpty(item.getBroadcastOrderId())) {
            // The broadcast order id is set only when non-empty, so an empty value leaves the
            // bean's default in place.
            bean.setBroadcastOrderId(item.getBroadcastOrderId());
        }

        // Type 10 prefers the summary over the title whenever the summary is non-null, even if it
        // is empty.
        if (item.getMediaType() == 10 && item.getBbMediaBasic().getSummary() != null) {
            bean.setShareTitle(item.getBbMediaBasic().getSummary());
        } else {
            bean.setShareTitle(item.getBbMediaBasic().getTitle());
        }
        // The share content is the uploader's nickname, or "" when that is empty, so it is never
        // null.
        bean.setShareImageUrl(item.getLogo())
                .setShareContent(!TextUtils.isEmpty(item.getBbMediaUser().getNickName()) ? item.getBbMediaUser().getNickName() : "");
        // Type 1 shows dislike only when the statistic source is 1 and always shows download. Up,
        // favorite and watch-later come from the relation when it is present, and all are false
        // when it is absent.
        if (item.getMediaType() == 1) {
            bean.setShareType(1);
            boolean show = item.getStatisticFromSource() == 1;
            bean.setShowDisLike(show);
            bean.setShowDownLoad(true);
            if (item.getBbMediaRelation() != null) {
                bean.setUp(item.getBbMediaRelation().isUpDown());
                bean.setFav(item.getBbMediaRelation().getFavorite());
                bean.setWatchLater(item.getBbMediaRelation().isWatchLater());
            } else {
                bean.setUp(false);
                bean.setDown(false);
                bean.setFav(false);
                bean.setWatchLater(false);
            }
            // The up count arrives as a string. Any failure here, such as non-numeric text or
            // missing stats, is swallowed, and upNum keeps its previous value.
            try {
                bean.setUpNum(Integer.parseInt(item.getBbMediaStat().getUpNum()));
            } catch (Exception ignored) {
            }
        } else if (item.getMediaType() == 5) {
            //没有收藏分享
            bean.setShareType(9).setShowFav(false).setShowUp(false).setShowDown(false).setShowWatchLater(false);
        } else if (item.getMediaType() == 4) {
            // Type 4 uses share type 10 and, like type 5 with share type 9, hides favorite, up,
            // down and watch-later.
            bean.setShareType(10).setShowFav(false).setShowUp(false).setShowDown(false).setShowWatchLater(false);
        } else if (item.getMediaType() == 10 || item.getMediaType() == 11) {
            // Types 10 and 11 use share type 11 and show favorite and report. Favorite and
            // watch-later are true only when a relation exists and says so, download is shown only
            // for type 11, and delete is hidden. Any other media type gets none of these settings.
            bean.setShareType(11).setShowFav(true)
                    .setFav(item.getBbMediaRelation() != null && item.getBbMediaRelation().getFavorite())
                    .setShowUp(false).setShowDown(false)
                    .setShowDownLoad(item.getMediaType() == 11)
                    .setWatchLater(item.getBbMediaRelation() != null && item.getBbMediaRelation().isWatchLater())
                    .setShowDelete(false).setShowReport(true);
        }
        bean.setRecType(item.getReason() == null ? null : item.getReason().getJsonString());

        bean.setCvId(item.getBbMediaBasic().getCvId());
        bean.setSource(item.getStatisticFromSource());
        bean.setDuration(item.getBbMediaBasic().getDuration());
        bean.setImgDownUrl(item.getLogoJpg());
        bean.setDownTitle(item.getBbMediaBasic().getTitle());
        bean.setVideoId(item.getMediaId());
        bean.setImpressionId(item.getImpressionId());
        bean.setStatisticFromSource(item.getStatisticFromSource());
        // recyclerType is stored as the bean's origin.
        bean.setFrom(recyclerType);
        bean.setThemeId(item.getThemeId());

        // The share web URL is computed from the bean as filled so far. The download URLs, media
        // type, card type and item set below are not yet on the bean at this call.
        bean.setShareWebUrl(YxCommonShareUtils.getShareUrl(bean));
        //视频下载地址
        if (item.getMediaType() == 1 || item.getMediaType() == 11) {
            // This uses the download index rather than the save-album index that fromMediaItem
            // uses, with the same -1 default rule.
            BbVideoPlayUrl playUrl = item.getDownloadPlayUrlIndex() == -1 ? MediaTextFormatter.getDefaultPlayUrl(item) : (BbVideoPlayUrl) MediaTextFormatter.getPlayUrlList(item).get(item.getDownloadPlayUrlIndex());
            bean.setDownUrl(playUrl == null ? null : playUrl.getUrl());
            bean.setDownUrl2(playUrl == null ? null : playUrl.getUrl2());
            bean.setResolution(playUrl == null ? null : playUrl.getResolution());
        }
        bean.setMediaType(item.getMediaType());
        bean.setCardType(item.getCardUiType());
        // The original item travels with the bean; fromShareBean reads stat source, nickname, play
        // count and JSON from it.
        bean.setBbMediaItem(item);
        return bean;
    }

    /**
     * Without an attached media item, the stat source, nickname, play count and JSON fields keep
     * the model's defaults.
     */
    public static DownloadModel fromShareBean(ShareBean shareBean) {
        DownloadModel model = new DownloadModel();
        model.url = shareBean.getDownUrl();
        model.playUrl2 = shareBean.getDownUrl2();
        model.resolution = shareBean.getResolution();
        model.iconUrl = shareBean.getImgDownUrl();
        model.title = shareBean.getDownTitle();
        // The description is the share content. When the bean comes from toShareBean, that is the
        // nickname rather than the summary that fromMediaItem uses.
        model.description = shareBean.getShareContent();
        model.videoId = shareBean.getVideoId();
        model.contentId = shareBean.getContentId();
        model.duration = shareBean.getDuration();
        model.recType = shareBean.getRecType();
        model.mediaType = shareBean.getMediaType();
        model.cardType = shareBean.getCardType();
        if (shareBean.getBbMediaItem() != null) {
            model.statSource = shareBean.getBbMediaItem().getStatisticFromSource();
            if (shareBean.getBbMediaItem().getBbMediaUser() != null) {
                model.nickName = shareBean.getBbMediaItem().getBbMediaUser().getNickName();
            }
            if (shareBean.getBbMediaItem().getBbMediaStat() != null) {
                model.playNum = shareBean.getBbMediaItem().getBbMediaStat().getPlayNum();
            }
            model.mediaJson = GsonUtils.toJson(shareBean.getBbMediaItem());
        }

        return model;
    }

}
