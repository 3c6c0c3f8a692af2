/*
 * Collects launch parameters through a builder and opens the player screen with them. The activity
 * and fromSource value are required up front, while the play list, start index, page token and
 * extra bundle are optional setters. launch keeps only media type 1 items, stops if none remain,
 * clamps the index and forwards everything to PlayerActivityV3's companion launch.
 */
package com.yixia.ytb.playermodule.activity;

import android.app.Activity;
import android.os.Bundle;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerLauncher {
    private final List<BbMediaItem> playList;
    private final String pageToken;
    private final int playIndex;
    private final Activity activity;
    private final int fromSource;
    private final Bundle extraParams;

    /**
     * Reads each builder getter once, so later setter calls on the same builder do not change this
     * instance's fields.
     */
    private PlayerLauncher(Builder builder) {
        playList = builder.getPlayList();
        playIndex = builder.getPlayIndex();
        pageToken = builder.getPageToken();
        activity = builder.getActivity();
        fromSource = builder.getFromSource();
        extraParams = builder.getExtraParams();
    }

    // Only items of media type 1 are handed to the player; an out-of-range index falls back to 0.
    public final void launch() {
        // The start index is applied to this filtered list: for items of types [2, 1, 1] and index
        // 1, playback starts at the second type-1 item.
        List<BbMediaItem> videoItems = new ArrayList<>();
        if (playList != null) {
            for (BbMediaItem item : playList) {
                if (item.getMediaType() == 1) {
                    videoItems.add(item);
                }
            }
        }
        // A null list, or one with no type-1 items, returns without opening anything.
        if (videoItems.isEmpty()) {
            return;
        }
        // With three kept items, indices 0 to 2 pass through, while -1 or 5 become 0.
        int playIndex = this.playIndex < 0 || videoItems.size() <= this.playIndex
                ? 0
                : this.playIndex;
        PlayerActivityV3.Companion.launch(activity, fromSource, videoItems, playIndex, pageToken, extraParams);
    }

    public static final class Builder {
        private final Activity activity;
        private final int fromSource;
        private @Nullable List<? extends BbMediaItem> playList;
        private int playIndex;
        private @Nullable String pageToken;
        private @Nullable Bundle extraParams;

        /**
         * A null activity throws here, at construction, rather than later inside launch.
         */
        public Builder(@NotNull Activity activity, int fromSource) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
            this.fromSource = fromSource;
        }

        /**
         * Unchecked cast from the wildcard list; the builder never copies the list, so the
         * launcher holds the caller's instance.
         */
        public final @Nullable List<BbMediaItem> getPlayList() {
            return (List<BbMediaItem>) playList;
        }

        /**
         * 设置当前的播放列表
         */
        public final @NotNull Builder setPlayList(@Nullable List<? extends BbMediaItem> playList) {
            this.playList = playList;
            return this;
        }

        public final int getPlayIndex() {
            return playIndex;
        }

        public final @Nullable String getPageToken() {
            return pageToken;
        }

        /**
         * 播放起始位置指标
         */
        public final @NotNull Builder setPlayIndex(int playIndex) {
            this.playIndex = playIndex;
            return this;
        }

        public final @NotNull Builder setPageToken(@Nullable String pageToken) {
            this.pageToken = pageToken;
            return this;
        }

        public final @NotNull Activity getActivity() {
            return activity;
        }

        public final int getFromSource() {
            return fromSource;
        }

        public final @Nullable Bundle getExtraParams() {
            return extraParams;
        }

        /**
         * 透传参数
         */
        public final @NotNull Builder setExtraParams(@NotNull Bundle extras) {
            Intrinsics.checkNotNullParameter(extras, "extras");
            extraParams = extras;
            return this;
        }

        public final @NotNull PlayerLauncher build() {
            return new PlayerLauncher(this);
        }
    }
}
