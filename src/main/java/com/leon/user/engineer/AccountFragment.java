/*
 * Binds the KgUserInfo singleton into the account layout and binds it again whenever the view
 * model's model reports a user-info change. Tapping edit starts NickNameFragment in
 * CommonFragmentActivity for a result. A non-empty nickname that comes back is sent to
 * updateUserInfo.
 */
package com.leon.user.engineer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.leon.user.base.BaseFragment;
import com.leon.user.viewmodel.UserViewModel;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.recmodule.base.CommonFragmentActivity;
import com.yixia.ytb.usermodule.binding.AccountFragmentBinding;

/**
 * The signed-in user's account page ("component.module.mine"): avatar, nickname, phone. Its edit
 * button opens NickNameFragment, and the nickname it returns is saved on the server through
 * UserInfoViewModel; the page shows the user as the server answers.
 */
public final class AccountFragment extends BaseFragment implements View.OnClickListener {

    private static final int REQUEST_NICKNAME = 1;

    private AccountFragmentBinding binding;
    private UserViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AccountFragmentBinding.inflateWithParent(inflater, container, false);
        // Shows the singleton's values at creation; later changes appear only through the observer
        // below.
        binding.setUserInfo(KgUserInfo.getInstance());
        binding.setClickHandler(this);
        // Applies the binding now rather than on the next frame, so the returned view already
        // shows the data.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                .get(UserViewModel.class);
        // Tied to the view's lifecycle, so the observer goes away with the view; the result itself
        // is not read, and the singleton is bound again instead.
        viewModel.model.getUserInfoChangeLiveDate().observe(getViewLifecycleOwner(), result -> {
            binding.setUserInfo(KgUserInfo.getInstance());
            binding.executePendingBindings();
        });
    }

    public AccountFragmentBinding getBinding() {
        return binding;
    }

    @Override
    public void onClick(View v) {
        // Compared by identity against the binding's views; taps on other views do nothing.
        if (v == binding.backButton) {
            requireActivity().finish();
        } else if (v == binding.nameEditButton) {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(new Intent(requireContext(), CommonFragmentActivity.class)
                    .putExtra(CommonFragmentActivity.EXTRA_FRAGMENT, NickNameFragment.class.getName()), REQUEST_NICKNAME);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String nickName = data == null ? null : data.getStringExtra(NickNameFragment.TAG);
        if (requestCode == REQUEST_NICKNAME && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(nickName)) {
            // Only the nickname carries a value; the other arguments are passed as -1 and empty
            // strings.
            viewModel.model.updateUserInfo(nickName, -1, "", "", "");
        }
    }
}
