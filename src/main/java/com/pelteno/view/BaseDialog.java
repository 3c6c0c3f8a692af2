package com.pelteno.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Base of the app's dialogs: a dialog made from an activity keeps it as its owner activity.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        setOwner(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setOwner(context);
    }

    private Handler handler;

    /**
     * A handler on the main thread for the dialog's delayed work.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private void setOwner(Context context) {
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }
}
