package com.yixia.ytb.recmodule.subscribe

import androidx.fragment.app.Fragment
import com.yixia.ytb.datalayer.api.DataApi
import com.yixia.ytb.recmodule.subscribe.repository.YoutubeRepository

/**
 * The base of the subscribe page that the player and the navigation open: the repository and the
 * DataApi that YoutubeWebFragment_MembersInjector sets.
 */
open class YoutubeWebFragment : Fragment() {
    @JvmField
    var mYoutubeRepository: YoutubeRepository? = null

    @JvmField
    var remote: DataApi? = null
}
