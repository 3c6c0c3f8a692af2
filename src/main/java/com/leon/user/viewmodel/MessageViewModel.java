package com.leon.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.leon.user.interest.CollectRepository;

/**
 * The messages page's view model. Its CollectRepository is injected by the user component.
 */
public class MessageViewModel extends AndroidViewModel {

    public CollectRepository model;

    public MessageViewModel(Application application) {
        super(application);
    }
}
