package com.yixia.ytb.recmodule.util.action

import android.content.Context
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.playermodule.activity.PlayerActivityV3

/**
 * Where the rec module's pages send a tap: a video to its play page.
 */
object PageNavigator {
    @JvmStatic
    fun openMediaDetail(context: Context, item: BbMediaItem, fromSource: Int) {
        PlayerActivityV3.launch(context, fromSource, listOf(item), 0, null, null)
    }
}
