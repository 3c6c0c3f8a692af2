/*
 * Turns a VideoModel into a playing player view. startPlay builds a PlayRequest, PlayModeSelector
 * picks a mode, and PlayTaskFactory creates a loader that runs the request. TaskListener then
 * receives the PlayResult and calls doPlay, which creates the view, tags it with a Bundle and
 * opens the uri. Every outcome goes to the optional ControllerCallback. The nested listeners share
 * the cancelled flag, so results that arrive after a cancel are dropped. play, playAd and
 * playFromResult skip the lookup but still need an active request, because doPlay returns null
 * without one.
 */
package player.control;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.play.core.control.loader.PlayLoader;
import app.play.stats.PlayStatistics;
import com.daldevik.player.bean.VideoModel;
import com.daldevik.player.bean.VideoType;
import com.daldevik.player.impl.ExtendedPlayer;
import com.yixia.ytb.playermodule.R;
import video.yixia.tv.lab.logger.LogUtils;

public class PlayerController {

    /**
     * Option keys that startPlay reads from its Bundle; missing keys give false, false and -1.
     */
    public static final String KEY_RETRY = "retry";
    public static final String KEY_PAGE_DEF = "pageDef";
    public static final String KEY_NEED_REQUEST_AD = "needRequestAd";

    private final String logTag = "PlayerController";

    private PlayModeSelector modeSelector;
    private ModeSelectListener modeListener;
    private TaskListener taskListener;

    /**
     * Loader for the latest mode selection; startPlay and cancel call cancelAll on it.
     */
    private PlayLoader currentTask;
    /**
     * Set by cancel, cleared by startPlay and takeOverFrom; TaskListener and ModeSelectListener
     * ignore callbacks while it is true.
     */
    private boolean cancelled = false;
    /**
     * Last successful lookup result, kept so another controller can adopt it in takeOverFrom.
     */
    protected PlayResult currentResult;

    // 播放所需 数据
    protected PlayRequest playRequest;
    private final Context context;

    /**
     * May be null, as ErrorTrackingController passes; every notification checks it first.
     */
    private final ControllerCallback callback;

    /**
     * Compared only with Remote, to set the remote flag passed to PlayerViewFactory.
     */
    private final com.daldevik.player.facade.PlayMode sourceType;

    public PlayerController(@NonNull Context context,
                            com.daldevik.player.facade.PlayMode sourceType,
                            ControllerCallback resultCallback) {
        this.context = context;
        this.callback = resultCallback;
        this.sourceType = sourceType;

        initComponents();
    }

    private void initComponents() {
        modeSelector = new PlayModeSelector();
        modeListener = new ModeSelectListener();
        taskListener = new TaskListener();
    }

    private void notifyError(String errorMessage){
        if (callback != null){
            callback.onError(errorMessage);
        }
    }

    /**
     * 目前播放的数据被取消寻源
     */
    public void cancel() {
        // The flag is set first, so any loader callback that still arrives is ignored even if the
        // task cannot stop.
        cancelled = true;
        if (currentTask != null) {
            currentTask.cancelAll();
        }
    }

    /**
     * Plays a uri directly without a lookup. It throws on a null or empty uri and reports an error
     * when no request is active.
     */
    public void play(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("params illegal");
        }
        ExtendedPlayer absVideoView = doPlay(null, url, false);
        if (callback != null){
            if (absVideoView == null){
                callback.onError("absVideoView is empty");
            }else {
                callback.onViewStarted(absVideoView, ControllerCallback.PLAY_FLAG_NORMAL);
            }
        }
    }

    protected ExtendedPlayer doPlay(@Nullable PlayResult result, @NonNull String
            uri, boolean isAd) {
        // Before startPlay or after reset2 no view is created, and callers get null.
        if (playRequest == null) {
            return null;
        }

        if (LogUtils.isEnabled()) {
            LogUtils.debug(logTag, "watchPreCache", "doPlay isForAd = " + isAd + "; uri = " + uri);
        }

        if (LogUtils.isEnabled()) {
            LogUtils.info(logTag, "watchPreCache", "Player Controller doPlay check uri and prepare ui");
        }

        // A new view is created on every call; with audio-only set, the factory uses codec 1.
        ExtendedPlayer playerView = PlayerViewFactory.createPlayer(context, sourceType == com.daldevik.player.facade.PlayMode.Remote, playRequest.isAudioOnly());

        // Reported before the uri is opened.
        if (callback != null) {
            callback.onViewReady(playerView);
        }

        // 非广告且非解码类型1时优先使用代理地址
        String playUri = uri;
        if (!isAd && playerView.getDecodeType() != 1 && null != result && !TextUtils.isEmpty(result.getProxyUri())) {
            playUri = result.getProxyUri();
            if (LogUtils.isEnabled()) {
                LogUtils.debug(logTag, "watchPreCache", "doPlay real execute proxyUrl = " + playUri);
            }
        }

        // A start position above 0 is kept by the player and applied once it is prepared.
        if (!isAd && playRequest.getStartPosition() > 0) {
            playerView.seekTo(playRequest.getStartPosition());
        }

        // A pre-cache controller skips this; takeOverFrom marks it later, when the view is
        // adopted.
        if (!isPreCacheEnabled()) {
            PlayStatistics.getInstance().markVideoViewSet();
        }

        if (LogUtils.isEnabled()) {
            LogUtils.info("playerControlLogic", "watchPreCache", "Player Controller prepare uri and ui then setVideoPath");
        }

        // Example: a non-ad result with proxyUri set stores the proxy under _url and the passed
        // uri under _remote_url, so the view keeps both. _media_preCache records which kind of
        // controller opened it.
        Bundle burden = new Bundle();
        {
            burden.putString("_mediaId", playRequest.getMediaId() == null ? "" : playRequest.getMediaId());
            burden.putString("_url", playUri);
            burden.putString("_remote_url", uri);
            burden.putBoolean("_media_isAd", isAd);
            burden.putBoolean("_media_preCache", isPreCacheEnabled());
        }
        playerView.setBurden(burden);
        playerView.openVideo(playUri, null, new Bundle());

        return playerView;
    }

    /**
     * ErrorTrackingController overrides this to return true. The value sets the request's preCache
     * flag and the burden entry, and decides whether doPlay marks statistics.
     */
    protected boolean isPreCacheEnabled() {
        return false;
    }

    public void startPlay(@NonNull VideoModel player,
                          @Nullable Bundle options) {
        boolean needRequestAD = options != null && options.getBoolean(KEY_NEED_REQUEST_AD, false); // 是否要请求AD数据

        boolean retry = options != null && options.getBoolean(KEY_RETRY, false);

        int pageDef = options != null ? options.getInt(KEY_PAGE_DEF, -1) : -1;

        // The previous loader is cancelled before the null check, so even a rejected call stops
        // the old lookup.
        if (currentTask != null) {
            currentTask.cancelAll();
        }

        if (player == null) {
            notifyError(context.getString(R.string.play_tip_error_because_params));
            return;
        }
        if (LogUtils.isEnabled()) {
            LogUtils.info("playerControlLogic", "watchPreCache", "Player Controller doPlayLogic");
        }

        // Cleared only after the null check, so a rejected call leaves an earlier cancel in force.
        this.cancelled = false;

        this.playRequest = new PlayRequest();
        this.playRequest.setPageDef(pageDef);
        this.playRequest.setPreCache(isPreCacheEnabled());

        // Local videos use only the local url and leave sourceUrl null when it is empty. Friend
        // videos prefer the local url and fall back to the source url. Every other type uses the
        // source url.
        if (player.getVideoType() == VideoType.LocalVideo) {
            if (!TextUtils.isEmpty(player.getLocalUrl())) {
                this.playRequest.setSourceUrl(player.getLocalUrl());
            }
        } else if (player.getVideoType() == VideoType.FriendVideo) {
            if (!TextUtils.isEmpty(player.getLocalUrl())) {
                this.playRequest.setSourceUrl(player.getLocalUrl());
            } else {
                this.playRequest.setSourceUrl(player.getSourceUrl());
            }
        } else if (player.getVideoType() == VideoType.ADVideo) {
            this.playRequest.setSourceUrl(player.getSourceUrl());
        } else {
            this.playRequest.setSourceUrl(player.getSourceUrl());
        }

        this.playRequest.setPageUrl(player.getPageUrl());

        this.playRequest.setVideoTitle(player.getVideoTitle());
        this.playRequest.setMediaId(player.getMediaId());
        this.playRequest.setHasPlayableSource(player.getPlayableSourceCount() > 0);
        this.playRequest.setStartPosition(player.getStartPosition());
        this.playRequest.setEndPosition(player.getEndPosition());
        this.playRequest.setSourceId(player.getSourceId());
        this.playRequest.setVideoType(player.getVideoType());

        this.playRequest.setAutoPlay(player.isAutoPlay());
        this.playRequest.setAudioOnly(player.isAudioOnly());

        this.playRequest.setNeedRequestAd(needRequestAD);

        this.playRequest.setEpisodeIndex(player.getEpisodeIndex());

        // When the model has no media item or basic info, cvId and syncStatus stay null and 0,
        // which routes to Friends.
        if (null != player.getMediaItem()) {
            if (null != player.getMediaItem().getBbMediaBasic()) {
                this.playRequest.setCvId(player.getMediaItem().getBbMediaBasic().getCvId());
                this.playRequest.setSyncStatus(player.getMediaItem().getBbMediaBasic().getSyncStatus());
            }
        }

        // The selector calls back at once, so the loader is created and started before startPlay
        // returns.
        modeSelector.dispatchPlayMode(modeListener, playRequest, retry);
    }

    /**
     * True from a successful startPlay until reset2.
     */
    public boolean hasActiveRequest() {
        return this.playRequest != null;
    }

    /**
     * Same as play, but marked as an ad: doPlay skips the proxy and the start-position seek, and
     * records _media_isAd as true.
     */
    public void playAd(@NonNull String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("params illegal");
        }
        ExtendedPlayer absVideoView = doPlay(null, url, true);
        if (callback != null){
            if (absVideoView == null){
                callback.onError("absVideoView is empty");
            }else {
                callback.onViewStarted(absVideoView, ControllerCallback.PLAY_FLAG_NORMAL);
            }
        }
    }

    /**
     * Plays an already resolved result; its proxy uri is used when doPlay's rules allow. The
     * result must not be null.
     */
    public void playFromResult(@NonNull PlayResult result) {
        ExtendedPlayer absVideoView = doPlay(result, result.getUri(), false);
        if (callback != null){
            if (absVideoView == null){
                callback.onError("absVideoView is empty");
            }else {
                callback.onResultReady(absVideoView, result);
            }
        }
    }

    /**
     * The request is cleared before the loader is cancelled, so later doPlay calls return null and
     * listener callbacks are ignored.
     */
    public void reset2() {
        playRequest = null;
        cancel();
    }

    /**
     * Adopts the request, result and view of a pre-cache controller instead of looking them up
     * again. reset2 sets cancelled, so it must run before cancelled is cleared here. The other
     * controller's own state is left as it was. The method returns true in every case.
     */
    public boolean takeOverFrom(ErrorTrackingController otherLogic) {
        PlayStatistics.getInstance().restoreFromPreCache();
        PlayStatistics.getInstance().markVideoViewSet();

        reset2();
        this.playRequest = otherLogic.playRequest;
        this.currentResult = otherLogic.currentResult;
        this.cancelled = false;


        ExtendedPlayer absVideoView = otherLogic.currentView;

        if (callback != null) {
            callback.onViewReady(absVideoView);
            callback.onResultReady(absVideoView, this.currentResult);
        }

        return true;
    }

    /**
     * Turns the selected mode into a loader and runs the current request on it.
     */
    private class ModeSelectListener implements PlayModeSelector.ModeCallback
    {

        @Override
        public void onModeSelected(PlayMode playMode, boolean retry)
        {
            if (LogUtils.isEnabled())
            {
                LogUtils.debug(logTag, "watchPreCache", "result = " + playMode + ", cancel = " + cancelled + "; retry = " + retry);
            }

            if (cancelled)
            {
                return;
            }

            // A null mode is reported as an error here and never reaches the factory, which would
            // throw.
            if (playMode == null)
            {
                notifyError(context.getString(R.string.play_tip_error_because_play_mode));
                return;
            }

            currentTask = PlayTaskFactory.createPlayTask(context.getApplicationContext(), playMode, taskListener, retry);

            // A mode without a loader from the factory is reported as a task error.
            if (currentTask == null)
            {
                notifyError(context.getString(R.string.play_tip_error_because_task));
            } else
            {
                currentTask.execute(playRequest);
            }
        }

    }

    /**
     * Receives loader outcomes; both results and errors are ignored while cancelled is true.
     */
    private class TaskListener implements PlayListener
    {

        @Override
        public void onPreExecute(PlayRequest playRequest)
        {
            if (LogUtils.isEnabled())
            {
                LogUtils.info("playerControlLogic", "watchPreCache", "PlayModeListener onPreExecute");
            }
        }

        @Override
        public void onPostExecute(PlayRequest playRequest, PlayResult result)
        {
            if (LogUtils.isEnabled())
            {
                LogUtils.info("playerControlLogic", "watchPreCache", "PlayModeListener onPostExecute");
            }

            if (cancelled)
            {
                return;
            }

            // Example: code 0 with an empty uri is still a failure, and the callback gets
            // result.getError(), which may be null.
            if (result.getErrorCode() != 0 || TextUtils.isEmpty(result.getUri()))
            {
                notifyError(result.getError());
                return;
            }
            // Stored before playing so that takeOverFrom can hand it on.
            currentResult = result;
            ExtendedPlayer absVideoView = doPlay(result, result.getUri(), false);
            if (callback != null){
                if (absVideoView == null){
                    callback.onError("absVideoView is empty");
                }else {
                    callback.onResultReady(absVideoView, result);
                }
            }
        }

        @Override
        public void onCancel(PlayRequest playRequest)
        {

        }

        @Override
        public void onError2(PlayRequest playRequest, PlayResult result) {
            if (cancelled) {
                return;
            }
            notifyError(result.getError());
        }
    }


    /**
     * Receives the view and the outcomes. onViewReady comes before the uri is opened; it is
     * followed by onViewStarted for direct plays or by onResultReady for looked-up and adopted
     * ones.
     */
    public interface ControllerCallback{

        int PLAY_FLAG_NORMAL = 1; // 只是进行播放操作
        int PLAY_FLAG_ALTERNATE = 2;

        void onViewReady(@NonNull ExtendedPlayer playerView);

        void onResultReady(@NonNull ExtendedPlayer playerView, @NonNull PlayResult result); // 获得寻源结果

        boolean shouldIntercept(@NonNull PlayResult result);

        void onViewStarted(@NonNull ExtendedPlayer playerView, int flag);

        void onError(String errorMessage);

    }

}
