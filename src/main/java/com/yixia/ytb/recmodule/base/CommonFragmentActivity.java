/*
 * Gives any fragment class a host screen and builds that fragment when the screen is first
 * created. startFragment writes the caller's bundle and the class name into one intent. onCreate
 * reads those extras back, removes the class name and hands the rest to the fragment as its
 * arguments. A recreated screen builds nothing, because the fragment manager restores the fragment
 * it already holds.
 */
package com.yixia.ytb.recmodule.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Hosts one fragment of the rec module, named by its class in the extra {@link #EXTRA_FRAGMENT};
 * the bundle given becomes the fragment's arguments. A class the app does not have closes the
 * screen.
 */
public class CommonFragmentActivity extends AppCompatActivity {

    public static final String EXTRA_FRAGMENT = "fragment_class";

    public static void startFragment(Context context, Class<? extends Fragment> fragment, Bundle bundle) {
        startFragment(context, fragment.getName(), bundle);
    }

    public static void startFragment(Context context, String fragmentClass, Bundle bundle) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        if (bundle != null) {
            // The bundle goes in before the class name, so a bundle key equal to EXTRA_FRAGMENT is
            // overwritten by the class name.
            intent.putExtras(bundle);
        }
        intent.putExtra(EXTRA_FRAGMENT, fragmentClass);
        // A context that is not an activity, such as the application, cannot start an activity
        // without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction adds into a view by id, so the container must have one.
        container.setId(android.R.id.content + 1);
        setContentView(container);
        // Adding here again after recreation would put a second copy over the restored fragment.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment;
        try {
            // String.valueOf turns a missing extra into the text "null", so no class loads and the
            // catch below closes the screen.
            fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), String.valueOf(getIntent().getStringExtra(EXTRA_FRAGMENT)));
        } catch (Fragment.InstantiationException e) {
            finish();
            return;
        }
        // Removing the class name keeps it out of the fragment's arguments.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            args.remove(EXTRA_FRAGMENT);
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
    }
}
