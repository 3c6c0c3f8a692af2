package com.leon.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.leon.user.interest.PcLoginViewModel;

/**
 * The QR scan (PC sign-in) page's view model. Its PcLoginViewModel is injected by the user component.
 */
public class ScanViewModel extends AndroidViewModel {

    public PcLoginViewModel model;

    public ScanViewModel(Application application) {
        super(application);
    }
}
