/*
 * Turns a recommend-feed server response into SquarePlay cards for the main list. For each video,
 * buildCardItems copies in the response's impression id and page token and tags the video with the
 * category. It then attaches the matching recommendation reason and stamps the play wrapper's
 * valid time before wrapping the video in a card. Callers use the single shared instance.
 */
package com.yixia.ytb.platformlayer.card;

import android.text.TextUtils;

import app.net.util.TimeUtils;

import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbRecommendWrapper;
import com.yixia.ytb.datalayer.entities.media.RecommendVideoReasonBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecommendCardBuilder {

    public static final RecommendCardBuilder instance=new RecommendCardBuilder();

    private RecommendCardBuilder(){

    }

    /**
     * Stamps the current time from TimeUtils.now() as the play wrapper's valid time; items without
     * a wrapper are left unchanged.
     */
    private void setItemValidTime(BbMediaItem dataItem) {
        if (dataItem == null) {
            return;
        }
        long currentMillis = TimeUtils.now();
        if (dataItem.getBbVideoPlayWrapper() != null) {
            dataItem.getBbVideoPlayWrapper().setValidTime(currentMillis);
        }
    }

    public final ArrayList<CardDataItemForMain> buildCardItems(
            ServerDataResult<BbRecommendWrapper> result,
            String categoryId) {

        ArrayList<CardDataItemForMain> arrayList = new ArrayList<CardDataItemForMain>();
        // Only a result whose code equals "A0000" is converted; any other code, or missing data,
        // yields an empty list. result itself must be non-null.
        if ("A0000".equals(result.getCode())) {
            BbRecommendWrapper recommendWrapper = result.getData();
            if (recommendWrapper == null) {
                return arrayList;
            }
            String impressionId = recommendWrapper.getImpressionId();
            String pageToken = recommendWrapper.getPageToken();
            List<RecommendVideoReasonBean> videoReasonBeans = recommendWrapper.getRecommendVideoReasonBeans();
            List<BbMediaItem> list = recommendWrapper.getVideos();
            if (list != null) {
                for (BbMediaItem videoData : list) {
                    CardDataItemForMain cardDataItemForMain = new CardDataItemForMain(CardType.SquarePlay);
                    videoData.setImpressionId(impressionId);
                    videoData.setPageToken(pageToken);
                    // Category "0" gives statistic source 0; any other id, including null, gives
                    // 1. The card gets the same value below.
                    videoData.setStatisticFromSource(!"0".equals(categoryId) ? 1 : 0);
                    videoData.setCateId(categoryId);
                    BbMediaItem.parseWatchCountContent(false, videoData);
                    if (videoReasonBeans != null) {
                        boolean isListNotEmpty = !(videoReasonBeans == null || videoReasonBeans.isEmpty());
                        if (isListNotEmpty) {
                            // Attaches the first reason whose video id equals the video's media
                            // id; a video with no matching reason keeps the reason it already had.
                            Iterator<RecommendVideoReasonBean> it = videoReasonBeans.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                RecommendVideoReasonBean reasonBean = it.next();
                                if (TextUtils.equals(videoData.getMediaId(), reasonBean.getVideoId())) {
                                    videoData.setReason(reasonBean);
                                    break;
                                }
                            }
                        }
                    }
                    // One card is built per video, in the server's order.
                    instance.setItemValidTime(videoData);
                    cardDataItemForMain.setMediaItem(videoData);
                    cardDataItemForMain.setStatisticFromSource(!"0".equals(categoryId) ? 1 : 0);
                    arrayList.add(cardDataItemForMain);
                }
            }
        }
        return arrayList;
    }


}
