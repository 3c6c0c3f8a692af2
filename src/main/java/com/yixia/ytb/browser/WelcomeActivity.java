package com.yixia.ytb.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yixia.ytb.browser.launcher.SchemeJumpHelper;

/**
 * Launcher and deep-link entry: hands over to {@link MainActivity} and closes. A deep link is only
 * parsed here and goes on under "bundle_scheme_jump"; the launch extras (a tapped push's
 * "bobo_push_msg") go on as they are.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        Intent launch = getIntent();
        if (launch.getExtras() != null) {
            intent.putExtras(launch.getExtras());
        }
        if (launch.getData() != null) {
            intent.putExtra(MainActivity.BUNDLE_SCHEME_JUMP,
                    SchemeJumpHelper.parseSchemeJump(this, launch.getDataString(), SchemeJumpHelper.MODE_PARSE_ONLY));
        }
        startActivity(intent);
        finish();
    }
}
