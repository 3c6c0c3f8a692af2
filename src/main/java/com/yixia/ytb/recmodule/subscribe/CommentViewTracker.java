/*
 * Reports a comment view event for a media item by adding the comment source and duration to the
 * item's media parameter map and sending it, skipping null items and non-positive durations.
 */
package com.yixia.ytb.recmodule.subscribe;

import com.mirovex.statistic.StatisticReporter;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

import java.util.Map;

public class CommentViewTracker {

    public static void trackCommentView(BbMediaItem mediaItem, String source, long durationStart) {
        if (mediaItem == null) {
            return;
        }
        if (durationStart <= 0) {
            return;
        }

        Map<String, String> mediaParams = mediaItem.getMediaParams();
        mediaParams.put("comment_source", source);
        mediaParams.put("duration", String.valueOf(durationStart));

        StatisticReporter.onEvent("comment_v_view", mediaParams);
    }
}
