package com.leon.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.leon.user.interest.MediaListViewModel;

/**
 * The favourites page's view model (page 8). Its MediaListViewModel is injected by the user component.
 */
public class CollectViewModel extends AndroidViewModel {

    public MediaListViewModel model;

    public CollectViewModel(Application application) {
        super(application);
    }
}
