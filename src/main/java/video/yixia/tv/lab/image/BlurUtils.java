/*
 * blurBitmap shrinks the bitmap, runs boxBlur three times in each direction over its pixel array,
 * and scales the result back up to the view or bitmap size. Blurring the small copy cuts the work
 * per pass and widens the blur on the final image.
 */
package video.yixia.tv.lab.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Blurs a bitmap with a box blur (three passes, close to a gaussian) on a scaled-down copy.
 */
public final class BlurUtils {
    /**
     * Each side is divided by 4, so a 1000x800 bitmap is blurred at 250x200, with 16 times fewer
     * pixels.
     */
    private static final int SCALE = 4;
    /**
     * The window covers up to 17 pixels, 8 on each side; near edges it holds fewer and the average
     * divides by the actual count.
     */
    private static final int RADIUS = 8;

    private BlurUtils() {
    }

    /**
     * A blurred copy of bitmap sized to the view when it is laid out, else to the bitmap; null
     * for a null bitmap.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, View view) {
        if (bitmap == null) {
            return null;
        }
        int width = Math.max(1, bitmap.getWidth() / SCALE);
        int height = Math.max(1, bitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass blurs rows and then columns, and three passes of a box blur approximate a
        // gaussian.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, width, height, true);
            boxBlur(pixels, width, height, false);
        }
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        int outWidth = view != null && view.getWidth() > 0 ? view.getWidth() : bitmap.getWidth();
        int outHeight = view != null && view.getHeight() > 0 ? view.getHeight() : bitmap.getHeight();
        return Bitmap.createScaledBitmap(blurred, outWidth, outHeight, true);
    }

    private static void boxBlur(int[] pixels, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Copying the row or column first lets the loop write averages back into pixels while
        // still reading unblurred neighbours.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int c = line[k];
                    // The unsigned shift reads alpha as 0 to 255, so an opaque pixel adds 255
                    // rather than -1.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each average lies in 0 to 255, so the four channels pack back without
                // overlapping.
                pixels[horizontal ? l * width + i : i * width + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
