package com.yixia.ytb.playermodule.download;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelteno.prompt.PromptRegistry;
import com.daldevik.player.controllerview.ControllerCallback;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.platformlayer.media.ShareMediaConverter;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.playermodule.R;

import framework.base.core.download.DownloadModel;

import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Metadata;

import lab.com.commonview.view.RoundProgressView;

import lib.download.core.base.AbsDownloadItem;
import lib.download.core.base.DownloadListener;

import video.yixia.tv.lab.system.DensityUtil;
import video.yixia.tv.lab.utils.StringUtils;

/**
 * Description: 下载进度
 * 基于Fragment的实现
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\t\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u000e\n\u0002\b\n\u0018\0 ;2\u00020\u00012\u00020\u00022\u00020\u0003:\u0001<B\u0007\u00a2\u0006\u0004\b:\u0010\u001bJ\u0017\u0010\u0007\u001a\u00020\u00062\b\u0010\u0005\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0019\u0010\u000b\u001a\u00020\u00062\b\u0010\n\u001a\u0004\u0018\u00010\tH\u0016\u00a2\u0006\u0004\b\u000b\u0010\fJ-\u0010\u0012\u001a\u0004\u0018\u00010\u00112\u0006\u0010\u000e\u001a\u00020\r2\b\u0010\u0010\u001a\u0004\u0018\u00010\u000f2\b\u0010\n\u001a\u0004\u0018\u00010\tH\u0016\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u0019\u0010\u0015\u001a\u00020\u00062\b\u0010\u0014\u001a\u0004\u0018\u00010\u0011H\u0016\u00a2\u0006\u0004\b\u0015\u0010\u0016J!\u0010\u0018\u001a\u00020\u00062\u0006\u0010\u0017\u001a\u00020\u00112\b\u0010\n\u001a\u0004\u0018\u00010\tH\u0016\u00a2\u0006\u0004\b\u0018\u0010\u0019J\u000f\u0010\u001a\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u001a\u0010\u001bJ\u0019\u0010\u001e\u001a\u00020\u00062\b\u0010\u001d\u001a\u0004\u0018\u00010\u001cH\u0016\u00a2\u0006\u0004\b\u001e\u0010\u001fJ\u0019\u0010 \u001a\u00020\u00062\b\u0010\u001d\u001a\u0004\u0018\u00010\u001cH\u0016\u00a2\u0006\u0004\b \u0010\u001fJ\u0019\u0010!\u001a\u00020\u00062\b\u0010\u001d\u001a\u0004\u0018\u00010\u001cH\u0016\u00a2\u0006\u0004\b!\u0010\u001fJ'\u0010%\u001a\u00020\u00062\u0006\u0010\u001d\u001a\u00020\u001c2\u0006\u0010#\u001a\u00020\"2\u0006\u0010$\u001a\u00020\"H\u0016\u00a2\u0006\u0004\b%\u0010&J\u001f\u0010)\u001a\u00020\u00062\u0006\u0010\u001d\u001a\u00020\u001c2\u0006\u0010(\u001a\u00020'H\u0016\u00a2\u0006\u0004\b)\u0010*J\u0017\u0010(\u001a\u00020\u00062\u0006\u0010\u001d\u001a\u00020\u001cH\u0016\u00a2\u0006\u0004\b(\u0010\u001fR$\u00102\u001a\u0004\u0018\u00010+8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b,\u0010-\u001a\u0004\b.\u0010/\"\u0004\b0\u00101R\u0018\u00106\u001a\u0004\u0018\u0001038\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b4\u00105R\u0016\u00109\u001a\u00020\"8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b7\u00108\u00a8\u0006="}, d2 = {"Lcom/yixia/ytb/playermodule/f/k;", "Landroidx/fragment/app/b;", "Lo/a/a/a/t;", "Landroid/view/View$OnClickListener;", "Lcom/yixia/ytb/datalayer/entities/media/BbMediaItem;", "bbMediaItem", "Lkotlin/a2;", "V4", "(Lcom/yixia/ytb/datalayer/entities/media/BbMediaItem;)V", "Landroid/os/Bundle;", "savedInstanceState", "D2", "(Landroid/os/Bundle;)V", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/view/View;", "N2", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "p0", "onClick", "(Landroid/view/View;)V", "view", "i3", "(Landroid/view/View;Landroid/os/Bundle;)V", "Q2", "()V", "Lo/a/a/a/e;", "item", "T", "(Lo/a/a/a/e;)V", "s1", "i1", "", "alreadyDown", "totalSize", "c1", "(Lo/a/a/a/e;JJ)V", "", "p1", "x", "(Lo/a/a/a/e;I)V", "Lcom/daldevik/player/controllerview/a;", "u8", "Lcom/daldevik/player/controllerview/a;", "T4", "()Lcom/daldevik/player/controllerview/a;", "U4", "(Lcom/daldevik/player/controllerview/a;)V", "cooperation", "", "v8", "Ljava/lang/String;", "mKey", "w8", "J", "fileSize", "<init>", "y8", "a", "playerModule_release"}, k = 1, mv = {1, 1, 15})
public final class DownloadProgressDialog extends DialogFragment implements DownloadListener, View.OnClickListener {
    public static final Companion Companion = new Companion();
    private String videoId;
    private long fileSize;
    @Nullable
    private ControllerCallback controller;
    private HashMap viewCache;

    public DownloadProgressDialog() {
        setStyle(1, R.style.Dialog_Common);

    }

    @Override
    public void onDownloadFinished(@org.jetbrains.annotations.NotNull AbsDownloadItem item) {
        try {
            if (Objects.equals(item.getKey(), this.videoId)) {
                if (this.controller != null) {
                    ControllerCallback callback = this.controller;
                    if (callback != null) {
                        callback.handleEvent(37);
                    }
                } else {
                    PromptRegistry.getProvider().showToast(
                            getContext(),
                            "已经保存到相册"
                    );
                }
                dismiss();
            }
        } catch (Exception e) {

        }
    }

    @org.jetbrains.annotations.Nullable
    public final ControllerCallback getController() {
        return this.controller;
    }

    public final void setController(@org.jetbrains.annotations.Nullable ControllerCallback controller) {
        this.controller = controller;
    }

    public final void startDownload(@org.jetbrains.annotations.Nullable BbMediaItem bbMediaItem) {
        if(bbMediaItem == null) {
            return;
        }

        DownloadModel iDownloadItem = ShareMediaConverter.fromMediaItem(bbMediaItem);
        String videoUrl = iDownloadItem.url;
        if(videoUrl != null) {
            videoId = iDownloadItem.videoId;
            fileSize = iDownloadItem.fileSize;
            DownloadRequest request = new DownloadRequest.Builder(videoId).setVideoId(iDownloadItem.videoId).setUrl(videoUrl).setFormat("mp4").build();
            DownloadManager2.getInstance().download(request);
        }
    }

    @Override
    public void onDownloadAdded(@Nullable AbsDownloadItem item) {

    }

    @Override
    public void onDownloadPaused(@Nullable AbsDownloadItem item) {

    }

    @Override
    public void onDownloadResumed(@Nullable AbsDownloadItem item) {

    }

    @Override
    public void onDownloadFailed(@org.jetbrains.annotations.NotNull AbsDownloadItem item, int errorCode) {
        // 下载失败
        if (Objects.equals(item.getKey(), this.videoId)) {
            TextView tvShowText = (TextView) getViewById(R.id.tvShowText);
            tvShowText.setText("下载失败(" + errorCode + ')');
        }
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onActivityCreated(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = this.getDialog();
        Window window;
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(true);
            if (null != (window = dialog.getWindow())) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(17);
                android.view.WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = DensityUtil.dip2px(AppContext.getContext(), 175);
                attributes.height = DensityUtil.dip2px(AppContext.getContext(), 120);
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public View onCreateView(@org.jetbrains.annotations.NotNull LayoutInflater inflater, @org.jetbrains.annotations.Nullable ViewGroup container, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_round_progress_loading, container, false);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DownloadManager2.getInstance().removeListener(this);
        this.clearViewCache();
    }

    public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDownloadProgress(@org.jetbrains.annotations.NotNull AbsDownloadItem item, long alreadyDown, long totalSize) {
        // 下载进行中
        if (Objects.equals(item.getKey(), this.videoId)) {
            RoundProgressView roundProgressBar = (RoundProgressView) getViewById(R.id.roundProgressBar);
            roundProgressBar.setProgress((int) (alreadyDown * (float) 100 / totalSize));
            TextView tvFileSizeText = (TextView) getViewById(R.id.tvFileSizeText);
            tvFileSizeText.setVisibility(View.VISIBLE);
            TextView tvFileSizeText2 = (TextView) getViewById(R.id.tvFileSizeText);
            tvFileSizeText2.setText(getString(R.string.download_album_file_size_tips, StringUtils.formatFileSize(totalSize)));
        }
    }

    @Override
    public void onViewCreated(@org.jetbrains.annotations.NotNull View view, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DownloadManager2.getInstance().addListener(this);
    }

    @Override
    public void onClick(@org.jetbrains.annotations.Nullable View p0) {
        this.dismiss();
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u0014\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0017\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\t"}, d2 = {"com/yixia/ytb/playermodule/f/k$a", "", "Lcom/yixia/ytb/datalayer/entities/media/BbMediaItem;", "bbMediaItem", "", "a", "(Lcom/yixia/ytb/datalayer/entities/media/BbMediaItem;)I", "<init>", "()V", "playerModule_release"}, k = 1, mv = {1, 1, 15})
    public static final class Companion {
        private Companion() {
        }

        /**
         * @return -1 已下载，1 可下载，0 无下载地址
         */
        public final int getDownloadState(@org.jetbrains.annotations.Nullable BbMediaItem bbMediaItem) {
            int result = 0;
            if(bbMediaItem == null) return result;

            DownloadModel iDownloadItem = ShareMediaConverter.fromMediaItem(bbMediaItem);
            String videoId = iDownloadItem.url;
            if(videoId != null) {
                DownloadRequest request = new DownloadRequest.Builder(iDownloadItem.videoId).setVideoId(iDownloadItem.videoId).setUrl(videoId).setFormat("mp4").build();
                File file = new File(request.getFilePath());
                result = file.exists() ? -1 : 1;
            }
            return result;
        }
    }
}
