package com.yixia.ytb.recmodule.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened by a tap on a push notification. PushNotification puts the message at
 * extras["bundle"]["bobo_push_msg"]; this unwraps it and starts the app's launcher with
 * "bobo_push_msg" among the top-level extras, where the browser's PushMessageHandler reads it.
 */
public class DispatchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatch(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dispatch(intent);
    }

    private void dispatch(Intent intent) {
        Bundle bundle = intent != null ? intent.getBundleExtra("bundle") : null;
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch == null) {
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            launch.putExtras(bundle);
        }
        startActivity(launch);
    }
}
