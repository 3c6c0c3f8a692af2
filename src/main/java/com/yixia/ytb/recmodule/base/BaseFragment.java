/*
 * Fragment base that remembers findViewById results per id in a lazily created map, so repeat
 * lookups skip the view tree search. onDestroyView empties the map so no entry outlives the view
 * it came from.
 */
package com.yixia.ytb.recmodule.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * 基础fragment
 */
public class BaseFragment extends Fragment {

    /**
     * Keyed by the boxed view id. The map is created on the first findCachedView call, so
     * clearViewCache does nothing before that.
     */
    private HashMap _$_findViewCache;

    public void clearViewCache () {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findCachedView ( int i2 ) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = ( View ) this._$_findViewCache.get(Integer.valueOf(i2));
        // A null result from an earlier miss is stored but reads back as null, so that id is
        // searched again on every call.
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i2);
        this._$_findViewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    /**
     * After the superclass onDestroyView runs, the cache is emptied so later lookups search the current view
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
