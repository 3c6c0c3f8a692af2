package com.yixia.ytb.playermodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tip a list shows when a load brought nothing or failed: a picture and a message. A tap asks
 * the callback to load again; reset hides the tip.
 */
public class WidgetForDataLoadTips extends LinearLayout {

    public interface RetryListener {
        void onRetryClick();
    }

    private final ImageView tipImage;
    private final TextView tipText;
    private RetryListener callback;

    public WidgetForDataLoadTips(Context context) {
        this(context, null);
    }

    public WidgetForDataLoadTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tipImage = new ImageView(context);
        addView(tipImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tipText = new TextView(context);
        tipText.setGravity(Gravity.CENTER);
        addView(tipText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (callback != null) {
                callback.onRetryClick();
            }
        });
        setVisibility(View.GONE);
    }

    public void setCallback(RetryListener callback) {
        this.callback = callback;
    }

    public void reset() {
        setVisibility(View.GONE);
    }

    /**
     * Shows the message with its picture; the message already says whether the network is there.
     */
    public void showTip(boolean networkAvailable, String message, int imageRes) {
        tipText.setText(message);
        tipImage.setImageResource(imageRes);
        setClickable(true);
        setVisibility(View.VISIBLE);
    }
}
