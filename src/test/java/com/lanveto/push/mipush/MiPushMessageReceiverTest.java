/*
 * Delivers a MiPush pass-through message as a broadcast and checks that it ends as one posted
 * notification with the JSON title and content and a tap intent to DispatchActivity. The
 * receiver's work may complete later, so the test idles the main looper and sleeps until a
 * notification appears.
 */
package com.lanveto.push.mipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.yixia.ytb.recmodule.push.DispatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * A MiPush pass-through message, broadcast as the SDK delivers it, goes through MiPushMessageReceiver,
 * PushClient and PushView to PushNotification, which posts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MiPushMessageReceiverTest {

    /**
     * Message JSON: title "Title!" and content "Content" are checked on the notification; the
     * extras carry a scheme.
     */
    static final String BODY = "{\"msgId\":\"m1\",\"taskId\":\"\",\"type\":7,\"title\":\"Title!\","
            + "\"content\":\"Content\",\"subContent\":\"\",\"img\":\"\",\"extras\":{\"scheme\":"
            + "\"youguo://bb.web/v?vid=9\"},\"contentType\":1,\"soundType\":0}";

    @Test
    public void passThroughMessageIsPostedAsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Restricted to the app's own package so the app's registered receiver gets it, as the
        // SDK's delivery does.
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_TYPE, PushMessageReceiver.TYPE_PASS_THROUGH);
        // The body is wrapped in a MiPushMessage and passed as the payload extra next to the
        // pass-through type.
        intent.putExtra(PushMessageReceiver.EXTRA_PAYLOAD,
                new MiPushMessage(BODY, 1, Collections.<String, String>emptyMap()));
        app.sendBroadcast(intent);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 s, stopping once
        // any notification is posted.
        for (int i = 0; i < 100 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Title!", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Content", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent's saved intent targets DispatchActivity and carries a "bundle" extra
        // that holds "bobo_push_msg".
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(DispatchActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBundleExtra("bundle").containsKey("bobo_push_msg"));
    }
}
