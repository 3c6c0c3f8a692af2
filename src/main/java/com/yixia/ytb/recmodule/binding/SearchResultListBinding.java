/*
 * Binds the search result list layout: it maps the swipe refresh container, the list view and the
 * data-load tips widget by id and hands them to ListBindingBase, keeping the root ConstraintLayout
 * in a private field. The only variable it accepts is the search item, which setVariable routes to
 * setSearchItem, storing it in the inherited field. executeBindings updates no views and only
 * resets dirtyFlags, so hasPendingBindings returns false after each pass.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yixia.ytb.playermodule.widget.WidgetForDataLoadTips;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;
import com.yixia.ytb.recmodule.search.SearchItem;

public class SearchResultListBinding extends ListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Id-to-slot table for mapBindings: the numbers are indexes into the bindings array that
        // the private constructor casts from, with slot 0 left for the root.
        viewIdMap.put(R.id.id_swipe_refresh_layout, 1);
        viewIdMap.put(R.id.listView, 2);
        viewIdMap.put(R.id.id_data_load_tips, 3);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;


    public SearchResultListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));

    }

    private SearchResultListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot order differs from the base parameter order: the tips widget is slot 3, the
        // refresh layout slot 1 and the list slot 2.
        super(bindingComponent, view, 0, (WidgetForDataLoadTips) bindings[3], (SwipeRefreshLayout) bindings[1], (RecyclerView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setSearchItem(@Nullable SearchItem SearchItem) {
        this.searchItem = SearchItem;
    }

    @Override
    public boolean setVariable(int code, @Nullable Object object) {
        // Any other code returns false, telling the caller this binding lacks that variable; a
        // non-SearchItem object for the matching code throws ClassCastException at the cast.
        if (RecModuleCodes.searchItem == code) {
            setSearchItem((SearchItem) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
