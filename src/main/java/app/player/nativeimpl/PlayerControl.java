package app.player.nativeimpl;

import com.daldevik.player.facade.PlayerDataManager;

/**
 * 播放器控制接口
 * 
 * 定义播放器的基本控制和状态查询方法
 */
public interface PlayerControl {
    
    /**
     * STATE values run from 134 to 139 and are a separate numbering from PlayerConstants.STATUS
     * values 0 to 5.
     */
    int STATE_PREPARING = 134;
    int STATE_PREPARED = 135;
    int STATE_PLAYING = 136;
    int STATE_PAUSED = 137;
    @Deprecated
    int STATE_STOPPED = 138;
    int STATE_COMPLETED = 139;
    /**
     * Mode values must stay distinct. NORMAL, FULLSCREEN and ADS equal the same-named
     * PlayerConstants values.
     */
    int MODE_FULLSCREEN = 2;
    int MODE_NORMAL = 1;
    int MODE_FLOAT = 4;
    int MODE_TINY = 3;
    int MODE_AUDIO = 5;
    int MODE_ADS = 6;
    int MODE_LOCKED=7;

    /**
     * 是否正在播放
     * @return true=正在播放, false=未播放
     */
    boolean isPlaying2();

    /**
     * 获取播放状态
     * @param param PlayerControl中的状态值
     */
    int getPlayStatus(int param);

    /**
     * 播放状态发生变化
     * @param newState 新状态
     */
    void onPlayStatusChange(int newState);

    /**
     * 数据信息管理实例
     * @return 数据信息管理实例
     */
    PlayerDataManager getController();


    /**
     * 播放窗口尺寸变化
     * @param width 视频宽度
     * @param height 视频高度
     */
    void setVideoSize(int width, int height);

    /**
     * 设置视频显示模式
     * @param param 当前显示模式
     */
    void setMode(int param);
}
