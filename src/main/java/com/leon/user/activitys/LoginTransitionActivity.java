package com.leon.user.activitys;

import com.leon.user.base.SimpleFragmentActivity;

/**
 * The sign-in screen opened in the main process: the carrier one-key login page, whose "other
 * login" goes on to page 7.
 */
public class LoginTransitionActivity extends SimpleFragmentActivity {

    @Override
    protected String pageFor(int fragmentWho) {
        return "com.leon.user.login.OneKeyLoginFragment";
    }
}
