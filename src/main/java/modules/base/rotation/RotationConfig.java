/*
 * The height is width × 9 / 16 in integer maths: 1080 px wide gives 607.
 */
package modules.base.rotation;

import android.content.res.Resources;

/**
 * 竖屏时播放区域的默认高度：屏幕宽度的 16:9
 */
public class RotationConfig {

    public static int getDefaultRotation() {
        return Resources.getSystem().getDisplayMetrics().widthPixels * 9 / 16;
    }
}
