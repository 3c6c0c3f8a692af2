/*
 * A frame with one centred text: setErrorStatusInfo replaces the text, and a tap anywhere on the
 * frame calls the Callback's onReload if one has been set.
 */
package com.pelteno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows why a list has nothing to show; a tap asks the callback to load again.
 */
public class DataLoadTipsView extends FrameLayout {

    public interface Callback {
        void onReload();
    }

    private final TextView tipText;
    private Callback callback;

    public DataLoadTipsView(Context context) {
        this(context, null);
    }

    public DataLoadTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipText = new TextView(context);
        tipText.setGravity(Gravity.CENTER);
        addView(tipText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The listener sits on the frame rather than the text, so taps beside the text also
        // reload; with no callback set, a tap does nothing.
        setOnClickListener(v -> {
            if (callback != null) {
                callback.onReload();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setErrorStatusInfo(String info) {
        tipText.setText(info);
    }
}
