/*
 * Maps a page code to a fragment class name and builds intents that carry the code. In onCreate it
 * instantiates that class by name in a generated container, with all the intent extras as its
 * arguments. Subclasses change the mapping through pageFor and keep the hosting logic.
 */
package com.leon.user.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Hosts one page of the user module, chosen by the code in the extra "fragmentWho"; the other
 * extras become the page's arguments. A code without a page in the app closes the screen.
 */
public class SimpleFragmentActivity extends AppCompatActivity {

    public static final String FRAGMENT_WHO = "fragmentWho";

    /**
     * Pages by code: 7 login by phone, 8, 9, 10 and 23 the user's lists, 13 feedback, 14 downloads, 20 share report.
     */
    static final SparseArray<String> PAGES = new SparseArray<>();

    static {
        PAGES.put(7, "com.leon.user.login.LoginFragment");
        // the user's lists, one page: 8 favourites, 9 likes, 10 history, 23 watch later
        for (int code : new int[]{8, 9, 10, 23}) {
            // One class serves four codes and tells them apart through "fragmentWho", which is
            // among the extras passed as its arguments.
            PAGES.put(code, "com.leon.user.engineer.UserListFragment");
        }
        PAGES.put(13, "com.leon.user.engineer.FeedbackFragment");
        PAGES.put(14, "com.leon.user.engineer.CachingFragment");
        PAGES.put(20, "com.leon.user.engineer.ReportFragment");
    }

    public static void start(Context context, int fragmentWho, Bundle bundle) {
        Intent intent = intentFor(context, SimpleFragmentActivity.class, fragmentWho);
        // The bundle is merged after the code is set, so a "fragmentWho" key in it replaces the
        // requested code.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, int fragmentWho) {
        start(context, fragmentWho, null);
    }

    public static void startWithFragment(Context context, int fragmentWho) {
        start(context, fragmentWho, null);
    }

    public static void startForResult(Fragment fragment, int fragmentWho) {
        // The page code doubles as the request code, so the result reaches the fragment with
        // requestCode equal to fragmentWho.
        fragment.startActivityForResult(intentFor(fragment.requireContext(), SimpleFragmentActivity.class, fragmentWho), fragmentWho);
    }

    static Intent intentFor(Context context, Class<? extends Activity> cls, int fragmentWho) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(FRAGMENT_WHO, fragmentWho);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    protected String pageFor(int fragmentWho) {
        return PAGES.get(fragmentWho);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The transaction below needs a view id to add the fragment into; this one is derived from
        // the content id.
        container.setId(android.R.id.content + 1);
        setContentView(container);
        // On recreation the fragment manager restores the page itself, and adding it again would
        // stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        // A missing extra reads as -1, which has no page, so the screen closes.
        String page = pageFor(getIntent().getIntExtra(FRAGMENT_WHO, -1));
        if (page == null) {
            finish();
            return;
        }
        // Built by class name, so the class must have a public no-argument constructor.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), page);
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
    }
}
