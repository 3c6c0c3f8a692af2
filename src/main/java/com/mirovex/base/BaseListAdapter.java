package com.mirovex.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.recyclerview.BaseRecyclerAdapter;

/**
 * A list of data-binding rows, with an optional header row above the items (when the subclass
 * gives a header layout) and an optional footer look for some item rows.
 */
public abstract class BaseListAdapter<T> extends BaseRecyclerAdapter<T, BaseListAdapter.BindingHolder> {

    private static final int TYPE_HEADER = -1;

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public BaseListAdapter(Context context) {
        super(context);
    }

    /**
     * The header row's layout; 0 (the default) for no header.
     */
    public int getHeaderLayoutId() {
        return 0;
    }

    public void bindHeader(ViewDataBinding binding) {
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindItem(ViewDataBinding binding, int position, T data);

    /**
     * Whether the item row at this position also gets the footer look.
     */
    public boolean isFooter(int position) {
        return false;
    }

    public void onBindFooter(ViewDataBinding binding) {
    }

    private boolean hasHeader() {
        return getHeaderLayoutId() != 0;
    }

    @Override
    public int getItemCount() {
        return getDataList().size() + (hasHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeader() && position == 0 ? TYPE_HEADER : 0;
    }

    @Override
    public BindingHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_HEADER ? getHeaderLayoutId() : getItemLayoutId(viewType);
        return new BindingHolder(DataBindingUtil.inflate(inflater, layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position, int viewType) {
        if (viewType == TYPE_HEADER) {
            bindHeader(holder.binding);
            return;
        }
        int index = hasHeader() ? position - 1 : position;
        bindItem(holder.binding, index, getItem(index));
        if (isFooter(position)) {
            onBindFooter(holder.binding);
        }
    }
}
