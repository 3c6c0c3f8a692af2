package com.daldevik.player.facade;

import com.daldevik.player.bean.PlayRequest;
import com.daldevik.player.bean.VideoType;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

import java.util.ArrayList;
import java.util.List;

import app.player.event.EventData;
import app.player.event.EventDispatcher;
import app.player.event.EventHub;
import app.player.event.EventType;
import app.player.event.QueryKey;
import player.control.PlayResult;

/**
 * 播放数据：当前请求与结果、请求列表（上一个/下一个）、媒体列表（下一个视频）；在事件中心上回答 play_PlayData 查询
 */
public class PlayerDataManager {

    private final EventDispatcher dispatcher;

    private PlayRequest playRequest;
    private PlayRequest originalRequest;
    private PlayRequest pendingRequest;
    private PlayResult playResult;

    private List<PlayRequest> requestList;
    private int currentIndex = -1;

    private final List<BbMediaItem> mediaList = new ArrayList<>();

    public PlayerDataManager(EventHub hub) {
        dispatcher = new EventDispatcher(hub) {
            @Override
            protected void onDispatch(EventType type, EventData data) {
            }

            @Override
            protected Object onQuery(QueryKey key) {
                return key == QueryKey.play_PlayData ? PlayerDataManager.this : null;
            }
        };
    }

    public PlayRequest getPlayRequest() {
        return playRequest;
    }

    /**
     * The first request set after a release is kept as the original request.
     */
    public void setPlayRequest(PlayRequest request) {
        this.playRequest = request;
        if (originalRequest == null) {
            originalRequest = request;
        }
    }

    public PlayRequest getOriginalRequest() {
        return originalRequest != null ? originalRequest : playRequest;
    }

    public PlayResult getPlayResult() {
        return playResult;
    }

    public void setPlayResult(PlayResult result) {
        this.playResult = result;
    }

    public void setPendingRequest(PlayRequest request) {
        this.pendingRequest = request;
    }

    /**
     * Makes a request for the item the current one.
     */
    public void updateCurrentItem(BbMediaItem item, boolean autoPlay) {
        if (item == null) {
            return;
        }
        PlayRequest request = new PlayRequest();
        request.setMediaItem(item);
        request.setAutoPlay(autoPlay);
        setPlayRequest(request);
    }

    public void setMediaList(List<BbMediaItem> content, boolean reset) {
        if (reset || content == null) {
            mediaList.clear();
        }
        if (content != null) {
            mediaList.addAll(content);
        }
    }

    /**
     * The media item after the one playing, or the first one when the playing item is not in the list.
     */
    public BbMediaItem getNextVideo() {
        if (mediaList.isEmpty()) {
            return null;
        }
        String current = playRequest == null ? null : playRequest.getVideoId();
        for (int i = 0; i < mediaList.size(); i++) {
            if (current != null && current.equals(mediaList.get(i).getMediaId())) {
                return i + 1 < mediaList.size() ? mediaList.get(i + 1) : null;
            }
        }
        return mediaList.get(0);
    }

    /**
     * The media list doubles as the related videos of the one playing.
     */
    public List<BbMediaItem> getRelatedList() {
        return mediaList;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public void setPlayList(List<PlayRequest> list) {
        this.requestList = list;
        if (list == null) {
            currentIndex = -1;
        }
    }

    public PlayRequest getNextRequest() {
        return moveTo(currentIndex + 1);
    }

    public PlayRequest getPreviousRequest() {
        return moveTo(currentIndex - 1);
    }

    private PlayRequest moveTo(int index) {
        if (requestList == null || index < 0 || index >= requestList.size()) {
            return null;
        }
        currentIndex = index;
        return requestList.get(index);
    }

    /**
     * A stored play URL stands in for the one of the next resolve; null drops it.
     */
    public void setPlayUrlOverride(String url) {
        if (playRequest != null) {
            playRequest.setUrl(url);
        }
    }

    /**
     * The app plays videos on demand only; no request is a live stream.
     */
    /**
     * A single video: no list to step through.
     */
    public boolean isSingleMode() {
        return requestList == null || requestList.size() <= 1;
    }

    public boolean isLive() {
        return false;
    }

    public boolean isOfflinePlay() {
        return playRequest != null && playRequest.getVideoType() == VideoType.LocalVideo;
    }

    public boolean isFromLocalList() {
        return isOfflinePlay() && requestList != null && !requestList.isEmpty();
    }

    /**
     * A new intent starts from its own request: the list and the result of the last one go.
     */
    public void resetForNewIntent() {
        requestList = null;
        currentIndex = -1;
        playResult = null;
        originalRequest = playRequest;
    }

    public void release() {
        playRequest = null;
        originalRequest = null;
        pendingRequest = null;
        playResult = null;
        requestList = null;
        currentIndex = -1;
        mediaList.clear();
    }
}
