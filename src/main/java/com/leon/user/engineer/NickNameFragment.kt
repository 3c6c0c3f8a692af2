/*
 * Lets the user edit a nickname and hands the trimmed text back to the calling activity as its
 * result. initViews fills the field from KgUserInfo and turns the title bar's extra text view into
 * a save button. A text listener enables that button only while the raw length is 1 to 15. Save
 * first checks the network, then puts the text in a result intent and finishes the activity.
 */
package com.leon.user.engineer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.widget.TextView
import com.pelteno.prompt.PromptRegistry
import com.pelteno.view.ErrorTipEdittext
import com.leon.user.base.BaseFragment2
import com.yixia.ytb.datalayer.entities.user.KgUserInfo
import com.yixia.ytb.platformlayer.global.AppContext
import com.yixia.ytb.usermodule.R
import video.yixia.tv.lab.net.NetworkUtils

/**
 * 设置昵称
 *
 */
class NickNameFragment : BaseFragment2(), OnClickListener {

    var nicknameInputText: ErrorTipEdittext? = null
    private var saveButton: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the keyboard when the window gains focus and pans the window instead of resizing
        // it, so the input stays in view.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun getLayoutId(): Int {
        return R.layout.kg_account_set_nickname_fragment
    }

    override fun getTitleResId(): Int {
        return R.string.kg_nickname
    }

    override fun showsTitleBar(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun initViews(rootView: View) {
        nicknameInputText = rootView.findViewById<View>(R.id.nickname_input_et) as ErrorTipEdittext
        if (nicknameInputText != null)
            nicknameInputText!!.setText(KgUserInfo.getInstance().nickName)

        // 昵称非空且不超过 15 个字符时才允许保存
        nicknameInputText?.setOnTextChangeListener(object : ErrorTipEdittext.OnTextChangeListener {
            override fun onTextChange(paramEditable: String?) {
                // Ignores callbacks that arrive after the fragment is detached.
                if (!isAdded())
                    return
                // The length is checked before trimming, so a single space "␠" (length 1) enables
                // saving, while 16 characters disable it.
                saveButton?.setEnabled(paramEditable != null && paramEditable.length > 0 && paramEditable.length <= 15)
            }
        })

        saveButton = rootView.findViewById<View>(R.id.title_more_txt) as TextView
        if (saveButton != null) {
            saveButton!!.setText(R.string.kg_user_editor_info_save)
            saveButton!!.setVisibility(View.VISIBLE)
            saveButton!!.setOnClickListener(this)
            // The button starts disabled even with the prefilled name, because setText ran before
            // the listener was attached; only a later edit enables it.
            saveButton!!.setEnabled(false)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.title_more_txt) {// 保存
            // 未连接网络时进行提示
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                PromptRegistry.getProvider().showPrompt(AppContext.getContext(), R.string.kg_common_network_error)
                return
            }
            var text: String?
            if (nicknameInputText?.getText() != null) {
                // Trimming drops spaces and control characters at both ends, e.g. "  Tom\n"
                // becomes "Tom"; all-space input becomes an empty string.
                text = nicknameInputText!!.getText().toString().trim({ it <= ' ' })
            } else {
                text = null
            }
            // 将数据返回给上一个页面
            val intent = Intent()
            // The caller must read this exact key, which has the same value as TAG; the value may
            // be null.
            intent.putExtra("AccountSetNickNameFragment", text)
            requireActivity().setResult(Activity.RESULT_OK, intent)

            requireActivity().finish()
        }
    }

    companion object {
        const val TAG = "AccountSetNickNameFragment"
    }
}
