package app.player.related;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

/**
 * 相关视频：记下下一个要播的相关视频；按视频 id 加载相关列表时告知开始与结束
 */
public class BaseAdLoader {

    public interface AdCallbacks {
        void onAdStart();

        void onAdEnd();
    }

    private final AdCallbacks callbacks;
    private BbMediaItem nextItem;
    private String loadingId;

    public BaseAdLoader(AdCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public BbMediaItem getNextItem() {
        return nextItem;
    }

    public void setNextItem(BbMediaItem item) {
        this.nextItem = item;
    }

    /**
     * The related list of a video comes with its play data; a load only marks the video whose
     * list is awaited.
     */
    public void loadRelated(String videoId) {
        loadingId = videoId;
        callbacks.onAdStart();
    }

    public void clear() {
        nextItem = null;
        if (loadingId != null) {
            loadingId = null;
            callbacks.onAdEnd();
        }
    }
}
