package com.leon.user.base;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the user module's pages: the page type they report, and a cache of the views they look
 * up by id (each page keeps its own cache and clears it when its view is destroyed). It is also
 * named UserBaseFragment.
 */
public abstract class BaseFragment extends Fragment {

    public int getPageType() {
        return 0;
    }

    public View getCachedView(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public void clearViewCache() {
    }
}
