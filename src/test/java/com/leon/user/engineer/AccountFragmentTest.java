/*
 * Signs in, opens the account page from the user page's head, edits the nickname on the nickname
 * page and checks the new name on the account page, on the still-open user page and on the server.
 * Results between the hand-built activities are passed back by hand through receiveResult. A later
 * sign-in over a locally changed name proves that the server holds the name.
 */
package com.leon.user.engineer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;

import com.yixia.ytb.browser.MainActivity;
import com.yixia.ytb.browser.R;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.recmodule.base.CommonFragmentActivity;
import com.yixia.ytb.usermodule.binding.AccountFragmentBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

/**
 * The signed-in user page's head opens the account page ("component.module.mine"); its edit button
 * opens the nickname page, and the nickname saved there is kept by the server and shown on the open
 * user page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointAppAt();
    }

    @After
    public void stopServer() throws Exception {
        KgUserInfo.getInstance().logout();
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    @Test
    public void nicknameSavedFromTheAccountPageIsKeptByTheServer() throws Exception {
        // Signs in before MainActivity is built so the user page opens signed in.
        UserHomeFragmentTest.signIn(server);
        // online, as the nickname page asks before it saves
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // Opens the user tab and runs its pending work so the "main_user" fragment can be found.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_user).performClick();
        ShadowLooper.idleMainLooper();
        UserHomeFragment page = (UserHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("main_user");
        page.requireView().findViewById(R.id.head_title).performClick();

        // The account page is a CommonFragmentActivity built from the intent the user page's head
        // started; its first fragment is the AccountFragment.
        CommonFragmentActivity account = Robolectric.buildActivity(CommonFragmentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Before the edit, the binding shows the signed-in user's name.
        AccountFragmentBinding binding = ((AccountFragment) account.getSupportFragmentManager().getFragments().get(0)).getBinding();
        assertEquals("Mira Lanz", binding.nickNameText.getText().toString());
        // the phone line (the binding's slot named vipBadge), masked, from the user's pvt.phone
        assertEquals("138****0001", binding.vipBadge.getText().toString());
        // The edit button starts the nickname page for a result.
        binding.nameEditButton.performClick();

        // The nickname page is built from the requested intent; the new text is typed and saved
        // through title_more_txt.
        ShadowActivity.IntentForResult toEdit = shadowOf(account).getNextStartedActivityForResult();
        CommonFragmentActivity edit = Robolectric.buildActivity(CommonFragmentActivity.class, toEdit.intent).setup().get();
        ((EditText) edit.findViewById(R.id.nickname_input_et)).setText("Mira L.");
        edit.findViewById(R.id.title_more_txt).performClick();
        // Hands the nickname page's result code and intent to the account page, as Robolectric
        // does not route results between separately built activities.
        shadowOf(account).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Waits up to 100 rounds of 50 ms, idling the main looper, until the account page shows
        // the new name.
        for (int i = 0; i < 100 && !"Mira L.".equals(binding.nickNameText.getText().toString()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("Mira L.", binding.nickNameText.getText().toString());
        // the open user page shows the new name too
        assertEquals("Mira L.", page.getBinding().nicknameText.getText().toString());
        // The local name is overwritten with "stale" and a new sign-in restores "Mira L.", so the
        // value comes from the server, not from local state.
        KgUserInfo.getInstance().setNickName("stale");
        UserHomeFragmentTest.signIn(server);
        assertEquals("Mira L.", KgUserInfo.getInstance().getNickName());
    }
}
