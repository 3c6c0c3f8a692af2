/*
 * Entry point for the component framework: getComponent hands out the UserModuleDelegate
 * singleton, and onCreate and onStop do nothing.
 */
package com.leon.user;

import android.content.Context;

import frame.bridge.component.ApplicationLike;
import frame.bridge.component.Component;

public class UserModuleAppLike implements ApplicationLike {

    @Override
    public Component getComponent() {
        return UserModuleDelegate.getInstance();
    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onStop() {

    }

}
