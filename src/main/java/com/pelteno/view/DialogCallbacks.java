package com.pelteno.view;

/**
 * The listeners of the app's dialogs.
 */
public final class DialogCallbacks {

    private DialogCallbacks() {
    }

    public interface PermissionDialogListener {
        void onConfirm();

        void cancel();
    }
}
