package com.mirovex.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: the host activity offers them the back key first.
 */
public class BaseFragment extends Fragment {

    /**
     * Returns true when the fragment handled the back key.
     */
    public boolean onBackPressed() {
        return false;
    }
}
