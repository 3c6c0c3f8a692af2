package com.yixia.ytb.recmodule.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanveto.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;
import app.device.PrefsStore;

/**
 * A MiPush registration reaches the server's device/init through PushClient and PushBindManager;
 * once the server confirmed the token, the same token is not bound again.
 */
@RunWith(RobolectricTestRunner.class)
public class PushBindManagerTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void pointAppAtServer() throws Exception {
        // PrefsStore keeps its preferences across tests: a token bound by an earlier test is no news here
        PrefsStore.getInstance().clear();
        server.start();
        server.pointAppAt();
    }

    @After
    public void stopServer() throws Exception {
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    @Test
    public void registeredTokenIsBoundOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_TYPE, PushMessageReceiver.TYPE_COMMAND_RESULT);
        intent.putExtra(PushMessageReceiver.EXTRA_PAYLOAD,
                new MiPushCommandMessage("register", Collections.singletonList("reg-1"), 0L));
        app.sendBroadcast(intent);

        for (int i = 0; i < 100 && PrefsStore.getInstance().getString("token1", null) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("reg-1", server.store().pushBinds().get("1"));
        assertEquals("reg-1", PrefsStore.getInstance().getString("token1", null));

        // a new bind would first clear the confirmed token
        PushClient.shared().onRegisterSucc(1, "reg-1");
        assertEquals("reg-1", PrefsStore.getInstance().getString("token1", null));
    }
}
