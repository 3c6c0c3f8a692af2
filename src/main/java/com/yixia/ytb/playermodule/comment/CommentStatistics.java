/*
 * Sends comment-related analytics events through StatisticReporter.report, with one static method
 * per event. Each method returns early when its null checks fail. Otherwise it builds a string map
 * from getMediaParams of the comment bean, the media item or both, adds event fields as strings,
 * and reports the map under a fixed event name. Numbers become strings by concatenation. When
 * LogUtils.isDebug is true, the two view methods also log the event.
 */
package com.yixia.ytb.playermodule.comment;

import com.mirovex.statistic.StatisticReporter;
import com.yixia.ytb.datalayer.entities.comment.AbsCommentBean;
import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

import java.util.HashMap;
import java.util.Map;

import app.player.extras.PlayProgressTracker;
import app.net.util.GsonUtils;
import video.yixia.tv.lab.logger.LogUtils;

public class CommentStatistics {
    /**
     * Sends comment_cancel with only the media parameters; a null item sends nothing.
     */
    public static void reportCommentCancel(BbMediaItem bbMediaItem) {
        if (bbMediaItem == null) return;
        StatisticReporter.report("comment_cancel",
            bbMediaItem.getMediaParams());
    }

    /**
     * Writes into the map returned by the comment's getMediaParams. Media parameters added
     * afterwards overwrite keys of the same name. existTime arrives already formatted, in whole
     * seconds when it comes from CommentClientShowHelper.
     */
    public static void reportCommentView(AbsCommentBean cmt, int sourceType, BbMediaItem bbMediaItem, String preCmtId, String existTime) {
        if (cmt == null) return;
        Map<String, String> params = cmt.getMediaParams();
        if (bbMediaItem != null)
            params.putAll(bbMediaItem.getMediaParams());
        if (preCmtId != null)
            params.put("comment_source", preCmtId);
        params.put("duration", existTime);
        params.put("type", String.valueOf(sourceType));
        StatisticReporter.report("comment_c_view", params);
        if (LogUtils.isDebug()) {
            LogUtils.logEvent("onCommentCardViewEvent", "" + cmt.getComment() + " " + existTime);
        }
    }

    public static void reportCommentClick(BbMediaItem bbMediaItem) {
        if (bbMediaItem == null) return;
        StatisticReporter.report("comment_click",
            bbMediaItem.getMediaParams());
    }

    /**
     * Needs both the comment and the media item; source, when given, goes under comment_source.
     */
    public static void reportCommentDelete(AbsCommentBean absCommentBean, BbMediaItem bbMediaItem, String source, int type) {
        if (absCommentBean == null || bbMediaItem == null) return;
        Map<String, String> params = absCommentBean.getMediaParams();
        params.putAll(bbMediaItem.getMediaParams());
        if (source != null)
            params.put("comment_source", source);
        params.put("type", "" + type);
        StatisticReporter.report("comment_delete", params);
    }

    /**
     * Copies both parameter sets into a new map, so the beans' own maps are not written to. Type 1
     * also records the replied-to comment id and the user id, and any other type omits them.
     * errMsg is concatenated, so a null message is sent as the text null.
     */
    public static void reportCommentPost(CommentBean commentBean, BbMediaItem bbMediaItem, int type, int status, String errMsg) {
        if (commentBean == null || bbMediaItem == null) return;
        Map<String, String> params = new HashMap<>();
        if (commentBean != null && commentBean.getMediaParams() != null)
            params.putAll(commentBean.getMediaParams());
        params.putAll(bbMediaItem.getMediaParams());
        params.put("type", "" + type);
        params.put("comment", commentBean.getComment());
        params.put("commentStatus", "" + status);
        params.put("errMsg", "" + errMsg);

        if (type == 1) {
            params.put("reply_cmtId", "" + commentBean.getReplyCmtId());
            params.put("reply_userId", "" + commentBean.getUserId());
        }
        StatisticReporter.report("comment_post", params);
    }

    /**
     * Reports comment_raise with the caller's type and op codes added to the merged comment and
     * media parameters.
     */
    public static void reportCommentRaise(AbsCommentBean commentBean, BbMediaItem bbMediaItem, int type, int op) {
        if (commentBean == null || bbMediaItem == null) return;
        Map<String, String> params = commentBean.getMediaParams();
        params.putAll(bbMediaItem.getMediaParams());
        params.put("type", "" + type);
        params.put("op", "" + op);
        StatisticReporter.report("comment_raise", params);
    }

    /**
     * Media parameters come first and the comment's parameters are merged over them, so the
     * comment's values win on shared keys.
     */
    public static void reportCommentTextClick(BbMediaItem bbMediaItem, CommentBean commentBean) {
        if (bbMediaItem == null)
            return;
        Map<String, String> mediaInfo = bbMediaItem.getMediaParams();
        mediaInfo.putAll(commentBean.getMediaParams());
        StatisticReporter.report("comment_text_click", mediaInfo);
    }

    /**
     * The keys written are op for upCount, from for op, playDuration for upNowCount and
     * videoDuration for subComCount, and the receiver reads the values under these keys.
     */
    public static void reportCommentUp(AbsCommentBean absCommentBean, int op, BbMediaItem bbMediaItem, int type, int upCount, int upNowCount, int subComCount) {
        if (absCommentBean == null || bbMediaItem == null) return;
        Map<String, String> params = absCommentBean.getMediaParams();
        params.putAll(bbMediaItem.getMediaParams());
        params.put("type", "" + type);
        params.put("op", "" + upCount);
        params.put("from", "" + op);
        params.put("playDuration", "" + upNowCount);
        params.put("videoDuration", "" + subComCount);

        StatisticReporter.report("comment_up", params);
    }

    /**
     * Reported only when the item's media id is that of the item in the player (PlayProgressTracker). Other items
     * are ignored.
     */
    public static void reportCommentShow(BbMediaItem mediaItem, int playSeconds, int totalSecs) {
        if (mediaItem == null) return;
        if (!mediaItem.getBbMediaBasic().getMediaId().equals(PlayProgressTracker.instance.getVideoId())) {
            return;
        }
        Map<String, String> params = mediaItem.getMediaParams();
        params.put("playDuration", "" + playSeconds);
        params.put("videoDuration", "" + totalSecs);
        StatisticReporter.report("comment_show", params);
    }

    /**
     * Sends comment_v_view only for a positive duration; a duration of zero or less, or a null
     * item, sends nothing. position, when given, goes under comment_source, and the debug log
     * prints the whole map as JSON.
     */
    public static void reportVideoCommentView(BbMediaItem bbMediaItem, String position, long duration) {
        if (bbMediaItem == null)
            return;

        if (duration <= 0)
            return;

        Map<String, String> params = bbMediaItem.getMediaParams();
        if (position != null)
            params.put("comment_source", position);
        params.put("duration", String.valueOf(duration));
        StatisticReporter.report("comment_v_view", params);

        if (LogUtils.isDebug()) LogUtils.logEvent("onVideoCommentViewEvent", GsonUtils.toJson(params));
    }

}
