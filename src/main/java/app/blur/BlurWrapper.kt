package app.blur

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import coil.request.GetRequestBuilder
import java.lang.ref.WeakReference
import kotlinx.coroutines.g
import kotlinx.coroutines.h1
import video.yixia.tv.lab.image.BlurUtils

class BlurWrapper(imageView: ImageView) {

    /**
     * Held weakly so a pending load does not keep the view, and its context, alive.
     */
    private val imageRef = WeakReference(imageView)


    suspend fun blur(imageUrl: String) {
        g.i(h1.c()) {
            val imageView = imageRef.get()!!
            val context = imageView.context
            val loader = coil.a.d(context)
            val request =
                GetRequestBuilder(context)
                    .h(imageUrl)
                    .j(coil.request.b.ENABLED)
                    .w(coil.request.b.DISABLED)
                    .d(Build.VERSION.SDK_INT < 26)
                    .N()
            val result = loader.d(request)
            val drawableResult = result.a()
            // A drawable that is not a BitmapDrawable yields null, so no blur is applied.
            val bitmap = (drawableResult as? BitmapDrawable)?.bitmap
            // The view may have been collected while the image loaded, so stop here.
            if (imageRef.get() == null) {
                return@i
            }
            if (bitmap == null) {
                return@i
            }
            val blurBitmap = BlurUtils.blurBitmap(bitmap, imageRef.get() as View?)
            if (blurBitmap == null) {
                return@i
            }

            // A blurred bitmap for a view no longer attached is recycled at once, since nothing
            // will display it.
            if (imageRef.get()?.isAttachedToWindow != true) {
                blurBitmap.recycle()
                return@i
            }
            g.i(h1.e()) { imageRef.get()?.setImageBitmap(blurBitmap) }
        }
    }

}
