/*
 * Resource getters that resolve colors, drawables, strings and string arrays through the context
 * held by AppContextHolder, using that context's theme. When no context is held, each returns
 * null, except getColor, which returns 0. 0 is also a valid color value (fully transparent), so
 * callers cannot tell a missing context from a real transparent color.
 */
package app.blur;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import app.device.AppContextHolder;

public class ResourceUtils {

    public static int getColor(int clrResId) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return 0;
        }
        return ResourcesCompat.getColor(context.getResources(), clrResId, context.getTheme());
    }

    public static Drawable getDrawable(int rscId) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }
        return ResourcesCompat.getDrawable(context.getResources(), rscId, context.getTheme());
    }
    
    public static String getString(int strId) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }
        return context.getString(strId);
    }

    /**
     * args fill the string's format placeholders in order, following String.format rules.
     */
    public static String getFormattedString(int strId, Object... args) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }
        return context.getString(strId, args);
    }
    
    public static String[] getStringArray2(int strId) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }
        return context.getResources().getStringArray(strId);
    }
}
