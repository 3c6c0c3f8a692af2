/*
 * Two static boolean flags shared across the whole process; both start false.
 */
package app.player.extras;

/**
 * 网络相关标记：用户已确认用流量播放；一次播放统计尚未发出
 */
public class NetworkFlags {

    public static boolean mobileDataConfirmed;

    public static boolean statisticPending;
}
