/*
 * Loads an image by URL with Coil on the IO dispatcher, blurs the decoded bitmap and shows it in a
 * weakly held ImageView on the main thread. The view is checked again after each slow step, and a
 * missing view ends the call without error.
 */
package app.blur

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.CachePolicy
import coil.request.GetRequestBuilder
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import video.yixia.tv.lab.image.BlurUtils

class BlurWrapper(imageView: ImageView) {

    /**
     * Held weakly so a pending blur does not keep the view alive; each read may return null.
     */
    private val imageRef = WeakReference(imageView)


    suspend fun blur(imageUrl: String) {
        withContext(Dispatchers.IO) {
            val imageView = imageRef.get() ?: return@withContext
            val context = imageView.context
            val loader = Coil.imageLoader(context)
            val request =
                GetRequestBuilder(context)
                    .data(imageUrl)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .allowHardware(Build.VERSION.SDK_INT < 26)
                    .build()
            val result = loader.execute(request)
            val drawableResult = result.drawable
            // Drawables that are not bitmaps yield null here and end the call.
            val bitmap = (drawableResult as? BitmapDrawable)?.bitmap
            if (imageRef.get() == null) {
                return@withContext
            }
            if (bitmap == null) {
                return@withContext
            }
            val blurBitmap = BlurUtils.blurBitmap(bitmap, imageRef.get() as View?)
            if (blurBitmap == null) {
                return@withContext
            }

            // A view not attached to a window gets nothing, and the blurred bitmap is freed at
            // once.
            if (imageRef.get()?.isAttachedToWindow != true) {
                blurBitmap.recycle()
                return@withContext
            }
            withContext(Dispatchers.Main) { imageRef.get()?.setImageBitmap(blurBitmap) }
        }
    }

}
