/*
 * Two static boolean flags shared across the player; both are false at start.
 */
package app.player.extras;

/**
 * 播放状态的全局标记
 */
public class PlaybackExtras {

    public static boolean playbackFlag;

    public static boolean landscapeFlag;
}
