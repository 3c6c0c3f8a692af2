package com.leon.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.leon.user.interest.DownloadViewModel;

/**
 * The downloads list's view model. Its DownloadViewModel is injected by the user component.
 */
public class FollowViewModel extends AndroidViewModel {

    public DownloadViewModel model;

    public FollowViewModel(Application application) {
        super(application);
    }
}
