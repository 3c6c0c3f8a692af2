/*
 * Passes the end of the layout animation to a data binding OnAnimationEnd listener by wrapping it
 * in an Animation.AnimationListener.
 */
package com.leon.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewGroupBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that tells a listener when its show (layout) animation has ended.
 */
public class ShowAniRecycleView extends RecyclerView {

    public ShowAniRecycleView(Context context) {
        super(context);
    }

    public ShowAniRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing null removes the layout animation listener altogether.
     */
    public void setAniLs(final ViewGroupBindingAdapter.OnAnimationEnd listener) {
        setLayoutAnimationListener(listener == null ? null : new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the end is forwarded; start and repeat do nothing.
                listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
