/*
 * Shows a short full-width bar at the bottom of the screen with an icon loaded from a URL, a text
 * resource and an open action, then dismisses itself. The constructor builds the content hidden;
 * the show listener reveals it and plays the enter animation, onCreate sizes and places the
 * window, show schedules cancel after three seconds, and cancel plays the exit animation before
 * the real dismissal.
 */
package com.yixia.ytb.browser.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelteno.view.BaseDialog;
import com.yixia.ytb.browser.R;
import com.yixia.ytb.platformlayer.image2.ImageLoader2;

public class NotificationDialog extends BaseDialog {
    private ImageView iconView;
    private TextView tipTextView,openTextView;
    private View contentView;
    private int bottomOffset;
    private boolean hasCustomOffset;

    /**
     * Defaults the bottom offset to the home category tab height, so the bar sits above that tab
     * bar when no custom offset is used.
     */
    public NotificationDialog(@NonNull Activity ctx, String imageUrl, int text
            , View.OnClickListener listener, boolean hasCustomOffset) {
        this(ctx, imageUrl, text, listener, hasCustomOffset
                , ctx.getResources().getDimensionPixelSize(R.dimen.home_category_tab_height));
    }

    public NotificationDialog(@NonNull Activity ctx, String imageUrl, int text
            , View.OnClickListener listener, boolean hasCustomOffset, int bottomOffset) {
        super(ctx, R.style.DialogStyle_PushDialog);
        this.bottomOffset = bottomOffset;
        this.hasCustomOffset = hasCustomOffset;
        setOwnerActivity(ctx);

        contentView = LayoutInflater.from(ctx).inflate(R.layout.notifications_dialog_ui, null);

        iconView = contentView.findViewById(R.id.notification_tip_image);
        tipTextView = contentView.findViewById(R.id.notification_tip_tx);
        tipTextView.setText(text);
        openTextView = contentView.findViewById(R.id.notification_tip_open_tx);
        if (listener != null)
            openTextView.setOnClickListener(listener);
        openTextView.setVisibility(View.VISIBLE);

        // Kept hidden until the dialog is shown so the enter animation starts from an invisible
        // view rather than the content appearing first.
        contentView.setVisibility(View.GONE);

        ImageLoader2.INSTANCE.displayImage(ctx, iconView, imageUrl
                , R.drawable.poly_v2_square_play_default);
        setContentView(contentView);

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                contentView.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_enter);
                contentView.startAnimation(anim);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // Not-touch-modal lets touches outside the bar reach the activity beneath, and
            // watch-outside-touch still reports them to this dialog as outside events.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.gravity = Gravity.BOTTOM;
            attrs.width = getContext().getResources().getDisplayMetrics().widthPixels;
            attrs.height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_40);
            // attrs.y moves a bottom-gravity window up from the bottom edge; when hasCustomOffset
            // is true it keeps its default and bottomOffset is not applied.
            if (!hasCustomOffset)
                attrs.y = bottomOffset;
            window.setAttributes(attrs);
        }
    }

    @Override
    public void show() {
        super.show();
        // Auto-dismiss after 3000 ms; an exception thrown by cancel here is printed instead of
        // propagating out of the posted runnable.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }

    @Override
    public void cancel() {
        // Every cancel, manual or timed, animates first and only calls the base cancel from
        // onAnimationEnd, so the dialog stays up for the length of the exit animation.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_exit);
        contentView.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                NotificationDialog.super.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
