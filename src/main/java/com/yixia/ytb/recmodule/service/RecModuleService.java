/*
 * Contract the module exposes to callers: set up with saved state, release, and receive activity
 * results tagged with a module code. It adds these to the action handling it inherits from
 * ActionHandler.
 */
package com.yixia.ytb.recmodule.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.yixia.ytb.platformlayer.stack.ActionHandler;

/**
 * 暴露给外部使用的能力列表
 */
public interface RecModuleService extends ActionHandler {
    void initModule ( Context context, Bundle savedInstanceState );

    void releaseModule ( Context context );

    void handleActivityResult ( Activity activity, int requestCode, int resultCode, String moduleCode );
}
