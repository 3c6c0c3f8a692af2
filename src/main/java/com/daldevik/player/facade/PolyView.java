/*
 * Frame that hosts the player's video and control views and stores the play mode and view state it
 * was last given. It reports its own new width and height to a single listener whenever Android
 * resizes it.
 */
package com.daldevik.player.facade;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 播放器承载视图：播放器把视频与控制层放进它里面，尺寸变化时通知监听者
 */
public class PolyView extends FrameLayout {

    public interface SizeChangeListener {
        void onPolyViewSizeChange(int videoWidth, int videoHeight);
    }

    /**
     * Both fields are written only by updatePlayMode.
     */
    private PlayMode playMode;
    private int viewState;
    /**
     * At most one listener is held; setting a new one replaces the old, and null stops the
     * reports.
     */
    private SizeChangeListener sizeChangeListener;

    public PolyView(Context context) {
        super(context);
    }

    public PolyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updatePlayMode(PlayMode mode, int viewState) {
        this.playMode = mode;
        this.viewState = viewState;
    }

    public void setPolyViewSizeChangeListener(SizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The values passed are this view's new width and height, not the video's, despite the
        // listener's parameter names.
        if (sizeChangeListener != null) {
            sizeChangeListener.onPolyViewSizeChange(w, h);
        }
    }
}
