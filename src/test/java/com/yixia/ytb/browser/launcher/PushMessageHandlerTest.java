/*
 * Follows a tapped push of show type 7 through each activity hop. The dispatch intent built from
 * the message starts DispatchActivity, which starts the launcher, which starts MainActivity, which
 * opens the web page named by the scheme in the message's extras. Each hop takes the intent that
 * the previous activity started and builds the next activity only with create().
 */
package com.yixia.ytb.browser.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.yixia.ytb.recmodule.push.DispatchActivity;
import com.yixia.ytb.browser.MainActivity;
import com.yixia.ytb.browser.WelcomeActivity;
import com.yixia.ytb.browser.appbase.SystemWebViewActivity;
import com.yixia.ytb.recmodule.push.PushNotification;
import com.yixia.ytb.recmodule.push.TestMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tapped push goes DispatchActivity → launcher → MainActivity, whose PushMessageHandler routes
 * the message's scheme (show type 7).
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlerTest {

    @Test
    public void tappedPushRoutesItsScheme() {
        TestMsg msg = new TestMsg();
        // The scheme sits inside extras, and its URL is not percent-encoded; the router must still
        // split out the url and title parameters.
        msg.setMessage("{\"msgId\":\"m1\",\"type\":7,\"title\":\"t\",\"content\":\"c\","
                + "\"extras\":{\"scheme\":\"youguo://bb.web/h5?url=http://localhost/news&title=News\"}}");
        // The intent is built the way a shown notification would build it, so the test starts from
        // what a tap delivers.
        Intent tap = PushNotification.buildDispatchIntent(RuntimeEnvironment.getApplication(), msg);

        DispatchActivity dispatch = Robolectric.buildActivity(DispatchActivity.class, tap).create().get();
        // DispatchActivity only forwards the tap, and the intent it starts is the one the launcher
        // receives.
        Intent launch = shadowOf(dispatch).getNextStartedActivity();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).create().get();
        Intent main = shadowOf(welcome).getNextStartedActivity();
        // Creating MainActivity is enough for its push handler to route the scheme.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).create().get();

        // The routed page is the in-app web view with the URL and title taken from the scheme.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(SystemWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost/news", page.getStringExtra(SystemWebViewActivity.EXTRA_URL));
        assertEquals("News", page.getStringExtra(SystemWebViewActivity.EXTRA_TITLE));
    }
}
