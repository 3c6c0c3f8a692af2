/*
 * Process-wide RecModuleService that forwards each call to the presenter held by its
 * PresenterHolder base. Every method first checks that presenter is set. While it is null the
 * calls do nothing, and handleAction returns null.
 */
package com.yixia.ytb.recmodule.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yixia.ytb.platformlayer.stack.PresenterHolder;

/**
 * 能力暴露类
 */
public class RecModuleDelegate extends PresenterHolder<RecModuleService> implements RecModuleService {
    private RecModuleDelegate() {
    }

    public static RecModuleDelegate getInstance() {
        // SingletonHolder.INSTANCE is built when that class first loads, so the first check
        // normally finds it set. The locked branch creates an instance only if the field is null.
        if (SingletonHolder.INSTANCE == null) {
            synchronized (RecModuleDelegate.class) {
                if (SingletonHolder.INSTANCE == null) {
                    SingletonHolder.INSTANCE = new RecModuleDelegate();
                }
            }
        }
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static RecModuleDelegate INSTANCE = new RecModuleDelegate();
    }

    @Override
    public void initModule ( Context context, Bundle bundle ) {
        if (presenter != null) {
            presenter.initModule(context, bundle);
        }
    }

    @Override
    public void releaseModule ( Context context ) {
        if (presenter != null) {
            presenter.releaseModule(context);
        }
    }

    @Nullable
    @Override
    public Object handleAction ( @NonNull String action, @Nullable Context context, int priority, int commandId, @Nullable Object agrs ) {
        // The presenter's result, possibly null, is returned as is.
        if (presenter != null)
            return presenter.handleAction(action, context, priority, commandId, agrs);
        return null;
    }

    @Override
    public void handleActivityResult ( Activity activity, int requestCode, int resultCode, String moduleCode ) {
        if (presenter != null) {
            presenter.handleActivityResult(activity, requestCode, resultCode, moduleCode);
        }
    }
}
