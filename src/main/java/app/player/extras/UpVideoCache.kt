package app.player.extras

import android.util.LruCache

/** 已点赞（up）的视频 id，最近用过的留下 */
class UpVideoCache : LruCache<String, Boolean>(100)
