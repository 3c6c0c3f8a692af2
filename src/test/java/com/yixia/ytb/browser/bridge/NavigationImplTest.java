package com.yixia.ytb.browser.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.leon.user.engineer.UserHomeFragment;
import com.yixia.ytb.browser.yong.YongActivity;
import com.yixia.ytb.usermodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The user module reaches the app shell's pages through the presenter the start-up installs: the
 * user page's youth-mode entry opens the youth-mode page.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationImplTest {

    @Test
    public void youthModeEntryOpensTheYouthModePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserHomeFragment fragment = new UserHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.requireView().findViewById(R.id.teenager_block).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YongActivity.class.getName(), next.getComponent().getClassName());
        YongActivity page = Robolectric.buildActivity(YongActivity.class, next).setup().get();
        TextView text = (TextView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page.getString(com.yixia.ytb.browser.R.string.yong_mode_off), text.getText().toString());
    }
}
