/*
 * Wraps the system InputMethodManager to hide, toggle or show the soft keyboard, and reads screen
 * heights from the default display. The keyboard methods fetch the manager through
 * getInputMethodManager and do nothing when the context or the manager is null. The navigation bar
 * height is the real height, read through reflection, minus the height the app can use.
 */
package video.yixia.tv.lab.device;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

/**
 * 软键盘控制封装。提供隐藏、显示键盘的能力。
 */
public class KeyboardUtils {

    /**
     * 隐藏键盘
     *
     */
    public static void hideKeyboard(Activity activity) {

        if (activity == null) {
            return;
        }

        // Hiding needs a window token, which is taken from the view holding focus; when no view
        // has focus, nothing is hidden.
        View view = activity.getCurrentFocus();
        InputMethodManager imm = getInputMethodManager(activity);

        if ((view != null) && (imm != null)) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardForView(Context context, View v) {
        // Every Throwable is swallowed here, including one caused by a null view, so this call
        // never throws.
        try {
            InputMethodManager imm = getInputMethodManager(context);

            if (null == imm) {
                return;
            }

            boolean active = imm.isActive();

            if (active) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Throwable t) {


        }
    }

    public static void toggleKeyboard(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = getInputMethodManager(context);

        if (null == imm) {
            return;
        }

        final boolean active = imm.isActive();
        if (active) {
            // Runs only when the manager reports an active input, passing no show flag and
            // HIDE_NOT_ALWAYS as the hide flag.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showKeyboard(Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager imm = getInputMethodManager(context);

        if (null != imm) {
            // Uses toggleSoftInput with SHOW_IMPLICIT as the show flag and, unlike toggleKeyboard,
            // skips the isActive check.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    private static InputMethodManager getInputMethodManager(Context context) {
        if (context == null) {
            return null;
        }

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取屏幕Rawheight，包括系统bar
     */
    public static int getRealScreenHeight(Context context) {
        // Holds the real height in pixels, not a density. It stays 0 when getRealMetrics cannot be
        // found or invoked, because the exception is only printed.
        int dpi = 0;
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = mWindowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            // getRealMetrics is reached by reflection and fills dm with the full display size,
            // including the system bars.
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            dpi = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * 获取下标Bar大小
     */
    public static int getNavigationBarHeight(Context context) {
        // For example, a real height of 1920 minus a usable height of 1794 gives 126. If
        // reflection fails, the real height is 0, so the result is the negated screen height.
        return getRealScreenHeight(context) - getScreenHeight(context);
    }
}
