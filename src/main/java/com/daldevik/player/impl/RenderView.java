package com.daldevik.player.impl;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.h0;
import androidx.annotation.i0;

/**
 * 视频渲染视图接口
 */

public interface RenderView {

    /**
     * Gives access to a render view's surface in SurfaceHolder, SurfaceTexture or Surface form.
     */
    interface RenderHolder {

        @h0
        RenderView getRenderView();

        void attachPlayer(PlayerControl player);

        @i0
        SurfaceHolder getSurfaceHolder();

        @i0
        SurfaceTexture getSurfaceTexture();

        @i0
        Surface getSurface();
    }

    /**
     * Surface lifecycle callbacks registered through addRenderCallback and removed through
     * removeRenderCallback.
     */
    interface RenderCallback {

        void onSurfaceCreated(@h0 RenderHolder holder);

        void onSurfaceSizeChanged(@h0 RenderHolder holder, int width, int height);

        void onSurfaceFormatChanged(@h0 RenderHolder holder, int format, int width, int height);
    }

    void setSurfaceSize(int mVideoWidth, int mVideoHeight);

    void setSurfaceSizeExchanged(int width, int height, boolean needCalculate);

    boolean isAvailable();

    /**
     * Each callback added here should be removed with removeRenderCallback when it is no longer
     * needed.
     */
    void addRenderCallback(@h0 RenderCallback callback);

    void removeRenderCallback(@h0 RenderCallback callback);

    void setCanvasType(int canvasType);

    void setShouldExchangeWidthAndHeight(boolean shouldExchangeWidthAndHeight);

    View getView();

    void setVideoRotation(int degree);
}
