package com.pelteno.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Base of the app's dialogs: a dialog made from an activity keeps it as its owner activity. Its
 * handler delivers messages on the main thread to handleMessage; init and onDismiss are hooks for
 * the subclasses.
 */
public class BaseDialog extends Dialog implements DialogInterface.OnDismissListener {

    public BaseDialog(Context context) {
        super(context);
        setOwner(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setOwner(context);
    }

    /**
     * The dialog's handler on the main thread: its messages go to {@link #handleMessage(Message)}.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });

    public Handler getHandler() {
        return handler;
    }

    protected void handleMessage(Message msg) {
    }

    /**
     * Called by subclasses that listen to their own dismissal; the base has nothing to release.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    private void setOwner(Context context) {
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    protected void init() {
    }

}
