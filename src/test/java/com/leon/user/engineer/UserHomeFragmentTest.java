/*
 * Covers the user tab of MainActivity: phone and captcha sign-in from the open page, with a wrong
 * code refused first; the hot words of the search bar and the search they open; and a login event
 * while the page's view is gone. signIn and await are shared with the other user-page tests, which
 * sign in the same way before building their pages. Each test gets its own server, and the user is
 * logged out after each one.
 */
package com.leon.user.engineer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;

import com.leon.user.UserModuleDelegate;
import com.leon.user.activitys.LoginTransitionActivity;
import com.leon.user.base.SimpleFragmentActivity;
import com.leon.user.interest.LoginRepository;
import com.mirovex.event.LoginEvent;
import com.yixia.ytb.recmodule.search.SearchActivity;
import com.yixia.ytb.browser.MainActivity;
import com.yixia.ytb.browser.R;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.datalayer.repository.DataLayerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;
import kotlinx.coroutines.GlobalScope;

/**
 * The user page (MainActivity's user tab): its head opens the sign-in, whose other way (page 7)
 * signs in by phone and captcha against the stand-in server; a wrong code is refused, the right
 * one closes the sign-in, and the open page shows the user at once, and the guest again on logout.
 * Its search bar shows the server's hot words and opens search.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomeFragmentTest {

    /**
     * One server per test instance; signIn reads captchas from its store.
     */
    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointAppAt();
    }

    @After
    public void stopServer() throws Exception {
        // Logs out the shared user singleton so no test starts signed in from an earlier one.
        KgUserInfo.getInstance().logout();
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    @Test
    public void signsInByPhoneFromTheOpenUserPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_user).performClick();
        ShadowLooper.idleMainLooper();
        UserHomeFragment page = (UserHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("main_user");
        // A tap on the head of the signed-out page starts the sign-in transition page, which is
        // built from that intent.
        page.requireView().findViewById(R.id.head_title).performClick();

        LoginTransitionActivity transition = Robolectric.buildActivity(LoginTransitionActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The policy control is clicked before the other-login button, which starts page 7 for a
        // result.
        transition.findViewById(R.id.policy_part).performClick();
        transition.findViewById(R.id.other_login_btn).performClick();
        ShadowActivity.IntentForResult toLogin = shadowOf(transition).getNextStartedActivityForResult();
        SimpleFragmentActivity login = Robolectric.buildActivity(SimpleFragmentActivity.class, toLogin.intent).setup().get();

        ((EditText) login.findViewById(R.id.phone_input)).setText("13800000001");
        login.findViewById(R.id.send_code_btn).performClick();
        // Polls the server for the captcha sent to the phone number, up to 100 rounds of 50 ms
        // with the main looper idled.
        String code = null;
        for (int i = 0; i < 100 && code == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            code = server.store().captcha("13800000001");
        }
        ((EditText) login.findViewById(R.id.code_input)).setText(code.equals("0000") ? "1111" : "0000");
        // The wrong code is picked to differ from the real one: "1111" if the real code is "0000",
        // otherwise "0000".
        login.findViewById(R.id.login_btn).performClick();
        // After 20 rounds the sign-in page is still open and no user is signed in, so the wrong
        // code was refused.
        settle(login, 20);
        assertFalse(login.isFinishing());
        assertFalse(KgUserInfo.getInstance().isLogin());

        ((EditText) login.findViewById(R.id.code_input)).setText(code);
        // With the real code, the page finishes with RESULT_OK and the open user page already
        // shows the user's nickname and signature.
        login.findViewById(R.id.login_btn).performClick();
        settle(login, 100);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Mira Lanz", page.getBinding().nicknameText.getText().toString());
        assertEquals("Cooking in small kitchens", page.getBinding().signatureText.getText().toString());

        // Passes the sign-in page's result to the transition page by hand; on RESULT_OK it
        // finishes.
        shadowOf(transition).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        assertTrue(transition.isFinishing());

        // After logout the open page shows the guest text "立即登录" again.
        UserModuleDelegate.getInstance().logout(activity, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("立即登录", page.getBinding().nicknameText.getText().toString());
    }

    @Test
    public void searchBarShowsTheServersHotWordsAndOpensSearch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_user).performClick();
        ShadowLooper.idleMainLooper();
        UserHomeFragment page = (UserHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("main_user");
        ViewFlipper flipper = page.getBinding().searchItemBinding.flipper;
        // Waits up to 100 rounds of 50 ms for the hot words to fill the flipper.
        for (int i = 0; i < 100 && flipper.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, flipper.getChildCount());
        assertEquals("soup", ((TextView) flipper.getChildAt(0)).getText().toString());
        // Reads the word on display now, since the search must open with the word shown when
        // tapped.
        String word = ((TextView) flipper.getChildAt(flipper.getDisplayedChild())).getText().toString();

        // Tapping the bar starts SearchActivity with that word under "searchContent".
        page.getBinding().searchItemBinding.topLayout.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(word, next.getStringExtra("searchContent"));
    }

    /**
     * Holds the exception EventBus reports when a subscriber throws; null means no subscriber
     * failed.
     */
    private Throwable handlerFailure;

    /**
     * EventBus posts a SubscriberExceptionEvent when a subscriber method throws, so this catches
     * failures in the page's login handler.
     */
    @Subscribe
    public void onHandlerFailure(SubscriberExceptionEvent event) {
        handlerFailure = event.throwable;
    }

    @Test
    public void loginWhileTheViewIsGoneShowsTheUserWhenItComesBack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_user).performClick();
        ShadowLooper.idleMainLooper();
        UserHomeFragment page = (UserHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("main_user");
        // Capping the page at CREATED destroys its view while the fragment stays alive, which the
        // null view confirms.
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(page, Lifecycle.State.CREATED).commitNow();
        assertNull(page.getView());

        signIn(server);
        // Registered only around the post and unregistered in finally, so this instance does not
        // stay on the default bus after the test.
        EventBus.getDefault().register(this);
        try {
            EventBus.getDefault().post(new LoginEvent());
            ShadowLooper.idleMainLooper();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The page's handler ran without a view and did not throw.
        assertNull(handlerFailure);

        // Raising the page back to RESUMED creates its view again, and it shows the signed-in
        // user.
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(page, Lifecycle.State.RESUMED).commitNow();
        assertEquals("Mira Lanz", page.getBinding().nicknameText.getText().toString());
    }

    /** Signs in by phone and captcha through the app's LoginRepository, as page 7 does. */
    public static void signIn(ApiServer server) throws InterruptedException {
        // Builds a LoginRepository over the app's remote repository, sends a code and waits for
        // the send result, then signs in with the captcha the server stored for the number.
        LoginRepository login = new LoginRepository(DataLayerManager.companion.getInstance().getRemoteRepository());
        login.sendCode(kotlinx.coroutines.CoroutineScopeKt.MainScope(), "13800000001");
        await(login.getCodeSendLiveData());
        // The captcha is read after the send result arrives, so the server has stored it by then.
        await(login.startLogin(GlobalScope.INSTANCE, "13800000001", server.store().captcha("13800000001")));
    }

    /**
     * Polls up to 100 rounds of 50 ms, idling the main looper, until the LiveData holds a value;
     * returns that value, or null if none arrived, without failing.
     */
    static <T> T await(LiveData<T> liveData) throws InterruptedException {
        for (int i = 0; i < 100 && liveData.getValue() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return liveData.getValue();
    }

    /**
     * Idles the main looper for up to the given rounds of 50 ms, stopping early once the activity
     * finishes; callers assert the outcome themselves.
     */
    private static void settle(Activity activity, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
