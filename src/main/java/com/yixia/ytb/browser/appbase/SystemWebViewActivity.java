/*
 * Opens a URL in a full-screen WebView, using the optional title as the activity title. start
 * packs the URL, title and exit animation into the intent, and onCreate reads them back. Back
 * presses walk the page history, and finish plays the stored exit animation.
 */
package com.yixia.ytb.browser.appbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a web page in the app (the system WebView), with its title in the title bar.
 */
public class SystemWebViewActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    private static final String EXTRA_EXIT_ANIM = "exitAniRes";

    private WebView webView;

    public static void start(Activity activity, String url, String title) {
        start(activity, url, title, 0, 0);
    }

    /**
     * Does nothing when activity is null or url is null or empty. An animation of 0 leaves the
     * system default in place.
     */
    public static void start(Activity activity, String url, String title, int enterAnim, int exitAnim) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, SystemWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_EXIT_ANIM, exitAnim);
        activity.startActivity(intent);
        if (enterAnim != 0) {
            activity.overridePendingTransition(enterAnim, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        webView = new WebView(this);
        // Without a WebViewClient, link clicks would leave this view for another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first; only on the first page does it close the
        // screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, as overridePendingTransition has to follow finish to take
        // effect.
        int exitAnim = getIntent().getIntExtra(EXTRA_EXIT_ANIM, 0);
        if (exitAnim != 0) {
            overridePendingTransition(0, exitAnim);
        }
    }
}
