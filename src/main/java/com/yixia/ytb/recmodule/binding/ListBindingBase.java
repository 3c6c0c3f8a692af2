/*
 * Holds the views of the search result list page and the search item bound to it. The refresh
 * layout wraps the list, and the load-tips widget sits beside them. The search item is a bindable
 * variable, so a subclass stores it through setSearchItem and rebinds the views that read it.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yixia.ytb.playermodule.widget.WidgetForDataLoadTips;
import com.yixia.ytb.recmodule.search.SearchItem;

/**
 * Binding for yx_search_result_list_fragment: the result list in its refresh layout, and the
 * load-tips widget.
 */
public abstract class ListBindingBase extends ViewDataBinding {
    @NonNull
    public final WidgetForDataLoadTips loadTips;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView listView;
    /**
     * Only subclasses write this field, in setSearchItem; getSearchItem reads it back and is null
     * until a search item is set.
     */
    @Bindable
    protected SearchItem searchItem;

    protected ListBindingBase(Object bindingComponent, View root, int localFieldCount,
            WidgetForDataLoadTips loadTips, SwipeRefreshLayout refreshLayout, RecyclerView listView) {
        super(bindingComponent, root, localFieldCount);
        this.loadTips = loadTips;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
    }

    @Nullable
    public SearchItem getSearchItem() {
        return searchItem;
    }

    /**
     * The subclass stores the item, marks its bit dirty and schedules a rebind.
     */
    public abstract void setSearchItem(@Nullable SearchItem searchItem);
}
