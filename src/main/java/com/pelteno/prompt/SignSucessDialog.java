/*
 * Builds a dialog that shows one message: the Builder collects the activity and the text, and
 * build() passes both to the private constructor, which makes a centred TextView the dialog's
 * whole content.
 */
package com.pelteno.prompt;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The dialog shown after a successful sign-in: its message, centred; a tap outside closes it.
 */
public class SignSucessDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.build().
     */
    private SignSucessDialog(Activity activity, String message) {
        super(activity);
        TextView messageView = new TextView(activity);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(message);
        setContentView(messageView);
        setCanceledOnTouchOutside(true);
    }

    public static class Builder {
        private final Activity activity;
        private String message;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each call makes a new dialog with the message from the last setMessage call, or null if
         * setMessage was never called.
         */
        public SignSucessDialog build() {
            return new SignSucessDialog(activity, message);
        }
    }
}
