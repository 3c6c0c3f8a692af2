package app.player.nativeimpl;

import com.yixia.ytb.playermodule.landscape.OuterSquarePlayController;

/**
 * 播放器事件监听器
 */
public interface PlayerEventListener {
    /**
     * 视频变化回调
     */
    void onVideoChanged(OuterSquarePlayController param);
    
    /**
     * 播放进度变化回调
     */
    void onProgress(int param);
}
