/*
 * Shows the activity_test layout through its view binding, inflated with the activity's own
 * inflater and set as the whole content view.
 */
package com.leon.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.yixia.ytb.usermodule.binding.ActivityTestBinding;

/**
 * The engineer mode's test screen (activity_test).
 */
public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTestBinding binding = ActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
