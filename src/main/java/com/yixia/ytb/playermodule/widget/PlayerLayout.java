package com.yixia.ytb.playermodule.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldevik.player.facade.PlayViewStatus;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

/**
 * The container of the outer player. It fills its parent while the player is full screen and
 * keeps its laid-out height otherwise; in card layout it carries the played item's title as its
 * description.
 */
public class PlayerLayout extends FrameLayout {
    private PlayViewStatus playViewStatus;
    private int useInWhichPage;
    private int normalHeight = -1;

    public PlayerLayout(@NonNull Context context) {
        this(context, null);
    }

    public PlayerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayViewStatus(PlayViewStatus playViewStatus) {
        this.playViewStatus = playViewStatus;
    }

    public void setUseInWhichPage(int page) {
        this.useInWhichPage = page;
    }

    public int getUseInWhichPage() {
        return useInWhichPage;
    }

    public void bindMediaItem(BbMediaItem item) {
        setContentDescription(item == null || item.getBbMediaBasic() == null ? null : item.getBbMediaBasic().getTitle());
    }

    /** Player events reach the layout too; it takes none of them itself. */
    public void handleEvent(String event, int arg1, int arg2, @Nullable Message msg) {
    }

    /** Full screen: fills the parent; else back to the height it had before. */
    public void refreshLayout() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null || playViewStatus == null) {
            return;
        }
        if (playViewStatus.isFullScreen()) {
            if (params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                normalHeight = params.height;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else if (normalHeight != -1 && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = normalHeight;
        }
        setLayoutParams(params);
    }
}
