package com.pelteno.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.pelteno.prompt.PromptRegistry;

/**
 * Shows the loading dialog while a request runs.
 */
public final class AdLoader {

    private AdLoader() {
    }

    /**
     * Returns null when the context is no activity, since a dialog needs one.
     */
    public static Dialog showLoading(Context context, String message, boolean cancelable) {
        if (!(context instanceof Activity)) {
            return null;
        }
        return PromptRegistry.getProvider().createLoadingDialog((Activity) context, message, cancelable, null);
    }
}
