/*
 * Rec-module service installed via RecModuleDelegate. It forwards module release and activity
 * results to UserModuleDelegate. initModule does nothing, and handleAction returns null for every
 * id.
 */
package com.yixia.ytb.browser.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.leon.user.UserModuleDelegate;
import com.yixia.ytb.recmodule.service.RecModuleService;

class UserModuleImpl implements RecModuleService {
    @Override
    public void releaseModule(Context context) {
        UserModuleDelegate.getInstance().releaseModule(context);
    }

    @Override
    public void initModule(Context context, Bundle arguments) {

    }

    @Nullable
    @Override
    public Object handleAction(@NonNull String actionId, @Nullable Context context, int arg1, int arg2, @Nullable Object objArg) {
        return null;
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, String data) {
        // The result's data string is passed as the action id, with requestCode and resultCode as
        // the two int arguments and no object argument.
        UserModuleDelegate.getInstance().handleAction(data, activity, requestCode, resultCode, null);
    }
}
