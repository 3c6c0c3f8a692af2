/*
 * Draws video into a TextureView and reports its SurfaceTexture's lifecycle both to one texture
 * listener and to registered render callbacks. A VideoScaler sets the measured size from the video
 * size, canvas type and width-height swap. Rotation is applied to the view itself. The inner
 * holder wraps the texture in one cached Surface that is created on demand and released when the
 * texture is destroyed.
 */
package com.daldevik.player.impl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 基于 TextureView 的视频渲染视图
 */
public class TextureRenderView extends TextureView implements RenderView, TextureHolder {

    private final VideoScaler scaler = new VideoScaler();
    private final CopyOnWriteArrayList<RenderCallback> callbacks = new CopyOnWriteArrayList<>();
    private final InternalRenderHolder renderHolder = new InternalRenderHolder();
    private SurfaceTexture surfaceTexture;
    /**
     * Created by getSurface on first use and kept until the texture is destroyed, so repeated
     * calls return the same Surface.
     */
    private Surface cachedSurface;
    /**
     * A single listener that is told only about availability, before the render callbacks.
     */
    private TextureListener textureListener;
    private int surfaceWidth;
    private int surfaceHeight;

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(new SurfaceListener());
    }

    public RenderHolder getRenderHolder() {
        return renderHolder;
    }

    @Override
    public void setSurfaceSize(int videoWidth, int videoHeight) {
        // Unlike the SurfaceView version, no fixed buffer size is set; only the scaler and the
        // layout change.
        if (videoWidth > 0 && videoHeight > 0) {
            scaler.setVideoSize(videoWidth, videoHeight);
            relayout();
        }
    }

    @Override
    public void setSurfaceSizeExchanged(int width, int height, boolean needCalculate) {
        scaler.setSwapWidthHeight(needCalculate);
        setSurfaceSize(width, height);
    }

    @Override
    public boolean isAvailable() {
        return surfaceTexture != null;
    }

    @Override
    public void addRenderCallback(@NonNull RenderCallback callback) {
        callbacks.add(callback);
        // A surface that already exists is reported at once, with its size.
        if (surfaceTexture != null) {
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
        // Rotates the whole view by the given degrees; the measured size does not take the
        // rotation into account.
        setRotation(degree);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        scaler.calculateScale(width, height);
        if (scaler.getWidth() > 0 && scaler.getHeight() > 0) {
            setMeasuredDimension(scaler.getWidth(), scaler.getHeight());
        } else {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public void setTextureListener(TextureListener listener) {
        textureListener = listener;
    }

    private class SurfaceListener implements SurfaceTextureListener {

        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
            surfaceTexture = texture;
            surfaceWidth = width;
            surfaceHeight = height;
            // The texture listener is told first, and the render callbacks after it.
            if (textureListener != null) {
                textureListener.onSurfaceTextureAvailable(texture);
            }
            for (RenderCallback callback : callbacks) {
                callback.onSurfaceCreated(renderHolder, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
            surfaceTexture = texture;
            surfaceWidth = width;
            surfaceHeight = height;
            for (RenderCallback callback : callbacks) {
                // TextureView gives no pixel format, so 0 is passed as the format.
                callback.onSurfaceChanged(renderHolder, 0, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
            // Callbacks are told first while the cached Surface is still valid; then it is
            // released and cleared so a later texture gets a new one.
            for (RenderCallback callback : callbacks) {
                callback.onSurfaceDestroyed(renderHolder);
            }
            if (cachedSurface != null) {
                cachedSurface.release();
                cachedSurface = null;
            }
            surfaceTexture = null;
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
        }
    }

    private class InternalRenderHolder implements RenderHolder {

        @NonNull
        @Override
        public RenderView getRenderView() {
            return TextureRenderView.this;
        }

        @Override
        public void attachPlayer(PlayerControl player) {
            if (player == null) {
                return;
            }
            // With no texture yet, the player is given a null display instead of a surface.
            Surface surface = getSurface();
            if (surface != null) {
                player.setSurface(surface);
            } else {
                player.setDisplay(null);
            }
        }

        @Nullable
        @Override
        public SurfaceHolder getSurfaceHolder() {
            return null;
        }

        @Nullable
        @Override
        public SurfaceTexture getSurfaceTexture() {
            return surfaceTexture;
        }

        @Nullable
        @Override
        public Surface getSurface() {
            if (surfaceTexture == null) {
                return null;
            }
            // Built lazily from the current texture, so a Surface exists only after the texture is
            // available and someone asks for it.
            if (cachedSurface == null) {
                cachedSurface = new Surface(surfaceTexture);
            }
            return cachedSurface;
        }
    }

    /** The player calls the setters from its own thread: the layout pass is asked for on the view's. */
    private void relayout() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            requestLayout();
        } else {
            post(this::requestLayout);
        }
    }
}
