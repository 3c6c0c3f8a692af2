/*
 * Receives a SurfaceTexture once it is ready for rendering.
 */
package com.daldevik.player.impl;

import android.graphics.SurfaceTexture;

/**
 * 持有带渲染的监听
 */
public interface TextureListener {
    void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture);
}
