package app.player.extras

import android.util.LruCache

/** 播放进度缓存：视频 id → 上次播放到的位置（毫秒），最近用过的留下 */
class PlayProgressCache : LruCache<String, Int>(100)
