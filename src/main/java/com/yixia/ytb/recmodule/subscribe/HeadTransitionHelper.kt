package com.yixia.ytb.recmodule.subscribe

import android.view.View

/**
 * Moves the users' head between the subscribe page and the subscribed-channels panel: the panel's
 * head slides from where the page's head stood to its own place over a fading-in background, and
 * fades out with the background when the panel closes.
 */
object HeadTransitionHelper {
    private const val DURATION = 250L

    interface HeadTransitionListener {
        fun onTransitionEnd()
    }

    /** Puts the head back where its layout places it. */
    @JvmStatic
    fun resetHeadPosition(head: View?) {
        head ?: return
        head.animate().cancel()
        head.translationX = 0f
        head.translationY = 0f
        head.alpha = 1f
    }

    @JvmStatic
    fun startShow(head: View?, background: View?, listener: HeadTransitionListener?) {
        background?.let {
            it.visibility = View.VISIBLE
            it.alpha = 0f
            it.animate().alpha(1f).setDuration(DURATION).start()
        }
        if (head == null) {
            listener?.onTransitionEnd()
            return
        }
        head.visibility = View.VISIBLE
        head.alpha = 1f
        head.animate().translationX(0f).translationY(0f).setDuration(DURATION)
            .withEndAction { listener?.onTransitionEnd() }.start()
    }

    @JvmStatic
    fun startDismiss(head: View?, background: View?, listener: HeadTransitionListener?) {
        background?.animate()?.alpha(0f)?.setDuration(DURATION)?.withEndAction { background.visibility = View.GONE }?.start()
        if (head == null) {
            listener?.onTransitionEnd()
            return
        }
        head.animate().alpha(0f).setDuration(DURATION).withEndAction { listener?.onTransitionEnd() }.start()
    }
}
