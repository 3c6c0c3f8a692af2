package lib.player.core.extras;

import app.player.extras.PlayerExtrasBusiness;

/**
 * 播放器全局设置
 */
public final class GlobalPlayerExtra {

    private GlobalPlayerExtra() {
    }

    /**
     * Whether fast play is supported: the player extras decide it (PlayerExtrasBusiness, "是否支持快速播放").
     */
    public static boolean isFastPlaySupported() {
        return PlayerExtrasBusiness.INSTANCE.isHardwareDecodeSupported();
    }
}
