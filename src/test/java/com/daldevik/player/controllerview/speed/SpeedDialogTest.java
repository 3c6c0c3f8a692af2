package com.daldevik.player.controllerview.speed;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a speed in the dialog hands it to the player (action 31) and closes it (action 48). */
@RunWith(RobolectricTestRunner.class)
public class SpeedDialogTest {

    @Test
    public void pickedSpeedGoesToThePlayerAndTheDialogCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> actions = new ArrayList<>();
        SpeedDialog dialog = new SpeedDialog();
        dialog.setCooperation((action, value) -> {
            actions.add(action);
            actions.add(value);
        });
        dialog.show(activity.getSupportFragmentManager(), "speed");
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup items = (ViewGroup) dialog.getView();
        assertTrue(items.getChildAt(2).isSelected()); // 1.0x, the current speed
        items.getChildAt(3).performClick(); // 1.25x
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1.25f, dialog.getCurrentSpeed(), 0f);
        assertEquals(31, actions.get(0));
        assertEquals(1.25f, (Float) actions.get(1), 0f);
        assertEquals(48, actions.get(2));
        assertFalse(dialog.isAdded());
    }
}
