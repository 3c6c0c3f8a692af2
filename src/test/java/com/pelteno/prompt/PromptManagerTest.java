/*
 * Shows a confirm dialog from the provider that PromptRegistry hands out, on a Robolectric
 * activity. It checks that the dialog is already showing, that its title and message views hold
 * the passed text, and that tapping confirm calls the listener once and closes the dialog.
 */
package com.pelteno.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lanmeza.commonview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromptManagerTest {

    @Test
    public void confirmDialogShowsTitleAndMessageAndItsButtonCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda count clicks, since a lambda can only capture
        // effectively final locals.
        final int[] clicks = {0};

        // The boolean and the trailing nulls are passed as they stand; only the title, message,
        // confirm text and confirm listener are checked below.
        Dialog dialog = PromptRegistry.getProvider().createConfirmDialog(activity, "Clear history", "All videos go",
                "OK", true, (d, which) -> clicks[0]++, null, null);

        assertTrue(dialog.isShowing());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals("Clear history", ((TextView) dialog.findViewById(R.id.common_dialog_titleTx)).getText().toString());
        assertEquals("All videos go", ((TextView) dialog.findViewById(R.id.common_dialog_messageTx)).getText().toString());
        // The click goes through the confirm view itself, so both the listener call and the
        // dismissal come from the dialog's own handler.
        dialog.findViewById(R.id.common_dialog_confirmTx).performClick();
        assertEquals(1, clicks[0]);
        assertTrue(!dialog.isShowing());
    }
}
