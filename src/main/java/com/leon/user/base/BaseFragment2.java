/*
 * Builds each page's view in onCreateView from the abstract hooks and hands the built view to
 * initViews in onViewCreated. Subclasses supply only a layout, a title and their setup.
 */
package com.leon.user.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Template of the user module's simple pages: the page's layout under a title bar showing its
 * title (when it wants one), full screen when it asks, and initViews on the built view.
 */
public abstract class BaseFragment2 extends Fragment {

    public abstract int getLayoutId();

    public abstract int getTitleResId();

    public abstract boolean showsTitleBar();

    public abstract boolean isFullScreen();

    public abstract void initViews(@NonNull View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (isFullScreen()) {
            // The flag is set on the host activity's window, so it covers the whole screen, not
            // only this page.
            requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Not attached here, because the fragment manager attaches the returned view; the
        // container only supplies layout params.
        View page = inflater.inflate(getLayoutId(), container, false);
        if (!showsTitleBar()) {
            return page;
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(getTitleResId());
        // 12 dp in pixels, e.g. 36 px at density 3.0.
        int padding = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(page);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the title bar is shown this is the wrapping LinearLayout, so lookups by id still
        // find the page's views inside it.
        initViews(view);
    }
}
