package com.yixia.ytb.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher and deep-link entry: hands over to {@link MainActivity} and closes.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
