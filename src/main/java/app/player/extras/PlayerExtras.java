package app.player.extras;

/**
 * 播放器的跨次状态：一次因网络等被挡下的开播，等条件满足后重播
 */
public class PlayerExtras {

    public static boolean pendingReplay;
}
