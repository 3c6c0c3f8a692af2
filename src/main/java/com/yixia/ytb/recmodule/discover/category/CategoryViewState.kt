package com.yixia.ytb.recmodule.discover.category

import com.yixia.ytb.datalayer.entities.media.BbMediaItem
import com.yixia.ytb.recmodule.util.action.ClickEvent

/**
 * The discovery and category pages' state: the last tap (its list position, the topic id, what it
 * asked for and the item tapped).
 */
data class CategoryViewState(
    val pos: Int = -1,
    val clickId: String? = null,
    val clickEvent: ClickEvent = ClickEvent.EVENT_NONE,
    val clickItem: BbMediaItem? = null
) {
    companion object {
        @JvmField
        val REFRESH = CategoryViewState()

        @JvmStatic
        fun initial() = CategoryViewState()
    }
}
