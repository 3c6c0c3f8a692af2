package com.leon.user.activitys;

import androidx.appcompat.app.AppCompatActivity;

import com.leon.user.interest.LoginRepository;

/**
 * The phone-binding dialog screen; its sign-in repository is injected by the user component.
 */
public class UserBindPhoneDialogActivity extends AppCompatActivity {

    public LoginRepository repository;
}
