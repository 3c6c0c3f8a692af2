package com.yixia.ytb.recmodule.util.action

import android.app.Activity
import android.content.Context
import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.playermodule.activity.PlayerActivityV3
import com.yixia.ytb.recmodule.feature.topic.TopicLauncher

/**
 * Where the rec module's pages send a tap: a video to its play page, a topic (album) to its page.
 */
object PageNavigator {
    @JvmStatic
    fun openMediaDetail(context: Context, item: BbMediaItem, fromSource: Int) {
        PlayerActivityV3.launch(context, fromSource, listOf(item), 0, null, null)
    }

    @JvmStatic
    fun openAlbum(context: Context, albumId: String?) {
        if (context is Activity && !albumId.isNullOrEmpty()) {
            TopicLauncher.openTopic(context, albumId)
        }
    }
}
