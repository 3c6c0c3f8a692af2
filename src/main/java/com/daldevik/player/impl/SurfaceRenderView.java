/*
 * Draws video into a SurfaceView and reports the surface's creation, change and destruction to
 * registered render callbacks. A VideoScaler turns the video size, canvas type and width-height
 * swap into the measured size. Setter calls that may come from the player's thread ask for layout
 * on the main thread. Callbacks receive an inner holder that hands the SurfaceHolder to a player
 * or exposes its Surface; this view has no SurfaceTexture.
 */
package com.daldevik.player.impl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 基于 SurfaceView 的视频渲染视图（API 19 及以下）
 */
public class SurfaceRenderView extends SurfaceView implements RenderView, SurfaceHolder.Callback {

    private final VideoScaler scaler = new VideoScaler();
    /**
     * A copy-on-write list lets callbacks be added or removed while an event loop is walking the
     * list.
     */
    private final CopyOnWriteArrayList<RenderCallback> callbacks = new CopyOnWriteArrayList<>();
    private final InternalRenderHolder renderHolder = new InternalRenderHolder();
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; isAvailable and getSurface rely
     * on this.
     */
    private SurfaceHolder surfaceHolder;
    private int surfaceWidth;
    private int surfaceHeight;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public void setSurfaceSize(int videoWidth, int videoHeight) {
        // A zero or negative dimension is ignored entirely, keeping the last good size.
        if (videoWidth > 0 && videoHeight > 0) {
            scaler.setVideoSize(videoWidth, videoHeight);
            // Fixes the surface buffer to the video's pixel size, independent of how large the
            // view is laid out.
            getHolder().setFixedSize(videoWidth, videoHeight);
            relayout();
        }
    }

    @Override
    public void setSurfaceSizeExchanged(int width, int height, boolean needCalculate) {
        // The swap flag is stored before the size so the relayout in setSurfaceSize uses both.
        scaler.setSwapWidthHeight(needCalculate);
        setSurfaceSize(width, height);
    }

    @Override
    public boolean isAvailable() {
        return surfaceHolder != null;
    }

    @Override
    public void addRenderCallback(@NonNull RenderCallback callback) {
        callbacks.add(callback);
        // A callback added after the surface exists is told at once, so late registrations do not
        // miss the creation event.
        if (surfaceHolder != null) {
            callback.onSurfaceCreated(renderHolder, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(@NonNull RenderCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void setCanvasType(int canvasType) {
        scaler.setCanvasType(canvasType);
        relayout();
    }

    @Override
    public void setShouldExchangeWidthAndHeight(boolean shouldExchangeWidthAndHeight) {
        scaler.setSwapWidthHeight(shouldExchangeWidthAndHeight);
        relayout();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setVideoRotation(int degree) {
        // SurfaceView content cannot be rotated by the view.
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // The scaler sees the size the parent offers. Its result is used only when both sides are
        // positive; otherwise the offered size stands, for example before any video size is known.
        scaler.calculateScale(width, height);
        if (scaler.getWidth() > 0 && scaler.getHeight() > 0) {
            setMeasuredDimension(scaler.getWidth(), scaler.getHeight());
        } else {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceHolder = holder;
        for (RenderCallback callback : callbacks) {
            // On the first creation no surfaceChanged has run yet, so the width and height passed
            // here are still 0.
            callback.onSurfaceCreated(renderHolder, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
        surfaceWidth = width;
        surfaceHeight = height;
        for (RenderCallback callback : callbacks) {
            callback.onSurfaceChanged(renderHolder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Callbacks are told before the holder is cleared, so they can still reach the surface
        // while detaching from it.
        for (RenderCallback callback : callbacks) {
            callback.onSurfaceDestroyed(renderHolder);
        }
        surfaceHolder = null;
    }

    private class InternalRenderHolder implements RenderHolder {

        @NonNull
        @Override
        public RenderView getRenderView() {
            return SurfaceRenderView.this;
        }

        @Override
        public void attachPlayer(PlayerControl player) {
            if (player != null) {
                // The player gets the current holder, which is null if the surface is not created
                // yet.
                player.setDisplay(surfaceHolder);
            }
        }

        @Nullable
        @Override
        public SurfaceHolder getSurfaceHolder() {
            return surfaceHolder;
        }

        @Nullable
        @Override
        public SurfaceTexture getSurfaceTexture() {
            return null;
        }

        @Nullable
        @Override
        public Surface getSurface() {
            return surfaceHolder == null ? null : surfaceHolder.getSurface();
        }
    }

    /** The player calls the setters from its own thread: the layout pass is asked for on the view's. */
    private void relayout() {
        // On the main thread layout is requested directly; from any other thread the request is
        // posted to the view's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            requestLayout();
        } else {
            post(this::requestLayout);
        }
    }
}
