package com.leon.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.leon.user.interest.MediaListViewModel;

/**
 * The watch-later list page's view model (page 23). Its MediaListViewModel is injected by the user component.
 */
public class SeeLaterViewModel extends AndroidViewModel {

    public MediaListViewModel model;

    public SeeLaterViewModel(Application application) {
        super(application);
    }
}
