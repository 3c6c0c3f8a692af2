/*
 * Resolves a playable stream URL for one video by running two sources at once: a server request
 * and a client-side extraction from the YouTube watch page. startPlay starts the server request
 * only when the request has a cvId and a sync status of 1; otherwise it marks that side finished.
 * It then always starts extraction. Both sources report to handleVideoPlayUrl, which uses the
 * first result that has a default play URL, cancels the other source and dispatches success. If
 * both finish without a URL, it dispatches an error. Three shared flags make sure at most one
 * outcome is dispatched.
 */
package player.youtube;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.mirovex.base.ApiCallback;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayWrapper;
import com.yixia.ytb.platformlayer.media.MediaTextFormatter;
import com.yixia.ytb.playermodule.R;

import app.play.stats.PlayStatistics;
import player.control.PlayListener;
import player.control.PlayRequest;
import player.control.PlayResult;

import video.yixia.tv.lab.logger.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;

public final class YouTubePlayLoader extends BasePlayLoader{

    /**
     * The pending server call. cancelApiRequest nulls it, so a repeated cancel does nothing.
     */
    private Call<ServerDataResult<BbVideoPlayWrapper>> job;

    private YouTubeExtractor youTubeExtractor;

    private boolean isApiRequestFinish;

    private boolean isClientRequestFinish;

    /**
     * Set once success or the final error has been chosen. Any result that arrives afterwards is
     * ignored.
     */
    private boolean hasHandleRequestResult;

    public YouTubePlayLoader(@NotNull Context context, @NotNull PlayListener listener) {
        super(context,listener);
    }

    /**
     * Holds the loader through a WeakReference, so if the loader has been collected, the
     * extraction result is dropped.
     */
    private static final class ExtractorTask extends YouTubeExtractor {

        private final WeakReference<YouTubePlayLoader> ref;

        public ExtractorTask(@NotNull Context context,@NotNull YouTubePlayLoader parent) {
            super(context);
            ref = new WeakReference<>(parent);
        }

        @Override
        protected void onExtractionComplete(@Nullable SparseArray<YtFile> ytFiles, @Nullable VideoMeta videoMeta) {

            YouTubePlayLoader playLoader = ref.get();
            if (playLoader != null) {
                playLoader.buildPlayUrls(ytFiles,videoMeta);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (LogUtils.isEnabled()) {
                LogUtils.logDebug("IplayMode", "onCancelled");
            }
        }
    }

    /**
     * Both sources call this, with fromApi saying which one. The data is wrapped in a BbMediaItem
     * so MediaTextFormatter picks the default URL. For example, if the client returns null first
     * while the server is pending, only isClientRequestFinish is set and nothing is dispatched;
     * the server's later answer then decides success or error.
     */
    private final void handleVideoPlayUrl(boolean fromApi, BbVideoPlayWrapper data) {
        if (LogUtils.isEnabled()) {
            LogUtils.printWithMethod(TAG, "requestVideoPlayUrl", "fromApi = " + fromApi + ", success = " + (data != null)
                    + ", is already cancel = " + isCancelled() + ", hasHandleRequestResult = " + hasHandleRequestResult);
        }
        if (!isCancelled() && !hasHandleRequestResult) {
            if (fromApi) {
                isApiRequestFinish = true;
            }else {
                isClientRequestFinish = true;
            }

            BbMediaItem playItem = new BbMediaItem();
            playItem.setBbVideoPlayWrapper(data);
            BbVideoPlayUrl bbVideoPlayUrl = MediaTextFormatter.getDefaultPlayUrl(playItem);
            // A result is final when it has a URL or when both sources are done, so onUriResolved
            // is recorded once.
            if (bbVideoPlayUrl != null  || (isApiRequestFinish && isClientRequestFinish)) {
                hasHandleRequestResult = true;
                PlayStatistics.getInstance().onUriResolved();
            }
            if (bbVideoPlayUrl != null) {
                if (fromApi) {
                    //the server result is used, stop the client extraction
                    if (!isClientRequestFinish) {
                        cancelExtractor();
                    }
                }else {
                    //the client result is used, stop the server request
                    if (!isApiRequestFinish) {
                        cancelApiRequest();
                    }
                    PlayStatistics.getInstance().setUriFromLocal();
                }

                mResult.setWrapper(data);
                mResult.setPlayUrl(bbVideoPlayUrl);
                mResult.setUri(bbVideoPlayUrl.getUrl());

                mResultDispatcher.dispatchSuccess(mCurrentPlayVideo, mResult);
            }
            else if (isApiRequestFinish && isClientRequestFinish) {
                mResult.setErrorCode(-1);
                mResult.setError(mContext.getResources().getString(R.string.play_tip_error_because_fail_get_uri));
                mResultDispatcher.dispatchError(mCurrentPlayVideo, mResult);
            }
        }
    }


    private final void cancelApiRequest() {
        if (job !=null) {
            job.cancel();
        }
        job = null;
    }

    private final void cancelExtractor() {
        // cancel(true) is only issued while the task is not already cancelled.
        if (youTubeExtractor != null && !youTubeExtractor.isCancelled()) {
            if (youTubeExtractor != null) {
                youTubeExtractor.cancel(true);
            }
        }
    }

    private final void startYouTubeExtraction() {

        // The watch link is built from cvId, the same id sent to the server as ytbId.
        String youtubeLink = "https://youtube.com/watch?v=" + mCurrentPlayVideo.getCvId();

        if (LogUtils.isEnabled()) {
            LogUtils.logDebug(TAG,"youtubeLink = " + youtubeLink);
        }

        youTubeExtractor = new ExtractorTask(mContext,this);
        youTubeExtractor.extract(youtubeLink, true, true);
    }

    private final void requestPlayUrlFromServer() {
        //拼接请求videoplayurl接口需要的参数
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", mCurrentPlayVideo.getMediaId());
        params.put("ytbId", mCurrentPlayVideo.getCvId());
        params.put("syncStatus", mCurrentPlayVideo.getSyncStatus());
        // The call is kept so cancelApiRequest or a winning client result can cancel it.
        job = DataLayerManager.companion.getInstance().getRemoteRepository().getVideoPlay(params);
        job.enqueue(new ApiCallback<BbVideoPlayWrapper>(this,new ApiCallback.ResponseListener<BbVideoPlayWrapper>(){

            @Override
            public void onResponse(@NotNull Response<ServerDataResult<BbVideoPlayWrapper>> response) {
                ServerDataResult<BbVideoPlayWrapper> result = response.body();
                // A missing body or missing data is treated like a failure: the server side counts
                // as finished with no URL.
                handleVideoPlayUrl(true, result != null ? result.getData() : null);
            }

            @Override
            public void onFailure() {
                handleVideoPlayUrl(true,null);
            }
        }));
    }



    private final void buildPlayUrls(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {
        BbVideoPlayWrapper data = null;
        // Null or empty extraction results give null data, which counts as a finished client
        // attempt with no URL.
        if (ytFiles != null && ytFiles.size() !=0) {
            data = new BbVideoPlayWrapper();
            List<BbVideoPlayUrl> playUrls = new ArrayList<>();
            // First pass: the flag stays true unless some file's format returns a value above 0
            // from a(). If it stays true, the second pass adds nothing and an empty list is
            // reported.
            boolean bitrateEmpty = true;
            for (int i = 0,z = ytFiles.size();i < z;i++) {
                int tag = ytFiles.keyAt(i);
                YtFile ytFile = ytFiles.valueAt(i);
                if (ytFile.getFormat().a() > 0) {
                    bitrateEmpty = false;
                }
            }

            for (int i = 0,z = ytFiles.size();i < z;i++) {

                int tag = ytFiles.keyAt(i);
                YtFile ytFile = ytFiles.valueAt(i);
                if (LogUtils.isEnabled()) {
                    LogUtils.logVerbose(TAG,"key = " + tag + ", value = " + ytFile);
                }
                // Files whose codec type comes back empty are skipped below.
                String videoCodeType = UrlSignatureHelper.getCodecType(youTubeExtractor, ytFile.getFormat().f());

                // A file is kept only when a() is not -1, the first pass found a positive value
                // and a codec type is known.
                if (ytFile.getFormat().a() != -1 && !bitrateEmpty && !TextUtils.isEmpty(videoCodeType)) {
                    BbVideoPlayUrl playUrl = new BbVideoPlayUrl();
                    playUrl.setUrl(ytFile.getUrl());
                    playUrl.setFormat(ytFile.getFormat().c());
                    // The resolution is stored as text with a suffix, e.g. 720 becomes "720P".
                    playUrl.setResolution(ytFile.getFormat().e() + "P");
                    playUrl.setVideoCodeType(videoCodeType);
                    playUrls.add(playUrl);
                }
            }
            data.setBbVideoPlayUrl(playUrls);
        } else {
            data = null;
        }

        // Always reported, even when data is null, so the client side is marked finished.
        handleVideoPlayUrl(false,data);
    }

    @Override
    public void cancelAll() {
        super.cancelAll();
        cancelExtractor();
        cancelApiRequest();
    }

    @Override
    protected void startPlay(@NotNull PlayRequest currentPlayVideo, @NotNull PlayResult result) {
        PlayStatistics.getInstance().markUriStart();
        // Without this request, only the client result is awaited, because isApiRequestFinish is
        // already true.
        if (!TextUtils.isEmpty(currentPlayVideo.getCvId()) && currentPlayVideo.getSyncStatus() == 1) {
            requestPlayUrlFromServer();
        }else {
            //no server request is made, so only the client result is awaited
            isApiRequestFinish = true;
        }
        // Extraction starts whether or not the server request was made.
        startYouTubeExtraction();
    }
}
