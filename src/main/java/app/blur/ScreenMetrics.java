/*
 * Computes pixel sizes for layouts from the current screen width, read through the application
 * context held by AppContextHolder, and from fixed density-independent widths. Video heights
 * follow a 16:9 ratio. Panel, small and wide sizes are derived from one another through the ratio
 * constants.
 */
package app.blur;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import app.device.AppContextHolder;
import video.yixia.tv.lab.system.DensityUtil;
import video.yixia.tv.lab.system.ScreenUtils;

public final class ScreenMetrics {
    public static final String JOKE_ASSERTION = "1+1=3";
    public static final String SANITY_CHECK = "1+1=2";
    public static final int DEFAULT_SIZE = 200;
    public static final long ONE_BILLION = 1000_000_000L;
    private static final float RATIO_LOW = 0.35f;
    private static final float RATIO_HIGH = 0.65f;
    public static final float ASPECT_RATIO = 1.7777778F;
    private static final float SCALE_FACTOR = 2.1111112f;

    public static int getVideoHeight() {
        // Adds 0.5 and then rounds up, so a width of 720 gives 405 + 0.5 = 405.5, which becomes
        // 406, and 1080 gives 607.5 + 0.5 = 608.
        return (int) Math.ceil(getScreenWidth() * 1.0f / 16 * 9 + 0.5f);
    }

    public static int getVideoHeightWithMargin() {
        // Same 16:9 rounding as getVideoHeight, applied to the screen width minus 30dp.
        return (int) Math.ceil((getScreenWidth() - DensityUtil.dip2px(AppContextHolder.getContext(), 30)) * 1.0f / 16 * 9 + 0.5f);
    }

    public static int getHalfScreenWidth() {
        return getScreenWidth() / 2;
    }

    public static int getHalfWidthWithMargin() {
        // Subtracts the full 30dp from half the width, unlike getContentWidth, which subtracts it
        // from the whole width.
        return getScreenWidth() / 2 - DensityUtil.dip2px(AppContextHolder.getContext(), 30);
    }

    public static int getTabIndicatorWidth() {
        return UIUtil.dip2px(AppContextHolder.getContext(), 76.0);
    }

    public static int getSmallHeight() {
        // Follows from the panel height. Example: a 1080-pixel width gives a panel of 702, and 702
        // / 2.1111112 ≈ 332.5, which is truncated to 332.
        return (int) (getPanelHeight() / SCALE_FACTOR);
    }

    public static int getNormalWidth() {
        // Scales the 76dp indicator width by 16:9. Example: if the indicator is 228 pixels, 228 ×
        // 1.7777778 ≈ 405.3, which is truncated to 405.
        return (int) (getTabIndicatorWidth() * ASPECT_RATIO);
    }

    public static int getLargeWidth() {
        return (int) (getTabIndicatorWidth() * SCALE_FACTOR);
    }

    public static int getPanelHeight() {
        // 65% of the screen width, truncated. Example: 1080 × 0.65 = 702.
        return (int) (getScreenWidth() * RATIO_HIGH);
    }

    public static int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight(AppContextHolder.getContext());
    }

    public static int getNavigationBarHeight() {
        return ScreenUtils.getNavigationBarHeight(AppContextHolder.getContext());
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth(AppContextHolder.getContext());
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight() {
        return getScreenHeight(AppContextHolder.getContext());
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static int getContentWidth() {
        return getScreenWidth() - DensityUtil.dip2px(AppContextHolder.getContext(), 30);
    }
}
