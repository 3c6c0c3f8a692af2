package com.yixia.ytb.playermodule.landscape

import com.yixia.ytb.datalayer.entities.PageDataModel

/**
 * A home page that plays its cards in the square player: the pager hands it its category and the
 * player it plays through, and tells it the player's state.
 */
interface PagePlayerFragment {
    fun setPageData(pageData: PageDataModel?)

    fun setPlayCooperation(cooperation: OuterSquarePlayController?)

    fun setPlayState(state: Int)

    fun onBackPressed(): Boolean
}
