/*
 * Turns the stream of playback positions passed to updatePosition into stall, buffering, near-end
 * and ad-timing events for a single AdTimingListener. A repeated position counts toward buffering
 * and then a stall. A changed position clears both, runs checkAdTriggers and then tests the
 * last-ten-seconds window. Ad decisions combine the length given to setDuration, percentage
 * windows read from AppConfig and the limits of AdFrequencyController. One-shot flags stop each
 * trigger from repeating within a video until reset clears them, so setDuration has to follow each
 * reset before positions arrive.
 */
package app.player.nativeimpl;

import app.config.AppConfig;
import app.device.DeviceInfo;
import app.play.stats.PlayStatistics;
import com.mirovex.ad.AdFrequencyController;
import com.daldevik.player.facade.PlayMode;
import com.daldevik.player.facade.PlayerDataManager;

/**
 * 原生播放器广告时机控制器
 * 
 * 职责：
 * 1. 检测广告触发时机（后贴片、中插）
 * 2. 管理广告状态机
 * 3. 通知广告请求/展示
 * 
 * 广告事件通过AdTimingListener传递
 */
public class AdTimingController {
    
    private String TAG = "BufferChecker";
    
    /**
     * 广告时机事件监听器
     */
    public interface AdTimingListener {
        /** 后贴片广告触发（播放进度达到阈值） */
        void onSuffixAdTriggered();
        
        /** 中插广告请求开始 */
        void onMiddleAdRequested();
        
        /** 中插广告展示触发 */
        boolean showMiddleAd();
        
        /** 缓冲状态变化 */
        void onStallChanged(boolean isStall);
        
        /** 视频接近结束（剩余10秒） */
        void onNearEnd();
        
        boolean isAdReady();

        void onAdSessionEnd();
    }

    /**
     * Last distinct position in milliseconds; it starts at 0, so a first update of 0 already
     * counts as a repeat.
     */
    private int position = 0; //播放到的位置
    /**
     * Consecutive repeats of the same position: 1 marks buffering, 2 marks a stall, and later
     * repeats change nothing; any new position zeroes it.
     */
    private int sameCount = 0;
    private boolean stalled = false; //卡顿状态
    private boolean buffering = false;
    /**
     * Starting at 1 keeps the ratio divisions off zero. A 1 ms length also fails both length
     * gates, so no ad fires until setDuration supplies the real value.
     */
    private int duration = 1;

    private AdTimingListener adListener;
    /**
     * Set before the frequency check, so a suffix attempt that AdFrequencyController refuses is
     * not retried later in the same video.
     */
    private boolean adRequestSent = false; //后贴广告是否发起请求了
    private boolean middleAdReady = false;
    private boolean middleAdRequested = false; //插播广告是否发起请求了
    private boolean middleAdDisplayed= false;
    private boolean middleAdPending= false;
    private boolean seekedRecently= false;
    private boolean nearEndNotified= false;

    private final PlayMode playerFacade;
    private final int sessionId;
    public boolean debugEnabled = false;

    public AdTimingController(PlayMode playerFacade, int sessionId) {
        this.playerFacade = playerFacade;
        this.sessionId = sessionId;
    }

    /**
     * Example with defaults: a duration of 200000 ms passes the 120000 ms gate, and at position
     * 100000 the ratio 100000 / 200000 * 100 = 50 meets the 50% suffix threshold. Nothing here
     * runs while DeviceInfo.isStartYong() returns true.
     */
    public void checkAdTriggers(int position) {
        if (!DeviceInfo.isStartYong()) {
            //视频时长达到配置的秒数 * 1000
            if (duration >= AppConfig.getInstance().getInt("suffix_ad_durationlimit", 120) * 1000) {
                //当播放进度达到配置的百分比（默认50%）时，请求广告。
                if (!adRequestSent && (position * 1.0f / duration * 100.0f >= AppConfig.getInstance().getInt("suffix_ad_requestPercent", 50))) {
                    adRequestSent = true;
                    if (AdFrequencyController.getInstance().isSuffixAdAllowed() && adListener != null) {
                        adListener.onSuffixAdTriggered();
                        // Only a suffix ad actually handed to the listener updates the frequency
                        // controller's last ad time and display budget.
                        AdFrequencyController.getInstance().setLastAdTime(System.currentTimeMillis());
                        AdFrequencyController.getInstance().decreaseDisplayCount();
                    }
                }
            }
            //视频时长达到配置值（默认120秒）
            if (duration >= AppConfig.getInstance().getInt("middle_ad_durationLimit", 120) * 1000) {
                if (!middleAdRequested) {
                    float playRatio = position * 1.0f / duration * 100.0f;
                    //播放进度在10% ~ 40%之间（默认）请求广告
                    if (playRatio >= AppConfig.getInstance().getInt("middle_ad_request_start", 10)
                            && playRatio < AppConfig.getInstance().getInt("middle_ad_request_end", 40)) {
                        middleAdRequested = true;
                        // A true value already given through setMiddleAdReady skips the
                        // isMiddleAdAllowed check.
                        if (!middleAdReady) {
                            middleAdReady = AdFrequencyController.getInstance().isMiddleAdAllowed();
                        }
                        if (middleAdReady) {
                            middleAdPending = true;
                            if (adListener != null) adListener.onMiddleAdRequested();
                        }
                    }
                }
                //播放进度在50% ~ 90%之间（默认）展示广告，未标记时进度额外加5秒计算
                if (!middleAdDisplayed && middleAdPending) {
                    // Example: with duration 200000, position 95000 and no recent seek, (95000 +
                    // 5000) / 200000 * 100 = 50, so display begins 5 s earlier than the raw
                    // position alone would allow.
                    int offset = seekedRecently ? 0 : 5000;
                    float realPlayRatio = (position + offset) * 1.0f / duration * 100.0f;
                    if (realPlayRatio >= AppConfig.getInstance().getInt("middle_ad_display_start", 50)
                            && realPlayRatio < AppConfig.getInstance().getInt("middle_ad_display_end", 90)) {
                        // Keeps the listener's answer, so a false return lets the next changed
                        // position inside the window try again.
                        if (adListener != null) middleAdDisplayed = adListener.showMiddleAd();
                    }
                }
            }
        }
    }

    public boolean updatePosition(int playPosition, PlayerDataManager playerDataManager) {
        if (this.position == playPosition) {
            //连续判断两次相同则是卡顿
            sameCount++;
            if (sameCount == 2) {
                stalled = true;
                if (adListener != null) adListener.onStallChanged(true);
            }
            if (sameCount == 1) {
                buffering = true;
                PlayStatistics.getInstance().trackBufferingPreSecond(true);
            }
            // Returning here skips the ad and near-end checks, so nothing triggers while the
            // position is stuck.
            return true;
        }
        // 进度变化，重置计数
        sameCount = 0;
        this.position = playPosition;
        // 取消卡顿状态
        if (stalled) {
            stalled = false;
            if (adListener != null) adListener.onStallChanged(false);
        }
        if (buffering) {
            buffering = false;
            PlayStatistics.getInstance().trackBufferingPreSecond(false);
        }
        checkAdTriggers(playPosition);
        // Fires once per video when under 10000 ms remain; for example, duration 200000 and
        // position 191000 leave 9000.
        if (!nearEndNotified && duration - playPosition < 10 * 1000) {
            nearEndNotified = true;
            if (adListener != null) adListener.onNearEnd();
        }
        return false;
    }

    public int getDuration() {
        return duration;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Clears every trigger and stall flag and puts duration back to 1, without notifying the
     * listener even if a stall was active.
     */
    public void reset(int currentPosition) {
        this.position = 0;
        this.sameCount = 0;
        this.stalled = false;
        this.buffering = false;
        duration = 1;
        adRequestSent = false;
        middleAdReady = false;
        middleAdRequested = false;
        middleAdDisplayed = false;
        seekedRecently = false;
        middleAdPending = false;
        nearEndNotified = false;
    }

    // ========== Setters ==========

    public void setAdListener(AdTimingListener listener) {
        this.adListener = listener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMiddleAdReady(boolean ready) {
        this.middleAdReady = ready;
    }
}
