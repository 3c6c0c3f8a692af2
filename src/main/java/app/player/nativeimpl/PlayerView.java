/*
 * Declares the command surface of the native player view on top of PlayerDelegate: lifecycle
 * calls, screen and mute control, playlist and video loading, and layout updates. The EVENT_ codes
 * run consecutively from 0x100 to 0x118 and are the event values for the deprecated sendEvent
 * entry point.
 */
package app.player.nativeimpl;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player.event.EventHub;
import com.daldevik.player.bean.PlayRequest;
import com.daldevik.player.facade.PlayMode;
import com.daldevik.player.facade.PlayerDelegate;
import video.yixia.tv.lab.net.NetworkUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 原生播放器命令接口
 */
public interface PlayerView extends PlayerDelegate {

    /**
     * 创建接收器所需传入的事件代码
     */
    int EVENT_VIEW_CREATED = 0x100;
    /**
     * 销毁接收器所需传入的事件代码
     */
    int EVENT_VIEW_DESTROYED = 0x101;
    /**
     * 播放事件代码
     */
    int EVENT_PLAY_REQUEST = 0x102;
    /**
     * 暂停播放事件代码
     */
    int EVENT_PAUSE_REQUEST = 0x103;
    /**
     * 切换播放进度事件代码
     */
    int EVENT_SEEK_REQUEST = 0x104;
    /**
     * 播放错误事件代码
     */
    int EVENT_ERROR = 0x105;
    /**
     * 播放完成事件代码
     */
    int EVENT_COMPLETE = 0x106;
    /**
     * 视频广告开始事件代码
     */
    int EVENT_AD_START = 0x107;
    /**
     * 视频广告结束事件代码
     */
    int EVENT_AD_END = 0x108;
    /**
     * 视频开始加载事件代码
     */
    int EVENT_LOADING_START = 0x109;
    /**
     * 视频加载完成事件代码
     */
    int EVENT_LOADING_END = 0x10A;
    /**
     * 视频缓冲开始事件代码
     */
    int EVENT_BUFFER_START = 0x10B;
    /**
     * 视频缓冲结束事件代码
     */
    int EVENT_BUFFER_END = 0x10C;
    /**
     * 手机横竖屏旋转状态变化事件代码
     */
    int EVENT_ORIENTATION_CHANGE = 0x10D;
    /**
     * 播放器全屏幕状态变化事件代码
     */
    int EVENT_FULLSCREEN_CHANGE = 0x10E;
    /**
     * 播放器网络状态变化事件代码
     */
    int EVENT_NETWORK_CHANGE = 0x10F;
    /**
     * 显示提示事件代码
     */
    int EVENT_TIP_SHOW = 0x110;
    /**
     * 隐藏提示事件代码
     */
    int EVENT_TIP_HIDE = 0x111;
    /**
     * 手势操作开始事件代码
     */
    int EVENT_GESTURE_START = 0x112;
    /**
     * 手势操作结束事件代码
     */
    int EVENT_GESTURE_END = 0x113;
    /**
     * 音量变化事件代码
     */
    int EVENT_VOLUME_CHANGE = 0x114;
    /**
     * 亮度变化事件代码
     */
    int EVENT_BRIGHTNESS_CHANGE = 0x115;
    /**
     * 倍速变化事件代码
     */
    int EVENT_SPEED_CHANGE = 0x116;
    /**
     * 字幕变化事件代码
     */
    int EVENT_SUBTITLE_CHANGE = 0x117;
    /**
     * 清晰度变化事件代码
     */

    int EVENT_DEFINITION_CHANGE = 0x118;

    /**
     * Takes one EVENT_ code plus variadic arguments and returns an int; the direct methods below
     * cover playing, pausing, full screen and locking.
     */
    @Deprecated
    int sendEvent(int eventCode, Object... args);


    void start();

    void pause();

    void stop();

    void release();


    /**
     * Takes an int mode, while isFullScreen reports only a boolean, so the full-screen case is the
     * only mode a caller can read back.
     */
    void setScreenMode(int mode);

    boolean isFullScreen();


    void setMuted(boolean muted);

    /**
     * The PlayMode is required; the container may be null.
     */
    void bindPlayer(@NonNull PlayMode mediator, @Nullable ViewGroup container);


    /**
     * Set playlist data and current position.
     */
    void setPlaylist(PlayRequest request, int position, List<PlayRequest> list);


    /**
     * Decides from a NetworkUtils.NetworkState whether playback may proceed and returns the answer
     * instead of acting on it.
     */
    boolean canPlayOnNetwork(NetworkUtils.NetworkState networkState);

    /**
     * Load video with full request and launch params.
     */
    void loadVideo(@NonNull PlayRequest request, Bundle launchParams);

    boolean canHandle(int format);

    void setMediator(@NonNull EventHub hub);

    /**
     * Here the request may be null, unlike in loadVideo where it is required; the position and
     * immediateFeedback travel with the launch Bundle.
     */
    void playVideo(@Nullable PlayRequest request, int position, boolean immediateFeedback, Bundle launchParams);

    boolean isPlayerReady();

    void attachToContainer(FrameLayout container);

    void toggleFullScreen();

    void close();

    void setLocked(boolean locked);

    void resetView();

    void updateLayout(int layoutId, int which_layout, boolean performance, boolean removeExisting);

    void refreshView();

    /**
     * A source-retention marker with no members; it restricts no values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ViewType {}

}
