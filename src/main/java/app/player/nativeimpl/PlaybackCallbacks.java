package app.player.nativeimpl;

import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;

/**
 * 播放回调接口
 */
public interface PlaybackCallbacks {
    
    /**
     * onStart, onStop and onIdle are lifecycle hooks; onPause is declared with the event
     * callbacks at the end.
     */
    void onStart();
    
    void onStop();

    void onIdle();
    
    /**
     * 设置播放地址
     */
    void setPlayUrl(BbVideoPlayUrl playUrl);
    
    /**
     * 设置仅播放音频
     */
    void setAudioOnly(boolean audioOnly);
    
    // ========== 播放状态回调 ==========

    void onVideoSizeChanged(int width, int height);
    boolean onError4(int errorCode, String message);
    void onBuffering();

    int getCurrentPosition2();

    /** 获取总时长 */
    int getVideoDuration();
    
    /** 获取加载状态 */
    boolean isLoadingAd();

    /**
     * 是否正在播放广告
     */
    boolean isAdShowing();

    //============ 事件回调 ==============================

    void onPrepared();
    
    /**
     * 当前视频播放完成
     */
    void onComplete();

    void onRetry();

    void onPause();
}
