package com.leon.user.engineer;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import com.leon.user.interest.LoginRepository;
import com.yixia.ytb.browser.MainActivity;
import com.yixia.ytb.browser.R;
import com.yixia.ytb.datalayer.StatRecord;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.SimpleData;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.datalayer.repository.DataLayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;
import kotlinx.coroutines.GlobalScope;

/**
 * The user page (MainActivity's user tab) after signing in by phone and captcha against the
 * stand-in server: it shows the signed-in user's name and signature.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomeFragmentTest {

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
    public void showsTheUserSignedInByCaptcha() throws Exception {
        LoginRepository login = new LoginRepository(DataLayerManager.companion.getInstance().getRemoteRepository());
        login.sendCode(kotlinx.coroutines.CoroutineScopeKt.MainScope(), "13800000001");
        ServerDataResult<SimpleData> sent = await(login.getCodeSendLiveData());
        assertEquals("A0000", sent.getCode());
        StatRecord record = await(login.startLogin(GlobalScope.INSTANCE, "13800000001", server.store().captcha("13800000001")));
        assertEquals(1, record.score);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_user).performClick();
        ShadowLooper.idleMainLooper();
        UserHomeFragment fragment = (UserHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("main_user");

        assertEquals("Mira Lanz", fragment.getBinding().nicknameText.getText().toString());
        assertEquals("Cooking in small kitchens", fragment.getBinding().signatureText.getText().toString());
    }

    static <T> T await(LiveData<T> liveData) throws InterruptedException {
        for (int i = 0; i < 100 && liveData.getValue() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return liveData.getValue();
    }
}
