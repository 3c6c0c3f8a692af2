/*
 * Wraps Coil's image loader to put images into ImageViews, fetch them as Bitmaps and manage the
 * cache. Each method builds a fresh request from the loader that Coil.imageLoader returns for the
 * given context. The suspend fetches return a Bitmap only when Coil decodes a BitmapDrawable, and
 * loadImageBlocking wraps one of them for callers outside coroutines. The view-targeted methods
 * use the view's own context and return without waiting for the image.
 */
package com.yixia.ytb.platformlayer.image2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import coil.Coil
import coil.request.CachePolicy
import coil.request.GetRequestBuilder
import coil.request.LoadRequestBuilder
import coil.transform.Transformation
import java.io.File
import kotlinx.coroutines.runBlocking
import video.yixia.tv.lab.file.FileUtils

class CoilImageLoaderImpl : ImageLoader {
    /**
     * 同步加载图片
     */
    override suspend fun loadImageSync(context: Context?, imgUrl: String?): Bitmap? {
        // A null context or a null or empty URL returns null without starting a request.
        if (context == null || imgUrl.isNullOrEmpty()) return null
        val loader = Coil.imageLoader(context)
        val request = GetRequestBuilder(context)
            .data(imgUrl)
            .build()
        val result = loader.execute(request).drawable
        // Any other drawable type gives null rather than an exception.
        return (result as? BitmapDrawable)?.bitmap
    }

    override suspend fun loadImageOnlyFromCacheSync(context: Context?, imgUrl: String?): Bitmap? {
        if (context == null || imgUrl.isNullOrEmpty()) return null
        val loader = Coil.imageLoader(context)
        // With the network disabled, only memory or disk cache can satisfy the request, and
        // hardware bitmaps are turned off so the result is a software bitmap.
        val request = GetRequestBuilder(context).networkCachePolicy(CachePolicy.DISABLED)
            .allowHardware(false)
            .data(imgUrl)
            .build()
        val result = loader.execute(request).drawable
        return (result as? BitmapDrawable)?.bitmap
    }


    /**
     * 清除Coil缓存
     */
    override fun clearCache(context: Context?) {
        if (context == null) return
        // Files under the image_cache directory are deleted first, then Coil's memory cache is
        // cleared.
        getImageCacheDir(context)?.let {
            FileUtils.deleteDirectory(it, false)
        }
        Coil.imageLoader(context).clearMemory()
    }

    /**
     * A null context yields null, so clearCache then skips the file step.
     */
    override fun getImageCacheDir(context: Context?): File? =
        context?.let { File(it.cacheDir, "image_cache") }

    /**
     * 加载图片（带占位图）
     */
    override fun loadWithPlaceholder(
        context: Context?, view: ImageView?, imgUrl: String?, placeholderRes: Int
    ) {
        // The context parameter is ignored and the URL is not null-checked, so a null view does
        // nothing.
        view?.let {
            val loader = Coil.imageLoader(it.context)
            val request = LoadRequestBuilder(it.context).data(imgUrl).target(it)
                .placeholder(placeholderRes)  // 占位图
                .error(placeholderRes)        // 错误图
                .build()
            loader.execute(request)
        }
    }

    /**
     * 预加载图片
     */
    override fun preload(context: Context?, imgUrl: String?) {
        if (context == null || imgUrl.isNullOrEmpty()) return
        val loader = Coil.imageLoader(context)
        // READ_ONLY lets the memory cache be read but not written, so a preload fills the disk
        // cache only.
        val request =
            LoadRequestBuilder(context).data(imgUrl).memoryCachePolicy(CachePolicy.READ_ONLY)
                .diskCachePolicy(CachePolicy.ENABLED).networkCachePolicy(CachePolicy.ENABLED)
                .build()
        loader.execute(request)
    }

    /**
     * 异步但阻塞式等待结果（用于非协程环境）
     */
    override fun loadImageBlocking(context: Context?, imgUrl: String?): Bitmap? {
        // This blocks the calling thread until the load finishes, so calling it on the main thread
        // freezes the UI.
        return runBlocking {
            loadImageSync(context, imgUrl)
        }
    }

    /**
     * 加载drawable资源
     */
    override fun displayResource(context: Context?, view: ImageView?, resId: Int) {
        view?.let {
            val loader = Coil.imageLoader(it.context)
            val request = LoadRequestBuilder(it.context).data(resId).target(it).build()
            loader.execute(request)
        }
    }

    /**
     * Unlike the interface methods, this one takes non-null arguments and runs no early-return
     * checks.
     */
    fun loadImageWithTransformation(ivImg: ImageView, url: String, cornersTransformation: Transformation) {
        val loader = Coil.imageLoader(ivImg.context)
        val request = LoadRequestBuilder(ivImg.context)
            .data(url)
            .target(ivImg)
            .transformations(cornersTransformation)
            .build()
        loader.execute(request)
    }
}
