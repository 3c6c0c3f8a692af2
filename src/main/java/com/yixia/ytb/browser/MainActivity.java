package com.yixia.ytb.browser;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

/**
 * The home screen. A scheme jump parsed at launch arrives in the extra {@link #BUNDLE_SCHEME_JUMP}.
 */
public class MainActivity extends AppCompatActivity {

    public static final String BUNDLE_SCHEME_JUMP = "bundle_scheme_jump";

    private Serializable schemeJump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        schemeJump = getIntent().getSerializableExtra(BUNDLE_SCHEME_JUMP);
    }
}
