package com.yixia.ytb.browser;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.yixia.ytb.browser.launcher.PushMessageHandler;
import com.yixia.ytb.browser.launcher.SchemeJumpHelper;
import com.yixia.ytb.browser.launcher.SchemeRouter;
import com.yixia.ytb.playermodule.landscape.OuterSquarePlayController;
import com.yixia.ytb.recmodule.home.HomeFragment;

import java.io.Serializable;

/**
 * The home screen: the home page (category tabs over the category feeds). A scheme jump parsed at
 * launch arrives in the extra {@link #BUNDLE_SCHEME_JUMP}.
 */
public class MainActivity extends AppCompatActivity {

    public static final String BUNDLE_SCHEME_JUMP = "bundle_scheme_jump";

    private Serializable schemeJump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yx_activity_main);
        schemeJump = getIntent().getSerializableExtra(BUNDLE_SCHEME_JUMP);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_home_container, new HomeFragment())
                    .commit();
            routeSchemeJump();
            PushMessageHandler.handlePushIntent(this, getIntent());
        }
    }

    /**
     * Routes the deep link WelcomeActivity parsed. "/homePage" is this page itself: routing it
     * would start MainActivity again.
     */
    private void routeSchemeJump() {
        if (schemeJump instanceof SchemeJumpHelper.SchemeParams) {
            SchemeJumpHelper.SchemeParams params = (SchemeJumpHelper.SchemeParams) schemeJump;
            if (params.path != null && !"/homePage".equals(params.path)) {
                SchemeRouter.routeScheme(this, params);
            }
        }
    }

    /**
     * An event the modules send to the home page (NavigationImpl.dispatchToMain); the home page
     * handles none, so it answers false.
     */
    public boolean dispatchEvent(Context context, int eventType, Bundle bundle) {
        return false;
    }

    /**
     * The square player that plays a card in place on the home page (PlayerBridgeImpl.playInSquare);
     * null while the home page has none, and the caller opens its own player instead.
     */
    public OuterSquarePlayController getSquarePlayController() {
        return null;
    }
}
