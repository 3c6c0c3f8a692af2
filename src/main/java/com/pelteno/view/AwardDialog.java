package com.pelteno.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Offers to watch a reward video before a download: the confirm button tells the listener and
 * closes the dialog; the listener also hears when the dialog closes.
 */
public class AwardDialog extends BaseDialog {

    public interface OnAwardListener {
        void onConfirm();

        void dismiss();
    }

    private OnAwardListener onAwardListener;

    public AwardDialog(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        TextView message = new TextView(activity);
        message.setText("观看视频后即可下载");
        content.addView(message);
        TextView confirm = new TextView(activity);
        confirm.setText("去观看");
        confirm.setOnClickListener(v -> {
            if (onAwardListener != null) {
                onAwardListener.onConfirm();
            }
            dismiss();
        });
        content.addView(confirm);
        setContentView(content);
        setOnDismissListener(dialog -> {
            if (onAwardListener != null) {
                onAwardListener.dismiss();
            }
        });
    }

    public void setOnAwardListener(OnAwardListener listener) {
        this.onAwardListener = listener;
    }
}
