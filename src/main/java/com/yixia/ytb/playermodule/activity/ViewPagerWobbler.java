/*
 * Plays a one-off swipe hint on a ViewPager2 through its fake-drag API. The work is posted to the
 * pager's UI thread and begins a fake drag. It then runs three animators in sequence whose update
 * callbacks nudge the pager by fixed pixel steps, and ends the drag when the set finishes or is
 * cancelled.
 */
package com.yixia.ytb.playermodule.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewPagerWobbler {
    /**
     * Stateless singleton; wobble is static, so this instance holds nothing.
     */
    public static final ViewPagerWobbler INSTANCE = new ViewPagerWobbler();
    private ViewPagerWobbler() {
    }

    // Fakes a drag one way, holds for two seconds, then drags back, hinting that the pager can be swiped.
    @JvmStatic
    public static final void wobble(@NotNull ViewPager2 viewPager2) {
        Intrinsics.checkNotNullParameter(viewPager2, "viewPage2");
        viewPager2.post(new Runnable() {
            @Override
            public final void run() {
                // A wobble already in progress is left alone instead of starting a second,
                // overlapping one.
                if (viewPager2.isFakeDragging()) {
                    return;
                }
                viewPager2.beginFakeDrag();
                AnimatorSet set = new AnimatorSet();
                // No duration is set, so the ValueAnimator default applies; each frame shifts 10
                // px, so the distance depends on frame rate, e.g. 18 frames move 180 px.
                ValueAnimator animatorIn = ValueAnimator.ofFloat(0f, 1f);
                animatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animator) {
                        viewPager2.fakeDragBy(-10f);
                    }
                });

                // Has no listener; it only spaces the two drags by 2000 ms.
                ValueAnimator animatorStay = ValueAnimator.ofFloat(0f, 1f);
                animatorStay.setDuration(2000);

                ValueAnimator animatorOut = ValueAnimator.ofFloat(0f, 1f);
                animatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animator) {
                        viewPager2.fakeDragBy(10f);
                    }
                });

                set.playSequentially(animatorIn, animatorStay, animatorOut);
                // Ending the drag on cancel as well as on end keeps the pager from staying in
                // fake-drag mode, which would make later calls return early at the check above.
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(@Nullable Animator animation) {
                        viewPager2.endFakeDrag();
                    }

                    @Override
                    public void onAnimationEnd(@Nullable Animator animation) {
                        viewPager2.endFakeDrag();
                    }
                });
                set.start();
            }
        });
    }
}
