package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.yixia.ytb.recmodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

/**
 * The ways in from the app's start on a phone of 360 x 740 dp, followed by touch: each control that the walk
 * looks at or taps has a size, lies on its window and is the view that a tap at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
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
    public void eachWayInFromTheStartIsReachedByTouch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = open(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        assertEquals("com.yixia.ytb.browser.MainActivity", main.getClass().getName());

        // home: the category tabs over the feed; a tapped card plays in place
        View tabs = shown(main.findViewById(R.id.home_category_tabs));
        for (int i = 0; i < ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildCount(); i++) {
            shown(((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(i));
        }
        shown(main.findViewById(R.id.id_title_tx));
        tap(main.findViewById(R.id.id_cover_img));
        shown(main.findViewById(R.id.player_area));

        // the user tab; sign-in: the one-key page, then the phone page behind the policy tick
        tap(main.findViewById(R.id.main_tab_user));
        tap(main.findViewById(R.id.head_title));
        Activity login = next(main);
        shown(login.findViewById(R.id.close_btn));
        shown(login.findViewById(R.id.login_btn));
        tap(login.findViewById(R.id.policy_part));
        tap(login.findViewById(R.id.other_login_btn));
        Activity phone = next(login);
        for (int id : new int[]{R.id.phone_input, R.id.code_input, R.id.send_code_btn, R.id.login_btn}) {
            shown(phone.findViewById(id));
        }
        tap(login.findViewById(R.id.close_btn));
        assertTrue(login.isFinishing());

        // feedback: typed, then sent with the submit button
        tap(main.findViewById(R.id.feedback_block));
        Activity feedback = next(main);
        shown(feedback.findViewById(R.id.back_btn));
        tap(feedback.findViewById(R.id.feedback_content_txt));
        ((EditText) feedback.findViewById(R.id.feedback_content_txt)).setText("The list jumps on refresh");
        tap(feedback.findViewById(R.id.feedback_mini_program_tx));
        for (int i = 0; i < 100 && server.store().feedback().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, server.store().feedback().size());

        // search from the user page's bar: a result row opens the player, whose share opens the share dialog
        tap(main.findViewById(R.id.rl_search_body));
        Activity search = next(main);
        shown(search.findViewById(R.id.searchEditTxt));
        shown(search.findViewById(R.id.searchCancelTxt));
        // the hot word's results: the video's row, its uploader's icon in it
        View row = shown(search.findViewById(R.id.id_user_icon));
        while (row.getParent() != search.findViewById(R.id.listView)) {
            row = (View) row.getParent();
        }
        tap(row);
        Activity player = next(search);
        tap(player.findViewById(R.id.id_header_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        shown(share.findViewById(R.id.share_item_fav));
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The Activity that the screen started last, opened. */
    private Activity open(Activity from) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        return started == null ? from : open(started);
    }

    private Activity next(Activity from) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("a tap on " + from.getClass().getSimpleName() + " opened no screen", started);
        return open(started);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The view is laid out with a size, wholly on its window, and the view a tap at its centre reaches. */
    private static View shown(View view) {
        assertNotNull(view);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        View hit = topAt(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        assertTrue(name + " is covered by " + hit, related(hit, view) || related(view, hit));
        return view;
    }

    private static boolean related(View inner, View outer) {
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    /**
     * The deepest visible view under a point of the window, the last drawn first, that takes the touch or shows
     * something there: a clickable view, one with a background, or a leaf; null where all is see-through.
     */
    private static View topAt(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                Rect rect = new Rect(at[0], at[1], at[0] + child.getWidth(), at[1] + child.getHeight());
                View hit = child.getVisibility() == View.VISIBLE && rect.contains(x, y) ? topAt(child, x, y) : null;
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.getBackground() != null || !(view instanceof ViewGroup) ? view : null;
    }

    private static void tap(View view) throws InterruptedException {
        shown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
