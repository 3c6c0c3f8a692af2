// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.buildins.UIUtil (hackware1993's
// MagicIndicator library, which no registry serves): dip-to-pixel conversion with the screen density.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
