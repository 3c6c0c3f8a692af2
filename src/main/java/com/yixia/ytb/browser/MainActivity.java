package com.yixia.ytb.browser;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.leon.user.engineer.UserHomeFragment;
import com.mirovex.statistic.AppLifeStatistics;

import com.yixia.ytb.browser.launcher.PushMessageHandler;
import com.yixia.ytb.browser.launcher.SchemeJumpHelper;
import com.yixia.ytb.browser.launcher.SchemeRouter;
import com.yixia.ytb.playermodule.landscape.OuterSquarePlayController;
import com.yixia.ytb.playermodule.landscape.OuterSquarePlayFragment;
import com.yixia.ytb.recmodule.home.HomeFragment;

import java.io.Serializable;

/**
 * The home screen: the home page (category tabs over the category feeds, with the square player
 * over it that plays the feed's cards in place) and the user page, one shown at a time by the
 * bottom tabs. A scheme jump parsed at launch arrives in the extra {@link #BUNDLE_SCHEME_JUMP}.
 */
public class MainActivity extends AppCompatActivity {

    public static final String BUNDLE_SCHEME_JUMP = "bundle_scheme_jump";

    private static final String TAG_HOME = "main_home";
    private static final String TAG_USER = "main_user";

    private Serializable schemeJump;

    private OuterSquarePlayFragment squarePlayController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yx_activity_main);
        schemeJump = getIntent().getSerializableExtra(BUNDLE_SCHEME_JUMP);
        if (savedInstanceState == null) {
            squarePlayController = new OuterSquarePlayFragment();
            HomeFragment homeFragment = new HomeFragment();
            homeFragment.setSquarePlayController(squarePlayController);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_home_container, homeFragment, TAG_HOME)
                    .add(R.id.main_square_play_container, squarePlayController)
                    .commit();
            routeSchemeJump(homeFragment);
            PushMessageHandler.handlePushIntent(this, getIntent());
            // the app's session: a tapped push opened it above (start type 4); else the default start type 1
            AppLifeStatistics.getInstance().enterApp(1);
        } else {
            // restored pages: the home page's feeds get the restored square player again
            squarePlayController = (OuterSquarePlayFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.main_square_play_container);
            HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(TAG_HOME);
            if (homeFragment != null) {
                homeFragment.setSquarePlayController(squarePlayController);
            }
        }
        findViewById(R.id.main_tab_home).setOnClickListener(v -> showTab(TAG_HOME));
        findViewById(R.id.main_tab_user).setOnClickListener(v -> showTab(TAG_USER));
        findViewById(R.id.main_tab_home).setSelected(savedInstanceState == null || !savedInstanceState.getBoolean(TAG_USER));
        findViewById(R.id.main_tab_user).setSelected(!findViewById(R.id.main_tab_home).isSelected());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(TAG_USER, findViewById(R.id.main_tab_user).isSelected());
    }

    /**
     * Shows the page of a bottom tab and hides the other; the user page is made on its first show.
     */
    private void showTab(String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (String other : new String[]{TAG_HOME, TAG_USER}) {
            Fragment page = getSupportFragmentManager().findFragmentByTag(other);
            if (other.equals(tag) && page == null) {
                transaction.add(R.id.main_home_container, new UserHomeFragment(), other);
            } else if (page != null) {
                if (other.equals(tag)) {
                    transaction.show(page);
                } else {
                    transaction.hide(page);
                }
            }
        }
        // the square player shows with the home page; leaving it stops the card playing in place
        if (squarePlayController != null) {
            if (TAG_HOME.equals(tag)) {
                transaction.show(squarePlayController);
            } else {
                squarePlayController.onPlayerStateChanged(4);
                transaction.hide(squarePlayController);
            }
        }
        transaction.commit();
        findViewById(R.id.main_tab_home).setSelected(TAG_HOME.equals(tag));
        findViewById(R.id.main_tab_user).setSelected(TAG_USER.equals(tag));
    }

    /**
     * Routes the deep link WelcomeActivity parsed. "/homePage" is this page itself (routing it
     * would start MainActivity again): its category tab is shown once the tabs are loaded.
     */
    private void routeSchemeJump(HomeFragment homeFragment) {
        if (schemeJump instanceof SchemeJumpHelper.SchemeParams) {
            SchemeJumpHelper.SchemeParams params = (SchemeJumpHelper.SchemeParams) schemeJump;
            if ("/homePage".equals(params.path)) {
                homeFragment.setCategoryId(params.categoryId);
            } else if (params.path != null) {
                SchemeRouter.routeScheme(this, params);
            }
        }
    }

    /**
     * The square player that plays a card in place on the home page (PlayerBridgeImpl.playInSquare);
     * null while the home page is not shown (it is hidden with it) or before it is made, and the
     * caller opens its own player instead.
     */
    public OuterSquarePlayController getSquarePlayController() {
        return findViewById(R.id.main_tab_home).isSelected() ? squarePlayController : null;
    }

    /**
     * A back press goes to the square player first (full page back to the card, ...).
     */
    @Override
    public void onBackPressed() {
        if (squarePlayController == null || !squarePlayController.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * An event the modules send to the home page (NavigationImpl.dispatchToMain); the home page
     * handles none, so it answers false.
     */
    public boolean dispatchEvent(Context context, int eventType, Bundle bundle) {
        return false;
    }
}
