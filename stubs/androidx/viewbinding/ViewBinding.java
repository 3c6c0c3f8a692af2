// Stand-in for androidx.viewbinding.ViewBinding (androidx view binding runtime, not served here):
// a binding that can hand out its root view.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
