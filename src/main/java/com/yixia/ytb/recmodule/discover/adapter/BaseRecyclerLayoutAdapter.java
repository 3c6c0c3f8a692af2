/*
 * Abstract DelegateAdapter.Adapter that owns an ArrayList of items and reports its size as the
 * item count. Subclasses build holders through onCreateItemViewHolder, which receives an inflater
 * made once from the constructor's context. They bind through onBindItemViewHolder, which also
 * gets the position's view type. The list helpers only change the data; none of them calls a
 * notify method, so the caller must tell the RecyclerView what changed.
 */
package com.yixia.ytb.recmodule.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import video.yixia.tv.lab.system.DensityUtil;

/**
 * 持有数据列表的适配器基类
 *
 */
public abstract class BaseRecyclerLayoutAdapter<Model, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {
    @org.jetbrains.annotations.NotNull
    private final Context context;
    private List<Model> dataList;
    private LayoutInflater inflater;
    /**
     * Pixel size of 1 dp for the constructor's context, computed once for subclasses to scale
     * spacing.
     */
    private final int dpValue;

    public BaseRecyclerLayoutAdapter(@org.jetbrains.annotations.NotNull Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.dataList = new ArrayList();
        this.inflater = LayoutInflater.from(mContext);
        this.dpValue = DensityUtil.dpToPx(mContext, 1);
    }

    /**
     * Since the parameter is the type variable, this calls remove(Object) and drops the first
     * equal element, even when Model is Integer. A null or absent item leaves the list unchanged.
     */
    public final void removeItem(@org.jetbrains.annotations.Nullable Model model) {
        if (model != null) {
            this.dataList.remove(model);
        }
    }

    protected final int getDpValue() {
        return this.dpValue;
    }

    @org.jetbrains.annotations.Nullable
    public Model getItem(int i2) {
        // Out-of-range positions give null instead of throwing; for example, position 5 on a list
        // of 5 items returns null.
        if (i2 < 0 || i2 >= this.dataList.size()) {
            return null;
        }
        return this.dataList.get(i2);
    }

    @org.jetbrains.annotations.NotNull
    public final Context getContext() {
        return this.context;
    }

    public final boolean isDataEmpty() {
        return this.dataList.isEmpty();
    }

    public final void removeItemAt(int i2) {
        if (i2 >= 0 && i2 < this.dataList.size()) {
            this.dataList.remove(i2);
        }
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    /**
     * A null list leaves the current items in place. setItems differs: it clears first, so a null
     * list empties it.
     */
    public final void resetItems(@org.jetbrains.annotations.Nullable List<? extends Model> list) {
        if (list != null) {
            this.dataList.clear();
            this.dataList.addAll(list);
        }
    }

    public final void setItems(@org.jetbrains.annotations.Nullable List<? extends Model> list) {
        this.dataList.clear();
        if (list != null) {
            this.dataList.addAll(list);
        }
    }

    @Override
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull VH holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Passes the position's view type so subclasses can switch on it without calling
        // getItemViewType themselves.
        onBindItemViewHolder(holder, position, getItemViewType(position));
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public VH onCreateViewHolder(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater mInflater = this.inflater;
        Intrinsics.checkNotNullExpressionValue(mInflater, "mInflater");
        return onCreateItemViewHolder(mInflater, parent, viewType);
    }

    public void onBindItemViewHolder(@org.jetbrains.annotations.NotNull VH viewHolder, int position, int viewType) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @org.jetbrains.annotations.NotNull
    public abstract VH onCreateItemViewHolder(@org.jetbrains.annotations.NotNull LayoutInflater layoutInflater, @org.jetbrains.annotations.NotNull ViewGroup viewGroup, int viewType);

    @org.jetbrains.annotations.NotNull
    public final List<Model> getItems() {
        // Returns the live list itself, so edits through it change what the adapter shows.
        return this.dataList;
    }

    public final void insertItem ( int location, @org.jetbrains.annotations.Nullable Model item) {
        if (item != null) {
            // location is not checked here. ArrayList throws IndexOutOfBoundsException when it is
            // negative or greater than the size, and passing the size itself appends.
            this.dataList.add(location, item);
        }
    }

    public final void insertItems ( int location, @org.jetbrains.annotations.Nullable List<? extends Model> items) {
        if (items != null) {
            this.dataList.addAll(location, items);
        }
    }

    public final void appendItem ( @org.jetbrains.annotations.Nullable Model item) {
        if (item != null) {
            this.dataList.add(item);
        }
    }

    public final void appendItems ( @org.jetbrains.annotations.Nullable List<? extends Model> items) {
        if (items != null) {
            this.dataList.addAll(items);
        }
    }

    public final void clearItems () {
        this.dataList.clear();
    }
}
