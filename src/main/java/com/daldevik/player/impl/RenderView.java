/*
 * Describes a view that renders video. It reports surface creation, change and destruction through
 * RenderCallback, and hands out its surface through RenderHolder in whichever form it has. It also
 * accepts sizing, canvas type, width and height exchange, and rotation settings.
 */
package com.daldevik.player.impl;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 视频渲染视图接口
 */

public interface RenderView {

    /**
     * A holder may offer a SurfaceHolder, a SurfaceTexture or a Surface, each nullable, so callers
     * must check which form is present before using it.
     */
    interface RenderHolder {

        @NonNull
        RenderView getRenderView();

        void attachPlayer(PlayerControl player);

        @Nullable
        SurfaceHolder getSurfaceHolder();

        @Nullable
        SurfaceTexture getSurfaceTexture();

        @Nullable
        Surface getSurface();
    }

    interface RenderCallback {

        void onSurfaceDestroyed(@NonNull RenderHolder holder);

        void onSurfaceCreated(@NonNull RenderHolder holder, int width, int height);

        void onSurfaceChanged(@NonNull RenderHolder holder, int format, int width, int height);
    }

    void setSurfaceSize(int mVideoWidth, int mVideoHeight);

    void setSurfaceSizeExchanged(int width, int height, boolean needCalculate);

    boolean isAvailable();

    /**
     * Several callbacks may be registered. Each one needs the matching removeRenderCallback call
     * to stop receiving surface events.
     */
    void addRenderCallback(@NonNull RenderCallback callback);

    void removeRenderCallback(@NonNull RenderCallback callback);

    void setCanvasType(int canvasType);

    void setShouldExchangeWidthAndHeight(boolean shouldExchangeWidthAndHeight);

    View getView();

    void setVideoRotation(int degree);
}
