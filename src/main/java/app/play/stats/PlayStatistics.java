package app.play.stats;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mirovex.event.PlayFinishEvent;
import com.mirovex.statistic.StatisticReporter;
import com.mirovex.statistic.StatisticsDeliverer;
import com.mirovex.statistic.StatisticsLifecycleListener;
import com.daldevik.player.bean.PlayRequest;
import com.yixia.ytb.datalayer.db.MediaInfo;
import com.yixia.ytb.playermodule.download.SwitchConfig;
import app.play.extras.reward.RewardAdRequest;
import video.yixia.tv.lab.logger.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.net.util.RequestIdGenerator;
import app.net.util.TimeUtils;

/**
 * One shared instance collects timing and error data for the current play. onPlayFinish reports it
 * and then clears it, and startPlay clears it fully.
 */
public class PlayStatistics implements StatisticsLifecycleListener {
    private static final String TAG = "StatisticsForPlay";

    private long playStartTime;

    private long bufTime;

    private boolean uriFromLocal;

    private long uriStartTime;

    private long requestUriDuration;

    private long videoViewStartTime;

    private long videoViewLoadDuration;

    private long videoViewLoadDuration2;

    private long playResumeTime;

    /**
     * 缓冲次数
     */
    private int bufTimes;

    /**
     * 每秒缓冲次数
     */
    private int bufTimesPreSecond;

    /**
     * 每秒缓冲总时长
     */
    private long bufAllTimePreSecond;

    /**
     * 缓冲区开始时间
     */
    private long bufStartTimePreSecond;

    /**
     * 视屏加载阶段缓冲时长
     */
    private long loadDuration;

    /**
     * 播放缓冲起始时间
     */
    private long pauseTime;

    /**
     * 播放缓冲总时间
     */
    private long bufAllTime;

    private String playingUrl;

    /**
     * 播放部分总时长
     */
    private long playDuration;
    private int bufTimes2;
    private long bufStartTime;
    private long bufAllTime2;
    private boolean isRetrying;
    private int stepIndex = 0;
    private int stepFlag = 0;
    private boolean paused = false;
    private int sendCount = 0;
    private long dnsResolve;
    private long socketConnect;
    private long socketPacket;
    private long streamPacket;
    private long decodeFrame;
    private int playFinishFlag = 0;

    private int errorCode;
    private boolean autoPlay;

    private StringBuilder errorExtraBuilder;

    private String serverIp;

    private int bufferType = 0;
    private String redirectUrl;
    private String lastVideoId;

    private int playMode = 0;
    private int httpCode = 0;

    /**
     * With resetAll false, playResumeTime, playDuration and loadDuration survive, so watch time
     * keeps adding up after a report. Only startPlay passes true. playingUrl, serverIp,
     * redirectUrl, lastVideoId, autoPlay and the step fields are left untouched here.
     */
    private void resetStatistics(boolean resetAll) {
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "----play-----", "reset statistics");
        }
        playStartTime = 0;
        bufTime = 0;
        uriFromLocal = false;
        requestUriDuration = 0;
        videoViewStartTime = 0;
        uriStartTime = 0;
        videoViewLoadDuration = 0;
        videoViewLoadDuration2 = 0;
        if (resetAll) {
            playResumeTime = 0;
            playDuration = 0;
        }
        if (resetAll) {
            loadDuration = 0;
        }
        bufAllTime = 0;
        pauseTime = 0;
        bufTimes = 0;
        bufTimes2 = 0;
        bufStartTime = 0;
        bufAllTime2 = 0;

        bufAllTimePreSecond = 0;
        bufStartTimePreSecond = 0;
        bufTimesPreSecond = 0;

        errorCode = 0;
        httpCode = 0;
        errorExtraBuilder = null;
        playFinishFlag = 0;
        bufferType = 0;
        playMode = 0;
        isRetrying = false;
        dnsResolve = 0;
        socketConnect = 0;
        socketPacket = 0;
        streamPacket = 0;
        decodeFrame = 0;
        // Interaction counters are cleared together with the timing, so each report's interaction
        // map starts from defaults.
        PlayInteractionState.getInstance().reset();
    }

    private static class StatisticsHolder {
        static PlayStatistics INSTANCE = new PlayStatistics();
    }

    /**
     * The instance is created when StatisticsHolder loads, and every caller shares it.
     */
    public static PlayStatistics getInstance() {
        if ((StatisticsHolder.INSTANCE == null)) {
            synchronized (PlayStatistics.class) {
                if ((StatisticsHolder.INSTANCE == null)) {
                    StatisticsHolder.INSTANCE = new PlayStatistics();
                }
            }
        }
        return StatisticsHolder.INSTANCE;
    }

    private long getAccumulatedPlayDuration() {
        if (playDuration < 0) {
            return 0;
        }
        return playDuration;
    }

    private PlayStatistics() {
    }


    /**
     * Adds the segment still running since the last resume. Example: playDuration 30000 ms,
     * resumed 5000 ms ago, gives 35000. A segment over 10 hours (36,000,000 ms), or one where the
     * clock went backwards, is left out.
     */
    public long getPlayDuration() {
        //需要加上单次打点后的播放时长
        long totalPlayDuration = playDuration;
        if (playResumeTime > 0) {
            long curTime = System.currentTimeMillis();
            if (curTime - playResumeTime <= 10 * 60 * 60 * 1000 && curTime >= playResumeTime) {
                totalPlayDuration += (curTime - playResumeTime);
            }
        }
        if (totalPlayDuration < 0) {
            return 0;
        }
        return totalPlayDuration;
    }

    /**
     * Returns 0 for any url other than playingUrl. TextUtils.equals counts two nulls as equal.
     */
    public long getPlayDurationFor(String url) {
        if (TextUtils.equals(url, playingUrl)) {
            return getPlayDuration();
        }
        return 0;
    }

    /**
     * Only source value 1 qualifies; onPlayFinish adds channelId just for it.
     */
    public boolean isChannelSource(int source) {
        return 1 == source;
    }

    public void markVideoViewSet() {
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "----play-----", "step set uri to video view");
        }
        videoViewStartTime = System.currentTimeMillis();
    }

    public void markUriStart() {
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "----play-----", "step start get uri");
        }
        uriStartTime = System.currentTimeMillis();
    }

    public void onMediaSelected(PlayRequest ignored) {
    }

    /**
     * Must run before onPrepare, because bufTime is measured from the playStartTime set here.
     */
    public void startPlay() {
        resetStatistics(true);
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "----play-----", "step start play");
        }
        playStartTime = System.currentTimeMillis();
    }

    /**
     * Drops the time built up so far and opens a new segment at once.
     */
    public void resetPlayTiming() {
        playResumeTime = 0;
        playDuration = 0;
        markPlayResume();
    }

    public void resetStep() {
        stepIndex = 0;
        // The flag becomes -1 here, not its initial 0.
        stepFlag = -1;
        paused = false;
    }

    public void setPlayingUrl(String url) {
        playingUrl = url;
    }

    /**
     * Set the code before anything reads it. For -457, onPrepare runs at once so the durations
     * still get filled.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        if (errorCode == -457) {
            onPrepare();//补齐时长数据
        }
    }

    public void markPlayFinished() {
        playFinishFlag = 1;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setAutoPlay(boolean isAuto) {
        this.autoPlay = isAuto;
    }

    public void setDecodeFrame(long decodeFrame) {
        this.decodeFrame = decodeFrame;
    }

    public void setDnsResolve(long dnsResolve) {
        this.dnsResolve = dnsResolve;
    }

    public void setSocketConnect(long socketConnect) {
        this.socketConnect = socketConnect;
    }

    public void setSocketPacket(long socketPacket) {
        this.socketPacket = socketPacket;
    }

    public void setStreamPacket(long streamPacket) {
        this.streamPacket = streamPacket;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setUriFromLocal() {
        this.uriFromLocal = true;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setLoadDuration(long loadDuration) {
        this.loadDuration = loadDuration;
    }

    /**
     * Entries are joined by ";", so "a" then "b" gives "a;b".
     */
    public void addErrorExtra(String error) {
        if (errorExtraBuilder == null) {
            errorExtraBuilder = new StringBuilder();
            errorExtraBuilder.append(error);
        } else {
            errorExtraBuilder.append(";").append(error);
        }
    }

    public String getPlayingUrl() {
        return playingUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public long getBufTime() {
        if (bufTime < 0) {
            return 0;
        }
        return bufTime;
    }

    public int getPlayMode() {
        return playMode;
    }

    public String getServerIp() {
        return serverIp;
    }

    public long getLoadDurationFor(String url) {
        if (TextUtils.equals(url, playingUrl)) {
            return loadDuration;
        }
        return 0;
    }

    public boolean isUriFromLocal() {
        return uriFromLocal;
    }

    /**
     * Clears per-attempt error data. It then stores the first attempt's load time in
     * videoViewLoadDuration, if not yet set, and restarts videoViewStartTime. Because isRetrying
     * is now true, onPrepare puts the retry's load time into videoViewLoadDuration2. Values over
     * 10 minutes (600,000 ms) or below zero become 0.
     */
    public void onRetryPlay() {
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "----play-----", "step auto retry start play");
        }
        errorCode = 0;
        serverIp = null;
        redirectUrl = null;
        errorExtraBuilder = null;
        isRetrying = true;
        if (videoViewLoadDuration == 0 && videoViewStartTime > 0) {
            videoViewLoadDuration = System.currentTimeMillis() - videoViewStartTime;
            if (videoViewLoadDuration > 10 * 60 * 1000 || videoViewLoadDuration < 0) {
                videoViewLoadDuration = 0;
            }
        }
        videoViewStartTime = System.currentTimeMillis();
    }


    /**
     * Each start adds to bufTimes. An end adds the stall to bufAllTime if it is 0 to 2 hours
     * (7,200,000 ms), otherwise drops it. An end without a start does nothing, and a second start
     * overwrites pauseTime.
     */
    public void trackBuffering(boolean buffering) {
        if (buffering) {//卡顿开始
            bufTimes++;
            pauseTime = System.currentTimeMillis();
        } else {//卡顿结束
            if (pauseTime > 0) {
                long curTime = System.currentTimeMillis();
                if (curTime - pauseTime <= 2 * 60 * 60 * 1000 && curTime >= pauseTime) {
                    bufAllTime += (curTime - pauseTime);
                }
                pauseTime = 0;
            }
        }
    }

    /**
     * Same rules as trackBuffering, kept in separate counters.
     */
    public void trackBufferingPreSecond(boolean buffering) {
        if (buffering) {
            bufTimesPreSecond++;
            bufStartTimePreSecond = System.currentTimeMillis();
        } else {
            if (bufStartTimePreSecond > 0) {
                long endTime = System.currentTimeMillis();
                if ((endTime - bufStartTimePreSecond) <= 2 * 60 * 60 * 1000 && endTime >= bufStartTimePreSecond) {
                    bufAllTimePreSecond += (endTime - bufStartTimePreSecond);
                }
                bufStartTimePreSecond = 0;
            }
        }
    }

    /**
     * Copies the stat params so that adding watchType does not write into the request's map.
     */
    public void reportClickPlay(@NonNull PlayRequest request, int watchType) {
        Map<String, String> params = new HashMap<>(request.getStatParams());
        params.put("watchType", String.valueOf(watchType));
        StatisticReporter.report("event_click_play", params);
    }

    /**
     * Out-of-range results are set to 1, not 0. A nonzero value stops onPrepare, which only fills
     * a zero, from measuring again.
     */
    public void onUriResolved() {
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "----play-----", "step start get uri finish");
        }
        if (uriStartTime > 0) {
            requestUriDuration = System.currentTimeMillis() - uriStartTime;
            if (requestUriDuration <= 0) {
                requestUriDuration = 1;
            }
            if (requestUriDuration > 10 * 60 * 1000) {
                requestUriDuration = 1;
            }
        }
    }

    /**
     * Takes the pre-fetch timing and then clears the pre-cache, so a second call gets zeros. If
     * the duration is 0 but a start time exists, onPrepare measures from that start.
     */
    public void restoreFromPreCache() {
        uriStartTime = PlayPreCache.getInstance().getStartTime();
        requestUriDuration = PlayPreCache.getInstance().getUriDuration();
        PlayPreCache.getInstance().reset();
    }

    /**
     * Percent 0 opens a stall only when none is open, so each stall counts once. Percent 100
     * closes it, and one over 2 hours is closed without being added. Other percents are ignored.
     */
    public void trackBufferPercent(int percent) {
        if (percent == 100) {
            if (bufStartTime > 0) {
                long curTime = System.currentTimeMillis();
                if (curTime - bufStartTime <= 2 * 60 * 60 * 1000 && curTime >= bufStartTime) {
                    bufAllTime2 += (curTime - bufStartTime);
                    bufStartTime = 0;
                } else {
                    bufStartTime = 0;
                }
            }
        } else if (percent == 0) {
            if (bufStartTime == 0) {
                bufStartTime = System.currentTimeMillis();
                bufTimes2++;
            }
        }
    }

    /**
     * onPrepare runs first so that missing durations exist before the check. bufTime can still be
     * 0 when playStartTime was never set or the load took over 10 minutes. If tryCount is also 0,
     * it returns without reporting or resetting, so the counters carry on.
     */
    public void onPlayFinish(PlayRequest request, int duration, int maxDuration, int errCode, int playerType,
                             String url, int watchType, int deCode, int extra, int tryCount,
                             String videoCodecType, boolean hardWare) {
        if (LogUtils.isDebug()) {
            LogUtils.info(TAG, "----play-----", "on play finish, prepare send statistic");
        }
        if (request == null) {
            return;
        }
        // Built before the dirty check and thrown away if that check returns.
        d.b.a<String, Object> params = PlayInteractionState.getInstance().buildStatsMap();
        onPrepare();
        if (bufTime == 0 && tryCount == 0) {
            if (LogUtils.isDebug()) {
                LogUtils.info(TAG, "----play-----", "ignore , data is dirty");
            }
            return;
        }
        params.put("videoId", TextUtils.isEmpty(request.getVideoId()) ? "" : request.getVideoId());
        params.put("mediaId", TextUtils.isEmpty(request.getVideoId()) ? "" : request.getVideoId());
        params.put("mediaType", request.getMediaType());
        if (isChannelSource(request.getSource())) {
            params.put("channelId", TextUtils.isEmpty(request.getChannelId()) ? "0" : request.getChannelId());
        }
        params.put("impressionId", TextUtils.isEmpty(request.getImpressionId()) ? "" : request.getImpressionId());
        params.put("themeId", request.getThemeId());
        if (!TextUtils.isEmpty(request.getAuthorId())) {
            params.put("authorId", request.getAuthorId());
        }
        params.put("bufTime", bufTime);
        params.put("bufTimes", bufTimes);
        params.put("bufAllTime", bufAllTime);
        // Sent in whole seconds, e.g. 65,432 ms becomes 65. Uses only closed segments, unlike
        // getPlayDuration.
        params.put("playDuration", playDuration / 1000);
        params.put("endDuration", duration);
        params.put("duration", maxDuration);
        params.put("bufTimes2", bufTimes2);
        params.put("bufAllTime2", bufAllTime2);
        params.put("source", request.getSource());
        if (request.getSource() == 7) {
            params.put("keyword", TextUtils.isEmpty(request.getKeyword()) ? "" : request.getKeyword());
            params.put("searchId", request.getSearchId());
        }
        params.put("lastVideoId", TextUtils.isEmpty(lastVideoId) ? "" : lastVideoId);
        // A code stored on this object wins over the errCode argument.
        if (errorCode != 0) {
            params.put("error", errorCode);
        } else {
            params.put("error", errCode);
        }
        params.put("errorExtra", TextUtils.isEmpty(errorExtraBuilder) ? "" : errorExtraBuilder);
        params.put("httpCode", httpCode);
        params.put("uriFrom", uriFromLocal ? 1 : 0);
        params.put("requestUriDuration", requestUriDuration);
        params.put("videoViewLoadDuration", videoViewLoadDuration);
        params.put("videoViewLoadDuration2", videoViewLoadDuration2);
        params.put("serverIp", TextUtils.isEmpty(serverIp) ? "" : serverIp);
        params.put("url", TextUtils.isEmpty(url) ? "" : url);
        params.put("retryTimes", String.valueOf(playerType));
        params.put("redirectUrl", TextUtils.isEmpty(redirectUrl) ? "" : redirectUrl);
        params.put("videoCodeType", videoCodecType);
        params.put("soVersion", SwitchConfig.getInstance().getPlayerType("play"));
        params.put("ijkVersion", SwitchConfig.getInstance().getPlayerType("ijk"));
        params.put("decodeType", deCode);
        // 4/5 map to ijk, 2/3 to ffmpeg, 1 to system, and anything else, 0 included, to default.
        if (deCode == 4 || deCode == 5) {
            params.put("soType", "ijk");
        } else if (deCode == 2 || deCode == 3) {
            params.put("soType", "ffmpeg");
        } else if (deCode == 1) {
            params.put("soType", "system");
        } else {
            params.put("soType", "default");
        }
        params.put("recType", !TextUtils.isEmpty(request.getRecType()) ? request.getRecType() : "");
        // Source 4 reports the secondary loc instead of loc.
        if (request.getSource() == 4) {
            params.put("loc", request.getSecondaryLoc());
        } else {
            params.put("loc", request.getLoc());
        }
        params.put("watchType", watchType);
        //按秒算
        params.put("bufTimesPreSecond", bufTimesPreSecond);
        params.put("bufAllTimePreSecond", bufAllTimePreSecond);
        params.put("rom", Build.DISPLAY);
        params.put("_uniqueId", RequestIdGenerator.generateId(request.getVideoId()));
        params.put("_t", TimeUtils.now());

        if (!TextUtils.isEmpty(request.getPushMsgId())) {
            params.put("pushmsgid", request.getPushMsgId());
        }
        params.put("refreshCount", String.valueOf(request.getRefreshCount()));
        params.put("loadCount", String.valueOf(request.getLoadCount()));
        params.put("replayTimes", tryCount);
        params.put("dnsResolve", dnsResolve);
        params.put("decodeFrame", decodeFrame);
        params.put("socketConnect", socketConnect);
        params.put("socketPacket", socketPacket);
        params.put("streamPacket", streamPacket);
        RewardAdRequest.INSTANCE.updateDuration(maxDuration);
        RewardAdRequest.INSTANCE.updateEndDuration(duration);
        // Saved before delivery, so the stored durations do not depend on reporting.
        if (!TextUtils.isEmpty(request.getVideoId())) {
            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo = mediaInfo.withId(request.getVideoId());
            mediaInfo.setDuration(maxDuration);
            mediaInfo.setVideoId(request.getVideoId());
            mediaInfo.setEndDuration(duration);
            mediaInfo.async().save();
        }
        StatisticsDeliverer.deliver(params);
        if (request.getMediaItem() != null && request.getMediaItem().getBbMediaExt() != null) {
            request.getMediaItem().getBbMediaExt().setEndDuration(duration);
            request.getMediaItem().getBbMediaExt().setDuration(maxDuration);
        }
        EventBus.getDefault().post(new PlayFinishEvent(request.getMediaItem()));

        // lastVideoId is kept for the next report. The partial reset below leaves watch time
        // running.
        serverIp = null;
        redirectUrl = null;
        sendCount = 0;
        lastVideoId = request.getVideoId();

        resetStatistics(false);
    }

    /**
     * Closes the play segment (up to 10 hours) and any open stall in both buffering trackers. A
     * second call adds nothing, since playResumeTime is then 0.
     */
    public void onPause() {
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "----play-----", "step play on pause startPlayTime = " + playResumeTime);
        }
        if (playResumeTime > 0) {
            long endTime = System.currentTimeMillis();
            if (endTime - playResumeTime <= 10 * 60 * 60 * 1000 && endTime >= playResumeTime) {
                playDuration = playDuration + (endTime - playResumeTime);
            }
            playResumeTime = 0;
        }

        trackBufferingPreSecond(false);
        trackBuffering(false);
    }

    /**
     * Overwrites any open segment without adding it, so two calls without onPause drop the time
     * before the second.
     */
    public void markPlayResume() {
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "----play-----", "step play on play startPlayTime = " + playResumeTime);
        }
        playResumeTime = System.currentTimeMillis();
    }

    /**
     * Each value is filled only while it is still 0, so repeated calls from setErrorCode and
     * onPlayFinish keep the first measurement.
     */
    public void onPrepare() {
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "----play-----", "step play on prepare, maybe pretend");
        }
        if (requestUriDuration == 0 && uriStartTime > 0) {
            requestUriDuration = System.currentTimeMillis() - uriStartTime;
            if (requestUriDuration > 10 * 60 * 1000 || requestUriDuration < 0) {
                requestUriDuration = 0;
            }
        }
        // isRetrying decides which slot, first attempt or retry, gets the load time.
        if (isRetrying) {
            if (videoViewLoadDuration2 == 0 && videoViewStartTime > 0) {
                videoViewLoadDuration2 = System.currentTimeMillis() - videoViewStartTime;
                if (videoViewLoadDuration2 > 10 * 60 * 1000 || videoViewLoadDuration2 < 0) {
                    videoViewLoadDuration2 = 0;
                }
            }
        } else {
            if (videoViewLoadDuration == 0 && videoViewStartTime > 0) {
                videoViewLoadDuration = System.currentTimeMillis() - videoViewStartTime;
                if (videoViewLoadDuration > 10 * 60 * 1000 || videoViewLoadDuration < 0) {
                    videoViewLoadDuration = 0;
                }
            }
        }

        if (bufTime == 0 && playStartTime > 0) {
            // The +1 turns an instant prepare into 1 instead of 0, which onPlayFinish would treat
            // as dirty. Example: start 1000, now 1000, gives 1.
            bufTime = System.currentTimeMillis() - playStartTime + 1;
            if (bufTime > 10 * 60 * 1000 || bufTime < 0) {
                bufTime = 0;
            }
        }
    }
}
