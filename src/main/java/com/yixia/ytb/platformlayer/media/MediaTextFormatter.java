package com.yixia.ytb.platformlayer.media;

import com.pelteno.utils.CountFormatter;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayWrapper;
import com.yixia.ytb.platformlayer.global.AppContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The play URLs of a media item and the texts shown for it.
 */
public final class MediaTextFormatter {

    // media ids of the downloaded videos, as the download list last reported them
    private static final Set<String> downloadedIds = new HashSet<>();

    private MediaTextFormatter() {
    }

    /**
     * Never null: an item without play URLs gives an empty list.
     */
    public static List<BbVideoPlayUrl> getPlayUrlList(BbMediaItem item) {
        BbVideoPlayWrapper wrapper = item == null ? null : item.getBbVideoPlayWrapper();
        List<BbVideoPlayUrl> urls = wrapper == null ? null : wrapper.getBbVideoPlayUrl();
        return urls == null ? new ArrayList<BbVideoPlayUrl>() : urls;
    }

    /**
     * The selected play URL, else the first one; null when the item has none.
     */
    public static BbVideoPlayUrl getDefaultPlayUrl(BbMediaItem item) {
        List<BbVideoPlayUrl> urls = getPlayUrlList(item);
        for (BbVideoPlayUrl url : urls) {
            if (url != null && url.isSelected()) {
                return url;
            }
        }
        return urls.isEmpty() ? null : urls.get(0);
    }

    /**
     * The like count shown on the like button.
     */
    public static String formatUpText(BbMediaItem item) {
        String upNum = item == null || item.getBbMediaStat() == null ? null : item.getBbMediaStat().getUpNum();
        return CountFormatter.format(AppContext.getContext(), upNum);
    }

    public static void setDownloadedIds(List<String> mediaIds) {
        synchronized (downloadedIds) {
            downloadedIds.clear();
            if (mediaIds != null) {
                downloadedIds.addAll(mediaIds);
            }
        }
    }

    public static boolean isDownloaded(String mediaId) {
        synchronized (downloadedIds) {
            return mediaId != null && downloadedIds.contains(mediaId);
        }
    }
}
