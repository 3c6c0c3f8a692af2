// Stand-in for androidx.databinding.adapters.ViewGroupBindingAdapter (androidx data binding adapters, not
// served here): only its OnAnimationEnd callback, which UserHomeFragment implements.
package androidx.databinding.adapters;

import android.view.animation.Animation;

public class ViewGroupBindingAdapter {
    public interface OnAnimationEnd {
        void onAnimationEnd(Animation animation);
    }
}
