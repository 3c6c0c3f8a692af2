/*
 * Forwards each finished edit to one listener. A TextWatcher added in the constructor ignores the
 * before and during callbacks and, in afterTextChanged, passes the whole current text as a String.
 */
package com.pelteno.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that tells its listener the text after every change.
 */
public class ErrorTipEdittext extends EditText {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private OnTextChangeListener onTextChangeListener;

    public ErrorTipEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // This is the only callback that reports, and it runs after the edit is applied, so
            // the listener sees the full new text rather than the changed span.
            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(s == null ? null : s.toString());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; pass null to stop the reports.
     */
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }
}
