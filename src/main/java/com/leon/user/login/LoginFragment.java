/*
 * Reads the phone and code fields on each click and hands them to the repository, whose login live
 * data the page watches to close itself. Sending a code and signing in are separate clicks, so the
 * code field is only read for the sign-in button.
 */
package com.leon.user.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;

import com.leon.user.base.BaseFragment;
import com.leon.user.interest.LoginRepository;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.usermodule.R;

/**
 * Page 7: sign-in by phone and captcha over LoginRepository (the server checks the phone and the
 * code, the repository prompts a refusal). A sign-in closes the page with RESULT_OK, which also
 * closes the one-key login screen that opened it.
 */
public final class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * One repository per fragment instance, built from the data layer's remote repository when the
     * fragment is constructed.
     */
    private final LoginRepository repository = new LoginRepository(DataLayerManager.companion.getInstance().getRemoteRepository());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_login_ly, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.send_code_btn).setOnClickListener(this);
        view.findViewById(R.id.login_btn).setOnClickListener(this);
        // Observed with the view's lifecycle so a recreated view does not stack observers; a null
        // record or any score other than 1 leaves the page open.
        repository.getLoginLiveData().observe(getViewLifecycleOwner(), record -> {
            if (record != null && record.score == 1) {
                // The result is set before finish so the calling activity receives RESULT_OK.
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        String phone = text(R.id.phone_input);
        if (v.getId() == R.id.send_code_btn) {
            // The fragment's lifecycleScope cancels the request's coroutine when the fragment is
            // destroyed.
            repository.sendCode(LifecycleOwnerKt.getLifecycleScope(this), phone);
        } else if (v.getId() == R.id.login_btn) {
            repository.startLogin(LifecycleOwnerKt.getLifecycleScope(this), phone, text(R.id.code_input));
        }
    }

    private String text(int id) {
        // requireView throws if the view is gone; leading and trailing spaces are dropped before
        // the text is sent.
        return ((EditText) requireView().findViewById(id)).getText().toString().trim();
    }
}
