package com.yixia.ytb.recmodule.subscribe.repository

import com.mirovex.base.BaseRepository
import com.yixia.ytb.datalayer.api.DataApi

/**
 * The subscribe page's own repository (YoutubeWebFragment.mYoutubeRepository), over the DataApi
 * it is given.
 */
class YoutubeRepository(remote: DataApi) : BaseRepository(remote)
