/*
 * Declares how images are loaded into views or returned as bitmaps. The two suspend functions must
 * be called from a coroutine. Every context, view and URL parameter is nullable, so
 * implementations have to accept null there.
 */
package com.yixia.ytb.platformlayer.image2

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import java.io.File

/**
 * Loads images into views and bitmaps, with a disk and a memory cache.
 */
interface ImageLoader {
    suspend fun loadImageSync(context: Context?, imgUrl: String?): Bitmap?

    suspend fun loadImageOnlyFromCacheSync(context: Context?, imgUrl: String?): Bitmap?

    fun clearCache(context: Context?)

    fun getImageCacheDir(context: Context?): File?

    fun loadWithPlaceholder(context: Context?, view: ImageView?, imgUrl: String?, placeholderRes: Int)

    fun preload(context: Context?, imgUrl: String?)

    /**
     * Unlike loadImageSync, this returns its nullable Bitmap without suspending.
     */
    fun loadImageBlocking(context: Context?, imgUrl: String?): Bitmap?

    fun displayResource(context: Context?, view: ImageView?, resId: Int)
}
