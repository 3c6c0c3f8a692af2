/*
 * Reports whether mp4 pre-caching is on by asking the player core library.
 */
package app.player.precache;

import video.yixia.tv.playcorelib.PlayerCoreLibApp;

/**
 * 预缓存开关：服务端打开了 mp4 预缓存时才开
 */
public class PreCacheConfig {

    public static boolean isEnabled() {
        return PlayerCoreLibApp.isPreCacheSupported();
    }
}
