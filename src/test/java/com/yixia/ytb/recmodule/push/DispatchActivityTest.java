/*
 * Checks how one JSON push message travels: it is built into a tap intent, opens DispatchActivity,
 * and reaches the launcher as a VideoPushMsg whose fields come from that JSON.
 */
package com.yixia.ytb.recmodule.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tap intent of a push notification opens DispatchActivity, which hands the message on to the
 * app's launcher as the top-level extra "bobo_push_msg" that PushMessageHandler reads.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchActivityTest {

    @Test
    public void tapIntentHandsMessageToLauncher() {
        TestMsg msg = new TestMsg();
        // The message carries msgId "m2", type 7 and an extras.scheme. The assertions below trace
        // them into id, showType and vid.
        msg.setMessage("{\"msgId\":\"m2\",\"type\":7,\"title\":\"t\",\"content\":\"c\","
                + "\"extras\":{\"scheme\":\"youguo://bb.web/h5?url=x\"}}");
        Intent tap = PushNotification.buildDispatchIntent(RuntimeEnvironment.getApplication(), msg);

        // Only create() runs, so the hand-off to the launcher happens during onCreate.
        DispatchActivity activity = Robolectric.buildActivity(DispatchActivity.class, tap).create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yixia.ytb.browser.WelcomeActivity", next.getComponent().getClassName());
        PushView.VideoPushMsg handed = (PushView.VideoPushMsg) next.getSerializableExtra("bobo_push_msg");
        assertEquals(7, handed.showType);
        // The scheme string from extras lands in the vid field, not a video id.
        assertEquals("youguo://bb.web/h5?url=x", handed.vid);
        assertEquals("m2", handed.id);
    }
}
