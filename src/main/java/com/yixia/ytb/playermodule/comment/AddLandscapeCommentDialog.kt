package com.yixia.ytb.playermodule.comment

import android.view.Gravity
import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.playermodule.data.di.PlayerModuleComponent

/**
 * The comment dialog of the landscape player: the same input, at the right side of the screen.
 */
class AddLandscapeCommentDialog : AddCommentDialog() {

    override val gravity: Int = Gravity.END or Gravity.BOTTOM

    override fun inject() {
        PlayerModuleComponent.builder().appComponent((requireActivity().application as BaseApp).getAppComponent()).build().inject(this)
    }
}
