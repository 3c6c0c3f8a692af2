/*
 * Implements a login screen in which both login buttons first require the policy checkbox to be
 * ticked; when it is not, the policy area shakes and a toast is shown. The checkbox starts from a
 * stored AppConfig flag, and tapping the policy area toggles it. The other-login button opens
 * SimpleFragmentActivity for a result, and a RESULT_OK result finishes the host activity. View
 * lookups go through a lazily built id-to-view cache that is emptied when the view is destroyed.
 */
package com.leon.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;

import com.pelteno.prompt.PromptRegistry;
import com.leon.user.base.BaseFragment;
import com.leon.user.base.SimpleFragmentActivity;
import com.yixia.ytb.usermodule.R;

import java.util.HashMap;

import kotlin.Deprecated;

import app.config.AppConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Create Desc : 一鍵登入該sdk內部存在
 *
 */
@Deprecated(message = "使用sdk内部的")
public final class OneKeyLoginFragment extends BaseFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onekey_login_ly, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        getCachedView(R.id.other_login_btn).setOnClickListener(this);
        getCachedView(R.id.login_btn).setOnClickListener(this);
        getCachedView(R.id.close_btn).setOnClickListener(this);
        getCachedView(R.id.policy_part).setOnClickListener(this);
        // The initial tick comes from the stored "bobo.AGREENMENT_CHECKED" flag and defaults to
        // unticked when it was never saved.
        boolean checkedState = AppConfig.getInstance().getBoolean("bobo.AGREENMENT_CHECKED", false);
        ((CheckBox) getCachedView(R.id.policy_checkbox)).setChecked(checkedState);
    }

    @Override
    public void onClick(@Nullable View v){
        // The id is boxed so a null view gives null and falls through every branch without a click
        // being handled.
        Integer id = v == null ? null : v.getId();
        if (id != null && id == R.id.login_btn) {
            checkPolicy();
        }else if (id != null && id == R.id.other_login_btn) {
            if (checkPolicy()){
                // Request code 7 is passed with the launch, but onActivityResult reacts to the
                // result code alone.
                SimpleFragmentActivity.startForResult(this, 7);
            }
        }else  if (id != null && id == R.id.close_btn) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }else  if (id != null && id == R.id.policy_part) {
            ((CheckBox) getCachedView(R.id.policy_checkbox)).toggle();
        }
    }

    /**
     * 未勾選同意政策時抖動提示並返回 false
     */
    private boolean checkPolicy(){
        // If the checkbox cannot be found, the policy counts as accepted and the method returns
        // true.
        CheckBox policyCheckbox = (CheckBox) getCachedView(R.id.policy_checkbox);
        if (policyCheckbox != null && !policyCheckbox.isChecked()){
            shakeView(getCachedView(R.id.policy_view), 100L);
            PromptRegistry.getProvider().showToast(getContext(), "请先勾选同意后再进行登录");
            return false;
        }
        return true;
    }

    private void shakeView(final View view, long duration) {
        if(view == null) {
            return;
        }
        // Moves from -10 to +10 pixels horizontally in 100 ms passes; REVERSE with repeat count 5
        // gives six alternating passes, about 600 ms in total for the 100L passed by checkPolicy.
        TranslateAnimation animation = new TranslateAnimation(-10, 10, 0, 0);
        animation.setDuration(duration);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(5);
        view.startAnimation(animation);
    }

    /**
     * Read from the "login_from" argument in onCreate and left at -1 when no arguments are given.
     */
    private int loginFrom = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            loginFrom = arguments.getInt("login_from", -1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Any request returning RESULT_OK closes this login screen as well, so a login finished on
        // the other screen also ends this one.
        if (resultCode == Activity.RESULT_OK){
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    // 快取已查找的 View
    private HashMap<Integer, View> viewCache;

    @Override
    public void clearViewCache() {
        // The map is created lazily, so clearing is skipped when no view was ever looked up.
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy being destroyed; clearing makes the next lookups
        // search the new view instead of returning detached ones.
        clearViewCache();
    }

    @Override
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before onCreateView has produced a view there is nothing to search, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // An id not found in the layout is stored as null, which the check above treats as a
            // miss, so such an id is searched again on every call.
            viewCache.put(id, view);
        }
        return view;
    }

}
