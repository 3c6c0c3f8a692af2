package com.yixia.ytb.platformlayer.image2

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

/**
 * The app's image loader (Coil).
 */
object ImageLoader2 {
    private val loader: ImageLoader = CoilImageLoaderImpl()

    /**
     * Shows the image at url in the view, with placeholderRes while loading and on failure.
     */
    @JvmStatic
    fun displayImage(context: Context?, view: ImageView?, url: String?, placeholderRes: Int) {
        loader.loadWithPlaceholder(context, view, url, placeholderRes)
    }

    /**
     * Blocks until the image is loaded; null when it cannot be.
     */
    @JvmStatic
    fun loadBitmap(context: Context?, url: String?): Bitmap? = loader.loadImageBlocking(context, url)
}
