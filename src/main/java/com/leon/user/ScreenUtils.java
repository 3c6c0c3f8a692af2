/*
 * Static screen helpers: px and dp conversion by the display density, and screen height and width
 * in pixels read from the default display.
 */
package com.leon.user;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    public static int px2dp(Context context, float pxValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Rounds to nearest; with density 2.0, 45px gives 22.5 + 0.5 = 23dp.
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception ex) {

        }
        // Reached when the density lookup throws, for example on a null context; the input is then
        // returned truncated and unconverted.
        return (int) pxValue;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Without a WindowManager the new DisplayMetrics keeps its default 0, so 0 is returned.
        if (wm!=null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // With density 1.5, 10dp gives 15 + 0.5, truncated to 15px.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception ex) {

        }
        return (int) dpValue;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if(wm!=null){
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }



}
