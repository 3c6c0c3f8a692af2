package com.yixia.ytb.playermodule.download;

import java.io.File;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import lib.download.core.base.AbsDownloadItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.yixia.ytb.platformlayer.global.AppContext;

/**
 * Download item whose file is stored as alias.suffix in the subtitle resource directory.
 */
@Metadata(
        bv = {1, 0, 3},
        d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\b\u0018\u00002\u00020\u0001:\u0001\u0003B\t\b\u0002\u00a2\u0006\u0004\b\b\u0010\tJ\u000f\u0010\u0003\u001a\u00020\u0002H\u0016\u00a2\u0006\u0004\b\u0003\u0010\u0004R\u0016\u0010\u0007\u001a\u00020\u00028\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b\u0005\u0010\u0006\u00a8\u0006\n",
        d2 = {"Lcom/yixia/ytb/playermodule/f/g;", "Lo/a/a/a/e;", "", "a", "()Ljava/lang/String;", "y", "Ljava/lang/String;", "suffix", "<init>", "()V", "playerModule_release"},
        k = 1,
        mv = {1, 1, 15}
)
public final class DownloadItem extends AbsDownloadItem {
    private String suffix;

    private DownloadItem() {
        super(6);
    }

    @Override
    @NotNull
    public String createFilePath() {
        File root = DownloadHelper.getSubtitleDirectory(AppContext.getContext());
        File file = new File(root, mAlias + "." + suffix);
        String path = file.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "File(root, \"${mAlias}.${suffix}\").path");
        return path;
    }

    @Metadata(
            bv = {1, 0, 3},
            d1 = "\0\u001c\n\0\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u0017\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0017\u0010\b\u001a\u00020\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0002\u00a2\u0006\u0004\b\b\u0010\u0006J\u0015\u0010\n\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\u0002\u00a2\u0006\u0004\b\n\u0010\u0006J\u0015\u0010\f\u001a\u00020\u00042\u0006\u0010\u000b\u001a\u00020\u0002\u00a2\u0006\u0004\b\f\u0010\u0006J\r\u0010\u000e\u001a\u00020\r\u00a2\u0006\u0004\b\u000e\u0010\u000fR\u0018\u0010\t\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0005\u0010\u0010R\u0018\u0010\u000b\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\f\u0010\u0010R\u0018\u0010\u0011\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u000e\u0010\u0010R\u0018\u0010\u0007\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\b\u0010\u0010\u00a8\u0006\u0014",
            d2 = {"com/yixia/ytb/playermodule/f/g$a", "", "", "url", "Lcom/yixia/ytb/playermodule/f/g$a;", "c", "(Ljava/lang/String;)Lcom/yixia/ytb/playermodule/f/g$a;", "alias", "b", "suffix", "e", "key", "d", "Lcom/yixia/ytb/playermodule/f/g;", "a", "()Lcom/yixia/ytb/playermodule/f/g;", "Ljava/lang/String;", "downloadUrl", "<init>", "()V", "playerModule_release"},
            k = 1,
            mv = {1, 1, 15}
    )
    public static final class DownloadItemBuilder {
        private String url;
        private String alias;
        private String suffix;
        private String key;

        @NotNull
        public final DownloadItem build() {
            if (alias == null || url == null || suffix == null)
                throw new IllegalArgumentException("params illegal");
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.mAlias = alias;
            downloadItem.mKey = key;
            downloadItem.mUrl = url;
            downloadItem.suffix = suffix;
            downloadItem.mFilePath = downloadItem.createFilePath();
            return downloadItem;
        }

        @NotNull
        public final DownloadItemBuilder alias(@Nullable String alias) {
            this.alias = alias;
            return this;
        }

        @NotNull
        public final DownloadItemBuilder url(@Nullable String url) {
            this.url = url;
            return this;
        }

        @NotNull
        public final DownloadItemBuilder key(@NotNull String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            this.key = key;
            return this;
        }

        @NotNull
        public final DownloadItemBuilder suffix(@NotNull String suffix) {
            Intrinsics.checkNotNullParameter(suffix, "suffix");
            this.suffix = suffix;
            return this;
        }
    }
}
