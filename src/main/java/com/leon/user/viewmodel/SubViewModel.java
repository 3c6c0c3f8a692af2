package com.leon.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.leon.user.interest.MediaListViewModel;

/**
 * The subscribed videos page's view model. Its MediaListViewModel is injected by the user component.
 */
public class SubViewModel extends AndroidViewModel {

    public MediaListViewModel model;

    public SubViewModel(Application application) {
        super(application);
    }
}
