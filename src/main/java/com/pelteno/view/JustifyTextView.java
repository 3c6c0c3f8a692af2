package com.pelteno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A block of text set flush on both sides.
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            setJustificationMode(android.text.Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
