package com.leon.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.leon.user.interest.MediaListViewModel;

/**
 * The liked videos page's view model (page 9). Its MediaListViewModel is injected by the user component.
 */
public class ZanViewModel extends AndroidViewModel {

    public MediaListViewModel model;

    public ZanViewModel(Application application) {
        super(application);
    }
}
