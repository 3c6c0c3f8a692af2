package com.yixia.ytb.playermodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The layer over the outer player that holds the recommendation pager and a tip about the mini
 * window: a tap on the tip or its close view is reported to the listener, as are the tip showing
 * and going away. changeMiniWindowVideo shows the tip while the mini-window video is switched on.
 */
public class PlayerWithDetailsViewForYoutube extends FrameLayout {

    public interface PlayerWithTipListener {
        void onTipShown();

        void onTipDismiss();

        void onTipClose();

        void onTipClick();
    }

    private PlayerWithTipListener listener;

    public PlayerWithDetailsViewForYoutube(@NonNull Context context) {
        this(context, null);
    }

    public PlayerWithDetailsViewForYoutube(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerWithTipListener(PlayerWithTipListener listener) {
        this.listener = listener;
    }

    private View tipView() {
        return findViewWithTag("mini_window_tip");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View tip = tipView();
        if (tip != null) {
            tip.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTipClick();
                }
            });
            View close = tip.findViewWithTag("mini_window_tip_close");
            if (close != null) {
                close.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onTipClose();
                    }
                    changeMiniWindowVideo(false);
                });
            }
        }
    }

    /** Shows (enabled) or hides the mini-window tip, telling the listener when it changes. */
    public void changeMiniWindowVideo(boolean enabled) {
        View tip = tipView();
        if (tip == null || (tip.getVisibility() == VISIBLE) == enabled) {
            return;
        }
        tip.setVisibility(enabled ? VISIBLE : GONE);
        if (listener != null) {
            if (enabled) {
                listener.onTipShown();
            } else {
                listener.onTipDismiss();
            }
        }
    }
}
