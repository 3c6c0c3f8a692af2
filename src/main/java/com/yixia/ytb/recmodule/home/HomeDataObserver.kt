/*
 * Singleton observer that, on each emitted result, clears AppContext's shared home card list and
 * refills it with that result's data, so the list mirrors the most recent result received.
 */
package com.yixia.ytb.recmodule.home

import androidx.lifecycle.Observer
import com.yixia.ytb.datalayer.entities.ServerDataResult
import com.yixia.ytb.platformlayer.card.CardDataItemForMain
import com.yixia.ytb.platformlayer.global.AppContext

object HomeDataObserver : Observer<ServerDataResult<MutableList<CardDataItemForMain?>>> {
    override fun onChanged(nextVideoBeans: ServerDataResult<MutableList<CardDataItemForMain?>>) {
        AppContext.getHomeCardList().clear()
        AppContext.getHomeCardList()
            .addAll(nextVideoBeans.data)
    }
}
