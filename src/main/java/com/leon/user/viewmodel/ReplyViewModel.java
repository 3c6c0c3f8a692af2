package com.leon.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.leon.user.interest.LoginRepository;

/**
 * The reply (phone bind before replying) view model. Its LoginRepository is injected by the user component.
 */
public class ReplyViewModel extends AndroidViewModel {

    public LoginRepository model;

    public ReplyViewModel(Application application) {
        super(application);
    }
}
