package lab.com.commonview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A label with its drawables beside the text (the account page's level, VIP and tag badges).
 */
public class TextDrawableView extends TextView {

    public TextDrawableView(Context context) {
        super(context);
    }

    public TextDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
