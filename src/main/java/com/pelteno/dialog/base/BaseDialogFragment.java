/*
 * A base for dialog fragments where the subclass supplies the content, the window size, the
 * gravity and the animation through abstract methods. onCreateView picks the content,
 * onViewCreated hands the view to initView, and onStart applies the window settings each time the
 * fragment starts.
 */
package com.pelteno.dialog.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment whose subclass gives its content (a view, or a layout), its size, gravity and
 * window animation, and sets its views up in initView.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract void initView(View view);

    protected abstract int getAnimationStyle();

    @Nullable
    protected abstract View getLayoutView();

    protected abstract int getDialogHeight();

    protected abstract int getDialogWidth();

    protected abstract int getGravity();

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = getLayoutView();
        // A ready-made view from getLayoutView wins, and getLayoutId is consulted only when it
        // returns null. The layout is inflated against the container for its layout params but is
        // not attached to it.
        return layoutView != null ? layoutView : inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The attributes are written after super.onStart, when the dialog's window exists. If
        // there is no dialog or no window, the settings are skipped without error.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // These are window layout values, so the subclass may return MATCH_PARENT,
            // WRAP_CONTENT or a pixel size.
            params.width = getDialogWidth();
            params.height = getDialogHeight();
            params.gravity = getGravity();
            params.windowAnimations = getAnimationStyle();
            window.setAttributes(params);
        }
    }
}
