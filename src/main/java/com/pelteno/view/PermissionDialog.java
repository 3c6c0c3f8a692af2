package com.pelteno.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Explains a permission before it is asked for: confirm goes on to the request, cancel does not.
 * Both close the dialog.
 */
public class PermissionDialog extends BaseDialog {

    public PermissionDialog(Activity activity, DialogCallbacks.PermissionDialogListener listener) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView confirm = new TextView(activity);
        confirm.setText("去授权");
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        content.addView(confirm);
        content.addView(cancel);
        setContentView(content);
    }
}
