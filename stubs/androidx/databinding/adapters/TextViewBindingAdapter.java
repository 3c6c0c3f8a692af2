// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (androidx data binding adapters, not
// served here): sets a TextView's text only when it differs, so an unchanged rebind keeps selection/cursor.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        boolean oldEmpty = TextUtils.isEmpty(old);
        boolean newEmpty = TextUtils.isEmpty(text);
        if (oldEmpty && newEmpty) {
            return;
        }
        if (!oldEmpty && !newEmpty && !(text instanceof Spanned) && TextUtils.equals(old, text)) {
            return;
        }
        view.setText(text);
    }
}
