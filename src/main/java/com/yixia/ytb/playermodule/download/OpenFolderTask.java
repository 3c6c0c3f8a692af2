package com.yixia.ytb.playermodule.download;

import org.jetbrains.annotations.NotNull;

import java.io.File;

import kotlin.Metadata;

import lib.download.core.base.DownloadListener;

import video.yixia.tv.lab.file.FileUtils;

@Metadata(bv = {1, 0, 3}, d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0017\u0012\u0006\u0010\t\u001a\u00020\u0002\u0012\u0006\u0010\u000b\u001a\u00020\n\u00a2\u0006\u0004\b\f\u0010\rJ\u000f\u0010\u0004\u001a\u00020\u0003H\u0014\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u000f\u0010\u0007\u001a\u00020\u0006H\u0014\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\u000e"}, d2 = {"Lcom/yixia/ytb/playermodule/f/h;", "Lcom/yixia/ytb/playermodule/f/a;", "Lcom/yixia/ytb/playermodule/f/g;", "Lkotlin/a2;", "h", "()V", "", "g", "()I", "item", "Lo/a/a/a/t;", "callback", "<init>", "(Lcom/yixia/ytb/playermodule/f/g;Lo/a/a/a/t;)V", "playerModule_release"}, k = 1, mv = {1, 1, 15})
public final class OpenFolderTask extends DownloadTask<DownloadItem> {
    public OpenFolderTask(@NotNull DownloadItem item, @NotNull DownloadListener callback) {
        super(item, callback);
    }

    @Override
    protected void openFolder() {
        String filePath = this.mDownloadItem.getFilePath();
        File parentFile = new File(filePath).getParentFile();
        FileUtils.createDirectory(parentFile != null ? parentFile.getPath() : null);
    }

    @Override
    protected int getType() {
        return 0;
    }
}
