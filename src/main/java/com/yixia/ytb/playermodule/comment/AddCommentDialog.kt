/*
 * Shows an input dialog for a comment and posts the trimmed text through an injected CommentModel.
 * The new comment goes back through the activity-scoped CommentStateViewModel. Injection runs in
 * onCreate, onViewCreated wires the send button, and onStart sizes the window to full width at the
 * chosen gravity. The bundle built by arguments() supplies the video id and the optional reply
 * targets, and a busy flag keeps one post in flight at a time.
 */
package com.yixia.ytb.playermodule.comment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.yixia.ytb.datalayer.entities.comment.CommentBean
import com.yixia.ytb.platformlayer.global.BaseApp
import com.yixia.ytb.playermodule.R
import com.yixia.ytb.playermodule.behavior.CommentModel
import com.yixia.ytb.playermodule.data.di.PlayerModuleComponent
import com.yixia.ytb.playermodule.detailspage.viewmodel.CommentStateViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Writes a comment on a video, or a reply to one comment, and hands the posted comment to the
 * page's CommentStateViewModel.
 */
open class AddCommentDialog : DialogFragment() {

    @Inject
    lateinit var mCommentModel: CommentModel

    /**
     * Subclasses may override to place the window elsewhere; it is applied in onStart, once the
     * dialog's window exists.
     */
    protected open val gravity: Int = Gravity.BOTTOM

    private var mPosting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
    }

    /**
     * Open so a subclass can supply mCommentModel another way; it must run before post uses the
     * model.
     */
    protected open fun inject() {
        PlayerModuleComponent.builder().appComponent((requireActivity().application as BaseApp).getAppComponent()).build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.yx_add_comment_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = view.findViewById<EditText>(R.id.comment_input)!!
        val replyTo = arguments?.getString(KEY_REPLY_NAME)
        // The hint names the user replied to; without a reply name, the layout's own hint stays.
        if (!replyTo.isNullOrEmpty()) {
            input.hint = "回复 $replyTo"
        }
        view.findViewById<View>(R.id.comment_send)!!.setOnClickListener {
            val text = input.text.toString().trim()
            // Text is trimmed first, so input of only spaces counts as empty and nothing is
            // posted.
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(requireContext(), "请输入评论内容", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            post(text)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(gravity)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun post(text: String) {
        val args = arguments ?: Bundle()
        // No video id in the arguments means nothing is posted and no message is shown.
        val videoId = args.getString(KEY_VIDEO_ID) ?: return
        // A second tap while a post is running is ignored until the flag clears.
        if (mPosting) return
        mPosting = true
        // The activity's provider returns the instance the player page observes, so the comment
        // reaches its list.
        val stateViewModel = ViewModelProvider(requireActivity()).get(CommentStateViewModel::class.java)
        lifecycleScope.launch {
            val result = try {
                mCommentModel.postComment(videoId, text, args.getString(KEY_CMT_ID), args.getString(KEY_REPLY_CMT_ID))
            } finally {
                // Cleared in finally so an exception from the post does not leave the flag set;
                // the exception still leaves the coroutine.
                mPosting = false
            }
            val comment: CommentBean? = result.data?.commentBean
            // Success needs both the code "A0000" and a comment in the data; anything else shows
            // the result's message or a fallback.
            if (result.code == "A0000" && comment != null) {
                stateViewModel.commentTrigger.value = comment
                stateViewModel.onCommentAdded()
                dismissAllowingStateLoss()
            } else {
                Toast.makeText(requireContext(), result.msg ?: "评论失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val KEY_VIDEO_ID = "videoId"
        const val KEY_CMT_ID = "cmtId"
        const val KEY_REPLY_CMT_ID = "replyCmtIdReal"
        const val KEY_REPLY_NAME = "replyName"

        /**
         * cmtId and replyCmtIdReal are set for a reply: the comment replied to and, for a reply to
         * a reply, the reply itself.
         */
        @JvmStatic
        fun arguments(videoId: String, cmtId: String?, replyCmtIdReal: String?, replyName: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_VIDEO_ID, videoId)
            bundle.putString(KEY_CMT_ID, cmtId)
            bundle.putString(KEY_REPLY_CMT_ID, replyCmtIdReal)
            bundle.putString(KEY_REPLY_NAME, replyName)
            return bundle
        }
    }
}
