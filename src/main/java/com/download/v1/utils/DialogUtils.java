/*
 * Builds and shows an alert dialog with a message and up to two buttons, and hands the dialog back
 * so the caller can dismiss it later.
 */
package com.download.v1.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The download prompts: a message with one or two buttons.
 */
public class DialogUtils {
    public static AlertDialog showDialog(Activity activity, String message, String positive, String negative,
                                         DialogInterface.OnClickListener onPositive,
                                         DialogInterface.OnClickListener onNegative,
                                         DialogInterface.OnCancelListener onCancel,
                                         DialogInterface.OnDismissListener onDismiss) {
        // Returns null and shows nothing when there is no activity or it is finishing, because
        // adding a window to a finishing activity can fail. Callers must allow for a null result.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        // A null or empty label leaves that button out, so passing no negative label gives a
        // one-button prompt.
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, onPositive);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, onNegative);
        }
        // The cancel and dismiss listeners may be null. Cancel runs on a back press or an outside
        // touch, and dismiss runs however the dialog closes.
        builder.setOnCancelListener(onCancel);
        builder.setOnDismissListener(onDismiss);
        return builder.show();
    }
}
