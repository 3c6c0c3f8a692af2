package app.player.extras

import android.util.LruCache

/** 已加入稍后看的视频 id，最近用过的留下 */
class WatchLaterCache : LruCache<String, Boolean>(100)
