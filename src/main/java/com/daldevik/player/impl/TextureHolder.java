/*
 * Holds a SurfaceTexture for rendering, plus a listener to be told when one becomes available.
 */
package com.daldevik.player.impl;

import android.graphics.SurfaceTexture;

/**
 * 持有带渲染的容器
 */
public interface TextureHolder {

    SurfaceTexture getSurfaceTexture();

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setTextureListener(TextureListener listener);
}
