package com.pelteno.prompt;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A message dialog with a confirm button and an optional cancel button (an empty text hides it),
 * shown through the provider's tip dialog.
 */
public final class PromptDialogs {

    private PromptDialogs() {
    }

    public static Dialog show(Activity activity, String message, String okBtn, String cancelBtn,
                              DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel,
                              DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismiss) {
        return PromptRegistry.getProvider().createTipDialog(activity, null, true, message, okBtn, cancelBtn,
                ok, cancel, cancelListener, dismiss);
    }
}
