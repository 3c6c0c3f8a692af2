/*
 * Opens the feedback page, types text and a contact, sends them and checks that the server stores
 * one feedback entry with both values and that the page then finishes.
 */
package com.leon.user.engineer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.leon.user.base.SimpleFragmentActivity;
import com.yixia.ytb.usermodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

/**
 * The feedback page (page 13): the text typed and sent reaches the server, and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointAppAt();
    }

    @After
    public void stopServer() throws Exception {
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    @Test
    public void sentFeedbackReachesTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Launches page 13 from the application context; the recorded intent is then used to build
        // the page.
        SimpleFragmentActivity.launch(app, 13);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The feedback text and contact go into the page's two input fields before the send
        // control is clicked.
        SimpleFragmentActivity activity = Robolectric.buildActivity(SimpleFragmentActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.feedback_content_txt)).setText("The player stops after a minute");
        ((EditText) activity.findViewById(R.id.feedback_contact)).setText("me@example.org");
        // The send control is the view with id feedback_mini_program_tx.
        activity.findViewById(R.id.feedback_mini_program_tx).performClick();

        List<JsonObject> feedback = server.store().feedback();
        // Polls the server's store up to 100 times, 50 ms apart, until any feedback arrives.
        for (int i = 0; i < 100 && feedback.isEmpty(); i++) {
            Thread.sleep(50);
            feedback = server.store().feedback();
        }
        assertEquals(1, feedback.size());
        assertEquals("The player stops after a minute", feedback.get(0).get("contents").getAsString());
        assertEquals("me@example.org", feedback.get(0).get("contact").getAsString());
        // Each round advances the main looper by a full second, so work posted with a delay on the
        // main thread also runs before the finishing check.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertTrue(activity.isFinishing());
    }
}
