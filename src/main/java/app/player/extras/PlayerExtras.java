package app.player.extras;

/**
 * 播放器的跨次状态：一次因网络等被挡下的开播，等条件满足后重播
 */
public class PlayerExtras {

    public static boolean pendingReplay;

    /** The media id of the item in the player (the progress tracker's). */
    public static String currentMediaId() {
        return PlayProgressTracker.instance.getVideoId();
    }

    /** The duration of the item in the player, in seconds. */
    public static int duration() {
        return PlayProgressTracker.instance.getDurationSeconds();
    }

    /** Where the item in the player has played to, in seconds. */
    public static int endDuration() {
        return PlayProgressTracker.instance.getPositionSeconds();
    }
}
