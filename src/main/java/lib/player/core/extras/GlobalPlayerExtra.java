package lib.player.core.extras;

/**
 * 播放器全局设置
 */
public final class GlobalPlayerExtra {

    private GlobalPlayerExtra() {
    }

    /**
     * Fast play: a feed plays its video in place, in the square player over the card, so a Back in
     * that player goes back to the card instead of leaving the page. This app's feeds always do.
     */
    public static boolean isFastPlaySupported() {
        return true;
    }
}
